/*
 * Looks up optional component implementations through the ImplerControl singleton and casts each
 * result to its interface. The three boolean helpers only test whether the matching lookup returns
 * null, so every check makes a fresh getImpl call instead of reading cached state.
 */
package com.jh.live.utils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.integralpayinterface.interfaces.IIntegralPayInterface;
import com.jh.signininterface.contants.SignInContants;
import com.jh.signininterface.interfaces.ISignInInterface;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;

public class CompenetUtils {
	public static boolean getIsJfCompent() {
		return getIntegral() !=null;
	}
	
	public static boolean getIsToBossCompent() {
		return getSupervise() != null;
	}
	
	public static boolean getisSignCompent() {
		return getSigncom() != null;
	}
	
	public static ISuperviseInterfacce getSupervise(){
		return (ISuperviseInterfacce) ImplerControl.getInstance().getImpl(SuperviseContants.SUPERVISECONTANTS, "ISuperviseInterfacce", null);
	}
	
	public static IIntegralInterface getIntegral(){
		return (IIntegralInterface) ImplerControl.getInstance().getImpl(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
	}
	
	public static com.jh.integralpayinterface.interfaces.IIntegralPayInterface getIntegralPay(){
		// Unlike the other lookups, both keys here are the same string literal rather than a
		// constant from a constants class, and no boolean check is paired with this lookup.
		return (IIntegralPayInterface) ImplerControl.getInstance().getImpl("IIntegralPayInterface", "IIntegralPayInterface", null);
	}
	
	public static ISignInInterface getSigncom(){
		return (ISignInInterface) ImplerControl.getInstance().getImpl(SignInContants.SIGNINCONTANTS, "ISignInInterface", null);
	}
}
