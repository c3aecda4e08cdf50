/*
 * Queries team admin info: doTask checks the network, posts the subclass request to
 * HttpUtils.getTeamAdminUrl(), and keeps the ResTeamAdminInfo returned by GsonUtils.parseMessage,
 * which success hands to the callback. fail gives the callback a message and a flag that is set
 * only when doTask found no network.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqTeamAdminDto;
import com.jh.live.tasks.dtos.results.ResTeamAdminInfo;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 *@Description 获取主播所在的管理团队信息
 */
public abstract class IdentityTeamAdminTask extends JHBaseTask{
    private Context mContext;
    private ResTeamAdminInfo mResult;
    private ICallBack<ResTeamAdminInfo> mCallback;
    private static final String ERRMSG = "";
    /**
     * Read by fail after doTask; true means the failure came from the connectivity check.
     */
    private boolean mIsNoNetWork = false;
    public IdentityTeamAdminTask(Context context, ICallBack<ResTeamAdminInfo> callback){
        mContext = context;
        mCallback = callback;
    }
    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(
                    mContext.getString(R.string.errcode_network_unavailable));
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            String response = webClient.request(
                    HttpUtils.getTeamAdminUrl(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            // Assigned without a cast, so the declared return type of parseMessage is assignable
            // to ResTeamAdminInfo here.
            mResult = GsonUtils.parseMessage(response, ResTeamAdminInfo.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // UnInitiateException is the only exception converted here; it becomes a JHException
            // with ERRMSG.
            throw new JHException(ERRMSG);
        }
    }
    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // A null or empty msg is replaced by ERRMSG; otherwise msg goes through unchanged.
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
           mCallback.success(mResult);
        }
    }
    /**
     * Subclasses build the request; it is called inside doTask after the network check.
     */
    public abstract ReqTeamAdminDto initRequest();
}
