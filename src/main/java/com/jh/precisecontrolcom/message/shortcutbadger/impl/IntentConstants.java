/*
 * Declares two broadcast intent action strings for badge count updates as interface constants.
 */
package com.jh.precisecontrolcom.message.shortcutbadger.impl;

public interface IntentConstants {
   String DEFAULT_INTENT_ACTION =
            "android.intent.action.BADGE_COUNT_UPDATE";

   String DEFAULT_OREO_INTENT_ACTION =
            "me.leolin.shortcutbadger.BADGE_COUNT_UPDATE";

}
