/*
 * Fetches live-stream titles for the current app and reports the parsed ResLiveTitleInfos to an
 * ICallBack. There is no initRequest hook. doTask builds a JSON body that holds only the appId
 * from AppSystem, posts it to HttpUtils.getLiveTitleInfo() and stores the parsed reply in mResult.
 * success passes mResult on, and fail passes a message and whether the network was missing.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 直播标题
 *
 */
public abstract class GetLiveTitleInfoTask extends JHBaseTask{
    private Context mContext;
    private boolean mIsNoNetWork = false;
    private ResLiveTitleInfos mResult;
    private static final String ERRMSG="获取直播标题失败";
    private ICallBack<ResLiveTitleInfos> mCallback;

    public GetLiveTitleInfoTask(Context context, ICallBack<ResLiveTitleInfos> callback){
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
            // The body is a plain JSON object sent through toString, rather than a request DTO
            // passed through TextUtil.parseHttpVersionRequst.
            JsonObject jsonParam=new JsonObject();
            jsonParam.addProperty("appId", AppSystem.getInstance().getAppId());
            String address= HttpUtils.getLiveTitleInfo();
            String json = client.request(address, jsonParam.toString());
            mResult=GsonUtils.parseMessage(json,ResLiveTitleInfos.class);

        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only a missing web client is mapped to ERRMSG here.
            throw new JHException(ERRMSG);
        }
    }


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
        // Delivery is skipped silently when no callback was given.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

}
