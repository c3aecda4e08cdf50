/*
 * Sends a praise for one live stream: doTask builds a JSON body holding a single liveId property
 * taken from the constructor, posts it to HttpUtils.getLivePraiseUrl(), and parses the reply into
 * mResult. success calls the base class and then passes mResult to the callback; fail passes a
 * message and a no-network flag. The class is concrete and needs no subclass, because the request
 * is built here rather than in an initRequest.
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
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

public class LivePraiseTask extends JHBaseTask {
    private ICallBack<ResulLivePraiseDto> mCallback;
    private Context mContext;
    private ResulLivePraiseDto mResult;
    private final String ERRMSG = "赞失败";
    private String mLiveId;

    public LivePraiseTask(Context context, String liveId, ICallBack<ResulLivePraiseDto> callBack) {
        mContext = context;
        mCallback = callBack;
        mLiveId = liveId;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException(
                    mContext.getString(R.string.errcode_network_unavailable));
        }
        // Example: liveId abc gives the body {"liveId":"abc"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveId", mLiveId);
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            String response = webClient.request(
                    HttpUtils.getLivePraiseUrl(), jsonObject.toString());
            mResult = (ResulLivePraiseDto) GsonUtils.parseMessage(response, ResulLivePraiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            // A missing client becomes a JHException with ERRMSG.
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void success() {
        super.success();
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            String errMsg;
            if (TextUtils.isEmpty(msg)) {
                errMsg = ERRMSG;
            } else {
                errMsg = msg;
            }
            // The network state is checked again at failure time rather than stored by doTask, so
            // it reflects connectivity when fail runs.
            mCallback.fail(errMsg, !NetStatus.hasNet(mContext));
        }
    }
}
