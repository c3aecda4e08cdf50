/*
 * Deletes a live room on the server as a background task and returns the parsed reply, a
 * ResulLivePraiseDto, through an ICallBack. A subclass supplies the request body through
 * initRequest. doTask checks the network, posts the serialised body to the delete-live URL and
 * stores the parsed reply in mResult. success forwards that reply; fail forwards a message,
 * falling back to ERRMSG when it is empty, along with the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqDeleteLive;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 删除直播室
 */
public abstract class DeleteLiveTask extends JHBaseTask {
    private Context mContext;
    private ICallBack<ResulLivePraiseDto> mCallback;
    /**
     * Raised only in doTask's offline branch; fail reads it, so its value reflects the most recent
     * doTask call.
     */
    private boolean mIsNoNetWork = false;
    private static final String ERRMSG = "删除失败";
    private ResulLivePraiseDto mResult;

    public abstract ReqDeleteLive initRequest();

    public DeleteLiveTask(Context android, ICallBack<ResulLivePraiseDto> callback){
        mContext = android;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // This check runs first, so an offline device throws the localised network-unavailable
        // string and initRequest is never invoked.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext
                                    .getString(R.string.errcode_network_unavailable));
            }
        try {
            JHHttpClient http = ContextDTO.getWebClient();
            String json = http.request(HttpUtils.deleteLive(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(json, ResulLivePraiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only an uninitialised web client is caught here, and it is reported as ERRMSG.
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
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // The stored result is handed on without checks, including whatever value the parse
        // produced.
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }
}
