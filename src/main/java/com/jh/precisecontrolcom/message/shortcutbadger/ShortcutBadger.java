package com.jh.precisecontrolcom.message.shortcutbadger;

/**
 * Sets the unread count on the app's launcher icon, the same way the communicate part does.
 */
public class ShortcutBadger extends com.jh.intelligentcommunicate.shortcutbadger.ShortcutBadger {
}
