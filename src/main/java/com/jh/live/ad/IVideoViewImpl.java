/*
 * Implements IVideoView by turning each call into a network task, queuing it on the shared
 * JHTaskExecutor and returning at once. Each task is an anonymous subclass whose initRequest
 * builds the request object from the call's arguments, reading the logged-in user id when it runs.
 * Results go to the callback interface handed to the task. The play-count, camera-stream and
 * concurrency tasks take no callback, so their outcome is not reported to the caller.
 */
package com.jh.live.ad;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.ad.network.requests.RequestAdWList;
import com.jh.live.ad.network.requests.RequestAppConcurrencyNum;
import com.jh.live.ad.network.requests.RequestDevicePayServer;
import com.jh.live.ad.network.requests.RequestPayDevice;
import com.jh.live.ad.network.requests.RequestStartCameraStream;
import com.jh.live.ad.network.requests.RequestUpdateNum;
import com.jh.live.ad.network.requests.RequestVideoPlay;
import com.jh.live.ad.network.task.AdWListTask;
import com.jh.live.ad.network.task.DevicePayServerTask;
import com.jh.live.ad.network.task.PayDeviceTask;
import com.jh.live.ad.network.task.StartCameraStreamTask;
import com.jh.live.ad.network.task.UpdateAppConcurrencyNumTask;
import com.jh.live.ad.network.task.UpdatePlayNumTask;
import com.jh.live.ad.network.task.VideoPlayTask;
import com.jh.liveinterface.interfaces.IVideoView;

import java.util.List;

public class IVideoViewImpl implements  IVideoView{
    /**
     * 无需流量请求
     * @param context
     */
    @Override
    public void requestWList(Context context, WListView mWlistView){
        // The whitelist request carries only the current user id; results go to mWlistView.
        AdWListTask adWListTask = new AdWListTask(context, mWlistView) {

            @Override
            public RequestAdWList initRequest() {
                RequestAdWList requestAdWList = new RequestAdWList(ILoginService.getIntance().getLoginUserId());
                return requestAdWList;
            }
        };
        // The method returns right after queuing; any result arrives later through mWlistView.
        JHTaskExecutor.getInstance().addTask(adWListTask);
    }

    /**
     * 请求播放
     * @param context
     * @param storeId
     * @param sn
     */
    @Override
    public void requestVideoPlay(Context context, String storeId, String sn, int type, final VideoPlayInterface mVideoPlayInterface){

        // The anonymous class captures sn, storeId and type, so they must stay effectively final;
        // reassigning any of them in this method would stop it compiling.
        VideoPlayTask videoPlayTask = new VideoPlayTask(context, mVideoPlayInterface) {
            @Override
            public RequestVideoPlay initRequest() {
                // The user id, SN, store id and type go into a DtoBean wrapped by the request. The
                // list overload below fills the same fields.
                RequestVideoPlay requestVideoPlay = new RequestVideoPlay();
                RequestVideoPlay.DtoBean dtoBean = new RequestVideoPlay.DtoBean();
                dtoBean.setUserId(ILoginService.getIntance().getLoginUserId());
                dtoBean.setSN(sn);
                dtoBean.setStoreId(storeId);
                dtoBean.setType(type);
                requestVideoPlay.setDto(dtoBean);
                return requestVideoPlay;
            }
        };
        JHTaskExecutor.getInstance().addTask(videoPlayTask);
    }

    /**
     * 播放直播或者录像请求
     * @param context
     * @param storeId
     * @param sn
     * @param mVideoPlayInterface
     */
    @Override
    public void requestVideoPlay(Context context, final int position, String storeId, String sn, int type, final VideoPlayListInterface mVideoPlayInterface){

        // Unlike the single-view overload, this task is also given the list position alongside the
        // list callback.
        VideoPlayTask videoPlayTask = new VideoPlayTask(context,position, mVideoPlayInterface) {
            @Override
            public RequestVideoPlay initRequest() {
                RequestVideoPlay requestVideoPlay = new RequestVideoPlay();
                RequestVideoPlay.DtoBean dtoBean = new RequestVideoPlay.DtoBean();
                dtoBean.setUserId(ILoginService.getIntance().getLoginUserId());
                dtoBean.setSN(sn);
                dtoBean.setType(type);
                dtoBean.setStoreId(storeId);
                requestVideoPlay.setDto(dtoBean);
                return requestVideoPlay;
            }
        };
        JHTaskExecutor.getInstance().addTask(videoPlayTask);
    }

    /**
     * 请求付费
     * @param context
     * @param sns
     */
    @Override
    public void requestDevicePay(Context context, List<String> sns, DevicePayInterface mDevicePayInterface){

        DevicePayServerTask devicePayServerTask = new DevicePayServerTask(context, mDevicePayInterface) {
            @Override
            public RequestDevicePayServer initRequest() {

                // The serial-number list is handed to the request as given.
                RequestDevicePayServer requestDevicePayServer = new RequestDevicePayServer(sns);
                return requestDevicePayServer;
            }

        };
        JHTaskExecutor.getInstance().addTask(devicePayServerTask);
    }

    /**
     * 刷新播放量
     * @param context
     * @param sn
     * @param isLive
     */
    @Override
    public void requestUpdatePlayNum(Context context, final String storeId, final String sn, final boolean isLive){
        // Built with no context or callback, so the count update is fire-and-forget. The app id
        // comes from AppSystem and the user id from the login service.
        UpdatePlayNumTask updatePlayNumTask = new  UpdatePlayNumTask(){
            @Override
            public RequestUpdateNum initRequest() {

                RequestUpdateNum requestUpdateNum  = new RequestUpdateNum();
                requestUpdateNum.setAppId(AppSystem.getInstance().getAppId());
                requestUpdateNum.setUserId(ILoginService.getIntance().getLoginUserId());

                requestUpdateNum.setLive(isLive);
                requestUpdateNum.setStoreId(storeId);
                requestUpdateNum.setSN(sn);
                return requestUpdateNum;
            }
        };
        JHTaskExecutor.getInstance().addTask(updatePlayNumTask);
    }

    /**
     * 启动推流服务
     * @param storeId
     */
    @Override
    public void requestStartCameraStream(Context context, final String storeId) {
        StartCameraStreamTask startCameraStreamTask = new StartCameraStreamTask() {
            @Override
            public RequestStartCameraStream initRequest() {
                // Only the store id is sent, wrapped in a ParamBean, and no callback is attached.
                RequestStartCameraStream startStream = new RequestStartCameraStream();
                startStream.setParam(new RequestStartCameraStream.ParamBean(storeId));
                return startStream;
            }
        };
        JHTaskExecutor.getInstance().addTask(startCameraStreamTask);


    }

    /**
     * 查询是否已经支付
     */
    @Override
    public void requestHasPayDevice(Context context , final String storeId, final DevicePayInterface mDevicePayInterface){
        // Reports through the same DevicePayInterface type as requestDevicePay; the request holds
        // only the store id.
        PayDeviceTask payDeviceTask = new PayDeviceTask(context, mDevicePayInterface){

            @Override
            public RequestPayDevice initRequest() {
                RequestPayDevice requestPayDevice = new RequestPayDevice();
                requestPayDevice.setStoreId(storeId);
                return requestPayDevice;
            }


        };
        JHTaskExecutor.getInstance().addTask(payDeviceTask);
    }


    /**
     * 更新应用并发数
     */
    @Override
    public void requestAppConcurrencyNum(Context context, final String stopAppid){
        UpdateAppConcurrencyNumTask updateAppConcurrencyNumTask = new UpdateAppConcurrencyNumTask(){
            @Override
            public RequestAppConcurrencyNum initRequest() {
                RequestAppConcurrencyNum requestAppConcurrencyNum = new RequestAppConcurrencyNum();
                // The app id here is the stopAppid argument, not AppSystem's id as in
                // requestUpdatePlayNum.
                requestAppConcurrencyNum.setAppId(stopAppid);
                requestAppConcurrencyNum.setUserId(ILoginService.getIntance().getLoginUserId());
                return requestAppConcurrencyNum;
            }
        };
        JHTaskExecutor.getInstance().addTask(updateAppConcurrencyNumTask);
    }




}
