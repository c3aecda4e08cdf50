/*
 * Shows a month calendar for store inspections and marks each day that has an inspection record
 * with a status text. The constructor only inflates the layout. Views and listeners are bound in
 * loadData, so loadData must run before the calendar can respond. When a selected date falls in a
 * year-month not yet loaded, initDate posts a request to one of three endpoints, and initMonthData
 * turns the reply into scheme entries on the CalendarView. Selecting a day that carries a scheme
 * opens ExamineTaskActivity for that date with the store and task set through loadData. Year
 * changes are passed to the caller's IGetYearChangeListener.
 */
package com.jh.precisecontrolcom.selfexamination.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.calendarview.Calendar;
import com.jh.calendarview.CalendarLayout;
import com.jh.calendarview.CalendarView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.patrol.activitys.ExamineTaskActivity;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetYearChangeListener;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckMonthDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectTaskStatisticsParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolStrUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 监督检查日历
 */
public class SelfInspectcalendarView extends RelativeLayout implements
        CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, View.OnClickListener {
    TextView mTextMonthDay;

    TextView mTextYear;

    TextView mTextYearText;

    TextView mTextLunar;

    TextView now_day;

    TextView mTextCurrentDay;

    CalendarView mCalendarView;

    RelativeLayout mRelativeTool;

    CalendarLayout mCalendarLayout;

    /**
     * Year of the last selected date, starting at the calendar's current year once initView runs.
     */
    private int mYear;

    View view;

    /**
     * Request and navigation context set by loadData. They stay empty strings until then.
     */
    String storeId = "";
    String storeName = "";
    String taskId = "";
    String taskName = "";
    private Context mContext;
    /**
     * When true, initDate uses the per-user self-inspection endpoint and goToInspectList opens the
     * non-tab activity as a non-manager.
     */
    private boolean isSelfCalendar = false;
    private IGetYearChangeListener getYearChangeListener;
    /**
     * Holds the "year-month" key of the last loaded month. It starts empty, so the first date
     * selection always triggers a load.
     */
    private String selectData = "";


    private String year = "";
    private String month = "";
    private boolean isTaskList = false;

    /**
     * Each shorter constructor chains to the three-argument one, which sets mContext before init.
     * The extra assignments here store the same context again.
     */
    public SelfInspectcalendarView(Context context) {
        this(context, null);
        mContext = context;
    }

    public SelfInspectcalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public SelfInspectcalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout to this view. Child lookups are deferred to initView, which runs
        // from loadData.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_inspect_self_calendar_head, this, true);
    }

    /**
     * Binds the child views, wires the calendar callbacks and fills the header with today's month,
     * day and year. Calling loadData again repeats all of this on the same views.
     */
    private void initView(View view) {
        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextYearText = (TextView) view.findViewById(R.id.tv_year_text);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        now_day = (TextView) view.findViewById(R.id.now_day);

        mRelativeTool = (RelativeLayout) view.findViewById(R.id.self_rl_tool);

        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) view.findViewById(R.id.tv_current_day);

        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "current" button scrolls the calendar back to today. That may trigger
                // onDateSelected and, for a different month, a new load.
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarLayout = (CalendarLayout) view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        mCalendarView.setTextColor(getResourceColor(R.color.self_inspect_2F3856)
                , getResourceColor(R.color.self_inspect_333333)
                , getResourceColor(R.color.self_inspect_C6C6C6)
                , getResourceColor(R.color.self_inspect_666666)
                , getResourceColor(R.color.self_inspect_DDDDDD));

        mCalendarView.setWeeColor(getResourceColor(R.color.self_inspect_FFFFFF)
                , getResourceColor(R.color.self_inspect_333333));
    }

    /**
     * Stores the store and task context and the year-change callback, then binds the views. Call
     * it once the view is inflated, since initView runs only when view is non-null.
     */
    public void loadData(String storeId, String storeName, String taskId, String taskName, boolean isSelfCalendar, IGetYearChangeListener getYearChangeListener) {
        this.storeId = storeId;
        this.storeName = storeName;
        this.taskId = taskId;
        this.getYearChangeListener = getYearChangeListener;

        this.taskName = taskName;
        this.isSelfCalendar = isSelfCalendar;

        if (view != null) {

            initView(view);

        }
    }


    private int getResourceColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    /**
     * Chooses the endpoint and parameters for one month. The self calendar and the case with no
     * taskId both send a null task. The store-and-task endpoint is used only when taskId is
     * non-empty. The begin and end times come from PatrolStrUtils for the given year and 1-based
     * month.
     */
    private void initDate(int year,int month) {
        String url;

        InspectTaskStatisticsParam inspectTaskStatisticsParam;

        // The progress dialog is shown before the request and hidden in both callbacks.
        InspectSelfDialogUtils.showDialogProgress(mContext, "加载中... ");

        if (isSelfCalendar) {
            url = SelfManagerContants.GetComSelfInspectionByStoreIdAndUserId();
            inspectTaskStatisticsParam = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(),
                    null, PatrolStrUtils.getBeginTime(year, month), PatrolStrUtils.getEndTime(year, month));
        } else {
            if (TextUtils.isEmpty(taskId)) {
                url = SelfManagerContants.GetInspectComSelfInspection();
                inspectTaskStatisticsParam = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(),
                        null, PatrolStrUtils.getBeginTime(year, month), PatrolStrUtils.getEndTime(year, month));
            } else {
                url = SelfManagerContants.GetComSelfInspectionByStoreAndTask();
                inspectTaskStatisticsParam = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), taskId, PatrolStrUtils.getBeginTime(year, month), PatrolStrUtils.getEndTime(year, month));
            }
        }

        HttpRequestUtils.postHttpData(inspectTaskStatisticsParam, url, new ICallBack<ReturnCheckMonthDto>() {
            @Override
            public void success(ReturnCheckMonthDto returnCheckDto) {
                // The result is applied and the dialog hidden only while mContext is non-null. The
                // fail path hides the dialog in every case.
                if (mContext != null) {
                    initMonthData(returnCheckDto);

                    InspectSelfDialogUtils.hiddenDialogProgress();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

                showMessage(mContext, errMsg);

                InspectSelfDialogUtils.hiddenDialogProgress();

            }
        }, ReturnCheckMonthDto.class);
    }

    /**
     * A null or empty content list returns before setSchemeDate, so the marks already on the
     * calendar stay unchanged. On success, the list replaces dateList and all scheme marks are
     * rebuilt from it.
     */
    private void initMonthData(ReturnCheckMonthDto returnCheckDto) {

        if (returnCheckDto.getContent() == null) {

            return;
        }

        dateList = returnCheckDto.getContent();

        if (dateList == null || dateList.size() <= 0) {
            return;
        }

        List<Calendar> schemes = new ArrayList<>();

        for (ReturnCheckMonthDto.SelectData selectData : dateList) {

            try {
                // Days whose showDay does not parse give null and are skipped. Any exception while
                // building one entry is logged and only that entry is dropped.
                java.util.Calendar calendar = PatrolViewUtil.StrToDate(selectData.getShowDay());

                if (calendar == null) {
                    continue;
                }

                // java.util.Calendar months are 0-based while the calendar library's are 1-based,
                // hence the +1. For example, MONTH 0 becomes month 1. The status text becomes the
                // scheme text that onDateSelected later checks.
                schemes.add(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                        calendar.get(java.util.Calendar.MONTH) + 1,
                        calendar.get(java.util.Calendar.DAY_OF_MONTH), -1, getStatusStr(selectData.getTaskStatus())));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        mCalendarView.setSchemeDate(schemes);


    }

    /**
     * Any status other than "1" or "2", including null, falls through to the last branch.
     */
    private String getStatusStr(String taskStatus) {


        /*1待查，2未完成，其余已查*/
        if ("1".equals(taskStatus)) {
            return "待查";
        } else if ("2".equals(taskStatus)) {
            return "未完成";
        } else {
            return "已查";
        }


    }


    

    @Override
    public void onClick(View v) {
        // Only the title right image is handled here. With isTaskList set, it opens the tabbed
        // task screen for the current task. Otherwise it only shows a toast when storeId is empty.
        if (v.getId() == R.id.patrol_title_rightimg) {
            if (isTaskList) {

                ExamineBeforeBean examineBeforeBean = new ExamineBeforeBean();
                examineBeforeBean.setSubTaskId(taskId);
                examineBeforeBean.setStoreId(storeId);
                examineBeforeBean.setManager(true);
                examineBeforeBean.setUpdate(false);
                ExamineTaskActivity.toStartActivityTabsDate(getContext(), taskName, examineBeforeBean);

            } else {
                if (TextUtils.isEmpty(storeId)) {
                    showMessage(mContext, "获取门店异常");
                    return;
                }
            }
        }
    }

    /**
     * Builds a library Calendar for one day. The text goes into setScheme, which is what marks the
     * day as having a record.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);

        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {

        // The month key has no zero padding. For example, year Y and month 3 give "Y-3". It is
        // compared with selectData so that only a change of year or month starts a request.
        String nowSelectData = String.valueOf(calendar.getYear())
                + "-" + calendar.getMonth();

        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextYearText.setVisibility(View.VISIBLE);

        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        now_day.setText(calendar.getYear() + "/" + calendar.getMonth());
        mYear = calendar.getYear();

        // Selecting another day in the same month reuses the loaded marks instead of fetching
        // again.
        if (!selectData.equals(nowSelectData)) {
            selectData = nowSelectData;
            initDate(calendar.getYear(), calendar.getMonth());
        }

        // A non-empty scheme means initMonthData marked this day. The ISO-like "Y-M-D" value goes
        // into the bean as the task date, and the Chinese-formatted value becomes the screen
        // title.
        if (!TextUtils.isEmpty(calendar.getScheme())) {
            goToInspectList(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(),
                    calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
        }
    }

    @Override
    public void onYearChange(int year) {
        // Puts the new year into the month-day text and passes it on to the caller.
        mTextMonthDay.setText(String.valueOf(year));
        if (getYearChangeListener != null) {
            getYearChangeListener.yearChanged(year);
        }
    }

    /**
     * Shows a short toast through the application context. A null context shows nothing.
     */
    public void showMessage(Context context, String msg) {
        if (context != null) {
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
        }
    }

    /**
     * Last non-empty month content received from the server. It is overwritten by each successful
     * non-empty load.
     */
    List<ReturnCheckMonthDto.SelectData> dateList = new ArrayList<>();


    /**
     * Builds the bean from the stored store and task ids and the chosen date, with manager set to
     * true and update to false by default.
     */
    private void goToInspectList(String data, String dataTExt) {

        ExamineBeforeBean examineBeforeBean = new ExamineBeforeBean();
        examineBeforeBean.setSubTaskId(taskId);
        examineBeforeBean.setTaskDate(data);
        examineBeforeBean.setStoreId(storeId);
        examineBeforeBean.setManager(true);
        examineBeforeBean.setUpdate(false);

        // The self calendar clears the manager flag and opens the non-tab screen. Otherwise the
        // same toStartActivity call is made whether or not taskId is empty.
        if (isSelfCalendar) {
            examineBeforeBean.setManager(false);
            ExamineTaskActivity.toStartActivityNonTabs(mContext, dataTExt, examineBeforeBean);
        } else {
            if (TextUtils.isEmpty(taskId)) {
                ExamineTaskActivity.toStartActivity(mContext, dataTExt, examineBeforeBean);
            } else {
                ExamineTaskActivity.toStartActivity(mContext, dataTExt, examineBeforeBean);
            }
        }
    }

}
