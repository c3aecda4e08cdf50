/*
 * Runs one network call that posts a subclass-built request to the URL from
 * HttpUtils.getFoodSafetyIndex() and parses the reply into ResGetStoreIndexDto. doTask checks
 * connectivity, configures the web client from ContextDTO, sends the request and stores the parsed
 * result in mResult. success later hands mResult to the callback, and fail hands over a message
 * plus the no-network flag that doTask set. Subclasses supply only the request body, through
 * initRequest.
 */
package com.jh.live.tasks.dtos;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGetStoreIndexSubDto;
import com.jh.live.tasks.dtos.results.ResGetStoreIndexDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetStoreIndexTask extends JHBaseTask {
    private static final String ERRMSG = "获取数据失败";
    private Context mContext;
    private ICallBack<ResGetStoreIndexDto> mCallback;
    private ResGetStoreIndexDto mResult;
    /**
     * Set only when the connectivity check fails, so fail can report isNoNet true for that case
     * alone.
     */
    private boolean mIsNoNetWork = false;
    public GetStoreIndexTask(Context context, ICallBack<ResGetStoreIndexDto> callBack) {
        mContext = context;
        mCallback = callBack;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient jhhttpClient = ContextDTO.getWebClient();
            // One retry and 10000 connect and read timeouts are set on the client before each
            // request.
            jhhttpClient.setRetryTimes(1);
            jhhttpClient.setConnectTimeout(10000);
            jhhttpClient.setReadTimeout(10000);
            String resultStr = jhhttpClient.request(
                    HttpUtils.getFoodSafetyIndex(),
                    TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtils.parseMessage(resultStr, ResGetStoreIndexDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String errString) {
        super.fail(errString);
        if(mCallback != null){
            // A null or empty error string is replaced by the fixed fallback message.
            String msg = !TextUtils.isEmpty(errString) ? errString : ERRMSG;
            mCallback.fail(msg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if(mCallback != null){
            mCallback.success(mResult);
        }
    }

    public abstract ReqGetStoreIndexSubDto initRequest();

}
