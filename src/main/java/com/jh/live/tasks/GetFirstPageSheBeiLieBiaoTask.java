/*
 * Retrieves the live device list shown on the first page. doTask checks the network, converts the
 * subclass's ReqSheBeiLieBiaoDto with TextUtil.parseHttpVersionRequst, posts it to
 * HttpUtils.getFirstPageSourcesNewUrl() and stores the parsed ResSheBeiLieBiaoDto in mResult.
 * success later forwards mResult, and fail forwards an error text plus the offline flag that
 * doTask may have set.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取首页直播设备列表
 * 
 * @ClassName GetFirstPageSheBeiLieBiaoTask
 *
 */
public abstract class GetFirstPageSheBeiLieBiaoTask extends JHBaseTask {

    private static final String ERRMSG = "获取直播设备列表失败";

    private ResSheBeiLieBiaoDto mResult;
    private ICallBack<ResSheBeiLieBiaoDto> mCallback;
    private Context mContext;
    /**
     * This flag starts false and only doTask sets it to true. fail reads it, so it must be set
     * before the exception leaves doTask.
     */
    private boolean mIsNoNetWork = false;

    public GetFirstPageSheBeiLieBiaoTask(Context context,
            ICallBack<ResSheBeiLieBiaoDto> callback) {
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
            // Only ContextDTO.UnInitiateException is handled around this call. It is turned into a
            // JHException with ERRMSG.
            String response = httpClient.request(HttpUtils.getFirstPageSourcesNewUrl(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(response, ResSheBeiLieBiaoDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    public abstract ReqSheBeiLieBiaoDto initRequest();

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
        // With a null callback the parsed result is simply dropped, and no other listener is
        // notified.
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
}
