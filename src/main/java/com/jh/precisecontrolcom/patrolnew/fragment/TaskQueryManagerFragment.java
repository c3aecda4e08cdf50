/*
 * Shows the patrol task overview: a summary header, a tab header with a task-name picker, a
 * slide-in filter panel and three paged task lists. Loading waits for a location attempt, and
 * success, failure and timeout all end in initData. The three TMPersonnelListParam fields, one per
 * page, carry the shared filters: store name from the search screen, region, type, date and people
 * choices from the filter panel, and a task id from the popup. Each filter change writes all
 * three, then reloads the current page, the tab counts, the summary header and the task-name list.
 * Results arrive through EventOldHandler events and EventControler main-thread events.
 */
package com.jh.precisecontrolcom.patrolnew.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.precisecontrolcom.common.views.CommonScrollView;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseSearchListActivity;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.patrolnew.activity.PatrolTaskManagerActivity;
import com.jh.precisecontrolcom.patrolnew.interfaces.IOnFocusListenable;
import com.jh.precisecontrolcom.patrolnew.view.PatrolTaskQueryScreenPop;
import com.jh.precisecontrolcom.selfexamination.adapter.TabViewPagerAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskOverviewAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.INotifyUIshow;
import com.jh.precisecontrolcom.selfexamination.model.InspectChoiceModel;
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
import com.jh.precisecontrolcom.selfexamination.view.TaskManagerHeaderView;
import com.jh.precisecontrolcom.selfexamination.view.TaskQueryManagerHeaderView;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理
 */
public class TaskQueryManagerFragment extends PatrolBaseFragment implements View.OnClickListener,INotifyUIshow,IInspectLocationResultCallBack,IOnFocusListenable {
    private ViewGroup abl_task_header;
    /**
     * Container inside the scroll view that holds the summary header and then the tab header while
     * the page is scrolled near the top.
     */
    private LinearLayout ll_real_header;
    /**
     * Container outside the scroll content; the tab header is moved here once the summary header
     * scrolls out of view.
     */
    private LinearLayout ll_suspension_header;
    private CommonScrollView scrollView_common_cv;
    /**
     * Summary header, created in code and always kept first in ll_real_header.
     */
    private TaskManagerHeaderView taskManagerHeaderView;
    private TaskOverviewAdapter taskOverviewAdapter;
    private Button btn_task_manager;
    private ImageView iv_arrow_task;
    private RecyclerView rv_task_state;
    private ImageView btn_search;
    private Context mContext;
    /**
     * Filter panel parts: a dimmed shade, the sliding layout and the container the choice fragment
     * is added to.
     */
    public View back_half_view;
    public LinearLayout store_choice_layout;
    public FrameLayout store_choice_fragment;
    private TextView tv_checked_value;
    private TextView tv_qualified_value;
    private TextView tv_select_task;
    private TextView tv_stores_num;
    private TextView tv_task_num;


    private List<TaskOverViewDto> tovDto = new ArrayList<>();
    private List<TMGetPersonnelListDto.ContentDto> taskListDto = new ArrayList<>();
    /**
     * Three tab labels, created on the first count result and then overwritten in place, so the
     * adapter built from this list keeps seeing the same instance.
     */
    private List<String> tabs = new ArrayList<>();
    private TabViewPagerAdapter mAdapter;
    private int taskPotion = 0;

    private ViewPager vp_task_list;
    private List<Fragment> fragments = new ArrayList<>();

    private TaskQueryManagerHeaderView taskQueryManagerHeaderView;

    private EditText edit_search_content;
    private ImageView btn_search_gover_back;
    /**
     * List fragments for pages 0, 1 and 2, built only when the first count result arrives; null
     * before that.
     */
    private TaskCheckStateFragment stateFragment;
    private TaskCheckStateFragment stateFragment1;
    private TaskCheckStateFragment stateFragment2;

    /**
     * Receives the role code from RoleCodeEvent; may stay null.
     */
    private OnOnStateChangeListener myOnOnStateChangeListener;
    private PatrolInspectChoicesFragment choiceFragment;
    private ImageView img_search_delete;
    private TextView tv_task_name;

    /**
     * When true, the next non-empty task-name result writes its first name into the header. It
     * starts true, is cleared after that write and is set again after a filter choice.
     */
    private boolean showTaskName = true;

    /**
     * Task-name popup, rebuilt by dealSelectData on every non-empty task-name result; null until
     * the first one, so the arrow click does nothing before then.
     */
    private PatrolTaskQueryScreenPop patrolTaskQueryScreenPop;
    private GetTaskSelectDataTask taskSelectDataTask;
    /**
     * Last filter choice, or null after a clear. The count and task-name requests read it when
     * they build their JSON.
     */
    private InspectChoiceModel mChoiceModel;
    /**
     * Request params for pages 0, 1 and 2 in that order, created lazily by getSumTask and shared
     * with the header and the list pages.
     */
    private TMPersonnelListParam personnelListParam1;
    private TMPersonnelListParam personnelListParam2;
    private TMPersonnelListParam personnelListParam3;

    private List<TMTaskSelectDto.ContentDto> selectDto;

    /**
     * Lets the host react to the role code carried by RoleCodeEvent.
     */
    public interface OnOnStateChangeListener {
        public void setButtonByRoleCode(String roleCode);
    }

   /**
    * Events registered with eventHandler in onViewCreated and removed in onDestroyView; the two
    * arrays must match.
    */
   private EventOldHandler.Event[] evts = new EventOldHandler.Event[]{
      EventOldHandler.Event.onModifyOneTaskManagerSuccess,  EventOldHandler.Event.onInspectChoiceReturned
   };

    /**
     * objects[0] is an int status. Only status 0 does any work; statuses 1 and 2 are accepted and
     * ignored.
     */
    private  EventOldHandler eventHandler = new EventOldHandler(){
        @Override
        public void onModifyOneTaskManagerSuccess(Object... objects) {
            // Status 0 from the search screen: first drop every panel filter, then apply the
            // returned text (objects[1]) as the store name and reload.
            if (((int)objects[0]) == 0) {
                resultChoiceDataClear();
                String searchStr = (String)objects[1];
                resultHeadSearch(searchStr);
            } else if (((int)objects[0] == 1)) {

            } else if (((int)objects[0]) == 2) {
            }
        }

        @Override
        public void onInspectChoiceReturned(Object... objects) {
            // Status 0 from the filter panel: clear the search text, close the panel, then apply
            // the model in objects[1] if it is an InspectChoiceModel.
            if (((int)objects[0]) == 0) {
                resultHeadSearchClear();
                hiddenHalfView();
                if (objects[1] instanceof  InspectChoiceModel) {
                    resultChoiceData((InspectChoiceModel) objects[1]);
                    // Re-arms the header so the refreshed task-name list shows its first entry
                    // again.
                    showTaskName = true;
                }

            } else if (((int)objects[0] == 1)) {

            } else if (((int)objects[0]) == 2) {
            }
        }
    };
    ;
    /**
     * Height of the summary header, read on window focus and compared with the scroll offset. It
     * stays 0 until focus has been reported.
     */
    private  int real_header_height ;
    private GetLocationUtils getLocationUtils;
    /**
     * ViewPager height, measured once on first layout and used as the popup height.
     */
    private int popHeight = 0;
    /**
     * Set only on a location success with a non-empty address. It is copied into a param only when
     * getSumTask first creates it.
     */
    private LocationInfo mLocation = null;
    private String mAddress;

    public TaskQueryManagerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from a parent are not applied
        // to its root view.
        return  inflater.inflate(R.layout.activity_task_profile,   null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both event buses are registered before anything that could trigger events. The progress
        // dialog opened here is hidden by whichever location callback fires. initView must run
        // before startLocation, because every location callback ends in initData, which uses the
        // views.
        super.onViewCreated(view, savedInstanceState);
        EventControler.getDefault().register(this);
        EventOldHandler.addEventHandler(evts, eventHandler);
        getSysNum(getActivity());
        PatrolDialogUtils.showDialogProgress(getActivity(), "定位中...");
        initView(view);
        initListener();
        startLocation();
    }

    /**
     * Finds the views and builds both header views in code. The summary header is initialised with
     * "1" and added ahead of the tab header.
     */
    private void initView(View view) {
        mContext = getActivity();
        vp_task_list = view.findViewById(R.id.vp_task_list);
        scrollView_common_cv = view.findViewById(R.id.scrollView);
        ll_real_header = view.findViewById(R.id.ll_real_header);
        ll_suspension_header = view.findViewById(R.id.ll_suspension_header);
        edit_search_content = view.findViewById(R.id.edit_search_content);
        btn_search = view.findViewById(R.id.btn_search);
        img_search_delete = view.findViewById(R.id.img_search_delete);

        taskManagerHeaderView = new TaskManagerHeaderView(mContext);
        taskManagerHeaderView.init(mContext, "1");
        taskManagerHeaderView.setHeaderShow();
        taskQueryManagerHeaderView = new TaskQueryManagerHeaderView(mContext);
        ll_real_header.addView(taskManagerHeaderView);
        ll_real_header.addView(taskQueryManagerHeaderView);

        btn_search_gover_back = view.findViewById(R.id.btn_search_gover_back);
        btn_search_gover_back.setOnClickListener(this);
        edit_search_content.setOnClickListener(this);
        store_choice_fragment = view.findViewById(R.id.store_choice_fragment);
        back_half_view = view.findViewById(R.id.back_half_view);
        store_choice_layout = view.findViewById(R.id.store_choice_layout);
        btn_search.setOnClickListener(this);
        back_half_view.setOnClickListener(this);
        img_search_delete.setOnClickListener(this);

        // The ViewPager has no height until laid out, so its height is read on the first global
        // layout and the listener removes itself to read it only once.
        vp_task_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popHeight = vp_task_list.getHeight() ;
                vp_task_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Runs after a location outcome. It adds the filter panel fragment, wires the popup arrow and
     * tab styling, requests the tab counts (the first result builds the pages) and requests the
     * task-name list.
     */
    private void initData() {
        initChoiceFragment();
        initRv();
        initTaskList();
        tasknameList();
    }



    /**
     * Applies a store-name search to all pages. getSumTask(0) first makes sure all three params
     * exist. Example: "abc" while page 1 is shown sets store name "abc" and task id "" on all
     * three, reloads stateFragment1 and the counts, and feeds personnelListParam2 to the summary
     * header. An empty string, as from the delete button, clears the search the same way.
     */
    public void resultHeadSearch(String str) {
        getSumTask(0);
        personnelListParam1.setTaskId("");
        personnelListParam2.setTaskId("");
        personnelListParam3.setTaskId("");

        // The count request reads the store name from this field when it builds its JSON, so the
        // text must be set before initTaskList.
        edit_search_content.setText(str);
        personnelListParam1.setStoreName(str);
        personnelListParam2.setStoreName(str);
        personnelListParam3.setStoreName(str);
        TaskCheckStateFragment nowFragment = getNowFragment();
        // Null before the pages have been built by the first count result.
        if (nowFragment != null) {
            nowFragment.initData(true);
        }
        initTaskList();

        // Clears the panel's checked state to match resultChoiceDataClear, which runs before this
        // call.
        if (choiceFragment != null) {
            choiceFragment.clearCheckedUi();
        }
        taskManagerHeaderView.initData("1",getSumTask(vp_task_list.getCurrentItem()));
        tasknameList();

    }

    /**
     * Clears only the store name and search text, without reloading. The null checks cover params
     * that getSumTask has not created yet. The caller goes on to apply a filter choice, which
     * reloads.
     */
    public void resultHeadSearchClear() {

        edit_search_content.setText("");
        if (personnelListParam1 != null) {
            personnelListParam1.setStoreName("");
        }
        if (personnelListParam2 != null) {
            personnelListParam2.setStoreName("");
        }
        if (personnelListParam3 != null) {
            personnelListParam3.setStoreName("");
        }

    }

    /**
     * Returns the param for a page, creating any missing ones first with empty subId, the current
     * user, org and app ids, and the coordinates when a location is known at creation time.
     * Position 2 maps to personnelListParam3, 1 to personnelListParam2, and any other value, for
     * example 0 or 5, to personnelListParam1.
     */
    public TMPersonnelListParam getSumTask(int position){
        if (personnelListParam1 == null) {
            personnelListParam1 = new TMPersonnelListParam();
            personnelListParam1.setSubId("");
            personnelListParam1.setUserId(ParamUtils.getUserId());
            personnelListParam1.setOrgId(ParamUtils.getOrgId());
            personnelListParam1.setAppId(ParamUtils.getAppId());
            if (mLocation != null) {
                personnelListParam1.setLatitude(mLocation.getLatitude() + "");
                personnelListParam1.setLongitude(mLocation.getLongitude() + "");
            }
        }

        if (personnelListParam3 == null) {
            personnelListParam3 = new TMPersonnelListParam();
            personnelListParam3.setSubId("");
            personnelListParam3.setUserId(ParamUtils.getUserId());
            personnelListParam3.setOrgId(ParamUtils.getOrgId());
            personnelListParam3.setAppId(ParamUtils.getAppId());
            if (mLocation != null) {
                personnelListParam3.setLatitude(mLocation.getLatitude() + "");
                personnelListParam3.setLongitude(mLocation.getLongitude() + "");
            }
        }

        if (personnelListParam2 == null) {
            personnelListParam2 = new TMPersonnelListParam();
            personnelListParam2.setSubId("");
            personnelListParam2.setUserId(ParamUtils.getUserId());
            personnelListParam2.setOrgId(ParamUtils.getOrgId());
            personnelListParam2.setAppId(ParamUtils.getAppId());
            if (mLocation != null) {
                personnelListParam2.setLatitude(mLocation.getLatitude() + "");
                personnelListParam2.setLongitude(mLocation.getLongitude() + "");
            }
        }


        if(position == 2){
            return personnelListParam3;
        }else if(position == 1){
            return personnelListParam2;
        }else{
            return personnelListParam1;
        }
    }

    /**
     * Copies one filter choice into all three params: region, store type, location, community and
     * people. Begin dates become task start and end, finish dates become execute start and end. It
     * then clears store name and task id and reloads. It writes to the params directly, so
     * getSumTask must have created them already.
     */
    private void resultChoiceData(InspectChoiceModel inspectChoiceModel) {
        // Kept so the count and task-name requests, which build their own params, apply the same
        // filters.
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

        edit_search_content.setText("");
        personnelListParam1.setStoreName("");
        personnelListParam1.setTaskId("");
        personnelListParam2.setStoreName("");
        personnelListParam2.setTaskId("");
        personnelListParam3.setStoreName("");
        personnelListParam3.setTaskId("");
        // Reload order: current page list, tab counts, summary header with the current page's
        // param, then the task-name list.
        getNowFragment().initData(true);
        initTaskList();
        taskManagerHeaderView.initData("1",getSumTask(vp_task_list.getCurrentItem()));
        tasknameList();
    }


    /**
     * Removes every panel filter from all three params, creating them first if needed, without
     * reloading; resultHeadSearch reloads afterwards. One empty list instance is passed to every
     * list setter of all three params, and time fields become "".
     */
    private void resultChoiceDataClear() {
        mChoiceModel = null;
        getSumTask(0);
        ArrayList<String> strings = new ArrayList<>();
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
     * Maps the current ViewPager item to its fragment in the same way getSumTask maps positions.
     * It returns null until initViewPager has run.
     */
    private TaskCheckStateFragment getNowFragment() {
        int current = vp_task_list.getCurrentItem();
        if (current == 2) {
            return stateFragment2;
        } else if (current == 1) {
            return stateFragment1;
        }
        return stateFragment;

    }

    /**
     * Current page index as a string, "0", "1" or "2", the same values the pages were built with.
     */
    public String getTaskState() {
        return "" + vp_task_list.getCurrentItem();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The summary header's height is only reliable after layout, so it is captured when the
        // window gains focus.
        if (hasFocus) {
            real_header_height = taskManagerHeaderView.getHeight();
        }
    }

    /**
     * Requests the three tab counts. The JSON is built in initRequest when the task runs, from the
     * search text, mChoiceModel and the current page's task id, so it reflects the state at send
     * time. A non-null result updates the tabs; a failure shows the message as a toast.
     */
    private void initTaskList() {
        GetTaskTypeStoreSumTask task = new GetTaskTypeStoreSumTask(getActivity(), new IInspectPatrolCallBack<TMTaskTypeStoreSumDto>() {
            @Override
            public void success(TMTaskTypeStoreSumDto obj) {
                if (obj != null && obj.getContent() != null) {
                    dealRetpatrolTaskTypeStoreSum(obj.getContent());
                }
            }

            @Override
            public void fail(String errMsg) {
                BaseToastV.getInstance(mContext).showToastShort("" + errMsg);
            }
        }, "") {
            @Override
            public String initRequest() {
                TMTaskTypeStoreSumParam tmTaskTypeStoreSumParam = new TMTaskTypeStoreSumParam();
                tmTaskTypeStoreSumParam.setSubId("");
                tmTaskTypeStoreSumParam.setAppId(ParamUtils.getAppId());
                tmTaskTypeStoreSumParam.setUserId(ParamUtils.getUserId());
                tmTaskTypeStoreSumParam.setOrgId(ParamUtils.getOrgId());
                tmTaskTypeStoreSumParam.setMySelf(false);

                // Store name is sent only when the search field is non-empty.
                if (!TextUtils.isEmpty(edit_search_content.getText().toString())) {
                    tmTaskTypeStoreSumParam.setStoreName(edit_search_content.getText().toString());
                }

                if (mChoiceModel != null) {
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


                // The three params get and lose their task id together in resultHeadSearch,
                // resultChoiceData and the popup click, so each page yields the same value here.
                // An empty id is left out of the request.
                if (vp_task_list.getCurrentItem() == 0) {
                    if (personnelListParam1 != null && !TextUtils.isEmpty(personnelListParam1.getTaskId())) {
                        tmTaskTypeStoreSumParam.setTaskId(personnelListParam1.getTaskId());
                    }
                } else if (vp_task_list.getCurrentItem() == 1) {
                    if (personnelListParam2 != null && !TextUtils.isEmpty(personnelListParam2.getTaskId())) {
                        tmTaskTypeStoreSumParam.setTaskId(personnelListParam2.getTaskId());
                    }
                } else if (vp_task_list.getCurrentItem() == 2) {
                    if (personnelListParam3 != null && !TextUtils.isEmpty(personnelListParam3.getTaskId())) {
                        tmTaskTypeStoreSumParam.setTaskId(personnelListParam3.getTaskId());
                    }
                }


                String data = GsonUtil.format(tmTaskTypeStoreSumParam);
                return data;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);

    }


    /**
     * Requests the tasks for the name picker, filtered only by the region, type and location parts
     * of mChoiceModel. A non-empty result rebuilds the popup. Failures are ignored, so the
     * previous popup, if any, stays.
     */
    private void tasknameList() {
        taskSelectDataTask = new GetTaskSelectDataTask(getActivity(), new IInspectPatrolCallBack<TMTaskSelectDto>() {
            @Override
            public void success(TMTaskSelectDto obj) {
                if (obj != null && obj.getContent() != null && !obj.getContent().isEmpty()) {
                    dealSelectData(obj.getContent());
                    if (showTaskName) {
                        taskQueryManagerHeaderView.setTaskNameText(obj.getContent().get(0).getName());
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
                // User id here comes from ContextDTO, not ParamUtils as in the other requests.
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
     * Keeps the list, marks its first entry selected and builds a new popup over it, replacing any
     * earlier one. A click on an entry with a name shows that name, sets its task id on all three
     * params, and reloads the current page and the counts.
     */
    private void dealSelectData(List<TMTaskSelectDto.ContentDto> obj) {
        selectDto = obj;
        selectDto.get(0).setSelect(true);
        patrolTaskQueryScreenPop = new PatrolTaskQueryScreenPop(getActivity(), selectDto, new PatrolTaskQueryScreenPop.IListener() {
            @Override
            public void onItemClicked(TMTaskSelectDto.ContentDto t, int position) {
                // Entries with an empty name are ignored.
                if (!TextUtils.isEmpty(selectDto.get(position).getName())) {
                    taskQueryManagerHeaderView.setTaskNameText(selectDto.get(position).getName());
                    personnelListParam1.setTaskId(selectDto.get(position).getTaskId());
                    personnelListParam2.setTaskId(selectDto.get(position).getTaskId());
                    personnelListParam3.setTaskId(selectDto.get(position).getTaskId());
                    getNowFragment().initData(true);
                    initTaskList();
                }
            }
        });

        // Resets the arrow icon that initRv switches to the up state when the popup opens.
        patrolTaskQueryScreenPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                taskQueryManagerHeaderView.setImageView(R.drawable.patrol_screen_down);
            }
        });
    }

    private void dealPersonnelList(List<TMGetPersonnelListDto.ContentDto> obj) {
    }

    /**
     * The first result creates the labels and builds the pages, so the pager exists only after a
     * successful count. Later results overwrite the labels in place. Example: waitCheck 5, noCheck
     * 2, checked 7 gives "待巡查(5)", "超期未巡查(2)" and "已巡查(7)" for pending, overdue and patrolled.
     */
    private void dealRetpatrolTaskTypeStoreSum(TMTaskTypeStoreSumDto.ContentDto obj) {
        if (tabs.size() == 0) {
            tabs.add("待巡查(" + obj.getWaitCheck() + ")");
            tabs.add("超期未巡查(" + obj.getNoCheck() + ")");
            tabs.add("已巡查(" + obj.getChecked() + ")");
            initViewPager();
        } else {
            tabs.set(0,"待巡查(" + obj.getWaitCheck() + ")");
            tabs.set(1,"超期未巡查(" + obj.getNoCheck() + ")");
            tabs.set(2,"已巡查(" + obj.getChecked() + ")");
        }

        taskQueryManagerHeaderView.setTabData(tabs);
    }

    /**
     * Adds the filter panel fragment once, into store_choice_fragment, through the activity's
     * fragment manager. It is given the event eventHandler listens to. commitAllowingStateLoss
     * avoids the exception thrown when committing after state is saved, and any other exception is
     * printed and skipped.
     */
    private void initChoiceFragment() {
        try {
            if (choiceFragment != null) {

            } else {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();

                choiceFragment = new PatrolInspectChoicesFragment(mContext, EventOldHandler.Event.onInspectChoiceReturned, "xunCha");
                transaction.add(R.id.store_choice_fragment, choiceFragment,
                        PatrolStoreChoicesNewFragment.class.getSimpleName());
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the three list pages with states "0", "1" and "2". An offscreen limit of 3 keeps all
     * pages alive, and the tab view is bound to the pager.
     */
    private void initViewPager() {

        stateFragment = new TaskCheckStateFragment("0", this);
        stateFragment1 = new TaskCheckStateFragment("1", this);
        stateFragment2 = new TaskCheckStateFragment("2", this);
        fragments.add(stateFragment);
        fragments.add(stateFragment1);
        fragments.add(stateFragment2);
        mAdapter = new TabViewPagerAdapter(getChildFragmentManager(), tabs, fragments);
        vp_task_list.setAdapter(mAdapter);
        vp_task_list.setCurrentItem(0);
        vp_task_list.setOffscreenPageLimit(3);
        taskQueryManagerHeaderView.getTabView().setupWithViewPager(vp_task_list);
        taskQueryManagerHeaderView.getTabView().setTabsFromPagerAdapter(mAdapter);
        vp_task_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // By the time this runs, getCurrentItem equals position, so the newly shown page
                // reloads.
                getNowFragment().initData(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private  void refreshPeople(String name) {
        stateFragment.OnRefreshDataForFregment(name);
    }

    /**
     * Wires the header's arrow and tab callbacks.
     */
    private void initRv() {
        taskQueryManagerHeaderView.setArrowOnClick(new TaskQueryManagerHeaderView.IOnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first non-empty task-name result there is no popup, so the click does
                // nothing. The popup is anchored below v_line_1dp and sized to the pager height.
                if (patrolTaskQueryScreenPop != null) {
                    patrolTaskQueryScreenPop.show(ll_real_header.findViewById(R.id.v_line_1dp),popHeight);
                    taskQueryManagerHeaderView.setImageView(R.drawable.patrol_screen_up);
                }
            }
        });

        taskQueryManagerHeaderView.setTabListener(new TaskQueryManagerHeaderView.IOnTabViewClickListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Depends on the TabLayout's internal views: child 0 is the strip, each tab view's
                // child 1 is its title. The selected title gets size 16 and TabLayoutTextStyle;
                // unselected titles get 14 and appearance 0.
                LinearLayout layout = (LinearLayout) taskQueryManagerHeaderView.getTabView().getChildAt(0);
                LinearLayout layout1 = (LinearLayout) layout.getChildAt(tab.getPosition());
                TextView title = (TextView) layout1.getChildAt(1);
                title.setTextSize(16);
                title.setTextAppearance(mContext, R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout layout = (LinearLayout) taskQueryManagerHeaderView.getTabView().getChildAt(0);
                LinearLayout layout1 = (LinearLayout) layout.getChildAt(tab.getPosition());
                TextView title = (TextView) layout1.getChildAt(1);
                title.setTextSize(14);
                title.setTextAppearance(mContext, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Moves the tab header in and out of the pinned container as the page scrolls.
     */
    private void initListener() {
        scrollView_common_cv.setCallbacks(new CommonScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // pin the tab header to the top once the summary header has scrolled out of view
                if (y >= real_header_height) {
                    // The parent check moves the view only on a change of side, not on every
                    // scroll event. A view must be removed from its parent before it can be added
                    // elsewhere, which is why the old container is emptied first.
                    if(taskQueryManagerHeaderView.getParent() != ll_suspension_header){
                        ll_real_header.removeAllViews();
                        ll_suspension_header.addView(taskQueryManagerHeaderView);
                    }
                }else{
                    if(taskQueryManagerHeaderView.getParent() != ll_real_header){
                        // Both headers are re-added in order so the summary header stays above the
                        // tab header.
                        ll_suspension_header.removeAllViews();
                        ll_real_header.addView(taskManagerHeaderView);
                        ll_real_header.addView(taskQueryManagerHeaderView);
                    }
                }
            }
        });

        scrollView_common_cv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so touches continue to the scroll view's own handling.
                return false;
            }
        });
    }


    /**
     * Opens PatrolTaskManagerActivity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PatrolTaskManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id: back finishes the activity, and the search field opens the search
        // screen with the event this fragment listens to under "taskManagerHistory". Search shows
        // the filter panel, the shade hides it, and delete clears the store-name search.
        int id = v.getId();
        if (id == R.id.btn_search_gover_back) {
            getActivity().finish();
        } else if (id == R.id.edit_search_content) {
            PatrolBaseSearchListActivity.turnToBaseSearch(mContext, EventOldHandler.Event.onModifyOneTaskManagerSuccess, "taskManagerHistory");
        } else if (id == R.id.btn_search) {
            showHalfView();
        } else if (id == R.id.back_half_view) {
            hiddenHalfView();
        } else if (id == R.id.img_search_delete) {
            resultHeadSearch("");
        }
    }

    /**
     * Makes the panel visible and slides it in over the shade; width comes from the base class.
     */
    public void showHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);
    }

    public void hiddenHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);
    }



    @Override
    public void onDestroyView() {
        // Undoes both registrations made in onViewCreated so no event reaches a destroyed view.
        super.onDestroyView();
        EventControler.getDefault().unregister(this);
        EventOldHandler.removeEventHandler(evts, eventHandler);
    }

    public void setOnStateChangeListener(OnOnStateChangeListener listener) {
        this.myOnOnStateChangeListener = listener;
    }
    public void onEventMainThread(RoleCodeEvent event) {
        // Events with an empty role code are dropped. Others are passed on only if a listener is
        // set.
        if (TextUtils.isEmpty(event.getRoleCode())) {
            return;
        }
        if (myOnOnStateChangeListener != null) {
            myOnOnStateChangeListener.setButtonByRoleCode(event.getRoleCode());
        }
    }

    public void onEventMainThread(PreciseBusinessEvent event) {
        // Reloads the current page. Before the pages exist, getNowFragment returns null and the
        // exception is caught here.
        try {
            getNowFragment().initData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notityUIshow(int flag, boolean type) {
        // Hides the summary header whatever flag and type are.
        taskManagerHeaderView.hideHeader();
    }


    /**
     * Passes this fragment as the result callback; success, fail and timeOut below each hide the
     * progress dialog and start loading.
     */
    private void startLocation() {

        getLocationUtils = new GetLocationUtils(getActivity());
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }

    @Override
    public void success(String address, LocationInfo location) {
        PatrolDialogUtils.hiddenDialogProgress();
        // Location and address are kept only when an address came back; data is loaded in either
        // case.
        if(!TextUtils.isEmpty(address)){
            mLocation = location;
            mAddress = address;
        }
        initData();

    }

    /**
     * Loads without coordinates, so params created later carry none.
     */
    @Override
    public void fail() {
        initData();
        PatrolDialogUtils.hiddenDialogProgress();
    }

    @Override
    public void timeOut() {
        // Same as fail: loading goes ahead without a location.
        initData();
        PatrolDialogUtils.hiddenDialogProgress();
    }
}
