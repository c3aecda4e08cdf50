/*
 * Submits a complaint on a store comment: doTask checks connectivity, posts the subclass-built
 * ReqLiveCommentComplaintDto to HttpUtils.LiveStoreCommentComplaint(), and parses the reply as a
 * ResulLivePraiseDto, the same result type the praise tasks use. success forwards that result;
 * fail forwards a message and whether doTask found no network.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentComplaintDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class LiveStoreCommentComplaintTask extends JHBaseTask {

    private static final  String ERRMSG = "投诉失败";
    private Context mContext;
    private ICallBack<ResulLivePraiseDto> mCallback;
    private ResulLivePraiseDto mResult;
    /**
     * Only doTask's offline branch sets this; fail reads it, so it is meaningful only after doTask
     * has run.
     */
    private boolean mIsNoNetWork = false;

    public LiveStoreCommentComplaintTask(Context context, ICallBack<ResulLivePraiseDto> callback) {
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
            webClient = ContextDTO.getWebClient();
            // initRequest is invoked here, after the network check, so an offline run never builds
            // the request.
            String response = webClient.request(
                    HttpUtils.LiveStoreCommentComplaint(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = (ResulLivePraiseDto) GsonUtils.parseMessage(response, ResulLivePraiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            // A ContextDTO that is not initialised is reported as a JHException with ERRMSG.
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // A null or empty msg falls back to ERRMSG, so the callback always gets some text.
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
    public abstract ReqLiveCommentComplaintDto  initRequest();
}
