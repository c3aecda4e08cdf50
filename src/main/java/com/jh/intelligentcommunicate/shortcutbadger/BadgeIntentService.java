package com.jh.intelligentcommunicate.shortcutbadger;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * For launchers that take no badge broadcast but count notifications: shows the unread count
 * ("badgeCount" extra) as the number of one notification, and removes it at 0.
 */
public class BadgeIntentService extends IntentService {
    private static final int NOTIFICATION_ID = 0x6a0c;
    private static final String CHANNEL_ID = "communicate_badge";

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int badgeCount = intent.getIntExtra("badgeCount", 0);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
        if (badgeCount <= 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(badgeCount + "条未读通知")
                .setNumber(badgeCount);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
