/*
 * Static helpers that set or clear the app icon's badge number, either directly through
 * ShortcutBadger or by starting BadgeIntentService with the count.
 */
package com.jh.precisecontrolcom.message.utils;

import android.content.Context;
import android.content.Intent;

import com.jh.precisecontrolcom.message.shortcutbadger.BadgeIntentService;
import com.jh.precisecontrolcom.message.shortcutbadger.ShortcutBadger;

public class NotifyIcon {

    /**
     * 设置角标数字
     * setNum:
     *
     * @param context   Context
     * @param badgeCount 角标的数字
     * @return boolean
     */
    public static boolean setNum(Context context, int badgeCount){
        return ShortcutBadger.applyCount(context, badgeCount);
    }

    public static void setNumSerivice(Context c, int badgeCount) {
        // The count travels under the "badgeCount" extra key, so the service has to read that same
        // key.
        c.startService(new Intent(c, BadgeIntentService.class).putExtra("badgeCount", badgeCount));
    }
    public static boolean cancel(Context context){
        // Returns whatever ShortcutBadger reports for the removal.
        return ShortcutBadger.removeCount(context);
    }
}
