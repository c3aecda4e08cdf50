/*
 * Hosts a SelfExamineManagerFragment created with handleType "1". toStartActivity launches it with
 * a "handleType" extra. onCreate applies the theme, sets the layout and then runs initFragment,
 * which first looks for an existing fragment under its tag and adds a new one only when none is
 * found.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfExamineManagerFragment;

public class ElectronExamineManagerActivity extends PatrolBaseFragmentActivity {

    /**
     * 启动巡查管理界面
     *
     * @param  HandleType handleType 类型
     */
    public static void toStartActivity(Context context, String HandleType) {
        // Static launcher; the caller's handle type travels under the extra key "handleType".
        Intent in = new Intent(context, ElectronExamineManagerActivity.class);
        in.putExtra("handleType", HandleType);
        context.startActivity(in);
    }

    private SelfExamineManagerFragment managerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is inflated with this theme.
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_electron_examine_manager);
        initView();
    }

    private void initView() {

        initFragment();
    }

    private void initFragment() {
        try {


        // The same tag string is used here and when adding, so both sites must stay in step.
        // Finding an existing fragment under that tag stops a second copy from being added.
        if (managerFragment == null) {
            managerFragment = (SelfExamineManagerFragment) getSupportFragmentManager()
                    .findFragmentByTag(PatrolStoreChoicesNewFragment.class.getSimpleName());
        }
        if (managerFragment == null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager()
                    .beginTransaction();
            managerFragment = new SelfExamineManagerFragment();
            Bundle bundle = new Bundle();
            // The argument is fixed at "1" here.
            bundle.putString("handleType", "1");// 1：电子巡查
            managerFragment.setArguments(bundle);
            beginTransaction.add(R.id.content_fragment, managerFragment,
                    PatrolStoreChoicesNewFragment.class.getSimpleName());
            // Commits even after the activity's state has been saved, at the cost of the
            // transaction possibly being lost if state is later restored.
            beginTransaction.commitAllowingStateLoss();
          }
        } catch (Exception e) {
            // Any failure, including a failed cast at the lookup above, is printed and swallowed,
            // which leaves the screen without the fragment.
            e.printStackTrace();
        }
    }
}
