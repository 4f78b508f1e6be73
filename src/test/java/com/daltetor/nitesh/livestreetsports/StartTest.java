/*
 * Exercises launch and the account flow against the sign-in back end. An admin signs in to
 * MainHomeFragment and sees the admin drawer rows. Signing out clears the FirebaseAuth user and
 * returns to LoginActivity. A newly created account reaches MainActivity without the admin rows. A
 * Wi-Fi-only device still reaches the feed, and a wrong password keeps the login screen with a
 * toast.
 */
package com.daltetor.nitesh.livestreetsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.daltetor.nitesh.livestreetsports.MainFront.CoreTest;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainHomeFragment;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Launch, sign in, sign out, make an account; only an admin's drawer has the admin rows. */
public class StartTest extends AppTest {

    @Test
    public void signInOpensHomeAndSignOutReturnsToLogin() {
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        assertEquals(MainHomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.main_frame).getClass());
        assertEquals(ADMIN, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // LL_manageScorer is visible only for the admin account; the plain account later sees it
        // GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.LL_manageScorer).getVisibility());

        // The drawer button is drawn from ic_menu.
        assertEquals(R.drawable.ic_menu, shadowOf(((ImageView) main.findViewById(R.id.imgDrawer)).getDrawable()).getCreatedFromResId());
        CoreTest.openDrawer(main);
        // the drawer's contact buttons show their words
        int[][] contacts = {{R.id.img_instagram, R.drawable.ic_instagram}, {R.id.img_facebook, R.drawable.ic_facebook},
                {R.id.img_gmail, R.drawable.ic_gmail}, {R.id.img_call, R.drawable.ic_call}, {R.id.img_youtube, R.drawable.ic_youtube}};
        // Each contact button must be laid out with a non-zero width and use its own drawable.
        for (int[] c : contacts) {
            ImageView button = main.findViewById(c[0]);
            assertTrue(button.isShown() && button.getWidth() > 0);
            assertEquals(c[1], shadowOf(button.getDrawable()).getCreatedFromResId());
        }
        // Logout clears the current user and then opens the login screen.
        click(main, R.id.LL_logout);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        LoginActivity login = next(main, LoginActivity.class);

        // The new account has no admin rights, so both admin rows are GONE.
        type(login, R.id.edit_email, "newbie");
        type(login, R.id.edit_password, "newbie1");
        click(login, R.id.btn_createAccount);
        MainActivity plain = next(login, MainActivity.class);
        assertEquals(View.GONE, plain.findViewById(R.id.LL_manageScorer).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.LL_manageMainId).getVisibility());
    }

    /** A tablet with Wi-Fi and no mobile radio signs in to the home feed. */
    @Test
    public void wifiOnlyTabletSignsIn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile network is removed and Wi-Fi is set as connected, so sign-in proceeds with
        // Wi-Fi alone.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        assertTrue(main.findViewById(R.id.recycler_postlist).isShown());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = launch();
        type(login, R.id.edit_email, ADMIN);
        type(login, R.id.edit_password, "wrong-password");
        click(login, R.id.btn_login);
        // A wrong password only toasts; no screen is started.
        assertEquals("Wrong email or password", lastToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
