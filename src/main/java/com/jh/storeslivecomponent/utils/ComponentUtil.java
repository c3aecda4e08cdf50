/*
 * Looks up other components' interface implementations at run time through ImplerControl, each by
 * its component constant and an interface name string, and casts the result to the interface type.
 * Callers such as IconResource check the returned value for null before relying on a component.
 */
package com.jh.storeslivecomponent.utils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.signininterface.contants.SignInContants;
import com.jh.signininterface.interfaces.ISignInInterface;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.superviseinterface.interfaces.ISuperviseInterfacce;

public class ComponentUtil {

    /**
     * 获取ISuperviseInterfacce接口的实现类
     */
    public static ISuperviseInterfacce getSupervise() {
        // The cast assumes that whatever getImpl returns for this name implements
        // ISuperviseInterfacce; any other object would throw ClassCastException.
        return (ISuperviseInterfacce) ImplerControl.getInstance().getImpl(SuperviseContants.SUPERVISECONTANTS,
                "ISuperviseInterfacce", null);
    }

    /**
     * 获取IIntegralInterface接口的实现类
     */
    public static IIntegralInterface getIntegral() {
        return (IIntegralInterface) ImplerControl.getInstance().getImpl(
                IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
    }

    /**
     * 获取ISignInInterface接口的实现类
     */
    public static ISignInInterface getSigncom() {
        return (ISignInInterface) ImplerControl.getInstance().getImpl(SignInContants.SIGNINCONTANTS,
                "ISignInInterface", null);
    }

    public static IMessageCenterInterface getMessage() {
        return (IMessageCenterInterface) ImplerControl.getInstance().getImpl(MessageCenterConstants.ComponentName,
                "IMessageCenterInterface", null);
    }
}
