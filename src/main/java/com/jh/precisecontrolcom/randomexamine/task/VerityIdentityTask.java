/*
 * Performs an identity-verification request and delivers the parsed RespVerityIdentity to an
 * INetworkCallBack. doTask first confirms a network is present, then takes the request object from
 * the subclass's initParams, sends it to the AuthIdentity address and keeps the parsed answer in
 * mResult. success passes mResult on, which is only filled after doTask completes. fail passes the
 * error on, substituting ERRMSG when the text is empty.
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
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqVerityIdentity;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespVerityIdentity;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.utils.HttpUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 身份验证
 */
public abstract class VerityIdentityTask extends JHBaseTask {
    private Context mContext;
    private INetworkCallBack<RespVerityIdentity> iNetworkCallBack;
    private RespVerityIdentity mResult;

    /**
     * The raw callback type means the compiler will not check that the callback matches
     * RespVerityIdentity.
     */
    public VerityIdentityTask(Context context, INetworkCallBack iNetworkCallBack) {
        mContext = context;
        this.iNetworkCallBack = iNetworkCallBack;
    }

    private static final String ERRMSG = "身份验证失败";
    @Override
    public void doTask() throws JHException {
        // When offline, the callback gets the no-network string straight away and the thrown
        // JHException keeps the request from being sent.
        if (!NetStatus.hasNet(mContext)) {
            iNetworkCallBack.fail(mContext.getString(R.string.precise_non_network));
            throw new JHException(mContext.getString(R.string.precise_non_network));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            String result = httpClient.request(HttpUtils.requestAuthIdentity(),
                    TextUtil.parseHttpVersionRequst_randomPatrol(initParams()));
            mResult = GsonUtil.parseMessage(result, RespVerityIdentity.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * 请求参数
     */
    public abstract ReqVerityIdentity initParams();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (iNetworkCallBack != null) {
            // Both null and an empty string count as empty here, so the callback always gets
            // readable text.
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
