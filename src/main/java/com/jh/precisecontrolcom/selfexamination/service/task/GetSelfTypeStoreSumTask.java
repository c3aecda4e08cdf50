/*
 * Fetches the store execution summary in the background. doTask checks the network, sends the body
 * built by a subclass's initRequest to the GetTaskTypeCount endpoint and parses the reply into
 * mResult. success then passes mResult to the callback, and fail passes an error message to it.
 * Subclasses only decide the request body; the endpoint and the parsing are fixed here.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMSelfTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 查询-门店执行情况
 *
 *
 */
public abstract class GetSelfTypeStoreSumTask extends JHBaseTask {

    private Context mContext;
    private IInspectPatrolCallBack<TMSelfTypeStoreSumDto> mCallback;
    private TMSelfTypeStoreSumDto mResult;
    private String requestUrl="";
    private static final String ERRMSG = "获取数据失败";

    public GetSelfTypeStoreSumTask(Context context,
                                   IInspectPatrolCallBack<TMSelfTypeStoreSumDto> callback,String url) {
        mContext = context;
        mCallback = callback;
        requestUrl=url;
    }


    @Override
    public void doTask() throws JHException {
        // With no network no request is sent: a short toast is shown and a JHException ends the
        // task, so mResult stays null.
        if (!NetStatus.hasNet(mContext)) {
            BaseToastV.getInstance(mContext.getApplicationContext())
                    .showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        } else {
            try {
                JHHttpClient httpClient = ContextDTO.getWebClient();
                String responsResult = httpClient.request(
                        TaskUrlManagerContants.GetTaskTypeCount(),
                        initRequest());

                    System.out.println("返回的数据为：" + responsResult);
                    // mResult is set only here, so success() must follow a completed doTask;
                    // otherwise the callback receives null.
                    mResult = GsonUtil.parseMessage(responsResult, TMSelfTypeStoreSumDto.class);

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
        // The base handling runs first; then the callback, if one was given, gets the same
        // message.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail(msg);
        }
    }

    /**
     * Builds the request body string; doTask calls it once for each request it sends.
     */
    public abstract String initRequest();
}
