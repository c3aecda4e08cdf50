/*
 * Drives a screen for picking patrol tasks for one store. setParameData must run before
 * getHttpData so that the request carries the store id. The fetched titles go to the view, which
 * then reports each checked or unchecked option through setSelectData. That method keeps a
 * duplicate-free selection list and updates the submit button. goToSubmite posts the selection and
 * store id as a PatrolCheckTaskEvent and closes the screen.
 */
package com.jh.precisecontrolcom.patrol.presenter;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolChoseTask;
import com.jh.precisecontrolcom.patrol.model.req.ReqPatrolChooseTaskTitle;
import com.jh.precisecontrolcom.patrol.model.res.ResPatrolChooseTaskTitle;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolinterface.event.PatrolCheckTaskEvent;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolChoseTaskPresenter implements IPatrolChoseTask.IPatrolChoseTaskPresenter{

    private IPatrolChoseTask.IPatrolChoseTaskView mView;
    private Context context;
    /**
     * Options in the order they were first selected; contains and remove depend on OptionCheck's
     * equals.
     */
    private List<OptionCheck> mSelectData;
    private String storeId;

    public PatrolChoseTaskPresenter(IPatrolChoseTask.IPatrolChoseTaskView mView, Context context) {
        this.mView = mView;
        this.context = context;
        mSelectData = new ArrayList<>();
    }

    @Override
    public void setParameData(String storeId) {
        this.storeId = storeId;
    }
    @Override
    public void getHttpData(){
        // The progress dialog is shown with a null message before the request is sent.
        mView.showProgressDialg(null);
        ReqPatrolChooseTaskTitle param = new ReqPatrolChooseTaskTitle();
        param.setStoreId(storeId);
        param.setProcessType(0);
        param.setType(6);
        param.setAppId(AppSystem.getInstance().getAppId());
        param.setUserId(ILoginService.getIntance().getLastUserId());
        param.setOrgId(ContextDTO.getInstance().getLoginOrg());
        param.setClientType(1);
        param.setRoleType(0);

        HttpUtil.getHttpData(param, HttpUtils.getPatrolChooseTaskTitle(), new ICallBack<ResPatrolChooseTaskTitle>() {
            @Override
            public void success(ResPatrolChooseTaskTitle obj) {
                // A null reply, a failure flag, or null or empty content all lead to the empty
                // state with the no-network flag false.
                if (obj == null || !obj.isIsSuccess() || obj.getContent() == null || obj.getContent().size() <= 0) {
                    mView.setViewState(true,false);
                    return;
                }
                mView.setViewState(false,false);
                mView.setPatorlTilteList(obj.getContent());
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Unlike an empty reply, a transport failure passes isNoNetWork so the view can
                // show a different state.
                mView.setViewState(true,isNoNetWork);
            }
        },ResPatrolChooseTaskTitle.class);
    }

    @Override
    public void setSelectData(OptionCheck obj) {

        obj.getOptionTaskId();
        // An option is added only when it is selected and not yet present, and removed only when
        // it is deselected and present, so repeating the same call leaves the list unchanged.
        if (obj.isSelect() && !mSelectData.contains(obj)) {
            mSelectData.add(obj);
        }
        if (!obj.isSelect() && mSelectData.contains(obj)) {
            mSelectData.remove(obj);
        }
        checkBtnState(obj);
    }

    @Override
    public void goToSubmite() {
        EventControler.getDefault().post(new PatrolCheckTaskEvent(mSelectData,storeId));
        mView.finishAct();
    }

    /**
     * Enables submit at once when an option was just selected; otherwise enabling depends on what
     * remains. For example, with two options selected, deselecting one leaves size 1 and submit
     * stays enabled, and deselecting the other leaves 0 and disables it.
     */
    private void checkBtnState(OptionCheck obj){
        if (obj != null && obj.isSelect()) {
            mView.setBtnSubmitClick(true);
        } else {
            mView.setBtnSubmitClick(mSelectData.size() > 0);
        }

    }
}
