/*
 * Requests a store's quantization level information and passes the parsed ResPatrolBackBaseDto to
 * an ICallBack. doTask throws at once when there is no network. Otherwise it tunes the web client,
 * posts the subclass's ReqCommonStoreParamDto to HttpUtils.GetQuantizationMethod() and parses the
 * reply into mResult, which success then delivers. fail delivers a message plus the no-network
 * flag instead.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqCommonStoreParamDto;
import com.jh.live.tasks.dtos.results.ResPatrolBackBaseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取门店量化等级信息
 *
 */
public abstract class GetLiveStoreQualityLvInfoTask extends JHBaseTask{
    private Context mContext;
    /**
     * True only after the connectivity check in doTask fails, and fail passes it along unchanged.
     */
    private boolean mIsNoNetWork = false;
    private ResPatrolBackBaseDto mResult;
    private static final String ERRMSG="获取门店详情失败";
    private ICallBack<ResPatrolBackBaseDto> mCallback;

    public GetLiveStoreQualityLvInfoTask(Context context, ICallBack<ResPatrolBackBaseDto> callback){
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
            // One retry and a value of 10000 for both the connect and read timeouts are applied to
            // the client from ContextDTO.getWebClient before the request is sent.
            client.setRetryTimes(1);
            client.setConnectTimeout(10000);
            client.setReadTimeout(10000);
            String address = HttpUtils.GetQuantizationMethod();
            String json = client.request(address, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult=GsonUtils.parseMessage(json,ResPatrolBackBaseDto.class);

        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }

    }

    public abstract ReqCommonStoreParamDto initRequest();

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
        if (mCallback != null) {
            // mResult is written only by doTask, so it is null if success runs without a completed
            // doTask.
            mCallback.success(mResult);
        }
    }

}
