/*
 * Sends a like request and returns the server's answer through an ICallBack. doTask checks the
 * network, builds the body from the subclass's initRequest, posts it to the like URL and parses
 * the reply into a ResStorePraiseDto kept in mResult. success forwards that field; fail forwards a
 * message, defaulting to ERRMSG, plus the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStorePraiseDto;
import com.jh.live.tasks.dtos.results.ResStorePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 点赞接口
 */

public abstract class LiveStorePraiseTask extends JHBaseTask {

    /**
     * Shown to the callback when the failure message is empty, and thrown when the shared web
     * client is not initialised.
     */
    private static final String ERRMSG = "赞失败";
    private ICallBack<ResStorePraiseDto> mCallback;
    private ResStorePraiseDto mResult;
    private Context mContext;
    /**
     * Only the connectivity branch of doTask sets this; fail passes it on unchanged.
     */
    private boolean mIsNoNetWork = false;

    public LiveStorePraiseTask(Context context, ICallBack<ResStorePraiseDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    abstract public ReqStorePraiseDto initRequest();

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            // The offline message comes from the plain network-unavailable resource, not the
            // store-specific one used by the comment tasks.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        JHHttpClient client = null;
        String response = "";
        try {
            String url = HttpUtils.LiveStorePraiseUrl();
            client = ContextDTO.getWebClient();
            String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
            response = client.request(url, reqDto);
            // mResult holds whatever GsonUtils parsed; success reads it afterwards, so doTask must
            // have completed before success is called.
            mResult = GsonUtils.parseMessage(response, ResStorePraiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String message) {
        // The base class is notified first, then the callback gets the message and offline flag.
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
}
