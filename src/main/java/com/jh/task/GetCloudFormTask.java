/*
 * Fetches pan-tilt device information. Both the endpoint and the body come from the subclass:
 * initRequestUrl() gives the URL, and initRequest() gives a CloudFormDto serialised with
 * GsonUtil.format. doTask refuses to run offline, parses the reply into CloudFormBean and keeps
 * it. success() then delivers it to the CameraBack, while fail() delivers the message, or ERRMSG
 * when empty, plus the offline flag.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.CloudFormDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.utils.CameraBack;
import com.elnodor.bean.CloudFormBean;

/**
 *  获取云台设备信息
 */
public abstract class GetCloudFormTask extends JHBaseTask {
    private CameraBack<CloudFormBean> mCameraBack;
    private CloudFormBean mCloudFormBean;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private static final String ERRMSG = "获取云台设备信息失败";

    public GetCloudFormTask(Context context ,CameraBack<CloudFormBean> mCameraBack) {
        this.mContext = context;
        this.mCameraBack = mCameraBack;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Set before throwing so fail() tells the callback the failure came from having no
            // network.
            mIsNoNetWork = true;
            throw new JHException("您的网络不好");
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(initRequestUrl(), GsonUtil.format(initRequest()));
            mCloudFormBean = GsonUtil.parseMessage(result, CloudFormBean.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (mCameraBack != null) {
            // A null or empty message falls back to ERRMSG.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            mCameraBack.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCameraBack != null) {
            mCameraBack.success(mCloudFormBean);
        }
    }

    /**
     * 请求提交的参数
     * @return
     */
    public abstract CloudFormDto initRequest();

    /**
     * 请求url
     * @return
     */
    public abstract String initRequestUrl();
}
