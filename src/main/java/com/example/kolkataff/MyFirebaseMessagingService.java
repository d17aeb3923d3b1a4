/*
 * Turns incoming Firebase messages that carry a notification payload into a custom-layout
 * notification that opens LoginActivity when tapped. onMessageReceived hands the title and body to
 * showNotification. showNotification builds the content view with getCustomDesign, creates the
 * channel on Android O and later, and posts the notification. Messages without a notification
 * payload are ignored.
 */
package com.example.kolkataff;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {




    @Override
    public void onNewToken(@NonNull String s) {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // Data-only messages have no notification part and fall through without showing anything.
        if (message.getNotification() != null){
                    showNotification(
                        message.getNotification().getTitle(),
                        message.getNotification().getBody()
                );
        }
    }

    @SuppressLint("RemoteViewLayout")
    private RemoteViews getCustomDesign(String title, String message) {
        // The title and message text go into the custom layout, alongside the app icon.
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.kolkata_ff);
        return remoteViews;
    }



    public void showNotification(String title, String message) {

        Intent intent = new Intent(this, LoginActivity.class);
        String channel_id = "notification_channel";
        // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it are
        // cleared rather than a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with the same intent resolves to the same PendingIntent each time.
        // FLAG_IMMUTABLE is needed on newer Android versions, which reject PendingIntents that do
        // not declare their mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channel_id)
                .setSmallIcon(R.drawable.kolkata_ff)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000,1000,1000,1000,1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);

        builder = builder.setContent(getCustomDesign(title, message));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Creating a channel whose id already exists performs no new creation, so repeating
            // this call on every message is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(channel_id, "web_app", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, builder.build());
    }
}
