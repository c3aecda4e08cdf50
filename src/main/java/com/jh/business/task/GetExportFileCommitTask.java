/*
 * Sends one request that submits an export-file request and passes the parsed reply to an
 * ICallBack. doTask first checks connectivity. It then asks the subclass for the body through
 * initRequest, posts it to HttpUrl.getCommitExportFile and keeps the parsed
 * PatrolStoreExportCurrentFile in mResult. success and fail report to the callback afterwards, and
 * mIsNoNetWork tells fail whether the connectivity check caused the failure.
 */
package com.jh.business.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolStoreExportCurrentFile;
import com.jh.business.model.ReqPatrolStoreExportCurrentFile;
import com.jh.business.mvp.interfaces.ICallBack;
import com.jh.business.util.HttpUrl;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetExportFileCommitTask extends JHBaseTask {
    /**
     * Generic failure text, used when the web client is not initialised and when fail gets an
     * empty error.
     */
    private static final String ERRMSG = "获取信息失败";

    private Context mContext;
    private ICallBack<PatrolStoreExportCurrentFile> mCallback;
    private PatrolStoreExportCurrentFile mResult;
    /**
     * Set only by the connectivity check in doTask; fail reads it so the callback can tell a
     * missing network from other errors.
     */
    private boolean mIsNoNetWork = false;

    public GetExportFileCommitTask(Context context, ICallBack<PatrolStoreExportCurrentFile> callBack) {
        this.mContext = context;
        this.mCallback = callBack;
    }


    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            // initRequest is called afresh on every doTask run, and its result goes through
            // TextUtil before it is sent.
            String strJson = httpClient.request(HttpUrl.getCommitExportFile(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(strJson, PatrolStoreExportCurrentFile.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        if (mCallback != null) {
            // A null or empty error is replaced with ERRMSG, so the callback never gets a blank
            // message.
            if (TextUtils.isEmpty(error)) {
                error = ERRMSG;
            }
            mCallback.fail(error, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        super.success();
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * Implemented by each concrete task to build the body that doTask sends.
     */
    public abstract ReqPatrolStoreExportCurrentFile initRequest();
}
