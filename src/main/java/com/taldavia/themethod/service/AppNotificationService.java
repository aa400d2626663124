/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived passes any
 * message with a non-empty data map to sendNotification, which reads the "message", "badge_num"
 * and "params" keys and builds a notification with the default sound. The second sendNotification
 * adds a tap intent for MainActivity, and createNotification then makes sure the channel exists,
 * posts the notification, sets the launcher badge and sends a local broadcast.
 */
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
        // A message whose data map is empty produces no notification; only the log lines above run
        // for it.
        if (remoteMessage.getData().size() > 0) {
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Map<String, String> data = remoteMessage.getData();
        // The current time in milliseconds, cut to its low 32 bits, gives each notification its
        // own id, so a new one appears beside earlier ones instead of replacing them; the same id
        // is later the PendingIntent request code.
        int notificationId = (int) System.currentTimeMillis();
        String message = data.get("message");
        String badgeNum = data.get("badge_num");
        String params = data.get("params");

        LogUtil.d(TAG, "sendNotification() called with: remoteMessage = [" + message + "]");

        String channelId = getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSoundUri);

        // Integer.parseInt throws when "badge_num" is absent or not a whole number; the catch only
        // logs it, so then nothing is posted, no badge is set and no broadcast is sent.
        try {
            // Send Notification to Notification Bar
            sendNotification(notificationBuilder, channelId, notificationId, message, Integer.parseInt(badgeNum));

        }catch (Exception e){
            LogUtil.d(TAG,"sendNotification: " + e.getMessage());
        }

    }

    /**
     * Send notification to Notification Bar
     */
    private void sendNotification(NotificationCompat.Builder notificationBuilder, String channelId, int notificationId, String message, int badge) {
        LogUtil.d(TAG, "sendNotification notificationId: " + notificationId);

        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed and that instance comes forward instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        createNotification(notificationBuilder, channelId, notificationId, message, badge, intent);
    }

    private void createNotification(NotificationCompat.Builder notificationBuilder, String channelId, int notificationId, String message, int badge, Intent intent) {
        LogUtil.d(TAG, "createNotification notificationId: " + notificationId);

        // Using the notification id as request code keeps the PendingIntents of separate
        // notifications distinct; FLAG_ONE_SHOT lets each be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android 8.0 a notification posted to a channel that does not exist is not shown, so
        // the channel is created before notify.
        setNotificationChannel(channelId, notificationManager);

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());

            ShortcutBadger.applyCount(getApplicationContext(), badge);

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

    private void setNotificationChannel(String channelId, NotificationManager notificationManager) {
        LogUtil.d(TAG, "setNotificationChannel id: " + channelId);

        // Channels exist only from API 26; on older versions nothing is created and the builder's
        // channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.d(TAG, "setNotificationChannel id: " + channelId + " (VERSION>=VERSION_CODES)");
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(channelId, getString(R.string.notification_title), importance);
            notificationManager.createNotificationChannel(mChannel);
        }
    }
}
