/*
 * Requests the endpoint given by TaskUrlManagerContants.GetPersonnelList() and parses the reply
 * into a TMGetStaffSelfListDto for an IInspectPatrolCallBack. doTask checks connectivity, sends
 * the body from the subclass's initRequest, and keeps the parsed result in mResult. success hands
 * that value over, and fail relays the message after the base handling.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetStaffSelfListDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

public abstract class GetSelfTaskListDataTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private TMGetStaffSelfListDto mResult;
    private IInspectPatrolCallBack<TMGetStaffSelfListDto> mCallback;
    private String requestUrl = "";

    public GetSelfTaskListDataTask(Context context, IInspectPatrolCallBack<TMGetStaffSelfListDto> callback, String url) {
        mContext = context;
        mCallback = callback;
        requestUrl = url;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // With no network, a short toast on the application context informs the user, and the
            // thrown JHException ends doTask before any request.
            BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            // The reply from this endpoint is read as TMGetStaffSelfListDto, so its JSON must fit
            // that type's fields.
            String request = client.request(TaskUrlManagerContants.GetPersonnelList(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, TMGetStaffSelfListDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Subclasses build the request body; it is requested anew on every doTask run.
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
