/*
 * Fetches a live-streaming device list for a ReqSheBeiLieBiaoDto built by a subclass and reports
 * the parsed ResSheBeiLieBiaoDto to an ICallBack. doTask throws a no-network exception when
 * offline. Otherwise it posts the serialized request to HttpUtils.getLiveSourcesNewUrl() and keeps
 * the parsed reply in mResult. success passes mResult to the callback, and fail passes a message
 * and the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 设备列表
 *
 */
public abstract class GetSheBeiLieBiaoTask extends JHBaseTask {
    private Context mContext;
    /**
     * Becomes true only when doTask finds no network, which lets callers tell connectivity
     * failures apart from other errors.
     */
    private boolean mIsNoNetWork = false;
    private ResSheBeiLieBiaoDto mResult;
    private static final String ERRMSG="获取直播设备列表失败";
    private ICallBack<ResSheBeiLieBiaoDto> mCallback;

    public GetSheBeiLieBiaoTask(Context context, ICallBack<ResSheBeiLieBiaoDto> callback){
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
            String address = HttpUtils.getLiveSourcesNewUrl();
            // This task sets no retry or timeout values on the client before sending.
            String json = client.request(address, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult=GsonUtils.parseMessage(json,ResSheBeiLieBiaoDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract ReqSheBeiLieBiaoDto initRequest();

    @Override
    public void fail(String errMsg) {
        super.fail(errMsg);
        if (mCallback != null) {
            // A null or empty message is replaced with ERRMSG.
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
