/*
 * Loads the replies to a store comment as an abstract background task. A subclass builds a
 * ReqStoreCommentReplayDto in initRequest. doTask checks connectivity, posts the converted request
 * to the reply-list URL from HttpUtils and parses the reply into a ResStoreCommentReplayDto. The
 * framework then calls success or fail, and each forwards to the optional callback, with fail also
 * reporting whether the device was offline. The request runs with whatever retry and timeout
 * settings the client already has.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetCommentReplayListTask extends JHBaseTask {

    /**
     * Used when the web client is uninitialised and as the substitute for an empty error message
     * in fail.
     */
    private static final String ERRMSG = "获取评价回复失败";
    private Context mContext;
    private ResStoreCommentReplayDto mResult;
    private ICallBack<ResStoreCommentReplayDto> mCallback;
    /**
     * True only after the offline branch of doTask. It lets the callback separate network errors
     * from server or parse errors.
     */
    private boolean mIsNoNetWork = false;

    public GetCommentReplayListTask(Context context, ICallBack<ResStoreCommentReplayDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public abstract ReqStoreCommentReplayDto initRequest();

    @Override
    public void doTask() throws JHException {
        // An offline device fails here before any request, with the store-specific network
        // message.
        if(!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable_store));
        }
        String result;
        try {
            JHHttpClient jhHttpClient = ContextDTO.getWebClient();
            String url = HttpUtils.getStoreCommentReplayUrl();
            // initRequest is evaluated on each execution, so the subclass can page or filter based
            // on its current state.
            String requst = TextUtil.parseHttpVersionRequst(initRequest());
            result = jhHttpClient.request(url, requst);
            mResult = GsonUtils.parseMessage(result, ResStoreCommentReplayDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(mCallback != null) {
            // For example, fail("") with connectivity available reaches the callback as (ERRMSG,
            // false).
            String err = TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage;
            mCallback.fail(err, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // Hands the parsed replies to the callback when one was supplied.
        if(mCallback != null) mCallback.success(mResult);
    }
}
