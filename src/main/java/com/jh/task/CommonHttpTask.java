/*
 * Generic base for text HTTP requests whose URL, error text and response type come from the
 * caller. doTask checks connectivity, then sends the subclass's initRequest() body through
 * TextUtil.parseHttpVersionRequst to url. The client is set to one retry with 20000 connect and
 * read timeouts, and the reply is parsed into responseClass. The parsed object waits in mResult
 * until success() casts it to T for the ICallBack. fail() substitutes the constructor's errMsg for
 * an empty message and reports whether the task was offline. cancleTask cancels only a task that
 * has not finished.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.ICallBack;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能：文本类请求基础类
 */
public abstract class CommonHttpTask<T> extends JHBaseTask {
    private ICallBack<T> mCallback;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    /**
     * Held as Object and cast to T in success(), so responseClass must describe the type T stands
     * for.
     */
    private Object mResult;
    private Class responseClass;
    private String ERRMSG;
    public String url;

    public CommonHttpTask(Context context , String url, ICallBack<T> resBack, String errMsg, Class responseClass) {
        this.mContext = context;
        this.mCallback = resBack;
        ERRMSG = errMsg;
        this.responseClass = responseClass;
        this.url = url;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Set before the throw so that fail(), when it later runs, tells the callback this was
            // the offline case.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            client.setRetryTimes(1);
            client.setConnectTimeout(20000);
            client.setReadTimeout(20000);
            //initRequest 为对应请求类
            String result = client.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(result, responseClass);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // A null or empty message is replaced by the constructor's errMsg, so the callback
            // never receives blank text.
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

    /**
     * 取消任务
     */
    public void cancleTask() {
        //判断任务是否完成
        if (!isFinished()) {
            cancel(true);
        }
    }

    public abstract Object initRequest();
}
