/*
 * Sends one store exposure state request, built by a subclass, and passes the parsed reply or an
 * error message to an ICallBack. doTask checks connectivity first, then posts the serialized
 * request and stores the parsed IntegralBaseResp in mResult. The base task later calls success or
 * fail, which read mResult and mIsNoNetWork, so a subclass only has to supply initRequest.
 */
package com.jh.supervisecom.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.SubmitStoreLetterReq;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;
import com.jh.util.GsonUtil;

/**
 * 提交门店曝光状态
 */
public abstract class SubmitStoreLetterTask extends JHBaseTask {

    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/submitExposureState";  //曝光状态提交接口
    private IntegralBaseResp mResult; // 请求返回结果
    /**
     * Set only when doTask finds no network, so fail can tell the callback whether the error came
     * from lost connectivity.
     */
    private boolean mIsNoNetWork = false;
    public static final String ERRMSG = "数据异常";

    private ICallBack<IntegralBaseResp> mCallback;
    private Context mContext;

    public SubmitStoreLetterTask(Context context,ICallBack<IntegralBaseResp> callback){
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // The no-network check runs before any request is built, so initRequest is not called when
        // offline.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        } else {
            try {

                JHHttpClient client = ContextDTO.getWebClient();
                String response = client.request(url, TextUtil.parseHttpVersionRequst(initRequest()));
                mResult = GsonUtil.parseMessage(response, IntegralBaseResp.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                throw new JHException(ERRMSG);
            }
        }
    }

    /**
     * 构建请求
     * @return
     */
    public abstract SubmitStoreLetterReq initRequest();

    @Override
    public void fail(String errorMsg) {
        super.fail(errorMsg);
        if (mCallback != null) {
            // An empty message is swapped for ERRMSG, so the callback never receives empty text.
            if(TextUtils.isEmpty(errorMsg)) {
                errorMsg = ERRMSG;
            }
            mCallback.fail(errorMsg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            // Passes on mResult exactly as doTask parsed it, without checking its content.
            mCallback.success(mResult);
        }
    }
}
