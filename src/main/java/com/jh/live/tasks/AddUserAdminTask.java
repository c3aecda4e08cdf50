/*
 * Submits a request for a user to claim a store and reports the parsed ResAuserAdmin reply through
 * an ICallBack. A subclass provides the request body in initRequest. doTask refuses to run without
 * a network, marking that case in mIsNoNetWork, then posts the body to the claim URL and stores
 * the parsed reply. success forwards the stored reply and fail forwards a message and the flag, so
 * both depend on doTask having run first.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqAuserAdmin;
import com.jh.live.tasks.dtos.results.ResAuserAdmin;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 用户认领
 */
public abstract class AddUserAdminTask extends JHBaseTask {
    private Context mContext;
    private ICallBack<ResAuserAdmin> mCallback;
    /**
     * Written only by doTask's offline branch and read by fail, which passes it to the callback as
     * the second argument.
     */
    private boolean mIsNoNetWork = false;
    private static final String ERRMSG = "认领失败";
    private ResAuserAdmin mResult;

    public abstract ReqAuserAdmin initRequest();

    public AddUserAdminTask(Context android, ICallBack<ResAuserAdmin> callback) {
        mContext = android;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // Checked before any request is built, so initRequest is not called when the device has no
        // network.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext
                                    .getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient http = ContextDTO.getWebClient();
            String json = http.request(HttpUtils.subtimeUserAdmin(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(json, ResAuserAdmin.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only a missing web-client setup is caught here; it becomes a JHException carrying
            // ERRMSG.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (null != mCallback) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            // The callback receives ERRMSG whenever the incoming message is empty, and the flag
            // lets it show a network-specific hint.
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }
}
