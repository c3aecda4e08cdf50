/*
 * Fetches a store QR code: doTask checks connectivity, posts the DTO from initRequest to the URL
 * from initRequestUrl, and parses the reply into dto, which success hands to the callback. fail
 * forwards a non-empty message and whether doTask stopped for lack of network. Both the URL and
 * the body come from the subclass, and no retry or timeout is set here.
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
import com.jh.live.tasks.dtos.results.StoreQRCodeDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * @Description 获取门店二维码任务
 */
public abstract class GetStoreQRCodeTask extends JHBaseTask {
    private static final String ERRMSG = "获取门店二维码失败";
    /**
     * Becomes true only in doTask's connectivity check and is read by fail.
     */
    private boolean mIsNoNetWork = false;

    private Context mContext;
    private ICallBack<StoreQRCodeDto> mCallback;

    private StoreQRCodeDto dto;

    public GetStoreQRCodeTask(Context storeQRCodeFragment, ICallBack<StoreQRCodeDto> mCallback) {
        this.mContext = storeQRCodeFragment;
        this.mCallback = mCallback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable_store));
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            String response = webClient.request(initRequestUrl(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            dto = (StoreQRCodeDto) GsonUtils.parseMessage(response, StoreQRCodeDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // A client that is not initialised turns into a JHException with ERRMSG.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // An empty or null msg is replaced by ERRMSG before it reaches the callback.
            if (TextUtils.isEmpty(msg)) {
                errMsg = ERRMSG;
            } else {
                errMsg = msg;
            }
            mCallback.fail(errMsg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(dto);
        }
    }

    /**
     * Called once per doTask run; its return value is the request address.
     */
    public abstract String initRequestUrl();

    /**
     * Called right after initRequestUrl in the same doTask run; its DTO becomes the request body.
     */
    public abstract ReqStoreQRcode initRequest();

}
