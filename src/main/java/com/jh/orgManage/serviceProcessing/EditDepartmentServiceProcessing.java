/*
 * Adds, renames or deletes a department of an organization. addDepartment and editDepartment
 * validate the name, fill a DepartmentDTOReq (creator id for add, id and modifier id for edit) and
 * build an instance with serviceSign 0 or 1. delDepartment asks for confirmation and builds one
 * from a DelDepartmentDTOReq with serviceSign 2. Each path shows a loading indicator and queues an
 * EditDepartmentTask on JHTaskExecutor. releaseRequest picks the endpoint and body by serviceSign
 * and stores the server message, processingData toasts it, and success and fail publish on the
 * add, edit or delete event with code 0 or 1.
 */
package com.jh.orgManage.serviceProcessing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.fragment.JHFragmentActivity;
import com.jh.net.JHHttpClient;
import com.jh.orgManage.interfaces.IServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.DelDepartmentDTOReq;
import com.jh.orgManage.serviceProcessing.model.DepartmentDTOReq;
import com.jh.orgManage.serviceProcessing.model.ReturnDto;
import com.jh.orgManage.serviceProcessing.task.EditDepartmentTask;
import com.jh.orgManage.utils.EventHandler;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JhExceptionUtils;
import com.jh.util.GsonUtil;

import java.util.ArrayList;

public class EditDepartmentServiceProcessing implements IServiceProcessing<View> {
    //0新增 1修改 2删除
    private int serviceSign;

    /**
     * Body for add and edit; it is null for deletes.
     */
    private DepartmentDTOReq departmentDTOReq;

    /**
     * Body for deletes; it is null for add and edit.
     */
    private DelDepartmentDTOReq delDepartmentDTOReq;

    /**
     * success passes this instance as the event payload, so receivers can read the request back.
     * Returns null for a delete.
     */
    public DepartmentDTOReq getDepartmentDTOReq() {
        return departmentDTOReq;
    }
    /**
     * Server message from a successful request; it stays null if releaseRequest threw.
     */
    private String result;

    /**
     * Callers pass 0 for add and 1 for edit.
     */
    private EditDepartmentServiceProcessing(DepartmentDTOReq departmentDTOReq ,int serviceSign){
        this.departmentDTOReq = departmentDTOReq;
        this.serviceSign = serviceSign;
    }

    /**
     * Delete constructor; serviceSign is always 2 here.
     */
    private EditDepartmentServiceProcessing(DelDepartmentDTOReq delDepartmentDTOReq){
        this.delDepartmentDTOReq = delDepartmentDTOReq;
        this.serviceSign =2;
    }
    /**新增部门
     * @param activity
     * @param orgId
     * @param parentId
     * @param depName
     */
    public static void addDepartment(JHFragmentActivity activity, String orgId, String parentId, String depName) {
        // Nothing is queued and no loading is shown when the name is blank.
        boolean check = check(depName);
        if (check) {
            // There is no confirmation step here, so loading appears at once, unlike
            // delDepartment.
            activity.showLoading("加载中...", true);
            DepartmentDTOReq customRoleInfoReq = new DepartmentDTOReq();
            DepartmentDTOReq.DepartmentDTO departmentDTO = new DepartmentDTOReq.DepartmentDTO();
            departmentDTO.setName(depName);
            departmentDTO.setEBCOrganizationId(orgId);
            departmentDTO.setParentId(parentId);
            // A new department records the current user as SubId; edit sets ModifiedId instead.
            departmentDTO.setSubId(ContextDTO.getCurrentUserId());
            customRoleInfoReq.setDepartmentDTO(departmentDTO);
            EditDepartmentServiceProcessing processing = new EditDepartmentServiceProcessing(customRoleInfoReq,0);
            EditDepartmentTask task = new EditDepartmentTask(processing);
            JHTaskExecutor.getInstance().addTask(task);
        }
    }

    /**修改部门
     * @param activity
     * @param orgId
     * @param depId
     * @param parentId
     * @param depName
     */
    public static void editDepartment(JHFragmentActivity activity, String orgId,String depId,String parentId, String depName) {
        boolean check = check(depName);
        if (check) {
            activity.showLoading("加载中...", true);
            DepartmentDTOReq customRoleInfoReq = new DepartmentDTOReq();
            DepartmentDTOReq.DepartmentDTO departmentDTO = new DepartmentDTOReq.DepartmentDTO();
            // The Id picks the department to update; the rest of the DTO is filled as in
            // addDepartment.
            departmentDTO.setId(depId);
            departmentDTO.setName(depName);
            departmentDTO.setEBCOrganizationId(orgId);
            departmentDTO.setParentId(parentId);
            departmentDTO.setModifiedId(ContextDTO.getCurrentUserId());
            customRoleInfoReq.setDepartmentDTO(departmentDTO);
            EditDepartmentServiceProcessing processing = new EditDepartmentServiceProcessing(customRoleInfoReq, 1);
            EditDepartmentTask task = new EditDepartmentTask(processing);
            JHTaskExecutor.getInstance().addTask(task);
        }
    }

    /**
     * Returns false for a name that is empty after trimming, such as "   ", and toasts through the
     * application context since no activity is passed in. depName must be non-null because trim is
     * called on it.
     */
    private static boolean check(String depName) {
        boolean check = true;
        if (TextUtils.isEmpty(depName.trim())) {
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("请填写部门名称");
            return false;
        }
        return check;
    }

    /**删除部门
     * @param activity
     * @param depId
     */
    public static void delDepartment(final JHFragmentActivity activity, final String depId) {
        // The request is built and queued only after the user taps 确定.
        showDialog(activity, "确定删除当前部门", new IDialogCallCack() {
            @Override
            public void positive() {
                DelDepartmentDTOReq delDepartmentDTOReq = new DelDepartmentDTOReq();
                ArrayList<String> ids = new ArrayList<>();
                // Only one id is sent, even though DelDepartmentDTOReq takes a list.
                ids.add(depId);
                delDepartmentDTOReq.setIds(ids);
                EditDepartmentServiceProcessing processing = new EditDepartmentServiceProcessing(delDepartmentDTOReq);
                EditDepartmentTask task = new EditDepartmentTask(processing);
                activity.showLoading("加载中...", true);
                JHTaskExecutor.getInstance().addTask(task);
            }
        });
    }

    private interface IDialogCallCack {
        void positive();
    }

    /**
     * The positive button runs the callback before dismissing; the negative button only dismisses,
     * so cancelling queues nothing.
     */
    private static void showDialog(Activity activity, String message, final IDialogCallCack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                callBack.positive();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void releaseRequest() {
        try{
            JHHttpClient webClient = ContextDTO.getWebClient();
            // Exactly one of the three branches runs, chosen by serviceSign.
            if (serviceSign==0){
                String url = HttpUtils.getAddDepartmentbyMobileUrl();
                // The local result holds the raw response; only the parsed message is kept in the
                // field.
                String result = webClient.request(url,  GsonUtil.format(departmentDTOReq));
                ReturnDto returnDtoRes = GsonUtil.parseMessage(result, ReturnDto.class);
                if (returnDtoRes != null && returnDtoRes.isIsSuccess()){
                    this.result = returnDtoRes.getMessage();
                }else{
                    // A null parse yields a fixed message; a refusal from the server carries the
                    // server's own message into the exception.
                    throw new JHException(returnDtoRes == null ? "数据请求异常" : returnDtoRes.getMessage());
                }
            }
            if (serviceSign==1){
                String url = HttpUtils.getUpdateDepartmentbyMobileUrl();
                String result = webClient.request(url,  GsonUtil.format(departmentDTOReq));
                ReturnDto returnDtoRes = GsonUtil.parseMessage(result, ReturnDto.class);
                if (returnDtoRes != null && returnDtoRes.isIsSuccess()){
                    this.result = returnDtoRes.getMessage();
                }else{
                    throw new JHException(returnDtoRes == null ? "数据请求异常" : returnDtoRes.getMessage());
                }
            }
            if (serviceSign==2){
                String url = HttpUtils.getDelDepartmentbyMobileUrl();
                // Delete sends the id-list body instead of the department DTO.
                String result = webClient.request(url,  GsonUtil.format(delDepartmentDTOReq));
                ReturnDto returnDtoRes = GsonUtil.parseMessage(result, ReturnDto.class);
                if (returnDtoRes != null && returnDtoRes.isIsSuccess()){
                    this.result = returnDtoRes.getMessage();
                }else{
                    throw new JHException(returnDtoRes == null ? "数据请求异常" : returnDtoRes.getMessage());
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            // Every failure, including the JHExceptions above, is rethrown as the value
            // JhExceptionUtils.showException returns. That value must be unchecked, since
            // releaseRequest declares no checked exceptions.
            throw JhExceptionUtils.showException(e);
        }
    }

    @Override
    public void processingData(View mainView) {
        // The view is used only for its Context.
        BaseToastV.getInstance(mainView.getContext()).showToastShort(result);
    }

    @Override
    public void success() {
        // Each kind of change has its own event; code 0 with this instance as payload marks
        // success.
        if (serviceSign==2){
            EventHandler.notifyEvent(EventHandler.Event.onDelDepartmentChanged, 0, this);
        }else if (serviceSign==1){
            EventHandler.notifyEvent(EventHandler.Event.onEditDepartmentChanged, 0, this);
        }else if (serviceSign==0){
            EventHandler.notifyEvent(EventHandler.Event.onAddDepartmentChanged, 0, this);
        }
    }

    @Override
    public void fail(String errorMessage) {
        // Failures go to the same event as success for that kind, with code 1 and the error text
        // as payload.
        if (serviceSign==2){
            EventHandler.notifyEvent(EventHandler.Event.onDelDepartmentChanged, 1, errorMessage);
        }else if (serviceSign==1){
            EventHandler.notifyEvent(EventHandler.Event.onEditDepartmentChanged, 1, errorMessage);
        }else if (serviceSign==0){
            EventHandler.notifyEvent(EventHandler.Event.onAddDepartmentChanged, 1, errorMessage);
        }
    }
}
