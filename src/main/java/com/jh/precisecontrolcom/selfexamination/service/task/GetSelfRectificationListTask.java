/*
 * Fetches the rectification list from the address given by HttpUtils.requestGetReformList() and
 * passes the parsed SelfRectificationListDto to an IInspectPatrolCallBack. doTask checks the
 * network, sends the body from the subclass's initRequest, and stores the parsed reply in mResult.
 * success skips delivery when the context is null or the host Activity is finishing, and fail
 * forwards the message after the base handling.
 */
package com.jh.precisecontrolcom.selfexamination.service.task;

import android.app.Activity;
import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.SelfRectificationListDto;
import com.jh.util.GsonUtil;

/**
 * 获取整改列表
 */
public abstract class GetSelfRectificationListTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private SelfRectificationListDto mResult;
    private IInspectPatrolCallBack<SelfRectificationListDto> mCallback;

    public GetSelfRectificationListTask(Context context, IInspectPatrolCallBack<SelfRectificationListDto> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // Unlike the toast-showing tasks, a missing network only throws here; nothing is shown to
        // the user by this class.
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException("网络异常");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String request = client.request(HttpUtils.requestGetReformList(), initRequest());
            System.out.println("返回的数据为：" + request);
            mResult = GsonUtil.parseMessage(request, SelfRectificationListDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract String initRequest();

    @Override
    public void success() {
        // A null context means the result is dropped and the callback is never called.
        if (null == mContext) return;
        try {
            // A finishing Activity gets no callback. An exception during this check is only
            // printed, and delivery then continues.
            if ((mContext instanceof Activity) && ((Activity) mContext).isFinishing()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
