/*
 * Creates a temporary store record that can later be claimed, posting a subclass-built
 * ReqCreateClaimDto to a store-service endpoint and parsing the reply as ResCreateClaimDto. doTask
 * marks and rejects the offline case, then sends the request and keeps the parsed reply. success
 * passes that reply to the ICallBack. fail passes a message and the no-network flag, filling in
 * ERRMSG when the message is empty.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqCreateClaimDto;
import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class CreateClaimStoreInfoTast extends JHBaseTask {
    /**
     * Built when each task instance is created, by joining the address configured under
     * IuStoreAddress with the fixed service path. A change to that configuration after
     * construction does not affect an existing task.
     */
    private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/SubmitStoreTempInfoMap";
    private Context mContext;
    private ICallBack<ResCreateClaimDto> mCallback;
    private boolean mIsNoNetWork = false;
    private static final String ERRMSG = "该用户已存在";
    private ResCreateClaimDto mResult;

    public abstract ReqCreateClaimDto initRequest();


    public CreateClaimStoreInfoTast(Context android, ICallBack<ResCreateClaimDto> callback){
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
            String json = http.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(json, ResCreateClaimDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Unlike the sibling tasks, this passes on the exception's own message; if that
            // message is empty, fail later substitutes ERRMSG.
            throw new JHException(e.getMessage());
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (null != mCallback) {
            if (TextUtils.isEmpty(errorMessage)) {
                // ERRMSG here is the fallback for any failure without a message, not only the case
                // its text describes.
                errorMessage = ERRMSG;
            }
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
