/*
 * Retrieves the list of steps for a cooperation process and reports the parsed
 * GetStoreEnterStepResp through an ICallBack. The request is supplied at construction. doTask
 * posts its serialised form and stores the reply in mRes, recording an offline failure in
 * mIsNoNetWork. success and fail forward those fields once doTask has completed.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.GetStoreEnterStepReq;
import com.jh.live.storeenter.dto.resp.GetStoreEnterStepResp;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 查询合作流程对应的步骤列表
 */
public class GetStoreEnterStepTask extends JHBaseTask {

    private Context mContext;
    private ICallBack<GetStoreEnterStepResp> mCallback;
    /**
     * Built at construction from the IuStoreAddress setting and the step-list path, and not
     * refreshed afterwards.
     */
    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress")
            + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateStepList";
    private GetStoreEnterStepResp mRes;
    /**
     * Set only on the offline branch; read only by fail.
     */
    private boolean mIsNoNetWork =false;
    /**
     * Read by reference in doTask, so the values sent are those present when the task runs.
     */
    private GetStoreEnterStepReq mReq;

    public GetStoreEnterStepTask(Context context, GetStoreEnterStepReq req, ICallBack<GetStoreEnterStepResp> callback) {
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
            // Serialisation goes through TextUtil.parseHttpVersionRequst, matching the other
            // DTO-based requests here.
            String req = TextUtil.parseHttpVersionRequst(mReq);
            String result = client.request(url, req);
            mRes = GsonUtils.parseMessage(result, GetStoreEnterStepResp.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // A fixed generic message stands in for the uninitialised-context exception.
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        super.success();
        // The callback gets mRes as left by parseMessage in doTask.
        if (mCallback != null) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // The message is not defaulted, so an empty string is passed on as is.
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }
}
