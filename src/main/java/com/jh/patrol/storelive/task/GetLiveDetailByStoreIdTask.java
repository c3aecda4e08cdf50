/*
 * Posts the request built by the subclass's initRequest to the live-detail-by-store-id URL as
 * JSON, and parses the reply into a ReqLiveStoreDetailDto held in mResult. success forwards that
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
import com.jh.patrol.storelive.dto.ReqLiveDetailByStoreIdDto;
import com.jh.patrol.storelive.dto.ReqLiveStoreDetailDto;
import com.jh.patrol.storelive.util.HttpUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveDetailByStoreIdTask extends JHBaseTask {

    private static final String ERRMSG = "获取直播详情失败";

    private boolean mIsNoNetWork = false;
    private Context mContext;
    private ICallBack<ReqLiveStoreDetailDto> mCallback;
    private ReqLiveStoreDetailDto mResult;

    public GetLiveDetailByStoreIdTask(Context context, ICallBack<ReqLiveStoreDetailDto> callback) {
        super();
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // Sets mIsNoNetWork before throwing, so the later fail call can report a missing network.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
        }
        // Only ContextDTO.UnInitiateException is turned into ERRMSG here. Other exceptions raised
        // by the request or the parse are not caught in this method.
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(HttpUtils.getLiveDetailByStoreIdUrl(),GsonUtil.format(initRequest()));

            mResult = GsonUtil.parseMessage(result, ReqLiveStoreDetailDto.class);
        }catch(ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // A null or empty message is replaced by ERRMSG. The flag is true only if doTask
            // stopped on the network check.
            mCallback.fail(TextUtils.isEmpty(errorMessage)?ERRMSG:errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            // Passes whatever doTask parsed into mResult. The callback is skipped if it was null.
            mCallback.success(mResult);
        }
    }

    /**
     * Called within doTask after the network check to build the JSON request body.
     */
    public abstract ReqLiveDetailByStoreIdDto initRequest();
}
