package com.jh.precisecontrolcom.message.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Implemented per launcher family; callers pick one whose supported launcher list matches the
 * device's home package.
 */
public interface Badger {

    /**
     * Execute the badge
     *
     * @param componentName The launch activity
     * @param badgeCount    The count to be to set as the badge number
     */
    public void executeBadge(Context context, ComponentName componentName,
                             int badgeCount) throws ShortcutBadgeException;

    /**
     * Get the launcher that the badger supports
     *
     * @return List<String>
     */
     List<String> getSupportLaunchers();
}
