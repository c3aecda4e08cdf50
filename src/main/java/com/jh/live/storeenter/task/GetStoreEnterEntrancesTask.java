/*
 * Queries the list of cooperation types and returns the parsed GetStoreEnterEntrancesResp through
 * an ICallBack. The caller's request object is held from construction. doTask serialises and posts
 * it, storing the reply in mRes and the offline flag in mIsNoNetWork. success and fail read those
 * fields once doTask has finished, so each instance carries the state of a single request.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.GetStoreEnterEntrancesReq;
import com.jh.live.storeenter.dto.resp.GetStoreEnterEntrancesResp;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * profession:查询合作类型信息列表
 */
public class GetStoreEnterEntrancesTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<GetStoreEnterEntrancesResp> mCallback;
    /**
     * Resolved at construction by appending the cooperate-type path to the IuStoreAddress setting.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateTypeList";
    private GetStoreEnterEntrancesResp mRes;
    /**
     * Starts false and is set only when doTask detects no network.
     */
    private boolean mIsNoNetWork =false;
    /**
     * Serialised inside doTask, so its fields are read at run time rather than at construction.
     */
    private GetStoreEnterEntrancesReq mReq;

    public GetStoreEnterEntrancesTask(Context context, GetStoreEnterEntrancesReq req, ICallBack<GetStoreEnterEntrancesResp> callback) {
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
            // TextUtil.parseHttpVersionRequst produces the string body posted to url.
            String req = TextUtil.parseHttpVersionRequst(mReq);
            String result = client.request(url, req);
            mRes = GsonUtils.parseMessage(result, GetStoreEnterEntrancesResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only the uninitialised-context exception is translated here, into a fixed generic
            // message.
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        // super.success() runs before the callback, so the base class sees completion first.
        super.success();
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // No default text is substituted, so an empty message reaches the callback as is.
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }
}
