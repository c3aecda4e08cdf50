/*
 * Submits live-camera settings to a subclass-chosen URL and returns the parsed ResApplyCommentDto
 * through an ICallBack. doTask tests the network, takes the address from initRequestUrl and the
 * body from initRequest, posts it and stores the parsed answer. success forwards the stored
 * result; fail forwards a message, falling back to ERRMSG when empty, and whether the offline
 * check failed.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraBaseDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 提交直播相机task
 */

public abstract class SubmitLiveCameraTask extends JHBaseTask {
    private ICallBack<ResApplyCommentDto> mCallback;
    private Context mContext;
    private ResApplyCommentDto mResult;
    /**
     * Set only by the offline branch; fail passes it on to the callback.
     */
    private boolean mIsNoNetWork = false;
    /**
     * Used for empty failure messages and for an uninitialised web client.
     */
    private static final String ERRMSG = "提交后厨直播失败";

    public SubmitLiveCameraTask(Context context, ICallBack<ResApplyCommentDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        JHHttpClient client = null;
        String response = "";
        try {
            // The URL is requested before the client, so initRequestUrl runs even if client
            // initialisation fails.
            String url = initRequestUrl();
            client = ContextDTO.getWebClient();
            String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
            response = client.request(url, reqDto);
            // mResult keeps the parsed reply until success reads it.
            mResult = GsonUtils.parseMessage(response, ResApplyCommentDto.class);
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
     * The body type is a base DTO, so subclasses can send different camera request shapes to their
     * chosen URL.
     */
    abstract public ReqSubmitCameraBaseDto initRequest();

    /**
     * Chooses the endpoint for each run; it is used directly with no validation here.
     */
    abstract public String initRequestUrl();
}
