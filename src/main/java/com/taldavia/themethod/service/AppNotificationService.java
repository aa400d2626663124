package com.taldavia.themethod.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.taldavia.themethod.MainActivity;
import com.taldavia.themethod.R;
import com.taldavia.themethod.utils.LogUtil;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Firebase messaging service that turns data messages into status-bar notifications, sets the
 * launcher badge count and broadcasts so open screens can refresh.
 */
public class AppNotificationService extends FirebaseMessagingService {
    private static final String TAG = AppNotificationService.class.getName();

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.d(TAG, "onMessageReceived: ");
        LogUtil.map(TAG, remoteMessage.getData());
        // Only the data map is read; a message whose data map is empty posts nothing.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        Uri NotificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Map<String, String> remote_maps = remoteMessage.getData();
        // The millisecond clock cast to int keeps only the low 32 bits, so the id may be negative.
        // Messages arriving in different milliseconds get different ids.
        int nofication_id = (int) System.currentTimeMillis();
        String message = remote_maps.get("message");
        String badgeNum = remote_maps.get("badge_num");
        String params = remote_maps.get("params");

        LogUtil.d(TAG, "sendNotification() called with: remoteMessage = [" + message + "]");

        String CHANNEL_ID = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(NotificationSoundUri);

        // A missing or non-numeric "badge_num" makes parseInt throw, so no notification is posted;
        // the exception is only logged.
        try {
            // Send Notification to Notification Bar
            sendNotification(notificationBuilder, CHANNEL_ID, nofication_id, message, Integer.parseInt(badgeNum));

        }catch (Exception e){
            LogUtil.d(TAG,"sendNotification: " + e.getMessage());
        }

    }

    /**
     * Send notification to Notification Bar
     */
    private void sendNotification(NotificationCompat.Builder notificationBuilder, String CHANNEL_ID, int nofication_id, String message, int Badge) {
        LogUtil.d(TAG, "sendNotification nofication_id: " + nofication_id);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity in the task and finishes activities above it,
        // rather than stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        createNotification(notificationBuilder, CHANNEL_ID, nofication_id, message, Badge, intent);
    }

    private void createNotification(NotificationCompat.Builder notificationBuilder, String CHANNEL_ID, int nofication_id, String message, int Badge, Intent intent) {
        LogUtil.d(TAG, "createNotification nofication_id: " + nofication_id);

        // The notification id doubles as the request code, so each notification gets its own
        // PendingIntent. FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, nofication_id, intent, PendingIntent.FLAG_ONE_SHOT);

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8+ the channel must exist before notify(). Creating a channel whose id
        // already exists does not create a second one.
        setNotificationChannel(CHANNEL_ID, notificationManager);

        if (notificationManager != null) {
            notificationManager.notify(nofication_id, notificationBuilder.build());

            ShortcutBadger.applyCount(getApplicationContext(), Badge);

			/*
             Send broadcast so in-app screens refresh their notification lists
			 */
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // These two message texts are matched against string resources and go out as
            // "coach_message". Any other text, or none, goes out as "notification".
            if (getString(R.string.coach_message_notification).equals(message) || getString(R.string.checkin_feedback_message_notification).equals(message)) {
                localBroadcastManager.sendBroadcast(new Intent("coach_message"));
            } else {
                localBroadcastManager.sendBroadcast(new Intent("notification"));
            }
        }
    }

    private void setNotificationChannel(String CHANNEL_ID, NotificationManager notificationManager) {
        LogUtil.d(TAG, "setNotificationChannel id: " + CHANNEL_ID);

        // Notification channels exist only from API 26 (O). Below that, the channel id given to
        // the builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.d(TAG, "setNotificationChannel id: " + CHANNEL_ID + " (VERSION>=VERSION_CODES)");
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.notification_title), importance);
            notificationManager.createNotificationChannel(mChannel);
        }
    }
}
