/*
 * Loads the district list for a city as an abstract background task. Here initRequest returns only
 * a city code rather than a request DTO, and doTask wraps it in a one-field JSON object itself
 * instead of using TextUtil. doTask also checks connectivity first and parses the reply into a
 * ResDistrictInfoDto. The framework then calls success or fail, which forward to the optional
 * callback, with fail also reporting whether the device was offline.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

public abstract class GetDistrictInfoTask extends JHBaseTask {

    /**
     * Fallback text for an uninitialised web client and for empty messages reaching fail.
     */
    private static final String ERRMSG = "获取区域列表失败";
    private Context mContext;
    private ResDistrictInfoDto mResult;
    private ICallBack<ResDistrictInfoDto> mCallback;
    /**
     * Set only by the offline check and passed to the callback as the second argument of fail.
     */
    private boolean mIsNoNetWork = false;

    public GetDistrictInfoTask(Context context, ICallBack<ResDistrictInfoDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    public abstract String initRequest();

    @Override
    public void doTask() throws JHException {
        // Fails immediately on an offline device, with the general network-unavailable message.
        if(!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        String result;
        try {
            JHHttpClient jhHttpClient = ContextDTO.getWebClient();
            String url = HttpUtils.getDistrictInfo();
            // The subclass supplies the code on each run. For example, "110100" yields the body
            // {"cityCode":"110100"}, and a null code is written by Gson as {"cityCode":null}.
            String cityCode = initRequest();
            JsonObject jsonRequest = new JsonObject();
            jsonRequest.addProperty("cityCode", cityCode);
            String requst = jsonRequest.toString();
            result = jhHttpClient.request(url, requst);
            mResult = GsonUtils.parseMessage(result, ResDistrictInfoDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        if(mCallback != null) {
            // For example, fail(null) while online is delivered as (ERRMSG, false).
            String err = TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage;
            mCallback.fail(err, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        // Hands the parsed districts to the callback, when one was supplied.
        if(mCallback != null) mCallback.success(mResult);
    }
}
