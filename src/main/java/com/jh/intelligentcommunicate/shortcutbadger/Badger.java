package com.jh.intelligentcommunicate.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Badger should implement this interface to do its job
 */
public interface Badger {
    /**
     * Executes the badge for this {@link Badger}
     *
     * @param context   Application context
     * @param componentName Component Name
     * @param badgeCount badge count
     */
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    /**
     * Lists the launchers this badger applies to, so a badger can be picked for the launcher in
     * use.
     */
    List<String> getSupportLaunchers();
}
