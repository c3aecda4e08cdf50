/*
 * Shows a store filter panel with three collapsible lists: store types grouped under parent types,
 * locations, and a fixed inspection-status list. It turns the user's picks into a store search
 * parameter. On view creation it wires the adapters, seeds the status list, and requests store
 * types and locations from two service classes. Results come back through an EventOldHandler
 * registered in onCreate, which fills the shared lists and hides the progress bar. The same three
 * lists feed the adapters and are read by the reset and confirm actions; confirm broadcasts the
 * built PatrolFilterStoreParam as an onStoreChoicedTrue event.
 */
package com.jh.precisecontrolcom.patrol.fragments;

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

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolStoreChoiceAdapter;
import com.jh.precisecontrolcom.patrol.adapter.PatrolStoreChoiceLineAdapter;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;
import com.jh.precisecontrolcom.patrol.model.PatrolStoreOperation;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.params.CommonParam;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterStoreParam;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterStoreParam.FilterStoreParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnLocationDto;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnLocationDto.ReturnLocation;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnStoreTypeDto;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnStoreTypeDto.ReturnStoreType;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreLocationServiceProcessing;
import com.jh.precisecontrolcom.patrol.service.PatrolStoreTypeServiceProcessing;
import com.jh.precisecontrolcom.patrol.utils.FullyGridLayoutManager;
import com.jh.precisecontrolcom.patrol.utils.FullyLinearLayoutManager;
import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the three section headers and the two bottom buttons,
 * dispatching on view id in onClick.
 */
public class PatrolStoreChoicesFragment extends PatrolBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ProgressBar pow_load_progress;

    private LinearLayout patrol_zhutiyetai_layout;
    private LinearLayout patrol_fenju_layout;
    private LinearLayout patrol_check_layout;
    private ImageView patrol_zhutiyetai_xiala;
    private ImageView patrol_fenju_xiala;
    private ImageView patrol_check_xiala;
    /**
     * Renders operationList, the two-level store-type tree built in initSuccess.
     */
    private PatrolStoreChoiceLineAdapter choiceLineAdapter;

    /**
     * choiceCheckAdapter renders checkList and choiceBranchAdapter renders branchList; both grids
     * are configured in initlistener.
     */
    private PatrolStoreChoiceAdapter choiceCheckAdapter;
    private PatrolStoreChoiceAdapter choiceBranchAdapter;

    private RecyclerView fenju_recycleview;
    private RecyclerView check_recycleview;
    private RecyclerView yetai_recycleview;
    private TextView choice_bottom_reset;
    private TextView choice_bottom_sure;

    private Context mContext;

    /**
     * The three lists are shared by the adapters, clearCheckedUi and ShowCheckedUi. Once loaded,
     * index 0 of each list, and of each operation's children, is the synthetic entry that reset
     * re-checks.
     */
    private List<ReturnLocation> branchList = new ArrayList<ReturnLocation>();
    private List<ReturnLocation> checkList = new ArrayList<ReturnLocation>();
    private List<PatrolStoreOperation> operationList = new ArrayList<PatrolStoreOperation>();

    /**
     * The two events subscribed in onCreate; eventHandler overrides exactly these two callbacks.
     */
    private EventOldHandler.Event[] evts = new EventOldHandler.Event[]{
            EventOldHandler.Event.onStorePowLocationChanged,
            EventOldHandler.Event.onStorePowTypeChanged,
    };

    /**
     * Each callback reads args[0] as an Integer status code. Status 0 with the matching DTO in
     * args[1] goes to a success method, and status 1 with a String goes to initFail. A payload of
     * any other type is ignored, and a non-Integer args[0] would fail the cast.
     */
    private EventOldHandler eventHandler = new EventOldHandler() {
        @Override
        public void onStorePowLocationChanged(Object... args) {
            if ((Integer) args[0] == 0) {
                if (args[1] instanceof ReturnLocationDto) {
                    initlocationSuccess((ReturnLocationDto) args[1]);
                }
            } else if ((Integer) args[0] == 1) {
                if (args[1] instanceof String) {
                    initFail(args[1].toString());
                }
            } else if ((Integer) args[0] == 2) {
            }
        }

        @Override
        public void onStorePowTypeChanged(Object... args) {
            if ((Integer) args[0] == 0) {
                if (args[1] instanceof ReturnStoreTypeDto) {
                    initSuccess((ReturnStoreTypeDto) args[1]);
                }
            } else if ((Integer) args[0] == 1) {
                if (args[1] instanceof String) {
                    initFail(args[1].toString());
                }
            } else if ((Integer) args[0] == 2) {
            }
        }

    };

    public PatrolStoreChoicesFragment() {
        super();
    }

    /**
     * Keeps the given context in mContext; the no-argument constructor leaves it null.
     */
    public PatrolStoreChoicesFragment(Context context) {
        super();
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes eventHandler to evts before any view exists; the service calls made in
        // loadData report back through it.
        EventOldHandler.addEventHandler(evts, (EventOldHandler) eventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_patrol_check_store_choice, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Order matters here: initlistener creates the adapters that loadData immediately fills
     * through setData, so swapping those two calls would reach null adapters.
     */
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

        initlistener();
        loadData();

        // The three toggle flags start false, so each call flips its flag to true. All three lists
        // therefore start expanded, showing the shangla icon.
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

        // Two-column grid whose canScrollVertically returns false, so the list never scrolls on
        // its own; the branch grid below is set up the same way.
        FullyGridLayoutManager gridLayoutManager2 = new FullyGridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        check_recycleview.setLayoutManager(gridLayoutManager2);
        check_recycleview.setHasFixedSize(true);
        choiceCheckAdapter = new PatrolStoreChoiceAdapter(getActivity());
        check_recycleview.setAdapter(choiceCheckAdapter);


        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        fenju_recycleview.setLayoutManager(gridLayoutManager);
        fenju_recycleview.setHasFixedSize(true);
        choiceBranchAdapter = new PatrolStoreChoiceAdapter(getActivity());
        fenju_recycleview.setAdapter(choiceBranchAdapter);

        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        // Gives change animations in the yetai list a duration of 300 ms.
        yetai_recycleview.getItemAnimator().setChangeDuration(300);
        yetai_recycleview.setLayoutManager(fullyLinearLayoutManager);
        yetai_recycleview.setHasFixedSize(true);
        choiceLineAdapter = new PatrolStoreChoiceLineAdapter(getActivity());
        yetai_recycleview.setAdapter(choiceLineAdapter);
    }

    /**
     * Builds a two-level tree from the flat type list. Each entry whose parent id equals the fixed
     * string becomes an unchecked PatrolStoreOperation. Its children are found by rescanning the
     * whole list for entries whose parent id equals that group's id, and they sit behind a
     * synthetic checked first child with an empty id. Example: group G with children A and B
     * yields operations [synthetic, A, B]. Null or empty content leaves operationList as it was
     * but still hides the progress bar.
     */
    private void initSuccess(ReturnStoreTypeDto listDto) {
        if (listDto.getContent() != null && listDto.getContent().size() > 0) {
            // The list is cleared only when new content exists, so a repeated response replaces
            // the tree rather than appending to it.
            operationList.clear();
            for (ReturnStoreType storeType : listDto.getContent()) {
                if ("00000000-0000-0000-0000-000000000000".equals(storeType.getParentId())) {
                    PatrolStoreOperation operation = new PatrolStoreOperation(storeType.getId(), storeType.getName(), storeType.getParentId(), false, null);
                    List<ReturnStoreType> typeList = new ArrayList<ReturnStoreType>();
                    // The empty id marks this child as the whole-group choice; ShowCheckedUi tests
                    // for "" to pick level 1.
                    typeList.add(listDto.new ReturnStoreType("", "全部", storeType.getId(), true));
                    for (ReturnStoreType type : listDto.getContent()) {
                        if (storeType.getId().equals(type.getParentId())) {
                            typeList.add(type);
                        }
                    }
                    operation.setOperations(typeList);
                    operationList.add(operation);
                }
            }
            choiceLineAdapter.setData(operationList);
        }
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }

    }

    /**
     * Puts a synthetic checked entry in front of the server locations. With null or empty content,
     * branchList keeps its previous entries and the adapter is not refreshed.
     */
    private void initlocationSuccess(ReturnLocationDto listDto) {
        if (listDto.getContent() != null && listDto.getContent().size() > 0) {
            branchList.clear();
            branchList.add(listDto.new ReturnLocation("", "全部", "0", true));
            branchList.addAll(listDto.getContent());
            choiceBranchAdapter.setData(branchList, 1);
        }
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the progress bar on failure; the success paths hide it as well.
     */
    private void initFail(String finalStr) {
        // Passes the failure text to showMessage, inherited from PatrolBaseFragment.
        showMessage(getActivity(), finalStr);
        if (pow_load_progress != null) {
            pow_load_progress.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the progress bar and then fires both requests; each of the two responses hides the bar
     * independently.
     */
    private void loadData() {
        pow_load_progress.setVisibility(View.VISIBLE);
        // The three fixed entries are added only when the list is empty, so re-creating the view
        // of the same fragment instance does not duplicate them. The first entry starts checked.
        if (checkList.size() < 1) {
            checkList.add(new ReturnLocationDto().new ReturnLocation("2", "全部", "", true));
            checkList.add(new ReturnLocationDto().new ReturnLocation("0", "已检查", "", false));
            checkList.add(new ReturnLocationDto().new ReturnLocation("1", "未检查", "", false));
        }
        choiceCheckAdapter.setData(checkList, 0);
        // Both requests pass a common parameter and this fragment; results arrive later as
        // onStorePowTypeChanged and onStorePowLocationChanged events.
        PatrolStoreTypeServiceProcessing.getStoreListInfo(new PatrolBaseOutParam<CommonParam>(CommonParam.getCommonParam()), PatrolStoreChoicesFragment.this);
        PatrolStoreLocationServiceProcessing.getStoreListInfo(new PatrolBaseOutParam<CommonParam>(CommonParam.getCommonParam()), PatrolStoreChoicesFragment.this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
    }

    /**
     * The three headers toggle their lists, reset restores the default selections, and sure emits
     * the filter.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_zhutiyetai_layout) {
            changeYeTaiUi();
        } else if (v.getId() == R.id.patrol_fenju_layout) {
            changeFenJuUi();
        } else if (v.getId() == R.id.patrol_check_layout) {
            changeCheckUi();
        } else if (v.getId() == R.id.choice_bottom_reset) {
            clearCheckedUi();
        } else if (v.getId() == R.id.choice_bottom_sure) {
            ShowCheckedUi();
        }

    }

    /**
     * Expanded state of each list. The change methods toggle these flags, and initView flips each
     * one once.
     */
    boolean yetai = false;
    boolean fenju = false;
    boolean check = false;

    /**
     * Flips yetai, then shows or hides the list and swaps the arrow icon to match. changeFenJuUi
     * and changeCheckUi follow the same pattern with their own flag.
     */
    private void changeYeTaiUi() {
        yetai = !yetai;
        if (yetai) {
            yetai_recycleview.setVisibility(View.VISIBLE);
            patrol_zhutiyetai_xiala.setImageResource(R.drawable.icon_patrol_check_shangla);
        } else {
            yetai_recycleview.setVisibility(View.GONE);
            patrol_zhutiyetai_xiala.setImageResource(R.drawable.icon_patrol_check_xiala);
        }
    }

    private void changeFenJuUi() {
        fenju = !fenju;
        if (fenju) {
            fenju_recycleview.setVisibility(View.VISIBLE);
            patrol_fenju_xiala.setImageResource(R.drawable.icon_patrol_check_shangla);

        } else {
            fenju_recycleview.setVisibility(View.GONE);
            patrol_fenju_xiala.setImageResource(R.drawable.icon_patrol_check_xiala);
        }
    }

    private void changeCheckUi() {
        check = !check;
        if (check) {
            check_recycleview.setVisibility(View.VISIBLE);
            patrol_check_xiala.setImageResource(R.drawable.icon_patrol_check_shangla);
        } else {
            check_recycleview.setVisibility(View.GONE);
            patrol_check_xiala.setImageResource(R.drawable.icon_patrol_check_xiala);
        }


    }

    /**
     * Restores the defaults. Every top-level operation becomes unchecked, and in each list and
     * each operation's children only index 0, the synthetic entry added on load, stays checked.
     * All three lists are then passed to their adapters again so the views redraw.
     */
    private void clearCheckedUi() {
        for (int i = 0; i < operationList.size(); i++) {
            operationList.get(i).setCheck(false);
            // An operation with no children is skipped; those built in initSuccess always hold at
            // least the synthetic child.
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
        choiceCheckAdapter.setData(checkList, 0);
        choiceBranchAdapter.setData(branchList, 1);
        choiceLineAdapter.setData(operationList);
    }

    /**
     * Collects the current selections into a FilterStoreParam. The defaults, storeTypeId "" and
     * level "0", stay when no operation is checked.
     */
    private void ShowCheckedUi() {
        PatrolFilterStoreParam storeParam = new PatrolFilterStoreParam();
        FilterStoreParam param = storeParam.new FilterStoreParam();
        ParamBeanUtils<FilterStoreParam> beanUtils = new ParamBeanUtils<>();
        beanUtils.setParamValue(param);

        param.setStoreTypeId("");
        param.setStoreTypeLevel("0");
        // only the first checked operation decides the store type filter
        label:
        for (PatrolStoreOperation storeOperation : operationList) {
            // Only the first checked operation is examined. If its checked child has an empty id,
            // the group is chosen (operation id, level "1"); otherwise that child is chosen (child
            // id, level "2"). Example: G checked with A checked gives A's id at level "2", and
            // with the synthetic child checked gives G's id at level "1".
            if (storeOperation.isCheck()) {
                if (storeOperation.getOperations().size() > 0) {
                    for (ReturnStoreType storeType : storeOperation.getOperations()) {
                        if (storeType.isCheck()) {
                            if(storeType.getId().equals("")){
                                param.setStoreTypeId(storeOperation.getId());
                                param.setStoreTypeLevel("1");
                            }else {
                                param.setStoreTypeId(storeType.getId());
                                param.setStoreTypeLevel("2");
                            }
                            // break label leaves the outer loop as well. The plain break below
                            // handles a checked operation that has no checked child, leaving the
                            // defaults in place.
                            break label;
                        }
                    }
                }
                break;
            }
        }
        // Each checked location overwrites the previous one, so with several checked the last in
        // list order wins. With none checked, the location fields stay unset.
        for (ReturnLocation location : branchList) {
            if (location.isCheck()) {
                param.setLocationId(location.getCode());
                param.setLocationLevel(location.getLevel());
            }
        }
        // The same last-checked-wins rule sets inspectEnum from the status list's code.
        for (ReturnLocation location : checkList) {
            if (location.isCheck()) {
                param.setInspectEnum(location.getCode());
            }
        }
        storeParam.setSearchStoreParam(param);
        // Broadcasts status 0, the parameter and this fragment to onStoreChoicedTrue listeners.
        EventOldHandler.notifyEvent(EventOldHandler.Event.onStoreChoicedTrue, 0, storeParam, PatrolStoreChoicesFragment.this);
    }

}
