package com.daltetor.nitesh.livestreetsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.daltetor.nitesh.livestreetsports.MainFront.CoreTest;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainHomeFragment;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

/** J1: launch, sign in, sign out, make an account; only an admin's drawer has the admin rows. */
public class StartTest extends AppTest {

    @Test
    public void signInOpensHomeAndSignOutReturnsToLogin() {
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        assertEquals(MainHomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getClass());
        assertEquals(ADMIN, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_manageScorer).getVisibility());

        CoreTest.openDrawer(main);
        click(main, R.id.LL_logout);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        LoginActivity login = next(main, LoginActivity.class);

        type(login, R.id.edit_email, "newbie");
        type(login, R.id.edit_password, "newbie1");
        click(login, R.id.btn_createAccount);
        MainActivity plain = next(login, MainActivity.class);
        assertEquals(View.GONE, plain.findViewById(R.id.LL_manageScorer).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.LL_manageMainId).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = launch();
        type(login, R.id.edit_email, ADMIN);
        type(login, R.id.edit_password, "wrong-password");
        click(login, R.id.btn_login);
        assertEquals("Wrong email or password", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
