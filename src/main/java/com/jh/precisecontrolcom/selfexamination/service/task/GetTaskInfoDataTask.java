/*
 * Loads the details of one task in the background. doTask checks the network, then sends the
 * subclass's initRequest body either to the URL given to the constructor or, when that is empty,
 * to the GetTaskInfo endpoint. The reply is parsed into a TMTaskInfoDto. success delivers that
 * result to the callback, and fail delivers the error message.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskInfoDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 获取任务详情数据
 *
 *
 */
public abstract class GetTaskInfoDataTask extends JHBaseTask{
    private Context mContext;
    private IInspectPatrolCallBack<TMTaskInfoDto> mCallback;
    private TMTaskInfoDto mResult;
    private String requestUrl="";
    private static final String ERRMSG = "获取数据失败";
    public GetTaskInfoDataTask(Context context,
                               IInspectPatrolCallBack<TMTaskInfoDto> callback,String url) {
        mContext = context;
        mCallback = callback;
        // An empty or null url selects the default GetTaskInfo endpoint in doTask.
        requestUrl=url;
    }

    @Override
    public void doTask() throws JHException {
        // Offline: a toast is shown and a JHException aborts the task, so no request is made and
        // mResult stays null.
        if (!NetStatus.hasNet(mContext)) {
            BaseToastV.getInstance(mContext.getApplicationContext())
                    .showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        } else {
            try {
                JHHttpClient httpClient = ContextDTO.getWebClient();
                String responsResult = "";
                // TextUtils.isEmpty treats both null and "" as empty. A task built with url null
                // therefore posts to GetTaskInfo(), while any non-empty url is used exactly as
                // given.
                if (!TextUtils.isEmpty(requestUrl)) {
                    responsResult = httpClient.request(requestUrl, initRequest());
                }else {
                    responsResult = httpClient.request(TaskUrlManagerContants.GetTaskInfo(), initRequest());
                }
                System.out.println("返回的数据为："+responsResult);
                // mResult is filled only after a successful request and parse; success() passes
                // whatever is stored here, including null.
                mResult = GsonUtil.parseMessage(responsResult, TMTaskInfoDto.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                throw new JHException(ERRMSG);
            }
        }

    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    @Override
    public void fail(String msg) {
        // The callback hears about the failure after the base class has handled it.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail(msg);
        }
    }

    /**
     * Supplies the request body; it is evaluated once per doTask, inside the chosen branch.
     */
    public abstract String initRequest();

}
