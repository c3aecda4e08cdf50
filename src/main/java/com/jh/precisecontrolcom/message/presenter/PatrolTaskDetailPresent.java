/*
 * Fetches one patrol task's detail over HTTP and drives the task detail view. getHttpData shows
 * progress, sends the task id, and dismisses the progress in both the success and the failure
 * callback. Only a successful, non-null payload reaches setMsgData. Other outcomes end in a toast
 * or a network-state message shown with the stored context.
 */
package com.jh.precisecontrolcom.message.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.message.interfaces.ITaskDetailView;
import com.jh.precisecontrolcom.message.task.ReqTaskDetailDto;
import com.jh.precisecontrolcom.message.task.ResTaskDetailDto;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

/***
 * 巡查待办任务详情数据
 */
public class PatrolTaskDetailPresent {
    private ITaskDetailView mView;
    private Context context;

    public PatrolTaskDetailPresent(ITaskDetailView mView, Context context) {
        this.mView = mView;
        this.context = context;
    }

    public void getHttpData(String taskId){
        // Progress is shown before the request, and every callback path calls dismiss, so the
        // indicator does not stay on screen.
        mView.showProgress();
        ReqTaskDetailDto reqTaskDetailDto = new ReqTaskDetailDto();
        reqTaskDetailDto.setTaskId(taskId);
        HttpUtil.getHttpData(reqTaskDetailDto, HttpUrls.getPatrolMsgDetailUrl(), new ICallBack<ResTaskDetailDto>() {
            @Override
            public void success(ResTaskDetailDto obj) {
                mView.dismiss();
                // All three checks must pass: a non-null response, a success flag, and non-null
                // data. If any one fails, the else branch runs.
                if (obj != null&&obj.isIsSuccess()&&obj.getData()!=null) {
                    ResTaskDetailDto.DataBean object =obj.getData();
                    mView.setMsgData(object);
                }else{
                    // The server's message is shown when it is present and non-empty. A null
                    // response or a blank message falls back to the fixed "未获取到数据" text.
                    BaseToast.getInstance(context,(obj != null && !TextUtils.isEmpty(obj.getMessage()))?
                            obj.getMessage():"未获取到数据").show();
                }
            }

            @Override
            public void fail(String errMsg,boolean isNoNetWork) {
                mView.dismiss();
                // The isNoNetWork flag is passed through to MapViewUtils.showNetState, and errMsg
                // is not shown.
                MapViewUtils.showNetState(context,isNoNetWork);
            }
        },ResTaskDetailDto.class);
    }
}
