/*
 * Fetches store violation data: after a connectivity check, doTask posts the initRequest DTO to
 * HttpUtils.getStoreViolation() with one retry and 10 * 1000 timeouts, storing the parsed
 * ResGetStoreViolationDto in mResult. success gives mResult to the callback; fail gives it a
 * message and the mIsNoNetWork flag. Both callbacks read state that only doTask writes, so they
 * assume doTask ran first.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGetStoreViolationSubDto;
import com.jh.live.tasks.dtos.results.ResGetStoreViolationDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 *@Description 获取门店直播时长任务
 */
public abstract class GetStoreViolationTask extends JHBaseTask {


    private Context mContext;
    private ResGetStoreViolationDto mResult;
    private ICallBack<ResGetStoreViolationDto> mCallback;
    private static final String ERRMSG = "获取门店在线时长失败";
    /**
     * Lets the callback tell an offline failure apart from any other failure; only the no-network
     * branch sets it.
     */
    private boolean mIsNoNetWork = false;
    public GetStoreViolationTask(Context context, ICallBack<ResGetStoreViolationDto> callback){
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(
                    mContext.getString(R.string.errcode_network_unavailable));
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            // The client settings are changed before request, so they apply to this call.
            webClient.setRetryTimes(1);
            webClient.setConnectTimeout(10 * 1000);
            webClient.setReadTimeout(10 * 1000);
            String response = webClient.request(HttpUtils.getStoreViolation(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = (ResGetStoreViolationDto) GsonUtils.parseMessage(
                    response, ResGetStoreViolationDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // fail("") and fail(null) both produce ERRMSG; any other text is passed through as is.
            if (TextUtils.isEmpty(msg)) {
                errMsg = ERRMSG;
            } else {
                errMsg = msg;
            }
            mCallback.fail(errMsg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
    /**
     * Supplies the request body; it runs on every doTask call.
     */
    public abstract ReqGetStoreViolationSubDto  initRequest();
}
