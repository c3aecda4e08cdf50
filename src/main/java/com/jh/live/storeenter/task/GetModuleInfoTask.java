/*
 * Fetches equipment module information for the running app and passes the parsed GetModuleInfoRes
 * to an ICallBack. doTask builds the body itself as a JSON object holding only the app id from
 * AppSystem, posts it, and parses the reply with GsonUtils.fromJson. The reply and the offline
 * flag are kept in fields. success and fail read those fields after doTask.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.resp.GetModuleInfoRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 获取模块信息
 */
public class GetModuleInfoTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<GetModuleInfoRes> mCallback;
    /**
     * Fixed at construction from the IuStoreAddress setting plus the equipment-module path.
     */
    private final String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.ReleaseSV.svc/GetEquipmentModuleInfo";
    private GetModuleInfoRes mRes;
    /**
     * Set only on the offline branch of doTask and passed to the callback by fail.
     */
    private boolean isNoNetWork =false;

    public GetModuleInfoTask(Context context, ICallBack<GetModuleInfoRes> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            isNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            JsonObject json = new JsonObject();
            // The app id is the only property sent; no other request data is needed by this
            // endpoint call.
            json.addProperty("appId", AppSystem.getInstance().getAppId());
            String s = webClient.request(url, json.toString());
            // Parsed with fromJson, whereas the other request tasks here use parseMessage.
            mRes = GsonUtils.fromJson(s, GetModuleInfoRes.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // The exception's own message is forwarded, which may be null, so the callback can
            // receive a null message.
            throw new JHException(e.getMessage());
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            mCallback.fail(errorMessage,isNoNetWork);
        }
    }

    @Override
    public void success() {
        super.success();
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }
}
