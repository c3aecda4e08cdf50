/*
 * Loads one employee's detail record and fans the response out to a view. The constructor fixes
 * the user, organisation and store ids, and each getViewData call builds a request from them and
 * sends it through HttpUtil. On success it pushes to the view, in order, the state, the health
 * fields, the exam results and the work entries. The first setState flag is true on every failure
 * path. The second is true only when the HTTP layer reports no network.
 */
package com.jh.employeefiles.presenter;

import android.content.Context;

import com.jh.employeefiles.inter.IEmployeeDetailView;
import com.jh.employeefiles.model.EmployeeEntryModel;
import com.jh.employeefiles.model.FileExamModel;
import com.jh.employeefiles.tasks.req.EmployeeDetailReq;
import com.jh.employeefiles.tasks.res.EmployeeDetailRes;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.util.List;

public class EmployeeDetailPresent {
    private IEmployeeDetailView view;
    private Context context;
    private String useId,orgId,storeId;

    public EmployeeDetailPresent(IEmployeeDetailView view, Context context,String useId,
                                 String orgId,String storeId){
        this.view = view;
        this.context = context;
        this.useId = useId;
        this.orgId = orgId;
        this.storeId = storeId;
    }

    public void getViewData() {
        EmployeeDetailReq request = new EmployeeDetailReq(useId,orgId,storeId);
        HttpUtil.getHttpData(request, HttpUtils.getEmployeeDetailUrl(), new ICallBack<EmployeeDetailRes>() {
            @Override
            public void success(EmployeeDetailRes obj) {
                if (obj.getIsSuccess()){
                    view.setState(false,false);
                    view.setHealthData(obj.getHealthTime(),obj.getHealthResult(),obj.getHealthUrl(),
                            obj.getExamMoreUrl(),obj.getStoreName());
                    List<FileExamModel> exams = obj.getExamList();
                    // Each list is refreshed only when it is present, so the view gets no refresh
                    // call for a null list.
                    if (exams != null){
                        view.refreshExamData(exams);
                    }
                    List<EmployeeEntryModel> entrys =obj.getWorkList();
                    if (entrys != null){
                        view.refreshEntryData(entrys);
                    }
                }else {
                    view.setState(true,false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.setState(true,isNoNetWork);
            }
        }, EmployeeDetailRes.class);
    }
}
