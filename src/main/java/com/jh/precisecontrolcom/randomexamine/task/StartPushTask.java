/*
 * Sends a request that changes the random-patrol push state and returns the parsed RespPushState
 * through an INetworkCallBack. doTask checks the network, serializes the subclass's initParams,
 * posts it to the UpdRanPushState address and stores the reply in mResult. success hands that
 * stored reply to the callback, so it depends on doTask having run first. fail reports the given
 * text, or ERRMSG when it is empty.
 */
package com.jh.precisecontrolcom.randomexamine.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqPushState;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushState;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.utils.HttpUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * @description 获取开启和关闭推流
 */
public abstract class StartPushTask extends JHBaseTask {
    private Context mContext;
    private INetworkCallBack<RespPushState> iNetworkCallBack;
    private RespPushState mResult;

    /**
     * Accepts a raw INetworkCallBack, so a callback built for another response type compiles
     * without warning here.
     */
    public StartPushTask(Context context, INetworkCallBack iNetworkCallBack) {
        mContext = context;
        this.iNetworkCallBack = iNetworkCallBack;
    }
    @Override
    public void doTask() throws JHException {
        // No network means the callback receives the no-network string directly and a JHException
        // with the same text ends doTask early.
        if (!NetStatus.hasNet(mContext)) {
            iNetworkCallBack.fail(mContext.getString(R.string.precise_non_network));
            throw new JHException(mContext.getString(R.string.precise_non_network));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            String result = httpClient.request(HttpUtils.requestUpdRanPushState(),
                    TextUtil.parseHttpVersionRequst_randomPatrol(initParams()));
            mResult = GsonUtil.parseMessage(result, RespPushState.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * 请求参数
     */
    public abstract ReqPushState initParams();
    /**
     * Declared after doTask but static, so it is already set whenever doTask or fail reads it.
     */
    private static final String ERRMSG = "开启推流失败";

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (iNetworkCallBack != null) {
            // Null or empty text falls back to ERRMSG, so the callback never receives a blank
            // message.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            iNetworkCallBack.fail(errorMessage);
        }
    }

    @Override
    public void success() {
        if (iNetworkCallBack != null) {
            iNetworkCallBack.success(mResult);
        }
    }
}
