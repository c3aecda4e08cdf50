package com.jh.liveinterface.interfaces;

import android.content.Context;

import java.util.List;

/**
 * Server requests behind video playback. Every result comes back asynchronously through one of the
 * nested callback interfaces.
 */
public  interface IVideoView {

    /**
     * 请求服务器视频，用来判断权限的等问题。
     * @param context  当前界面的  context
     * @param projectCode
     * @param appId
     */
    public void  requestVideoPlay(final Context context,  String projectCode, String appId, int visitSource,
                                  final VideoPlayInterface videoPlayInterface);

    /**
     * Same as the request above but with a fromType argument. Its result callback also returns
     * ReadCount.
     */
    public void  requestVideoPlay(final Context context, final int fromType, String projectCode, String appId, int visitSource,final VideoPlayListInterface videoPlayListInterface);



    /**
     * 请求服务器视频，用来更新点击率
     * @param context  当前界面的  context
     * @param projectCode
     * @param appId
     */
    public void  requestUpdatePlayNum(final Context context,  String projectCode, String appId,boolean islast);
    /**
     * 请求服务器视频，用来判断权限的等问题。
     * @param context  当前界面的  context
     * @param projectCode
     */
    public void  requestHasPayDevice(final Context context,  String projectCode, final DevicePayInterface devicePayInterface);

    /**
     * These two requests take no callback, so the caller gets no result from them.
     */
    public void  requestStartCameraStream(final Context context,  String projectCode);

    public void  requestAppConcurrencyNum(final Context context,  String projectCode);
    /**
     * 请求服务器视频，用来判断权限的等问题。
     * @param context  当前界面的  context
     * @param projectCodeList
     * @param devicePayInterface
     */
    public void  requestDevicePay(final Context context,  List<String> projectCodeList, final DevicePayInterface devicePayInterface);


    /**
     * The result arrives through WListView.isWListCallBack.
     */
    public void  requestWList(Context context,  WListView wListView);


    /**
     * The argument order is videoPath, islive, Flurry, Room, domainType. Four of these are
     * booleans, so swapping them still compiles.
     */
    public interface VideoPlayInterface {
        /**
         *  直播回调
         * @param videoPath
         * @param islive
         * @param Flurry（其他事件）
         * @param domainType
         */
        void videoPlayCallback(String videoPath,boolean islive,boolean Flurry,boolean Room ,int domainType);

    }
    public interface VideoPlayListInterface {
        /**
         *  直播回调
         * @param videoPath
         * @param islive
         * @param Flurry（其他事件）
         * @param domainType
         */
        void videoPlayCallback(String videoPath,boolean islive,boolean Flurry,boolean Room ,int domainType, int ReadCount);

    }

    /**
     * Reports a single boolean result for the device pay requests.
     */
    public interface DevicePayInterface {

        void DevicePayCallback(boolean result);
    }

    public interface WListView {

        void isWListCallBack(boolean isExist);
    }
}
