/*
 * Shows a store's self-inspection tasks for one month. The "year.month" text in tvTime drives a
 * request for task names, which fill a horizontal list. The first name is selected by default, or
 * the tapped one when the user picks another, and its sub-tasks are then requested. Each returned
 * sub-task becomes a tab backed by an ExamineMealBeforeFragment page. When the intent carries a
 * subTaskId, the month bar and task list are hidden and a single tab is built from the intent. The
 * presenter reports back through examineDateTaskSuccess and examineTaskSuccess, and every request
 * reads tvTime, so its text must stay in the "year.month" form.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.adapter.ExamineTaskPager;
import com.jh.precisecontrolcom.patrol.fragments.ExamineMealBeforeFragment;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.patrol.model.res.ResTaskByDate;
import com.jh.precisecontrolcom.patrol.presenter.ExamineTaskPresenter;
import com.jh.precisecontrolcom.patrol.view.ExamineTaskView;
import com.jh.precisecontrolcom.patrol.view.SelfExamineDateTaskView;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfExamineDateTaskAdapter;
import com.jh.precisecontrolcom.selfexamination.net.dto.TaskNameListDto;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;
import com.jh.publicintelligentsupersion.utils.PatrolDateTimeDialogUtil;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelfExamineTaskDetailActivity extends JHFragmentActivity implements SelfExamineDateTaskView,
        ExamineTaskView, View.OnClickListener, SelfExamineDateTaskAdapter.OnDateTaskItemClickListener {

    /**
     * Shows the no-data state when a request returns nothing, and is cleared when tabs are built.
     */
    private PbStateView placeHoder;
    private TabLayout tabs;
    private ViewPager vp;
    private TextView tvTime;
    private LinearLayout llDate, taskContianer;
    private ProgressDialog progressDialog;

    private RecyclerView rvTask;
    private TitleBar titleBar;
    private List<Fragment> mFragments;
    private ExamineTaskPager mExamineTaskPager;
    private ExamineTaskPresenter mExamineTaskPresenter;
    private String mStoreId;
    private String title;

    /**
     * Task whose sub-tasks are shown. It is set from the first loaded item or from a tap, then
     * sent with the sub-task request.
     */
    private String mTaskId;
    private List<TaskNameListDto.ContentBean> mDateTasks;
    private SelfExamineDateTaskAdapter mDateTaskAdapter;

    /**
     * Taken from the intent. A non-empty subTaskId sends loadData down the direct single-tab path,
     * with no network request.
     */
    private String subTaskId, subTaskName;

    /**
     * init reads all four extras. A null or empty title leaves the title bar's own text.
     */
    public static void toStartActivity(Context cxt, String title, String storeId, String subTaskId, String subTaskName) {
        Intent in = new Intent(cxt, SelfExamineTaskDetailActivity.class);
        in.putExtra("title", title);
        in.putExtra("storeId", storeId);
        in.putExtra("subTaskId", subTaskId);
        in.putExtra("subTaskName", subTaskName);
        cxt.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_self_examine_task_detail);
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        taskContianer = (LinearLayout) findViewById(R.id.task_contianer);
        tabs = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp_examine_item);
        tvTime = (TextView) findViewById(R.id.tv_time);
        placeHoder = (PbStateView) findViewById(R.id.stateview);
        rvTask = (RecyclerView) findViewById(R.id.rv_task);
        llDate = (LinearLayout) findViewById(R.id.ll_date);

        // Order matters: init sets the intent fields and presenter, initAdapter creates mDateTasks
        // for the callbacks to fill, and only then does loadData start a request.
        init();
        initAdapter();
        initListener();
        loadData();
    }

    private void init() {
        mStoreId = getIntent().getStringExtra("storeId");
        title = getIntent().getStringExtra("title");

        subTaskId = getIntent().getStringExtra("subTaskId");
        subTaskName = getIntent().getStringExtra("subTaskName");


        if (title != null && title.length() > 0) {
            titleBar.setTitle(title);
        }
        titleBar.setRightImg(R.drawable.ic_precise_calender);
        ((TextView) titleBar.findViewById(R.id.img_right_word)).setText(R.string.res_label_calendar);
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
        mExamineTaskPresenter = new ExamineTaskPresenter(this, this, this);
    }

    private void initAdapter() {
        mDateTasks = new ArrayList<>();
        mDateTaskAdapter = new SelfExamineDateTaskAdapter(this, mDateTasks, this);
        // Horizontal strip of task names with white dividers between items; the adapter holds
        // mDateTasks itself, so the list is changed in place, never replaced.
        rvTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTask.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, (int) getResources().getDimension(R.dimen.gover_selfexamine_line_h_8), getResources().getColor(R.color.white)));
        rvTask.setAdapter(mDateTaskAdapter);
    }

    /**
     * Rebuilds tabs and pages from scratch on every call: one fragment and one title per entry, in
     * list order, under a new pager adapter.
     */
    private void initDatas(List<ResTaskByDate.ContentBean> inspectStoreStatistics) {
        tabs.removeAllTabs();
        List<String> titles = new ArrayList<>();
        mFragments = new ArrayList<>();
        for (int i = 0; i < inspectStoreStatistics.size(); i++) {

            ResTaskByDate.ContentBean result = inspectStoreStatistics.get(i);
            ExamineBeforeBean tempExamineBean = new ExamineBeforeBean();

            tempExamineBean.setManager(true);
            tempExamineBean.setSubTaskId(mTaskId);
            tempExamineBean.setStoreId(mStoreId);
            tempExamineBean.setUpdate(false);
            tempExamineBean.setDetailType(1);
            tempExamineBean.setReorganize(true);
            // Task date is tvTime's text as shown, such as "Y.3", not the slash form sent in
            // requests; on the subTaskId path loadData never sets tvTime.
            tempExamineBean.setTaskDate(tvTime.getText().toString());
            tempExamineBean.setNewSubTaskId(result.getTaskId());
            // This second call overrides the mTaskId set above. The fragment gets this fixed
            // sub-task ID, and the entry's own task ID arrives through setNewSubTaskId.
            tempExamineBean.setSubTaskId("00000000-0000-0000-0000-000000000000");
            ExamineMealBeforeFragment fragment = ExamineMealBeforeFragment.getInstence(tempExamineBean, true);
            mFragments.add(fragment);

            // Tabs are added without text; titles are collected and applied after
            // setupWithViewPager.
            tabs.addTab(tabs.newTab());
            titles.add(result.getName());

        }
        mExamineTaskPager = new ExamineTaskPager(getSupportFragmentManager(), mFragments);
        vp.setAdapter(mExamineTaskPager);
        tabs.setupWithViewPager(vp);
        // Text is set here because setupWithViewPager rebuilds the tabs from the adapter's page
        // titles, which drops any text set before it.
        for (int i = 0; i < titles.size(); i++) {
            tabs.getTabAt(i).setText(titles.get(i));
        }

        // Adjusts tab widths through the presenter once all tabs exist.
        mExamineTaskPresenter.setTabWidth(tabs, 35);
    }

    private void initListener() {
        llDate.setOnClickListener(this);
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                PatrolInspectInterfaceImpl impl = new PatrolInspectInterfaceImpl();
                // The calendar button opens the store calendar with this store's ID and title.
                impl.gotoStoreCalendarActivity(SelfExamineTaskDetailActivity.this, mStoreId, title);
            }

            @Override
            public void onCenterClick() {

            }
        });
    }

    /**
     * 任务数据加载成功
     *
     * @param result 任务列表
     */
    @Override
    public void examineTaskSuccess(ResTaskByDate result) {
        // On a successful non-empty result, tabs are rebuilt. Otherwise the fragment list is
        // emptied and the old adapter notified, so stale pages go away and the no-data state
        // shows.
        progressDialog.hide();
        if (result.isIsSuccess() && result != null && result.getContent() != null && result.getContent().size() > 0) {
            placeHoder.hideAllView();
            initDatas(result.getContent());
        } else {
            if (vp != null) {
                vp.removeAllViews();
            }
            if (mFragments != null && mFragments.size() > 0) {
                mFragments.clear();
            }
            if (mExamineTaskPager != null) {
                mExamineTaskPager.notifyDataSetChanged();
            }
            placeHoder.setNoDataShow(false);
        }
    }


    /**
     * 任务数据加载失败
     *
     * @param errMsg 数据加载失败说明
     */
    @Override
    public void examineTaskFail(String errMsg) {
        // Only the dialog is dismissed; the tabs and task list already on screen stay unchanged.
        progressDialog.hide();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_date) {
            // Year choices are the current year and the four before it. With current year Y, the
            // entries are keyed "0" to "4" and labelled Y, Y-1, Y-2, Y-3 and Y-4.
            int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
            List<DataString> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                list.add(new DataString("" + i, "" + year));
                year--;
            }
            Calendar nowCalendar = Calendar.getInstance();//获取系统当前时间
            // tvTime is expected to hold "yyyy.M" text. With "2024.3", the split gives [2024, 3].
            // Subtracting 1 from the 1-based month gives 2, which Calendar reads as March, so
            // the picker starts at the shown month.
            String datas[] = tvTime.getText().toString().split("\\.");
            nowCalendar.set(Integer.valueOf(datas[0]), Integer.valueOf(datas[1]) - 1, 1);
            PatrolDateTime dateTime = new PatrolDateTime("5", nowCalendar, list);
            // The earliest pick is the present moment. The latest is the same moment with its year
            // set to the shown year plus one; for a label "Y.3", that is today's month and day in
            // Y+1.
            Calendar tempYear = Calendar.getInstance();
            dateTime.setMinChoiceTime(tempYear.getTime().getTime());
            tempYear.set(Calendar.YEAR, (nowCalendar.get(Calendar.YEAR) + 1));
            dateTime.setMaxChoiceTime(tempYear.getTime().getTime());
            PatrolDateTimeDialogUtil dateTimeUtil = new PatrolDateTimeDialogUtil();
            dateTimeUtil.showPatrolPow(this, new OnDateTimeChoiceListener() {

                @Override
                public void onDateChoice(DataString date) {
                    // The picked value is split on "-" and its first two parts are joined with a
                    // dot, so "Y-5" becomes "Y.5". Task names are then reloaded for that month.
                    if (date.getStr() != null) {
                        String datas[] = date.getStr().split("-");
                        tvTime.setText(datas[0] + "." + datas[1]);
                        mExamineTaskPresenter.requestTaskNameList(tvTime.getText().toString(), mStoreId);
                    }
                }
            }, dateTime, R.color.patrol_color_3F96FF);
        }
    }

    @Override
    public void onDateTaskClick(String taskId) {
        // A tapped task replaces mTaskId and reloads its sub-task tabs for the shown month.
        mTaskId = taskId;
        // Like examineDateTaskSuccess, this request sends the month with "/" in place of the
        // dot.
        mExamineTaskPresenter.requestCalendarSubTaskByDateAndStoreId(mStoreId, tvTime.getText().toString().replace(".", "/"), mTaskId);
    }

    @Override
    public void examineDateTaskSuccess(TaskNameListDto result) {
        progressDialog.hide();
        // The list is refilled in place, since the adapter holds this same list, and the first
        // task is auto-selected. Its sub-tasks are requested with the month converted, so "Y.3" is
        // sent as "Y/3".
        if (result.isIsSuccess() && result.getContent() != null && result.getContent().size() > 0) {
            if (mDateTasks.size() > 0) {
                mDateTasks.clear();
            }
            mDateTasks.addAll(result.getContent());

            mDateTaskAdapter.notifyDataSetChanged();
            mTaskId = result.getContent().get(0).getTaskId();
            mExamineTaskPresenter.requestCalendarSubTaskByDateAndStoreId(mStoreId, tvTime.getText().toString().replace(".", "/"), mTaskId);
        } else {
            // No tasks for the month: the name strip, pages and fragment list are all cleared, and
            // the no-data state is shown.
            if (mDateTasks.size() > 0) {
                mDateTasks.clear();
                if (mDateTaskAdapter != null) {
                    mDateTaskAdapter.notifyDataSetChanged();
                }

            }
            vp.removeAllViews();
            if (mFragments != null && mFragments.size() > 0) {
                mFragments.clear();
            }
            if (mExamineTaskPager != null) {
                mExamineTaskPager.notifyDataSetChanged();
            }
            placeHoder.setNoDataShow(false);
        }
    }

    @Override
    public void examineDateTaskFail(String errMsg) {
        progressDialog.hide();
    }

    private void loadData() {

        // With a subTaskId from the intent, one tab is built directly from its ID and name, and
        // the month bar is hidden.
        if (!TextUtils.isEmpty(subTaskId)) {
            taskContianer.setVisibility(View.GONE);
            List<ResTaskByDate.ContentBean> contentBeans = new ArrayList<>();
            ResTaskByDate.ContentBean contentBean = new ResTaskByDate.ContentBean();
            contentBean.setTaskId(subTaskId);
            contentBean.setName(subTaskName);
            contentBeans.add(contentBean);
            initDatas(contentBeans);
        } else {
            progressDialog.show();
            // Starts at the presenter's current year and month; year Y and month 3 give "Y.3", the
            // form onClick later splits on the dot.
            tvTime.setText(mExamineTaskPresenter.getYear() + "." + mExamineTaskPresenter.getMonth());
            mExamineTaskPresenter.requestTaskNameList(tvTime.getText().toString(), mStoreId);
        }

    }

}
