/*
 * Fragment for a store filter panel with three collapsible sections: main business type (two
 * levels), branch, and check status. onCreate registers a handler for two service events, and the
 * view setup builds the adapters before loadData seeds the fixed check-status list and sends the
 * business-type and branch requests. The handler callbacks turn each response into a list and give
 * it to its adapter. Reset sets every list back to its first entry, and confirm turns the checked
 * entries into a PatrolFilterStoreParam sent out as onStoreChoicedTrue. The handler is removed
 * again in onDestroy.
 */
package com.jh.business.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.business.adapter.PatrolStoreChoiceAdapter;
import com.jh.business.adapter.PatrolStoreChoiceLineAdapter;
import com.jh.business.model.PatrolStoreOperation;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolFilterStoreParam;
import com.jh.business.net.returnDto.ReturnLocationDto;
import com.jh.business.net.returnDto.ReturnStoreTypeDto;
import com.jh.business.serviceProcessing.PatrolStoreLocationServiceProcessing;
import com.jh.business.serviceProcessing.PatrolStoreTypeServiceProcessing;
import com.jh.business.util.ParamBeanUtils;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.FullyGridLayoutManager;
import com.jh.patrol.util.FullyLinearLayoutManager;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives its own section-header and button clicks through onClick, and receives service results
 * through the anonymous eventHandler below.
 */
public class PatrolStoreChoicesFragment extends PatrolBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context mContext;
    public PatrolStoreChoicesFragment() {
    }

    /**
     * Stores the given context; the no-argument constructor leaves mContext null.
     */
    public PatrolStoreChoicesFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Shown by loadData and hidden by initSuccess, initlocationSuccess or initFail. Two requests
     * share it, so the first response of either kind hides it.
     */
    private ProgressBar pow_load_progress;// 加载进度条

    private LinearLayout patrol_zhutiyetai_layout;// 下拉出现主体业态页面
    private LinearLayout patrol_fenju_layout;// 下拉出现分局页面
    private LinearLayout patrol_check_layout;// 下拉出现检查页面

    private ImageView patrol_zhutiyetai_xiala;
    private ImageView patrol_fenju_xiala;
    private ImageView patrol_check_xiala;

    private RecyclerView yetai_recycleview;
    private RecyclerView fenju_recycleview;
    private RecyclerView check_recycleview;

    private TextView choice_bottom_reset;
    private TextView choice_bottom_sure;

    private PatrolStoreChoiceLineAdapter choiceLineAdapter;
    private PatrolStoreChoiceAdapter choiceBranchAdapter;
    private PatrolStoreChoiceAdapter choiceCheckAdapter;

    /**
     * Rebuilt on every branch response, with a synthetic "全部" entry at index 0 that reset relies
     * on.
     */
    private List<ReturnLocationDto.ReturnLocation> branchList = new ArrayList<>();
    /**
     * Filled once in loadData with three fixed entries; index 0 is "全部".
     */
    private List<ReturnLocationDto.ReturnLocation> checkList = new ArrayList<>();
    /**
     * Top-level business-type groups built by initSuccess, each holding its child types behind a
     * synthetic "全部" entry.
     */
    private List<PatrolStoreOperation> operationList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same evts array that onDestroy passes to removeEventHandler, so registration
        // and removal always cover the same events.
        EventHandler.addEventHandler(evts, eventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root view.
        View view = inflater.inflate(R.layout.fragment_patrolnew_store_choice, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        pow_load_progress = (ProgressBar) view.findViewById(R.id.pow_load_progress);

        patrol_zhutiyetai_layout = (LinearLayout) view.findViewById(R.id.patrol_zhutiyetai_layout);
        patrol_fenju_layout = (LinearLayout) view.findViewById(R.id.patrol_fenju_layout);
        patrol_check_layout = (LinearLayout) view.findViewById(R.id.patrol_check_layout);

        patrol_zhutiyetai_xiala = (ImageView) view.findViewById(R.id.patrol_zhutiyetai_xiala);
        patrol_fenju_xiala = (ImageView) view.findViewById(R.id.patrol_fenju_xiala);
        patrol_check_xiala = (ImageView) view.findViewById(R.id.patrol_check_xiala);

        yetai_recycleview = (RecyclerView) view.findViewById(R.id.yetai_recycleview);
        fenju_recycleview = (RecyclerView) view.findViewById(R.id.fenju_recycleview);
        check_recycleview = (RecyclerView) view.findViewById(R.id.check_recycleview);


        choice_bottom_reset = (TextView) view.findViewById(R.id.choice_bottom_reset);
        choice_bottom_sure = (TextView) view.findViewById(R.id.choice_bottom_sure);

        // initlistener must run before loadData, because loadData calls choiceCheckAdapter.setData
        // and that adapter is created in initlistener.
        initlistener();
        loadData();

        // Each expanded flag starts false and each call flips it, so these three calls open every
        // section when the view first appears.
        changeYeTaiUi();
        changeFenJuUi();
        changeCheckUi();
    }

    private void initlistener() {
        patrol_zhutiyetai_layout.setOnClickListener(this);
        patrol_fenju_layout.setOnClickListener(this);
        patrol_check_layout.setOnClickListener(this);

        choice_bottom_reset.setOnClickListener(this);
        choice_bottom_sure.setOnClickListener(this);

        // Check-status and branch lists use a two-column grid with nested scrolling turned off;
        // the business-type list further down uses a linear manager.
        RecyclerView.LayoutManager layoutManager2 = new FullyGridLayoutManager(getActivity(), 2);
        check_recycleview.setNestedScrollingEnabled(false);
        check_recycleview.setLayoutManager(layoutManager2);
        check_recycleview.setHasFixedSize(true);
        choiceCheckAdapter = new PatrolStoreChoiceAdapter(getActivity());
        check_recycleview.setAdapter(choiceCheckAdapter);

        RecyclerView.LayoutManager layoutManager = new FullyGridLayoutManager(getActivity(), 2);// 分两列
        fenju_recycleview.setNestedScrollingEnabled(false);
        fenju_recycleview.setLayoutManager(layoutManager);
        fenju_recycleview.setHasFixedSize(true);
        choiceBranchAdapter = new PatrolStoreChoiceAdapter(getActivity());
        fenju_recycleview.setAdapter(choiceBranchAdapter);

        RecyclerView.LayoutManager layout = new FullyLinearLayoutManager(getActivity());
        // Sets a 300 ms change animation on the business-type list, whose rows change when groups
        // are checked.
        yetai_recycleview.getItemAnimator().setChangeDuration(300);
        yetai_recycleview.setLayoutManager(layout);
        yetai_recycleview.setHasFixedSize(true);
        choiceLineAdapter = new PatrolStoreChoiceLineAdapter(getActivity());
        yetai_recycleview.setAdapter(choiceLineAdapter);

    }

    /**
     * 逻辑业务
     */
    boolean yetai = false;// 主体业态选择（关）
    /**
     * Each flag records whether its section is expanded; only the matching change*Ui method flips
     * it.
     */
    boolean fenju = false;// 分局选择（关）
    boolean check = false;// 检查选择（关）

    /**
     * Only these two events are routed to eventHandler; a response of either kind hides the shared
     * progress bar.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{EventHandler.Event.onStorePowLocationChanged, EventHandler.Event.onStorePowTypeChanged};
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void onStorePowLocationChanged(Object... args) {
            // args[0] is a status code and args[1] the payload. 0 carries the DTO, 1 carries an
            // error string, and 2 (empty) is ignored. A payload of any other type is dropped
            // silently.
            if (0 == ((Integer) args[0]).intValue()) {// 成功
                if (args[1] instanceof ReturnLocationDto) {
                    initlocationSuccess((ReturnLocationDto) args[1]);
                }
            } else if (1 == ((Integer) args[0]).intValue()) {// 失败
                if (args[1] instanceof String) {
                    initFail(args[1].toString());
                }
            } else if (2 == ((Integer) args[0]).intValue()) {// 空

            }
        }

        // Uses the same status convention as the location callback, but a success payload must be
        // a ReturnStoreTypeDto and goes to initSuccess.
        @Override
        public void onStorePowTypeChanged(Object... args) {
            if (0 == ((Integer) args[0]).intValue()) {// 成功
                if (args[1] instanceof ReturnStoreTypeDto) {
                    initSuccess((ReturnStoreTypeDto) args[1]);
                }
            } else if (1 == ((Integer) args[0]).intValue()) {// 失败
                if (args[1] instanceof String) {
                    initFail(args[1].toString());
                }
            } else if (2 == ((Integer) args[0]).intValue()) {// 空

            }
        }
    };


    private void initSuccess(ReturnStoreTypeDto listDto) {
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }
        if (listDto.getContent() != null && listDto.getContent().size() > 0) {
            operationList.clear();
            for (ReturnStoreTypeDto.ReturnStoreType returnStoreType : listDto.getContent()) {
                if ("00000000-0000-0000-0000-000000000000".equals(returnStoreType.getParentId())) {
                    PatrolStoreOperation storeOperation = new PatrolStoreOperation(returnStoreType.getId(),returnStoreType.getName(),returnStoreType.getParentId(),false,null);
                    List<ReturnStoreTypeDto.ReturnStoreType> operations = new ArrayList<>();
                    // The synthetic entry has an empty id and the group id as parent;
                    // ShowCheckedUi tells it apart from real children by that empty id.
                    operations.add(listDto.new ReturnStoreType("", "全部", returnStoreType.getId(), true));
                    // Scans the whole content again, so only direct children of this top-level
                    // entry are attached; deeper levels are not collected.
                    for (ReturnStoreTypeDto.ReturnStoreType  returnStoreTypeTwo: listDto.getContent()) {
                        if (returnStoreType.getId().equals(returnStoreTypeTwo.getParentId())) {
                            operations.add(returnStoreTypeTwo);
                        }
                    }
                    storeOperation.setOperations(operations);
                    operationList.add(storeOperation);
                }
            }
            // The adapter is given the complete list only after all groups are built.
            choiceLineAdapter.setData(operationList);
        }
    }

    /**
     * Puts a checked "全部" entry with level "0" at the head, followed by the server entries in
     * their order. An empty or null response keeps the previous branchList.
     */
    private void initlocationSuccess(ReturnLocationDto listDto) {
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }
        if (listDto.getContent() != null && listDto.getContent().size() > 0) {
            branchList.clear();
            branchList.add(listDto.new ReturnLocation("", "全部", "0", true));
            branchList.addAll(listDto.getContent());
            choiceBranchAdapter.setData(branchList, 1);
        }
    }

    /**
     * The progress bar is hidden on failure here, and on success by the success paths.
     */
    private void initFail(String finalStr) {
        // Shows the error text before hiding the progress bar.
        showMessage(getActivity(), finalStr);
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        pow_load_progress.setVisibility(View.VISIBLE);
        // The size guard seeds the three entries only once, so calling loadData again does not add
        // duplicates. Their codes "2", "0" and "1" become the inspect value in ShowCheckedUi.
        if (checkList.size() < 1) {
            checkList.add(new ReturnLocationDto().new ReturnLocation("2", "全部", "", true));
            checkList.add(new ReturnLocationDto().new ReturnLocation("0", "已检查", "", false));
            checkList.add(new ReturnLocationDto().new ReturnLocation("1", "未检查", "", false));
        }

        choiceCheckAdapter.setData(checkList, 0);
        // Both requests are sent one after the other without waiting, and their results return
        // only through the registered event callbacks, so they can arrive in either order.
        PatrolStoreTypeServiceProcessing.getStoreListInfo(new PatrolBaseOutParam<>(CommonParam.getCommonParam()), this);
        PatrolStoreLocationServiceProcessing.getStoreListInfo(new PatrolBaseOutParam<>(CommonParam.getCommonParam()), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // Header clicks only toggle visibility; the bottom buttons act on the selection.
        if (v.getId() == R.id.patrol_zhutiyetai_layout) {// 主体业态
            changeYeTaiUi();
        } else if (v.getId() == R.id.patrol_fenju_layout) {// 分局
            changeFenJuUi();
        } else if (v.getId() == R.id.patrol_check_layout) {// 是否检查
            changeCheckUi();
        } else if (v.getId() == R.id.choice_bottom_reset) {// 重置
            clearCheckedUi();
        } else if (v.getId() == R.id.choice_bottom_sure) {// 确认
            ShowCheckedUi();
        }
    }

    /**
     * Flips visibility and swaps the arrow icon between the up and down drawables; the other two
     * toggles follow the same pattern.
     */
    private void changeYeTaiUi() {//主体业态
        yetai = !yetai;
        if (yetai) {
            yetai_recycleview.setVisibility(View.VISIBLE);
            patrol_zhutiyetai_xiala.setImageResource(R.drawable.patrol_shangla);
        } else {
            yetai_recycleview.setVisibility(View.GONE);
            patrol_zhutiyetai_xiala.setImageResource(R.drawable.patrol_xiala);
        }
    }

    private void changeFenJuUi() {//分局
        fenju = !fenju;
        if (fenju) {
            fenju_recycleview.setVisibility(View.VISIBLE);
            patrol_fenju_xiala.setImageResource(R.drawable.patrol_shangla);
        } else {
            fenju_recycleview.setVisibility(View.GONE);
            patrol_fenju_xiala.setImageResource(R.drawable.patrol_xiala);
        }
    }

    private void changeCheckUi() {//检查状态
        check = !check;
        if (check) {
            check_recycleview.setVisibility(View.VISIBLE);
            patrol_check_xiala.setImageResource(R.drawable.patrol_shangla);
        } else {
            check_recycleview.setVisibility(View.GONE);
            patrol_check_xiala.setImageResource(R.drawable.patrol_xiala);
        }
    }

    /**
     * 重置
     */
    private void clearCheckedUi() {
        // Unchecks every group and checks only index 0 of each group's children, which is the
        // synthetic "全部" entry added in initSuccess. Example: A:[全部, B✓, C] becomes A unchecked
        // with [全部✓, B, C].
        for (int i = 0; i < operationList.size(); i++) {
            operationList.get(i).setCheck(false);
            if (operationList.get(i).getOperations().size() > 0) {
                for (int j = 0; j < operationList.get(i).getOperations().size(); j++) {
                    if (j == 0) {
                        operationList.get(i).getOperations().get(j).setCheck(true);
                    } else {
                        operationList.get(i).getOperations().get(j).setCheck(false);
                    }
                }

            }
        }


        // Index 0 is the "全部" entry added in initlocationSuccess. Before any branch response the
        // list is empty and this loop does nothing.
        for (int i = 0; i < branchList.size(); i++) {//分局列表
            if (i == 0) {//第一个选中 “全部”
                branchList.get(0).setCheck(true);
            } else {
                branchList.get(i).setCheck(false);
            }
        }

        for (int i = 0; i < checkList.size(); i++) {//检查列表
            if (i == 0) {//第一个选中 “全部”
                checkList.get(0).setCheck(true);
            } else {
                checkList.get(i).setCheck(false);
            }
        }

        // All three lists are pushed back to their adapters, so the reset state appears on screen.
        choiceCheckAdapter.setData(checkList, 0);
        choiceBranchAdapter.setData(branchList, 1);
        choiceLineAdapter.setData(operationList);
    }

    /**
     * 确认 逻辑处理
     */
    private void ShowCheckedUi() {
        // Builds the filter from the current check flags; the code does not validate the selection
        // before sending.
        PatrolFilterStoreParam argSearchParam = new PatrolFilterStoreParam();
        PatrolFilterStoreParam.FilterStoreParam storeParam = argSearchParam.new FilterStoreParam();

        new ParamBeanUtils<PatrolFilterStoreParam.FilterStoreParam>().setParamValue(storeParam);
        // If no group is checked, these defaults stay: empty type id with level "0".
        storeParam.setStoreTypeId("");
        storeParam.setStoreTypeLevel("0");
        // Only the first checked group counts, because the break after the inner loop runs whether
        // or not a checked child was found. Inside it, the first checked child decides. "全部"
        // (empty id) sends the group id with level "1", and any other child sends its own id with
        // level "2". Example: A checked with child B checked gives B's id and "2".
        for (PatrolStoreOperation operation : operationList) {
            if (!operation.isCheck()) {//未选中 整体
                continue;
            }
            if (operation.getOperations().size() > 0) {
                for (ReturnStoreTypeDto.ReturnStoreType returnStoreType : operation.getOperations()) {//选中 其中项目
                    if (returnStoreType.isCheck()) {
                        if (returnStoreType.getId().equals("")) {//全部
                            storeParam.setStoreTypeId(operation.getId());
                            storeParam.setStoreTypeLevel("1");
                        } else {
                            storeParam.setStoreTypeId(returnStoreType.getId());
                            storeParam.setStoreTypeLevel("2");
                        }
                        break;
                    }
                }
            }
            break;
        }

        // No break here, so if several branches are checked the last one wins. If none is checked,
        // the location fields keep whatever setParamValue put in them.
        for (ReturnLocationDto.ReturnLocation location : branchList) {//分局
            if (location.isCheck()) {
                storeParam.setLocationId(location.getCode());
                storeParam.setLocationLevel(location.getLevel());
            }
        }

        // The same last-checked-wins rule applies; the code goes straight into the inspect field.
        for (ReturnLocationDto.ReturnLocation location : checkList) {//检查
            if (location.isCheck()) {
                storeParam.setInspectEnum(location.getCode());
            }
        }

        // The filled inner param is attached to the outer object that the event carries.
        argSearchParam.setSearchStoreParam(storeParam);
        // Status 0 follows the same success convention the handlers below read from args[0]. This
        // fragment is passed as the sender.
        EventHandler.notifyEvent(EventHandler.Event.onStoreChoicedTrue, 0, argSearchParam, PatrolStoreChoicesFragment.this);
    }


    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, mirroring the registration in onCreate, so no further
        // results reach this fragment's views.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }
}
