/*
 * Handles opening the organization-management feature. A logged-in user is sent to the employee
 * store list of the employeefiles component, which is looked up at runtime. Anyone else is sent to
 * the login screen.
 */
package com.jh.orgManage.openImpl;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.employeefilesinterface.interfaces.IEmployeeFileInterface;
import com.jh.net.NetStatus;

public class StartMyOrgManageActivity {

    /**
     * 进入界面
     *
     * @param context
     */
    public void viewActivity(Context context) {
        NetStatus.hasNet(context);
        boolean userLogin = ILoginService.getIntance().isUserLogin();
        if (userLogin) {
            // The component is looked up by module and interface name. When that module is not
            // built into the app, getImpl yields null and a toast reports it instead.
            IEmployeeFileInterface imple = (IEmployeeFileInterface) ImplerControl.getInstance().getImpl(
                    "employeefiles", "IEmployeeFileInterface", null);
            if (imple != null) {
                imple.startEmployeeStoreListActivity(context);
            } else {
                Toast.makeText(context, "没有集成人员档案组件", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
