/*
 * Shows a year of inspection statistics as a calendar, in one of three modes taken from the
 * launching intent: the current user's own checks, one store, or one task within a store. onCreate
 * reads the extras. initView then picks the title and mode, and initListener wires the title
 * buttons, adds the bottom calendar fragment and loads the current year. loadYearReconds picks the
 * endpoint and parameters for the mode and asks for January to December of the chosen year. A
 * successful response is handed to the bottom fragment, and yearChanged repeats the load for
 * another year. The self mode is always checked before taskId, so it wins when both are set.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.patrol.activitys.ExamineTaskActivity;
import com.jh.precisecontrolcom.patrol.model.ExamineBeforeBean;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetYearChangeListener;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckMonthDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckStatisticsDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectTaskStatisticsParam;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolStrUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfInspectCalendarFragment extends PatrolBaseTitleFragment implements View.OnClickListener, IGetYearChangeListener {

    /**
     * Intent extras read in onCreate; getStringExtra gives null for a missing key, and
     * TextUtils.isEmpty treats that null as empty.
     */
    String storeId = "";
    String storeName = "";
    String taskId = "";
    String taskName = "";
    private boolean isSelfCalendar = false;
    /**
     * Set at the start of every load, before the request runs, so it holds the year last asked for
     * even if that request fails.
     */
    private String year = "";
    private String month = "";
    /**
     * Defaults to true when the extra is absent; false hides the right title image, so the
     * task-list jump can't be reached.
     */
    private boolean isCanEdit = true;
    /**
     * Set only in initView, and only when the self mode is off and taskId is non-empty; onClick
     * uses it to decide what the right image does.
     */
    private boolean isTaskList = false;//是否跳转到任务清单

    //data
    List<ReturnCheckMonthDto.SelectData> dateList = new ArrayList<>();
    /**
     * Created in initListener before the first request, because initStatisticsData calls setDate
     * on it.
     */
    SelfInspectCalendarBottomFragment fragment = null;//底部日历
    /**
     * Replaced only by a response with non-empty content.
     */
    ReturnCheckStatisticsDto statisticsDtoDto = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanEdit = getActivity().getIntent().getBooleanExtra("isCanEdit",true);
        storeId = getActivity().getIntent().getStringExtra("storeId");
        storeName = getActivity().getIntent().getStringExtra("storeName");
        taskId = getActivity().getIntent().getStringExtra("taskId");
        taskName = getActivity().getIntent().getStringExtra("taskName");
        isSelfCalendar = getActivity().getIntent().getBooleanExtra("isSelfCalendar", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspect_self_calendar, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        // Example: isSelfCalendar false and taskId "t1" give the title taskName and turn on
        // isTaskList.
        String title = "";
        if (isSelfCalendar)
            title = "我的自查记录";
        else if (TextUtils.isEmpty(taskId)) {
            title = storeName;
        } else {
            title = taskName;
            isTaskList = true;
        }

        int titlecolor = getResources().getColor(R.color.self_inspect_333333);
        initTitle(view, true, true, title, titlecolor, R.drawable.icon_inspect_self_fanhui, 0);
        // Only the task-list mode shows the list icon and its label on the right.
        if(isTaskList ){
            setRightImgRes(R.drawable.ic_precise_list);
            ((android.widget.TextView) view.findViewById(R.id.patrol_title_rightword)).setText(R.string.res_label_task_list); // its picture's word
        }
        initListener();
    }

    private int getResourceColor(int colorId) {
        return ContextCompat.getColor(getActivity(), colorId);
    }

    private void initListener() {
        backImage.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        if(!isCanEdit)
            patrol_title_rightimg.setVisibility(View.GONE);

        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. The fragment object exists as soon as it is constructed, which the load below
        // relies on.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        fragment = new SelfInspectCalendarBottomFragment();
        ft.add(R.id.calendar_bottom, fragment);
        ft.commitAllowingStateLoss();
        // The year string is parsed with Integer.parseInt in loadYearReconds, so a non-numeric
        // value throws NumberFormatException.
        loadYearReconds(ParamUtils.getYear());
    }

    private void loadYearReconds(String mYear) {
        year = mYear;
        String httpUrl = "";
        InspectTaskStatisticsParam param = null;

        // The self and store modes send the same parameters to different URLs; only the task mode
        // adds taskId.
        if (isSelfCalendar) {
            httpUrl = SelfManagerContants.GetMyselfCheckCalent();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), null, null, null);
        } else if (TextUtils.isEmpty(taskId)) {
            //按分店统计
            httpUrl = SelfManagerContants.GetCalendarTaskByStoreId();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), null, null, null);
        } else {
            //任务清单
            httpUrl = SelfManagerContants.GetCalendarTaskByIdAndStoreId();
            param = new InspectTaskStatisticsParam(storeId, ParamUtils.getUserId(), taskId, null, null);
        }
        // Every mode asks for the stored year, from its first day to its last.
        param.setFirstDay(PatrolStrUtils.getBeginTime(Integer.parseInt(year), 1));
        param.setEndDay(PatrolStrUtils.getEndTime(Integer.parseInt(year), 12));
        // The progress dialog is shown before the post and hidden again in the callbacks.
        InspectSelfDialogUtils.showDialogProgress(getActivity(), "加载中... ");
        HttpRequestUtils.postHttpData(param, httpUrl, new ICallBack<ReturnCheckStatisticsDto>() {
            @Override
            public void success(ReturnCheckStatisticsDto obj) {
                // Works only while attached to an activity, since initStatisticsData updates
                // fragment UI.
                if (getActivity() != null) {
                    InspectSelfDialogUtils.hiddenDialogProgress();
                    initStatisticsData(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                showMessage(getActivity(), errMsg);
                InspectSelfDialogUtils.hiddenDialogProgress();
            }
        }, ReturnCheckStatisticsDto.class);
    }


    /**
     * 初始化日历数据
     */
    private void initStatisticsData(ReturnCheckStatisticsDto mStatisticsDtoDto) {
        // A year with null or empty content changes nothing: the bottom calendar and
        // statisticsDtoDto keep whatever they held before.
        if (mStatisticsDtoDto.getContent() != null && mStatisticsDtoDto.getContent().size() > 0) {

            statisticsDtoDto = mStatisticsDtoDto;

            // Passes the bottom fragment itself, a task-mode flag derived from taskId, the store
            // and task details, and finally this fragment. This fragment implements
            // IGetYearChangeListener, and its yearChanged reloads the calendar.
            fragment.setDate(
                    fragment,
                    statisticsDtoDto.getContent(),
                    !TextUtils.isEmpty(taskId),
                    storeId,
                    isSelfCalendar,
                    storeName,
                    taskId,
                    taskName,
                    SelfInspectCalendarFragment.this);

        }
    }


    /**
     * "1" and "2" map to their own labels; every other value, null included, gets the third label.
     */
    private String getStatusStr(String status) {
        return "1".equals(status) ? "待查" : "2".equals(status) ? "未完成" : "已查";
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        } else if (v.getId() == R.id.patrol_title_rightimg) {
            // In task-list mode, opens the tabbed task screen for this store and sub-task, with
            // manager on and update off. In the other modes the only effect is a message when
            // storeId is empty.
            if (isTaskList) {
                ExamineBeforeBean examineBeforeBean = new ExamineBeforeBean();
                examineBeforeBean.setSubTaskId(taskId);
                examineBeforeBean.setStoreId(storeId);
                examineBeforeBean.setManager(true);
                examineBeforeBean.setUpdate(false);
                ExamineTaskActivity.toStartActivityTabsDate(getContext(), taskName, examineBeforeBean);
            } else {
                if (TextUtils.isEmpty(storeId)) {
                    showMessage(getActivity(), "获取门店异常");
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * data is only the date shown above the list. The self mode switches manager off and opens the
     * non-tab screen. The store and task modes both open the tab screen with identical arguments.
     */
    private void goToInspectList(String data, String dataTExt) {
        ExamineBeforeBean examineBeforeBean = new ExamineBeforeBean();
        examineBeforeBean.setSubTaskId(taskId);
        examineBeforeBean.setTaskDate(data);//这里taskDate传值为当前selectData(仅仅作为巡检清单上面的时间)
        examineBeforeBean.setStoreId(storeId);
        examineBeforeBean.setManager(true);
        examineBeforeBean.setUpdate(false);
        //自查看点击， 跳转到查看态
        if (isSelfCalendar) {
            examineBeforeBean.setManager(false);
            ExamineTaskActivity.toStartActivityNonTabs(getActivity(), dataTExt, examineBeforeBean);
        } else if (TextUtils.isEmpty(taskId)) {
            ExamineTaskActivity.toStartActivity(getActivity(), dataTExt, examineBeforeBean);
        } else {
            ExamineTaskActivity.toStartActivity(getActivity(), dataTExt, examineBeforeBean);
        }
    }

    @Override
    public void yearChanged(int year) {
        loadYearReconds(String.valueOf(year));
    }
}
