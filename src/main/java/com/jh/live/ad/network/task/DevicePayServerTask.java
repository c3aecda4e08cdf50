/*
 * Checks with the ad service whether a store device's paid service is valid and reports a single
 * boolean through DevicePayInterface. doTask posts the body from the subclass's initRequest and
 * parses the reply into mResult, which success reads afterwards. fail and any unusable reply both
 * report false.
 */
package com.jh.live.ad.network.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.ad.network.AdHttpUtils;
import com.jh.live.ad.network.requests.RequestDevicePayServer;
import com.jh.live.ad.network.results.DevicePayServerResult;
import com.jh.liveinterface.interfaces.IVideoView;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 门店广告是否可用任务
 */

public abstract class DevicePayServerTask extends JHBaseTask {
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private DevicePayServerResult mResult;
    private IVideoView.DevicePayInterface mDevicePay;

    public DevicePayServerTask(Context context, IVideoView.DevicePayInterface devicePay) {
        this.mContext = context;
        this.mDevicePay = devicePay;
    }

    @Override
    public void doTask() throws JHException {
        // Only recorded; the request is attempted even without a network.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            webClient.setRetryTimes(1);
            String content = webClient.request(AdHttpUtils.getDeivcePayServer(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(content, DevicePayServerResult.class);
        } catch (ContextDTO.UnInitiateException e) {
            // With an uninitialised client mResult stays null, so success() reports false at its
            // first check.
            e.printStackTrace();
        }
    }

    /**
     * Called once per doTask run to build the body that is serialized and posted.
     */
    public abstract RequestDevicePayServer initRequest();

    @Override
    public void success() {
        // An unsuccessful or empty result reports false, like fail().
        if (mResult == null || !mResult.isIsSuccess() || mResult.getData() == null || mResult.getData().size() <= 0) {
            if (mDevicePay != null)
                mDevicePay.DevicePayCallback(false);
            return;
        }
        // The reply may list several entries, and the first valid one ends the loop with true. For
        // example, entries [invalid, valid, invalid] give one true callback, and the third entry
        // is never read.
        for (int i = 0; i < mResult.getData().size(); i++) {
            DevicePayServerResult.DataBean dataBean = mResult.getData().get(i);
            if (dataBean.isIsValid()) {
                if (mDevicePay != null)
                    mDevicePay.DevicePayCallback(true);
                return;
            }
        }
        // Reached only when every entry is invalid, which reports false.
        if (mDevicePay != null)
            mDevicePay.DevicePayCallback(false);
    }

    @Override
    public void fail(String mess) {
        super.fail(mess);
        if (mDevicePay != null)
            mDevicePay.DevicePayCallback(false);
    }

}
