/*
 * Hosts the settings screen: it sets its layout and puts a SettingNewFragment into the
 * settingnew_container view. The static startActivity opens this screen from any Context.
 */
package com.jh.jhsetting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.jhsetting.fragment.SettingNewFragment;
import com.pelmedor.commonlib.R;

/**
 * "我的设置"
 */
public class SettingNewActivity extends BaseCollectFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingnewactivitylayout);
        // A new fragment is added only on first creation; on recreation the restored fragment
        // stays in the container on its own.
        if (savedInstanceState == null) {
            SettingNewFragment settingNewActivity = new SettingNewFragment();
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .add(R.id.settingnew_container, settingNewActivity)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a plain Intent with no extras, so the screen always opens in its default state.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, SettingNewActivity.class);
        context.startActivity(intent);
    }
}
