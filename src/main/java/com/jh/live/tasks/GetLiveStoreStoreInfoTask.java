/*
 * Loads one of three kinds of store detail, chosen by reqCode, and reports the parsed
 * ResReturnStoreDetailDto to an ICallBack. doTask checks the network, sets the client's retry and
 * timeouts, and picks the endpoint from reqCode. It then posts the subclass's
 * ReqCommonStoreParamDto there and stores the parsed reply in mResult. success and fail then
 * forward either the result or an error message with the no-network flag.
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
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取门店详情：reqCode 1 门头信息，2 证照信息，3 经营类型信息
 *
 */
public abstract class GetLiveStoreStoreInfoTask extends JHBaseTask {
    private Context mContext;
    private boolean mIsNoNetWork = false;
    private ResReturnStoreDetailDto mResult;
    private static final String ERRMSG="获取门店详情失败";
    private ICallBack<ResReturnStoreDetailDto> mCallback;
    /**
     * Selects the endpoint in doTask: 1 for storefront info, 2 for licence info and 3 for
     * operating type info, matching the class comment.
     */
    private int reqCode;

    public GetLiveStoreStoreInfoTask(Context context, ICallBack<ResReturnStoreDetailDto> callback,int reqCode){
        mContext=context;
        mCallback=callback;
        this.reqCode=reqCode;
    }
    @Override
    public void doTask() throws JHException {

        if(!NetStatus.hasNet(mContext)){
            mIsNoNetWork=true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client= ContextDTO.getWebClient();
            client.setRetryTimes(1);
            client.setConnectTimeout(10000);
            client.setReadTimeout(10000);
            // For any reqCode other than 1, 2 or 3, no branch matches and address keeps this
            // initial value, which is still passed to the request.
            String address="";
            if(1==reqCode){
                address = HttpUtils.getStoreStoreInfo();
            }else if(2==reqCode){
                address = HttpUtils.getStoreLicenceInfo();
            }else if(3==reqCode){
                address = HttpUtils.getStoreOperateTypeInfo();
            }
            String json = client.request(address, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult=GsonUtils.parseMessage(json,ResReturnStoreDetailDto.class);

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
            // A null or empty message falls back to ERRMSG before it reaches the callback.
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
