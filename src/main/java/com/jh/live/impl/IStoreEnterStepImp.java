/*
 * Opens StoreEnterStepActivity for a result from the given activity, passing store id, level info,
 * name, origin and store type as intent extras.
 */
package com.jh.live.impl;

import android.app.Activity;
import android.content.Intent;

import com.jh.live.storeenter.activity.StoreEnterStepActivity;
import com.jh.liveinterface.contants.StoreType;
import com.jh.liveinterface.interfaces.IStoreEnterStepInterface;

public class IStoreEnterStepImp implements IStoreEnterStepInterface {
    @Override
    public void toIStoreEnterStep(Activity mContext, int reqCode, String storeId, int isOneLevel, String levelId, StoreType storeType, String name,int comFrom) {
        Intent intent = new Intent(mContext,StoreEnterStepActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses the activity instead of creating another when it is
        // already at the top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isOneLevel",isOneLevel);
        intent.putExtra("levelId" ,levelId);
        intent.putExtra("storeId" ,storeId);
        // The store type is sent as its getState value, so storeType must not be null.
        intent.putExtra("storeType" , storeType.getState());
        intent.putExtra("name",name);
        intent.putExtra("comFrom",comFrom);
        mContext.startActivityForResult(intent,reqCode);
    }
}
