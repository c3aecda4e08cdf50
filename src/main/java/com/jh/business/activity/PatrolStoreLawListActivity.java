/*
 * Full-screen activity listing notices through a fragment declared in its layout, under a tinted
 * status bar.
 */
package com.jh.business.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.jh.business.fragment.PatrolStoreLawFragment;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.patrol.util.StatusBarUtil;
import com.pelmedor.commonlib.R;

/**
 * activity　通告列表
 */
public class PatrolStoreLawListActivity extends PatrolBaseFragmentActivity {
    private PatrolStoreLawFragment storeInfoFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and the action bar are handled before super.onCreate and
        // setContentView; getActionBar needs API 11, hence the version check.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT > 10) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        super.onCreate(savedInstanceState);
        StatusBarUtil.compat(this, R.color.patrol_color_87BA4B);
        setContentView(R.layout.activity_patrolnew_store_law);
        initView();
    }

    private void initView() {
        // The layout must hold a PatrolStoreLawFragment under store_info_fragment, or the cast or
        // the call below throws; false is passed as the bottom-display flag.
        storeInfoFragment = (PatrolStoreLawFragment) getSupportFragmentManager().findFragmentById(R.id.store_info_fragment);
        storeInfoFragment.setIsShowInBottom(false);

    }

}
