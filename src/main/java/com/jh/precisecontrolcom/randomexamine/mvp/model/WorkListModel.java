/*
 * Queues two work-list requests on JHTaskExecutor through anonymous tasks: a paged list filtered
 * by role flag, task id and state, and a cancellation for a set of patrol ids. Both add the
 * logged-in user id in initParams, and the reply reaches the caller's callback.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqCancleWork;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqWorkList;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespCancleWork;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.task.CancelWorkTask;
import com.jh.precisecontrolcom.randomexamine.task.WorkListTask;

import java.util.List;

public class WorkListModel {
    /**
     * Parameters go into the request unchanged; with pageIndex 2 and pageSize 10 the request asks
     * for the second block of ten rows, and no check is made for zero or negative values.
     */
    public void requestWorkList(Context context, final int general, final String taskId, final
    int state, final int pageIndex, final int pageSize, final INetworkCallBack<RespWorkList>
            iNetworkCallBack) {
        WorkListTask workListTask = new WorkListTask(context, iNetworkCallBack) {
            @Override
            public ReqWorkList initParams() {
                ReqWorkList reqWorkList = new ReqWorkList();
                reqWorkList.setGeneral(general);
                reqWorkList.setPageIndex(pageIndex);
                reqWorkList.setPageSize(pageSize);
                reqWorkList.setState(state);
                reqWorkList.setUserId(ILoginService.getIntance().getLoginUserId());
                reqWorkList.setTaskId(taskId);
                return reqWorkList;
            }
        };
        JHTaskExecutor.getInstance().addTask(workListTask);
    }

    /**
     * All ids go out in one request, together with the logged-in user's id; an empty list is not
     * rejected here.
     */
    public void cancleWork(Context context, final List<String> patrolId, final
    INetworkCallBack<RespCancleWork> iNetworkCallBack) {
        CancelWorkTask cancelWorkTask = new CancelWorkTask(context, iNetworkCallBack) {
            @Override
            public ReqCancleWork initParams() {
                ReqCancleWork reqCancleWork = new ReqCancleWork();
                reqCancleWork.setPatrolId(patrolId);
                reqCancleWork.setUserId(ILoginService.getIntance().getLoginUserId());
                return reqCancleWork;
            }
        };
        JHTaskExecutor.getInstance().addTask(cancelWorkTask);
    }
}
