/*
 * Looks up a camera's UID from its serial number. doTask checks connectivity first. It sets the
 * client to one retry, a 20 * 1000 connect timeout and a 10 * 1000 read timeout. It then sends the
 * subclass's SearchCameraDto, serialised with GsonUtil.format, to HttpUtils.getUIDBySN() and
 * parses the reply into ResSearchDto. success() passes that to the SpeedCallback. fail() passes
 * the message, or ERRMSG when empty, with the offline flag. cancle() calls cancel(true) directly,
 * without the isFinished check that CommonHttpTask.cancleTask makes.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.SpeedCallback;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.ResSearchDto;
import com.jh.dto.SearchCameraDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtils;

/**
 *  根据SN搜索摄像机设备
 */
public abstract class SearchCameraTask extends JHBaseTask {
    private SpeedCallback<ResSearchDto> callback;
    private ResSearchDto searchDto;
    private boolean mIsNoNetWork = false;
    private Context mContext;
    private static final String ERRMSG = "没有搜索到设备";

    public SearchCameraTask(Context context ,SpeedCallback<ResSearchDto> callback) {
        this.callback = callback;
        this.mContext = context;
    }

    @Override
    public void doTask() throws JHException {
        //判断网络是否打开
        if (!NetStatus.hasNet(mContext)) {
            // Set before the throw so fail() passes true as the offline flag.
            mIsNoNetWork = true;
            String errorMsg = "当前网络异常,请检查您的网络状态";
            // When offline, the callback hears the failure once, through fail(), with the
            // thrown text.
            throw new JHException(errorMsg);
        }
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            // These settings go on the client ContextDTO returns, ahead of this request.
            client.setRetryTimes(1);//重试次数为 1 次
            client.setConnectTimeout(20 * 1000);//连接超时为 20秒
            client.setReadTimeout(10 * 1000);// 设置读取时间为 10 秒

            String result = client.request(HttpUtils.getUIDBySN(), GsonUtil.format(initRequest()));
            searchDto = GsonUtil.parseMessage(result, ResSearchDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if (callback != null) {
            // A null or empty message falls back to ERRMSG.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = ERRMSG;
            }
            callback.fail(errorMessage, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (callback != null) {
            callback.success(searchDto);
        }
    }

    /**
     * 请求提交的参数
     * @return
     */
    public abstract SearchCameraDto initRequest();

    /**
     * 取消任务
     */
    public void cancle(){
        // Cancels with the interrupt flag true, whatever state the task is in.
        cancel(true);
    }
}
