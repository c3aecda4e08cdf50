/*
 * Task that fetches the groups the current user belongs to. doTask first checks connectivity, then
 * builds the body from the subclass's initRequest(), sends it to the URL from HttpUtils and keeps
 * only the Content list of the parsed reply. fail and success hand either an error message with
 * the no-network flag, or that list, to the ICallBack given at construction.
 */
package com.jh.live.auth.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.auth.dtos.request.ReqGetGroupsOfUserDto;
import com.jh.live.auth.dtos.result.ResGroupsOfUserDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * Description：获取用户所属分组的http请求task
 */
public abstract class GetGroupsOfUserTask extends JHBaseTask {

    private static final String ERRMSG = "获取用户直播权限失败";

    private ICallBack<List<ResGroupsOfUserDto.ContentBean>> mCallback;
    private Context mContext;
    private List<ResGroupsOfUserDto.ContentBean> mResult;
    /**
     * Set only by the connectivity check in doTask and read by fail, so the callback can tell a
     * missing network from other errors.
     */
    private boolean mIsNoNetWork = false;

    /**
     * 构造
     *
     * @param context  上下文
     * @param callback callback
     */
    public GetGroupsOfUserTask(Context context, ICallBack<List<ResGroupsOfUserDto.ContentBean>> callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {

        //无网络
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            // Throwing here skips the request entirely; the flag above must be set first because
            // fail reads it.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String jsonStr = HttpUtils.getGroupsOfUser();
            String realRequst = TextUtil.parseHttpVersionRequst(initRequest());
            String result = webClient.request(jsonStr, realRequst);
            ResGroupsOfUserDto resGroupsOfUserDto = GsonUtils.parseMessage(result, ResGroupsOfUserDto.class);
            // Only Content is kept; the reply's success flag and message are not checked, so a
            // null Content reaches success() as null.
            mResult = resGroupsOfUserDto.getContent();
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only an uninitialised web client is mapped to the fixed message; other exceptions
            // are not caught here.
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
    public abstract ReqGetGroupsOfUserDto initRequest();
}
