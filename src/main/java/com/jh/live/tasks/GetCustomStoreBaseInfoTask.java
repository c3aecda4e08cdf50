/*
 * Fetches a store's base information by posting a request passed in at construction to a fixed
 * store-service endpoint and parsing the reply into a GetCustomStoreRes. Unlike the abstract
 * request tasks, this class is concrete and takes its request object directly. It calls the base
 * success before notifying the callback, and it forwards fail messages unchanged with no fallback
 * text. The framework is expected to run doTask first so that mRes and the offline flag are set
 * before success or fail.
 */
package com.jh.live.tasks;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreQRcode;
import com.jh.live.tasks.dtos.results.GetCustomStoreRes;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 业务描述：获取门店的基本信息
 */
public class GetCustomStoreBaseInfoTask extends JHBaseTask {

    private Context mContext;
    /**
     * Computed once per instance at construction from the address configured under the
     * IuStoreAddress key plus a fixed service path, so that configuration must already be loaded
     * when the task is created.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") +
            "Pelmedor.AMP.Store.SV.StoreSV.svc/getStoreBaseInfoById";
    private ICallBack<GetCustomStoreRes> mCallback;
    private GetCustomStoreRes mRes;
    /**
     * Set only when the connectivity check fails and passed to the callback with the error
     * message.
     */
    private boolean mIsNoNetWork = false;
    /**
     * The same request object is sent on every run of doTask, so changes made to it after
     * construction are included in later runs.
     */
    private ReqStoreQRcode mReq;

    public GetCustomStoreBaseInfoTask(Context context, ReqStoreQRcode req, ICallBack<GetCustomStoreRes> callback) {

        this.mContext = context;
        this.mReq = req;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // Fails before any request on an offline device, with the general network-unavailable
        // message.
        if(!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        String string;
        try {
            JHHttpClient jhHttpClient = ContextDTO.getWebClient();
            String requst = TextUtil.parseHttpVersionRequst(mReq);
            string = jhHttpClient.request(url, requst);
            mRes = GsonUtils.parseMessage(string, GetCustomStoreRes.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        // The base implementation runs before the callback, unlike the sibling tasks, whose
        // success does not call super.
        super.success();
        if(mCallback != null) mCallback.success(mRes);
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        // The message goes to the callback as received, so a null or empty errorMessage reaches
        // the listener unchanged.
        if(mCallback != null) mCallback.fail(errorMessage, mIsNoNetWork);
    }
}
