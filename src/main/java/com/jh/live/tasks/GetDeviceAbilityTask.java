/*
 * Queries a device's abilities as an abstract background task. The subclass supplies a
 * ReqGetDeviceAbilityDto in initRequest. doTask checks connectivity, posts the converted request
 * to the URL from HttpUtils and parses the reply into a ResGetDeviceAbilityDto. The framework then
 * calls success or fail, which forward the result or the error and offline flag to the optional
 * callback. No retry or timeout values are set, so the client's existing settings apply.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGetDeviceAbilityDto;
import com.jh.live.tasks.dtos.results.ResGetDeviceAbilityDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetDeviceAbilityTask extends JHBaseTask {

    /**
     * Carries the same text as the cloud storage task's message. It is used for an uninitialised
     * web client and as the fallback for empty errors in fail.
     */
    private static final String ERRMSG = "您未购买云存储服务或服务已经过期";
    private Context mContext;
    private ResGetDeviceAbilityDto mResult;
    private ICallBack<ResGetDeviceAbilityDto> mCallback;
    /**
     * Only the offline branch of doTask sets this, and fail reports it to the callback.
     */
    private boolean mIsNoNetWork = false;

    public GetDeviceAbilityTask(Context context, ICallBack<ResGetDeviceAbilityDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public abstract ReqGetDeviceAbilityDto initRequest();

    @Override
    public void doTask() throws JHException {
        // Stops before any request when offline, with the general network-unavailable message.
        if(!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        String result;
        try {
            JHHttpClient jhHttpClient = ContextDTO.getWebClient();
            String url = HttpUtils.getDeviceAbility();
            // The subclass builds the request on each run, and it is converted by TextUtil before
            // posting.
            String requst = TextUtil.parseHttpVersionRequst(initRequest());
            result = jhHttpClient.request(url, requst);
            mResult = GsonUtils.parseMessage(result, ResGetDeviceAbilityDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(mCallback != null) {
            // For example, fail("") while online delivers (ERRMSG, false) to the callback.
            String err = TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage;
            mCallback.fail(err, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // Passes the result parsed in doTask to the listener, when there is one.
        if(mCallback != null) mCallback.success(mResult);
    }
}
