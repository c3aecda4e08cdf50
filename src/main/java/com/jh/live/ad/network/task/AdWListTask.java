/*
 * Asks the ad service whether the current caller is on its white list and reports the answer as a
 * boolean to a WListView. doTask posts the body that the subclass builds in initRequest and parses
 * the reply into mResult, which success then reads. fail reports false, so the callback sees true
 * only when the service answers successfully with data true.
 */
package com.jh.live.ad.network.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.ad.network.AdHttpUtils;
import com.jh.live.ad.network.requests.RequestAdWList;
import com.jh.live.ad.network.results.AdWListResult;
import com.jh.liveinterface.interfaces.IVideoView;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 是否为白名单配置获取
 */

public abstract class AdWListTask extends JHBaseTask {
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private AdWListResult mResult;
    private IVideoView.WListView mWlistView;

    public AdWListTask(Context context, IVideoView.WListView wlistView) {
        this.mContext = context;
        this.mWlistView = wlistView;
    }

    @Override
    public void doTask() throws JHException {
        // The flag only records the missing connection; the request below is still attempted.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            webClient.setRetryTimes(1);
            String content = webClient.request(AdHttpUtils.getAdWList(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(content, AdWListResult.class);
        } catch (ContextDTO.UnInitiateException e) {
            // An uninitialised client leaves mResult null, which success() reports as false.
            e.printStackTrace();
        }
    }

    public abstract RequestAdWList initRequest();

    @Override
    public void success() {
        if (mResult == null || !mResult.isSuccess()) {
            if (mWlistView != null)
                mWlistView.isWListCallBack(false);
        } else {
            if (mWlistView != null)
                mWlistView.isWListCallBack(mResult.isData());
        }
    }

    @Override
    public void fail(String mess) {
        super.fail(mess);
        if (mWlistView != null)
            mWlistView.isWListCallBack(false);
    }
}
