/*
 * Fetches the employee file list for an organisation and store and hands it to a list view. The
 * login user id and account are read from the ILoginService singleton at each call, so they follow
 * whoever is logged in at that moment.
 */
package com.jh.employeefiles.presenter;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.employeefiles.inter.IEmployeeFileListView;
import com.jh.employeefiles.model.FileListModel;
import com.jh.employeefiles.tasks.req.ListFileReq;
import com.jh.employeefiles.tasks.res.FileListRes;
import com.jh.employeefiles.utils.HttpUtils;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.util.List;

public class EmployeeFileListPresent {
    private IEmployeeFileListView view;
    private Context context;

    public EmployeeFileListPresent(IEmployeeFileListView view, Context context){
        this.view = view;
        this.context = context;
    }

    public void getFileListData(String orgId, final String storeid) {
        ListFileReq request = new ListFileReq(ILoginService.getIntance().getLoginUserId(), orgId,ILoginService.getIntance().getAccount(),storeid);
        HttpUtil.getHttpData(request, HttpUtils.getFileListUrl(), new ICallBack<FileListRes>() {
            @Override
            public void success(FileListRes obj) {
                if (obj.getIsSuccess()){
                    List<FileListModel> list =  obj.getList();
                    // A successful reply with a null or empty list is treated like a failure and
                    // sets the first state flag. As a result, refrushData only ever receives a
                    // non-empty list, together with the response's role flag.
                    if (list != null&& list.size() >0){
                        view.setState(false,false);
                        view.refrushData(list,obj.isRole());
                    }else {
                        view.setState(true,false);
                    }
                }else {
                    view.setState(true,false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                view.setState(true,isNoNetWork);
            }
        }, FileListRes.class);
    }
}
