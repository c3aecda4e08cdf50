/*
 * Loads street information: doTask checks the network, sends the subclass request DTO to
 * HttpUtils.getStreetInfos(), and keeps the parsed ResStreetInfoDto for success to hand to the
 * callback. On error, fail reports a message, defaulting to ERRMSG, plus a flag telling whether
 * doTask stopped because no network was present. No retry or timeout is configured here, so
 * whatever settings the client already holds apply.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGetSteetInfoEatDto;
import com.jh.live.tasks.dtos.results.ResStreetInfoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 *@Description 获取本城食疗街信息的直播任务
 */
public abstract class GetStreetInfoEatTask extends JHBaseTask {


    private Context mContext;
    private ResStreetInfoDto mResult;
    private ICallBack<ResStreetInfoDto> mCallback;
    private static final String ERRMSG = "当前没有食药所信息";
    /**
     * Written before the exception is thrown in doTask, so fail can read it.
     */
    private boolean mIsNoNetWork = false;
    public GetStreetInfoEatTask(Context context, ICallBack<ResStreetInfoDto> callback){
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

            String response = webClient.request(HttpUtils.getStreetInfos(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = (ResStreetInfoDto) GsonUtils.parseMessage(
                    response, ResStreetInfoDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            // Only this exception is caught here; it is replaced by a JHException with ERRMSG.
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // Example: fail(null) ends as mCallback.fail(ERRMSG, false) when the network check had
            // passed.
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
     * Built by the subclass each time doTask runs.
     */
    public abstract ReqGetSteetInfoEatDto  initRequest();
}
