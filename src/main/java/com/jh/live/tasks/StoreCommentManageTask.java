/*
 * Fetches a list of store records and passes the parsed ResStoreListsDto to an ICallBack. doTask
 * checks connectivity, serialises the subclass's initRequest object, posts it to the store-list
 * URL and keeps the parsed answer. success forwards that stored list; fail forwards a message,
 * replaced by ERRMSG when empty, and the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreListDto;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * @Description:获取门店记录task
 */

public abstract class StoreCommentManageTask extends JHBaseTask {
    private ICallBack<ResStoreListsDto> mCallback;
    private Context mContext;
    private ResStoreListsDto mResult;
    /**
     * Records that the failure came from the connectivity check rather than from the request.
     */
    private boolean mIsNoNetWork = false;
    /**
     * Public, unlike most of these tasks' constants, so other classes can reuse the same failure
     * text.
     */
    public static final String ERRMSG = "获取门店记录失败";

    public StoreCommentManageTask(Context context, ICallBack<ResStoreListsDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            // Offline text comes from the general network-unavailable resource.
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        JHHttpClient client = null;
        String response = "";
        try {
            String url = HttpUtils.getLiveStoreList();
            client = ContextDTO.getWebClient();
            String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
            response = client.request(url, reqDto);
            // The parsed list is only stored here; callers see it once success runs.
            mResult = GsonUtils.parseMessage(response, ResStoreListsDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void fail(String message) {
        super.fail(message);
        if (null != mCallback) {
            if (TextUtils.isEmpty(message)) {
                // Guarantees the callback never receives an empty message, e.g. a null message
                // becomes the fixed failure text.
                message = ERRMSG;
            }
            mCallback.fail(message, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (null != mCallback) {
            // Hands over mResult exactly as parsed, with no extra checks.
            mCallback.success(mResult);
        }
    }

    abstract public ReqStoreListDto initRequest();

}
