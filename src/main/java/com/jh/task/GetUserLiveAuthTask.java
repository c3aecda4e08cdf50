/*
 * Requests a user's live-stream permissions as a list. doTask checks connectivity, throwing
 * errcode_network_unavailable when offline. It sends the subclass's ReqGetUserLiveAuthDto, passed
 * through TextUtil.parseHttpVersionRequst, to HttpUtils.getUserLiveAuth(). It then parses the
 * reply with GsonUtil.parseList into a list of ResUserLiveAuthDto. success() delivers that list to
 * the ICallBack. fail() runs the base fail and then delivers the message, ERRMSG when empty, plus
 * the offline flag.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.ICallBack;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.ReqGetUserLiveAuthDto;
import com.jh.dto.ResUserLiveAuthDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 功能：请求获得用户的直播权限的异步任务
 */
public abstract class GetUserLiveAuthTask extends JHBaseTask {
    private ICallBack<List<ResUserLiveAuthDto>> mCallback;
    private List<ResUserLiveAuthDto> mResult;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private static final String ERRMSG = "获取用户直播权限失败";

    public GetUserLiveAuthTask(Context context ,ICallBack<List<ResUserLiveAuthDto>> resBack) {
        this.mContext = context;
        this.mCallback = resBack;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Recorded before throwing so fail() can tell the callback the request never left the
            // device.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(HttpUtils.getUserLiveAuth(), TextUtil.parseHttpVersionRequst(initRequest()));
            // parseList is used rather than parseMessage because the reply is read as an array of
            // entries.
            mResult = GsonUtil.parseList(result, ResUserLiveAuthDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // A null or empty message is swapped for ERRMSG.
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

    /**
     * 设置请求参数
     * @return
     */
    public abstract ReqGetUserLiveAuthDto initRequest();
}
