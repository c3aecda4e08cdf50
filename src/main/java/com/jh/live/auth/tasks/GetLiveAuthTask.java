/*
 * Task that fetches live-permission data for a store's devices. doTask checks connectivity, passes
 * the subclass's initRequest() (store id and device ids) through TextUtil.parseHttpVersionRequst
 * to form the body, sends it to the device-permission URL from HttpUtils and keeps the whole
 * parsed ResLiveAuthDto. fail reports an error text and a no-network flag, and success hands the
 * stored result to the callback.
 */
package com.jh.live.auth.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.auth.dtos.request.ReqLiveAuthDto;
import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Description：获取设备直播权限的http请求task
 *
 */
public abstract class GetLiveAuthTask extends JHBaseTask {

    private static final String ERRMSG = "获取直播权限失败";
    private ICallBack<ResLiveAuthDto> mCallback;
    private ResLiveAuthDto mResult;
    private Context mContext;
    /**
     * Raised only by the connectivity check, so fail can report a no-network failure apart from
     * other errors.
     */
    private boolean mIsNoNetWork = false;

    /**
     * 构造
     *
     * @param context  上下文
     * @param callback callback
     */
    public GetLiveAuthTask(Context context, ICallBack<ResLiveAuthDto> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {

        //无网络
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String jsonStr = HttpUtils.getGetEquipsAuthDeparts();
            String realRequst = TextUtil.parseHttpVersionRequst(initRequest());
            String result = webClient.request(jsonStr, realRequst);
            ResLiveAuthDto resLiveAuthDto = GsonUtil.parseMessage(result, ResLiveAuthDto.class);
            // The whole reply is kept, envelope included, and passed to success() unchecked, so a
            // parse that yields null reaches the callback as null.
            mResult = resLiveAuthDto;
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }


    @Override
    public void fail(String err) {
        super.fail(err);
        if (mCallback != null) {
            String errMsg = TextUtils.isEmpty(err) ? ERRMSG : err;
            // A null or empty error text is replaced by ERRMSG, so the callback always gets a
            // non-empty message.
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
     * 请求dto
     *
     * @return req
     */
    public abstract ReqLiveAuthDto initRequest();
}
