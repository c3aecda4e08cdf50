/*
 * Runs a store's video list screen. It fetches the list over HTTP for storeId and sets the
 * activity's state, starts or stops all players through a local broadcast, and watches
 * connectivity so that playback can stop on mobile data. The "isShut4g" flag in the "storedetail"
 * preferences decides whether that watch runs. onViewResume registers the receiver only when the
 * flag is false. onViewStop notes whether video was playing, stops it and unregisters, and the
 * next onViewResume restarts playback if it was playing.
 */
package com.jh.live.personals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.live.activitys.LiveStoreVideoListActivity;
import com.jh.live.livegroup.model.LiveStoreVideoModel;
import com.jh.live.livegroup.netreceive.DialogSingleView;
import com.jh.live.livegroup.netreceive.VideoReceiver;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreVideoListDto;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;

/**
 * @类名称：LiveStoreVideoListPresenter.java
 */

public class LiveStoreVideoListPresenter {

    private boolean isShut4g;
    private LiveStoreVideoListActivity view;
    /**
     * Only set in onViewStop; true means video was playing when the view stopped, so onViewResume
     * starts it again.
     */
    private boolean isStartVideo = false;
    private boolean mIsOnLiving;
    private String storeId;
    /**
     * Non-null exactly while registered, which keeps register and unregister from running twice in
     * a row.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    private SharedPreferences storeDetailPrefs;

    public LiveStoreVideoListPresenter(LiveStoreVideoListActivity view, String storeId) {
        this.view = view;
        this.storeId = storeId;
        storeDetailPrefs = view.getSharedPreferences("storedetail", Context.MODE_PRIVATE);
    }


    public boolean getIsShut$g() {
        if (storeDetailPrefs != null) {
            // A missing preference counts as true, which means no mobile-data watch on resume.
            return storeDetailPrefs.getBoolean("isShut4g", true);
        }
        return true;
    }


    public void getVideoListData() {
        ReqLiveStoreVideoListDto requst = new ReqLiveStoreVideoListDto();
        // The request carries only storeId, goes to the URL from HttpUtils.getLiveStoreVideoList,
        // and the reply is parsed as LiveStoreVideoModel.
        com.jh.publicintelligentsupersion.utils.HttpUtil.getHttpData(new HttpUtil.Requst(storeId), HttpUtils.getLiveStoreVideoList(), new ICallBack<LiveStoreVideoModel>() {

            @Override
            public void success(LiveStoreVideoModel obj) {
                if (obj != null && obj.getIsSuccess()) {
                    if (obj.getDatas() != null && obj.getDatas().size() > 0) {
                        // A non-empty list gives setState(false, false). An empty list or an
                        // unsuccessful response gives (true, false). A failure passes false with
                        // isNoNetWork.
                        view.setState(false, false);
                        view.refreshListView(obj.getDatas());
                    } else {
                        view.setState(true, false);
                    }
                } else {
                    view.setState(true, false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.setState(false, isNoNetWork);
            }
        }, LiveStoreVideoModel.class);
    }

    public void allStartVideo() {
        Intent i = new Intent(VideoReceiver.BROADCAST_ACTION);
        i.putExtra(VideoReceiver.BROADCAST_FLAG, VideoReceiver.BROADCAST_FLAG);
        // allStartVideo and allStopVideo differ only in this BROADCAST_STATE extra, true here and
        // false in allStopVideo.
        i.putExtra(VideoReceiver.BROADCAST_STATE, true);
        // LocalBroadcastManager delivers only to receivers registered with it in this app process.
        LocalBroadcastManager.getInstance(view).sendBroadcast(i);
    }

    public void allStopVideo() {
        Intent i = new Intent(VideoReceiver.BROADCAST_ACTION);
        i.putExtra(VideoReceiver.BROADCAST_FLAG, VideoReceiver.BROADCAST_FLAG);
        i.putExtra(VideoReceiver.BROADCAST_STATE, false);
        LocalBroadcastManager.getInstance(view).sendBroadcast(i);
    }


    public void registerNetReceive() {
        if (netWorkStateReceiver == null){
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            // Registered on the activity itself, not through LocalBroadcastManager, so it receives
            // the system's CONNECTIVITY_ACTION broadcasts.
            view.registerReceiver(netWorkStateReceiver, filter);
        }

    }

    public void unRegisterNetReceive() {
        if (netWorkStateReceiver != null) {
            view.unregisterReceiver(netWorkStateReceiver);
            // Clearing the field lets registerNetReceive register a new receiver later.
            netWorkStateReceiver = null;
        }
    }

    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("网络状态发生变化");
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取WIFI网络连接状态
            NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // 获取移动数据连接状态
            NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Acts only when Wi-Fi is missing or not connected and mobile data is connected; a
            // connected Wi-Fi does nothing here.
            if (wifiNetworkInfo == null || !wifiNetworkInfo.isConnected()) {
                if (dataNetworkInfo != null && dataNetworkInfo.isConnected()) {
                    boolean isShow4g = getIsShut$g();
                    // While playing on mobile data with the preference false, playback stops and
                    // the 4G dialog is shown; when the preference is true the receiver unregisters
                    // itself and stops watching.
                    if (!isShow4g && view.getVideoIsPlaying() == 1) {
                        allStopVideo();
                        // The dialog is keyed with the same broadcast flag the start and stop
                        // broadcasts use.
                        DialogSingleView.getInstance(view, VideoReceiver.BROADCAST_FLAG).show4Gdialog();
                    } else if (isShow4g) {
                        unRegisterNetReceive();
                    }
                }
            }
        }

    }

    public void onViewResume() {
        if (isStartVideo)
            allStartVideo();
        // The connectivity watch runs only when the preference is false.
        if (!getIsShut$g())
            registerNetReceive();
    }


    public void onViewStop() {
        // A value of 1 means playing; it is read before allStopVideo so that resume can bring back
        // that state.
        isStartVideo = view.getVideoIsPlaying() == 1;
        if (isStartVideo)
            allStopVideo();
        // Always unregistered on stop, so the receiver does not outlive the visible activity.
        unRegisterNetReceive();

    }

}
