/*
 * Sends one story's share information to the server and then reports a share count through an
 * optional callback. The constructor keeps the share data, a Context and a count. doTask builds
 * the request and stores the raw reply in result, and then success or fail runs. The Context is
 * used only to show a short toast in fail. shareCount is passed to the callback unchanged and is
 * not read from the server reply.
 */
package com.ixririo.publiccomponent.comment.entity;

import android.content.Context;
import android.widget.Toast;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.util.Constants;
import com.ixririo.publiccomponent.util.LogUtils;

import java.sql.Date;

public class CollectShareInfoTask extends BaseTask {
    private ShareInfoDTO shareInfo;
    private String result;
    /**
     * Optional; set it before the task completes, because success reads it once and skips the call
     * when it is null.
     */
    private IUpdateStoryShareCallBack callback;

    public void setCallback(IUpdateStoryShareCallBack callback) {
        this.callback = callback;
    }

    private Context mContext;
    private int shareCount;

    public CollectShareInfoTask(ShareInfoDTO shareinfo, Context mContext, int shareCount) {
        super();
        this.shareInfo = shareinfo;
        this.mContext = mContext;
        this.shareCount = shareCount;

    }

    @Override
    public void doTask() throws JHException {

        try {
            JHHttpClient wc = ContextDTO.getWebClient();
            ShareInfoRequestDTO reqDTO = new ShareInfoRequestDTO();
            reqDTO.setArg(shareInfo);
            // The share data travels in the request body under the arg field of
            // ShareInfoRequestDTO.
            result = wc.request(Constants.COLLECT_SHAREINFO_URL, GsonUtil.format(reqDTO));
            GsonUtil.parseMessage("", Date.class);

        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(e);
        }

    }

    @Override
    public void success() {
        // result holds the server response; when the web client was not initialised doTask
        // throws and success does not run.
        LogUtils.getInst().logE("aa", result);
        if (null != callback)
            callback.notifyShareCount(shareInfo.getStoryId(), shareCount);

        super.success();
    }

    @Override
    public void fail(String Exceptionstr) {
        Toast.makeText(mContext, "失败", Toast.LENGTH_SHORT).show();
        super.fail(Exceptionstr);
    }

    public interface IUpdateStoryShareCallBack {
        void notifyShareCount(String storyId, int IncrementCount);
    }
}
