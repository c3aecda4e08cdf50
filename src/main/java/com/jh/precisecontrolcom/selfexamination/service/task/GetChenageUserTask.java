/*
 * Posts a subclass-built request to the endpoint given by TaskUrlManagerContants.ChengeUser() and
 * passes the parsed PatrolCreateReformDto to an IInspectPatrolCallBack. doTask runs the request
 * and leaves the result in mResult. success hands mResult over unchanged, and fail forwards the
 * error message to the same callback after the base handling.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

public abstract class GetChenageUserTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private PatrolCreateReformDto mResult;
    private IInspectPatrolCallBack<PatrolCreateReformDto> mCallback;
    private String requestUrl = "";

    public GetChenageUserTask(Context context, IInspectPatrolCallBack<PatrolCreateReformDto> callback, String url) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // With no network, the user is told through a short toast on the application context.
            // The thrown JHException then ends the task before any request is made.
            BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = client.request(TaskUrlManagerContants.ChengeUser(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, PatrolCreateReformDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Subclasses supply the request body. It is rebuilt on every doTask run and sent as the second
     * argument to client.request.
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
        super.fail(exceptionMessage);
        if (mCallback != null) {
            mCallback.fail(exceptionMessage);
        }
    }
}
