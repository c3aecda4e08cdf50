/*
 * Looks up the devices bound to a store from a ReqStoreQRcode built by a subclass and reports the
 * parsed ResStoreBindingDto to an ICallBack. doTask checks the network, posts the serialized
 * request to HttpUtils.getStoreBindingTitle() and stores the parsed reply in mResult. success
 * delivers the result, and fail delivers a message plus the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreQRcode;
import com.jh.live.tasks.dtos.results.ResStoreBindingDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 门店绑定的设备
 *
 */
public abstract class GetStoreBindingTask extends JHBaseTask {
    private Context mContext;
    private boolean mIsNoNetWork = false;
    private ResStoreBindingDto mResult;
    /**
     * Used as the text for an uninitialized web client and as the fallback when fail receives an
     * empty message, so both cases read as a store with no bound devices.
     */
    private static final String ERRMSG="该门店没有绑定的设备";
    private ICallBack<ResStoreBindingDto> mCallback;

    public GetStoreBindingTask(Context context, ICallBack<ResStoreBindingDto> callback){
        mContext=context;
        mCallback=callback;
    }
    @Override
    public void doTask() throws JHException {
        if(!NetStatus.hasNet(mContext)){
            mIsNoNetWork=true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client= ContextDTO.getWebClient();
            String address = HttpUtils.getStoreBindingTitle();
            String json = client.request(address, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult=GsonUtils.parseMessage(json,ResStoreBindingDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Supplies the request body on each doTask run.
     */
    public abstract ReqStoreQRcode initRequest();

    @Override
    public void fail(String errMsg) {
        super.fail(errMsg);
        if (mCallback != null) {
            if (TextUtils.isEmpty(errMsg))
                errMsg = ERRMSG;
            mCallback.fail(errMsg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

}
