/*
 * Submits temporary store information to a fixed store-service endpoint and returns the parsed
 * ResNewStoreInfoDto through an ICallBack. The URL is built once per instance from the configured
 * address; doTask checks connectivity, serialises initRequest's object, posts it and stores the
 * reply. success forwards that reply, and fail forwards a message and the offline flag.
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
import com.jh.live.tasks.dtos.requests.ReqSubmitStoreTempInfoDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * @Description: 提交门店临时信息
 */

public abstract class SubmitStoreTemoInfoTask extends JHBaseTask {
    /**
     * Built when the task is constructed, by appending the service path and method name to the
     * configured "IuStoreAddress" base; a config change after construction does not affect this
     * instance.
     */
    private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/"
            + "SubmitStoreTempInfoTwo";
    private ICallBack<ResNewStoreInfoDto> mCallback;
    private Context mContext;
    private ResNewStoreInfoDto mResult;
    /**
     * True only after the offline branch of doTask has run.
     */
    private boolean mIsNoNetWork = false;
    /**
     * This fixed text is what the callback receives whenever the failure message is empty and when
     * the client is not initialised.
     */
    private static final String ERRMSG = "该用户已存在";

    public SubmitStoreTemoInfoTask(Context context, ICallBack<ResNewStoreInfoDto> callback) {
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
            // Unlike the subclass-URL tasks, the address comes from the url field, so only the
            // body varies between subclasses.
            client = ContextDTO.getWebClient();
            String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
            response = client.request(url, reqDto);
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
                // A null or empty message is swapped for ERRMSG, so the callback always gets
                // non-empty text.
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
     * Supplies the temporary store data; called once per doTask after the network check.
     */
    abstract public ReqSubmitStoreTempInfoDto initRequest();
}
