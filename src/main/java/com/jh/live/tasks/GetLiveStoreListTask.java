/*
 * Fetches a list of live-stream stores for a request built by a subclass and reports the outcome
 * to an ICallBack. doTask checks connectivity, serializes initRequest() through
 * TextUtil.parseHttpVersionRequst, posts it to HttpUtils.getStoreInfosUrl() and parses the reply
 * into mResult. success then hands mResult to the callback, and fail forwards an error message
 * together with the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreListDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 门店列表信息
 */
public abstract class GetLiveStoreListTask extends JHBaseTask {
    private Context mContext;
    /**
     * Set only when the connectivity check fails, so fail can tell the caller whether the error
     * came from having no network.
     */
    private boolean mIsNoNetWork = false;
    private ResLiveStoreListDto mResult;
    private static final String ERRMSG="获取直播门店列表数据失败";
    private ICallBack<ResLiveStoreListDto> mCallback;

    public GetLiveStoreListTask(Context context, ICallBack<ResLiveStoreListDto> callback){
        mContext=context;
        mCallback=callback;
    }
	@Override
	public void doTask() throws JHException {
        if(!NetStatus.hasNet(mContext)){
            mIsNoNetWork=true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable_store));
        }
        try {
            JHHttpClient client= ContextDTO.getWebClient();
            String address = HttpUtils.getStoreInfosUrl();
            String json = client.request(address, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult=GsonUtils.parseMessage(json,ResLiveStoreListDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // An uninitialized web client is reported with the same default text that fail falls
            // back to.
            throw new JHException(ERRMSG);
        }
	}
    /**
     * Subclasses build the request body here, and each doTask run calls it.
     */
    public abstract ReqLiveStoreListDto initRequest();
	
	@Override
    public void fail(String errMsg) {
        super.fail(errMsg);
        if (mCallback != null) {
            // A null or empty message is replaced by ERRMSG, so the callback receives text.
            if (TextUtils.isEmpty(errMsg))
                errMsg = ERRMSG;
            mCallback.fail(errMsg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

}
