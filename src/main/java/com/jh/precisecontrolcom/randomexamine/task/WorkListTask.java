/*
 * Fetches the random-check task list and gives the parsed RespWorkList to an INetworkCallBack.
 * doTask stops early when there is no network; otherwise it sends the subclass's initParams to the
 * GetRanTaskList address and stores the parsed reply in mResult. success forwards that field, so
 * it is null unless doTask has completed. fail forwards the error text, or ERRMSG when that text
 * is empty.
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
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqWorkList;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.utils.HttpUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * @description 随机查岗任务列表
 */
public abstract class WorkListTask extends JHBaseTask {

    private Context mContext;
    private INetworkCallBack<RespWorkList> iNetworkCallBack;
    private RespWorkList mResult;

    /**
     * Takes a raw INetworkCallBack, so its type argument is not checked against RespWorkList.
     */
    public WorkListTask(Context context, INetworkCallBack iNetworkCallBack) {
        mContext = context;
        this.iNetworkCallBack = iNetworkCallBack;
    }

    private static final String ERRMSG = "获取任务列表失败";
    @Override
    public void doTask() throws JHException {
        // No connection sends the no-network text to the callback and throws the same text, so no
        // request is attempted.
        if (!NetStatus.hasNet(mContext)) {
            iNetworkCallBack.fail(mContext.getString(R.string.precise_non_network));
            throw new JHException(mContext.getString(R.string.precise_non_network));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            String result = httpClient.request(HttpUtils.requestRanTaskList(), TextUtil.parseHttpVersionRequst_randomPatrol(initParams()));
            // Writes the whole raw response to the error log on every call, before it is parsed.
            Log.e("wlj","result:" + result);
            mResult = GsonUtil.parseMessage(result, RespWorkList.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract ReqWorkList initParams();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (iNetworkCallBack != null) {
            // An empty or null message is replaced by ERRMSG before the callback sees it.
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
