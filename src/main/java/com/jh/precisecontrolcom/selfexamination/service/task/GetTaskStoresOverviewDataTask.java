/*
 * Loads the overview of all workshop stores as a background task. doTask sends the subclass's
 * initRequest body to either the URL given at construction or, if that is empty, the
 * GetSelfCheckStoreSummary endpoint. The JSON reply is parsed into a TMStoresOverviewDto. success
 * passes the result to the callback, and fail passes the error message.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMStoresOverviewDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 获取所有车间门店情况
 *
 *
 */
public abstract class GetTaskStoresOverviewDataTask extends JHBaseTask {
    private Context mContext;
    private IInspectPatrolCallBack<TMStoresOverviewDto> mCallback;
    private TMStoresOverviewDto mResult;
    private String requestUrl="";
    private static final String ERRMSG = "获取数据失败";

    public GetTaskStoresOverviewDataTask(Context context,
                                         IInspectPatrolCallBack<TMStoresOverviewDto> callback,String url) {
        mContext = context;
        mCallback = callback;
        // Stored as given; doTask checks it for emptiness on every run rather than once here.
        requestUrl=url;
    }

    @Override
    public void doTask() throws JHException {
        // With no network a toast is shown and the task ends with a JHException, so no request is
        // sent and mResult stays null.
        if (!NetStatus.hasNet(mContext)) {
            BaseToastV.getInstance(mContext.getApplicationContext())
                    .showToastShort("网络连接失败，请检查网络");
            throw new JHException("网络异常");
        } else {
            try {
                JHHttpClient httpClient = ContextDTO.getWebClient();
                String responsResult = "";
                // The caller's URL has priority. For example, constructing with "" or null sends
                // the body to GetSelfCheckStoreSummary(), while a non-empty url replaces that
                // default entirely.
                if (!TextUtils.isEmpty(requestUrl)) {
                    responsResult = httpClient.request(requestUrl, initRequest());
                } else {
                    responsResult = httpClient.request(TaskUrlManagerContants.GetSelfCheckStoreSummary(), initRequest());
                }
                System.out.println("返回的数据为："+responsResult);
                // The parsed DTO waits in mResult until success() hands it on; a failed run before
                // this line leaves it null.
                mResult = GsonUtil.parseMessage(responsResult, TMStoresOverviewDto.class);
            } catch (ContextDTO.UnInitiateException e) {
                // An uninitialised web client is turned into the generic ERRMSG failure.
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
        // The base handling runs before the callback is told.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail(msg);
        }
    }


    /**
     * Subclasses build the request body; it is sent unchanged to whichever URL was chosen.
     */
    public abstract String initRequest();
}
