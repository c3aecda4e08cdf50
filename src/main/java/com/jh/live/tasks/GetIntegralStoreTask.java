/*
 * Queries stores that take points, using a request object supplied at construction instead of an
 * abstract initRequest. doTask checks the network, wraps the serialised request, posts it to a
 * fixed service path and parses the reply into mRes. success and fail then report to the optional
 * callback.
 */
package com.jh.live.tasks;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.GetIntegralStoreReq;
import com.jh.live.tasks.dtos.results.GetIntegralStoreResp;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class GetIntegralStoreTask extends JHBaseTask {

    /**
     * The service address is built once, when the instance is created, from
     * HttpUtils.getIuStoreAddress() plus a fixed path.
     */
    private String                            url = HttpUtils.getIuStoreAddress() + "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/getStoreIntergralRestaurantList";
    private boolean                           mIsNoNetWork = false;
    private Context                           mContext;
    private GetIntegralStoreReq               mReq;
    private GetIntegralStoreResp              mRes;
    private ICallBack<GetIntegralStoreResp> mCallback;

    public GetIntegralStoreTask(Context context, GetIntegralStoreReq req, ICallBack<GetIntegralStoreResp> callback) {
        this.mContext = context;
        this.mReq = req;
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
            // The request is wrapped under a requestDto key. For example, if GsonUtil.format(mReq)
            // yields {"id":1}, the body becomes {"requestDto":{"id":1}} before
            // parseHttpVersionRequst is applied.
            String req = "{\"requestDto\":" + GsonUtil.format(mReq) + "}";
            req = TextUtil.parseHttpVersionRequst(req);
            String response = httpClient.request(url, req);
            mRes = GsonUtils.parseMessage(response, GetIntegralStoreResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Unlike the other tasks, this path throws a fixed text instead of a per-class ERRMSG.
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        super.success();
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // The callback always receives this fixed text, whatever errorMessage was, including
            // the network-unavailable message. Only the flag distinguishes the offline case.
            mCallback.fail("请求失败", mIsNoNetWork);
        }
    }

}
