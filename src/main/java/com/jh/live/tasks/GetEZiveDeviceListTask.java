/*
 * Fetches the EZive device list from the server and hands it to an ICallBack. doTask checks
 * connectivity, sends the String from the subclass's initRequest to HttpUtils.getEziveList() and
 * parses the reply into mResult. success then forwards mResult, and fail forwards a message
 * together with the offline flag that doTask recorded. mResult is assigned only at the end of a
 * doTask that did not throw, so success has a result to pass only after that.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 获取萤石设备列表任务
 * 
 * @ClassName GetEZiveDeviceListTask
 */
public abstract class GetEZiveDeviceListTask extends JHBaseTask {

    private static final String ERRMSG = "获取萤石列表失败";

    private ResEZiveDeviceDto mResult;
    private ICallBack<ResEZiveDeviceDto> mCallback;
    private Context mContext;
    /**
     * Set only by the connectivity check in doTask. fail passes it on so the callback can tell an
     * offline failure from other failures.
     */
    private boolean mIsNoNetWork = false;

    public GetEZiveDeviceListTask(Context context,
            ICallBack<ResEZiveDeviceDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            // The data format is set on the client before each request. initRequest here returns a
            // ready String body, while the DTO-returning tasks in this package set no format.
            httpClient.setDataFormat(JHHttpClient.DATAFORMAT.WWW);
            String response = httpClient.request(HttpUtils.getEziveList(), initRequest());
            mResult = GsonUtils.parseMessage(response, ResEZiveDeviceDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract String initRequest();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
}
