/*
 * Sends a live-praise request by wrapping the live id and the caller's callback in a
 * LivePraiseTask and queueing it on the shared JHTaskExecutor.
 */
package com.jh.live.models;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.live.tasks.LivePraiseTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

public class LiveOperateModel {

    public LiveOperateModel(){}


    /**
     * 直播点赞
     */
    public void livePraise(Context context, String liveId,
                                  ICallBack<ResulLivePraiseDto> callBack) {
        LivePraiseTask mLiveStart = new LivePraiseTask(context, liveId,
                callBack);

        // Returns as soon as the task is queued; the result reaches the caller only through
        // callBack.
        JHTaskExecutor.getInstance().addTask(mLiveStart);
    }
}
