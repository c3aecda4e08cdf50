/*
 * Loads the camera channels of a box device. Both the endpoint and the request body come from the
 * subclass, through initRequestUrl and initRequest. doTask checks the network, posts the converted
 * DTO and parses the reply into mResult, and success or fail reports to the optional callback.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveBoxCameras;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取盒子设备相关数据
 * 
 * @ClassName GetLiveBoxCamerasTask
 */
public abstract class GetLiveBoxCamerasTask extends JHBaseTask {

    private static final String ERRMSG = "当前并没有此硬盘录像带";

    private ResLiveBoxChannel mResult;
    private ICallBack<ResLiveBoxChannel> mCallback;
    private Context mContext;
    private boolean mIsNoNetWork = false;

    public GetLiveBoxCamerasTask(Context context,
            ICallBack<ResLiveBoxChannel> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            // Java evaluates arguments left to right, so initRequestUrl runs before initRequest.
            // Both run only after the network check.
            String response = httpClient.request(initRequestUrl(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(response, ResLiveBoxChannel.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Unlike the other tasks here, the endpoint is not taken from HttpUtils. The subclass decides
     * which address is queried.
     */
    public abstract String initRequestUrl();

    public abstract ReqLiveBoxCameras initRequest();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            // The fallback text refers to a missing recorder, and it is shown whenever the message
            // is empty.
            mCallback.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // This task calls super.success() before notifying the callback, while most tasks here
        // skip the base call.
        super.success();
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
}
