/*
 * Fetches the authentication parameters that live pages requiring authentication need. doTask
 * checks connectivity, sends the subclass's ReqJHLiveAuthKeyDto through
 * TextUtil.parseHttpVersionRequst to HttpUtils.getJHLiveAuthKeyUrl() and parses the reply into
 * mResult. success relays mResult, and fail relays an error text and the offline flag to the
 * optional ICallBack.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取直播需要认证的页面认证参数 任务
 * 
 * @ClassName GetJHLiveAuthKeyTask
 *
 */
public abstract class GetJHLiveAuthKeyTask extends JHBaseTask {

    /**
     * ERRMSG serves as the text for an uninitialised web client and as the fallback for an empty
     * failure message.
     */
    private static final String ERRMSG = "获取直播地址失败";

    private ResJHLiveAuthKeyDto mResult;
    private ICallBack<ResJHLiveAuthKeyDto> mCallback;
    private Context mContext;
    private boolean mIsNoNetWork = false;

    public GetJHLiveAuthKeyTask(Context context,
            ICallBack<ResJHLiveAuthKeyDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            // initRequest is evaluated after the URL getter and before the request is sent.
            // Building the DTO in the subclass therefore happens on each doTask run.
            String response = httpClient.request(HttpUtils.getJHLiveAuthKeyUrl(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(response, ResJHLiveAuthKeyDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Subclasses supply the auth request DTO. It is not called when the network check fails.
     */
    public abstract ReqJHLiveAuthKeyDto initRequest();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                // null and "" both become ERRMSG, while a non-empty message passes through
                // unchanged.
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
