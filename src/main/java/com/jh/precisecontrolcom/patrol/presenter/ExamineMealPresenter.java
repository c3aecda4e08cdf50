/*
 * Runs three inspection-option requests and reports each result to an IExamineMealView: changing
 * an option task's status, loading one option's detail, and loading the full detail for a task
 * described by an ExamineBeforeBean. Each builds its request from its arguments plus app, org,
 * client type or user values from ParamUtils, posts it through HttpUtil.getHttpData, and routes
 * failures to requestNetworklFail. The first two branch on the reply's success flag, while the
 * third forwards any parsed reply unchanged.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.precisecontrolcom.patrol.interfaces.IExamineMealView;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.patrol.model.req.ReqExamineInspct;
import com.jh.precisecontrolcom.patrol.model.req.ReqExamineState;
import com.jh.precisecontrolcom.patrol.model.req.ReqInspectDetail;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.patrol.model.res.ResExamineState;
import com.jh.precisecontrolcom.patrol.model.res.ResInspectDetail;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class ExamineMealPresenter {

    private IExamineMealView iExamineMealView;
    private Context mContext;

    public ExamineMealPresenter(IExamineMealView view, Context context) {
        this.iExamineMealView = view;
        this.mContext = context;
    }


    /**
     * 修改检查项状态
     */
    public void requestInspectOptionEditResult(String optionTaskId,String status,int statusValue) {
        // statusValue travels as an int beside the status String; both are sent exactly as given.
        ReqExamineState reqExamineState = new ReqExamineState();
        reqExamineState.setOptionTaskId(optionTaskId);
        reqExamineState.setStatus(status);
        reqExamineState.setStatusValue(statusValue);
        reqExamineState.setUserId(ParamUtils.getUserId());
        // On either failure path the message is shown as a short toast before it is passed to the
        // view, so the user has already seen it when the view receives it.
        HttpUtil.getHttpData(reqExamineState, HttpUtils.requestInspectOptionEditResult(), new ICallBack<ResExamineState>() {
            @Override
            public void success(ResExamineState obj) {
                if (obj.isIsSuccess()) {
                    // Unlike requestComInspectDetailInfo, this method and the next call the view
                    // without a null check, so the view must stay set while a request is pending.
                    iExamineMealView.requestInspectOptionEditSuccess(obj);
                } else {
                    BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
                    iExamineMealView.requestNetworklFail(obj.getMessage());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                BaseToastV.getInstance(mContext).showToastShort(errMsg);
                iExamineMealView.requestNetworklFail(errMsg);
            }
        }, ResExamineState.class);
    }

    public void requestInspectOptionDetailInfo(String inspectOptionTaskId) {
        // Sends only the app id and the option task id; no user id is attached here, unlike the
        // status change above.
        ReqExamineInspct reqExamineInspct = new ReqExamineInspct();
        reqExamineInspct.setAppId(ParamUtils.getAppId());
        reqExamineInspct.setInspectOptionTaskId(inspectOptionTaskId);
        HttpUtil.getHttpData(reqExamineInspct, HttpUtils.requestComInspectOptionDetailInfo(), new ICallBack<ResExamineInspect>() {
            @Override
            public void success(ResExamineInspect obj) {
                // Success passes the reply on; a server-reported failure or a network failure
                // reaches the view as a failure message.
                if (obj.isIsSuccess()) {
                    iExamineMealView.requestInspectOptionDetailInfSuccess(obj);
                } else {
                    iExamineMealView.requestNetworklFail(obj.getMessage());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                iExamineMealView.requestNetworklFail(errMsg);
            }
        }, ResExamineInspect.class);
    }

    public void requestComInspectDetailInfo(ExamineBeforeBean mComInspectParams) {

        ReqInspectDetail reqInspectDetail = new ReqInspectDetail();
        reqInspectDetail.setAppId(ParamUtils.getAppId());
        reqInspectDetail.setClassificationId(mComInspectParams.getClassificationId());
        reqInspectDetail.setClientType(ParamUtils.getClientType());
        reqInspectDetail.setOrgId(ParamUtils.getOrgId());
        reqInspectDetail.setUserId(ParamUtils.getUserId());
        reqInspectDetail.setStoreId(mComInspectParams.getStoreId());
        reqInspectDetail.setTaskDate(mComInspectParams.getTaskDate());
        // The request's TaskId comes from getSubTaskId, while its SubTaskId comes from
        // getNewSubTaskId; keep both mappings when changing the bean.
        reqInspectDetail.setTaskId(mComInspectParams.getSubTaskId());

        // IsShowAll takes the bean's manager flag directly.
        reqInspectDetail.setIsShowAll(mComInspectParams.isManager());
        reqInspectDetail.setSubTaskId(mComInspectParams.getNewSubTaskId());
        reqInspectDetail.setDetailType(mComInspectParams.getDetailType());

        HttpUtil.getHttpData(reqInspectDetail, HttpUtils.GetComInspectDetailInfo(), new ICallBack<ResInspectDetail>() {
            @Override
            public void success(ResInspectDetail obj) {
                if (iExamineMealView != null) {
                    iExamineMealView.requestInspectDetailSuccess(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (iExamineMealView != null) {
                    iExamineMealView.requestNetworklFail(errMsg);
                }
            }
        }, ResInspectDetail.class);
    }
}
