/*
 * Deletes one or several employees of an organization after the user confirms in a dialog.
 * batchDeletingEmployee and deletingEmployee build a BatchDeletingEmployeeReq with the org id and
 * employee ids, wrap it in an instance of this class, show a loading indicator and queue a
 * BatchDeletingEmployeeTask on JHTaskExecutor. releaseRequest sends the request and keeps the
 * server message in result, which processingData toasts. success and fail publish the outcome on
 * EventHandler.Event.onBatchDeletingEmployee with code 0 or 1. On the batch path the instance also
 * carries the caller's list and the selected entries, so success can drop them from that list.
 */
package com.jh.orgManage.serviceProcessing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.fragment.JHFragmentActivity;
import com.jh.net.JHHttpClient;
import com.jh.orgManage.interfaces.IServiceProcessing;
import com.jh.orgManage.serviceProcessing.model.BatchDeletingEmployeeReq;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.jh.orgManage.serviceProcessing.model.ReturnDto;
import com.jh.orgManage.serviceProcessing.task.BatchDeletingEmployeeTask;
import com.jh.orgManage.utils.EventHandler;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JhExceptionUtils;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class BatchDeletingEmployeeServiceProcessing implements IServiceProcessing<View> {

    /**
     * Server message from a successful releaseRequest; it stays null if the request threw.
     */
    private String result;
    private BatchDeletingEmployeeReq batchDeletingEmployeeReq;
    /**
     * The same list object the batch caller passed in, not a copy; it is null for single deletes.
     */
    private ArrayList<EmployeeInfo> mData;
    /**
     * Entries that were selected when the user confirmed; they are removed from mData only in
     * success.
     */
    private ArrayList<EmployeeInfo> selectedInfos;

    public BatchDeletingEmployeeServiceProcessing(BatchDeletingEmployeeReq batchDeletingEmployeeReq) {
        this.batchDeletingEmployeeReq = batchDeletingEmployeeReq;
    }

    /**
     * 批量删除员工方法
     *
     * @param activity
     * @param orgId
     * @param mData
     */
    public static void batchDeletingEmployee(final JHFragmentActivity activity, final String orgId, final ArrayList<EmployeeInfo> mData) {
        // mData must be non-null. An empty list, or one with nothing selected, ends here with a
        // toast and no dialog.
        boolean  isHaveSelect =false;
        for (EmployeeInfo info :mData
             ) {
            if (info.isSelect()){
                isHaveSelect =true;
                break;
            }
        }
        if (!isHaveSelect){
            BaseToastV.getInstance(activity).showToastShort("请选择需要批量删除的员工");
            return;
        }
        // The request is built inside positive, so cancelling the dialog sends nothing.
        showDialog(activity, "确定要删除已选中的员工？", new IDialogCallCack() {
            @Override
            public void positive() {
                BatchDeletingEmployeeReq req = new BatchDeletingEmployeeReq();
                req.setOrgId(orgId);
                // ids and selectedInfos are filled in the same pass, so ids.get(i) is the id of
                // selectedInfos.get(i).
                ArrayList<String> ids = new ArrayList<>();
                final ArrayList<EmployeeInfo> selectedInfos = new ArrayList<>();
                // Selected entries stay in mData until the server confirms the delete.
                Iterator<EmployeeInfo> iterator = mData.iterator();
                while (iterator.hasNext()) {
                    EmployeeInfo info = iterator.next();
                    if (info.isSelect()) {
                        ids.add(info.getEmployeeId());
                        selectedInfos.add(info);
                    }
                }
                req.setIds(ids);
                BatchDeletingEmployeeServiceProcessing processing = new BatchDeletingEmployeeServiceProcessing(req);
                // Hands over the live list and the selection so that success can update the
                // caller's list once the server confirms.
                processing.mData = mData;
                processing.selectedInfos = selectedInfos;
                BatchDeletingEmployeeTask task = new BatchDeletingEmployeeTask(processing);
                activity.showLoading("加载中...", true);
                JHTaskExecutor.getInstance().addTask(task);
            }
        });
    }

    private interface IDialogCallCack {
        void positive();
    }

    /**
     * Builds a two-button confirm dialog. 确定 runs the callback and then dismisses; 取消 only
     * dismisses, so no request is queued.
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

    /**
     * 删除员工方法
     *
     * @param activity
     * @param orgId
     * @param employeeId 员工id
     */
    public static void deletingEmployee(final JHFragmentActivity activity, final String orgId, final String employeeId) {
        // A single delete reuses the batch request with a one-element id list. mData and
        // selectedInfos stay null, so success only publishes the event.
        showDialog(activity, "确定删除当前员工？", new IDialogCallCack() {
            @Override
            public void positive() {
                BatchDeletingEmployeeReq req = new BatchDeletingEmployeeReq();
                req.setOrgId(orgId);
                ArrayList<String> ids = new ArrayList<>();
                ids.add(employeeId);
                req.setIds(ids);
                BatchDeletingEmployeeServiceProcessing processing = new BatchDeletingEmployeeServiceProcessing(req);
                BatchDeletingEmployeeTask task = new BatchDeletingEmployeeTask(processing);
                activity.showLoading("加载中...", true);
                JHTaskExecutor.getInstance().addTask(task);
            }
        });
    }

    @Override
    public void releaseRequest() {
        // Blocking call through the shared web client; the parsed server message, not the raw
        // response, ends up in the field.
        try {
            JHHttpClient webClient = ContextDTO.getWebClient();
            String url = HttpUtils.getDisableEmployeesInfoByIdsUrl();
            String result = webClient.request(url, GsonUtil.format(batchDeletingEmployeeReq));
            ReturnDto returnDto = GsonUtil.parseMessage(result, ReturnDto.class);
            // A missing or unsuccessful response is reported with a fixed message rather than the
            // server's own text.
            if (returnDto == null || !returnDto.isIsSuccess()) {
                throw new JHException("数据请求异常");
            }
            this.result = returnDto.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including the JHException above, is rethrown as the value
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
        // Guards the single-delete path. removeAll drops every entry of mData that equals a
        // selected entry; for example, 5 rows with 2 selected leave 3.
        if (mData != null && selectedInfos != null) {
            mData.removeAll(selectedInfos);
        }
        // Code 0 with this instance as payload marks success; fail uses code 1 with the error text
        // on the same event.
        EventHandler.notifyEvent(EventHandler.Event.onBatchDeletingEmployee, 0, this);
    }

    @Override
    public void fail(String errorMessage) {
        EventHandler.notifyEvent(EventHandler.Event.onBatchDeletingEmployee, 1, errorMessage);
    }

}
