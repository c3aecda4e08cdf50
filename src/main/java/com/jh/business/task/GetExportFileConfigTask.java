/*
 * Fetches the export file configuration and passes it to an ICallBack. doTask refuses to run
 * without a network, flagging mIsNoNetWork. Otherwise it sends the body from initRequest to
 * HttpUrl.getExportFileConfig and parses the reply into mResult. success hands mResult to the
 * callback; fail hands over the error with the network flag.
 */
package com.jh.business.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolStoreExportConfigFiles;
import com.jh.business.model.ReqPatrolStoreExportConfigFiles;
import com.jh.business.mvp.interfaces.ICallBack;
import com.jh.business.util.HttpUrl;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetExportFileConfigTask extends JHBaseTask {
    /**
     * Fallback message for an uninitialised web client and for an empty error reaching fail.
     */
    private static final String ERRMSG = "获取信息失败";

    private Context mContext;
    private ICallBack<PatrolStoreExportConfigFiles> mCallback;
    private PatrolStoreExportConfigFiles mResult;
    /**
     * Stays false unless the connectivity check fails; fail passes it on as the second callback
     * argument.
     */
    private boolean mIsNoNetWork = false;

    public GetExportFileConfigTask(Context context, ICallBack<PatrolStoreExportConfigFiles> callBack) {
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
            // The request body is built by the subclass at this moment, not in the constructor, so
            // it reflects the state when the task runs.
            String strJson = httpClient.request(HttpUrl.getExportFileConfig(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(strJson, PatrolStoreExportConfigFiles.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // The underlying exception is only printed; the callback sees ERRMSG.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String error) {
        super.fail(error);
        if (mCallback != null) {
            // Substituting ERRMSG keeps the callback message non-empty.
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
     * Concrete tasks supply the request body here; doTask calls it once per run.
     */
    public abstract ReqPatrolStoreExportConfigFiles initRequest();
}
