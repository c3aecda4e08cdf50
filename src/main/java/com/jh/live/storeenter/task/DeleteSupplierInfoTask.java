/*
 * Deletes a supplier record through one of two service endpoints and reports the parsed
 * ReqResultBase to an ICallBack. Each constructor stores one request object plus the isNew flag.
 * doTask picks the new or old endpoint from isNew, serializes the matching request, and parses the
 * reply into mRes, which success forwards. fail forwards the message with mIsNoNetWork, which is
 * set only when the connectivity check fails.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.req.DeleteOldSupplierReq;
import com.jh.live.storeenter.dto.req.DeleteSupplierInfoReq;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 包名: com.jh.live.storeenter.task
 * 类名: DeleteSupplierInfoTask.class
 */
public class DeleteSupplierInfoTask extends JHBaseTask {

    private String newUrl = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/deleteBusinessSupInfo";
    private String oldUrl = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/deleteBusinessOldSupInfo";

    /**
     * Chooses the endpoint in doTask: true sends mReq to newUrl, and false sends oldReq to oldUrl.
     */
    private boolean isNew;

    private Context mContext;
    private boolean mIsNoNetWork = false;
    private DeleteSupplierInfoReq mReq;
    private DeleteOldSupplierReq oldReq;

    private ReqResultBase mRes;
    private ICallBack<ReqResultBase> mCallback;

    /**
     * Fills only oldReq and leaves mReq unset, so callers pair this constructor with isNew false,
     * the only branch in doTask that reads oldReq.
     */
    public DeleteSupplierInfoTask(Context context, DeleteOldSupplierReq oldReq, boolean isNew, ICallBack<ReqResultBase> callBack) {
        this.mContext = context;
        this.isNew = isNew;
        this.oldReq = oldReq;
        this.mCallback = callBack;
    }

    /**
     * Counterpart that fills only mReq; it pairs with isNew true, because doTask reads mReq only
     * on that branch.
     */
    public DeleteSupplierInfoTask(Context context, DeleteSupplierInfoReq req, boolean isNew, ICallBack<ReqResultBase> callBack) {
        this.mContext = context;
        this.isNew = isNew;
        this.mReq = req;
        this.mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {

        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            String noNetError = mContext.getString(R.string.errcode_network_unavailable);
            throw new JHException(noNetError);
        }

        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String resData;
            if (isNew) {
                resData = webClient.request(newUrl, TextUtil.parseHttpVersionRequst(mReq));
            } else {
                resData = webClient.request(oldUrl, TextUtil.parseHttpVersionRequst(oldReq));
            }
            // Both endpoints share the ReqResultBase response type, so parsing is the same on
            // either branch.
            mRes = GsonUtils.parseMessage(resData, ReqResultBase.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException("请求异常");
        }
    }

    @Override
    public void success() {
        super.success();

        if (null != mCallback) {
            mCallback.success(mRes);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);

        if (null != mCallback) {
            mCallback.fail(errorMessage, mIsNoNetWork);
        }
    }
}
