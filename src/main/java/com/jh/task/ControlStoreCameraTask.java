/*
 * Sends a camera lens adjustment request and returns the parsed reply. doTask first checks
 * connectivity, throwing a fixed message when offline. Otherwise it sends the subclass's
 * ReqAdjustCameraDto from initRequest(), wrapped by TextUtil.parseHttpVersionRequst, to
 * HttpUtils.adjustCameraUrl(). The client settings stay as ContextDTO provides them. The reply is
 * parsed into ResContralStoreCameraDto and the raw text is logged. The stored result and the
 * offline flag are then read by success() and fail(), which forward them to the BaseCallback.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.BaseCallback;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.ReqAdjustCameraDto;
import com.jh.dto.ResContralStoreCameraDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtils;

/**
 * 功能：调节摄像机镜头异步任务
 */
public abstract class ControlStoreCameraTask extends JHBaseTask {
    private BaseCallback<ResContralStoreCameraDto> mCallback;
    private ResContralStoreCameraDto mResult;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private static final String ERRMSG = "该门店没有绑定的设备";

    public ControlStoreCameraTask(Context context , BaseCallback<ResContralStoreCameraDto> resBack) {
        this.mContext = context;
        this.mCallback = resBack;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Recorded before throwing so fail() can pass true as the offline flag to the
            // callback.
            mIsNoNetWork = true;
            String errorMsg = "无网络连接，请检查网络！";
            throw new JHException(errorMsg);
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(HttpUtils.adjustCameraUrl(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(result, ResContralStoreCameraDto.class);
            Log.e("cameractl__" , "result= " + result);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // An empty or null message falls back to ERRMSG before the callback is told.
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
    public abstract ReqAdjustCameraDto initRequest();
}
