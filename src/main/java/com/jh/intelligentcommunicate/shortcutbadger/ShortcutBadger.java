package com.jh.intelligentcommunicate.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jh.intelligentcommunicate.shortcutbadger.impl.DefaultBadger;

/**
 * Sets the unread count on the app's launcher icon.
 */
public class ShortcutBadger {
    private static final String TAG = "ShortcutBadger";
    private static final Badger BADGER = new DefaultBadger();

    /**
     * Sets the badge to badgeCount (0 clears it); answers whether the launcher was told.
     */
    public static boolean applyCount(Context context, int badgeCount) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            Log.w(TAG, "no launcher activity for " + context.getPackageName());
            return false;
        }
        try {
            BADGER.executeBadge(context, component, Math.max(badgeCount, 0));
            return true;
        } catch (ShortcutBadgeException e) {
            Log.w(TAG, "badge not set: " + e.getMessage());
            return false;
        }
    }

    public static boolean removeCount(Context context) {
        return applyCount(context, 0);
    }
}
