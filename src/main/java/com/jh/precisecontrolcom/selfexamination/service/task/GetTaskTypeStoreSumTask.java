/*
 * Queries the per-store execution summary of a task type in the background. doTask sends the
 * subclass's initRequest body to the GetRetpatrolTaskTypeStoreSum endpoint and parses the reply
 * into a TMTaskTypeStoreSumDto. success delivers that DTO to the callback, and fail delivers the
 * error message. The endpoint does not depend on the constructor's url.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 查询-门店执行情况
 *
 *
 */
public abstract class GetTaskTypeStoreSumTask extends JHBaseTask {

    private Context mContext;
    private IInspectPatrolCallBack<TMTaskTypeStoreSumDto> mCallback;
    private TMTaskTypeStoreSumDto mResult;
    private String requestUrl="";
    private static final String ERRMSG = "获取数据失败";

    public GetTaskTypeStoreSumTask(Context context,
                                   IInspectPatrolCallBack<TMTaskTypeStoreSumDto> callback,String url) {
        mContext = context;
        mCallback = callback;
        requestUrl=url;
    }


    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // Toast and exception happen only when a context exists. If hasNet reports no network
            // with a null mContext, doTask returns quietly and success() would pass a null mResult
            // to the callback.
            if (mContext != null) {
                BaseToastV.getInstance(mContext.getApplicationContext())
                        .showToastShort("网络连接失败，请检查网络");
                throw new JHException("网络异常");
            }
        } else {
            try {
                JHHttpClient httpClient = ContextDTO.getWebClient();
                String responsResult = httpClient.request(
                        TaskUrlManagerContants.GetRetpatrolTaskTypeStoreSum(),
                        initRequest());

                    System.out.println("返回的数据为：" + responsResult);
                    // mResult is written only after the request returns; success() relies on this
                    // run having reached here.
                    mResult = GsonUtil.parseMessage(responsResult, TMTaskTypeStoreSumDto.class);

            } catch (ContextDTO.UnInitiateException e) {
                // Setup failures of the web client surface as a JHException with the generic
                // ERRMSG.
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
        // The callback is notified after the base class processes the failure.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail(msg);
        }
    }

    /**
     * Provides the body sent to the fixed summary endpoint on each doTask run.
     */
    public abstract String initRequest();
}
