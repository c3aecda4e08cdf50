/*
 * Tells the store camera service to start a stream, sending the body built by the subclass's
 * initRequest. The reply is parsed as a plain string into mResult and no listener is called, so
 * callers learn nothing of the outcome from this class.
 */
package com.jh.live.ad.network.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.ad.network.AdHttpUtils;
import com.jh.live.ad.network.requests.RequestStartCameraStream;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 门店摄像头开播接口任务
 */

public abstract class StartCameraStreamTask extends JHBaseTask {
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private String mResult;

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            webClient.setRetryTimes(1);
            String content = webClient.request(AdHttpUtils.getStartCameraStream(), TextUtil.parseHttpVersionRequst(initRequest()));
            // The reply is parsed to a String and only stored; nothing in this class reads
            // mResult.
            mResult = GsonUtil.parseMessage(content, String.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        }
    }

    public abstract RequestStartCameraStream initRequest();
}
