/*
 * Praises a store comment: once the network check passes, doTask posts the subclass request to
 * HttpUtils.LiveStoreCommentPraise() and stores the parsed ResulLivePraiseDto. success hands that
 * result to the callback. fail calls super.fail, then calls the callback with a non-empty message
 * and the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreCommentPraise;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class LiveStoreCommentPraiseTask extends JHBaseTask {

    private static final String ERRMSG = "赞失败";
    private Context mContext;
    private ICallBack<ResulLivePraiseDto> mCallback;
    private ResulLivePraiseDto mResult;
    /**
     * Remains false for every failure except doTask's no-network branch.
     */
    private boolean mIsNoNetWork = false;

    public LiveStoreCommentPraiseTask(Context context, ICallBack<ResulLivePraiseDto> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(
                    mContext.getString(R.string.errcode_network_unavailable_store));
        }
        JHHttpClient webClient;
        try {
            // The client is used as returned, with no retry or timeout changes.
            webClient = ContextDTO.getWebClient();
            String response = webClient.request(
                    HttpUtils.LiveStoreCommentPraise(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = (ResulLivePraiseDto) GsonUtils.parseMessage(response, ResulLivePraiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            // Rethrown as a JHException so the failure carries ERRMSG.
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // Example: fail("") with the network present calls mCallback.fail(ERRMSG, false).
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
     * Supplies the ReqLiveStoreCommentPraise body on each doTask call.
     */
    public abstract ReqLiveStoreCommentPraise initRequest();
}
