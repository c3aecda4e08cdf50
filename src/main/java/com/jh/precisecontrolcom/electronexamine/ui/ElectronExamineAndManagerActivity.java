/*
 * Hosts two tabs in one container, a record tab showing an ElectronExamineNestFragment and a
 * rectification tab showing a SelfExamineManagerFragment. The first onResume builds both
 * fragments, selects the record tab and adds its fragment; later resumes skip that because
 * managerFragment is no longer null. Tab clicks update the selected state of the tab views and
 * call changeFragment, which hides the visible fragment and adds or shows the target, so each
 * fragment keeps its state between switches. currentFragment tracks which fragment is on screen so
 * the next switch knows what to hide.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.selfexamination.fragments.ElectronExamineNestFragment;
import com.jh.precisecontrolcom.selfexamination.fragments.SelfExamineManagerFragment;

public class ElectronExamineAndManagerActivity extends PatrolBaseFragmentActivity implements View.OnClickListener {
    private FrameLayout fragmentContainer;
    private SelfExamineManagerFragment managerFragment;
    private ElectronExamineNestFragment electronExamineFragment;
    /**
     * Always one of the two fragments once initFragment has run; onClick hides it before showing
     * the other tab's fragment.
     */
    private Fragment currentFragment;

    private LinearLayout tabContainer, recordContiner, rectificationManagerContiner;

    private View bottomLine;

    public static void toStartActivity(Context context,String HandleType) {
        Intent in = new Intent(context, ElectronExamineAndManagerActivity.class);
        in.putExtra("handleType", HandleType);
        context.startActivity(in);
    }
    public static void toStartActivity(Context context) {
        Intent in = new Intent(context, ElectronExamineAndManagerActivity.class);
        context.startActivity(in);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electron_examine_and_manager);
        initView();
    }

    /**
     * Fragment setup runs here rather than in onCreate, so it happens on every resume but only
     * does work the first time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFragment();
        // Listeners are set again on every resume, which only replaces the same listener each
        // time.
        setListener();
    }

    private void initView() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        recordContiner = (LinearLayout) findViewById(R.id.ll_record_container);
        rectificationManagerContiner = (LinearLayout) findViewById(R.id.ll_rectification_manager_container);
        bottomLine=findViewById(R.id.bottom_line);
        tabContainer=(LinearLayout) findViewById(R.id.ll_tab_container);
    }

    private void setListener() {
        recordContiner.setOnClickListener(this);
        rectificationManagerContiner.setOnClickListener(this);
    }

    //初始化Fragment
    private void initFragment() {
        try {
            // Acts as the "already initialised" flag: both fragments are created together, so a
            // non-null manager means setup is done.
            if (managerFragment == null) {
                removeRestoredFragments(R.id.fragment_container);
                managerFragment = new SelfExamineManagerFragment();
                Bundle bundle=new Bundle();
                // The manager fragment always gets handleType "1" here, whatever extra the
                // activity was started with.
                bundle.putString("handleType","1");
                managerFragment.setArguments(bundle);

                electronExamineFragment=new ElectronExamineNestFragment();
                setSeleteState(false, true, false);
                currentFragment = electronExamineFragment;
                // Only the record fragment is added now; the manager fragment is added the first
                // time its tab is clicked, because changeFragment adds it when it is not yet
                // added.
                changeFragment(null, currentFragment, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //切换Fragment
    public void changeFragment(Fragment currentFg, Fragment newFg, boolean canBack, boolean isRefresh) {
        // With isRefresh the container's content is replaced outright; otherwise fragments are
        // hidden and shown so their views and data survive switching.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (isRefresh) {
            transaction.replace(R.id.fragment_container, newFg);
        } else {
            if (currentFg != null) {
                transaction.hide(currentFg);
            }
            if (!newFg.isAdded()) {
                transaction.add(R.id.fragment_container, newFg);
            } else {
                transaction.show(newFg);
            }
        }
        if (canBack) {
            transaction.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, instead of throwing; the change may then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only the two tab containers are updated; selecting one deselects the other so exactly one
     * looks active.
     */
    private void setSeleteState(boolean alarmSelete, boolean recordSelect, boolean managerSelect) {
        recordContiner.setSelected(recordSelect);
        rectificationManagerContiner.setSelected(managerSelect);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_record_container) {
            tabContainer.setBackgroundResource(R.color.white);
            bottomLine.setVisibility(View.VISIBLE);
            setSeleteState(false, true, false);
            // currentFragment is updated after the transaction so changeFragment hides the old
            // fragment, not the one being shown.
            changeFragment(currentFragment, electronExamineFragment, false, false);
            currentFragment = electronExamineFragment;
        } else if (v.getId() == R.id.ll_rectification_manager_container) {
            tabContainer.setBackgroundResource(R.color.white);
            bottomLine.setVisibility(View.VISIBLE);
            setSeleteState(false, false, true);
            changeFragment(currentFragment, managerFragment, false, false);
            currentFragment = managerFragment;
        }
    }
}
