/*
 * Deletes a business-hours entry on the server in the background and returns the parsed
 * ResDelBusinessHourDto through an ICallBack. The subclass defines the request in initRequest.
 * doTask first verifies connectivity, recording an offline failure in mIsNoNetWork. It then posts
 * the serialised request to the open-times delete URL and stores the reply. success and fail
 * deliver that stored state, so they rely on doTask having run before them.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqDelBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResDelBusinessHourDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class DelBusinessHourTask extends JHBaseTask {
    private Context mContext;
    private ICallBack<ResDelBusinessHourDto> mCallback;
    /**
     * Lets the callback tell the offline case apart, because the offline message and other error
     * messages both arrive as plain strings.
     */
    private boolean mIsNoNetWork = false;
    private static final String ERRMSG = "删除经营时间失败";
    private ResDelBusinessHourDto mResult;

    /**
     * Not called when offline, because doTask throws before reaching the request.
     */
    public abstract ReqDelBusinessHourDto initRequest();

    public DelBusinessHourTask(Context android, ICallBack<ResDelBusinessHourDto> callback) {
        mContext = android;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext
                                    .getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient http = ContextDTO.getWebClient();
            String json = http.request(HttpUtils.delOpenTimesInfo(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(json, ResDelBusinessHourDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // A missing web-client setup is reported with the fixed ERRMSG text.
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (null != mCallback) {
            if (TextUtils.isEmpty(errorMessage)) {
                // For example, a failure with an empty message reaches the callback as ERRMSG plus
                // a false flag, unless doTask had found no network.
                errorMessage = ERRMSG;
            }
            mCallback.fail(errorMessage,mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (null != mCallback) {
            mCallback.success(mResult);
        }
    }
}
