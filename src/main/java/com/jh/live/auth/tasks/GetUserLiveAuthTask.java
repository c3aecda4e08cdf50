/*
 * Task that fetches the current user's permission records. doTask checks connectivity, builds the
 * body from initRequest() supplied by a subclass, sends it to the user-permission URL from
 * HttpUtils and parses the reply as a JSON list of ResUserLiveAuthDto. The list, or the error with
 * a no-network flag, then goes to the ICallBack passed to the constructor.
 */
package com.jh.live.auth.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.auth.dtos.request.ReqGetUserLiveAuthDto;
import com.jh.live.auth.dtos.result.ResUserLiveAuthDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Description：获取用户直播权限的http请求task
 *
 */
public abstract class GetUserLiveAuthTask extends JHBaseTask {

    private static final String ERRMSG = "获取用户直播权限失败";

    private ICallBack<List<ResUserLiveAuthDto>> mCallback;
    private Context mContext;
    private List<ResUserLiveAuthDto> mResult;
    /**
     * True only after the connectivity check failed; fail forwards it so callers can tell offline
     * from other failures.
     */
    private boolean mIsNoNetWork = false;

    /**
     * 构造
     *
     * @param context  上下文
     * @param callback callback
     */
    public GetUserLiveAuthTask(Context context, ICallBack<List<ResUserLiveAuthDto>> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {

        //无网络
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String jsonStr = HttpUtils.getUserLiveAuth();
            String realRequst = TextUtil.parseHttpVersionRequst(initRequest());
            String result = webClient.request(jsonStr, realRequst);
            // The reply is read as an array with one record per entry, not as an envelope object
            // as in GetGroupsOfUserTask.
            List<ResUserLiveAuthDto> list = GsonUtil.parseList(result,ResUserLiveAuthDto.class);
            mResult = list;
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Replaces an uninitialised web client error with the fixed message; other exceptions
            // pass through.
            throw new JHException(ERRMSG);
        }
    }


    @Override
    public void fail(String err) {
        super.fail(err);
        if (mCallback != null) {
            String errMsg = TextUtils.isEmpty(err) ? ERRMSG : err;
            mCallback.fail(errMsg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    /**
     * 请求dto
     *
     * @return req
     */
    public abstract ReqGetUserLiveAuthDto initRequest();
}
