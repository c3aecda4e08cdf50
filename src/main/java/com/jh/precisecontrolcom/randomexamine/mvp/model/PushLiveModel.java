/*
 * Queues three live-push requests on JHTaskExecutor, each through a task whose initParams builds
 * the request body, with replies sent to the caller's callback. requestRanPushPath sends an empty
 * request, and the RespPushPath it returns supplies the channel, channel number, domain, push path
 * and stream that requestRanPushState sends with a patrol id. So a push path must have been
 * obtained before the state request. requestRanPushEnd sends only a push id.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqPushEnd;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqPushPath;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqPushState;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushEnd;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushPath;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushState;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.task.PushEndTask;
import com.jh.precisecontrolcom.randomexamine.task.PushPathTask;
import com.jh.precisecontrolcom.randomexamine.task.StartPushTask;

public class PushLiveModel {
    /**
     * mRespPushPath is read inside initParams, so it must be non-null whenever the task builds its
     * parameters.
     */
    public void requestRanPushState(Context context,
                                    final INetworkCallBack<RespPushState> networkCallBack,
                                    final RespPushPath mRespPushPath, final String patrolId) {
        StartPushTask startPushTask = new StartPushTask(context, networkCallBack) {
            @Override
            public ReqPushState initParams() {
                ReqPushState reqPushState = new ReqPushState();
                // Every field except the patrol id is copied straight from the push path reply, so
                // the state request describes exactly the stream that reply returned.
                reqPushState.setChannel(mRespPushPath.getChannel());
                reqPushState.setChannelNo(mRespPushPath.getChannelNo());
                reqPushState.setDomain(mRespPushPath.getDomain());
                reqPushState.setPatrolId(patrolId);
                reqPushState.setPushPath(mRespPushPath.getPushPath());
                reqPushState.setStream(mRespPushPath.getStream());
                return reqPushState;
            }
        };
        JHTaskExecutor.getInstance().addTask(startPushTask);
    }

    public void requestRanPushPath(Context context, final INetworkCallBack<RespPushPath> networkCallBack) {
        PushPathTask pushPathTask = new PushPathTask(context, networkCallBack) {
            @Override
            public ReqPushPath initParams() {
                // The request carries no fields at all; neither the user nor the patrol is part of
                // it.
                ReqPushPath reqPushPath = new ReqPushPath();
                return reqPushPath;
            }
        };
        JHTaskExecutor.getInstance().addTask(pushPathTask);
    }

    public void requestRanPushEnd(Context context, final String pushId, final INetworkCallBack<RespPushEnd>
            networkCallBack) {
        PushEndTask pushEndTask = new PushEndTask(context, networkCallBack) {
            @Override
            public ReqPushEnd initParams() {
                ReqPushEnd reqPushEnd = new ReqPushEnd();
                reqPushEnd.setPushId(pushId);
                return reqPushEnd;
            }
        };
        JHTaskExecutor.getInstance().addTask(pushEndTask);
    }
}
