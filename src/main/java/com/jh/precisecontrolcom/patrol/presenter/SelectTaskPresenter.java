/*
 * Loads a store's patrol task list for ISelectTaskView in one of two ways. requestPatroTaskList
 * posts a ReqPatrolTask through HttpUtil and gets a ResPatrolTask back. requestPatroTaskListNew
 * sends selected inspect-option ids through a GetSelectTask queued on JHTaskExecutor, then
 * converts the RespatrolTaskNew reply into a ResPatrolTask. Either way, the view receives the same
 * result type through selectTaskSuccess or selectTaskFail.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.precisecontrolcom.electronexamine.api.GetSelectTask;
import com.jh.precisecontrolcom.electronexamine.data.ArrangementTaskParam;
import com.jh.precisecontrolcom.patrol.interfaces.ISelectTaskView;
import com.jh.precisecontrolcom.patrol.model.req.ReqPatrolTask;
import com.jh.precisecontrolcom.patrol.model.res.ResPatrolTask;
import com.jh.precisecontrolcom.patrol.model.res.RespatrolTaskNew;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectTaskPresenter {
    private Context mContext;
    private ISelectTaskView mISelectTaskView;
    public SelectTaskPresenter(Context context, ISelectTaskView iSelectTaskView){
       mContext=context;
       mISelectTaskView=iSelectTaskView;
    }

    /**
     * The ids are set on a nested RequestBean, which is wrapped in the outer ReqPatrolTask that
     * gets sent.
     */
    public void requestPatroTaskList(String storeId){
        ReqPatrolTask reqParam=new ReqPatrolTask();
        ReqPatrolTask.RequestBean requestBean=new ReqPatrolTask.RequestBean();
        requestBean.setAppId(ParamUtils.getAppId());
        requestBean.setClientType(ParamUtils.getClientType());
        requestBean.setOrgId(ParamUtils.getOrgId());
        requestBean.setUserId(ParamUtils.getUserId());
        requestBean.setStoreId(storeId);
        reqParam.setRequest(requestBean);
        HttpUtil.getHttpData(reqParam, HttpUtils.getPatroTaskList(), new ICallBack<ResPatrolTask>() {
            @Override
            public void success(ResPatrolTask obj) {
                if(mISelectTaskView!=null){
                    mISelectTaskView.selectTaskSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mISelectTaskView!=null){
                    mISelectTaskView.selectTaskFail(errMsg);
                }
            }
        },ResPatrolTask.class);
    }

    /**
     * 通过新接口按巡查项获取任务列表
     * @param storeId
     */
    public void requestPatroTaskListNew(Context context,String storeId, ArrangementTaskParam mArrangementTaskParam){
        new ReqPatrolTask();
        // Declared final so that the anonymous initRequest below can read it when the task builds
        // its body.
        final ReqPatrolTask.RequestBean requestBean=new ReqPatrolTask.RequestBean();
        requestBean.setAppId(ParamUtils.getAppId());
        requestBean.setClientType(ParamUtils.getClientType());
        requestBean.setOrgId(ParamUtils.getOrgId());
        requestBean.setUserId(ParamUtils.getUserId());
        // mArrangementTaskParam must be non-null; its inspect option ids narrow the tasks that are
        // requested.
        requestBean.setInspectOptionIdList(mArrangementTaskParam.getInspectOptionIds());
        requestBean.setStoreId(storeId);
        // The task receives the context, a callback and an empty string, and initRequest supplies
        // the request body as requestBean serialized to JSON by GsonUtil.
        GetSelectTask electronListDataTask = new GetSelectTask(context, new IInspectPatrolCallBack<RespatrolTaskNew>() {

            @Override
            public void success(RespatrolTaskNew obj) {
                if(mISelectTaskView!=null){
                    // The new reply is converted first, so the view keeps handling the old
                    // ResPatrolTask shape.
                    mISelectTaskView.selectTaskSuccess(new_toResPatrolTask(obj));
                }
            }

            @Override
            public void fail(String errMsg) {
                if(mISelectTaskView!=null){
                    mISelectTaskView.selectTaskFail(errMsg);
                }
            }
        }, "") {
            @Override
            public String initRequest() {
                return GsonUtil.format(requestBean);
            }
        };
        // Queues the task on the shared executor; the callbacks above run when it completes.
        JHTaskExecutor.getInstance().addTask(electronListDataTask);
    }

    /**
     * 把新接口的数据转换为旧接口的数据格式
     * @param result
     * @return
     */
    private ResPatrolTask new_toResPatrolTask(RespatrolTaskNew result) {
        // Each classification becomes a ContentBean whose name and taskId come from the
        // classification name and id. Each of its inspect-option items becomes a
        // TaskOpetionListBean with the option's name and id. For example, one classification with
        // two options yields one ContentBean holding two option entries. A null result yields a
        // bean with content unset.
        ResPatrolTask resPatrolTask = new ResPatrolTask();
        if (result != null) {
            List<ResPatrolTask.ContentBean> contents = new ArrayList<>();
            for (RespatrolTaskNew.ContentBean contentBeanNew : result.getContent()) {
                ResPatrolTask.ContentBean contentBean = new ResPatrolTask.ContentBean();
                contentBean.setName(contentBeanNew.getClassificationName());
                contentBean.setTaskId(contentBeanNew.getClassificationId());

                List<ResPatrolTask.ContentBean.TaskOpetionListBean> resPatrolTasks = new ArrayList<>();
                for (RespatrolTaskNew.ContentBean.InspectOptionItemRestListBean taskOpetionListBeanNew : contentBeanNew.getInspectOptionItemRestList()) {
                    ResPatrolTask.ContentBean.TaskOpetionListBean resPatrolTask1 = new ResPatrolTask.ContentBean.TaskOpetionListBean();
                    resPatrolTask1.setName(taskOpetionListBeanNew.getInspectOptionName());
                    resPatrolTask1.setOptionId(taskOpetionListBeanNew.getInspectOptionId());
                    resPatrolTasks.add(resPatrolTask1);
                    // A classification with no option items never reaches this call, so its option
                    // list stays at the bean's default.
                    contentBean.setTaskOpetionList(resPatrolTasks);
                }
                contents.add(contentBean);
            }
            resPatrolTask.setContent(contents);
        }
        // Success is set for every result, including null; failures of the new request reach the
        // view only through fail.
        resPatrolTask.setIsSuccess(true);
        return resPatrolTask;
    }
}
