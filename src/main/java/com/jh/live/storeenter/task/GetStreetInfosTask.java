/*
 * Looks up street information for a district code supplied by the subclass and reports the parsed
 * ResStreetInfo through an ICallBack. doTask wraps the code in a JSON body under districtCode and
 * posts it to the address returned by HttpUtils.BusinessStreetInfo(), then stores the reply. fail
 * and success forward that stored reply or the error, together with the offline flag.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.entity.ResStreetInfo;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 根据区域code获取街道信息接口
 */
public abstract class GetStreetInfosTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<ResStreetInfo> mCallback;
    private ResStreetInfo mResult;
    /**
     * Set only when doTask finds no network, so fail can flag the offline case to the callback.
     */
    private boolean mIsNoNetWork =false;

    public static final String ERRMSG="获取街道信息失败";

    public GetStreetInfosTask(Context context, ICallBack<ResStreetInfo> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            JsonObject jso=new JsonObject();
            // If initRequest returns null, Gson's addProperty stores a JSON null for districtCode,
            // so a null code is still sent.
            String districtCode = initRequest();
            jso.addProperty("districtCode",districtCode);
            // The endpoint is taken from HttpUtils when the request is made, not from a field
            // fixed at construction.
            String result = client.request(HttpUtils.BusinessStreetInfo(), jso.toString());
            mResult = GsonUtils.parseMessage(result, ResStreetInfo.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // The uninitialised-context exception is reported as ERRMSG.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // TextUtils.isEmpty treats null and an empty string alike, so both fall back to
            // ERRMSG.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * Returns the district code that doTask sends; it is called once per run.
     */
    public abstract String initRequest();
}
