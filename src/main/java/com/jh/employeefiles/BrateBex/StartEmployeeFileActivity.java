/*
 * Opens the employee file list for a store the user picks. A logged-in user is sent through the
 * store picker of the ISelectStoreCallback found under LiveContants.LIVECOMCONTANTS. The chosen
 * store's ids and name become an EmployeeStoreListModel, which is passed to
 * EmployeeFileListActivity. A logged-out user is sent to LoginActivity instead.
 */
package com.jh.employeefiles.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.employeefiles.activitys.EmployeeFileListActivity;
import com.jh.employeefiles.model.EmployeeStoreListModel;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;

public class StartEmployeeFileActivity {

    /**
     * context is final because the anonymous callback below uses it when the picker reports back.
     */
    public void viewActivity(final Context context) {
        if (ILoginService.getIntance().isUserLogin()) {
            // A null result means no ISelectStoreCallback implementation was found, and the else
            // branch shows a not-enabled toast.
            ISelectStoreCallback inter = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
            if (inter != null) {
                inter.startNetStoreListActivity(context, "选择门店", false, false, 7, new IGetStoreList() {
                    @Override
                    public void getStoreListSuccess(StoreBaseInfo storeList) {
                        // A null store gives a no-permission toast instead of opening the list.
                        if (storeList != null) {
                            EmployeeStoreListModel model = new EmployeeStoreListModel();
                            model.setStoreId(storeList.getStoreId());
                            model.setOrgId(storeList.getOrgId());
                            model.setStoreName(storeList.getStoreName());
                            EmployeeFileListActivity.startActivity(context, model);
                        } else {
                            Toast.makeText(context, "没有权限进入", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void getStoreListFail(String msg, boolean isNoNetWork) {
                        // Every failure shows the no-network toast; msg and isNoNetWork are not
                        // consulted.
                        Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(context, "未开通此业务", Toast.LENGTH_SHORT).show();
            }
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

}
