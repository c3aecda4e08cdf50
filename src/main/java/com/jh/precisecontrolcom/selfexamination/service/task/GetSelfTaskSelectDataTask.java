/*
 * Queries current and history patrol tasks through the endpoint given by
 * TaskUrlManagerContants.selfGetTaskSelect() and hands the parsed TMSelfTaskSelectDto to an
 * IInspectPatrolCallBack. The subclass's initRequest supplies the body, which lets one task class
 * serve different queries. doTask sends the request and stores the reply in mResult. success and
 * fail then report to the callback.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMSelfTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 获取巡查我的任务查询、历史任务查询数据
 */

public abstract class GetSelfTaskSelectDataTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private TMSelfTaskSelectDto mResult;
    private IInspectPatrolCallBack<TMSelfTaskSelectDto> mCallback;
    private String requestUrl = "";

    public GetSelfTaskSelectDataTask(Context context, IInspectPatrolCallBack<TMSelfTaskSelectDto> callback, String url) {
        mContext = context;
        mCallback = callback;
        requestUrl = url;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // No network means a short toast on the application context followed by a JHException,
            // so no request is attempted.
            BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = client.request(TaskUrlManagerContants.selfGetTaskSelect(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, TMSelfTaskSelectDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Returns the request body for this query; its content decides which task set the service
     * returns.
     */
    public abstract String initRequest();

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    @Override
    public void fail(String exceptionMessage) {
        // The base fail runs first, and then the callback, if set, receives the same message.
        super.fail(exceptionMessage);
        if (mCallback != null) {
            mCallback.fail(exceptionMessage);
        }
    }
}
