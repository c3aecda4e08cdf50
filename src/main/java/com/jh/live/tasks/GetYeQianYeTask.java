/*
 * Requests tab data: doTask posts the initRequest DTO to HttpUtils.getJhLiveTabsUrl() and parses
 * the reply into a ResYeQianYeDto, which success forwards to the callback. fail forwards a
 * never-empty message and the mIsNoNetWork flag, which only doTask's connectivity check raises.
 * The client is used with whatever retry and timeout settings it already holds.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqYeQianYeDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 *@Description 获取本城直播页签的直播任务
 */
public abstract class GetYeQianYeTask extends JHBaseTask {


    private Context mContext;
    private ResYeQianYeDto mResult;
    private ICallBack<ResYeQianYeDto> mCallback;
    private static final String ERRMSG = "获取直播页签失败";
    /**
     * Stays false unless NetStatus.hasNet reported no connection in doTask.
     */
    private boolean mIsNoNetWork = false;
    public GetYeQianYeTask(Context context, ICallBack<ResYeQianYeDto> callback){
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

            // initRequest is called here, after the network check, so it is skipped when offline.
            String response = webClient.request(HttpUtils.getJhLiveTabsUrl(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = (ResYeQianYeDto) GsonUtils.parseMessage(
                    response, ResYeQianYeDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            // A missing client becomes a JHException with ERRMSG.
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // A null or empty msg is swapped for ERRMSG.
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
     * Subclasses provide the request body here.
     */
    public abstract ReqYeQianYeDto  initRequest();
}
