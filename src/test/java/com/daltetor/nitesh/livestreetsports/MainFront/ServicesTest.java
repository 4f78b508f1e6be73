/*
 * Checks the services tab against the OurServices node. Each video block is shown only while its
 * id is set, including an id written while the tab is open. The call and mail buttons start phone
 * and email intents with the expected action, number, subject and body. A second test checks that
 * starting a mail from the drawer or from a service leaves the main screen running.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

/** The services tab shows the videos set under OurServices and contacts the developer. */
public class ServicesTest extends CoreTest {

    @Test
    public void servicesVideosCallAndMail() {
        db().child("OurServices").child("RentYoutubeId").setValue("rent123");
        db().child("OurServices").child("AuctionYoutubeId").setValue("auct456");
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        tab(main, R.id.nav_services);
        assertEquals(View.VISIBLE, main.findViewById(R.id.RL_webview1).getVisibility());
        // With no LiveStreaming id yet, RL_webview2 starts hidden.
        assertEquals(View.GONE, main.findViewById(R.id.RL_webview2).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.RL_webview4).getVisibility());
        // Writing the id while the tab is open makes the block visible after idle, so the tab
        // follows later writes and not just the value it saw on opening.
        db().child("OurServices").child("LiveStreaming").setValue("live789");
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.RL_webview2).getVisibility());

        // Without CALL_PHONE granted, the tap only toasts. Once the permission is granted, the
        // next tap starts an ACTION_CALL intent.
        click(main, R.id.call_1);
        assertEquals("Permission is revoked", lastToast());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.call_1);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+915550100000", call.getDataString());

        // The second service's mail button fills in its own subject and body.
        click(main, R.id.mail_2);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("Live streaming", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Dear Team, We want live streaming of our upcoming tournament.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Mailing the developer, from the drawer or from a service, leaves the app open to come back to. */
    @Test
    public void mailLeavesTheAppOpen() {
        MainActivity main = signIn(ADMIN, ADMIN_PW);
        openDrawer(main);
        click(main, R.id.img_gmail);
        // The drawer's mail button addresses the developer. The main screen is not finished
        // afterwards, so returning from the mail app finds it open.
        assertEquals("contact@sports.example", shadowOf(main).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(main.isFinishing());

        tab(main, R.id.nav_services);
        click(main, R.id.mail_1);
        // The same holds for a service's mail button.
        assertEquals("Scoreboard on Rent", shadowOf(main).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(main.isFinishing());
    }
}
