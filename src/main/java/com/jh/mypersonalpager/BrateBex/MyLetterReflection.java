/*
 * Opens the my-letters screen through the supervise component when a user is logged in, and the
 * login screen otherwise.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;

public class MyLetterReflection {
	/**
	 * 进入我的问政
	 * @param context
	 */
	public void toMyLetter(Context context){
		if(ILoginService.getIntance().isUserLogin()){
			ISuperviseInterfacce iSuperviseInterfacce = (ISuperviseInterfacce) ImplerControl
					.getInstance().getImpl(SuperviseContants.SUPERVISECONTANTS, "ISuperviseInterfacce", null);
			// If the component named by SuperviseContants.SUPERVISECONTANTS returns no
			// implementation, nothing opens and no message is shown.
			if(null!=iSuperviseInterfacce){
				iSuperviseInterfacce.startMyLetterActivity(context);
			}
		}else{
			LoginActivity.startLogin(context);
		}
		
	}
	
}
