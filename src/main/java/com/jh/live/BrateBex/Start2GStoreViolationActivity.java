/*
 * Opens the patrol-inspection record list through the IPatrolInspectInterface implementation
 * registered under PreciseConstants.COMPONENTNAME, but only for a logged-in user with network
 * access. Without login it opens the login screen, and without network it shows a toast.
 */
package com.jh.live.BrateBex;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetStatus;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;

/**
 *2G餐厅生产违规
 * 
 */
public class Start2GStoreViolationActivity {

	public void viewActivity(final Context context) {
		if (NetStatus.hasNet(context)) {
			if (ILoginService.getIntance().isUserLogin()) {
				IPatrolInspectInterface aInter = (IPatrolInspectInterface) ImplerControl
						.getInstance().getImpl(PreciseConstants.COMPONENTNAME,
								"IPatrolInspectInterface", null);
				// When no implementation is registered, nothing happens and no message is shown.
				if (aInter != null) {
					aInter.toIAExamineRecordListActivity(context);
				}
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "无网络连接，请检查网络！", Toast.LENGTH_SHORT).show();
		}
	}
}
