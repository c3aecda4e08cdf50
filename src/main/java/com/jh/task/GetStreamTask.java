/*
 * Fetches live push-stream speed. The subclass supplies the URL through initRequestUrl() and a
 * ReqLineSpeed body through initRequest(), which GsonUtil.format serialises. doTask throws when
 * offline. Otherwise it parses the reply into GetOnLineSpeed, and success() hands that to the
 * SpeedCallback. fail() calls the base fail and then sends the message, or ERRMSG if empty,
 * together with the offline flag.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.SpeedCallback;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.GetOnLineSpeed;
import com.jh.dto.ReqLineSpeed;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 *  获取直播推流速度
 */
public abstract class GetStreamTask extends JHBaseTask {
    private SpeedCallback<GetOnLineSpeed> callback;
    private GetOnLineSpeed speed;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private static final String ERRMSG = "获取直播推流速度失败";

    public GetStreamTask(Context context ,SpeedCallback<GetOnLineSpeed> callback) {
        this.callback = callback;
        this.mContext = context;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Set before throwing so fail() passes true as the offline flag.
            mIsNoNetWork = true;
            String errorMsg = "您的网络不好";
            throw new JHException(errorMsg);
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(initRequestUrl(), GsonUtil.format(initRequest()));
            speed = GsonUtil.parseMessage(result, GetOnLineSpeed.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (callback != null) {
            // Empty or null messages fall back to ERRMSG.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            callback.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (callback != null) {
            callback.success(speed);
        }
    }

    public abstract ReqLineSpeed initRequest();

    public abstract String initRequestUrl();
}
