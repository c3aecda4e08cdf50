/*
 * Implements the device-module interface by returning two fragment-based layouts, each built from
 * the caller's context, store id and title. It opens the device list screen by handing the
 * context, edit flag and store id to a StartDeviceListActivity instance's toStartActivity method.
 */
package com.jh.device.interfaces;

import android.content.Context;

import com.jh.device.activity.StartDeviceListActivity;
import com.jh.device.fragment.PatrolDeviceRecordFragment;
import com.jh.device.fragment.SafetyIndexViewFragment;
import com.jh.deviceinterface.IntelligentDeviceLayout;
import com.jh.deviceinterface.SafetyIndexLayout;
import com.jh.deviceinterface.interfaces.IntelligentDeviceInterface;

public class IntelligentDeviceInterfaceImpl implements IntelligentDeviceInterface {
    @Override
    public IntelligentDeviceLayout getIntelligentDeviceView(Context context, String storeId, String title) {
        // Each call builds a new layout, and nothing is cached between calls.
        return new PatrolDeviceRecordFragment(context, storeId, title);
    }

    @Override
    public SafetyIndexLayout getSafetyIndexView(Context context, String storeId, String title){
        return new SafetyIndexViewFragment(context, storeId, title);
    }

    @Override
    public void gotoStartDeviceListActivity(Context context, boolean isEdited, String storeId) {
        // This instance exists only so toStartActivity can be called; the launch behaviour itself
        // lives in that method.
        StartDeviceListActivity startDeviceListActivity = new StartDeviceListActivity();
        startDeviceListActivity.toStartActivity(context, isEdited, storeId);
    }
}
