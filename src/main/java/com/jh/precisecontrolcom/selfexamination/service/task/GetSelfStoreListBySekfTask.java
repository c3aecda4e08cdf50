/*
 * Fetches the enterprise list for self-check staff from the endpoint given by
 * TaskUrlManagerContants.GetStoreListBySekfTask() and hands the parsed TMStoreListBySekfDto to an
 * IInspectPatrolCallBack. doTask posts the body built by the subclass's initRequest and keeps the
 * parsed reply in mResult. success delivers that value, and fail passes the error text on after
 * the base class handles it.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMStoreListBySekfDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 获取企业---自查人员企业信息
 */
public abstract class GetSelfStoreListBySekfTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private TMStoreListBySekfDto mResult;
    private IInspectPatrolCallBack<TMStoreListBySekfDto> mCallback;
    private String requestUrl = "";

    public GetSelfStoreListBySekfTask(Context context, IInspectPatrolCallBack<TMStoreListBySekfDto> callback, String url) {
        mContext = context;
        mCallback = callback;
        requestUrl = url;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // Without a network the user gets a short toast built from the application context.
            // The JHException then stops the task before any request.
            BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = client.request(TaskUrlManagerContants.GetStoreListBySekfTask(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, TMStoreListBySekfDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Subclasses return the request body; it is built freshly each time doTask runs.
     */
    public abstract String initRequest();

    @Override
    public void success() {
        // The callback receives mResult as parsed, which is null until a doTask run has reached
        // the parse step.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    @Override
    public void fail(String exceptionMessage) {
        super.fail(exceptionMessage);
        if (mCallback != null) {
            mCallback.fail(exceptionMessage);
        }
    }
}
