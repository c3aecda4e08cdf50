package com.jh.intelligentcommunicate.shortcutbadger.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.jh.intelligentcommunicate.shortcutbadger.Badger;
import com.jh.intelligentcommunicate.shortcutbadger.ShortcutBadgeException;

import java.util.Collections;
import java.util.List;

/**
 * Sets the badge with the common badge broadcast, which launchers of many makers listen to; it
 * fails when no installed receiver takes that broadcast.
 */
public class DefaultBadger implements Badger {

    @Override
    public void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException {
        boolean sent = send(context, new Intent(IntentConstants.DEFAULT_INTENT_ACTION), componentName, badgeCount);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sent |= send(context, new Intent(IntentConstants.DEFAULT_OREO_INTENT_ACTION), componentName, badgeCount);
        }
        if (!sent) {
            throw new ShortcutBadgeException("no receiver for " + IntentConstants.DEFAULT_INTENT_ACTION);
        }
    }

    /**
     * Sends the badge intent to each receiver that takes it; answers whether there was one.
     */
    private boolean send(Context context, Intent intent, ComponentName componentName, int badgeCount) {
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", componentName.getPackageName());
        intent.putExtra("badge_count_class_name", componentName.getClassName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : receivers) {
            Intent explicit = new Intent(intent);
            explicit.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            context.sendBroadcast(explicit);
        }
        return !receivers.isEmpty();
    }

    /**
     * The fallback for every launcher, so it names none.
     */
    @Override
    public List<String> getSupportLaunchers() {
        return Collections.emptyList();
    }
}
