/*
 * Asks the ad service whether a given app's video may be played and passes back the play, limit
 * and update flags plus the video duration. Two constructors pick the listener: a single-view
 * VideoPlayInterface, or a list VideoPlayListInterface that also receives the item position.
 * doTask fills mResult from the reply, and success dispatches to whichever listener was set.
 */
package com.jh.live.ad.network.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.ad.network.AdHttpUtils;
import com.jh.live.ad.network.requests.RequestVideoPlay;
import com.jh.live.ad.network.results.VideoPlayResult;
import com.jh.liveinterface.interfaces.IVideoView;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;

/**
 * 获取指定“直播宝”是否可播信息的任务
 */

public abstract class VideoPlayTask extends JHBaseTask {
    private boolean mIsNoNetWork = false;
    private Context mContext;
    /**
     * Stays -1 when the single-view constructor is used; only the list callback receives it.
     */
    private int mPosition = -1;
    private VideoPlayResult mResult;
    private IVideoView.VideoPlayListInterface mVideoListPaly;
    private IVideoView.VideoPlayInterface mVideoPaly;

    public VideoPlayTask(Context context, int position, IVideoView.VideoPlayListInterface videoListPaly) {
        this.mContext = context;
        this.mPosition = position;
        this.mVideoListPaly = videoListPaly;
    }

    public VideoPlayTask(Context context, IVideoView.VideoPlayInterface videoPaly) {
        this.mContext = context;
        this.mVideoPaly = videoPaly;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
        }
        JHHttpClient webClient;
        try {
            webClient = ContextDTO.getWebClient();
            webClient.setRetryTimes(1);
            String content = webClient.request(AdHttpUtils.getVideoPlay(), TextUtil.parseHttpVersionRequst(initRequest()));
            mResult = GsonUtil.parseMessage(content, VideoPlayResult.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
        }
    }

    public abstract RequestVideoPlay initRequest();

    @Override
    public void success() {
        // A missing, unsuccessful or empty reply returns without any callback, so neither listener
        // hears about it, and fail() adds no callback either.
        if (mResult == null || !mResult.isIsSuccess() || mResult.getData() == null)
            return;
        // The single-view listener is checked first, and each constructor sets only one of the two
        // listeners.
        if (mVideoPaly != null)
            mVideoPaly.videoPlayCallback(mResult.getData().getAppId(), mResult.getData().isCanPlay(), mResult.getData().isIsLimitPlay(), mResult.getData().isIsUpdate(), mResult.getData().getVideoDur());
        else if (mVideoListPaly != null)
            mVideoListPaly.videoPlayCallback(mResult.getData().getAppId(), mResult.getData().isCanPlay(), mResult.getData().isIsLimitPlay(), mResult.getData().isIsUpdate(), mResult.getData().getVideoDur(), mPosition);
    }

    @Override
    public void fail(String mess) {
        super.fail(mess);

    }

}
