/*
 * Obtains an EZive login token. doTask verifies the network, posts the subclass's initRequest
 * String to HttpUtils.getEziveToken() in the WWW data format and parses the reply into mResult.
 * success hands mResult to the callback, and fail hands over an error text together with the
 * mIsNoNetWork flag set during doTask.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResEZiveTokenDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 获取萤石登录令牌任务
 * 
 */
public abstract class GetEZiveTokenTask extends JHBaseTask {

    private static final String ERRMSG = "萤石登录失败";

    private ResEZiveTokenDto mResult;
    private ICallBack<ResEZiveTokenDto> mCallback;
    private Context mContext;
    private boolean mIsNoNetWork = false;

    public GetEZiveTokenTask(Context context, ICallBack<ResEZiveTokenDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            // The flag is set before throwing, so fail later reports the offline case as true
            // along with the network-unavailable resource string.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            httpClient.setDataFormat(JHHttpClient.DATAFORMAT.WWW);
            String response = httpClient.request(HttpUtils.getEziveToken(), initRequest());
            mResult = GsonUtils.parseMessage(response, ResEZiveTokenDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract String initRequest();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // TextUtils.isEmpty treats null and "" alike, so either falls back to ERRMSG and the
            // callback never receives an empty text.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
}
