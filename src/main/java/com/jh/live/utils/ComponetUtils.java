/*
 * Reports whether the integral component is present: the result is true unless the getImpl lookup
 * returns null, the same test as CompenetUtils.getIsJfCompent.
 */
package com.jh.live.utils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;

public class ComponetUtils {
	
	
	public static boolean isIntegratComponet(){
		IIntegralInterface integral = (IIntegralInterface) ImplerControl.getInstance().getImpl(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
		boolean bool = true;
		if(integral == null){
			bool = false;
		}
		return bool;
	}

}
