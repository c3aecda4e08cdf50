/*
 * Submits a new notice to the releaseConvey endpoint in the background and passes the parsed
 * SubmitNewlyNoticeRes or an error message to an ICallBack. doTask stores the response in mRes and
 * sets the no-network flag; success and fail later hand these to the callback after calling the
 * base class handlers.
 */
package com.jh.intelligentcommunicate.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.dto.request.SubmitNewlyNoticeReq;
import com.jh.intelligentcommunicate.dto.result.SubmitNewlyNoticeRes;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.intelligentcommunicate.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

public class NewlyNoticeTask extends JHBaseTask{
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private SubmitNewlyNoticeReq mReq;
    private SubmitNewlyNoticeRes mRes;
    private ICallBack<SubmitNewlyNoticeRes> mCallback;

    public NewlyNoticeTask(Context context, SubmitNewlyNoticeReq req, ICallBack<SubmitNewlyNoticeRes> callback) {
        mContext = context;
        mReq = req;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if(!NetStatus.hasNet(mContext)){
            mIsNoNetWork = true;
            // No network is reported with the app's network-unavailable string resource, and
            // mIsNoNetWork is marked so fail passes true.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            // The request DTO is wrapped under a requestDto key, so a serialised object {...} is
            // sent as {"requestDto":{...}}.
            String req = "{\"requestDto\":"+ GsonUtil.format(mReq)+"}";
            // Unlike CommonHttpTask, no retry count or timeouts are set here, so the client's
            // current settings apply.
            String reqResult = client.request(HttpUtils.releaseConvey(), TextUtil.parseHttpVersionRequst(req));
            mRes = GsonUtil.parseMessage(reqResult,SubmitNewlyNoticeRes.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        super.success();
        if(mCallback !=null){
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(mCallback !=null){
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }
}
