/*
 * Sends a business-hours entry to the server as a background task and reports the parsed reply
 * through an ICallBack. A subclass supplies the request body through initRequest. doTask checks
 * connectivity, posts that body to the open-times submit URL and keeps the parsed
 * ResAddBusinessHourDto in mResult. success and fail read state that doTask writes, so they only
 * mean something after doTask has run.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqAddBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResAddBusinessHourDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 添加经营时间
 */
public abstract class AddBusinessHourTask extends JHBaseTask {
    private Context mContext;
    private ICallBack<ResAddBusinessHourDto> mCallback;
    private ResAddBusinessHourDto mResult;
    /**
     * Set only by the connectivity check in doTask, so that fail can tell the callback whether the
     * failure came from having no network.
     */
    private boolean mIsNoNetWork = false;
    private static final String ERRMSG = "添加经营时间失败";

    /**
     * Called once per doTask and only after the network check passes, so no request is built while
     * offline.
     */
    public abstract ReqAddBusinessHourDto initRequest();

    public AddBusinessHourTask(Context android, ICallBack<ResAddBusinessHourDto> callback){
        mContext = android;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext
                                    .getString(R.string.errcode_network_unavailable));
            }
        try {
            JHHttpClient http = ContextDTO.getWebClient();
            String json = http.request(HttpUtils.submitOpenTimesInfo(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(json, ResAddBusinessHourDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // A web client that was never initialised is reported with the fixed ERRMSG text, not
            // the exception's own message.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (null != mCallback) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            // An empty or null message is replaced by ERRMSG before the callback sees it, so the
            // callback always gets text alongside the no-network flag.
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }
}
