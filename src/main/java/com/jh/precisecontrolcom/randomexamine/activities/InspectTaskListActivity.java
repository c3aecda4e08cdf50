/*
 * Shows inspection tasks in three tabs held in a view pager whose swiping is turned off, so pages
 * change only when a tab label is tapped. Each tap both moves the pager and restyles the labels
 * through changeSelecter. A dialog lists task types: picking one updates the tag text and makes
 * all three fragments request their lists again with the chosen code. refreshWorkUi takes a
 * task-list response and fills the tag, the date, the tab counts and the dialog's choices from it.
 */
package com.jh.precisecontrolcom.randomexamine.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.randomexamine.adapter.WorkListPage;
import com.jh.precisecontrolcom.randomexamine.dialogs.WorkListDialog;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;
import com.jh.precisecontrolcom.randomexamine.fragment.WorkStateFragment;
import com.jh.precisecontrolcom.randomexamine.views.TaskTextView;
import com.jh.publicintelligentsupersion.views.NoScrollViewPager;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class InspectTaskListActivity extends JHFragmentActivity implements View.OnClickListener,
        WorkListDialog.OnWorkClickListener {

    private NoScrollViewPager viewPager;
    private PbStateView placeHoder;
    private RelativeLayout rlWorkType;//选择检查任务
    private TaskTextView workNonComplete;
    private TaskTextView workComplete;//完成检查
    private TaskTextView workError;
    private TextView tvWorkNum;

    /**
     * Second argument given to each page fragment: page 0 gets 1, page 1 gets 3 and page 2 gets 2,
     * as set in initPages.
     */
    private int mState1 = 1;
    private int mState2 = 2;
    private int mState3 = 3;

    private WorkListPage workListPage;
    private WorkListDialog workListDialog;
    private TextView tvWorkTime;
    private TextView tvWorkTag;
    private TitleBar titleBar;

    private List<Fragment> fragments;
    private WorkStateFragment nonCompleteWorkFragment;
    private WorkStateFragment completeWorkFragment;
    private WorkStateFragment errorWorkFragment;

    public static void toStartActivity(Context context) {
        Intent in = new Intent(context, InspectTaskListActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_task_list);
        viewPager = findViewById(R.id.viewpager);
        // Turning off swiping keeps the pager in step with the tab labels, which only onClick
        // updates.
        viewPager.setNoScroll(true);
        rlWorkType = findViewById(R.id.rl_work_type);
        tvWorkTime = findViewById(R.id.tv_work_time);
        titleBar = findViewById(R.id.title_bar_view);
        tvWorkTag = findViewById(R.id.tv_work_tag);
        tvWorkNum = findViewById(R.id.tv_work_num);

        workNonComplete = findViewById(R.id.tv_non_complete_error);
        workComplete = findViewById(R.id.tv_complete_error);
        workError = findViewById(R.id.tv_error);
        placeHoder = findViewById(R.id.stateview);
        init();
        initPages();
    }

    private void init() {
        titleBar.setTitle(getString(R.string.precise_work_list));
        workComplete.setOnClickListener(this);
        workNonComplete.setOnClickListener(this);
        workError.setOnClickListener(this);
        rlWorkType.setOnClickListener(this);

        // The activity is both the dialog's context and its click listener, so choices arrive in
        // onWorkClick.
        workListDialog = new WorkListDialog(this, this);

        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
    }

    private void initPages() {
        fragments = new ArrayList<>();
        // The first argument matches the page position, but the state values are not in the same
        // order: the completed page gets mState3 and the error page gets mState2.
        nonCompleteWorkFragment = WorkStateFragment.getInstance(0, mState1);
        completeWorkFragment = WorkStateFragment.getInstance(1, mState3);
        errorWorkFragment = WorkStateFragment.getInstance(2, mState2);
        fragments.add(nonCompleteWorkFragment);
        fragments.add(completeWorkFragment);
        fragments.add(errorWorkFragment);
        workListPage = new WorkListPage(getSupportFragmentManager(), fragments);
        // With three pages, a limit of two keeps every fragment alive from any page, so each can
        // receive requestWorkList calls while it is not shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(workListPage);
        // The pager starts at item 0, so the first label is styled as selected to match.
        changeSelecter(1);

    }

    @Override
    public void onClick(View v) {
        // Tab numbers for changeSelecter run one higher than pager positions: label 1 goes with
        // page 0, label 2 with page 1 and label 3 with page 2.
        if (v.getId() == R.id.tv_non_complete_error) {
            changeSelecter(1);
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tv_complete_error) {
            changeSelecter(2);
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.tv_error) {
            changeSelecter(3);
            viewPager.setCurrentItem(2);
        } else if (v.getId() == R.id.rl_work_type) {
            workListDialog.showDialog();
        }

    }

    /**
     * For 1, 2 or 3, exactly one label gets the selected flag and colour; any other number leaves
     * all labels unchanged.
     */
    private void changeSelecter(int selecter) {
        if (selecter == 1) {
            workNonComplete.setSelecter(true);
            workComplete.setSelecter(false);
            workError.setSelecter(false);

            workNonComplete.setTextColor(getResources().getColor(R.color.precise_work_select_color));
            workComplete.setTextColor(getResources().getColor(R.color.precise_work_list_text_color));
            workError.setTextColor(getResources().getColor(R.color.precise_work_list_text_color));
        } else if (selecter == 2) {
            workNonComplete.setSelecter(false);
            workComplete.setSelecter(true);
            workError.setSelecter(false);

            workNonComplete.setTextColor(getResources().getColor(R.color.precise_work_list_text_color));
            workComplete.setTextColor(getResources().getColor(R.color.precise_work_select_color));
            workError.setTextColor(getResources().getColor(R.color.precise_work_list_text_color));
        } else if (selecter == 3) {
            workNonComplete.setSelecter(false);
            workComplete.setSelecter(false);
            workError.setSelecter(true);

            workNonComplete.setTextColor(getResources().getColor(R.color.precise_work_list_text_color));
            workComplete.setTextColor(getResources().getColor(R.color.precise_work_list_text_color));
            workError.setTextColor(getResources().getColor(R.color.precise_work_select_color));
        }

    }

    @Override
    public void onWorkClick(String code, String text) {
        // The tag shows the chosen text at once, before any list reply arrives.
        tvWorkTag.setText(text);
        // Every fragment reloads with the same code, so all three tabs show the same task type.
        completeWorkFragment.requestWorkList(code);
        nonCompleteWorkFragment.requestWorkList(code);
        errorWorkFragment.requestWorkList(code);
    }

    //刷新UI
    public void refreshWorkUi(RespWorkList result) {
        // The task list must be non-empty for anything to be shown; otherwise the only action is
        // the no-data call on the state view.
        if (result.isSuccess() && result.getTaskList() != null && result.getTaskList().size() > 0) {
            if (result != null && result.getRanTaskList() != null && result.getRanTaskList().size() > 0) {
                // Only the first entry of the ran task list feeds the tag, the date and the
                // counts.
                if (result.getRanTaskList().get(0).getTaskName() != null) {
                    tvWorkTag.setText(result.getRanTaskList().get(0).getTaskName());
                }
                if (result.getRanTaskList().get(0).getTaskDate() != null) {
                    tvWorkTime.setText(result.getRanTaskList().get(0).getTaskDate());
                }
                List<RespWorkList.RanTaskListBean.StatListBean> statLists = result.getRanTaskList().get(0).getStatList();
                if (statLists != null && statLists.size() > 0) {
                    // Counts are written only when there are at least three entries; with fewer,
                    // the labels keep their current text. Each label is the text plus the count in
                    // brackets, for example text "A" with total 4 gives "A(4)".
                    if (statLists.size() >= 3) {
                        workNonComplete.setText(statLists.get(0).getText() + "(" + statLists.get(0).getTotalCount() + ")");
                        // Entry 1 goes to the error label and entry 2 to the completed label, the
                        // reverse of those labels' pager positions.
                        workError.setText(statLists.get(1).getText() + "(" + statLists.get(1).getTotalCount() + ")");
                        workComplete.setText(statLists.get(2).getText() + "(" + statLists.get(2).getTotalCount() + ")");
                    }
                }
                if (result.getTaskList() != null && result.getTaskList().size() > 0) {
                    // The dialog is given the response's task list as its data.
                    workListDialog.setDatas(result.getTaskList());
                }
            }
        } else {
            placeHoder.setNoDataShow(false);
        }
    }

}
