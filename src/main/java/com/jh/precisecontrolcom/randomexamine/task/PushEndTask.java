/*
 * Posts the subclass-built request to the URL from HttpUtils.requestUpdRanPushEnd and parses the
 * reply as RespPushEnd. doTask does the offline check, the request and the parsing, and keeps the
 * result in mResult. success later hands that result to the INetworkCallBack, while fail passes a
 * message that falls back to ERRMSG when empty.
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
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqPushEnd;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushEnd;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.utils.HttpUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 结束 是否开启视频推流接口
 */
public abstract class PushEndTask extends JHBaseTask {

    /**
     * Default failure text, used both for an empty fail message and for the JHException raised on
     * UnInitiateException.
     */
    private static final String ERRMSG = "开启推流失败";
    private Context mContext;
    private INetworkCallBack<RespPushEnd> iNetworkCallBack;
    private RespPushEnd mResult;

    public PushEndTask(Context mContext, INetworkCallBack iNetworkCallBack) {
        this.mContext = mContext;
        this.iNetworkCallBack = iNetworkCallBack;
    }

    @Override
    public void doTask() throws JHException {
        // When offline, the callback is told directly and doTask stops by throwing, so no request
        // is sent.
        if(!NetStatus.hasNet(mContext)){
            iNetworkCallBack.fail(mContext.getString(R.string.precise_non_network));
            throw new JHException(mContext.getString(R.string.precise_non_network));
        }
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String strUrl = HttpUtils.requestUpdRanPushEnd();
            // initParams is called again on every doTask run, and the converted string is the
            // whole request body.
            String strParam = TextUtil.parseHttpVersionRequst_randomPatrol(initParams());
            String result = webClient.request(strUrl, strParam);

            mResult = GsonUtil.parseMessage(result, RespPushEnd.class);

        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(iNetworkCallBack != null){
            if(TextUtils.isEmpty(errorMessage)){
                errorMessage = ERRMSG;
            }
            iNetworkCallBack.fail(errorMessage);
        }
    }

    @Override
    public void success() {
        if(iNetworkCallBack != null){
            iNetworkCallBack.success(mResult);
        }
    }

    /**
     * Subclasses return the request object that doTask serializes.
     */
    public abstract ReqPushEnd initParams();
}
