package com.garsavel.kmshopandroid.ui.notificatiton;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Builds the notifications of the app's foreground services, with their channel on Android 8+.
 */
public class NotificationsUtils {

    public enum NotificationPriority {
        MIN(NotificationCompat.PRIORITY_MIN, NotificationManager.IMPORTANCE_MIN),
        LOW(NotificationCompat.PRIORITY_LOW, NotificationManager.IMPORTANCE_LOW),
        DEFAULT(NotificationCompat.PRIORITY_DEFAULT, NotificationManager.IMPORTANCE_DEFAULT),
        HIGH(NotificationCompat.PRIORITY_HIGH, NotificationManager.IMPORTANCE_HIGH);

        final int priority;
        final int importance;

        NotificationPriority(int priority, int importance) {
            this.priority = priority;
            this.importance = importance;
        }
    }

    /**
     * @param contentIntent 点击通知时的动作，可为 null
     * @param autoCancel    点击后是否清除
     */
    public static Notification createNotification(Context context, NotificationManager manager, PendingIntent contentIntent,
                                                  String channelId, String channelName, String title, String text,
                                                  int smallIcon, int largeIcon, int color, boolean autoCancel,
                                                  NotificationPriority priority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, priority.importance);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setColor(color)
                .setAutoCancel(autoCancel)
                .setPriority(priority.priority);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        return builder.build();
    }
}
