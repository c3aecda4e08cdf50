/*
 * Asks the ad service whether a video device has already been bought and passes the answer to
 * DevicePayInterface. doTask posts the body from initRequest and parses the reply into mResult.
 * success forwards the reply's data flag only when the call succeeded and reports false for a
 * missing or unsuccessful reply.
 */
package com.jh.live.ad.network.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.ad.network.AdHttpUtils;
import com.jh.live.ad.network.requests.RequestPayDevice;
import com.jh.live.ad.network.results.PayDeviceResult;
import com.jh.liveinterface.interfaces.IVideoView;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * p视频章是否购买过
 */

public abstract class PayDeviceTask extends JHBaseTask {
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private PayDeviceResult mResult;
    private IVideoView.DevicePayInterface mDevicePay;

    public PayDeviceTask(Context context, IVideoView.DevicePayInterface devicePay) {
        this.mContext = context;
        this.mDevicePay = devicePay;
    }

    @Override
    public void doTask() throws JHException {
        // Recorded only; the request proceeds regardless.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            webClient.setRetryTimes(1);
            String content = webClient.request(AdHttpUtils.getHasPayDevice(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(content, PayDeviceResult.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        }
    }

    public abstract RequestPayDevice initRequest();

    @Override
    public void success() {
        // A null result also covers the case where the web client was uninitialised and doTask
        // caught the exception.
        if (mResult == null || !mResult.isIsSuccess()) {
            if (mDevicePay != null)
                mDevicePay.DevicePayCallback(false);
        } else {
            if (mDevicePay != null)
                mDevicePay.DevicePayCallback(mResult.isData());

        }
    }

    @Override
    public void fail(String mess) {
        // Only delegates to the base task; no DevicePayInterface callback is made here.
        super.fail(mess);
    }

}
