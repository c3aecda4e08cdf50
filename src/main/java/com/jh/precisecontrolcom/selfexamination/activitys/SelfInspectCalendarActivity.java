/*
 * Hosts the self-inspection calendar, whose content comes entirely from
 * SelfInspectCalendarFragment. On first creation the fragment is added under its class simple name
 * as tag. onActivityResult uses that same tag to pass results to the fragment before the default
 * handling runs.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBasetTitleFragmentActivity;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfInspectCalendarFragment;

/**
 * 自查日历页面，内容由SelfInspectCalendarFragment展示
 */
public class SelfInspectCalendarActivity extends PatrolBasetTitleFragmentActivity {

    @Override
    @SuppressLint("InlinedApi")
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set, so this line precedes
        // both super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_inspect_self_calendar);
        // After recreation the fragment manager restores the fragment added earlier, and adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        SelfInspectCalendarFragment fragment = new SelfInspectCalendarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The tag must match the lookup in onActivityResult, or results no longer reach the
        // fragment.
        ft.add(R.id.store_self_fragment, fragment, SelfInspectCalendarFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 把结果转交给日历fragment处理
        if (getSupportFragmentManager().findFragmentByTag(SelfInspectCalendarFragment.class.getSimpleName()) != null) {
            getSupportFragmentManager().findFragmentByTag(SelfInspectCalendarFragment.class.getSimpleName())
                    .onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
