/*
 * Increments the play counts that the ad service records for a store or app. doTask posts the
 * subclass's initRequest body to the update endpoint and stores the parsed string reply in
 * mResult. Nothing in this class reads that reply or notifies a listener.
 */
package com.jh.live.ad.network.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.ad.network.AdHttpUtils;
import com.jh.live.ad.network.requests.RequestUpdateNum;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 门店/应用播放次数递增
 */

public abstract class UpdatePlayNumTask extends JHBaseTask {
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
            String content = webClient.request(AdHttpUtils.getUpdateNum(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(content, String.class);
        } catch (ContextDTO.UnInitiateException e) {
            // An uninitialised client is only logged, so no exception leaves doTask and no request
            // is made.
            e.printStackTrace();
        }
    }

    public abstract RequestUpdateNum initRequest();

}
