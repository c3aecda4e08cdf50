/*
 * Opens the my-points screen through the integral component when a user is logged in, and the
 * login screen otherwise.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;

public class MyIntegralReflection {
	/**
	 * 进入我的积分
	 * @param context
	 */
	public void toMyIntegral(Context context){
		if(ILoginService.getIntance().isUserLogin()) {
			IIntegralInterface iIntegralInterface = (IIntegralInterface) ImplerControl
					.getInstance().getImpl(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
			// If the component named by IntegralContants.INTEGRALCOMCONTANTS returns no
			// implementation, the tap does nothing and no message is shown.
			if(null!=iIntegralInterface){
                iIntegralInterface.startMyIntegralActivity(context);
            }
		}else{
			LoginActivity.startLogin(context);
		}
		
	}
}
