package com.jh.precisecontrolcom.message.shortcutbadger;

/**
 * Shows the unread count ("badgeCount" extra) as the number of one notification, for launchers
 * that count notifications; the same service as the communicate part's.
 */
public class BadgeIntentService extends com.jh.intelligentcommunicate.shortcutbadger.BadgeIntentService {
}
