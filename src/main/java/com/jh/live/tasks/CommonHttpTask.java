/*
 * Provides one reusable request task: the caller gives the URL, the fallback error text and the
 * class to parse the reply into. A subclass supplies only the body through initRequest. doTask
 * checks connectivity, tunes the shared web client, posts the serialised body and parses the JSON
 * into resultClass. success casts that parsed object to T for the callback, and fail hands over a
 * message plus the no-network flag that doTask set.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 *  只是针对调用WebClient 的方式使用
 */
public abstract class CommonHttpTask<T> extends JHBaseTask {
    /**
     * Must be the class of T. The cast in success is unchecked, so a mismatch only shows up where
     * the callback uses the value.
     */
    private Class resultClass;
    private Context mContext;
    private ICallBack<T> mCallback;
    private Object mResult;
    private boolean mIsNoNetWork = false;
    /**
     * Fallback message for this task.
     */
    private String ERRMSG;
    /**
     * Public and read in doTask, so changing it before the task runs changes where the request
     * goes.
     */
    public String url;


    public CommonHttpTask(Context android, String url,
                          ICallBack<T> callback, String errMsg, Class resultClass){
        mContext = android;
        mCallback = callback;
        this.ERRMSG = errMsg;
        this.resultClass = resultClass;
        this.url = url;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext
                                    .getString(R.string.errcode_network_unavailable));
            }
        try {
            JHHttpClient http = ContextDTO.getWebClient();
            // Retries, connect timeout and read timeout are set on the client returned by
            // getWebClient before each request, 20000 for each timeout.
            http.setRetryTimes(1);
            http.setConnectTimeout(20000);
            http.setReadTimeout(20000);
            String json = http.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(json, resultClass);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Called once per doTask after the network check; the returned object is serialised by
     * parseHttpVersionRequst.
     */
    public abstract Object initRequest();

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
        if (null != mCallback) {
            mCallback.success((T) mResult);
        }
    }

    /**
     * Cancels only when isFinished reports false, so calling it after completion does nothing.
     */
    public void cancleTask(){
        if(!isFinished()){
            this.cancel(true);
        }
    }
}
