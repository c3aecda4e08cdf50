package com.jh.deviceinterface.interfaces;

import android.content.Context;

import com.jh.deviceinterface.IntelligentDeviceLayout;
import com.jh.deviceinterface.SafetyIndexLayout;

/**
 * Contract a device component implements so other modules can open its screens and embed its
 * views.
 */
public interface IntelligentDeviceInterface {

    /**
     * Name under which this interface is looked up, kept equal to the simple interface name.
     */
    String InterfaceName = "IntelligentDeviceInterface";

    /**
     * @Description 跳转到设备列表界面
     */
    void gotoStartDeviceListActivity(Context context, boolean enter, String equimentId);

    /**
     * @param jsonData     配置信息
     * @param presenterEvn 呈现环境
     * @Description 获得设备监控窗口
     */
    SafetyIndexLayout getSafetyIndexView(Context context, String jsonData,
                                         String presenterEvn);

    /**
     * @param jsonData     配置信息
     * @param presenterEvn 呈现环境
     * @Description 获得设备监控窗口
     */
    IntelligentDeviceLayout getIntelligentDeviceView(Context context,
                                                     String jsonData, String presenterEvn);

}
