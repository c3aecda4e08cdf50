/*
 * Drives a filter panel for patrol store searches: once the view is built it requests the
 * selectable options, and the handler registered in onCreate receives them and fills the
 * business-type list and the branch and check-type tag groups. The user toggles options, picks
 * start and end dates, an inspection state and people, who come back from a person-selection
 * screen through onActivityResult. All choices live in the fragment's lists and fields. Reset
 * restores each list to its leading "全部" entry. Confirm reads the lists into a
 * PatrolFilterChoiceParam and broadcasts it through EventOldHandler as onStoreChoicedTrue.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.activitys.PatrolSelectPersonActivity;
import com.jh.precisecontrolcom.patrol.adapter.PatrolPeopleChoiceItemAdapter;
import com.jh.precisecontrolcom.patrol.adapter.PatrolStoreChoiceLawAdapter;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;
import com.jh.precisecontrolcom.patrol.interfaces.OnTipsGroupItemClick;
import com.jh.precisecontrolcom.patrol.model.ReturnLawLocation;
import com.jh.precisecontrolcom.patrol.model.ReturnLawStoreType;
import com.jh.precisecontrolcom.patrol.model.ReturnParentLawStoreType;
import com.jh.precisecontrolcom.patrol.model.res.ResSelectPerson;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.params.CommonParam;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterChoiceParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnLawChoiceDto;
import com.jh.precisecontrolcom.patrol.service.PatrolLawChoiceServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager;
import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;
import com.jh.precisecontrolcom.patrol.view.TipsGroupView;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;
import com.jh.publicintelligentsupersion.utils.PatrolDateTimeDialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PatrolStoreChoicesNewFragment extends PatrolBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnDateTimeChoiceListener, OnTipsGroupItemClick {

    private TextView choice_bottom_reset;
    private TextView choice_bottom_sure;
    private TipsGroupView<ReturnLawLocation> fenju_groupView;
    private TipsGroupView<ReturnLawStoreType> type_groupView;
    private LinearLayout patrol_zhutiyetai_layout;
    private LinearLayout patrol_fenju_layout;
    private LinearLayout patrol_check_layout;
    private LinearLayout patrol_type_layout;
    private LinearLayout patrol_people_layout;
    private RecyclerView yetai_recycleview;
    private RecyclerView people_recycleview;
    private LinearLayout patrol_time_layout;
    private TextView patrol_time_start;
    private TextView patrol_time_end;
    private TextView patrol_check_all;
    private TextView patrol_checked;
    private TextView patrol_not_check;
    private TextView tv_people;
    private ImageView img_arrow;
    /**
     * Empty until initlistener fills it. From then on each index equals the state code that
     * changeCheckStatusUi stores.
     */
    private List<TextView> checkTextView = new ArrayList<>();
    /**
     * Inspection-state code sent as the enforce state; it starts at "2", the index of the all
     * button in checkTextView.
     */
    private String checkStatus = "2";
    /**
     * After a successful load, index 0 holds the synthetic all entry; onClick and clearCheckedUi
     * rely on that position.
     */
    private List<ReturnLawLocation> branchList = new ArrayList<>(); //分局列表
    private List<ReturnLawStoreType> checkList = new ArrayList<>();//检查类型列表
    private List<ReturnParentLawStoreType> operationList = new ArrayList<>();//业态列表
    /**
     * Passed to the person picker when it is opened, and replaced outright by the list that
     * onActivityResult receives back.
     */
    private List<ResSelectPerson.ContentBean> contentSelectList = new ArrayList<>();//人员选择列表
    protected boolean useThemestatusBarColor = true;
    protected boolean useStatusBarColor = true;
    private ProgressBar pow_load_progress;
    private PatrolStoreChoiceLawAdapter choiceLawAdapter;
    private PatrolPeopleChoiceItemAdapter choicePeopleAdapter;

    /**
     * Events this fragment subscribes to; only the search-option result is handled.
     */
    private EventOldHandler.Event[] evts = new EventOldHandler.Event[]{EventOldHandler.Event.onLawChoiceedFinished};
    private EventOldHandler eventHandler = new EventOldHandler() {
        // args[0] is a status code and args[1] the payload: 0 carries a ReturnLawChoiceDto, 1 an
        // error message, and 2 is ignored. The progress dialog opened by loadData is hidden first,
        // whatever the status.
        @Override
        public void onLawChoiceedFinished(Object... args) {
            InspectSelfDialogUtils.hiddenDialogProgress();
            if ((int) args[0] == 0) {
                // A payload of any other type is dropped silently, so the previously shown options
                // stay in place.
                if (args[1] instanceof ReturnLawChoiceDto) {
                    ReturnLawChoiceDto tips = (ReturnLawChoiceDto) (args[1]);
                    initChoiceSuccess(tips);
                }
            } else if ((int) args[0] == 1) {
                if (args[1] instanceof String) {
                    String finalStr = (String) (args[1]);
                    initFail(finalStr);
                }
            } else if ((int) args[0] == 2) {

            }
        }
    };
    boolean yetai = false;
    boolean fenju = false;
    boolean check = false;

    private Context mContext;
    public PatrolStoreChoicesNewFragment() {
    }

    /**
     * Keeps the given context in mContext; the no-argument constructor leaves it null.
     */
    public PatrolStoreChoicesNewFragment(Context context) {
        this.mContext = context;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists; the request that produces this event is only sent
        // from loadData, which initView calls once the views are found.
        EventOldHandler.addEventHandler(evts, eventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the layout's root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_patrol_check_store_choice_new, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    private void initView(View view) {
        pow_load_progress = view.findViewById(R.id.pow_load_progress);

        patrol_zhutiyetai_layout = view.findViewById(R.id.patrol_zhutiyetai_layout);
        patrol_fenju_layout = view.findViewById(R.id.patrol_fenju_layout);
        patrol_check_layout = view.findViewById(R.id.patrol_check_layout);
        patrol_type_layout = view.findViewById(R.id.patrol_type_layout);
        patrol_people_layout = view.findViewById(R.id.patrol_people_layout);

        yetai_recycleview = view.findViewById(R.id.yetai_recycleview);
        people_recycleview = view.findViewById(R.id.people_recycleview);

        fenju_groupView = view.findViewById(R.id.fenju_groupView);
        type_groupView = view.findViewById(R.id.type_groupView);

        choice_bottom_reset = view.findViewById(R.id.choice_bottom_reset);
        choice_bottom_sure = view.findViewById(R.id.choice_bottom_sure);

        patrol_time_layout = view.findViewById(R.id.patrol_time_layout);
        patrol_time_start = view.findViewById(R.id.patrol_time_start);
        patrol_time_end = view.findViewById(R.id.patrol_time_end);
        patrol_check_all = view.findViewById(R.id.patrol_check_all);
        patrol_checked = view.findViewById(R.id.patrol_checked);
        patrol_not_check = view.findViewById(R.id.patrol_not_check);

        tv_people = view.findViewById(R.id.tv_people);
        img_arrow = view.findViewById(R.id.img_arrow);
        // Listeners and adapters are set up first, because the load result writes straight into
        // choiceLawAdapter and the two tag groups.
        initlistener();
        loadData();

    }

    private void initlistener() {
        patrol_zhutiyetai_layout.setOnClickListener(this);
        patrol_fenju_layout.setOnClickListener(this);
        patrol_check_layout.setOnClickListener(this);
        choice_bottom_reset.setOnClickListener(this);
        choice_bottom_sure.setOnClickListener(this);
        patrol_time_start.setOnClickListener(this);
        patrol_time_end.setOnClickListener(this);
        patrol_check_all.setOnClickListener(this);
        patrol_checked.setOnClickListener(this);
        patrol_not_check.setOnClickListener(this);
        patrol_people_layout.setOnClickListener(this);
        // Order matters: index 0 is not checked, 1 is checked and 2 is all, matching the codes
        // passed to changeCheckStatusUi from onClick.
        checkTextView.clear();
        checkTextView.add(patrol_not_check);
        checkTextView.add(patrol_checked);
        checkTextView.add(patrol_check_all);

        fenju_groupView.setIsLoadBgAndColor(true);
        // Selected tags get the green border and text colour and unselected ones the grey pair;
        // changeCheckStatusUi uses the same resources for the state buttons.
        fenju_groupView.setLoadBgAndColor(R.drawable.border_patrol_check_white_8abb4f, R.drawable.precise_patrol_border_bdbdbd, getResources().getColor(R.color.self_inspect_70AB29), getResources().getColor(R.color.self_inspect_454545), R.dimen.self_inspect_12dp);
        fenju_groupView.removeAllViews();

        type_groupView.setIsLoadBgAndColor(true);
        type_groupView.setLoadBgAndColor(R.drawable.border_patrol_check_white_8abb4f, R.drawable.precise_patrol_border_bdbdbd, getResources().getColor(R.color.self_inspect_70AB29), getResources().getColor(R.color.self_inspect_454545), R.dimen.self_inspect_12dp);
        type_groupView.removeAllViews();

        RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(getActivity());
        yetai_recycleview.getItemAnimator().setChangeDuration(300);
        yetai_recycleview.setLayoutManager(lineManager);
        // setHasFixedSize tells RecyclerView that adapter changes will not change the list view's
        // own size.
        yetai_recycleview.setHasFixedSize(true);
        choiceLawAdapter = new PatrolStoreChoiceLawAdapter(getActivity());
        yetai_recycleview.setAdapter(choiceLawAdapter);

        //人员头像
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//水平排列
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        people_recycleview.addItemDecoration(new SpacesItemDecoration(0, 0, 16, 0));
        people_recycleview.setLayoutManager(linearLayoutManager);
        people_recycleview.getItemAnimator().setChangeDuration(300);
        people_recycleview.setHasFixedSize(true);
        people_recycleview.setFocusable(false);
        choicePeopleAdapter = new PatrolPeopleChoiceItemAdapter(getActivity());
        people_recycleview.setAdapter(choicePeopleAdapter);
    }

    private void initSuccess(List<ReturnLawStoreType> lawList) {
        // Builds a two-level tree from the flat type list. Example: a flat list [P top-level, A
        // with parent P, B with parent P] becomes one group P holding [全部, A, B], with 全部 checked.
        // A null or empty list leaves operationList and the adapter untouched.
        if (lawList != null && lawList.size() > 0) {
            operationList.clear();
            for (ReturnLawStoreType type : lawList) {
                // Types whose parent id equals this constant become groups. Any other type appears
                // only under a top-level type whose id it names, so a type whose parent is itself
                // a child is never listed.
                if ("00000000-0000-0000-0000-000000000000".equals(type.getParentId())) {//没有父级
                    ReturnParentLawStoreType parentLawStoreType = new ReturnParentLawStoreType(type.getId(), type.getName(), type.getParentId(), null, false);
                    List<ReturnLawStoreType> typeList = new ArrayList<>();
                    // Synthetic all entry, placed first and checked, with an empty id.
                    // ShowCheckedUi uses that empty id to send the parent id instead of child ids,
                    // and clearCheckedUi re-checks index 0.
                    typeList.add(new ReturnLawStoreType("", "全部", type.getId(), true));
                    for (ReturnLawStoreType type2 : lawList) {
                        if (type.getId().equals(type2.getParentId())) {//获取对应的子业态
                            typeList.add(type2);
                        }
                    }
                    parentLawStoreType.setTypeList(typeList);
                    operationList.add(parentLawStoreType);
                }
            }
            choiceLawAdapter.setData(operationList);
        }
    }

    /**
     * 获取数据成功后
     */
    private void initChoiceSuccess(ReturnLawChoiceDto listDto) {
        // Null content leaves all three option lists as they were.
        if (listDto.getContent() != null) {
            initSuccess(listDto.getContent().getStoreTypeList());// 业态对话框
            branchList.clear();
            // Leading all entry, checked. The click handler and ShowCheckedUi treat any location
            // with an empty code as all; clearCheckedUi treats index 0 as all.
            branchList.add(new ReturnLawLocation("", "全部", "0", true));
            branchList.addAll(listDto.getContent().getLocationList());
            initAreaSuccess(branchList);

            //检查类型
            checkList.clear();
            // Same pattern for check types, except that an entry with an empty id is treated as
            // all.
            checkList.add(new ReturnLawStoreType("", "全部", "0", true));
            checkList.addAll(listDto.getContent().getComInspectTypeList());
            iniTypeSuccess(checkList);
        }
    }

    /**
     * 分局成功
     */
    private void initAreaSuccess(List<ReturnLawLocation> branchList) {
        // Splits the entries into parallel name and checked lists for TipsGroupView. The group
        // also receives the entry objects and this fragment as listener, so a tap returns the
        // tapped entry to onClick(int, Object). Called after every change, so the group is rebuilt
        // from scratch each time.
        List<String> branchStrList = new ArrayList<>();
        List<Boolean> branchBooList = new ArrayList<>();
        for (ReturnLawLocation result : branchList) {
            branchStrList.add(result.getName());
            branchBooList.add(result.isCheck());
        }
        fenju_groupView.removeAllViews();
        // measure(0, 0) passes an UNSPECIFIED spec on both axes, so the width is the layout's
        // natural content width, not its laid-out width; initViews gets it as the available width.
        patrol_fenju_layout.measure(0, 0);
        int width = patrol_fenju_layout.getMeasuredWidth();
        fenju_groupView.initViews(branchStrList, branchBooList, branchList, this, false, width);

    }

    //初始化类型TipsGroupView
    private void iniTypeSuccess(List<ReturnLawStoreType> mCheckList) {
        List<String> branchStrList = new ArrayList<>();
        List<Boolean> branchBooList = new ArrayList<>();
        for (ReturnLawStoreType result : mCheckList) {
            branchStrList.add(result.getName());
            branchBooList.add(result.isCheck());
        }
        type_groupView.removeAllViews();
        // Unlike the branch group, this uses the group's own width from its most recent measure
        // pass.
        type_groupView.initViews(branchStrList, branchBooList, mCheckList, this, false, type_groupView.getMeasuredWidth());
    }

    private void initFail(String finalStr) {
        showMessage(getActivity(), finalStr);
        // The progress dialog was already hidden by the event handler; only the inline progress
        // bar is hidden here, and only if the view has been bound.
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }
    }

    public void loadData() {
        // Without a connection nothing is requested and no message is shown; the options stay as
        // they were until loadData runs again.
        if (NetStatus.hasNet(getActivity())) {
            InspectSelfDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
            // The handler registered for onLawChoiceedFinished hides the dialog shown above on
            // either outcome.
            PatrolLawChoiceServiceProcessing.getInspectSearchParam(new PatrolBaseOutParam<>(CommonParam.getCommonParam()), this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choice_bottom_reset) {//重置
            clearCheckedUi();
        } else if (v.getId() == R.id.choice_bottom_sure) {//确定
            ShowCheckedUi();
        } else if (v.getId() == R.id.patrol_time_start) {//开始时间
            showDateChoice(0);
        } else if (v.getId() == R.id.patrol_time_end) {//结束时间
            showDateChoice(1);
        } else if (v.getId() == R.id.patrol_not_check) {//未检查
            changeCheckStatusUi(0);
        } else if (v.getId() == R.id.patrol_checked) {//已检查
            changeCheckStatusUi(1);
        } else if (v.getId() == R.id.patrol_check_all) {//全部
            changeCheckStatusUi(2);
        } else if (v.getId() == R.id.patrol_people_layout) {//人员
            // The current selection is handed to the picker. The new selection returns through
            // onActivityResult under the same request code.
            PatrolSelectPersonActivity.toStartActivity(PatrolStoreChoicesNewFragment.this, contentSelectList, REQUEST_SELECT_PERSON_CODE);
        }
    }

    /**
     * 处理未检查，已检查，全部的嗲用
     *
     * @param check
     */
    public void changeCheckStatusUi(int check) {
        // Stores the index as a code string, so 1 becomes "1", and highlights only that button.
        // The index must be 0 to 2 and initlistener must already have filled checkTextView,
        // otherwise get throws.
        checkStatus = check + "";
        for (int i = 0; i < 3; i++) {
            if (check == i) {
                checkTextView.get(i).setTextColor(getResources().getColor(R.color.self_inspect_70AB29));
                checkTextView.get(i).setBackgroundResource(R.drawable.border_patrol_check_white_8abb4f);
            } else {
                checkTextView.get(i).setTextColor(getResources().getColor(R.color.self_inspect_454545));
                checkTextView.get(i).setBackgroundResource(R.drawable.precise_patrol_border_bdbdbd);
            }
        }
    }

    /**
     * 显示年月日选择
     *
     * @param dateType 0开始时间，1结束时间
     */
    private void showDateChoice(int dateType) {
        // Remembers which field the next onDateChoice call fills.
        choiceType = dateType;
        int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        List<DataString> list = new ArrayList<>();
        // The year list holds the current year and the four before it, keyed "0" to "4" with the
        // newest first.
        for (int i = 0; i < 5; i++) {
            list.add(new DataString(i + "", year + ""));
            year--;
        }
        Calendar nowCalendar = Calendar.getInstance();
        // The picker starts on the current day, and the latest selectable time is the current moment.
        PatrolDateTime patrolDateTime = new PatrolDateTime("0", nowCalendar, list);
        patrolDateTime.setMaxChoiceTime(Calendar.getInstance().getTime().getTime());
        PatrolDateTimeDialogUtil util = new PatrolDateTimeDialogUtil();
        util.showPatrolPow(getContext(), this, patrolDateTime, R.color.self_inspect_3F96FF);
    }

    /**
     * 清空当前所有的选项
     */
    public void clearCheckedUi() {
        // Within each business-type group, index 0 is the all entry built by initSuccess. Checking
        // it and unchecking the rest restores the state right after loading; the group's own flag
        // is cleared as well.
        for (int i = 0; i < operationList.size(); i++) {
            operationList.get(i).setCheck(false);//置位取消
            if (operationList.get(i).getTypeList().size() > 0) {
                for (int j = 0; j < operationList.get(i).getTypeList().size(); j++) {
                    if (j == 0) {//置位选择'全部'
                        operationList.get(i).getTypeList().get(j).setCheck(true);
                    } else {
                        operationList.get(i).getTypeList().get(j).setCheck(false);
                    }
                }
            }
        }
        // Branches and check types follow the same rule: index 0 is their all entry.
        for (int i = 0; i < branchList.size(); i++) {
            if (i == 0) {
                branchList.get(0).setCheck(true);
            } else {
                branchList.get(i).setCheck(false);
            }
        }
        for (int i = 0; i < checkList.size(); i++) {
            if (i == 0) {
                checkList.get(0).setCheck(true);
            } else {
                checkList.get(i).setCheck(false);
            }
        }
        // Branch checks are reset here, and both the branch group and the check-type group are
        // rebuilt.
        choiceLawAdapter.setData(operationList);
        initAreaSuccess(branchList);
        iniTypeSuccess(checkList);
        // Empty strings mark the dates as unset, and ShowCheckedUi sends them as they are.
        // checkStatus and its buttons are left unchanged here.
        startTime = "";
        endTime = "";

        // Clears the list object in place; after a pick, this is the list the picker returned.
        contentSelectList.clear();
        choicePeopleAdapter.setData(contentSelectList);
        tv_people.setText("全部");
        img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.precise_patrol_down));
        patrol_time_start.setText("");
        patrol_time_end.setText("");
    }

    /**
     * 点击确定，获取传入参数
     */
    private void ShowCheckedUi() {

        // The inner FilterStoreParam has to be created through an instance of its outer class; the
        // same outer instance carries it in the broadcast.
        PatrolFilterChoiceParam storeParam = new PatrolFilterChoiceParam();
        PatrolFilterChoiceParam.FilterStoreParam param = storeParam.new FilterStoreParam();
        ParamBeanUtils<PatrolFilterChoiceParam.FilterStoreParam> paramBeanUtils = new ParamBeanUtils<>();
        paramBeanUtils.setParamValue(param);
        // Unset dates go out as empty strings, and the inspection state as its code string.
        param.setStartDate(startTime);
        param.setEndDate(endTime);
        param.setEnforceState(checkStatus);
        List<String> FirstBusinessTypeIds = new ArrayList<>();//业态
        List<String> SecondBusinessTypeIds = new ArrayList<>();//子业态
        List<String> LocationIds = new ArrayList<>();//地点
        List<String> ComInspectTypeIds = new ArrayList<>();//检查类型
        List<String> PeopleId = new ArrayList<>();//人员
        // In each group, index 0 is the all entry. If it is checked, the loop adds only the
        // group's own id and stops; otherwise every checked child id is collected. Example: [全部
        // checked, A checked] gives the parent id alone, while [全部 unchecked, A checked, B
        // checked] gives A and B. Because loading and reset leave each 全部 checked, an untouched
        // panel sends every top-level id.
        for (ReturnParentLawStoreType storeOperation : operationList) {
            if (storeOperation.getTypeList().size() > 0) {
                for (ReturnLawStoreType storeType : storeOperation.getTypeList()) {
                    if (storeType.isCheck()) {//选中
                        if (storeType.getId().equals("")) {//拿到父类id
                            FirstBusinessTypeIds.add(storeOperation.getId());
                            break;
                        }
                        SecondBusinessTypeIds.add(storeType.getId());
                    }
                }
            }
        }

        for (ReturnLawLocation location : branchList) {
            // Entries with an empty code, which the click handler treats as all, are skipped;
            // choosing only all therefore yields an empty location list.
            if (location.isCheck() && !TextUtils.isEmpty(location.getCode())) {
                LocationIds.add(location.getCode());
            }
        }
        for (ReturnLawStoreType checkType : checkList) {
            // The same skip applies to check types, keyed on an empty id.
            if (checkType.isCheck() && !TextUtils.isEmpty(checkType.getId())) {
                ComInspectTypeIds.add(checkType.getId());
            }
        }

        // Only user ids are sent, in the order the picker returned them.
        if (contentSelectList.size() > 0) {
            for (ResSelectPerson.ContentBean contentBean : contentSelectList) {
                PeopleId.add(contentBean.getUserId());
            }
        }

        param.setFirstBusinessTypeIds(FirstBusinessTypeIds);
        param.setSecondBusinessTypeIds(SecondBusinessTypeIds);
        param.setLocationIds(LocationIds);
        param.setComInspectTypeIds(ComInspectTypeIds);
        param.setCompleteUserIds(PeopleId);

        storeParam.setSearchStoreParam(param);
        // Subscribers to onStoreChoicedTrue receive status 0, the filled parameter object and this
        // fragment as sender.
        EventOldHandler.notifyEvent(EventOldHandler.Event.onStoreChoicedTrue, 0, storeParam, this);//发送选择后需要刷新的changge

    }

    /**
     * Empty until a date is picked, and empty again after reset.
     */
    private String startTime = "";
    private String endTime = "";
    //0开始时间，1结束时间
    private int choiceType = 0;


    @Override
    public void onDateChoice(DataString date) {
        // Fills whichever field showDateChoice last recorded in choiceType.
        if (choiceType == 0) {
            patrol_time_start.setText(date.getStr());
            startTime = date.getStr();
        } else {
            endTime = date.getStr();
            patrol_time_end.setText(date.getStr());
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // The strings are compared lexicographically, which matches time order only while both
            // share one zero-padded format. Whichever field was just picked, if the end sorts
            // before the start, the end is raised to equal the start; the start itself is never
            // changed.
            if (endTime.compareTo(startTime) < 0) {
                showMessage(getContext(), "结束时间不能大于开始时间");
                endTime = startTime;
                patrol_time_end.setText(endTime);
            }
        }
    }

    /**
     * Tag-group tap callback; the runtime type of the entry tells which group was tapped.
     */
    @Override
    public void onClick(int position, Object t) {
        if (t instanceof ReturnLawLocation) {
            ReturnLawLocation location = (ReturnLawLocation) t;
            boolean isCheck = location.isCheck();
            // Tapping all clears every entry and then flips all from its earlier state. Tapping
            // any other entry unchecks index 0 and flips that entry, so several branches can be
            // checked together. Example: all checked, tap X gives only X checked; tap X again and
            // nothing is checked.
            if (TextUtils.isEmpty(location.getCode())) {//全部
                for (ReturnLawLocation type : branchList) {
                    type.setCheck(false);
                }
                location.setCheck(!isCheck);
            } else {
                branchList.get(0).setCheck(false);
                location.setCheck(isCheck ? false : true);
            }
            // Rebuilt so the group shows the new flags.
            initAreaSuccess(branchList);
        } else if (t instanceof ReturnLawStoreType) {
            ReturnLawStoreType location = (ReturnLawStoreType) t;
            boolean isCheck = location.isCheck();
            // Same toggle rules for check types, with an empty id marking the all entry.
            if (TextUtils.isEmpty(location.getId())) {
                for (ReturnLawStoreType type : checkList) {
                    type.setCheck(false);
                }
                location.setCheck(isCheck ? false : true);
            } else {
                checkList.get(0).setCheck(false);
                location.setCheck(isCheck ? false : true);
            }
            iniTypeSuccess(checkList);
        }
    }

    @Override
    public void onClick1(int position, Object t) {

    }


    /**
     * 根据传入值是否隐藏相应的日期选择
     */
    public void hiddenTimeChoice() {
        // Hides the whole date row; dates picked earlier are still sent on confirm.
        patrol_time_layout.setVisibility(View.GONE);
    }

    /**
     * 根据传入值隐藏对应的检查类型
     */
    public void hiddenCheckType() {
        // Hides the check-type row only; its selection still goes into the confirm parameters.
        patrol_type_layout.setVisibility(View.GONE);
    }

    /**
     * 根据传入值是否显示检查结果
     */
    public void hiddenCheckResult() {
        // Hides the inspection-state row; checkStatus is still sent on confirm.
        patrol_check_layout.setVisibility(View.GONE);
    }

    /**
     * 根据传入值是否显示检查结果
     *
     * @param position
     */
    public void hiddenCheckResultUi(int position) {
        // Selects the given state first. For 0 or 2 all three buttons are then made unclickable;
        // for 1 they become clickable again. Call this after initlistener, since
        // setOnClickListener makes a view clickable and would undo the lock.
        changeCheckStatusUi(position);
        if (position == 0 || position == 2) {//等于未检查和全部则灰显
            patrol_not_check.setClickable(false);
            patrol_checked.setClickable(false);
            patrol_check_all.setClickable(false);
        } else {//已检查则可以点击
            patrol_not_check.setClickable(true);
            patrol_checked.setClickable(true);
            patrol_check_all.setClickable(true);
        }
    }

    /**
     * Shared by the picker launch in onClick and the check in onActivityResult.
     */
    private final static int REQUEST_SELECT_PERSON_CODE = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the person picker is handled; a cancelled pick keeps the
        // earlier selection.
        if (requestCode == REQUEST_SELECT_PERSON_CODE && resultCode == Activity.RESULT_OK) {
            // The returned list replaces the field outright instead of being merged with the
            // earlier selection.
            contentSelectList = (List<ResSelectPerson.ContentBean>) data.getSerializableExtra("mPersonsSelectAfter");
            if (contentSelectList.size() == 0) {
                tv_people.setText("全部");
                img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.precise_patrol_down));
            } else {
                // For example, three people give "已选3人" with the up arrow.
                tv_people.setText("已选" + contentSelectList.size() + "人");
                img_arrow.setImageDrawable(getResources().getDrawable(R.drawable.precise_patrol_up));
            }
            choicePeopleAdapter.setData(contentSelectList);
        }
    }
}
