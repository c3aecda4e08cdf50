/*
 * Fetches the nearby store map list: a DelayTask that posts the request object to the store map
 * service and parses the reply into a response object. doTask runs the network call and fills
 * getLiveMapListRes. success then hands that field to the callback, and fail hands it the error
 * message. The callback is held from construction and dropped after a failure.
 */
package com.jh.storeslivecomponent.task;

import android.content.Context;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.storeslivecomponent.dto.GetLiveMapListReqNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListResNew;
import com.jh.storeslivecomponent.interfaces.IStoreMapCallBack;
import com.jh.storeslivecomponent.utils.HttpUtils;
import com.pelmedor.commonlib.R;

/**
 * 新的附近列表请求
 *
 */
public class GetStoresListInfoNewTask extends DelayTask {

    /**
     * Captured once at construction and used in doTask for the network check and the error string.
     */
    private Context applicationContext;
    private IStoreMapCallBack callback;
    private GetLiveMapListReqNew getLiveMapListReq;
    private GetLiveMapListResNew getLiveMapListRes;

    public GetStoresListInfoNewTask(GetLiveMapListReqNew getLiveMapListReq, IStoreMapCallBack callback) {
        this.callback = callback;
        this.getLiveMapListReq = getLiveMapListReq;
        this.applicationContext = AppSystem.getInstance().getContext().getApplicationContext();
    }

    @Override
    public void doTask() throws JHException {
        // Without a network the task fails before any request is made, with a localized message.
        if (!NetStatus.hasNet(applicationContext)) {
            throw new JHException(applicationContext.getString(R.string.stores_error_no_network));
        } else {
            try {
                JHHttpClient webClient = ContextDTO.getWebClient();
                // Posts the request, converted by TextUtil.parseHttpVersionRequst, to the
                // GetMapByStore address built by HttpUtils.
                String response = webClient.request(HttpUtils.getStoreInfoBySeach(),
                        TextUtil.parseHttpVersionRequst(getLiveMapListReq));

                // Request and parse errors fail the task; a null response still lets success() run
                // with a null result, so callers must accept null.
                if (response != null) {
                    getLiveMapListRes = GsonUtils.parseMessage(response, GetLiveMapListResNew.class);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any request or parse exception is rethrown as a JHException that carries only
                // the original message.
                throw new JHException(e.getMessage());
            }
        }
    }

    @Override
    protected long getTaskRunningTimeOut() {
        // Returns 30 * 1000 = 30000 as the running time limit reported to the task framework.
        return 30 * 1000;
    }

    @Override
    public void success() {
        super.success();
        if (callback != null) {
            callback.success(getLiveMapListRes);
        }
    }

    @Override
    public void fail(String errorMsg) {
        super.fail(errorMsg);
        if (callback != null) {
            callback.fail(errorMsg);
        }
        // Cleared after a failure, so any later success or fail call on this task no longer
        // reaches the caller.
        callback = null;
    }
}
