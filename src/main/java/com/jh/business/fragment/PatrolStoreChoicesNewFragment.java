/*
 * Builds a filter panel for patrol store searches. When a network is available, loadData requests
 * the filter options, and the result comes back through the registered EventHandler to fill the
 * business-type list, the branch tag group and the inspection-type tag group. Each option list
 * keeps a 全部 entry at index 0 that excludes the concrete entries, and the check flags on the list
 * models are the whole selection state. Reset puts every list back to only 全部 checked and clears
 * the dates. Confirm collects the checked ids, dates and checkStatus into a
 * PatrolFilterChoiceParam and broadcasts it as onStoreChoicedTrue.
 */
package com.jh.business.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.business.adapter.PatrolStoreChoiceLawAdapter;
import com.jh.business.model.ReturnLawLocation;
import com.jh.business.model.ReturnLawStoreType;
import com.jh.business.model.ReturnParentLawStoreType;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolFilterChoiceParam;
import com.jh.business.net.returnDto.ReturnLawChoiceDto;
import com.jh.business.serviceProcessing.PatrolLawChoiceServiceProcessing;
import com.jh.business.util.ParamBeanUtils;
import com.jh.net.NetStatus;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.interfaces.OnDateTimeChoiceListener;
import com.jh.patrol.interfaces.OnTipsGroupItemClick;
import com.jh.patrol.model.DataString;
import com.jh.patrol.model.PatrolDateTime;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.FullyLinearLayoutManager;
import com.jh.patrol.util.PatrolDateTimeDialogUtil;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.view.TipsGroupView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Implements the view click, date and tag callbacks itself, so the buttons, the date dialog and
 * both TipsGroupViews all report back to this instance.
 */
public class PatrolStoreChoicesNewFragment extends PatrolBaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnDateTimeChoiceListener, OnTipsGroupItemClick {
    private Context mContext;
    private LinearLayout patrol_zhutiyetai_layout;
    private LinearLayout patrol_fenju_layout;
    private RecyclerView yetai_recycleview;
    private TipsGroupView<ReturnLawLocation> fenju_groupView;
    private TipsGroupView<ReturnLawStoreType> type_groupView;
    private ProgressBar pow_load_progress;
    private TextView choice_bottom_reset, patrol_time_start, patrol_time_end, patrol_check_all, patrol_checked, patrol_not_check;
    private TextView choice_bottom_sure;
    private PatrolStoreChoiceLawAdapter choiceLawAdapter;
    /**
     * Filled in initlistener in the order not-checked, checked, all, so index i matches the status
     * value 0, 1 or 2 that changeCheckStatusUi receives.
     */
    private List<TextView> checkTextView = new ArrayList<>();
    /**
     * The default "2" matches index 2, the 全部 button, and is sent unchanged as the enforce state
     * when nothing is tapped.
     */
    private String checkStatus = "2";
    private LinearLayout patrol_check_layout,patrol_type_layout,patrol_time_layout;
    /**
     * Backing models for the branch tags, the inspection-type tags and the business-type adapter;
     * ShowCheckedUi reads their isCheck flags to build the request.
     */
    private List<ReturnLawLocation> branchList=new ArrayList<>();
    private List<ReturnLawStoreType> checkList=new ArrayList<>();
    private List<ReturnParentLawStoreType> operationList=new ArrayList<>();
    protected boolean useThemestatusBarColor = true;// 是否使用特殊的标题栏背景颜色
    protected boolean useStatusBarColor = true;//是否使用状态栏文字和图标为深色
    /**
     * The only event this fragment subscribes to; the same array is used to add and remove the
     * handler.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onLawChoiceedFinished
    };
    /**
     * objects[0] is a status code: 0 carries a ReturnLawChoiceDto in objects[1], 1 carries an
     * error message string. The progress dialog is hidden before the code is checked.
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onLawChoiceedFinished(Object... objects) {
            PatrolDialogUtils.hiddenDialogProgress();
            if ((Integer) objects[0] == 0) {
                if (objects[1] instanceof ReturnLawChoiceDto) {
                    initChoiceSuccess((ReturnLawChoiceDto) objects[1]);
                }
            } else if ((Integer) objects[0] == 1) {
                if (objects[1] instanceof String) {
                    initFail(objects[1].toString());
                }
            } else if ((Integer) objects[0] == 2) {

            }
        }
    };
    boolean yetai = false;
    boolean fenju = false;
    boolean check = false;

    //与日期相关的数据
    private int choiceType = 0;
    /**
     * Both stay empty until a date is picked, and reset empties them again; the values are sent as
     * they are in the filter.
     */
    private String startTime = "";//开始时间
    private String endTime = "";//结束时间
    /**
     * The context is passed in through the constructor instead of arguments. When the framework
     * recreates the fragment it uses the empty constructor, and the context stays unset.
     */
    public PatrolStoreChoicesNewFragment() {
    }

    @SuppressLint("ValidFragment")
    public PatrolStoreChoicesNewFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is registered here and removed in onDestroy.
        EventHandler.addEventHandler(evts, eventHandler);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_patrolnew_store_choice_new, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        this.pow_load_progress = (ProgressBar) view.findViewById(R.id.pow_load_progress);
        patrol_zhutiyetai_layout = view.findViewById(R.id.patrol_zhutiyetai_layout);
        patrol_fenju_layout = view.findViewById(R.id.patrol_fenju_layout);
        patrol_check_layout = view.findViewById(R.id.patrol_check_layout);
        patrol_type_layout = view.findViewById(R.id.patrol_type_layout);
        yetai_recycleview = (RecyclerView) view.findViewById(R.id.yetai_recycleview);
        fenju_groupView = (TipsGroupView) view.findViewById(R.id.fenju_groupView);
        type_groupView = (TipsGroupView) view.findViewById(R.id.type_groupView);
        choice_bottom_reset = view.findViewById(R.id.choice_bottom_reset);
        choice_bottom_sure = view.findViewById(R.id.choice_bottom_sure);
        patrol_time_layout = view.findViewById(R.id.patrol_time_layout);
        patrol_time_start = view.findViewById(R.id.patrol_time_start);
        patrol_time_end = view.findViewById(R.id.patrol_time_end);
        patrol_check_all = view.findViewById(R.id.patrol_check_all);
        patrol_checked = view.findViewById(R.id.patrol_checked);
        patrol_not_check = view.findViewById(R.id.patrol_not_check);
        // The adapter and the group view styling are created in initlistener, so it has to run
        // before loadData can render any result into them.
        initlistener();
        loadData();
    }

    private void initlistener() {
        //选择业态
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
        //对应的文本框加载
        checkTextView.clear();
        checkTextView.add(patrol_not_check);
        checkTextView.add(patrol_checked);
        checkTextView.add(patrol_check_all);
        //类型
        fenju_groupView.setIsLoadBgAndColor(true);
        // Uses the same drawable and color pairs that changeCheckStatusUi uses for highlighted and
        // plain buttons, so tags and status buttons look alike.
        fenju_groupView.setLoadBgAndColor(R.drawable.patrol_border_white_8abb4f, R.drawable.patrol_border_bdbdbd, getResources().getColor(R.color.patrol_color_70AB29), getResources().getColor(R.color.patrol_color_454545), R.dimen.patrol_24px);
        fenju_groupView.removeAllViews();
        type_groupView.setIsLoadBgAndColor(true);
        type_groupView.setLoadBgAndColor(R.drawable.patrol_border_white_8abb4f, R.drawable.patrol_border_bdbdbd, getResources().getColor(R.color.patrol_color_70AB29), getResources().getColor(R.color.patrol_color_454545), R.dimen.patrol_24px);
        type_groupView.removeAllViews();
        //业态
        RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(getActivity());
        yetai_recycleview.getItemAnimator().setChangeDuration(300);
        yetai_recycleview.setLayoutManager(lineManager);
        yetai_recycleview.setHasFixedSize(true);
        choiceLawAdapter = new PatrolStoreChoiceLawAdapter(getActivity());
        yetai_recycleview.setAdapter(choiceLawAdapter);
    }
    /**
     * Groups the flat list into two levels with a nested scan. For example, A and D at top level
     * with B and C under A give [A:[全部,B,C], D:[全部]]. Entries whose parent is not a top-level id
     * are dropped. A null or empty list leaves operationList and the adapter as they were.
     */
    private void initSuccess(List<ReturnLawStoreType> listDto){
        if(listDto!=null && listDto.size()>0) {
            operationList.clear();
            for (ReturnLawStoreType question : listDto) {//所有业态
                // equals is called on the constant, so a null parent id just counts as not
                // top-level.
                if("00000000-0000-0000-0000-000000000000".equals(question.getParentId())){
                    ReturnParentLawStoreType pass=new ReturnParentLawStoreType(question.getId(),question.getName(),question.getParentId(),null,false);
                    //第一个添加全部
                    List<ReturnLawStoreType> mCheckList=new ArrayList<>();
                    // The synthetic entry has no id, takes the group id as parent and starts
                    // checked, so each group defaults to whole-group selection; ShowCheckedUi
                    // recognizes it by the missing id.
                    mCheckList.add(new ReturnLawStoreType("","全部",question.getId(),true));
                    for (ReturnLawStoreType checkType:listDto) {//业态类型
                        if(question.getId().equals(checkType.getParentId())){
                            mCheckList.add(checkType);
                        }
                    }
                    pass.setTypeList(mCheckList);
                    operationList.add(pass);
                }
            }
            choiceLawAdapter.setData(operationList);
        }
    }
    /**
     * Only getContent is null-checked; the location and inspection-type lists are added to the
     * backing lists directly.
     */
    private void initChoiceSuccess(ReturnLawChoiceDto listDto){
        if (listDto.getContent()!= null ) {
            initSuccess(listDto.getContent().getStoreTypeList());
            //分局
            branchList.clear();
            // The 全部 entry must stay at index 0, because onClick and clearCheckedUi address it as
            // get(0).
            branchList.add(new ReturnLawLocation("","全部","0",true));
            branchList.addAll(listDto.getContent().getLocationList());
            initAreaSuccess(branchList);
            //checkList
            checkList.clear();
            checkList.add(new ReturnLawStoreType("","全部","0",true));
            checkList.addAll(listDto.getContent().getComInspectTypeList());
            iniTypeSuccess(checkList);
        }
    }
    /**
     * Builds label and flag lists in the same order as branchList. The models are also passed, so
     * a tap hands the model object back to onClick(int, Object).
     */
    private void initAreaSuccess(List<ReturnLawLocation> branchList){
        List<String> branchStrList=new ArrayList<>();
        List<Boolean> branchBooList=new ArrayList<>();
        for (ReturnLawLocation result:branchList) {
            branchStrList.add(result.getName());
            branchBooList.add(result.isCheck());
        }
        fenju_groupView.removeAllViews();
        // measure(0,0) measures with an unspecified spec, so a width is available even before the
        // layout pass; that width is passed to initViews.
        patrol_fenju_layout.measure(0,0);
        int width=patrol_fenju_layout.getMeasuredWidth();
        fenju_groupView.initViews(branchStrList, branchBooList, branchList, PatrolStoreChoicesNewFragment.this, false, width);
    }

    private void iniTypeSuccess(List<ReturnLawStoreType> mCheckList){
        List<String> branchStrList=new ArrayList<>();
        List<Boolean> branchBooList=new ArrayList<>();
        for (ReturnLawStoreType result:mCheckList) {
            branchStrList.add(result.getName());
            branchBooList.add(result.isCheck());
        }
        type_groupView.removeAllViews();
        // Unlike the branch group, this passes the group's current measured width without
        // measuring first.
        type_groupView.initViews(branchStrList, branchBooList, mCheckList, PatrolStoreChoicesNewFragment.this, false, type_groupView.getMeasuredWidth());
    }
    private void initFail(String finalStr) {
        showMessage(getActivity(), finalStr);
        if (null != pow_load_progress)
            pow_load_progress.setVisibility(View.GONE);
    }

    /**
     * Without a network nothing is requested and nothing is shown, so the lists stay empty.
     */
    public void loadData() {
        if (NetStatus.hasNet(getActivity())) {
            PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
            // The result does not come back from this call; it arrives asynchronously in
            // onLawChoiceedFinished.
            PatrolLawChoiceServiceProcessing.getInspectSearchParam(new PatrolBaseOutParam<>(CommonParam.getCommonParam()), this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.choice_bottom_reset){
            clearCheckedUi();
        }else if (view.getId()==R.id.choice_bottom_sure){
            ShowCheckedUi();
        }else if (view.getId()==R.id.patrol_time_start){//开始时间
            showDateChoice(0);
        }else if (view.getId()==R.id.patrol_time_end){//结束时间
            showDateChoice(1);
        }else if (view.getId()==R.id.patrol_not_check){//待检查
            changeCheckStatusUi(0);
        }else if (view.getId()==R.id.patrol_checked){//已检查
            changeCheckStatusUi(1);
        }else if (view.getId()==R.id.patrol_check_all){//全部
            changeCheckStatusUi(2);
        }
    }

    /**
     * status must be 0, 1 or 2. Any larger value makes no button highlighted while still storing
     * the value in checkStatus.
     */
    public void changeCheckStatusUi(int status){
        // Kept as a string because ShowCheckedUi passes it straight to setEnforceState.
        checkStatus=""+status;
        // Assumes checkTextView holds exactly the three buttons added in initlistener.
        for (int i = 0; i < 3; i++) {
            if (status == i) {
                checkTextView.get(i).setTextColor(getResources().getColor(R.color.patrol_color_70AB29));
                checkTextView.get(i).setBackgroundResource(R.drawable.patrol_border_white_8abb4f);
            } else {
                checkTextView.get(i).setTextColor(getResources().getColor(R.color.patrol_color_454545));
                checkTextView.get(i).setBackgroundResource(R.drawable.patrol_border_bdbdbd);
            }
        }
    }

    //显示时间选择
    private void showDateChoice(int choiceType1) {
        // Remembered so onDateChoice knows whether the picked value is the start or the end.
        choiceType=choiceType1;
        int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        List<DataString> list = new ArrayList<>();
        // Offers the current year and the four before it: if the year is Y, the entries are
        // ("0",Y) through ("4",Y-4).
        for (int i = 0; i < 5; i++) {
            DataString wheelBean = new DataString("" + i, "" + year);
            list.add(wheelBean);
            year--;
        }
        // In both branches the dialog opens one month before now.
        Calendar nowCalendar = Calendar.getInstance();
        if (choiceType == 0) {
            nowCalendar.add(Calendar.MONTH, -1);
        } else {
            nowCalendar.add(Calendar.MONTH, -1);
        }
        PatrolDateTime dateTime = new PatrolDateTime("0", nowCalendar, list);

        // The current time in milliseconds is passed as the maximum choice time.
        dateTime.setMaxChoiceTime(Calendar.getInstance().getTime().getTime());
        PatrolDateTimeDialogUtil pow = new PatrolDateTimeDialogUtil();
        // This fragment is the listener, so the picked value returns through onDateChoice.
        pow.showPatrolPow(getActivity(), patrol_time_start, this, dateTime, R.color.patrol_color_3F96FF);
    }

    //重置
    public void clearCheckedUi(){
        // Each group flag is cleared, and in every type list only index 0, the 全部 entry, is set
        // checked.
        for (int i = 0; i < operationList.size(); i++) {
            operationList.get(i).setCheck(false);
            if (operationList.get(i).getTypeList().size()>0){
                for (int j = 0; j < operationList.get(i).getTypeList().size(); j++) {
                    if (j == 0) {
                        operationList.get(i).getTypeList().get(j).setCheck(true);
                    } else {
                        operationList.get(i).getTypeList().get(j).setCheck(false);
                    }
                }
            }
        }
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
        // The views do not watch the lists, so after the flags change all three displays are
        // rebuilt from them.
        choiceLawAdapter.setData(operationList);
        initAreaSuccess(branchList);
        iniTypeSuccess(checkList);
        startTime = "";
        endTime = "";
        patrol_time_start.setText("");;
        patrol_time_end.setText("");;
    }
    //点击确定后通知外面刷新
    private void ShowCheckedUi(){
        // Builds the outgoing filter from the current flags. Example: group A with 全部 checked adds
        // A's id to the first-level ids; group D with only B and C checked adds B and C to the
        // second-level ids.
        PatrolFilterChoiceParam patrolFilterChoiceParam=new PatrolFilterChoiceParam();
        PatrolFilterChoiceParam.FilterStoreParam param =patrolFilterChoiceParam.new FilterStoreParam();
        ParamBeanUtils utils=new ParamBeanUtils();
        // Called before the specific setters below, so those values override anything it sets on
        // the same fields.
        utils.setParamValue(param);
        param.setStartDate(startTime);
        param.setEndDate(endTime);
        param.setEnforceState(checkStatus);

        List<String> FirstBusinessTypeIds=new ArrayList<>();
        List<String> SecondBusinessTypeIds=new ArrayList<>();
        List<String> LocationIds=new ArrayList<>();
        List<String> ComInspectTypeIds=new ArrayList<>();
        for (ReturnParentLawStoreType storeOperation:operationList){
            if (storeOperation.getTypeList().size()>0){
                for (ReturnLawStoreType storeType:storeOperation.getTypeList()){
                    if (storeType.isCheck()){
                        // 全部 sits at index 0, so when it is checked the group id is added and
                        // break skips the group's other entries even if some are checked.
                        if (storeType.getId().equals("")){
                            FirstBusinessTypeIds.add(storeOperation.getId());
                            break;
                        }else{
                            SecondBusinessTypeIds.add(storeType.getId());
                        }
                    }
                }
            }
        }
        for (ReturnLawLocation location:branchList){
            if (location.isCheck()){
                // The 全部 entry has no code, so when only 全部 is checked LocationIds stays empty.
                if (!TextUtils.isEmpty(location.getCode()))
                    LocationIds.add(location.getCode());
            }
        }
        for (ReturnLawStoreType checkType:checkList){
            if (checkType.isCheck()){
                if (!TextUtils.isEmpty(checkType.getId()))
                    ComInspectTypeIds.add(checkType.getId());
            }
        }
        param.setFirstBusinessTypeIds(FirstBusinessTypeIds);
        param.setSecondBusinessTypeIds(SecondBusinessTypeIds);
        param.setLocationIds(LocationIds);
        param.setComInspectTypeIds(ComInspectTypeIds);

        patrolFilterChoiceParam.setSearchStoreParam(param);
        // Broadcasts with status 0, the filled param and this fragment as the extra argument;
        // listeners of onStoreChoicedTrue apply the filter.
        EventHandler.notifyEvent(EventHandler.Event.onStoreChoicedTrue,0,patrolFilterChoiceParam,this);
    }

    @Override
    public void onDateChoice(DataString date) {
        if (choiceType == 0) {
            patrol_time_start.setText(date.getStr());
            startTime = date.getStr();
        } else {
            endTime = date.getStr();
            patrol_time_end.setText(date.getStr());
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            if (endTime.compareTo(startTime) < 0) {
                showMessage(getContext(), "结束时间不能大于开始时间");
                endTime=startTime;
                patrol_time_end.setText(endTime);
            }
        }
    }

    @Override
    public void onClick(int position, Object t) {
        if (t instanceof ReturnLawLocation){
            ReturnLawLocation checkResult= (ReturnLawLocation) t;
            boolean isCheck=checkResult.isCheck();
            if (TextUtils.isEmpty(checkResult.getCode())){
                for (ReturnLawLocation checkResult1:branchList){
                    checkResult1.setCheck(false);
                }
                checkResult.setCheck(!isCheck);
            }else{
                // Relies on the 全部 entry being at index 0 of branchList.
                branchList.get(0).setCheck(false);
                checkResult.setCheck(isCheck?false:true);
            }
            initAreaSuccess(branchList);
        }else if (t instanceof ReturnLawStoreType){//操作类型
            ReturnLawStoreType checkResult= (ReturnLawStoreType) t;
            boolean isCheck=checkResult.isCheck();
            if (TextUtils.isEmpty(checkResult.getId())){
                // Same exclusive rule as the branch tags, applied to checkList.
                for (ReturnLawStoreType checkResult1:checkList){
                    checkResult1.setCheck(false);
                }
                checkResult.setCheck(isCheck?false:true);
            }else{
                checkList.get(0).setCheck(false);
                checkResult.setCheck(isCheck?false:true);
            }
            iniTypeSuccess(checkList);
        }
    }

    @Override
    public void onClick1(int position, Object t) {
    }

    /**
     * The hide methods change views set in initView, so they only work after onViewCreated has
     * run.
     */
    public void hiddenTimeChoice(){
        patrol_time_layout.setVisibility(View.GONE);
    }
    public void hiddenCheckType(){
        patrol_type_layout.setVisibility(View.GONE);
    }
    public void hiddenCheckResult(){
        patrol_check_layout.setVisibility(View.GONE);
    }

    /**
     * Highlights the given status. For 0 or 2 it makes all three status buttons unclickable, which
     * locks the choice; any other value makes them clickable again.
     */
    public void hiddenCheckResultUi(int position){
        changeCheckStatusUi(position);
        if (position==0||position==2){
            patrol_not_check.setClickable(false);
            patrol_checked.setClickable(false);
            patrol_check_all.setClickable(false);
        }else{
            patrol_not_check.setClickable(true);
            patrol_checked.setClickable(true);
            patrol_check_all.setClickable(true);
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so no load result is delivered to this fragment after it
        // is destroyed.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }
}
