/*
 * Implements the ICommunicateList entry points by forwarding each call unchanged, with its context
 * and int argument, to static starters on CommunicateChooseStoreActivity and
 * MsgCommunicateListActivity.
 */
package com.jh.intelligentcommunicate.impl;

import android.content.Context;

import com.jh.intelligentcommunicate.activitys.CommunicateChooseStoreActivity;
import com.jh.intelligentcommunicate.activitys.MsgCommunicateListActivity;
import com.jh.intelligentcommunicateinterface.interfaces.ICommunicateList;

public class StartChoosePeopleImpl implements ICommunicateList {

    @Override
    public void startChoosePeopleActivity(Context context, int type) {
        CommunicateChooseStoreActivity.startChoosePeopleActivity(context,type);
    }

    @Override
    public void startChoosePeopleActivityForResult(Context context, int requestCode) {
        // Here the int is a request code, not a type, and goes to the for-result starter.
        CommunicateChooseStoreActivity.startChoosePeopleActivityForResult(context,requestCode);
    }

    @Override
    public void startCommumocateListActivity(Context context) {
        MsgCommunicateListActivity.StartCommunicateListActivity(context);
    }
}
