/*
 * Fetches patrol task detail from the endpoint given by TaskUrlManagerContants.GetTaskTypeDesc()
 * and passes the parsed TaskStaticMenuBean to an IInspectPatrolCallBack. doTask checks the
 * network, posts the body from the subclass's initRequest, and keeps the parsed reply in mResult.
 * success delivers mResult unchanged, and fail forwards the error message after the base handling.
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
import com.jh.precisecontrolcom.selfexamination.model.TaskStaticMenuBean;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 巡查任务详情
 */
public abstract class GetSelfTypeStoreDescTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private TaskStaticMenuBean mResult;
    private IInspectPatrolCallBack<TaskStaticMenuBean> mCallback;
    private String requestUrl = "";

    public GetSelfTypeStoreDescTask(Context context, IInspectPatrolCallBack<TaskStaticMenuBean> callback, String url) {
        mContext = context;
        mCallback = callback;
        requestUrl = url;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // The toast uses the application context, so it shows regardless of Activity state.
            // The JHException then ends the task before the client is used.
            BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = client.request(TaskUrlManagerContants.GetTaskTypeDesc(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, TaskStaticMenuBean.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Subclasses return the request body string, which is built again on each doTask run.
     */
    public abstract String initRequest();

    @Override
    public void success() {
        // Passes whatever doTask stored; with no callback set, the result is dropped.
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
