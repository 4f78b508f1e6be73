/*
 * Turns each incoming Firebase Cloud Messaging notification into a local system notification that
 * opens SplashActivity when tapped. Messages without a notification payload are ignored. On
 * Android 8 and later a "Default" channel is registered before posting, and the builder refers to
 * that same channel.
 */
package com.daltetor.nitesh.livestreetsports.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // called when a new registration token is generated
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Data-only messages have no notification part, so nothing is shown for them.
        if (remoteMessage.getNotification() == null) return;
        String message = remoteMessage.getNotification().getBody();

        Intent intent = new Intent(this, SplashActivity.class);
        // Tapping opens SplashActivity. FLAG_UPDATE_CURRENT refreshes an existing PendingIntent
        // with request code 0, and Android 12 and later require a mutability flag such as
        // FLAG_IMMUTABLE.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this,0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The channel id "Default" must match the id of the channel created below. Otherwise
        // Android 8 and later will not show the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Default")
                .setSmallIcon(R.mipmap.logo)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))//long description text
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(message)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d("msgServices", message);
        // Channels exist only from Android 8 (O). Creating a channel whose id already exists does
        // not make a second channel, so doing it on every message is harmless.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        // The fixed id 0 means each new message replaces the notification already shown instead of
        // adding another one.
        manager.notify(0, builder.build());
    }
}
