/*
 * Requests one page of the task-manager list and relays the outcome to a TaskManagerView.
 * requestTaskManger fills a ReqTaskManger with status, publish type, page and a fixed page size of
 * 20. It takes app and org ids from ParamUtils and the user id from the login service, then sends
 * the request through HttpUtil to the address from HttpUtils. Responses flagged as successful go
 * to taskMangerSuccess. Unsuccessful responses and transport failures both go to taskManagerError.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.TaskManagerView;
import com.jh.precisecontrolcom.selfexamination.model.req.ReqTaskManger;
import com.jh.precisecontrolcom.selfexamination.model.res.ResTaskManger;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class TaskMangerPresenter {

    private Context mContext;
    /**
     * May be null; each callback checks it before calling.
     */
    private TaskManagerView mTaskMangerView;

    public TaskMangerPresenter(Context context, TaskManagerView view) {
        mContext = context;
        mTaskMangerView = view;
    }

    public void requestTaskManger(int taskStatus, int publishType, int pageNo) {
        ReqTaskManger req = new ReqTaskManger();
        req.setTaskStatus(taskStatus);
        req.setPublishType(publishType);
        req.setPageNo(pageNo);
        req.setPageSize(20);
        req.setAppId(ParamUtils.getAppId());
        req.setOrgId(ParamUtils.getOrgId());
        req.setUserId(ILoginService.getIntance().getLoginUserId());
        HttpUtil.getHttpData(req, HttpUtils.requestGetComInspectTaskManagerList(), new ICallBack<ResTaskManger>() {
            @Override
            public void success(ResTaskManger obj) {
                if (obj.isIsSuccess()) {
                    if (mTaskMangerView != null) {
                        mTaskMangerView.taskMangerSuccess(obj);
                    }
                } else {
                    if (mTaskMangerView != null) {
                        // The server's message is passed as the error text, the same path used for
                        // transport failures.
                        mTaskMangerView.taskManagerError(obj.getMessage());
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mTaskMangerView != null) {
                    mTaskMangerView.taskManagerError(errMsg);
                }
            }
        }, ResTaskManger.class);
    }
}
