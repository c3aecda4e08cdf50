/*
 * Sends a rectification notice as a background task. doTask checks the network, sends the
 * subclass's initRequest body to the SendRemind endpoint and parses the reply into a
 * PatrolCreateReformDto. success hands that result to the callback, and fail hands it the error
 * message. The url constructor argument has no effect on which endpoint is called.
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

/**
 * 整改通知
 *
 */
public abstract class GetSendRemindTask extends JHBaseTask {

    private Context mContext;
    private IInspectPatrolCallBack<PatrolCreateReformDto> mCallback;
    private PatrolCreateReformDto mResult;
    private String requestUrl="";
    private static final String ERRMSG = "获取数据失败";

    public GetSendRemindTask(Context context,
                             IInspectPatrolCallBack<PatrolCreateReformDto> callback,String url) {
        mContext = context;
        mCallback = callback;
    }


    @Override
    public void doTask() throws JHException {
        // When the device is offline a toast is shown and the JHException stops the task before
        // any request, leaving mResult null.
        if (!NetStatus.hasNet(mContext)) {
            BaseToastV.getInstance(mContext.getApplicationContext())
                    .showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        } else {
            try {
                JHHttpClient httpClient = ContextDTO.getWebClient();
                String responsResult = httpClient.request(
                        TaskUrlManagerContants.SendRemind(),
                        initRequest());

                    System.out.println("返回的数据为：" + responsResult);
                    // The parsed reply is kept in mResult until success() runs. success() should
                    // only follow a doTask that reached this line.
                    mResult = GsonUtil.parseMessage(responsResult, PatrolCreateReformDto.class);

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
        // Base-class failure handling comes first; the callback is then told, if it is non-null.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail(msg);
        }
    }

    /**
     * Subclasses return the request body here; the endpoint itself is fixed in doTask.
     */
    public abstract String initRequest();
}
