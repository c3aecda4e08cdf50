/*
 * Retrieves the filter options for the task list in the background. doTask sends the subclass's
 * initRequest body to either the constructor URL or the default GetTaskSelect endpoint, then
 * parses the reply into a TMTaskSelectDto. success forwards that result to the callback, and fail
 * forwards the error message. Unlike most sibling tasks, the offline branch only shows a toast and
 * throws when a context is present.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.util.GsonUtil;

/**
 * 任务列表搜索条件
 *
 */
public abstract class GetTaskSelectDataTask extends JHBaseTask {
    private Context mContext;
    private IInspectPatrolCallBack<TMTaskSelectDto> mCallback;
    private TMTaskSelectDto mResult;
    private String requestUrl="";
    private static final String ERRMSG = "获取数据失败";
    public GetTaskSelectDataTask(Context context, IInspectPatrolCallBack<TMTaskSelectDto> callback, String url) {
        mContext = context;
        mCallback = callback;
        // A null or empty url makes doTask fall back to GetTaskSelect().
        requestUrl=url;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
          // If hasNet reports no network while mContext is null, neither the toast nor the
          // exception happens. doTask then returns normally without a request, and success() would
          // hand a null mResult to the callback.
          if(mContext!=null) {
              BaseToastV.getInstance(mContext.getApplicationContext())
                      .showToastShort("网络连接失败，请检查网络");
              throw new JHException("网络异常");
          }
        } else {
            try {
                JHHttpClient httpClient = ContextDTO.getWebClient();
                String responsResult = "";
                // Example: url "" or null goes to GetTaskSelect(); any non-empty url is requested
                // as passed.
                if (!TextUtils.isEmpty(requestUrl)) {
                    responsResult = httpClient.request(requestUrl, initRequest());
                }else {
                    responsResult = httpClient.request(TaskUrlManagerContants.GetTaskSelect(), initRequest());
                }

                System.out.println("返回的数据为："+responsResult);
                // The reply is stored until success() delivers it; the task keeps no other copy of
                // the parsed result.
                mResult = GsonUtil.parseMessage(responsResult, TMTaskSelectDto.class);
            } catch (ContextDTO.UnInitiateException e) {
                // Wraps a missing web-client setup in a JHException with the generic ERRMSG.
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
        // Runs the base failure handling, then notifies the callback when one exists.
        super.fail(msg);
        if (mCallback != null) {
            mCallback.fail(msg);
        }
    }

    /**
     * Returns the request body that doTask sends with either URL.
     */
    public abstract String initRequest();
}
