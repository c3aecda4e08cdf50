/*
 * Sends a caller-supplied GetLiveListReq to the cooperate-live-info endpoint and reports the
 * parsed AddLiveListRes through an ICallBack. The request object is fixed at construction. doTask
 * serialises and posts it, storing the reply in mRes and the offline state in mIsNoNetWork.
 * success and fail read those fields afterwards.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.GetLiveListReq;
import com.jh.live.storeenter.dto.resp.AddLiveListRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取现场直播直播视频  直播图片等信息
 */
public class GetLiveListTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<AddLiveListRes> mCallback;
    /**
     * Evaluated once per instance at construction, from the IuStoreAddress setting followed by the
     * service path.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateLiveInfoOne";
    private AddLiveListRes mRes;
    /**
     * Becomes true only when doTask finds no network; fail reports it alongside the message.
     */
    private boolean mIsNoNetWork =false;
    /**
     * Kept by reference and serialised only when doTask runs, so edits made to the object before
     * then are sent.
     */
    private GetLiveListReq req;

    public GetLiveListTask(Context context, GetLiveListReq req, ICallBack<AddLiveListRes> callback) {
        mContext = context;
        this.req = req;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            // The local req shadows this field, which is why the field is reached through
            // this.req.
            String req = TextUtil.parseHttpVersionRequst(this.req);
            String result = client.request(url, req);
            mRes = GsonUtils.parseMessage(result, AddLiveListRes.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // The uninitialised-context failure is reported with a fixed generic message rather
            // than the exception's text.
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
            // errorMessage is forwarded as received, with no default substituted when it is empty.
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }
}
