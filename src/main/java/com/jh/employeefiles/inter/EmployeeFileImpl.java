/*
 * Implements this module's entry points for other components: opening the employee file list, the
 * gover list, and a store picker that leads on to org management. Store selection relies on two
 * components looked up at runtime by name through ImplerControl. If either is absent, the flow
 * ends in a toast. A user who is not logged in is sent to the login screen instead.
 */
package com.jh.employeefiles.inter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.employeefiles.BrateBex.StartEmployeeFileActivity;
import com.jh.employeefiles.activitys.EmployeeFileListGoverActivity;
import com.jh.employeefilesinterface.interfaces.IEmployeeFileInterface;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.orgManageInterface.interfaces.IOpen;

public class EmployeeFileImpl implements IEmployeeFileInterface{

	@Override
	public void startFileListActivity(Context mContext) {
		new StartEmployeeFileActivity().viewActivity(mContext);
	}

	@Override
	public void startFileDetatilActivity(Context mContext) {
		
	}
	
	@Override
	public void startEmployeeGoverListActivity(Context mContext){
		EmployeeFileListGoverActivity.startActivity(mContext);
	}
	
	@Override
	public void startEmployeeStoreListActivity(final Context context) {
		if(ILoginService.getIntance().isUserLogin()){
			// Looked up by component key and interface name; a null result means that component is
			// not available.
			Object objInter = ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
			if (objInter != null) {
				ISelectStoreCallback inter = (ISelectStoreCallback) objInter;
				inter.startNetStoreListActivity(context, "选择门店", false, false, 1, new IGetStoreList() {
					
					@Override
					public void getStoreListSuccess(StoreBaseInfo infos) {
						// A null store result is ignored without any message.
						if (infos != null) {
							Object objOpen = ImplerControl.getInstance().getImpl("OrgManager", "IOpen", null);
							if (objOpen != null) {
								IOpen iOpen = (IOpen) objOpen;
								// Opens org management for the picked store, using its org id and
								// store name.
								iOpen.startOrgManage(context, infos.getOrgId(), infos.getStoreName());
							} else {
								BaseToastV.getInstance(context).showToastShort("请联系云杉客服");
							}
						}
					}
					
					@Override
					public void getStoreListFail(String errMsg, boolean isNoNetWork) {
						// A network failure is reported as such, any other failure
						// with its own message.
						Toast.makeText(context, isNoNetWork ? "无网络连接，请检查网络！" : errMsg, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				// When the store picker component is absent, the same no-network message is shown
				// as for a network failure.
				Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
			}
		}else{
			// Only the login screen is opened; nothing here resumes the store flow after login.
			context.startActivity(new Intent(context, LoginActivity.class));
		}
	}

}
