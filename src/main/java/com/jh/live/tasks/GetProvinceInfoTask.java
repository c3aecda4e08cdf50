/*
 * Retrieves the province list and reports the parsed ResDistrictInfoDto to an ICallBack. doTask
 * checks the network, sends a JSON body with a fixed Code value to HttpUtils.getProvinceInfo() and
 * keeps the parsed reply in mResult. success hands the result to the callback, and fail hands over
 * a message with the no-network flag. The class is declared abstract but declares no abstract
 * method.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 获取省列表
 *
 */
public abstract class GetProvinceInfoTask extends JHBaseTask {

    private Context mContext;
    private boolean mIsNoNetWork = false;
    private ResDistrictInfoDto mResult;
    private static final String ERRMSG="获取省列表失败";
    private ICallBack<ResDistrictInfoDto> mCallback;

    public GetProvinceInfoTask(Context context, ICallBack<ResDistrictInfoDto> callback){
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
            JsonObject jsonParam=new JsonObject();
            // The code is a constant with no subclass hook, so every run sends the same request
            // body.
            jsonParam.addProperty("Code", "0-000000");
            String address= HttpUtils.getProvinceInfo();
            String json = client.request(address, jsonParam.toString());
            mResult=GsonUtils.parseMessage(json,ResDistrictInfoDto.class);

        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }

    }


    @Override
    public void fail(String errMsg) {
        super.fail(errMsg);
        if (mCallback != null) {
            // ERRMSG fills in when the incoming message is null or empty.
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
