/*
 * Shows the stores of self-examination tasks, with a keyword search, a slide-in filter panel, a
 * task picker and a state popup that all feed one shared request parameter object. Search and
 * filter results come back as EventOldHandler events. Each one rewrites storeListParam, asks the
 * presenter for the task list and store description, and reloads the embedded state fragment from
 * page one. The presenter's onGetTask and onGetNumber fill the task header and the state popup. A
 * store tapped in the state fragment comes back through getTaskSelectData, which opens a detail or
 * calendar screen chosen by the type argument. The event handler is registered in initView and
 * removed in onDestroy.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.views.CommonScrollView;
import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseSearchListActivity;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.patrol.interfaces.OnKeyboardHide_Show;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfExamineTaskDetailActivity;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelfStoresData;
import com.jh.precisecontrolcom.selfexamination.interfaces.INotifyUIshow;
import com.jh.precisecontrolcom.selfexamination.model.BaseConditionBean;
import com.jh.precisecontrolcom.selfexamination.model.InspectChoiceModel;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMSelfTaskSelectDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMStoreListBySekfDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMStoreListBySekfParam;
import com.jh.precisecontrolcom.selfexamination.presenter.TaskManagerSelfCorrectionPresenter;
import com.jh.precisecontrolcom.selfexamination.utils.DeviceUtils;
import com.jh.precisecontrolcom.selfexamination.view.PickerDialog;
import com.jh.precisecontrolcom.selfexamination.view.SelfRectificationPopu;
import com.jh.precisecontrolcom.selfexamination.view.TaskManagerHeaderView;
import com.jh.precisecontrolcom.selfexamination.view.TaskSuspensionHeaderView;

import java.util.ArrayList;
import java.util.List;

public class TaskManagerSelfCorrectionExaminationFragment extends PatrolBaseTitleFragment implements View.OnClickListener,
    IGetTaskSelfStoresData, INotifyUIshow, TaskManagerSelfCorrectionPresenter.OnTaskManagerSelfCorrectionListener
{
    /**
     * Root view inflated in onCreateView; initView looks up every child view through it.
     */
    private View v;

    /**
     * Slide-in filter panel; showHalfView and hiddenHalfView toggle its visibility and run its
     * animation.
     */
    public LinearLayout store_choice_layout;
    /**
     * Area beside the open filter panel; a click on it closes the panel.
     */
    public View back_half_view;
    public FrameLayout store_choice_fragment;

    private LinearLayout fragmentContainer;

    private ImageView btn_search_gover_back; // 返回
    /** 打开筛选面板 */
    private ImageView btn_search;

    private EditText edit_search_content; // 关键字

    private CommonScrollView scrollView_common_cv;
    private LinearLayout ll_suspension_header;

    /**
     * Holds both header views, which initView adds here and starts as GONE.
     */
    private LinearLayout ll_real_header;

    private PatrolInspectChoicesFragment choiceFragment; // 门店筛选选择fragment

    private View lineView;

    /**
     * Receives this fragment as its listener, so its task and condition results arrive in
     * onGetTask and onGetNumber.
     */
    private TaskManagerSelfCorrectionPresenter presenter;

    private int real_header_height;
    private TaskSuspensionHeaderView taskSuspensionHeaderView;


    private TaskManagerHeaderView taskManagerHeaderView;


    /**
     * Read from the "type" argument before initView runs; 1 makes a store tap open the detail
     * screen, any other value opens the task calendar.
     */
    private int mType;

    /**
     * Stores the type in the arguments bundle, so onCreateView can read it back after the fragment
     * is recreated.
     */
    public static TaskManagerSelfCorrectionExaminationFragment getInstance(int type) {
        TaskManagerSelfCorrectionExaminationFragment taskManagerPatrolCrrectionFragment = new TaskManagerSelfCorrectionExaminationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        taskManagerPatrolCrrectionFragment.setArguments(bundle);
        return taskManagerPatrolCrrectionFragment;
    }

    /**
     * Id of the task now chosen; search and filter reset it to the constant that getTaskSelectData
     * treats as "no task chosen".
     */
    private String taskid;
    // 是否现实类目名称
    private boolean showTaskName = true;
    /**
     * One parameter object shared by search, filter, task picker and the state fragment;
     * getSumTask creates it the first time.
     */
    private TMStoreListBySekfParam storeListParam;

    /**
     * Both events are registered with eventHandler in initView and removed with it in onDestroy.
     */
    private EventOldHandler.Event[] evts =
        {
            EventOldHandler.Event.onInspectChoiceSelfReturned, //筛选
            EventOldHandler.Event.onInspectSearchQuerySelfReturned,// 搜索
        };

    private EventOldHandler eventHandler = new EventOldHandler() {
        /**
         * 点击搜索后回调
         * @param objects
         */
        @Override
        public void onInspectSearchQuerySelfReturned(Object... objects) {
            // The first argument is a status code; only 0 acts, and the second argument is then
            // the keyword.
            if (((int) objects[0]) == 0) {
                showTaskName = true;
                String data = (String) objects[1];
                resultHeadSearch(data);
            } else if (((int) objects[0]) == 1) {
            } else if (((int) objects[0]) == 2) {
            }
        }

        /**
         * 筛选回调
         * @param objects
         */
        @Override
        public void onInspectChoiceSelfReturned(Object... objects) {
            // On status 0 the panel closes first; the model is applied only when the second
            // argument is an InspectChoiceModel.
            if (((int) objects[0]) == 0) {
                hiddenHalfView();
                if (objects[1] instanceof InspectChoiceModel) {
                    showTaskName = true;
                    InspectChoiceModel inspectChoiceModel = ((InspectChoiceModel) objects[1]);
                    resultChoiceData(inspectChoiceModel);
                }
            } else if (((int) objects[0]) == 1) {
            } else if (((int) objects[0]) == 2) {
            }
        }
    };
    /**
     * Task entries from the last task-list reply, used to fill the picker dialog.
     */
    private List<TMSelfTaskSelectDto.ContentDto> selectDto;
    private Context mContext;
    private OnKeyboardHide_Show mOnKeyboardHide_Show;
    private TextView stateView;
    //筛选条件列表
    private List<BaseConditionBean> conditionBeans;
    //处理/未处理弹出窗口
    private SelfRectificationPopu conditionPopu;
    //筛选看布局
    private LinearLayout conditionContaienr;
    private ImageView img_search_delete;
    private View conditionLineView;
    private TaskSelfCheckStateFragment checkStateFragment;

    /**
     * Optional; the choice fragment's keyboard callbacks are forwarded here only when it is set.
     */
    public void setOnKeyboardHide_Show(OnKeyboardHide_Show onKeyboardHide_Show) {
        mOnKeyboardHide_Show = onKeyboardHide_Show;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before initView because both header views receive mType there.
        v = inflater.inflate(R.layout.fragment_task_self_profile_new, container, false);
        if (getArguments() != null) {
            mType = getArguments().getInt("type", 0);
        }
        // The order matters: initListener and initData use the views, presenter and state fragment
        // that initView creates.
        initView();
        initListener();
        initData();
        return v;
    }


    private void initListener() {
        back_half_view.setOnClickListener(this);
        edit_search_content.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_search_gover_back.setOnClickListener(this);
        img_search_delete.setOnClickListener(this);
        conditionContaienr.setOnClickListener(this);
    }

    private void initView() {
        mContext = getContext();
        // Registered here and removed in onDestroy, so search and filter events reach this
        // fragment only while it exists.
        EventOldHandler.addEventHandler(evts, eventHandler);
        btn_search_gover_back = v.findViewById(R.id.btn_search_gover_back);
        btn_search = v.findViewById(R.id.btn_search);
        scrollView_common_cv = v.findViewById(R.id.scrollView);
        ll_real_header = v.findViewById(R.id.ll_real_header);
        ll_suspension_header = v.findViewById(R.id.ll_suspension_header);
        edit_search_content = v.findViewById(R.id.edit_search_content);


        taskManagerHeaderView = new TaskManagerHeaderView(mContext);
        taskManagerHeaderView.init(mContext, "2");
        taskManagerHeaderView.setType(mType);
        taskManagerHeaderView.setHeaderShow();
        taskSuspensionHeaderView = new TaskSuspensionHeaderView(mContext);
        taskSuspensionHeaderView.setType(mType);

        ll_real_header.addView(taskManagerHeaderView);
        ll_real_header.addView(taskSuspensionHeaderView);
        // Both headers start hidden; notityUIshow hides the main header again when the state
        // fragment reports.
        taskSuspensionHeaderView.setVisitible(View.GONE);
        taskManagerHeaderView.setVisible(View.GONE);
        store_choice_fragment = (FrameLayout) v.findViewById(R.id.store_choice_fragment);
        back_half_view = v.findViewById(R.id.back_half_view);
        store_choice_layout = v.findViewById(R.id.store_choice_layout);

        btn_search_gover_back = v.findViewById(R.id.btn_search_gover_back);
        img_search_delete = v.findViewById(R.id.img_search_delete);
        conditionContaienr = v.findViewById(R.id.condition_contaienr);
         stateView = v.findViewById(R.id.state_view);
        conditionLineView = v.findViewById(R.id.condition_line_view);

        fragmentContainer = v.findViewById(R.id.fragment_container);
        lineView = v.findViewById(R.id.condition_line_view);
        // Setting the listener right after construction lets onGetTask and onGetNumber fire for
        // the first requests in initData.
        presenter = new TaskManagerSelfCorrectionPresenter(getContext());
        presenter.setOnTaskManagerSelfCorrectionListener(this);

         // Receives this fragment in three callback roles, so store taps, header hiding and
         // presenter results all come back here.
         checkStateFragment = new TaskSelfCheckStateFragment(mContext,  this,
                this, this);
        // 传入类型
        Bundle bundle = new Bundle();
        // The task state is passed as a string argument; the state popup later changes it through
        // setTaskState.
        bundle.putString("TaskState", "2");
        checkStateFragment.setArguments(bundle);

        // Uses the activity's fragment manager, placing the state fragment into
        // fragment_container.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, checkStateFragment).commit();
    }


    private void initData() {
        initRv();
        initChoiceFragment();
        // The first requests send whatever storeListParam holds at this point, before any search
        // or filter has changed it.
        presenter.initTaskList(storeListParam); // 拿类目列表和任务必要的数据
        presenter.getStoreDesc(edit_search_content.getText().toString().trim(), storeListParam);// 门店描述
    }
    /**
     * 头部点击搜索后加载数据
     * @param searchStr
     */
    public void resultHeadSearch(String searchStr) {
        // Marks "no task chosen", so the next store tap opens the calendar with an empty task id
        // and the store's own name.
        taskid = "00000000-0000-0000-0000-000000000000";
        edit_search_content.setText(searchStr);


        storeListParam.setStoreName(searchStr);
        // A keyword search clears every other filter, so a search result never mixes with an
        // earlier filter choice; dates and people go back to unset, as in a new parameter object.
        storeListParam.setTaskId("");
        storeListParam.setStartDateBegin(null);
        storeListParam.setStartDateFinish(null);
        storeListParam.setEndDateBegin(null);
        storeListParam.setEndDateFinish(null);
        storeListParam.setPeopleId(null);
        storeListParam.setProvinceCode(new ArrayList<String>());
        storeListParam.setCityCode(new ArrayList<String>());
        storeListParam.setDistrictCode(new ArrayList<String>());
        storeListParam.setStoreSecTypeId(new ArrayList<String>());
        storeListParam.setLocationId(new ArrayList<String>());
        storeListParam.setCommunityId(new ArrayList<String>());
        storeListParam.setMaxFinishRate("");
        storeListParam.setMinFinishRate("");

        presenter.initTaskList(storeListParam); // 拿类目列表和任务必要的数据
        presenter.getStoreDesc(edit_search_content.getText().toString().trim(), storeListParam);
        // The state fragment is given the rewritten parameters and restarts at page 1, so old
        // pages are not appended.
        checkStateFragment.setSumParam(storeListParam);
        checkStateFragment.setPageIndex(1);
        checkStateFragment.loadData();
        // Clears the ticks in the filter panel so it no longer shows choices the search has
        // dropped.
        if(choiceFragment != null) {
            choiceFragment.clearCheckedUi();
        }
        // Unlike resultChoiceData, the header report is loaded without the parameter object.
        taskManagerHeaderView.loadData("2",null); // 按条件排查门店报告

    }


    private void initChoiceFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // The choice fragment reports through onInspectChoiceSelfReturned, which eventHandler
        // handles via resultChoiceData.
        choiceFragment = new PatrolInspectChoicesFragment(mContext, EventOldHandler.Event.onInspectChoiceSelfReturned, "ziCha");
        ft.add(R.id.store_choice_fragment, choiceFragment, PatrolStoreChoicesNewFragment.class.getSimpleName());
        // Committed allowing state loss, so the add goes through even after the activity has saved
        // its state.
        ft.commitAllowingStateLoss();
        // Both keyboard callbacks are passed on unchanged to the listener set through
        // setOnKeyboardHide_Show, if any.
        choiceFragment.setOnKeyboardHide_Show(new OnKeyboardHide_Show() {
            @Override
            public void onKeyboardHide_Show(boolean isShow) {
                if (mOnKeyboardHide_Show != null) {
                    mOnKeyboardHide_Show.onKeyboardHide_Show(isShow);
                }
            }

            @Override
            public void onEditClick() {
                if (mOnKeyboardHide_Show != null) {
                    mOnKeyboardHide_Show.onEditClick();
                }
            }
        });
    }


    /**
     * 处理下拉选着数据
     *
     * @param data
     */
    private void dealSelectData(List<TMSelfTaskSelectDto.ContentDto> data) {
        // Only stores the list; the picker dialog reads it when the arrow is tapped.
        selectDto = data;
    }

    /**
     * Synchronized lazy creation, so all callers get the same instance with app id and user id set
     * once.
     */
    public synchronized TMStoreListBySekfParam getSumTask(String taskId) {
        if (storeListParam == null) {
            storeListParam = new TMStoreListBySekfParam();
            storeListParam.setAppId(ParamUtils.getAppId());
            storeListParam.setUserId(ParamUtils.getUserId());
        }

        return storeListParam;
    }

    private void initRv() {
        taskSuspensionHeaderView.setArrowOnClick(new TaskSuspensionHeaderView.IOnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a fresh task list on each tap, but the dialog below is filled from the
                // selectDto already held.
                presenter.initTaskList(storeListParam); // 请求下拉列表
                PickerDialog pickerDialog = new PickerDialog(getActivity());
                pickerDialog.setiPickerData(new PickerDialog.IPickerData() {
                    @Override
                    public void getSelectData(String goodsType, String goodsId, String money, String goodsCode, int potion) {
                        // Task id, name and position are stored before the empty-name check, so
                        // they change even when the header is left alone.
                        taskid = goodsId;
                        storesName = goodsType;
                        taskPotion = potion;
                        if (!TextUtils.isEmpty(goodsType)) {
                            taskSuspensionHeaderView.setTaskNameText(goodsType);

                            if (!TextUtils.isEmpty(goodsCode)) {
                                // The publisher line stays empty for position 0 or an empty code;
                                // position 2 with code X shows "发布人：X".
                                if (potion == 0) {
                                    taskSuspensionHeaderView.setPublisherText("");
                                } else {
                                    taskSuspensionHeaderView.setPublisherText("发布人：" + goodsCode);
                                }
                            } else {
                                taskSuspensionHeaderView.setPublisherText("");
                            }
                            taskSuspensionHeaderView.setTaskNumText(money);
                            // Only the task id changes; keyword and filters in storeListParam stay
                            // as they were, and the list reloads from page 1.
                            storeListParam.setTaskId(goodsId);
                            presenter.initTaskList(storeListParam);
                            presenter.getStoreDesc(edit_search_content.getText().toString().trim(), storeListParam);// 门店描述
                            checkStateFragment.setPageIndex(1);
                            checkStateFragment.loadData();

                        }
                    }
                });
                // The dialog is filled only when task entries exist, and it reopens at the last
                // chosen position.
                if (selectDto != null && selectDto.size() > 0) {
                    pickerDialog.initView(null, selectDto, taskPotion);
                }
            }
        });

        taskSuspensionHeaderView.setTabListener(new TaskSuspensionHeaderView.IOnTabViewClickListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the tab layout's view tree: child 0 holds one view per tab, and that
                // view's child 1 is the label.
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) taskSuspensionHeaderView.getTabView().getChildAt(0))
                    .getChildAt(tab.getPosition())).getChildAt(1);
                // Selected tabs get 16sp with the tab style; unselected ones go back to 14sp with
                // appearance 0.
                textView.setTextSize(16);
                textView.setTextAppearance(mContext, R.style.TabLayoutTextStyle);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) taskSuspensionHeaderView.getTabView().getChildAt(0))
                    .getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextSize(14);
                textView.setTextAppearance(mContext, 0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }



    private String storesName;

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_search_gover_back) {
            getActivity().finish();

        } else if (i == R.id.edit_search_content) {
            // The search box opens a separate search screen; the keyword comes back through
            // onInspectSearchQuerySelfReturned.
            PatrolBaseSearchListActivity.turnToBaseSearch(mContext,  EventOldHandler.Event.onInspectSearchQuerySelfReturned, "taskManagerHistory");
        } else if (i == R.id.btn_search) {
            showHalfView();

        } else if (i == R.id.back_half_view) {
            hiddenHalfView();

        } else if (i == R.id.img_search_delete) {
            showTaskName = true;
            // Clearing the keyword runs a full search with an empty string, which also resets
            // every filter and the task id.
            resultHeadSearch("");
        } else if (i == R.id.condition_contaienr) {
            if (conditionBeans != null && conditionBeans.size() > 0) {
                // Marked selected while the popup is open; the popup's item and dismiss callbacks
                // clear it again.
                conditionContaienr.setSelected(true);
                showPopu(getContext(), conditionBeans);
            }
        }
    }

    @Override
    public void onDestroy() {
        //页面生命周期结束，移除事件监听
        EventOldHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    /**
     * 选择筛选结果
     *
     * @param inspectChoiceModel
     */
    private void resultChoiceData(InspectChoiceModel inspectChoiceModel) {
        // Filtering drops the keyword and task id, then copies every filter field from the model
        // into the shared parameters.
        taskid = "00000000-0000-0000-0000-000000000000";
        edit_search_content.setText("");
        storeListParam.setStoreName("");
        storeListParam.setTaskId("");
        storeListParam.setProvinceCode(inspectChoiceModel.getProvinceCode());
        storeListParam.setCityCode(inspectChoiceModel.getCityCode());
        storeListParam.setDistrictCode(inspectChoiceModel.getDistrictCode());
        storeListParam.setStoreSecTypeId(inspectChoiceModel.getStoreSecTypeId());
        storeListParam.setLocationId(inspectChoiceModel.getLocationId());
        storeListParam.setCommunityId(inspectChoiceModel.getCommunityId());
        storeListParam.setStartDateBegin(inspectChoiceModel.getStartDateBegin());
        storeListParam.setStartDateFinish(inspectChoiceModel.getStartDateFinish());
        storeListParam.setEndDateBegin(inspectChoiceModel.getEndDateBegin());
        storeListParam.setEndDateFinish(inspectChoiceModel.getEndDateFinish());
        storeListParam.setPeopleId(inspectChoiceModel.getPeople());
        storeListParam.setMinFinishRate(inspectChoiceModel.getRateMin());
        storeListParam.setMaxFinishRate(inspectChoiceModel.getRateMax());
        presenter.initTaskList(storeListParam); // 拿类目列表和任务必要的数据
        presenter.getStoreDesc(edit_search_content.getText().toString().trim(), storeListParam);
        checkStateFragment.setSumParam(storeListParam);
        checkStateFragment.setPageIndex(1);
        checkStateFragment.loadData();

        // Unlike a keyword search, the header report is loaded with the filter parameters.
        taskManagerHeaderView.loadData("2",storeListParam); // 按条件排查门店报告
    }

    public void showHalfView() {
        store_choice_layout.setVisibility(View.VISIBLE);
        // The panel is made visible before the 300 ms animation starts, so the slide can be seen.
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);
    }

    public void hiddenHalfView() {
        // The choice fragment's keyboard is hidden before the panel is hidden and animated out.
        choiceFragment.setOnKeyboardHide();
        store_choice_layout.setVisibility(View.GONE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);

    }

    /**
     * Last position chosen in the picker, passed back to the dialog so it reopens there.
     */
    private int taskPotion = 0;


    @Override
    public void getTaskSelectData(Object data, String state, int type) {
        if (mType == 1) {
            // The state fragment must pass a TMStoreListBySekfDto.ContentDto here, or the cast
            // fails.
            TMStoreListBySekfDto.ContentDto sumDto = (TMStoreListBySekfDto.ContentDto) data;
            SelfExamineTaskDetailActivity
                .toStartActivity(getActivity(), sumDto.getStoreName(), sumDto.getStoreId(), "",
                    "");
        } else {
            TMStoreListBySekfDto.ContentDto sumDto = (TMStoreListBySekfDto.ContentDto) data;
            // With a chosen task, the calendar opens with that task id and the picker's name;
            // after search or filter it gets an empty id and the store name.
            if (!TextUtils.isEmpty(taskid) && !taskid.equals("00000000-0000-0000-0000-000000000000")) {
                new PatrolInspectInterfaceImpl().gotoStoreTaskCalendarActivity(mContext, sumDto.getStoreId(), taskid, storesName);
            } else {
                new PatrolInspectInterfaceImpl().gotoStoreTaskCalendarActivity(mContext, sumDto.getStoreId(), "", sumDto.getStoreName());
            }
        }
    }


    @Override
    public void notityUIshow(int type, boolean isShow) {
        // Both arguments are ignored; every call hides the main header.
        taskManagerHeaderView.hideHeader();
    }


    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus)
        {
            // Measured only on gaining focus, when the header has been laid out and its height is
            // known.
            real_header_height = taskManagerHeaderView.getHeight();
        }
    }

    private void showPopu(final Context mContext, List<BaseConditionBean> data) {
        // The popup is built once and reused, so its listener and current selection carry over
        // between openings.
        if (conditionPopu == null) {
            conditionPopu = new SelfRectificationPopu(mContext, new SelfRectificationPopu.IListener() {
                @Override
                public void onItemClicked(BaseConditionBean data) {
                    conditionContaienr.setSelected(false);
                    stateView.setText(data.getTitle());
                    // A new state is sent to the state fragment, which shows a progress dialog and
                    // reloads with it.
                    checkStateFragment.setTaskState(data.getId());
                    checkStateFragment.showProgressDialog();
                    checkStateFragment.loadData();
                }

                @Override
                public void dismiss() {
                    conditionContaienr.setSelected(false);
                }
            });
        }
        int[] location = new int[2];
        conditionContaienr.getLocationOnScreen(location);
        int y = location[1];
        conditionPopu.setData(data);
        // Placed 41dp below the container's top on screen; a container at y=300px puts the popup
        // 41dp under that point.
        conditionPopu.show(lineView, y + DeviceUtils.dip2px(mContext, 41));
    }

    /**
     * 拿到任务数据
     *
     * @param taskSelectDto
     */
    @Override
    public void onGetTask(TMSelfTaskSelectDto taskSelectDto) {
        // The list is always kept for the picker, even when the header is not updated.
        dealSelectData(taskSelectDto.getContent());
        if (showTaskName && taskSelectDto.getContent() != null && !taskSelectDto.getContent().isEmpty()) {
            // Only the first entry of the returned list fills the header, so an empty content
            // list leaves the header and flag as they are; the flag then drops to false, and later
            // task-list replies only refresh the picker data until a search, filter or clear sets
            // it back to true.
            taskSuspensionHeaderView.setTaskNameText(taskSelectDto.getContent().get(0).getName());
            taskid = taskSelectDto.getContent().get(0).getTaskId();
            taskSuspensionHeaderView.setPublisherText("");
            taskSuspensionHeaderView.setTaskNumText(taskSelectDto.getContent().get(0).getStoreSum());
            showTaskName = false;
        }
    }

    /**
     * 拿到筛选条件列表
     * @param baseConditionBeans
     */
    @Override
    public void onGetNumber(List<BaseConditionBean> baseConditionBeans) {
        // A null or empty list is stored, but the container's visibility and the popup are left
        // untouched.
        conditionBeans = baseConditionBeans;
        if (conditionBeans != null && conditionBeans.size() > 0) {
            conditionContaienr.setVisibility(View.VISIBLE);
            conditionLineView.setVisibility(View.VISIBLE);
            conditionContaienr.setSelected(false);

            // Restores the popup's selection: each bean is marked only if its id equals the
            // current one, so with current id b and beans a, b, c only b is selected.
            if (conditionPopu != null && !TextUtils.isEmpty(conditionPopu.getCurrentScreeingId())) {
                for (int i = 0; i < conditionBeans.size(); i++) {
                    if (conditionPopu.getCurrentScreeingId().equals(conditionBeans.get(i).getId())) {
                        conditionBeans.get(i).setSelecte(true);
                    } else {
                        conditionBeans.get(i).setSelecte(false);
                    }
                }
            }
            // Redraws an already built popup so the restored flags show at once.
            if (conditionPopu != null && conditionPopu.getAdapter() != null) {
                conditionPopu.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
