/*
 * Hosts four self-inspection fragments in one container and switches among them from a radio group
 * of tabs. Switching hides the visible fragment, then adds the new one on first use or shows it
 * again later, so each fragment keeps its state. currentFragment is the shared state: every switch
 * reads it to know what to hide, so it must be updated after each changeFragment call. On
 * recreation, fragments restored into the container are removed before fresh instances are built.
 * The store fragment's keyboard callbacks hide and restore the bottom tab bar.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.interfaces.OnKeyboardHide_Show;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfExaminePager;
import com.jh.precisecontrolcom.selfexamination.fragments.RectificationingFragment;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfExamineImgFragment;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfExamineManagerFragment;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfExamineTaskFragment;
import com.jh.precisecontrolcom.selfexamination.fragments.TaskManagerSelfCorrectionExaminationFragment;
import com.jh.publicintelligentsupersion.views.NoScrollViewPager;
import com.jh.util.DensityUtil;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfExamineMangerAcitvity extends JHFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup mRgTabs;
    private List<Fragment> mFragments;
    private NoScrollViewPager mVpSelfExamine;
    private SelfExamineManagerFragment mSelfExamineManager;
    private SelfExamineTaskFragment mSelfExamineTask;
    private TaskManagerSelfCorrectionExaminationFragment mSelfExamineStore;
    private SelfExamineImgFragment mSelfExamineImg;
    /**
     * The fragment now visible in content_fragment; changeFragment hides it on the next switch, so
     * a stale value would leave two fragments showing.
     */
    private Fragment currentFragment;
    private FrameLayout contentContainer;
    private RectificationingFragment rectificationingFragment;
    private View bottom_layout;

    /**
     * No extras are put on the intent, and the activity reads none.
     */
    public static void toStartActivity(Context cxt) {
        Intent in = new Intent(cxt, SelfExamineMangerAcitvity.class);
        cxt.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated layout picks up this theme.
        this.setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_slef_examine_manager);
        bottom_layout = findViewById(R.id.bottom_layout);
        mRgTabs = (RadioGroup) findViewById(R.id.rg_selfexamine_group);
        mVpSelfExamine = (NoScrollViewPager) findViewById(R.id.vp_selfexamine);
        mVpSelfExamine.setNoScroll(true);
        contentContainer = (FrameLayout) findViewById(R.id.content_fragment);

        // After recreation the fragment manager has already re-added the old fragments to
        // content_fragment. They are removed here because initFragments makes new instances, and
        // only those are hidden or shown later, so old ones would stay visible underneath.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> restored = fm.getFragments();
            if (restored != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : restored) {
                    if (f != null && f.getId() == R.id.content_fragment) {
                        ft.remove(f);
                    }
                }
                ft.commitAllowingStateLoss();
            }
        }

        initFragments();

        mRgTabs.setOnCheckedChangeListener(this);

        // currentFragment is set before the first radio change, so the first tab switch hides the
        // store fragment.
        currentFragment = mSelfExamineStore;
        changeFragment(null, mSelfExamineStore, false, false);

        UmengUtils.onEvent(this, UmengConstant.selfInspection_task, UmengConstant.selfInspection_task_manager);
    }

    private void initFragments() {
        mFragments = new ArrayList<>();

        mSelfExamineStore = TaskManagerSelfCorrectionExaminationFragment.getInstance(1);
        mSelfExamineImg = new SelfExamineImgFragment();
        mSelfExamineManager = new SelfExamineManagerFragment();
        Bundle bundle = new Bundle();
        // The same Bundle, with handleType "0", is handed to both the manager and the image
        // fragment.
        bundle.putString("handleType", "0");
        mSelfExamineManager.setArguments(bundle);
        mSelfExamineImg.setArguments(bundle);
        mSelfExamineTask = new SelfExamineTaskFragment();
        rectificationingFragment = new RectificationingFragment();
        mFragments.add(mSelfExamineStore);
        mFragments.add(mSelfExamineImg);
        mFragments.add(mSelfExamineManager);
        mFragments.add(mSelfExamineTask);

        new SelfExaminePager(getSupportFragmentManager(), mFragments);
        // Keeps up to three pages on each side of the current one alive, which covers all four
        // fragments in the list.
        mVpSelfExamine.setOffscreenPageLimit(3);

        mSelfExamineStore.setOnKeyboardHide_Show(new OnKeyboardHide_Show() {

            @Override
            public void onKeyboardHide_Show(boolean show) {
                // Only the hide case is handled here: 48dp of bottom padding goes back on the
                // pager and the bottom bar is shown again. Showing the keyboard changes nothing in
                // this callback; onEditClick removes the padding and bar instead.
                if (bottom_layout != null && !show) {
                    mVpSelfExamine.setPadding(0, 0, 0, DensityUtil.dip2px(SelfExamineMangerAcitvity.this, 48));
                    bottom_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEditClick() {
                mVpSelfExamine.setPadding(0, 0, 0, 0);
                bottom_layout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Each tab logs an analytics event, then switches. The checked IDs map as store to store
     * fragment, img to image fragment, task to manager fragment and manager to task fragment.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_selfexamine_store) {
            UmengUtils.onEvent(this, UmengConstant.selfInspection_task, UmengConstant.selfInspection_task_store);
            changeFragment(currentFragment, mSelfExamineStore, false, false);
            currentFragment = mSelfExamineStore;
        } else if (checkedId == R.id.rb_selfexamine_img) {
            UmengUtils.onEvent(this, UmengConstant.selfInspection_task, UmengConstant.selfInspection_task_img);
            changeFragment(currentFragment, mSelfExamineImg, false, false);
            currentFragment = mSelfExamineImg;
        } else if (checkedId == R.id.rb_selfexamine_task) {
            UmengUtils.onEvent(this, UmengConstant.selfInspection_task, UmengConstant.selfInspection_task_rectify);
            changeFragment(currentFragment, mSelfExamineManager, false, false);
            currentFragment = mSelfExamineManager;
        } else if (checkedId == R.id.rb_selfexamine_manager) {
            UmengUtils.onEvent(this, UmengConstant.selfInspection_task, UmengConstant.selfInspection_manager);
            changeFragment(currentFragment, mSelfExamineTask, false, false);
            currentFragment = mSelfExamineTask;
        }
    }

    /**
     * With isRefresh, replace swaps out everything in the container. Otherwise currentFg is
     * hidden, or skipped when null as on first show, and newFg is added or shown. canBack puts the
     * step on the back stack. commitAllowingStateLoss lets the switch run even after state has
     * been saved.
     */
    public void changeFragment(Fragment currentFg, Fragment newFg, boolean canBack, boolean isRefresh) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (isRefresh) {
            transaction.replace(R.id.content_fragment, newFg);
        } else {
            if (currentFg != null) {
                transaction.hide(currentFg);
            }
            // An already added fragment is shown instead, because adding the same instance twice
            // makes the fragment manager throw.
            if (!newFg.isAdded()) {
                transaction.add(R.id.content_fragment, newFg);
            } else {
                transaction.show(newFg);
            }
        }
        //add to the history stack
        if (canBack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
