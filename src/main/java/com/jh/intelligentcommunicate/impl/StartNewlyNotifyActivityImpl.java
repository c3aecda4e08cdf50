/*
 * Implements IGotoNewlyNotifyActivity by passing the context to NewlyNoticeActivity.startActivity,
 * with no state or checks.
 */
package com.jh.intelligentcommunicate.impl;

import android.content.Context;

import com.jh.intelligentcommunicate.activitys.NewlyNoticeActivity;
import com.jh.intelligentcommunicateinterface.interfaces.IGotoNewlyNotifyActivity;

public class StartNewlyNotifyActivityImpl implements IGotoNewlyNotifyActivity {

    @Override
    public void startNewlyNotifyActivity(Context context) {
        NewlyNoticeActivity.startActivity(context);
    }
}
