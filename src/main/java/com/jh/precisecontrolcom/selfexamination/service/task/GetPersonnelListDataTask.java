/*
 * Requests a personnel list from the endpoint given by TaskUrlManagerContants.GetPersonnelList()
 * and hands the parsed TMGetPersonnelListDto to an IInspectPatrolCallBack. doTask checks the
 * network, posts the body that the subclass's initRequest builds, and keeps the reply in mResult.
 * success and fail then report to the callback, with fail first calling the base class.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

public abstract class GetPersonnelListDataTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private TMGetPersonnelListDto mResult;
    private IInspectPatrolCallBack<TMGetPersonnelListDto> mCallback;
    private String requestUrl = "";

    public GetPersonnelListDataTask(Context context, IInspectPatrolCallBack<TMGetPersonnelListDto> callback, String url) {
        mContext = context;
        mCallback = callback;
        requestUrl = url;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // Without a connection a short toast is shown on the application context, and the
            // JHException that follows ends doTask with no request sent.
            BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = client.request(TaskUrlManagerContants.GetPersonnelList(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, TMGetPersonnelListDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Subclasses return the request body string; it is built again on every doTask run.
     */
    public abstract String initRequest();

    @Override
    public void success() {
        // A null callback simply drops the result; otherwise it receives mResult exactly as parsed
        // in doTask.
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
