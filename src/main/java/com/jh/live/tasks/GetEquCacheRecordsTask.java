/*
 * Requests the cached recording records for a device. doTask checks connectivity, passes the DTO
 * from the subclass's initRequest through TextUtil.parseHttpVersionRequst, posts it to
 * HttpUtils.getEquCacheRecords() and parses the reply into mResult. success forwards mResult to
 * the callback, and fail forwards an error text plus the offline flag recorded by doTask.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqEquCacheRecordsDto;
import com.jh.live.tasks.dtos.results.ResEquCacheRecordsDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取设备缓存录像记录任务
 */
public abstract class GetEquCacheRecordsTask extends JHBaseTask {

    /**
     * Used in two cases: when the web client is uninitialised, and when fail receives a null or
     * empty message.
     */
    private static final String ERRMSG = "没有录像";

    private ResEquCacheRecordsDto mResult;
    private ICallBack<ResEquCacheRecordsDto> mCallback;
    private Context mContext;
    private boolean mIsNoNetWork = false;

    public GetEquCacheRecordsTask(Context context,
            ICallBack<ResEquCacheRecordsDto> callback) {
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
            // Unlike the EZive tasks, this task sets no data format. The request DTO goes through
            // TextUtil.parseHttpVersionRequst before it is sent.
            String response = httpClient.request(HttpUtils.getEquCacheRecords(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(response, ResEquCacheRecordsDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract ReqEquCacheRecordsDto initRequest();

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
        // mResult keeps its default null until the parse at the end of doTask succeeds.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
}
