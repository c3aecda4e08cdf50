/*
 * Exposes the live module's full-screen player view and store video list screen to other modules,
 * passing each call straight to LivePlayerViewNew_JHFullScreen and LiveStoreVideoListActivity.
 */
package com.jh.live.impl;

import android.content.Context;

import com.jh.live.activitys.LiveStoreVideoListActivity;
import com.jh.live.views.LivePlayerViewNew_JHFullScreen;
import com.jh.liveinterface.interfaces.IGetLivePlayerView;
import com.jh.liveinterface.interfaces.ILivePlayerView;

public class GetLivePlayerViewImpl implements IGetLivePlayerView {
    @Override
    public ILivePlayerView getJHFullScreenPlayerView(Context context) {
        return new LivePlayerViewNew_JHFullScreen(context);
    }

    @Override
    public void goToVideoListAct(Context context ,  String title, String storeId, String storeIcon,  int flag) {
        LiveStoreVideoListActivity.startVideoListActivity(context,title,storeId,storeIcon,flag);
    }

}
