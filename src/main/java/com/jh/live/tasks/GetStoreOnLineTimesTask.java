/*
 * Queries a store's online duration and reports the parsed ResGetStoreOnLineTimesDto to an
 * ICallBack. doTask throws at once when there is no network. Otherwise it sets one retry and
 * connect and read timeouts of 10000 on the web client, posts the subclass's
 * ReqGetStoreOnLineTimesDto to HttpUtils.getStoreOnLineTimes() and keeps the parsed reply in
 * mResult. success hands mResult to the callback, and fail hands over a message and whether the
 * network was missing.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGetStoreOnLineTimesDto;
import com.jh.live.tasks.dtos.results.ResGetStoreOnLineTimesDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetStoreOnLineTimesTask extends JHBaseTask{
    private Context mContext;
    private boolean mIsNoNetWork = false;
    private ResGetStoreOnLineTimesDto mResult;
    private static final String ERRMSG="获取门店在线时长失败";
    private ICallBack<ResGetStoreOnLineTimesDto> mCallback;

    public GetStoreOnLineTimesTask(Context context, ICallBack<ResGetStoreOnLineTimesDto> callback){
        mContext=context;
        mCallback=callback;
    }
    @Override
    public void doTask() throws JHException {

        // The network is checked before the client is touched, so an offline device sets
        // mIsNoNetWork and skips the request.
        if(!NetStatus.hasNet(mContext)){
            mIsNoNetWork=true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client= ContextDTO.getWebClient();
            client.setRetryTimes(1);
            client.setConnectTimeout(10000);
            client.setReadTimeout(10000);
            String address = HttpUtils.getStoreOnLineTimes();
            String json = client.request(address, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult=GsonUtils.parseMessage(json,ResGetStoreOnLineTimesDto.class);

        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Rethrown so the failure leaves doTask as its declared JHException, with ERRMSG as
            // the text.
            throw new JHException(ERRMSG);
        }

    }

    public abstract ReqGetStoreOnLineTimesDto initRequest();

    @Override
    public void fail(String errMsg) {
        super.fail(errMsg);
        if (mCallback != null) {
            if (TextUtils.isEmpty(errMsg))
                errMsg = ERRMSG;
            // The flag lets the callback tell no-network failures apart from other errors.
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
