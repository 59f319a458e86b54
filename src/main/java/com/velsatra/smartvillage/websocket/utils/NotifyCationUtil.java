/*
 * getNotifyCation builds an auto-cancelling notification with the app icon, title, text and the
 * current time. On SDK 26 and later it first registers the channel the notification posts to.
 * showNotifyCation posts that notification under a fresh id on every call.
 */
package com.velsatra.smartvillage.websocket.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.velsatra.smartvillage.R;

/**
 * Builds and posts the app's notifications. From Android 8 (SDK 26) on they go through one channel.
 */
public class NotifyCationUtil {

    private static final String CHANNEL_ID = "smartvillage_alarm";
    /**
     * Shared by all callers and held only in memory, so ids start again at 1 in a new process.
     */
    private static int notifyId = 1;

    public static Notification getNotifyCation(Context context, String title, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel that already exists is allowed, so repeating this on every call
            // does no harm. On SDK 26 and later the channel has to exist before posting, or the
            // notification is not shown.
            manager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .build();
    }

    /**
     * Each call posts a new notification, so earlier ones stay visible.
     */
    public static void showNotifyCation(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId++, getNotifyCation(context, title, text));
    }
}
