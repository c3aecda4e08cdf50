/*
 * Searches stores using a ReqSearchStoreDto built by a subclass and reports the parsed
 * ResCkoStoreListsDto to an ICallBack. doTask checks the network, posts the serialized request to
 * HttpUtils.getSearchStoreRelatList() and stores the parsed reply in mResult. success delivers the
 * result, and fail delivers a message plus the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSearchStoreDto;
import com.jh.live.tasks.dtos.results.ResCkoStoreListsDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 搜索门店
 */

public abstract class GetSearchStoreTask extends JHBaseTask {

    private Context mContext;
    private boolean mIsNoNetWork = false;
    private ResCkoStoreListsDto mResult;
    /**
     * This message is public, unlike in the other tasks, so outside code can compare a failure
     * against it. It is used both when the web client is uninitialized and when fail receives an
     * empty message.
     */
    public static final String ERRMSG="门店还没有创建";
    private ICallBack<ResCkoStoreListsDto> mCallback;

    public GetSearchStoreTask(Context context, ICallBack<ResCkoStoreListsDto> callback){
        mContext=context;
        mCallback=callback;
    }

    @Override
    public void doTask() throws JHException {
        if(!NetStatus.hasNet(mContext)){
            mIsNoNetWork=true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            JHHttpClient client= ContextDTO.getWebClient();
            String address= HttpUtils.getSearchStoreRelatList();
            String json = client.request(address, TextUtil.parseHttpVersionRequst(initRequest()));
            mResult=GsonUtils.parseMessage(json,ResCkoStoreListsDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    /**
     * Called on each doTask run to supply the search parameters.
     */
    public abstract ReqSearchStoreDto initRequest();

    @Override
    public void fail(String errMsg) {
        super.fail(errMsg);
        if (mCallback != null) {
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
