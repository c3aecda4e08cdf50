/*
 * Holds DEVICECOMPONENTNAME, a static but non-final name string, so any code can reassign it.
 */
package com.jh.deviceinterface.constants;

/**
 * 智能设备组件常量
 *
 */
public class IntelligentDeviceContants {

    //组件名称
    public static String DEVICECOMPONENTNAME = "JH_IntelligentDevice";

    public IntelligentDeviceContants() {
    }

}
