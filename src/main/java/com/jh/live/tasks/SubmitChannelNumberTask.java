/*
 * Binds a service number by posting a subclass-built request to a URL the subclass also chooses,
 * then reports the parsed ResSubmitChannel. doTask asks initRequestUrl for the address and
 * initRequest for the body, in that order, after a connectivity check. success calls the base
 * class first and then forwards the stored result; fail forwards a message and the offline flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqChannelNumber;
import com.jh.live.tasks.dtos.results.ResSubmitChannel;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 绑定服务号
 */

public abstract class SubmitChannelNumberTask extends JHBaseTask {
    private ICallBack<ResSubmitChannel> mCallback;
    private Context mContext;
    private ResSubmitChannel mResult;
    private boolean mIsNoNetWork = false;
    /**
     * Fallback text for empty failure messages and the message when the client is not initialised.
     */
    private static final String ERRMSG = "绑定失败";

    public SubmitChannelNumberTask(Context context, ICallBack<ResSubmitChannel> callback) {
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
            // The endpoint is not fixed here; whatever initRequestUrl returns is used as-is for
            // this one request.
            String url = initRequestUrl();
            client = ContextDTO.getWebClient();
            String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
            // Blocking call: it runs on whichever thread the task framework executes doTask on.
            response = client.request(url, reqDto);
            mResult = GsonUtils.parseMessage(response, ResSubmitChannel.class);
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
        // Unlike most of these tasks, the base class's success is invoked before the callback.
        super.success();
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }

    /**
     * Request body; serialised by TextUtil.parseHttpVersionRequst before posting.
     */
    abstract public ReqChannelNumber initRequest();

    /**
     * Target address for the request, fetched fresh on each doTask run.
     */
    abstract public String initRequestUrl();

}
