package com.jh.precisecontrolcom.message.shortcutbadger;

/**
 * Thrown by a {@link Badger} that could not set the launcher badge.
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }
}
