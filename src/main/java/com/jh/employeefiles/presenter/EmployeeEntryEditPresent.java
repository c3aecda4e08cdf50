/*
 * Reads and saves an employee's work-history entries for an edit view. The user, organisation and
 * store ids are fixed at construction. getEntryList sends them to fetch the list, while
 * submitEntryData builds a submit request from form values and reports the outcome. List-load
 * failures go to the view's setState. Submit failures show a toast, and both submit outcomes close
 * the view's dialog first.
 */
package com.jh.employeefiles.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.app.util.BaseToast;
import com.jh.employeefiles.R;
import com.jh.employeefiles.inter.IEmployeeHEntryEditView;
import com.jh.employeefiles.tasks.req.EmployeeEntryListReq;
import com.jh.employeefiles.tasks.req.EmployeeEntrySubmitReq;
import com.jh.employeefiles.tasks.res.EmployeeEntryListRes;
import com.jh.employeefiles.tasks.res.EmployeeEntrySubmitRes;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class EmployeeEntryEditPresent {
    private IEmployeeHEntryEditView view;
    private String userId,storeId,orgId;
    private Context context;

    public EmployeeEntryEditPresent(IEmployeeHEntryEditView view,Context context,
                                    String userId,String orgId,String storeId){
        this.view = view;
        this.userId = userId;
        this.context = context;
        this.storeId = storeId;
        this.orgId = orgId;
    }

    public void getEntryList() {
        EmployeeEntryListReq requst = new EmployeeEntryListReq(userId,orgId,storeId);
        HttpUtil.getHttpData(requst, HttpUtils.getEmployeeEntryListUrl(), new ICallBack<EmployeeEntryListRes>() {
            @Override
            public void success(EmployeeEntryListRes obj) {
                if (obj.getIsSuccess()){
                    view.setState(false,false);
                    view.refreshEntryList(obj.getList());
                }else {
                    view.setState(true,false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.setState(true,isNoNetWork);
            }
        }, EmployeeEntryListRes.class);
    }

    /**
     * The orgId parameter shadows the field, so the submitted organisation comes from the caller,
     * while userId and storeId come from the constructor. The end date is read from the TextView
     * and trimmed when this method runs.
     */
    public void submitEntryData(String editWorkNameSt, String editStartDateSt, TextView editEndDate,
                                String orgId,String workId) {
        final EmployeeEntrySubmitReq requst = new EmployeeEntrySubmitReq();
        final EmployeeEntrySubmitReq.RequestDto  req = new EmployeeEntrySubmitReq.RequestDto();
        req.setUserId(userId);
        // TextUtils.isEmpty is true for null or zero length, so a missing work id is replaced by
        // the fixed all-zero GUID string and the field is never sent empty.
        req.setWorkId(TextUtils.isEmpty(workId)?"00000000-0000-0000-0000-000000000000":workId);
        req.setOrgId(orgId);
        req.setStartTime(editStartDateSt);
        req.setStoreId(storeId);
        req.setWorkCompany(editWorkNameSt);
        req.setEndTime(editEndDate.getText().toString().trim());
        requst.setRequestDto(req);
        HttpUtil.getHttpData(requst, HttpUtils.getEmployeeEntryEdit(), new ICallBack<EmployeeEntrySubmitRes>() {
            @Override
            public void success(EmployeeEntrySubmitRes obj) {
                // Dismissing before the result is checked means the dialog closes on success and
                // on a server-reported failure alike.
                view.disMissDialog();
                if (obj.getIsSuccess()){
                    view.onSaveSuccess();
                }else {
                    BaseToast.show(context, R.string.emoloy_entry_edit_fail);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.disMissDialog();
                BaseToast.show(context, R.string.emoloy_entry_edit_fail);
            }
        }, EmployeeEntrySubmitRes.class);
    }
}
