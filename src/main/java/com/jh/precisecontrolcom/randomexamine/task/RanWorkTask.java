/*
 * Runs one background request that publishes random-patrol tasks and passes the parsed RespRanTask
 * to an INetworkCallBack. doTask checks connectivity, builds the payload from the subclass's
 * initParams, sends it to the RelRanTaskList address and keeps the parsed reply in mResult.
 * success later forwards that field, so it only carries data once doTask has finished. fail
 * forwards the error text, using a fixed message when none is given.
 */
package com.jh.precisecontrolcom.randomexamine.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqRanTask;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanTask;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.utils.HttpUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * @description 随机发布任务
 */
public abstract class RanWorkTask extends JHBaseTask {
    private Context mContext;
    private INetworkCallBack<RespRanTask> iNetworkCallBack;
    private RespRanTask mResult;

    /**
     * The callback parameter is a raw type, so the compiler does not check that the caller's
     * callback really expects a RespRanTask.
     */
    public RanWorkTask(Context context, INetworkCallBack iNetworkCallBack) {
        mContext = context;
        this.iNetworkCallBack = iNetworkCallBack;
    }

    private static final String ERRMSG = "随机发布任务失败";

    @Override
    public void doTask() throws JHException {
        // With no network, the callback is told at once with the localized no-network text, and
        // the same text is thrown so doTask stops before any request is built.
        if (!NetStatus.hasNet(mContext)) {
            iNetworkCallBack.fail(mContext.getString(R.string.precise_non_network));
            throw new JHException(mContext.getString(R.string.precise_non_network));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            String result = httpClient.request(HttpUtils.requestRelRanTaskList(),
                    TextUtil.parseHttpVersionRequst_randomPatrol(initParams()));
            Log.e("wlj","RanWorkTask:" + result);
            mResult = GsonUtil.parseMessage(result, RespRanTask.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * 请求参数
     */
    public abstract ReqRanTask initParams();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (iNetworkCallBack != null) {
            // TextUtils.isEmpty is true for both null and an empty string, so either one is
            // replaced by ERRMSG before it reaches the callback.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            iNetworkCallBack.fail(errorMessage);
        }
    }

    @Override
    public void success() {
        if (iNetworkCallBack != null) {
            iNetworkCallBack.success(mResult);
        }
    }
}
