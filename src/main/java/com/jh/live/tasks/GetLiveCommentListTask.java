/*
 * Loads the comment list for a live stream. doTask returns a JHException early when there is no
 * network. Otherwise it posts the subclass's RequestLiveCommentDto, converted by
 * TextUtil.parseHttpVersionRequst, to HttpUtils.getLiveCommentUrl() and parses the reply into
 * mResult. success passes mResult to the callback, and fail passes an error text along with the
 * offline flag set by doTask.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.RequestLiveCommentDto;
import com.jh.live.tasks.dtos.results.ResultLiveCommentDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取评论列表
 * 
 */
public abstract class GetLiveCommentListTask extends JHBaseTask {

    private static final String ERRMSG = "获取评论列表失败";

    private ResultLiveCommentDto mResult;
    private ICallBack<ResultLiveCommentDto> mCallback;
    private Context mContext;
    private boolean mIsNoNetWork = false;

    public GetLiveCommentListTask(Context context,
            ICallBack<ResultLiveCommentDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            // The resource string becomes the failure message. Because it is non-empty, fail
            // forwards it instead of ERRMSG.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            String response = httpClient.request(HttpUtils.getLiveCommentUrl(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(response, ResultLiveCommentDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Stack trace is printed, then the uninitialised-client case is reported with ERRMSG.
            // mIsNoNetWork remains false here.
            throw new JHException(ERRMSG);
        }
    }

    public abstract RequestLiveCommentDto initRequest();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                // An empty or null message falls back to ERRMSG, so every failure the callback
                // sees carries text.
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
}
