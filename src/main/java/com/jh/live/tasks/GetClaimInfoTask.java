/*
 * Fetches claim information for a store as an abstract background task. A subclass supplies the
 * request body through initRequest. The task framework runs doTask, which checks connectivity,
 * posts the serialized request and parses the reply into a ResClaimInfoDto. The framework then
 * calls success or fail, and each forwards to the optional callback. doTask has to run before
 * success so that mResult is filled, and the offline flag it sets is what fail reports to the
 * callback.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqClaimInfoDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetClaimInfoTask extends JHBaseTask {

    /**
     * Fallback message used in two cases: when the web client is not initialised, and when fail
     * receives a null or empty message.
     */
    private static final String ERRMSG = "获取认领门店信息失败";
    private Context mContext;
    private ResClaimInfoDto mResult;
    private ICallBack<ResClaimInfoDto> mCallback;
    /**
     * Set only by the offline check in doTask. It reaches the callback as the second argument of
     * fail, so a listener can tell no-connection errors from other failures.
     */
    private boolean mIsNoNetWork = false;

    public GetClaimInfoTask(Context context, ICallBack<ResClaimInfoDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public abstract ReqClaimInfoDto initRequest();

    @Override
    public void doTask() throws JHException {
        // Failing fast here gives an offline device a localized message instead of waiting out the
        // request timeouts below.
        if(!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        String result;
        try {
            JHHttpClient jhHttpClient = ContextDTO.getWebClient();
            // One retry with 5000 ms connect and read timeouts (5 * 1000) keeps a failed lookup
            // short. These settings are applied to the returned client before every request.
            jhHttpClient.setRetryTimes(1);
            jhHttpClient.setConnectTimeout(5 * 1000);
            jhHttpClient.setReadTimeout(5 * 1000);
            String url = HttpUtils.getKetchenList();
            // initRequest is invoked on each run, so the subclass builds its request at execution
            // time rather than at construction.
            String requst = TextUtil.parseHttpVersionRequst(initRequest());
            result = jhHttpClient.request(url, requst);
            mResult = GsonUtils.parseMessage(result, ResClaimInfoDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(mCallback != null) {
            // A null or empty message is replaced by ERRMSG. For example, fail("") after a
            // successful connectivity check reaches the callback as (ERRMSG, false).
            String err = TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage;
            mCallback.fail(err, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // Passes along whatever doTask stored. The null check lets the task run without a
        // listener.
        if(mCallback != null) mCallback.success(mResult);
    }
}
