/*
 * Posts an equipment attribute update to a fixed store-service endpoint and passes the parsed
 * ResNewStoreInfoDto to an ICallBack. The endpoint is assembled per instance from the configured
 * address; doTask checks the network, serialises the subclass's initRequest object, sends it and
 * keeps the reply. success hands over the stored reply, and fail hands over a message plus whether
 * connectivity was missing.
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
import com.jh.live.tasks.dtos.requests.ReqSubmitStoreUrl;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * @Description:提交url
 */

public abstract class SubmitStoreUrlTask extends JHBaseTask {
    /**
     * Evaluated at construction by joining the "IuStoreAddress" base with the layout service path
     * and the update method name, then reused for every doTask run.
     */
    private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/"
            + "updateEquipmentAttInfo";
    private ICallBack<ResNewStoreInfoDto> mCallback;
    private Context mContext;
    private ResNewStoreInfoDto mResult;
    /**
     * Lets the callback distinguish an offline failure from any other.
     */
    private boolean mIsNoNetWork = false;
    /**
     * Public fallback failure text, also used when the web client is not initialised.
     */
    public static final String ERRMSG = "上传失败";

    public SubmitStoreUrlTask(Context context, ICallBack<ResNewStoreInfoDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            // Stops before the request object is built, so initRequest is never called when
            // offline.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        JHHttpClient client = null;
        String response = "";
        try {
            client = ContextDTO.getWebClient();
            String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
            response = client.request(url, reqDto);
            // The reply shares its DTO type with the temporary-store-info task.
            mResult = GsonUtils.parseMessage(response, ResNewStoreInfoDto.class);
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
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }

    /**
     * Provides the data to upload; serialised into the request body inside doTask.
     */
    abstract public ReqSubmitStoreUrl initRequest();
}
