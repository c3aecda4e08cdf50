/*
 * Retrieves the export history list and delivers it to an ICallBack. doTask stops early with a
 * network-unavailable message when there is no connection, setting mIsNoNetWork. Otherwise it
 * posts the subclass-built request to HttpUrl.getExportFileHistory and stores the parsed
 * PatrolStoreExportHistoryFiles in mResult. success forwards that result, and fail forwards the
 * error text together with the network flag.
 */
package com.jh.business.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.model.ReqPatrolStoreExportHistoryFiles;
import com.jh.business.mvp.interfaces.ICallBack;
import com.jh.business.util.HttpUrl;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetExportFileHistoryTask extends JHBaseTask {
    /**
     * Message used when the web client cannot be obtained or the error passed to fail is empty.
     */
    private static final String ERRMSG = "获取信息失败";

    private Context mContext;
    private ICallBack<PatrolStoreExportHistoryFiles> mCallback;
    private PatrolStoreExportHistoryFiles mResult;
    /**
     * Written only by doTask's connectivity check and read only by fail.
     */
    private boolean mIsNoNetWork = false;

    public GetExportFileHistoryTask(Context context, ICallBack<PatrolStoreExportHistoryFiles> callBack) {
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
            // initRequest is invoked here, once per run, and TextUtil turns its result into the
            // text that is sent.
            String strJson = httpClient.request(HttpUrl.getExportFileHistory(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(strJson, PatrolStoreExportHistoryFiles.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // The cause is printed and replaced by the generic ERRMSG.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        if (mCallback != null) {
            // An empty error becomes ERRMSG before it reaches the callback.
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
     * Each subclass builds the history request body here.
     */
    public abstract ReqPatrolStoreExportHistoryFiles initRequest();
}
