/*
 * Increments the concurrency count that the ad service holds for an app that is already live,
 * posting the body from initRequest. The string reply is stored in mResult, but this class defines
 * no success or fail handling and calls no listener.
 */
package com.jh.live.ad.network.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.ad.network.AdHttpUtils;
import com.jh.live.ad.network.requests.RequestAppConcurrencyNum;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 已开播的'直播宝'进行并发数递增
 */

public abstract class UpdateAppConcurrencyNumTask extends JHBaseTask {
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
            // The shared client's retry count is set to 1 before each request, as in the other ad
            // tasks.
            webClient.setRetryTimes(1);
            String content = webClient.request(AdHttpUtils.getAppConcurrencyNum(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(content, String.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        }
    }

    public abstract RequestAppConcurrencyNum initRequest();

}
