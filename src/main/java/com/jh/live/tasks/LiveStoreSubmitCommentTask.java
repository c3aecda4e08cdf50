/*
 * Submits a comment or review and delivers the parsed ResStoreSubmitCommentDto to an ICallBack.
 * Network availability is tested before anything else; then initRequest supplies the body, which
 * is serialised and posted to the submit URL. The parsed reply stays in mResult until success
 * hands it over, while fail reports a message and whether the connectivity check caused the
 * failure.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSubmitCommentDto;
import com.jh.live.tasks.dtos.results.ResStoreSubmitCommentDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * @Description:提交评论task
 */

public abstract class LiveStoreSubmitCommentTask extends JHBaseTask {
    private ICallBack<ResStoreSubmitCommentDto> mCallback;
    private Context mContext;
    private ResStoreSubmitCommentDto mResult;
    private boolean mIsNoNetWork = false;
    /**
     * Used both as the JHException message for an uninitialised client and as the fallback text
     * for empty failure messages.
     */
    private static final String ERRMSG = "提交评价失败";

    public LiveStoreSubmitCommentTask(Context context, ICallBack<ResStoreSubmitCommentDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            // Throwing here ends doTask before the client is fetched or initRequest is called,
            // leaving mResult unset.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable_store));
        }
        JHHttpClient client = null;
        String response = "";
        try {
            String url = HttpUtils.getStoreSubmitCommentUrl();
            client = ContextDTO.getWebClient();
            // The subclass's request object is serialised here; initRequest is the only hook a
            // subclass must implement.
            String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
            response = client.request(url, reqDto);
            mResult = GsonUtils.parseMessage(response, ResStoreSubmitCommentDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String message) {
        super.fail(message);
        if (null != mCallback) {
            if (TextUtils.isEmpty(message)) {
                message = ERRMSG;
            }
            // The flag is true only if the offline branch ran during this task's doTask.
            mCallback.fail(message, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }

    /**
     * Supplies the body for each submission; it is called inside doTask, not at construction.
     */
    abstract public ReqSubmitCommentDto initRequest();

}
