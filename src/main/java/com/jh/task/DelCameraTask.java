/*
 * Deletes a store camera record. doTask checks connectivity, throwing the not_network string
 * resource when offline. It serialises the subclass's CameraInformation from initRequest() with
 * GsonUtil.format and sends it to HttpUtils.deleteStoreCameraData(). The reply is parsed into
 * CameraSubmitResult. success() hands that result to the CameraBack, while fail() first calls the
 * base fail and then passes the message plus the offline flag.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.utils.CameraBack;
import com.jh.utils.HttpUtils;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.CameraInformation;
import com.elnodor.bean.CameraSubmitResult;

/**
 * 功能：删除摄像机任务类
 */
public abstract class DelCameraTask extends JHBaseTask {
    private CameraBack<CameraSubmitResult> mCallback;
    private CameraSubmitResult mResult;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private static final String ERRMSG = "删除摄像机信息失败";

    public DelCameraTask(Context context , CameraBack<CameraSubmitResult> resBack) {
        this.mCallback = resBack;
        this.mContext = context;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Set ahead of the throw so fail() reports the offline case to the callback.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.not_network));
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(HttpUtils.deleteStoreCameraData(), GsonUtil.format(initRequest()));
            mResult = GsonUtil.parseMessage(result, CameraSubmitResult.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCallback != null) {
            // A null or empty message is swapped for ERRMSG, so the callback always gets some
            // text.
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
     * 对应提交类
     * @return
     */
    public abstract CameraInformation initRequest();
}
