/*
 * Posts the request built by the subclass's initRequest to the auth-key URL as JSON, and parses
 * the reply into a ResJHLiveAuthKeyDto held in mResult. success forwards that result to the
 * ICallBack. fail forwards an error message and a flag showing whether the failure was a missing
 * network.
 */
package com.jh.patrol.storelive.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.storelive.callback.ICallBack;
import com.jh.patrol.storelive.dto.ReqJHLiveAuthKeyDto;
import com.jh.patrol.storelive.dto.ResJHLiveAuthKeyDto;
import com.jh.patrol.storelive.util.HttpUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetJHLiveAuthKeyTask extends JHBaseTask{

    private static final String ERRMSG = "获取直播地址失败";

    private boolean mIsNoNetWork = false;
    private Context mContext;
    private ICallBack<ResJHLiveAuthKeyDto> mCallback;
    private ResJHLiveAuthKeyDto mResult;

    public GetJHLiveAuthKeyTask(Context context, ICallBack<ResJHLiveAuthKeyDto> iCallBack) {
        super();
        mContext = context;
        mCallback = iCallBack;
    }

    @Override
    public void doTask() throws JHException {
        // The flag is set before throwing so that fail can tell the callback that the network was
        // missing.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
        }
        // Only ContextDTO.UnInitiateException is caught here and replaced by ERRMSG. Other
        // exceptions from the request or the parse are not caught here.
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(HttpUtils.getJHLiveAuthKeyUrl(),GsonUtil.format(initRequest()));

            mResult = GsonUtil.parseMessage(result, ResJHLiveAuthKeyDto.class);
        }catch(ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // A null or empty message falls back to ERRMSG. mIsNoNetWork is true only after doTask
            // stopped on the network check.
            mCallback.fail(TextUtils.isEmpty(errorMessage)?ERRMSG:errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * Built inside doTask after the network check, so it runs only when a network is present.
     */
    public abstract ReqJHLiveAuthKeyDto initRequest();


}
