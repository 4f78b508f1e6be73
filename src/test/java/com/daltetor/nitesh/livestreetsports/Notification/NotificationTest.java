/*
 * Covers both ends of notifications. EditNotificationActivity takes a sport from its intent,
 * checks the header and then the message, and posts to FCM through the local back end. It reports
 * success and failure counts in a toast and clears the header. MessagingService turns a received
 * message that has a notification part into one notification on the "Default" channel. Tapping
 * that notification starts SplashActivity, which leads to a MainActivity showing the feed. A
 * data-only message posts nothing.
 */
package com.daltetor.nitesh.livestreetsports.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.daltetor.nitesh.livestreetsports.AppTest;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.SplashActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A tournament's admin sends a notification; the phone shows one it receives, and a tap opens the app. */
public class NotificationTest extends AppTest {

    @Test
    public void sendRefusesEmptyFieldsThenPostsToFcm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNotificationActivity.class).putExtra("SportsType", "Kabaddi");
        EditNotificationActivity screen = Robolectric.buildActivity(EditNotificationActivity.class, intent).setup().get();
        // The SportsType extra is copied into a static field on the activity.
        assertEquals("Kabaddi", EditNotificationActivity.SportsType);
        // The header is checked before the message, so each empty field gives its own toast in
        // turn.
        click(screen, R.id.btn_send);
        assertEquals("Enter Header", lastToast());
        type(screen, R.id.edit_header, "Final today");
        click(screen, R.id.btn_send);
        assertEquals("Enter Message", lastToast());

        // The count of pushes is taken first, so the new push is read by index.
        int sent = backend.LocalBackEnd.fcmMessages().size();
        type(screen, R.id.edit_message, "Lions vs Tigers at 5 pm");
        click(screen, R.id.btn_send);
        waitFor(() -> lastToast().startsWith("Message Success"));
        // The toast runs the success and failure counts together with no separator: 1 sent, 0
        // failed.
        assertEquals("Message Success: 1Message Failed: 0", lastToast());
        String message = backend.LocalBackEnd.fcmMessages().get(sent);
        assertTrue(message, message.contains("\"title\":\"Final today\"") && message.contains("\"body\":\"Lions vs Tigers at 5 pm\""));
        // After a send, the header field is cleared.
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_header)).getText().toString());
    }

    @Test
    public void receivedMessageIsShownAndTapOpensHome() throws Exception {
        // Signing in first means the home screen is open when the notification is tapped.
        signIn(ADMIN, ADMIN_PW);
        Bundle data = new Bundle();
        // The gcm.notification keys form the message's notification part, which supplies the title
        // and body shown.
        data.putString("gcm.notification.title", "Next Match");
        data.putString("gcm.notification.body", "Lions vs Tigers starts now");
        data.putString("gcm.n.e", "1");
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted, carrying the title and body on the Default channel.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification n = shadowOf(manager).getNotification(0);
        assertEquals("Next Match", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lions vs Tigers starts now", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Default", n.getChannelId());

        // tapped while the home screen is open: the launcher screen, then a home screen that shows the feed
        n.contentIntent.send();
        // Sending the content intent only records a start request, so the test builds
        // SplashActivity from that intent itself.
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        idle();
        MainActivity home = next(splash, MainActivity.class);
        assertTrue(home.findViewById(R.id.botom_navigation).isShown());
        assertTrue(home.findViewById(R.id.recycler_postlist).isShown());
    }

    /** A push that carries only data, no notification part, shows nothing and stops nothing. */
    @Test
    public void dataOnlyMessageShowsNothing() {
        Bundle data = new Bundle();
        // Only a data key is present, with no gcm.notification entries.
        data.putString("tourId", "-T1");
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
