/*
 * Opens store-settlement screens for other modules: the settled platform activity from the
 * application context, and ChangeAreaActivity started for a result on behalf of a fragment.
 */
package com.jh.live.impl;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jh.common.app.application.AppSystem;
import com.jh.live.activitys.ChangeAreaActivity;
import com.jh.live.storeenter.activity.SettledPlatfromActivity;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;

public class ISettledPlatformImp implements ISettledPlatformInterface {
    @Override
    public void toPlatformActivity() {
        SettledPlatfromActivity.toSettledPlatfromActivity(AppSystem.getInstance().getContext());
    }

    @Override
    public void toChangeAreaAcitivty(Fragment mFragment, int mRequestCode, String currentAreaCode ,boolean isShowAllArea) {
        Intent intent = new Intent(mFragment.getContext() , ChangeAreaActivity.class);
        intent.putExtra("currentAreaCode",currentAreaCode);
        intent.putExtra("isShowAllArea",isShowAllArea);
        mFragment.startActivityForResult(intent,mRequestCode);
    }
}
