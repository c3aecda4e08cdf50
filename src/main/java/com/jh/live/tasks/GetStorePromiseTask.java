/*
 * Fetches store promise data: doTask posts the request built by a subclass's initRequest to
 * HttpUtils.GetAllList() and parses the reply into mResult. success then passes mResult to the
 * callback, while fail sends a non-empty message and a no-network flag. Both fields are written in
 * doTask and read afterwards, so success and fail depend on doTask having run first.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGetStorePromiseSubDto;
import com.jh.live.tasks.dtos.results.ResGetStorePromiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 *@Description 获取门店承诺任务
 */
public abstract class GetStorePromiseTask extends JHBaseTask {


    private Context mContext;
    private ResGetStorePromiseDto mResult;
    private ICallBack<ResGetStorePromiseDto> mCallback;
    private static final String ERRMSG = "获取数据失败";
    /**
     * Set true only when doTask finds no network; any other failure leaves it false.
     */
    private boolean mIsNoNetWork = false;
    public GetStorePromiseTask(Context context, ICallBack<ResGetStorePromiseDto> callback){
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
            // One retry, plus 10 * 1000 for both the connect and read timeouts, is applied to the
            // client before the request is sent.
            webClient.setRetryTimes(1);
            webClient.setConnectTimeout(10 * 1000);
            webClient.setReadTimeout(10 * 1000);
            String response = webClient.request(HttpUtils.GetAllList(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = (ResGetStorePromiseDto) GsonUtils.parseMessage(
                    response, ResGetStorePromiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            // A null or empty msg falls back to ERRMSG, so the callback never receives a blank
            // message.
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
    public abstract ReqGetStorePromiseSubDto  initRequest();
}
