/*
 * Sends one request through the shared web client and hands the outcome to an ICallBack. doTask
 * rejects the call when there is no network. Otherwise it wraps the subclass's initRequest()
 * object with client info via TextUtil and sends it to url. It keeps either the raw response
 * string or, for any other responseType, the Gson-parsed object. success and fail then forward
 * that result, or an error message with the no-network flag, to the callback.
 */
package com.jh.amapcomponent.supermap.api;

import android.content.Context;
import android.text.TextUtils;

import com.jh.amapcomponent.supermap.api.callbacks.ICallBack;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

public abstract  class CommonHttpTask<T> extends JHBaseTask{
    /**
     * Fallback error message for this task.
     */
    private String ERRMSG;
    private Context mContext;
    private ICallBack<T> mCallback;
    private Object mResult;
    /**
     * Set only on the no-network path in doTask, so fail can tell the callback the cause.
     */
    private boolean mIsNoNetWork = false;
    private Class responseType;
    public String url;

    public CommonHttpTask(Context context, String url, ICallBack<T> call, String errmsg, Class responseType) {
        mContext = context;
        mCallback = call;
        ERRMSG = errmsg;
        this.responseType = responseType;
        this.url = url;
    }

    @Override
    public void doTask() throws JHException {
        String responseLogin = "";
        // Checked before any client is obtained, so no request is attempted offline.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException("无网络连接，请检查网络！");
        }
        JHHttpClient client = null;
        try {
            client = ContextDTO.getWebClient();
            // One retry, with connect and read timeouts of 15000 each.
            client.setRetryTimes(1);
            client.setConnectTimeout(15000);
            client.setReadTimeout(15000);
            Object requestObj = initRequest();
            String request = TextUtil.parseHttpVersionRequst(requestObj);

            responseLogin = client.request(url, request);

            mResult = responseLogin;
            // A String response type keeps the raw text; any other class is parsed by Gson. For
            // example, CategoryMapData.class yields that object for success to cast to T.
            if (responseType != String.class) {
                mResult = GsonUtil.parseMessage(responseLogin, responseType);
            }
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }

    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // An empty or null message falls back to ERRMSG before reaching the callback.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success((T) mResult);
        }
    }

    @Override
    protected int getPriority() {
        return 4;
    }

    /**
     * init request object.
     *
     * @return request object
     */
    public abstract Object initRequest();

    /**
     * cancels the task if it has not finished yet.
     */
    public void cancleTask() {
        // Calling this on a finished task does nothing.
        if (!isFinished()) {
            cancel(true);
        }
    }
}
