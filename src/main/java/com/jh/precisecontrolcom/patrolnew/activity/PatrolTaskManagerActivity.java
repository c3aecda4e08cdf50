/*
 * Hosts two tabs in a bottom bar, each showing one fragment in a shared container: a task query
 * fragment on launch and a task management fragment. showFragment hides the current fragment, then
 * adds or shows the target, and picks the slide direction by comparing the new tab index with
 * lastPosition. The query fragment reports a role code through a listener that decides whether the
 * bottom bar is visible. Window focus changes are passed to the visible fragment when it
 * implements IOnFocusListenable.
 */
package com.jh.precisecontrolcom.patrolnew.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrolnew.fragment.TaskManagerFragment;
import com.jh.precisecontrolcom.patrolnew.fragment.TaskQueryManagerFragment;
import com.jh.precisecontrolcom.patrolnew.interfaces.IOnFocusListenable;

/**
 * 任务列表
 */
public class PatrolTaskManagerActivity extends JHFragmentActivity implements View.OnClickListener{

    private LinearLayout patrol_ll_one;
    private LinearLayout patrol_ll_two;
    private LinearLayout patrol_ll_bottom;
    private TextView patrol_tv_one;
    private TextView patrol_tv_two;
    private ImageView patrol_iv_one;
    private ImageView patrol_iv_two;
    private FragmentManager manager;
    private Fragment currentFragment;
    private TaskQueryManagerFragment taskQueryManagerFragment;
    private TaskManagerFragment taskManagerFragment;
    /**
     * Index of the tab last passed to showFragment; -1 means none, which also turns off the slide
     * animation.
     */
    private int lastPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.Base_Theme_AppCompat);

        setContentView(R.layout.patrol_activity_task_manager);
        initViews();
        // Both fragments must exist before initEvents, which registers a listener on the query
        // fragment.
        initFragment();
        initEvents();
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PatrolTaskManagerActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        patrol_ll_one = (LinearLayout) findViewById(R.id.patrol_ll_one);
        patrol_ll_two = (LinearLayout) findViewById(R.id.patrol_ll_two);
        patrol_ll_bottom = (LinearLayout) findViewById(R.id.patrol_ll_bottom);
        patrol_tv_one = (TextView) findViewById(R.id.patrol_tv_one);
        patrol_tv_two = (TextView) findViewById(R.id.patrol_tv_two);
        patrol_iv_one = (ImageView) findViewById(R.id.patrol_iv_one);
        patrol_iv_two = (ImageView) findViewById(R.id.patrol_iv_two);
    }

    private void initFragment() {
        manager = getSupportFragmentManager();
        taskQueryManagerFragment = new TaskQueryManagerFragment();
        taskManagerFragment = new TaskManagerFragment();
        // The first display passes -1, so lastPosition stays -1 and tapping the first tab right
        // after launch still runs showFragment for the query fragment already on screen.
        showFragment(taskQueryManagerFragment, lastPosition);
    }

    private void initEvents() {

        patrol_ll_one.setOnClickListener(this);
        patrol_ll_two.setOnClickListener(this);

        // Role codes "1" and "2" show the bottom tab bar; any other code hides it, leaving only
        // the query tab.
        taskQueryManagerFragment.setOnStateChangeListener(new TaskQueryManagerFragment.OnOnStateChangeListener() {
            @Override
            public void setButtonByRoleCode(String roleCode) {
                if(roleCode.equals("1") || roleCode.equals("2")){
                    //展示
                    patrol_ll_bottom.setVisibility(View.VISIBLE);
                }else {
                    //隐藏
                    patrol_ll_bottom.setVisibility(View.GONE);
                }
            }
        });
    }

    //设置切换fragment的动画效果
    private void showFragment(Fragment to, int currentPosition) {
        FragmentTransaction transaction = manager.beginTransaction();
        // -1 skips animations; otherwise a higher index slides in from the right, so going from 0
        // to 1 uses right-in and left-out, and 1 to 0 uses left-in and right-out.
        if (currentPosition != -1) {
            if (currentPosition > lastPosition) {
                transaction.setCustomAnimations(R.anim.patrol_tab_rigth_in,R.anim.patrol_tab_left_out);
            } else {
                transaction.setCustomAnimations(R.anim.patrol_tab_left_in,R.anim.patrol_tab_rigth_out);
            }
        }

        lastPosition = currentPosition;
        // Fragments are hidden rather than removed, so each keeps its views and state between tab
        // switches.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = to;
        // A fragment is added to the container on its first visit and only shown on later visits.
        if (!to.isAdded()) {
            transaction.add(R.id.patrol_fl_container, to).show(to).commit();
        } else {
            transaction.show(to).commit();
        }
    }

    /**
     * Only the fragment currently shown is told about focus changes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (currentFragment instanceof IOnFocusListenable) {
            ((IOnFocusListenable) currentFragment).onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.patrol_ll_one) {
            // Does nothing when this tab is already active; otherwise it switches fragments and
            // swaps the checked and normal icons and colours of both tabs.
            if (lastPosition != 0) {
                showFragment(taskQueryManagerFragment, 0);
                patrol_iv_one.setImageResource(R.drawable.patrol_my_task_check);
                patrol_iv_two.setImageResource(R.drawable.patrol_task_manager_normal);
                patrol_tv_one.setTextColor(Color.parseColor("#2CD773"));
                patrol_tv_two.setTextColor(Color.parseColor("#5E637B"));
            }
        } else if (i == R.id.patrol_ll_two) {
            if (lastPosition != 1) {
                showFragment(taskManagerFragment, 1);
                patrol_iv_one.setImageResource(R.drawable.patrol_my_task_normal);
                patrol_iv_two.setImageResource(R.drawable.patrol_task_manager_check);
                patrol_tv_one.setTextColor(Color.parseColor("#5E637B"));
                patrol_tv_two.setTextColor(Color.parseColor("#2CD773"));
            }
        }
    }



}
