/*
 * Fetches a store's supplier list from the store service and hands the parsed AddSupplierListRes
 * to an ICallBack. doTask runs first and does the network work: it checks connectivity, sends the
 * serialized request through the shared ContextDTO web client, and keeps the parsed response in
 * mRes. success then passes mRes to the callback, while fail passes the error message together
 * with mIsNoNetWork, so both callbacks depend on state that doTask left behind.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.AddSupplierListReq;
import com.jh.live.storeenter.dto.resp.AddSupplierListRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 包名: com.jh.live.storeenter.task
 * 类名: AddSupplierListTask.class
 */
public class AddSupplierListTask extends JHBaseTask {

    private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getBusinessSupplierList";

    private Context mContext;
    /**
     * Set only when the connectivity check fails, so fail can tell a missing connection apart from
     * other errors such as an uninitialized web client.
     */
    private boolean mIsNoNetWork = false;
    private AddSupplierListReq mReq;

    private AddSupplierListRes mRes;
    private ICallBack<AddSupplierListRes> mCallback;

    public AddSupplierListTask(Context context, AddSupplierListReq req, ICallBack<AddSupplierListRes> callBack) {
        this.mContext = context;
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
            String resData = webClient.request(url, TextUtil.parseHttpVersionRequst(mReq));
            mRes = GsonUtils.parseMessage(resData, AddSupplierListRes.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // An uninitialized ContextDTO web client becomes a JHException with a fixed message,
            // and mIsNoNetWork stays false.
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
