/*
 * Records a purchase on the server in the background and passes the reply, parsed as a
 * ResulLivePraiseDto, to the caller's ICallBack. The subclass builds the request in initRequest.
 * doTask aborts early when there is no network and otherwise posts the serialised request to the
 * purchase URL. The outcome is handed over in success or fail, which read the result and the
 * no-network flag that doTask left behind.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqAddPurchasDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 添加购买记录
 */
public abstract class AddPurchaseRecordsTask extends JHBaseTask {
    private Context mContext;
    private ICallBack<ResulLivePraiseDto> mCallback;
    /**
     * Stays false unless doTask found no connection, so a later fail can separate offline errors
     * from server or setup errors.
     */
    private boolean mIsNoNetWork = false;
    private static final String ERRMSG = "信息错误";
    private ResulLivePraiseDto mResult;

    /**
     * Invoked inside doTask after connectivity is confirmed; the returned object is serialised by
     * parseHttpVersionRequst before sending.
     */
    public abstract ReqAddPurchasDto initRequest();

    public AddPurchaseRecordsTask(Context android, ICallBack<ResulLivePraiseDto> callback){
        mContext = android;
        mCallback = callback;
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
            String json = http.request(HttpUtils.addPurchaseInfo(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(json, ResulLivePraiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (null != mCallback) {
            // For example, a failure that arrives with an empty message reaches the callback as
            // ERRMSG together with the current no-network flag.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // mResult is whatever the JSON parse produced in doTask; it is passed on without any
        // checks.
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }
}
