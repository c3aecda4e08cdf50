/*
 * Posts the request built by the subclass's initRequest to the store detail URL as JSON, and
 * parses the reply into a ResLiveStoreDetailDto held in mResult. success forwards the parsed
 * object to the ICallBack. fail forwards an error message and a flag showing whether the failure
 * was a missing network.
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
import com.jh.patrol.storelive.dto.ReqLiveStoreDetailDto;
import com.jh.patrol.storelive.dto.ResLiveStoreDetailDto;
import com.jh.patrol.storelive.util.HttpUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveStoreDetailTask extends JHBaseTask {

    private static final String ERRMSG = "获取门店详情失败";

    private boolean mIsNoNetWork = false;
    private Context mContext;
    private ICallBack<ResLiveStoreDetailDto> mCallback;
    private ResLiveStoreDetailDto mResult;

    public GetLiveStoreDetailTask(Context context, ICallBack<ResLiveStoreDetailDto> callback) {
        super();
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // The no-network flag is set before throwing, so fail can pass it on to the callback.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
        }
        // Only ContextDTO.UnInitiateException is caught and replaced by ERRMSG. Exceptions from
        // the request or the parse are not caught in this method.
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(HttpUtils.getLiveStoreDetailUrl(),GsonUtil.format(initRequest()));

            mResult = GsonUtil.parseMessage(result, ResLiveStoreDetailDto.class);
        }catch(ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // Falls back to ERRMSG when the message is null or empty. The flag is true only when
            // doTask failed its network check.
            mCallback.fail(TextUtils.isEmpty(errorMessage)?ERRMSG:errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            // Hands over the result parsed in doTask. Nothing is sent if the callback is null.
            mCallback.success(mResult);
        }
    }

    /**
     * Called inside doTask after the network check, and serialised with GsonUtil as the request
     * body.
     */
    public abstract ReqLiveStoreDetailDto initRequest();
}
