/*
 * A singleton implementation of ISettingInterface that opens the setting component's screens:
 * personal info, app settings, about, and the newer settings page.
 */
package com.jh.settingcomponent.utils;

import android.content.Context;
import android.content.Intent;

import com.jh.jhsetting.activity.SettingNewActivity;
import com.jh.settingcomponent.activity.AppAboutActivity;
import com.jh.settingcomponent.activity.AppSettingActivity;
import com.jh.settingcomponent.usercenter.activity.PersonalInfomationActivity;
import com.jh.settingcomponentinterface.interfac.ISettingInterface;

public class SettingInterfaceImpl implements ISettingInterface{

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SettingInterfaceImpl instance=new SettingInterfaceImpl();
    public static SettingInterfaceImpl getInstance(){
        return instance;
    }
    @Override
    public void gotoPersonalInfo(Context context) {
        Intent intent = new Intent(context,
                PersonalInfomationActivity.class);
        // NEW_TASK allows launching from a non-Activity context. CLEAR_TOP reuses an existing
        // personal-info screen and closes the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void gotoSettingActivity(Context context) {
        // No flags are set here, so the caller's context is used as is, unlike gotoPersonalInfo.
        Intent intent = new Intent();
        intent.setClass(context, AppSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void gotoAbout(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AppAboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void gotoJhSettingActivity(Context context) {
        SettingNewActivity.startActivity(context);
    }

}
