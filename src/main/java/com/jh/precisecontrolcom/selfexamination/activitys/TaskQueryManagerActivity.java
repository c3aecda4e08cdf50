/*
 * Runs a task-query screen that lists patrol tasks in three states, each with a count. On create
 * it registers for events, shows a progress dialog and starts a location lookup. When that lookup
 * succeeds, fails or times out, initData sets up the filter drawer and header listeners, then
 * sends two background requests: a per-state store-count summary and a task-name list. Three
 * TMPersonnelListParam objects hold the shared query filters, one per ViewPager page (index 0, 1,
 * 2). The search box, the filter drawer and the task picker each write into all three, then reload
 * the visible page, the counts and the header. A scroll callback moves the tab header between an
 * inline holder and a pinned holder.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.precisecontrolcom.common.views.CommonScrollView;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseSearchListActivity;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.selfexamination.adapter.TabViewPagerAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskOverviewAdapter;
import com.jh.precisecontrolcom.selfexamination.fragments.TaskCheckStateFragment;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.INotifyUIshow;
import com.jh.precisecontrolcom.selfexamination.model.InspectChoiceModel;
import com.jh.precisecontrolcom.selfexamination.model.OptionCheckLocation;
import com.jh.precisecontrolcom.selfexamination.model.RoleCodeEvent;
import com.jh.precisecontrolcom.selfexamination.model.TaskOverViewDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMTaskTypeStoreSumDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskSelectParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMTaskTypeStoreSumParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskSelectDataTask;
import com.jh.precisecontrolcom.selfexamination.service.task.GetTaskTypeStoreSumTask;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.view.PickerDialog;
import com.jh.precisecontrolcom.selfexamination.view.TaskManagerHeaderView;
import com.jh.precisecontrolcom.selfexamination.view.TaskSuspensionHeaderView;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own view clicks, gets header-hide notices from its pages through INotifyUIshow, and
 * gets location results through IInspectLocationResultCallBack.
 */
public class TaskQueryManagerActivity extends PatrolBaseFragmentActivity implements View.OnClickListener, INotifyUIshow, IInspectLocationResultCallBack {


    /**
     * Set to this in initView; used for toasts, dialogs, the header views and the filter fragment.
     */
    private Context mContext;
    private List<TaskOverViewDto> tovDto = new ArrayList<>();
    private EditText edit_search_content;
    private TextView tv_stores_num, tv_checked_value, tv_select_task, tv_qualified_value;
    private TextView tv_task_name;
    private TextView tv_task_num;
    private ImageView iv_arrow_task;
    private Button btn_task_manager;
    private List<TMGetPersonnelListDto.ContentDto> taskListDto = new ArrayList<>();
    /**
     * Task list from the last successful task-name response; null until then, and the picker
     * dialog is filled only when this list is non-empty.
     */
    private List<TMTaskSelectDto.ContentDto> selectDto;


    /**
     * Dimming view behind the filter drawer; tapping it hides the drawer, and it is passed to both
     * drawer animations.
     */
    public View back_half_view;

    private ViewGroup abl_task_header;
    private LinearLayout ll_real_header;
    private TaskManagerHeaderView taskManagerHeaderView;
    /**
     * Holder that takes the suspension header once the scroll position passes real_header_height.
     */
    private LinearLayout ll_suspension_header;

    private TaskSuspensionHeaderView taskSuspensionHeaderView;

    public LinearLayout store_choice_layout;
    public FrameLayout store_choice_fragment;

    private ViewPager vp_task_list;

    private CommonScrollView scrollView_common_cv;

    private List<String> tabs = new ArrayList<>();
    private TabViewPagerAdapter mAdapter;
    /**
     * Index last chosen in the task picker; passed back to the picker so it reopens on that entry,
     * and a value of 0 also blanks the publisher text.
     */
    private int taskPotion = 0;
    /**
     * Height of taskManagerHeaderView, read when the window gains focus; until then it is 0, so
     * any scroll position counts as past the header.
     */
    private int real_header_height;
    /**
     * Pages for states "0", "1" and "2", created together in initViewPager; all three stay null
     * until the first summary response arrives.
     */
    private TaskCheckStateFragment stateFragment;
    private TaskCheckStateFragment stateFragment1;
    private TaskCheckStateFragment stateFragment2;
    /**
     * Query params matched to pages by getSumTask: param1 for page 0, param2 for page 1, param3
     * for page 2. They are created lazily and then changed in place by search, filter and task
     * selection.
     */
    private TMPersonnelListParam personnelListParam1;
    private TMPersonnelListParam personnelListParam2;
    private TMPersonnelListParam personnelListParam3;
    private ImageView btn_search_gover_back, btn_search, img_search_delete;
    private PatrolInspectChoicesFragment choiceFragment;
    /**
     * Last filter drawer result; null means no filter, and both request builders then leave out
     * the region and time fields.
     */
    private InspectChoiceModel mChoiceModel;
    private List<Fragment> fragments = new ArrayList();
    /**
     * When true, the next task-name response fills the suspension header with the first task and
     * then sets this to false; a new filter result sets it back to true.
     */
    private boolean showTaskName = true;
    private RecyclerView rv_task_state;// 任务状态
    private TaskOverviewAdapter taskOverviewAdapter;
    /**
     * Kept in a field so the header arrow can submit the same request again.
     */
    private GetTaskSelectDataTask taskSelectDataTask;
    /**
     * The two events this activity listens to; the same array is passed to addEventHandler in
     * onCreate and to removeEventHandler in onDestroy.
     */
    private EventOldHandler.Event[] evts = {
            EventOldHandler.Event.onModifyOneTaskManagerSuccess,//任务管理页直接跳进来的搜索
            EventOldHandler.Event.onInspectChoiceReturned,//筛选结果
    };
    /**
     * In both handlers args[0] is one of the RESULT_* codes and args[1] is the payload; the fail
     * and cancel codes are ignored.
     */
    private EventOldHandler eventHandler = new EventOldHandler() {
        @Override
        public void onModifyOneTaskManagerSuccess(Object... args) {
            if ((int) args[0] == RESULT_SUCCESS) {//搜索成功监听
                // getSumTask(0) is needed here only so all three params exist before
                // resultChoiceDataClear reads them. Clearing the filters first means the search
                // text from args[1] is applied on its own.
                getSumTask(0);
                resultChoiceDataClear();
                String searchStr = (String) args[1];
                resultHeadSearch(searchStr);
                return;
            } else if ((int) args[0] == RESULT_FAIL) {
                return;
            } else if ((int) args[0] == RESULT_CANCEL) {
                return;
            }
        }

        @Override
        public void onInspectChoiceReturned(Object... args) {
            if ((int) args[0] == RESULT_SUCCESS) {//筛选结果
                // The search text is cleared first so the filter is not combined with an old store
                // name. The model is applied only if args[1] really is an InspectChoiceModel.
                resultHeadSearchClear();
                hiddenHalfView();
                if (args[1] instanceof InspectChoiceModel) {
                    InspectChoiceModel choiceModel = (InspectChoiceModel) args[1];
                    resultChoiceData(choiceModel);
                    showTaskName = true;
                }
                return;
            } else if ((int) args[0] == RESULT_FAIL) {
                return;
            } else if ((int) args[0] == RESULT_CANCEL) {
                return;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: registering with EventControler lets the onEventMainThread methods
        // receive events. The progress dialog stays up until a location callback, and initData
        // waits for that callback so the params can carry coordinates.
        super.onCreate(savedInstanceState);
        setTheme(R.style.Base_Theme_AppCompat);
        setContentView(R.layout.activity_task_profile);
        EventControler.getDefault().register(this);
        EventOldHandler.addEventHandler(evts, eventHandler);
        getSysNum(this);
        PatrolDialogUtils.showDialogProgress(this, "定位中...");
        initView();
        initListener();
        startLocation();
    }

    /**
     * Looks up views and attaches listeners. Both header views start inside ll_real_header,
     * manager header first, which is the layout the scroll callback restores.
     */
    private void initView() {
        mContext = this;
        vp_task_list = (ViewPager) findViewById(R.id.vp_task_list);
        scrollView_common_cv = (CommonScrollView) findViewById(R.id.scrollView);
        ll_real_header = (LinearLayout) findViewById(R.id.ll_real_header);
        ll_suspension_header = (LinearLayout) findViewById(R.id.ll_suspension_header);
        edit_search_content = (EditText) findViewById(R.id.edit_search_content);

        btn_task_manager = (Button) findViewById(R.id.btn_task_manager);


        btn_search = (ImageView) findViewById(R.id.btn_search);
        img_search_delete = (ImageView) findViewById(R.id.img_search_delete);

        taskManagerHeaderView = new TaskManagerHeaderView(mContext);
        // The same "1" value is passed to the header's initData in the refresh paths further down.
        taskManagerHeaderView.init(mContext, "1");
        taskManagerHeaderView.setHeaderShow();

        taskSuspensionHeaderView = new TaskSuspensionHeaderView(mContext);
        ll_real_header.addView(taskManagerHeaderView);
        ll_real_header.addView(taskSuspensionHeaderView);

        //新版顶部
        btn_search_gover_back = (ImageView) findViewById(R.id.btn_search_gover_back);
        btn_search_gover_back.setOnClickListener(this);
        edit_search_content.setOnClickListener(this);

        store_choice_fragment = (FrameLayout) findViewById(R.id.store_choice_fragment);
        back_half_view = findViewById(R.id.back_half_view);
        store_choice_layout = (LinearLayout) findViewById(R.id.store_choice_layout);

        btn_search.setOnClickListener(this);
        back_half_view.setOnClickListener(this);
        img_search_delete.setOnClickListener(this);


    }

    /**
     * Called from each location callback. It adds the filter fragment, wires the picker and tab
     * listeners, then sends the summary and task-name requests.
     */
    private void initData() {
        initChoiceFragment();
        initRv();
        initTaskList();
        tasknameList();
    }


    //结果页 进来回复默认搜索框
    public void resultHeadSearch(String searchStr) {
        // Called only to make sure the three params exist before they are written.
        getSumTask(0);
        personnelListParam1.setTaskId("");
        personnelListParam2.setTaskId("");
        personnelListParam3.setTaskId("");

        edit_search_content.setText(searchStr);

        personnelListParam1.setStoreName(searchStr);
        personnelListParam2.setStoreName(searchStr);
        personnelListParam3.setStoreName(searchStr);
        // The current page is null until the first summary response has created the pages.
        if (null != getNowFragment()) {
            getNowFragment().initData(true);
        }
        initTaskList();
        if (null != choiceFragment) {
            choiceFragment.clearCheckedUi();
        }
        // The header is given the param of the visible page, looked up through getSumTask.
        taskManagerHeaderView.initData("1", getSumTask(vp_task_list.getCurrentItem()));
        tasknameList();
    }

    //查询结果  进来清空默认结果页seach搜索框
    public void resultHeadSearchClear() {
        edit_search_content.setText("");
        if (null != personnelListParam1) {
            personnelListParam1.setStoreName("");
        }
        if (null != personnelListParam2) {
            personnelListParam2.setStoreName("");
        }
        if (null != personnelListParam3) {
            personnelListParam3.setStoreName("");
        }
    }

    /**
     * Creates any missing param with the user, org and app ids, plus coordinates as strings if a
     * location is known. It then returns the param for a page index. Example: getSumTask(1)
     * returns param2, and getSumTask(5) falls through to param1. Callers often pass 0 just to be
     * sure all three exist.
     */
    public TMPersonnelListParam getSumTask(int type) {
        if (null == personnelListParam1) {
            personnelListParam1 = new TMPersonnelListParam();
            personnelListParam1.setSubId("");
            personnelListParam1.setUserId(ParamUtils.getUserId());
            personnelListParam1.setOrgId(ParamUtils.getOrgId());
            personnelListParam1.setAppId(ParamUtils.getAppId());
            // Coordinates are copied only when a param is created; a location found later does not
            // reach existing params.
            if (null != mLocation) {
                personnelListParam1.setLatitude(mLocation.getLatitude() + "");
                personnelListParam1.setLongitude(mLocation.getLongitude() + "");
            }
        }
        if (null == personnelListParam3) {
            personnelListParam3 = new TMPersonnelListParam();
            personnelListParam3.setSubId("");
            personnelListParam3.setUserId(ParamUtils.getUserId());
            personnelListParam3.setOrgId(ParamUtils.getOrgId());
            personnelListParam3.setAppId(ParamUtils.getAppId());
            if (null != mLocation) {
                personnelListParam3.setLatitude(mLocation.getLatitude() + "");
                personnelListParam3.setLongitude(mLocation.getLongitude() + "");
            }
        }
        if (null == personnelListParam2) {
            personnelListParam2 = new TMPersonnelListParam();
            personnelListParam2.setSubId("");
            personnelListParam2.setUserId(ParamUtils.getUserId());
            personnelListParam2.setOrgId(ParamUtils.getOrgId());
            personnelListParam2.setAppId(ParamUtils.getAppId());
            if (null != mLocation) {
                personnelListParam2.setLatitude(mLocation.getLatitude() + "");
                personnelListParam2.setLongitude(mLocation.getLongitude() + "");
            }
        }

        return type == 2 ? personnelListParam3 : type == 1 ? personnelListParam2 : personnelListParam1;
    }

    /**
     * Copies the filter onto all three params: region codes, store type, location, community,
     * begin and finish date ranges, and completing users. Store name and task id are cleared, so a
     * filter replaces any search or chosen task. This expects the params and the current page to
     * exist.
     */
    private void resultChoiceData(InspectChoiceModel inspectChoiceModel) {
        mChoiceModel = inspectChoiceModel;
        personnelListParam1.setProvinceCode(inspectChoiceModel.getProvinceCode());
        personnelListParam1.setCityCode(inspectChoiceModel.getCityCode());
        personnelListParam1.setDistrictCode(inspectChoiceModel.getDistrictCode());
        personnelListParam1.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        personnelListParam1.setLocationId(inspectChoiceModel.getLocationId());
        personnelListParam1.setCommunityId(inspectChoiceModel.getCommunityId());
        // The begin-date pair maps to the task start and end time; the finish-date pair below maps
        // to the execute times.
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
        edit_search_content.setText("");
        personnelListParam1.setStoreName("");
        personnelListParam1.setTaskId("");
        personnelListParam2.setStoreName("");
        personnelListParam2.setTaskId("");
        personnelListParam3.setStoreName("");
        personnelListParam3.setTaskId("");
        getNowFragment().initData(true);
        initTaskList();
        taskManagerHeaderView.initData("1", getSumTask(vp_task_list.getCurrentItem()));
        tasknameList();
    }

    /**
     * 结果页
     */
    private void resultChoiceDataClear() {
        mChoiceModel = null;
        List<String> strings = new ArrayList<>();
        personnelListParam1.setProvinceCode(strings);
        personnelListParam1.setCityCode(strings);
        personnelListParam1.setDistrictCode(strings);
        personnelListParam1.setStoreSecTypeId(strings);
        personnelListParam1.setLocationId(strings);
        personnelListParam1.setCommunityId(strings);
        personnelListParam1.setExecuteEndTime("");
        personnelListParam1.setExecuteStartTime("");
        personnelListParam1.setTaskStartTime("");
        personnelListParam1.setTaskEndTime("");
        personnelListParam1.setCompleteUserIds(strings);
        personnelListParam2.setProvinceCode(strings);
        personnelListParam2.setCityCode(strings);
        personnelListParam2.setDistrictCode(strings);
        personnelListParam2.setStoreSecTypeId(strings);
        personnelListParam2.setLocationId(strings);
        personnelListParam2.setCommunityId(strings);
        personnelListParam2.setExecuteEndTime("");
        personnelListParam2.setExecuteStartTime("");
        personnelListParam2.setTaskStartTime("");
        personnelListParam2.setTaskEndTime("");
        personnelListParam2.setCompleteUserIds(strings);
        personnelListParam3.setProvinceCode(strings);
        personnelListParam3.setCityCode(strings);
        personnelListParam3.setDistrictCode(strings);
        personnelListParam3.setStoreSecTypeId(strings);
        personnelListParam3.setLocationId(strings);
        personnelListParam3.setCommunityId(strings);
        personnelListParam3.setExecuteEndTime("");
        personnelListParam3.setExecuteStartTime("");
        personnelListParam3.setTaskStartTime("");
        personnelListParam3.setTaskEndTime("");
        personnelListParam3.setCompleteUserIds(strings);
    }


    /**
     * Result codes compared against args[0] in the event handler.
     */
    private static final int RESULT_SUCCESS = 0;

    private static final int RESULT_FAIL = 1;

    private static final int RESULT_CANCEL = 2;

    /**
     * Maps the ViewPager index to its page (2 gives stateFragment2, 1 gives stateFragment1,
     * anything else gives stateFragment); null before initViewPager.
     */
    private TaskCheckStateFragment getNowFragment() {
        int position = vp_task_list.getCurrentItem();
        return position == 2 ? stateFragment2 : (position == 1 ? stateFragment1 : stateFragment);
    }

    /**
     * Returns the current page index as "0", "1" or "2", the same state codes given to the pages.
     */
    public String getTaskState() {
        return vp_task_list.getCurrentItem() + "";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The header has been laid out once the window has focus, so its height is valid here;
            // it is read again on every focus gain.
            real_header_height = taskManagerHeaderView.getHeight();
        }
    }

    /**
     * 获取任务总览 任务执行状态（待巡查 超期未巡查 已巡查）.
     */
    private void initTaskList() {
        GetTaskTypeStoreSumTask task = new GetTaskTypeStoreSumTask(TaskQueryManagerActivity.this.getApplicationContext(), new IInspectPatrolCallBack<TMTaskTypeStoreSumDto>() {
            @Override
            public void success(TMTaskTypeStoreSumDto obj) {
                if (null != obj)
                    if (null != obj.getContent())
                        dealRetpatrolTaskTypeStoreSum(obj.getContent());
            }

            @Override
            public void fail(String errMsg) {
                BaseToastV.getInstance(mContext).showToastShort("" + errMsg);
            }
        }, "") {


            @Override
            public String initRequest() {
                TMTaskTypeStoreSumParam mTaskTypeStoreSumParam = new TMTaskTypeStoreSumParam();
                mTaskTypeStoreSumParam.setSubId("");
                mTaskTypeStoreSumParam.setAppId(ParamUtils.getAppId());
                mTaskTypeStoreSumParam.setUserId(ParamUtils.getUserId());
                mTaskTypeStoreSumParam.setOrgId(ParamUtils.getOrgId());
                mTaskTypeStoreSumParam.setMySelf(false);
                // Store name is sent only when the search box is not empty.
                if (!TextUtils.isEmpty(edit_search_content.getText().toString())) {
                    mTaskTypeStoreSumParam.setStoreName(edit_search_content.getText().toString());
                }
                if (mChoiceModel != null) {
                    mTaskTypeStoreSumParam.setCityCode(mChoiceModel.getCityCode());
                    mTaskTypeStoreSumParam.setCommunityId(mChoiceModel.getCommunityId());
                    mTaskTypeStoreSumParam.setDistrictCode(mChoiceModel.getDistrictCode());
                    mTaskTypeStoreSumParam.setLocationId(mChoiceModel.getLocationId());
                    mTaskTypeStoreSumParam.setProvinceCode(mChoiceModel.getProvinceCode());
                    mTaskTypeStoreSumParam.setStoreSecTypeId(mChoiceModel.getStoreSecTypeId());
                    mTaskTypeStoreSumParam.setTaskStarTime(mChoiceModel.getStartDateBegin());
                    mTaskTypeStoreSumParam.setTaskEndTime(mChoiceModel.getEndDateBegin());
                    mTaskTypeStoreSumParam.setExecuteStartTime(mChoiceModel.getStartDateFinish());
                    mTaskTypeStoreSumParam.setExecuteEndTime(mChoiceModel.getEndDateFinish());
                    mTaskTypeStoreSumParam.setCompleteUserIds(mChoiceModel.getPeople());
                }
                // Only the task id of the param for the visible page is sent. Example: on page 1
                // with a task picked, param2's id goes out.
                if (vp_task_list.getCurrentItem() == 0) {
                    if (null != personnelListParam1 && !TextUtils.isEmpty(personnelListParam1.getTaskId())) {
                        mTaskTypeStoreSumParam.setTaskId(personnelListParam1.getTaskId());

                    }
                } else if (vp_task_list.getCurrentItem() == 1) {
                    if (null != personnelListParam2 && !TextUtils.isEmpty(personnelListParam2.getTaskId())) {
                        mTaskTypeStoreSumParam.setTaskId(personnelListParam2.getTaskId());

                    }
                } else if (vp_task_list.getCurrentItem() == 2) {
                    if (null != personnelListParam3 && !TextUtils.isEmpty(personnelListParam3.getTaskId())) {
                        mTaskTypeStoreSumParam.setTaskId(personnelListParam3.getTaskId());


                    }
                }
                String data = GsonUtil.format(mTaskTypeStoreSumParam);
                return data;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 获取任务名称（待巡查 超期未巡查 已巡查）.
     */
    private void tasknameList() {
        taskSelectDataTask = new GetTaskSelectDataTask(TaskQueryManagerActivity.this.getApplicationContext(), new IInspectPatrolCallBack<TMTaskSelectDto>() {
            @Override
            public void success(TMTaskSelectDto obj) {
                if (null != obj)
                    if (null != obj.getContent()) {
                        dealSelectData(obj.getContent());
                        if (showTaskName && !obj.getContent().isEmpty()) {
                            taskSuspensionHeaderView.setTaskNameText(obj.getContent().get(0).getName());
                            taskSuspensionHeaderView.setPublisherText("");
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
                tmTaskSelectParam.setMySelf(false);
                tmTaskSelectParam.setAppId(ParamUtils.getAppId());
                tmTaskSelectParam.setOrgId(ParamUtils.getOrgId());
                tmTaskSelectParam.setUserId(ContextDTO.getCurrentUserId());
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
        JHTaskExecutor.getInstance().addTask(taskSelectDataTask);
    }

    /**
     * 处理所有下拉任务信息.
     *
     * @param obj
     */
    private void dealSelectData(List<TMTaskSelectDto.ContentDto> obj) {
        // Keeps the reference for the picker dialog opened from the header arrow.
        selectDto = obj;
    }

    private void dealPersonnelList(List<TMGetPersonnelListDto.ContentDto> obj) {

    }


    /**
     * The first response creates three labelled tabs with counts and then the pages. Later
     * responses rewrite labels 0 to 2 in place. Example: waitCheck 5 gives label "待巡查(5)" at index
     * 0. Either way the labels are then pushed to the suspension header.
     */
    private void dealRetpatrolTaskTypeStoreSum(TMTaskTypeStoreSumDto.ContentDto obj) {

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
     * Adds the filter drawer fragment into store_choice_fragment once; its results come back as
     * onInspectChoiceReturned. commitAllowingStateLoss lets the commit go through even after state
     * is saved instead of throwing. Any exception is only logged.
     */
    private void initChoiceFragment() {
        try {
            FragmentManager manager;
            FragmentTransaction ft;
            if (choiceFragment == null) {
                manager = getSupportFragmentManager();
                ft = manager.beginTransaction();
                choiceFragment = new PatrolInspectChoicesFragment(mContext, EventOldHandler.Event.onInspectChoiceReturned, "xunCha");
                ft.add(R.id.store_choice_fragment, choiceFragment, PatrolStoreChoicesNewFragment.class.getSimpleName());

                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建三个巡查状态页并与标签栏绑定.
     */
    private void initViewPager() {
        stateFragment = new TaskCheckStateFragment("0", this);
        stateFragment1 = new TaskCheckStateFragment("1", this);
        stateFragment2 = new TaskCheckStateFragment("2", this);


        fragments.add(stateFragment);
        fragments.add(stateFragment1);
        fragments.add(stateFragment2);
        mAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        vp_task_list.setAdapter(mAdapter);
        vp_task_list.setCurrentItem(0);
        vp_task_list.setOffscreenPageLimit(3);
        taskSuspensionHeaderView.getTabView().setupWithViewPager(vp_task_list);
        taskSuspensionHeaderView.getTabView().setTabsFromPagerAdapter(mAdapter);

        vp_task_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                getNowFragment().initData(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Passes the string only to the page at index 0.
     */
    private void refreshPeople(String str) {
        stateFragment.OnRefreshDataForFregment(str);
    }


    /**
     * Wires the header arrow to the task picker and styles tab titles on selection.
     */
    private void initRv() {

        taskSuspensionHeaderView.setArrowOnClick(new TaskSuspensionHeaderView.IOnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the same task-name request again so selectDto is refreshed; the dialog
                // below opens with the list already held, since the response arrives later.
                JHTaskExecutor.getInstance().addTask(taskSelectDataTask);
                PickerDialog pickerDialog = new PickerDialog(TaskQueryManagerActivity.this);
                pickerDialog.setiPickerData(new PickerDialog.IPickerData() {
                    @Override
                    public void getSelectData(String name, String id, String num, String peopleName, int potion) {
                        taskPotion = potion;
                        if (!TextUtils.isEmpty(name)) {
                            taskSuspensionHeaderView.setTaskNameText(name);
                            if (!TextUtils.isEmpty(peopleName)) {
                                if (potion == 0) {
                                    taskSuspensionHeaderView.setPublisherText("");
                                } else {
                                    taskSuspensionHeaderView.setPublisherText("发布人：" + peopleName);
                                }
                            } else {
                                taskSuspensionHeaderView.setPublisherText("");
                            }
                            taskSuspensionHeaderView.setTaskNumText(num);

                            getSumTask(0);
                            personnelListParam1.setTaskId(id);
                            personnelListParam2.setTaskId(id);
                            personnelListParam3.setTaskId(id);
                            if (null != getNowFragment()) {
                                getNowFragment().initData(true);
                            }
                            initTaskList();
                        }

                    }
                });
                // The dialog is filled only when a task list has been received and is non-empty.
                if (selectDto != null && selectDto.size() > 0)
                    pickerDialog.initView(selectDto, null, taskPotion);
            }
        });
        taskSuspensionHeaderView.setTabListener(new TaskSuspensionHeaderView.IOnTabViewClickListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches the title TextView by position: the tab strip is child 0 of the tab
                // layout, each tab is a child at its position, and the text is that tab's child 1.
                // This depends on that view layout.
                TextView title = (TextView) ((LinearLayout) ((LinearLayout) taskSuspensionHeaderView.getTabView().getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                title.setTextSize(16);
                title.setTextAppearance(mContext, R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) ((LinearLayout) ((LinearLayout) taskSuspensionHeaderView.getTabView().getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                // Unselected titles go back to 14sp and style 0, undoing the 16sp style set on
                // selection.
                title.setTextSize(14);
                title.setTextAppearance(mContext, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
    }

    /**
     * Sets up header pinning on scroll and the button that opens TaskManagerActivity.
     */
    private void initListener() {

        scrollView_common_cv.setCallbacks(new CommonScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Moves the suspension header to the pinned holder once the scroll reaches the
                // real header's height, and puts both headers back below it. Example: height 200,
                // y 250 pins, y 120 restores. The parent check stops the views from being moved on
                // every scroll event.
                if (y >= real_header_height) {//动态的布局切换
                    if (taskSuspensionHeaderView.getParent() != ll_suspension_header) {
                        // A view that already has a parent cannot be added to another one, so the
                        // old holder is emptied first.
                        ll_real_header.removeAllViews();
                        ll_suspension_header.addView(taskSuspensionHeaderView);
                    }
                } else {
                    if (taskSuspensionHeaderView.getParent() != ll_real_header) {
                        ll_suspension_header.removeAllViews();
                        ll_real_header.addView(taskManagerHeaderView);
                        ll_real_header.addView(taskSuspensionHeaderView);
                    }
                }
            }
        });
        scrollView_common_cv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unhandled, so the scroll view still scrolls.
                return false;
            }
        });


        btn_task_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes coordinates as strings with the address; without a location both
                // coordinates are empty strings and mAddress may still be null.
                if (mLocation != null) {
                    TaskManagerActivity.startActivity(mContext, new OptionCheckLocation(mLocation.getLongitude() + "", mLocation.getLatitude() + "", mAddress));

                } else {
                    TaskManagerActivity.startActivity(mContext, new OptionCheckLocation("", "", mAddress));
                }
            }
        });


    }

    /**
     * Starts this screen with no extras; it needs nothing passed in.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TaskQueryManagerActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View view) {

        // Dispatches clicks for the views that initView points to this listener.
        int id = view.getId();
        if (id == R.id.btn_search_gover_back) {
            finish();
        } else if (id == R.id.edit_search_content) {
            // The search box opens a separate search screen; its result returns through
            // onModifyOneTaskManagerSuccess.
            PatrolBaseSearchListActivity.turnToBaseSearch(mContext, EventOldHandler.Event.onModifyOneTaskManagerSuccess, "taskManagerHistory");

        } else if (id == R.id.btn_search) {
            showHalfView();

        } else if (id == R.id.back_half_view) {
            hiddenHalfView();

        } else if (id == R.id.img_search_delete) {
            // The delete icon runs an empty search, which clears the store name on all three
            // params.
            resultHeadSearch("");
        }
    }

    /**
     * Opens the filter drawer with a 300 ms slide, using the inherited width.
     */
    public void showHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);

    }


    /**
     * Closes the drawer with the same 300 ms slide and width.
     */
    public void hiddenHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from onCreate, using the same evts array and handler.
        EventControler.getDefault().unregister(this);
        EventOldHandler.removeEventHandler(evts, eventHandler);

    }

    /**
     * Role code "0" hides the task manager button, and any other non-empty code shows it; an empty
     * code leaves it as it is.
     */
    public void onEventMainThread(RoleCodeEvent event) {
        if (TextUtils.isEmpty(event.getRoleCode())) {
            return;
        }
        if (event.getRoleCode().equals("0")) {
            btn_task_manager.setVisibility(View.GONE);
        } else {
            btn_task_manager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any business event reloads the visible page; before the pages exist getNowFragment returns
     * null, and that exception is caught and logged.
     */
    public void onEventMainThread(PreciseBusinessEvent event) {
        try {
            //更新结果页列表数据
            getNowFragment().initData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the manager header whatever the flag and type are.
     */
    @Override
    public void notityUIshow(int flag, boolean type) {
        taskManagerHeaderView.hideHeader();
    }


    private GetLocationUtils getLocationUtils;

    private String mAddress;
    /**
     * Stays null until a success callback with a non-empty address; params created while it is
     * null carry no coordinates.
     */
    private LocationInfo mLocation = null;


    /**
     * The helper reports back through success, fail or timeOut on this activity.
     */
    private void startLocation() {
        getLocationUtils = new GetLocationUtils(this);
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }

    @Override
    public void success(String address, LocationInfo location) {
        PatrolDialogUtils.hiddenDialogProgress();
        if (!TextUtils.isEmpty(address)) {
            mLocation = location;
            mAddress = address;
        }
        initData();
    }

    @Override
    public void fail() {
        initData();
        PatrolDialogUtils.hiddenDialogProgress();
    }

    @Override
    public void timeOut() {
        initData();
        PatrolDialogUtils.hiddenDialogProgress();
    }
}
