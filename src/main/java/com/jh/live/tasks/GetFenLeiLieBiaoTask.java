/*
 * Loads the list of live categories. doTask returns early with a JHException when the device is
 * offline. Otherwise it takes the request DTO from the subclass's initRequest, runs it through
 * TextUtil.parseHttpVersionRequst, posts it to HttpUtils.getLiveCategorysNewUrl() and parses the
 * reply into mResult. success and fail then relay the outcome to the optional ICallBack, and fail
 * also sends the offline flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取直播分类列表
 * 
 * @ClassName GetFenLeiLieBiaoTask
 *
 */
public abstract class GetFenLeiLieBiaoTask extends JHBaseTask {

    private static final String ERRMSG = "获取直播分类列表失败";

    private ResFenLeiLieBiaoDto mResult;
    private ICallBack<ResFenLeiLieBiaoDto> mCallback;
    private Context mContext;
    private boolean mIsNoNetWork = false;

    public GetFenLeiLieBiaoTask(Context context,
            ICallBack<ResFenLeiLieBiaoDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // Recorded before throwing so that fail can report isNoNetWork as true. In that case
            // initRequest is never called.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient httpClient = ContextDTO.getWebClient();
            String response = httpClient.request(HttpUtils.getLiveCategorysNewUrl(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(response, ResFenLeiLieBiaoDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Subclasses build the request DTO. It is requested once per doTask, and only after the
     * network check has passed.
     */
    public abstract ReqFenLeiLieBiaoDto initRequest();

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                // An empty or null message is replaced by ERRMSG. The offline flag is passed
                // unchanged, so an offline failure arrives with the resource text and true.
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
