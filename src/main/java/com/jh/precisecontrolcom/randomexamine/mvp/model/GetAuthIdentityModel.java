/*
 * Queues one request for a patrol's auth identity: an anonymous GetAuthIdentityTask builds the
 * request in initParams from the logged-in user id, the operation type and the patrol id, and
 * JHTaskExecutor runs it. The outcome reaches the caller through the given callback.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqGetAuthIdentity;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespGetAuthIdentity;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.task.GetAuthIdentityTask;

public class GetAuthIdentityModel {
    /**
     * operType and patrolId are captured by the anonymous task and copied into the request
     * unchanged, with no check for null or empty values.
     */
    public void requestGetAuthIdentity(Context context, String patrolId, String operType,
            INetworkCallBack<RespGetAuthIdentity> iNetworkCallBack) {
        GetAuthIdentityTask mGetAuthIdentityTask = new GetAuthIdentityTask(context, iNetworkCallBack) {
            @Override
            public ReqGetAuthIdentity initParams() {
                ReqGetAuthIdentity req = new ReqGetAuthIdentity();
                req.setUserId(ILoginService.getIntance().getLoginUserId());
                req.setOperType(operType);
                req.setPatrolId(patrolId);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(mGetAuthIdentityTask);
    }
}
