/*
 * Fetches the merchants that have moved in, or are moving in, under a rental merchant and reports
 * the parsed ResBusinessReplyLists through an ICallBack. The caller passes the request at
 * construction. doTask serialises and posts it, then stores the reply in mRes and the offline
 * state in mIsNoNetWork. success and fail forward those fields afterwards.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.GetReplyStoresReq;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 根据招租商家获取 已进驻和正在进驻的商家
 */
public class GetReplyStoresTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<ResBusinessReplyLists> mCallback;
    /**
     * Built once at construction from the IuStoreAddress setting and the business-enter query
     * path.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCooperBusReplyLists";
    private ResBusinessReplyLists mRes;
    /**
     * Only the no-network branch sets this flag, and fail is the only reader.
     */
    private boolean mIsNoNetWork =false;
    /**
     * Kept by reference and serialised when doTask runs, not when the task is created.
     */
    private GetReplyStoresReq mReq;

    public GetReplyStoresTask(Context context, GetReplyStoresReq req, ICallBack<ResBusinessReplyLists> callback) {
        mContext = context;
        mReq = req;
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
            // The local req string holds the serialised body, leaving the mReq field untouched.
            String req = TextUtil.parseHttpVersionRequst(mReq);
            String result = client.request(url, req);
            mRes = GsonUtils.parseMessage(result, ResBusinessReplyLists.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // A fixed generic message replaces the uninitialised-context exception.
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        // The base class is notified before the callback receives mRes.
        super.success();
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // The message is passed through unchanged, even when empty.
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }
}
