/*
 * Screen for managing one patrol task and its stores. Onboard, it fetches the selectable task list
 * and the per-state store counts, then builds three pages: waiting, overdue and checked. Each page
 * is a TaskCheckStateManagerFragment, and each has its own TMPersonnelListParam. Filters from the
 * side store-choice panel, a searched store name or a picked task are written into all three
 * parameter objects, and then the visible page and the counts are reloaded. Per-page store
 * selections come back through getTaskSelectData, and they drive the adjust-person and
 * send-reminder buttons.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.common.views.CommonScrollView;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.TabViewPagerAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskOverviewAdapter;
import com.jh.precisecontrolcom.selfexamination.fragments.TaskCheckStateManagerFragment;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.model.InspectChoiceModel;
import com.jh.precisecontrolcom.selfexamination.model.OptionCheckLocation;
import com.jh.precisecontrolcom.selfexamination.model.TaskOverViewDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMEmpByNameDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMChengeUserParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMSendRemindParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskSelectParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskTypeStoreSumParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetChenageUserTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSendRemindTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskSelectDataTask;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.precisecontrolcom.selfexamination.view.PickerDialog;
import com.jh.precisecontrolcom.selfexamination.view.TaskAdjustDialog;
import com.jh.precisecontrolcom.selfexamination.view.TaskSuspensionHeaderView;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理
 */
public class TaskManagerActivity extends PatrolBaseFragmentActivity implements View.OnClickListener, IGetTaskSelectData {
    private ViewPager vp_task_list; //任务列表
    private ImageView iv_return;//返回
    private TextView tv_title;//标题
    private GetTaskSelectDataTask taskSelectDataTask;    //任务下拉数据请求
    private Context mContext;    //上下文
    private LinearLayout ll_real_header;//真实头部（用于在正常情况下显示的头部）
    private LinearLayout ll_suspension_header;//悬停在上面的头部
    private CommonScrollView scrollView_common_cv;
    private ViewGroup abl_task_header;
    private LinearLayout ll_task_adjust_oversee;    //任务调整，督办
    private Button btn_task_adjust;//任务调整
    private Button btn_task_oversee;//协查督办

    private int real_header_height;
    /**
     * Latest task list from GetTaskSelectDataTask; it stays null until the first response and
     * feeds the task picker dialog.
     */
    private List<TMTaskSelectDto.ContentDto> selectDto;
    private TaskSuspensionHeaderView taskSuspensionHeaderView;
    private List<TaskOverViewDto> tovDto = new ArrayList<>();
    private List<TMGetPersonnelListDto.ContentDto> taskListDto = new ArrayList<>();
    private PickerDialog pickerDialog;//任务选择弹出框
    private List<String> tabs = new ArrayList<>();//vp_task_list所对应的title
    /**
     * Index of the last task chosen in the picker, passed back so the dialog can reopen on the
     * same entry.
     */
    private int taskPotion = 0;
    /**
     * Selected store row for page 0, 1 and 2 respectively, filled by getTaskSelectData.
     */
    private TMGetPersonnelListDto.ContentDto selectedDto1,selectedDto2,selectedDto3;
    /**
     * Row index of the selected store per page; -1 means nothing is selected on that page, which
     * blocks the adjust and remind buttons.
     */
    private int selectedPosition1 = -1,selectedPosition2= -1,selectedPosition3= -1;
    /**
     * Working copy of the current page's selection, copied from selectedDto1..3 by getSelectDto
     * before it is used.
     */
    private TMGetPersonnelListDto.ContentDto selectedDto;
    private int selectedPosition = -1;
    private int mPosition = 0;
    private TaskAdjustDialog taskAdjustDialog;   //任务调整弹出框
    private List<Fragment> fragments = new ArrayList<>();//任务管理
    private TaskCheckStateManagerFragment stateFragment, stateFragment1, stateFragment2;//管理的任务状态
    private ImageView iv_arrow_task;    //小箭头图标
    private ImageView btn_search_gover_back;    //返回搜索
    private TextView tv_task_name;    //任务名称
    private TextView tv_task_num;    //任务门店数量
    private TextView tv_stores_num;    //门店总数量
    private TextView tv_checked_value;    //已检查
    private TextView tv_qualified_value;    //合格率
    private RecyclerView rv_task_state;    //检查状态列表
    private TextView tv_select_task;    //选择任务
    private TaskOverviewAdapter taskOverviewAdapter;    //任务列表Adapter
    private int currentPager = 0;//当前的列表
    private ViewPager rp_task_list;
    /**
     * True while the header should take its task name and store count from the first entry of the
     * next task-list response; it is cleared after one use and set again after a new filter.
     */
    private boolean showTaskName = true;
    private String taskId;//主任务id
    private String taskName;//主任务名称
    public LinearLayout store_choice_layout;//门店选择界面
    public FrameLayout store_choice_fragment;//门店选择界面
    public View back_half_view;
    /**
     * Location passed in by the caller; it is null when none was supplied, and the request
     * parameters then carry no real coordinates.
     */
    private OptionCheckLocation mCheckLocation;
    /**
     * Last filter returned by the store-choice panel; null until the user applies one, and then
     * reused by every later count and task-list request.
     */
    private InspectChoiceModel mChoiceModel;
    private PatrolInspectChoicesFragment choiceFragment;
    /**
     * Request parameters for pages 0, 1 and 2, created together by getSumTask and changed in place
     * by the filter, search and task-picker paths.
     */
    private TMPersonnelListParam personnelListParam1,personnelListParam2,personnelListParam3;
    private String identifyNumber;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_task_adjustment_profile);
        // Registers for both event channels here; onDestroy removes the same registrations. The
        // evts and eventHandler fields already exist at this point because field initializers run
        // before onCreate.
        EventControler.getDefault().register(this);
        EventOldHandler.addEventHandler(evts, eventHandler);
        mCheckLocation = getIntent().getParcelableExtra("mCheckLocation");
        taskId = getIntent().getStringExtra("taskId");
        taskName = getIntent().getStringExtra("taskName");
        identifyNumber = getIntent().getStringExtra("identifyNumber");
        // A missing location only shows a message; the screen still loads and the requests fall
        // back to default or unset coordinates.
        if (mCheckLocation == null) {
            showMessage(this, "获取定位信息失败");
        }
        getSysNum(this);
        // Views must be bound before initListener and initData, because both use the buttons and
        // the header view created in initView.
        initView();
        initListener();
        initData();
        UmengUtils.onEvent(this, UmengConstant.patrol_task, UmengConstant.patrol_task_manager);
    }

    private void initView() {
        mContext = this;
        vp_task_list = (ViewPager) findViewById(R.id.vp_task_list);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        scrollView_common_cv = (CommonScrollView) findViewById(R.id.scrollView);
        ll_real_header = (LinearLayout) findViewById(R.id.ll_real_header);
        ll_suspension_header = (LinearLayout) findViewById(R.id.ll_suspension_header);
        btn_task_adjust = (Button) findViewById(R.id.btn_task_adjust);
        btn_task_oversee = (Button) findViewById(R.id.btn_task_oversee);
        taskSuspensionHeaderView = new TaskSuspensionHeaderView(mContext);
        // The header view is added into the normal header container; its tab layout and arrow are
        // wired later in initRv and initViewPager.
        taskSuspensionHeaderView.setType(1);
        ll_real_header.addView(taskSuspensionHeaderView);
        tv_title.setText(taskName);
        iv_return.setOnClickListener(this);
        store_choice_fragment =  (FrameLayout) findViewById(R.id.store_choice_fragment);
        back_half_view =  findViewById(R.id.back_half_view);
        store_choice_layout =(LinearLayout) findViewById(R.id.store_choice_layout);
        ll_task_adjust_oversee = (LinearLayout) findViewById(R.id.ll_task_adjust_oversee);
        back_half_view.setOnClickListener(this);
        // The remind button starts greyed and not clickable until a store on page 0 or 1 is
        // selected.
        setBackgroundColor(true);
    }

    private void initChoiceFragment() {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragment = childFragmentManager
                .beginTransaction();
        // The panel fragment reports its result through the onInspectChoiceQueryReturned event,
        // which eventHandler receives.
        choiceFragment = new PatrolInspectChoicesFragment(mContext, EventOldHandler.Event.onInspectChoiceQueryReturned, "xunCha");
        fragment.add(R.id.store_choice_fragment, choiceFragment,
                PatrolStoreChoicesNewFragment.class.getSimpleName());
        // Commits with state loss allowed, so the panel is added even if the activity state has
        // already been saved.
        fragment.commitAllowingStateLoss();
    }
    private void initData() {
        initChoiceFragment();
        // initRv comes before initTaskList so the task-picker arrow and the tab listener exist
        // before the first data arrives.
        initRv();
        initTaskList();
    }
    /**
     * Maps the pager position to its fragment: 2 to stateFragment2, 1 to stateFragment1, anything
     * else to stateFragment. It returns null before initViewPager has run.
     */
    private TaskCheckStateManagerFragment getNowFragment(){
        int position = vp_task_list.getCurrentItem();
        if (position==2){
            return stateFragment2;
        }else if (position==1){
            return stateFragment1;
        }else{
            return stateFragment;
        }
    }

    /**
     * 获取对应列表的请求参数，首次调用时创建三个列表的参数
     */
    public TMPersonnelListParam getSumTask(int position){
        // All three parameter objects are built on the first call, whatever position is asked for.
        // Later calls only pick one, so filters written to the objects persist across page
        // switches.
        if (personnelListParam1 == null) {
            personnelListParam1 = new TMPersonnelListParam();
            personnelListParam1.setSubId("");
            personnelListParam1.setUserId(ParamUtils.getUserId());
            personnelListParam1.setOrgId(ParamUtils.getOrgId());
            personnelListParam1.setAppId(ParamUtils.getAppId());
            personnelListParam1.setTaskId(taskId);
            personnelListParam1.setIdentifyNumber(identifyNumber);
            // Only page 0's parameters fall back to "0" coordinates when no location exists. Pages
            // 1 and 2 leave latitude and longitude unset in that case.
            if (mCheckLocation != null) {
                personnelListParam1.setLatitude(mCheckLocation.getLatitude()+"");
                personnelListParam1.setLongitude(mCheckLocation.getLongitude()+"");
            }else{
                personnelListParam1.setLatitude("0");
                personnelListParam1.setLongitude("0");
            }
        }
        if (personnelListParam3 == null) {
            personnelListParam3 = new TMPersonnelListParam();
            personnelListParam3.setSubId("");
            personnelListParam3.setUserId(ParamUtils.getUserId());
            personnelListParam3.setOrgId(ParamUtils.getOrgId());
            personnelListParam3.setAppId(ParamUtils.getAppId());
            personnelListParam3.setTaskId(taskId);
            personnelListParam3.setIdentifyNumber(identifyNumber);
            if (mCheckLocation != null) {
                personnelListParam3.setLatitude(mCheckLocation.getLatitude()+"");
                personnelListParam3.setLongitude(mCheckLocation.getLongitude()+"");
            }
        }
        if (personnelListParam2 == null) {
            personnelListParam2 = new TMPersonnelListParam();
            personnelListParam2.setSubId("");
            personnelListParam2.setUserId(ParamUtils.getUserId());
            personnelListParam2.setOrgId(ParamUtils.getOrgId());
            personnelListParam2.setAppId(ParamUtils.getAppId());
            personnelListParam2.setTaskId(taskId);
            personnelListParam2.setIdentifyNumber(identifyNumber);
            if (mCheckLocation != null) {
                personnelListParam2.setLatitude(mCheckLocation.getLatitude()+"");
                personnelListParam2.setLongitude(mCheckLocation.getLongitude()+"");
            }
        }
        // Position 2 returns the third object and position 1 the second; any other value,
        // including 0, returns the first. Example: getSumTask(1) gives personnelListParam2.
        if (position==2){
            return personnelListParam3;
        }else if (position==1){
            return personnelListParam2;
        }else{
            return personnelListParam1;
        }
    }
    public TMPersonnelListParam getNowSumTask(){
        int position = vp_task_list.getCurrentItem();
        return getSumTask(position);
    }
    /**
     * Copies the panel filter into all three parameter objects so every page filters the same way.
     * This relies on getSumTask having created them already, since the objects are used without a
     * null check.
     */
    private void resultChoiceData(InspectChoiceModel inspectChoiceModel) {
        mChoiceModel = inspectChoiceModel;
        personnelListParam1.setProvinceCode(inspectChoiceModel.getProvinceCode());
        personnelListParam1.setCityCode(inspectChoiceModel.getCityCode());
        personnelListParam1.setDistrictCode(inspectChoiceModel.getDistrictCode());
        personnelListParam1.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        personnelListParam1.setLocationId(inspectChoiceModel.getLocationId());
        personnelListParam1.setCommunityId(inspectChoiceModel.getCommunityId());
        personnelListParam1.setTaskStartTime(inspectChoiceModel.getStartDateBegin());
        personnelListParam1.setTaskEndTime(inspectChoiceModel.getEndDateBegin());
        personnelListParam1.setExecuteStartTime(inspectChoiceModel.getStartDateFinish());
        personnelListParam1.setExecuteEndTime(inspectChoiceModel.getEndDateFinish());
        personnelListParam1.setCompleteUserIds(inspectChoiceModel.getPeople());
        personnelListParam2.setProvinceCode(inspectChoiceModel.getProvinceCode());
        personnelListParam2.setCityCode(inspectChoiceModel.getCityCode());
        personnelListParam2.setDistrictCode(inspectChoiceModel.getDistrictCode());
        personnelListParam2.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        personnelListParam2.setLocationId(inspectChoiceModel.getLocationId());
        personnelListParam2.setCommunityId(inspectChoiceModel.getCommunityId());
        personnelListParam2.setTaskStartTime(inspectChoiceModel.getStartDateBegin());
        personnelListParam2.setTaskEndTime(inspectChoiceModel.getEndDateBegin());
        personnelListParam2.setExecuteStartTime(inspectChoiceModel.getStartDateFinish());
        personnelListParam2.setExecuteEndTime(inspectChoiceModel.getEndDateFinish());
        personnelListParam2.setCompleteUserIds(inspectChoiceModel.getPeople());
        personnelListParam3.setProvinceCode(inspectChoiceModel.getProvinceCode());
        personnelListParam3.setCityCode(inspectChoiceModel.getCityCode());
        personnelListParam3.setDistrictCode(inspectChoiceModel.getDistrictCode());
        personnelListParam3.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        personnelListParam3.setLocationId(inspectChoiceModel.getLocationId());
        personnelListParam3.setCommunityId(inspectChoiceModel.getCommunityId());
        personnelListParam3.setTaskStartTime(inspectChoiceModel.getStartDateBegin());
        personnelListParam3.setTaskEndTime(inspectChoiceModel.getEndDateBegin());
        personnelListParam3.setExecuteStartTime(inspectChoiceModel.getStartDateFinish());
        personnelListParam3.setExecuteEndTime(inspectChoiceModel.getEndDateFinish());
        personnelListParam3.setCompleteUserIds(inspectChoiceModel.getPeople());
        // A panel filter clears any earlier store-name search and resets the task id to the one
        // the screen was opened with.
        personnelListParam1.setStoreName("");
        personnelListParam1.setTaskId(taskId);
        personnelListParam2.setStoreName("");
        personnelListParam2.setTaskId(taskId);
        personnelListParam3.setStoreName("");
        personnelListParam3.setTaskId(taskId);
        // Reloads only the visible page here; the other pages pick up the new parameters when
        // onPageSelected reloads them.
        getNowFragment().initData(true);
        initTaskList();
    }

    /**
     * Shows a progress dialog and sends two requests. The task-list request is queued last on
     * JHTaskExecutor, and the count request is posted directly. Only the count response hides the
     * dialog.
     */
    private void initTaskList() {
        InspectSelfDialogUtils.showDialogProgress(mContext, "正在加载...");
        taskSelectDataTask = new GetTaskSelectDataTask(getApplicationContext(), new IInspectPatrolCallBack<TMTaskSelectDto>() {
            @Override
            public void success(TMTaskSelectDto obj) {
                // A failed task-list request is ignored, so selectDto keeps its previous value.
                if (obj != null && obj.getContent() != null) {
                    dealSelectData(obj.getContent());
                    if (showTaskName && !obj.getContent().isEmpty()) {
                        taskSuspensionHeaderView.setTaskNameText(obj.getContent().get(0).getName());
                        taskSuspensionHeaderView.setTaskNumText(obj.getContent().get(0).getStoreSum());
                        showTaskName = false;
                    }
                }
            }

            @Override
            public void fail(String errMsg) {

            }
        }, "") {
            @Override
            public String initRequest() {
                TMTaskSelectParam tmTaskSelectParam = new TMTaskSelectParam();
                tmTaskSelectParam.setMySelf(true);
                tmTaskSelectParam.setAppId(ParamUtils.getAppId());
                tmTaskSelectParam.setUserId(ContextDTO.getCurrentUserId());
                tmTaskSelectParam.setOrgId(ParamUtils.getOrgId());
                if (mChoiceModel != null) {
                    tmTaskSelectParam.setCityCode(mChoiceModel.getCityCode());
                    tmTaskSelectParam.setCommunityId(mChoiceModel.getCommunityId());
                    tmTaskSelectParam.setDistrictCode(mChoiceModel.getDistrictCode());
                    tmTaskSelectParam.setLocationId(mChoiceModel.getLocationId());
                    tmTaskSelectParam.setProvinceCode(mChoiceModel.getProvinceCode());
                    tmTaskSelectParam.setStoreSecTypeId(mChoiceModel.getStoreSecTypeId());
                }
                String data = GsonUtil.format(tmTaskSelectParam);
                return data;
            }
        };
        TMTaskTypeStoreSumParam tmTaskTypeStoreSumParam = new TMTaskTypeStoreSumParam();
        // The count request starts from the screen's own taskId and identifyNumber, plus the panel
        // filter if there is one.
        tmTaskTypeStoreSumParam.setSubId(ParamUtils.getUserId());
        tmTaskTypeStoreSumParam.setAppId(ParamUtils.getAppId());
        tmTaskTypeStoreSumParam.setUserId(ParamUtils.getUserId());
        tmTaskTypeStoreSumParam.setOrgId(ParamUtils.getOrgId());
        tmTaskTypeStoreSumParam.setMySelf(true);
        tmTaskTypeStoreSumParam.setStoreName("");
        tmTaskTypeStoreSumParam.setTaskId(taskId);
        tmTaskTypeStoreSumParam.setIdentifyNumber(identifyNumber);
        if (mChoiceModel!=null){
            tmTaskTypeStoreSumParam.setCityCode(mChoiceModel.getCityCode());
            tmTaskTypeStoreSumParam.setCommunityId(mChoiceModel.getCommunityId());
            tmTaskTypeStoreSumParam.setDistrictCode(mChoiceModel.getDistrictCode());
            tmTaskTypeStoreSumParam.setLocationId(mChoiceModel.getLocationId());
            tmTaskTypeStoreSumParam.setProvinceCode(mChoiceModel.getProvinceCode());
            tmTaskTypeStoreSumParam.setStoreSecTypeId(mChoiceModel.getStoreSecTypeId());
            tmTaskTypeStoreSumParam.setTaskStarTime(mChoiceModel.getStartDateBegin());
            tmTaskTypeStoreSumParam.setTaskEndTime(mChoiceModel.getEndDateBegin());
            tmTaskTypeStoreSumParam.setExecuteStartTime(mChoiceModel.getStartDateFinish());
            tmTaskTypeStoreSumParam.setExecuteEndTime(mChoiceModel.getEndDateFinish());
            tmTaskTypeStoreSumParam.setCompleteUserIds(mChoiceModel.getPeople());
        }
        // The visible page's taskId overrides the default when that page's parameters exist and
        // hold a non-empty id, so a task chosen in the picker also drives the counts. Before the
        // pager has an adapter, getCurrentItem returns 0.
        if (vp_task_list.getCurrentItem()==0){
            if (personnelListParam1!=null&&!TextUtils.isEmpty(personnelListParam1.getTaskId())){
                tmTaskTypeStoreSumParam.setTaskId(personnelListParam1.getTaskId());
                tmTaskTypeStoreSumParam.setIdentifyNumber(personnelListParam1.getIdentifyNumber());
            }
        }else if(vp_task_list.getCurrentItem()==1){
            if (personnelListParam2!=null&&!TextUtils.isEmpty(personnelListParam2.getTaskId())){
                tmTaskTypeStoreSumParam.setTaskId(personnelListParam2.getTaskId());
                tmTaskTypeStoreSumParam.setIdentifyNumber(personnelListParam2.getIdentifyNumber());
            }
        }else if(vp_task_list.getCurrentItem()==2){
            if (personnelListParam3!=null&&!TextUtils.isEmpty(personnelListParam3.getTaskId())){
                tmTaskTypeStoreSumParam.setTaskId(personnelListParam3.getTaskId());
                tmTaskTypeStoreSumParam.setIdentifyNumber(personnelListParam3.getIdentifyNumber());
            }
        }
        HttpRequestUtils.postHttpData(tmTaskTypeStoreSumParam, TaskUrlManagerContants.GetPatrolTaskManageListForCount(), new ICallBack<TMTaskTypeStoreSumDto>() {
            @Override
            public void success(TMTaskTypeStoreSumDto obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (obj != null && obj.getContent() != null) {
                    dealRetpatrolTaskTypeStoreSum(obj.getContent());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                // The empty-string concatenation makes a null error message show as "null" instead
                // of failing.
                BaseToastV.getInstance(mContext).showToastShort(errMsg + "");
            }
        }, TMTaskTypeStoreSumDto.class);
        JHTaskExecutor.getInstance().addTask(taskSelectDataTask);
    }

    /**
     * 处理任务下拉数据
     */
    private void dealSelectData(List<TMTaskSelectDto.ContentDto> obj){
        selectDto = obj;
    }

    /**
     * 处理请求回来的数据
     */
    private void dealRetpatrolTaskTypeStoreSum(TMTaskTypeStoreSumDto.ContentDto obj) {
        // The first count response creates the three tab titles and the pager; later responses
        // only rewrite the titles. Example: waitCheck 5, noCheck 2 and checked 7 give "待巡查(5)",
        // "超期未巡查(2)" and "已巡查(7)".
        if (tabs.size() == 0) {
            tabs.add("待巡查(" + obj.getWaitCheck() + ")");
            tabs.add("超期未巡查(" + obj.getNoCheck() + ")");
            tabs.add("已巡查(" + obj.getChecked() + ")");
            initViewPager();
        } else {
            tabs.set(0, "待巡查(" + obj.getWaitCheck() + ")");
            tabs.set(1, "超期未巡查(" + obj.getNoCheck() + ")");
            tabs.set(2, "已巡查(" + obj.getChecked() + ")");
        }
        taskSuspensionHeaderView.setTabData(tabs);
    }

    /**
     * 注册viewpage
     */
    private void initViewPager() {
        // Each fragment gets its page index both as a constructor argument and as the "TaskState"
        // string argument "0", "1" or "2". The activity is passed in so selections come back
        // through getTaskSelectData.
        stateFragment = new TaskCheckStateManagerFragment(mContext, this, 0);
        Bundle bundle = new Bundle();
        bundle.putString("TaskState", "0");
        stateFragment.setArguments(bundle);
        stateFragment1 = new TaskCheckStateManagerFragment(mContext, this, 1);
        Bundle bundle1 = new Bundle();
        bundle1.putString("TaskState", "1");
        stateFragment1.setArguments(bundle1);
        stateFragment2 = new TaskCheckStateManagerFragment(mContext, this, 2);
        Bundle bundle2 = new Bundle();
        bundle2.putString("TaskState", "2");
        stateFragment2.setArguments(bundle2);
        fragments.add(stateFragment);
        fragments.add(stateFragment1);
        fragments.add(stateFragment2);
        TabViewPagerAdapter mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        vp_task_list.setAdapter(mAdapter);
        vp_task_list.setCurrentItem(0);
        // A limit of 3 keeps all three pages alive, so the per-page selections and the loaded
        // lists survive page switches.
        vp_task_list.setOffscreenPageLimit(3);
        taskSuspensionHeaderView.getTabView().setupWithViewPager(vp_task_list);
        taskSuspensionHeaderView.getTabView().setTabsFromPagerAdapter(mAdapter);
        // Only page 0 gets this callback, and it writes straight into selectedDto and
        // selectedPosition. The button paths overwrite those fields from selectedDto1..3 through
        // getSelectDto before they use them.
        stateFragment.setIgetSelectData(new TaskCheckStateManagerFragment.IgetSelectData() {
            @Override
            public void getSelectData(TMGetPersonnelListDto.ContentDto dto, int position) {
                selectedDto = dto;
                selectedPosition = position;
            }
        });
        vp_task_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adjust and remind bar is hidden on the checked page (position 2) and shown
                // on the other two. The newly visible page is then reloaded with its current
                // parameters.
                if (position == 2) {
                    setViewGone(true);
                } else {
                    setViewGone(false);
                }
                getNowFragment().initData(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化任务选择弹框和标签切换监听
     */
    private void initRv() {
        taskSuspensionHeaderView.setArrowOnClick(new TaskSuspensionHeaderView.IOnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues the existing task-list request again to refresh the data. The dialog
                // below is filled from the previous response, because the request finishes
                // asynchronously.
                JHTaskExecutor.getInstance().addTask(taskSelectDataTask);
                PickerDialog pickerDialog = new PickerDialog(TaskManagerActivity.this);
                pickerDialog.setiPickerData(new PickerDialog.IPickerData() {
                    @Override
                    public void getSelectData(String name, String id, String num, String peopleName, int potion) {
                        taskPotion = potion;
                        // An empty name is treated as no choice. Otherwise the picked task id goes
                        // into all three parameter objects, and both the visible page and the
                        // counts are reloaded.
                        if (!TextUtils.isEmpty(name)) {
                            taskSuspensionHeaderView.setTaskNameText(name);
                            taskSuspensionHeaderView.setTaskNumText(num);
                            personnelListParam1.setTaskId(id);
                            personnelListParam2.setTaskId(id);
                            personnelListParam3.setTaskId(id);
                            getNowFragment().initData(true);
                            initTaskList();
                        }
                    }
                });
                // With no task list loaded yet, the dialog is created but never initialised.
                if (selectDto != null && selectDto.size() > 0) {
                    pickerDialog.initView(selectDto, null, taskPotion);
                }
            }
        });
        taskSuspensionHeaderView.getTabView().setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tab's title by walking the TabLayout views: the first child is the tab
                // strip, each of its children is one tab view, and child 1 of that view is taken
                // as the TextView. The selected tab gets 16sp text with the TabLayoutTextStyle.
                TextView title = (TextView) ((LinearLayout) ((LinearLayout) taskSuspensionHeaderView.getTabView().getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                title.setTextSize(16);
                title.setTextAppearance(mContext, R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) ((LinearLayout) ((LinearLayout) taskSuspensionHeaderView.getTabView().getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                title.setTextSize(14);
                // Unselected tabs go back to 14sp, and text appearance resource 0 is passed.
                title.setTextAppearance(mContext, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("", "sdfasdf");
            }
        });
    }

    private void initListener() {
        btn_task_adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each page has its own selection, so only the visible page's index is checked.
                // Example: on page 1 with selectedPosition2 still -1, a toast asks for a store and
                // no dialog opens.
                if (vp_task_list.getCurrentItem()==0&&selectedPosition1 == -1){
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                }else if (vp_task_list.getCurrentItem()==1&&selectedPosition2 == -1){
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                }else if (vp_task_list.getCurrentItem()==2&&selectedPosition3 == -1){
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                }else if (checkIsAppIdOk(getCurrentSelectDto())) {
                    // The dialog reports the chosen person through transferData, which applies the
                    // change to the current page's selection.
                    taskAdjustDialog = new TaskAdjustDialog((Activity) mContext);
                    taskAdjustDialog.setIselecterData(new TaskAdjustDialog.IselecterData() {
                        @Override
                        public void transferData(TMEmpByNameDto.ContentDto selecterDto, int position) {
                            changeAdjustPeople(selecterDto, position);
                        }
                    });
                    taskAdjustDialog.initView();
                }
            }
        });
        btn_task_oversee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vp_task_list.getCurrentItem()==0&&selectedPosition1 == -1){
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                }else if (vp_task_list.getCurrentItem()==1&&selectedPosition2 == -1){
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                }else if (vp_task_list.getCurrentItem()==2&&selectedPosition3 == -1){
                    BaseToastV.getInstance(mContext).showToastShort("请选择门店");
                }else if (checkIsAppIdOk(getCurrentSelectDto())) {
                    // Sends a reminder for the selected store's subtask. The success toast appears
                    // only when the server returns a non-empty message, and a failure is silent.
                    GetSendRemindTask getSendRemindTask = new GetSendRemindTask(mContext, new IInspectPatrolCallBack<PatrolCreateReformDto>() {
                        @Override
                        public void success(PatrolCreateReformDto obj) {
                            if (obj != null && !TextUtils.isEmpty(obj.getMessage())) {
                                BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
                            }
                        }

                        @Override
                        public void fail(String errMsg) {

                        }
                    }, "") {
                        @Override
                        public String initRequest() {
                            // Refreshes selectedDto from the visible page's slot when the task
                            // runs, because the page-0 callback in initViewPager may also have
                            // written selectedDto.
                            getSelectDto();
                            TMSendRemindParam tmSendRemindParam = new TMSendRemindParam();
                            tmSendRemindParam.setAppId(ParamUtils.getAppId());
                            tmSendRemindParam.setStoreId(selectedDto.getStoreId());
                            tmSendRemindParam.setFromUserId(ParamUtils.getUserId());
                            // Inspection type, subtask flag and notice-event value are sent as
                            // fixed strings.
                            tmSendRemindParam.setInspectionType("0");
                            tmSendRemindParam.setIsSubTask("1");
                            tmSendRemindParam.setNoticeEventEnum("30");
                            tmSendRemindParam.setTaskId(selectedDto.getPatrolSubTasksId());
                            return GsonUtil.format(tmSendRemindParam);
                        }
                    };
                    JHTaskExecutor.getInstance().addTask(getSendRemindTask);
                }
            }
        });
    }

    /**
     * Returns true only when the row's appId equals the current app id. A null row returns false
     * without a message, and a different appId shows a message and returns false.
     */
    private boolean checkIsAppIdOk(TMGetPersonnelListDto.ContentDto selectedDto) {
        boolean re = false;
        if (selectedDto != null) {
            if (ParamUtils.getAppId().equals(selectedDto.getAppId())) {
                re = true;
            } else {
                showMessage(TaskManagerActivity.this, "此任务不在您的管理范围");
            }
        }
        return re;
    }


    /**
     * Copies the visible page's selection into selectedDto and selectedPosition. A position other
     * than 0, 1 or 2 leaves both unchanged.
     */
    private void getSelectDto(){
        if (vp_task_list.getCurrentItem()==0){
            selectedDto = selectedDto1;
            selectedPosition = selectedPosition1;
        }else if(vp_task_list.getCurrentItem()==1){
            selectedDto = selectedDto2;
            selectedPosition = selectedPosition2;
        }else if(vp_task_list.getCurrentItem()==2){
            selectedDto = selectedDto3;
            selectedPosition = selectedPosition3;
        }
    }

    private TMGetPersonnelListDto.ContentDto getCurrentSelectDto() {
        getSelectDto();
        return selectedDto;
    }
    /**
     * 修改单个的负责人
     */
    private void changeAdjustPeople(TMEmpByNameDto.ContentDto selecterDto, int position) {
        // The new name is written into the local row and the row is refreshed before the server
        // answers. A failure in commitChenageUser reloads the page, which replaces the local
        // change.
        if (selecterDto != null) {
                // Uses the visible page's slot. That slot is non-null here because the adjust
                // button only opens the dialog after its position check and checkIsAppIdOk.
                if (vp_task_list.getCurrentItem()==0){
                    selectedDto1.setPersonnel(selecterDto.getName());
                    commitChenageUser(selectedDto1);
                    stateFragment.refreshAdapterData(selectedDto1,selectedPosition1);
                }else if (vp_task_list.getCurrentItem()==1){
                    selectedDto2.setPersonnel(selecterDto.getName());
                    commitChenageUser(selectedDto2);
                    stateFragment1.refreshAdapterData(selectedDto2,selectedPosition2);
                }else if (vp_task_list.getCurrentItem()==2){
                    selectedDto3.setPersonnel(selecterDto.getName());
                    commitChenageUser(selectedDto3);
                    stateFragment2.refreshAdapterData(selectedDto3,selectedPosition3);
                }
        }
    }

    private void commitChenageUser(TMGetPersonnelListDto.ContentDto itemData) {
            GetChenageUserTask getChenageUserTask = new GetChenageUserTask(mContext, new IInspectPatrolCallBack<PatrolCreateReformDto>() {
                @Override
                public void success(PatrolCreateReformDto obj) {
                    BaseToastV.getInstance(mContext).showToastShort("任务调整成功");
                }

                @Override
                public void fail(String errMsg) {
                    BaseToastV.getInstance(mContext).showToastShort(errMsg + "");
                    getNowFragment().initData(true);
                }
            }, "") {
                @Override
                public String initRequest() {
                    // The request body holds the row's subtask id and the current user's id from
                    // ParamUtils.
                    TMChengeUserParam tmChengeUserParam = new TMChengeUserParam();
                    tmChengeUserParam.setSubTaskId(itemData.getPatrolSubTasksId());
                    tmChengeUserParam.setUserId(ParamUtils.getUserId());
                    String data = GsonUtil.format(tmChengeUserParam);
                    return data;
                }
            };
            JHTaskExecutor.getInstance().addTask(getChenageUserTask);
    }
    /**
     * 处理搜索界面过来的值
     */
    public void resultHeadSearch(String searchStr) {
        // A header search resets each page to the screen's own task id and sets the same store
        // name on all three. It then reloads the visible page and the counts, and clears the
        // ticked options in the filter panel.
        personnelListParam1.setTaskId(taskId);
        personnelListParam2.setTaskId(taskId);
        personnelListParam3.setTaskId(taskId);
        personnelListParam1.setStoreName(searchStr);
        personnelListParam2.setStoreName(searchStr);
        personnelListParam3.setStoreName(searchStr);
        getNowFragment().initData(true);
        initTaskList();
        if (choiceFragment!=null){
            choiceFragment.clearCheckedUi();
        }
    }

    /**
     * Opens the screen with a location only, so taskId, taskName and identifyNumber are read as
     * null in onCreate.
     */
    public static void startActivity(Context context, OptionCheckLocation checkLocation) {
        Intent tent = new Intent(context, TaskManagerActivity.class);
        tent.putExtra("mCheckLocation", checkLocation);
        context.startActivity(tent);
    }

    public static void startActivity(Context context, OptionCheckLocation checkLocation, String taskId, String taskName, int identifyNumber) {
        Intent tent = new Intent(context, TaskManagerActivity.class);
        tent.putExtra("mCheckLocation", checkLocation);
        tent.putExtra("taskId", taskId);
        tent.putExtra("taskName", taskName);
        // The number is stored as a String because onCreate reads it with getStringExtra. Example:
        // 3 is stored as "3".
        tent.putExtra("identifyNumber", String.valueOf(identifyNumber));
        context.startActivity(tent);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_return) {
            finish();
        } else if (i == R.id.back_half_view) {
            hiddenHalfView();
        }
    }

    @Override
    public void getTaskSelectData(Object t, int flag, int type) {
        if (type == 0) {
            selectedDto1 = (TMGetPersonnelListDto.ContentDto) t;
            selectedPosition1 = flag;
            if (flag != -1) {
                setBackgroundColor(false);
            } else {
                setBackgroundColor(true);
            }
        } else if (type == 1) {
            selectedDto2 = (TMGetPersonnelListDto.ContentDto) t;
            selectedPosition2 = flag;
            if (flag != -1) {
                setBackgroundColor(false);
            } else {
                setBackgroundColor(true);
            }
        } else if (type == 2) {
            selectedDto3 = (TMGetPersonnelListDto.ContentDto) t;
            selectedPosition3 = flag;
        }
    }

    public void showHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        // 300 is passed to the animation helper along with width, which comes from the base class.
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);
    }

    public void hiddenHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
        EventOldHandler.removeEventHandler(evts, eventHandler);
    }

    /**
     * The events this screen listens for: search and adjust results, and filter-panel results.
     * onCreate and onDestroy both use this array.
     */
    private EventOldHandler.Event[] evts = new EventOldHandler.Event[]{EventOldHandler.Event.onModifyOneTaskAdjustManagerSuccess, EventOldHandler.Event.onInspectChoiceQueryReturned};
    /** 事件处理者 */
    private EventOldHandler eventHandler = new EventOldHandler() {
        public void onModifyOneTaskAdjustManagerSuccess(Object... args) {
            // args[0] carries a result code and args[1] a payload. Only code 0, a store-name
            // search, does anything here.
            if ((Integer) args[0] == 0) {//搜索任务名称返回
                String searchStr = (String) args[1];
                resultHeadSearch(searchStr);
            } else if ((Integer) args[0] == 1) {//调整负责人返回

            } else if ((Integer) args[0] == 2) {
                //协查督办反馈
            }
        }

        ;

        public void onInspectChoiceQueryReturned(Object... args){
            // Code 0 closes the side panel, and an InspectChoiceModel payload is applied as the
            // new filter. The header is then set to take its task name from the next task-list
            // response.
            if ((Integer) args[0]==0){
                hiddenHalfView();
                //精确管控回调
                if (args[1] instanceof InspectChoiceModel){
                    resultChoiceData((InspectChoiceModel) args[1]);
                    showTaskName = true;
                }else if ((Integer)args[0]==1){
                    //清空筛选条件回调
                }else if ((Integer)args[0]==2){

                }
            }
        }

    };

    public void setBackgroundColor(boolean flag) {
        // true makes the remind button grey and not clickable; false makes it green, white-text
        // and clickable.
        if (flag) {
            btn_task_oversee.setBackgroundColor(getResources().getColor(R.color.self_inspect_EEEEEE));
            btn_task_oversee.setTextColor(getResources().getColor(R.color.self_inspect_454545));
            btn_task_oversee.setClickable(false);
        } else {
            btn_task_oversee.setBackgroundColor(getResources().getColor(R.color.self_inspect_2CD773));
            btn_task_oversee.setTextColor(getResources().getColor(R.color.precise_white));
            btn_task_oversee.setClickable(true);
        }
    }

    public void setViewGone(boolean isshow) {
        if (isshow) {
            ll_task_adjust_oversee.setVisibility(View.GONE);
        } else {
            ll_task_adjust_oversee.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(PreciseBusinessEvent event) {
        try {
            // Any PreciseBusinessEvent reloads the visible page. The exception is caught because
            // getNowFragment returns null until the first count response has built the pager.
            getNowFragment().initData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
