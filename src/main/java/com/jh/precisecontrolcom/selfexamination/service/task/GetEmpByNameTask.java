/*
 * Looks up employees by name through the endpoint from TaskUrlManagerContants.GetEmpByName() and
 * delivers the parsed TMEmpByNameDto to an IInspectPatrolCallBack. The subclass's initRequest
 * builds the body. doTask sends it and stores the parsed reply in mResult. success passes that
 * field on, and fail relays the error message after calling the base implementation.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMEmpByNameDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

public abstract class GetEmpByNameTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private TMEmpByNameDto mResult;
    private IInspectPatrolCallBack<TMEmpByNameDto> mCallback;
    private String requestUrl = "";

    public GetEmpByNameTask(Context context, IInspectPatrolCallBack<TMEmpByNameDto> callback, String url) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // The toast uses the application context, so it does not depend on an Activity.
            // Throwing right after stops the task before the web client is touched.
            BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = client.request(TaskUrlManagerContants.GetEmpByName(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, TMEmpByNameDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract String initRequest();

    @Override
    public void success() {
        // This passes whatever doTask stored; mResult stays null until a doTask run reaches the
        // parse step.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    @Override
    public void fail(String exceptionMessage) {
        // The base class handles the failure first, and then the callback, if one was given,
        // receives the same message.
        super.fail(exceptionMessage);
        if (mCallback != null) {
            mCallback.fail(exceptionMessage);
        }
    }
}
