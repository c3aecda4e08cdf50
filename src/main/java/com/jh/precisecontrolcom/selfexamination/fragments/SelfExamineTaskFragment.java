/*
 * Task screen of self-inspection with two pages, ongoing and ended tasks, switched by a ViewPager
 * or a RadioGroup that stay in sync. onCreateView looks up the views, then wires the filter
 * dropdown, the pager and the back button; it must run in that order because the wiring reads
 * fields set by initView. The "all / mine" dropdown shows a shade and two rows, turns the arrow
 * icon, and when a row is picked, posts an EventBusTaskBean through EventControler so the task
 * lists can filter.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskMangerFragmentAdapter;
import com.jh.precisecontrolcom.selfexamination.model.EventBusTaskBean;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：自检自查---任务 Fragment
 *
 */
public class SelfExamineTaskFragment extends PatrolBaseTitleFragment implements View.OnClickListener {

    private View v;
    private ImageView imgTaskBack;
    private RadioGroup rgTask;
    private RadioButton rbTaskCounduct;
    private RadioButton rbTaskEnd;
    private ViewPager vpTaskManger;
    private RelativeLayout rvAll;
    private TextView tvAll;
    private RelativeLayout rvAlltask;
    private ImageView imgTaskManagerCheck;
    private TextView tvAllRelease;
    /**
     * The two pages, kept in pager order: index 0 ongoing, index 1 ended; the listeners below use
     * the same indexes.
     */
    private List<Fragment> fragmentList;
    private RelativeLayout rvMinetask;
    private ImageView imgTaskManagerCheck1;
    private TextView tvMineRelease;
    private ImageView imgTaskScreen;
    private View shadeView;
    /**
     * Replaced by a new animator on each open or close; only the most recent one is kept.
     */
    private ObjectAnimator objectAnimator;
    private View view2;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_selfexamine_task, container, false);
        initView();
        initScreen();
        initVp();
        initListen();
        return v;
    }

    private void initListen() {
        imgTaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initVp() {
        //初始化Fragment
        CounductTaskFragment counductTaskFragment = new CounductTaskFragment();
        EndTaskFragment endTaskFragment = new EndTaskFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(counductTaskFragment);
        fragmentList.add(endTaskFragment);

        // The child fragment manager is used so the pages live inside this fragment.
        vpTaskManger.setAdapter(new TaskMangerFragmentAdapter(getChildFragmentManager(), fragmentList));
        vpTaskManger.setCurrentItem(0);
        //vpTaskManger的滑动监听
        vpTaskManger.setOnPageChangeListener(new myOnPageChangeListener());
        //设置RadioGroup监听，与vpTaskManger的联动
        rgTask.setOnCheckedChangeListener(new myCheckChangeListener());
    }

    private void initScreen() {
        rvAll.setOnClickListener(this);
        shadeView.setOnClickListener(this);
        rvMinetask.setOnClickListener(this);
        rvAlltask.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Opening turns the arrow 0 to 180 degrees, and every close turns it 180 to 360. 360 looks
        // the same as 0, so the next open from 0 starts from the same look.
        if (view.getId() == R.id.rv_all) {
            objectAnimator = ObjectAnimator.ofFloat(imgTaskScreen, "rotation", 0f, 180f);
            objectAnimator.start();
            shadeView.setVisibility(View.VISIBLE);
            rvAlltask.setVisibility(View.VISIBLE);
            rvMinetask.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.shade_view) {
            objectAnimator = ObjectAnimator.ofFloat(imgTaskScreen, "rotation", 180f, 360f);
            objectAnimator.start();
            shadeView.setVisibility(View.GONE);
            rvAlltask.setVisibility(View.GONE);
            rvMinetask.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else if (view.getId() == R.id.rv_minetask) {
            isChangeTaskBtn(true);
        } else if (view.getId() == R.id.rv_alltask) {
            isChangeTaskBtn(false);
        }
    }

    /**
     * True means "mine": the label, highlight colour and check mark move to that row and
     * EventBusTaskBean(1) is posted. False means "all" and posts 0. Both close the dropdown.
     */
    private void isChangeTaskBtn(boolean flag) {
        if (flag) {
            objectAnimator = ObjectAnimator.ofFloat(imgTaskScreen, "rotation", 180f, 360f);
            objectAnimator.start();
            tvAll.setText(R.string.task_manager_publishtype_mine);
            tvAllRelease.setTextColor(getResources().getColor(R.color.self_inspect_2F3856));
            tvMineRelease.setTextColor(getResources().getColor(R.color.self_inspect_448cFE));
            imgTaskManagerCheck1.setVisibility(View.VISIBLE);
            imgTaskManagerCheck.setVisibility(View.GONE);
            //广播
            EventControler.getDefault().post(new EventBusTaskBean(1));
            shadeView.setVisibility(View.GONE);
            rvAlltask.setVisibility(View.GONE);
            rvMinetask.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(imgTaskScreen, "rotation", 180f, 360f);
            objectAnimator.start();
            tvAll.setText(R.string.task_manager_publishtype_all);
            tvAllRelease.setTextColor(getResources().getColor(R.color.self_inspect_448cFE));
            tvMineRelease.setTextColor(getResources().getColor(R.color.self_inspect_2F3856));
            imgTaskManagerCheck1.setVisibility(View.GONE);
            imgTaskManagerCheck.setVisibility(View.VISIBLE);
            //广播
            EventControler.getDefault().post(new EventBusTaskBean(0));
            shadeView.setVisibility(View.GONE);
            rvAlltask.setVisibility(View.GONE);
            rvMinetask.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }

    private void initView() {
        rvAll = (RelativeLayout) v.findViewById(R.id.rv_all);
        imgTaskScreen = (ImageView) v.findViewById(R.id.img_task_screen);
        shadeView = v.findViewById(R.id.shade_view);
        tvMineRelease = (TextView) v.findViewById(R.id.tv_mine_release);
        rgTask = (RadioGroup) v.findViewById(R.id.rg_task);
        rbTaskCounduct = (RadioButton) v.findViewById(R.id.rb_task_conduct);
        rbTaskEnd = (RadioButton) v.findViewById(R.id.rb_task_end);
        vpTaskManger = (ViewPager) v.findViewById(R.id.vp_task_manager);
        tvAll = (TextView) v.findViewById(R.id.tv_all);
        imgTaskBack = (ImageView) v.findViewById(R.id.img_task_back);
        rvAlltask = (RelativeLayout) v.findViewById(R.id.rv_alltask);
        rvMinetask = (RelativeLayout) v.findViewById(R.id.rv_minetask);
        imgTaskManagerCheck = (ImageView) v.findViewById(R.id.img_task_manager_check);
        imgTaskManagerCheck1 = (ImageView) v.findViewById(R.id.img_task_manager_check1);
        tvAllRelease = (TextView) v.findViewById(R.id.tv_all_release);
        view2 = v.findViewById(R.id.view2);
        // The loading dialog is only created here.
        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));
    }

    private class myOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions other than 0 and 1 leave the radio group as it is.
            switch (position) {
                case 0:
                    rgTask.check(R.id.rb_task_conduct);
                    break;
                case 1:
                    rgTask.check(R.id.rb_task_end);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private class myCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_task_conduct) {
                rbTaskCounduct.setTextColor(getResources().getColor(R.color.self_inspect_FFFFFF));
                rbTaskEnd.setTextColor(getResources().getColor(R.color.self_inspect_2CD773));
                // Pages switch without scrolling animation; the checked button turns white and the
                // other green.
                vpTaskManger.setCurrentItem(0, false);
            } else if (checkedId == R.id.rb_task_end) {
                vpTaskManger.setCurrentItem(1, false);
                rbTaskCounduct.setTextColor(getResources().getColor(R.color.self_inspect_2CD773));
                rbTaskEnd.setTextColor(getResources().getColor(R.color.self_inspect_FFFFFF));
            }
        }
    }
}
