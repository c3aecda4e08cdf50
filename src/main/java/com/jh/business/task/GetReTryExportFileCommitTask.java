/*
 * Resubmits an existing export-file request and hands the parsed reply to an ICallBack. doTask
 * checks connectivity first, recording a failure in mIsNoNetWork. It then sends the body from
 * initRequest to HttpUrl.getReTryCommitExportFile and parses the reply into a
 * PatrolStoreExportReTryCurrentFile kept in mResult. The callback later gets either mResult
 * through success or the error and network flag through fail.
 */
package com.jh.business.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolStoreExportReTryCurrentFile;
import com.jh.business.model.ReqPatrolStoreReTryExportCurrentFile;
import com.jh.business.mvp.interfaces.ICallBack;
import com.jh.business.util.HttpUrl;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetReTryExportFileCommitTask extends JHBaseTask {
    /**
     * Generic message for a missing web client and for an empty error in fail.
     */
    private static final String ERRMSG = "获取信息失败";

    private Context mContext;
    private ICallBack<PatrolStoreExportReTryCurrentFile> mCallback;
    private PatrolStoreExportReTryCurrentFile mResult;
    /**
     * true only when doTask found no network; passed to the callback by fail.
     */
    private boolean mIsNoNetWork = false;

    public GetReTryExportFileCommitTask(Context context, ICallBack<PatrolStoreExportReTryCurrentFile> callBack) {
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
            // The subclass builds the body at send time; TextUtil converts it before the request.
            String strJson = httpClient.request(HttpUrl.getReTryCommitExportFile(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(strJson, PatrolStoreExportReTryCurrentFile.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only ERRMSG is passed on; the original exception is printed and dropped.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        if (mCallback != null) {
            // Keeps the callback message non-empty by falling back to ERRMSG.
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
     * Supplied by concrete tasks; called once each time doTask runs.
     */
    public abstract ReqPatrolStoreReTryExportCurrentFile initRequest();
}
