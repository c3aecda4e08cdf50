/*
 * Requests the departments a user may watch live. doTask checks connectivity, throwing the
 * errcode_network_unavailable string when offline. It then sends the subclass's ReqLiveAuthDto,
 * passed through TextUtil.parseHttpVersionRequst, to HttpUtils.getGetEquipsAuthDeparts(). The
 * reply is parsed into ResLiveAuthDto. success() passes the stored result to the ICallBack. fail()
 * runs the base fail and then passes the message, with ERRMSG for empty, and the offline flag.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.ICallBack;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.ReqLiveAuthDto;
import com.jh.dto.ResLiveAuthDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtils;
import com.pelmedor.commonlib.R;

/**
 * 功能：获取直播权限的异步任务
 */
public abstract class GetLiveAuthTask extends JHBaseTask {
    private ICallBack<ResLiveAuthDto> mCallback;
    private ResLiveAuthDto mResult;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private static final String ERRMSG = "获取直播权限失败";

    public GetLiveAuthTask(Context context ,ICallBack<ResLiveAuthDto> resBack) {
        this.mContext = context;
        this.mCallback = resBack;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Recorded before the throw so fail() can report the offline case.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(HttpUtils.getGetEquipsAuthDeparts(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(result, ResLiveAuthDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // A null or empty message is replaced with ERRMSG before the callback sees it.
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
    public abstract ReqLiveAuthDto initRequest();
}
