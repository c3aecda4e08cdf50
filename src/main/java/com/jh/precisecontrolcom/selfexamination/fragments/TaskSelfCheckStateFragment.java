/*
 * Shows one task state's stores as a paged, pull-to-refresh list, with filters taken from the
 * owning task manager fragment. Each load builds a request from getSumParam, serialises it into
 * requestParam and hands one reused GetSelfStoreListBySekfTask to JHTaskExecutor. The callbacks
 * end the refresh or load-more animation, then merge or clear contentDtoList and push it to the
 * adapter. pagerIndex and isLoadMore are shared between the refresh listener and those callbacks,
 * so each must be set before requestTask runs. Choosing a store opens a dialog that either starts
 * ArrangementTaskActivity or asks the presenter to relieve the risk; a successful relief reloads
 * page one.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.ArrangementTaskActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskSelfDetailListAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelfStoresData;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.INotifyUIshow;
import com.jh.precisecontrolcom.selfexamination.net.dto.ArrangmentPatrolDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMStoreListBySekfDto;
import com.jh.precisecontrolcom.selfexamination.net.params.BaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMStoreListBySekfParam;
import com.jh.precisecontrolcom.selfexamination.presenter.ArrangmentPatrolPresenter;
import com.jh.precisecontrolcom.selfexamination.service.task.GetSelfStoreListBySekfTask;
import com.jh.precisecontrolcom.selfexamination.utils.ArrangementPatrolDialog;
import com.jh.precisecontrolcom.selfexamination.view.WrapContentLinearLayoutManager;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's click target, the adapter's patrol listener and the presenter's view, so
 * results from all three come back into this one instance.
 */
public class TaskSelfCheckStateFragment extends Fragment implements View.OnClickListener,
        TaskSelfDetailListAdapter.OnArrangmentPatrolListener, ArrangmentPatrolPresenter.ArrangmentPatrolView {
    private Context mContext;
    private RecyclerView rcyList;
    /**
     * Same list instance the adapter receives, so clearing or appending here changes what setData
     * shows.
     */
    private List<TMStoreListBySekfDto.ContentDto> contentDtoList = new ArrayList<>();
    private TaskSelfDetailListAdapter taskDetailListAdapter;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Rows asked for per page; a page number n covers rows (n-1)*20+1 to n*20, so page 2 holds
     * rows 21 to 40.
     */
    private static final int pagerSize = 20;
    private int pagerIndex = 1;
    /**
     * 1 while a load-more request is in flight and 0 for a refresh; the callbacks use it to pick
     * finishLoadmore or finishRefreshing.
     */
    private int isLoadMore = 0;
    private GetSelfStoreListBySekfTask taskPersonnel;
    private String taskState = "2";
    private TaskManagerSelfCorrectionExaminationFragment mTaskManager;
    /**
     * One param object is reused and overwritten on every getSumParam call rather than built
     * fresh.
     */
    private TMStoreListBySekfParam param = new TMStoreListBySekfParam();
    private int mType;
    /**
     * Rebuilt before each enqueue; the reused task reads it through initRequest, so every run
     * sends the current filters and page.
     */
    private String requestParam = "";
    private boolean isUIVisible;
    private boolean isLoading = false;
    private IGetTaskSelfStoresData interfaces;
    private ProgressDialog progressDialog;
    private RecycleViewDivider recycleViewDivider;
    private INotifyUIshow iNotifyUIshow;
    private ArrangmentPatrolPresenter mPresenter;
    /**
     * Keeps the context and the three collaborators; mContext is replaced by the attached context
     * in onAttach.
     */
    public TaskSelfCheckStateFragment(Context mContext, IGetTaskSelfStoresData interfaces,
                                      INotifyUIshow isshow,TaskManagerSelfCorrectionExaminationFragment taskManager) {
        this.mContext = mContext;
        this.interfaces = interfaces;
        this.iNotifyUIshow = isshow;
        this.mTaskManager = taskManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_state, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        param = getSumParam();
        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));
        mPresenter = new ArrangmentPatrolPresenter(this);
        rcyList = (RecyclerView) view.findViewById(R.id.rcy_task_state_list);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOverScrollRefreshShow(false);
        ProgressLayout headerView = new ProgressLayout(getActivity());
        refreshLayout.setHeaderView(headerView);

        // The state is read from the fragment arguments, so getArguments must have been set with a
        // "TaskState" entry or this line throws.
        taskState = getArguments().getString("TaskState");
        final WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcyList.setFocusable(false);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleViewDivider = new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, 2,
                mContext.getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(recycleViewDivider);
        rcyList.setLayoutManager(llm);
        taskDetailListAdapter = new TaskSelfDetailListAdapter(getActivity().getApplicationContext(), contentDtoList,
                taskState, interfaces, this);
        rcyList.setAdapter(taskDetailListAdapter);
        rcyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A downward scroll of more than 15 px in one step calls the show callback with
                // (0, true); smaller or upward moves do nothing.
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager)manager).findFirstVisibleItemPosition();
                        if (dy > 15 && iNotifyUIshow != null) {
                            iNotifyUIshow.notityUIshow(0, true);
                        }

                }
            }
        });
        initListener();
        // Sends the first request only after the adapter and refresh listener exist, because the
        // callbacks use both.
        lazyLoad();
    }

    /**
     * 初始化数据-从服务请求数据
     */
    public void initData(boolean mFrush) {
        if (mFrush) {
            pagerIndex = 1;
            if (contentDtoList != null) {
                contentDtoList.clear();
            }
        }
        // Re-reads the argument, so a value set through setTaskState is replaced here by the
        // argument value.
        taskState = getArguments().getString("TaskState");
        showProgressDialog();
        requestTask();
    }

    /**
     * 获取请求数据
     */
    private void requestTask() {
        requestParam = GsonUtil.format(new BaseOutParam(getSumParam()));
        // The task and its callback are built once and reused for every later request.
        if (taskPersonnel == null) {
            taskPersonnel = new GetSelfStoreListBySekfTask(getActivity().getApplicationContext(), new IInspectPatrolCallBack<TMStoreListBySekfDto>() {
                @Override
                public void success(TMStoreListBySekfDto tmStoreListBySekfDto) {
                    hideProgressDialog();
                    if (isLoadMore == 1) {
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefreshing();
                    }
                    // A null body or a null content list leaves the list as it is.
                    if (tmStoreListBySekfDto != null && tmStoreListBySekfDto.getContent() != null) {
                        // Page one replaces the list; any later page is appended, so a successful
                        // page 2 leaves up to 40 rows.
                        if (pagerIndex == 1) {
                            contentDtoList.clear();
                        }
                        contentDtoList.addAll(tmStoreListBySekfDto.getContent());
                        // The adapter is only updated while the fragment is attached to an
                        // activity.
                        if (getActivity() != null) {
                            dealPersonnelList();
                        }
                    }
                }

                @Override
                public void fail(String s) {
                    hideProgressDialog();
                    if (isLoadMore == 1) {
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefreshing();
                    }
                    // A failed later page is rolled back and the pages already loaded are kept;
                    // a failed first page empties the list.
                    if (pagerIndex > 1) {
                        pagerIndex = pagerIndex - 1;
                    } else {
                        contentDtoList.clear();
                        taskDetailListAdapter.setData(contentDtoList);
                    }
                }
            }, "") {
                @Override
                public String initRequest() {
                    return requestParam;
                }
            };
        }
        JHTaskExecutor.getInstance().addTask(taskPersonnel);
    }

    /**
     * 获取请求总条件
     */
    private TMStoreListBySekfParam getSumParam() {
        TMStoreListBySekfParam tmStoreListByParamDto = mTaskManager.getSumTask(taskState);
        param.setUserId(tmStoreListByParamDto.getUserId());
        param.setTaskId(tmStoreListByParamDto.getTaskId());

        param.setStoreName(tmStoreListByParamDto.getStoreName());

        param.setAppId(tmStoreListByParamDto.getAppId());
        param.setCityCode(tmStoreListByParamDto.getCityCode());

        param.setCommunityId(tmStoreListByParamDto.getCommunityId());

        param.setDistrictCode(tmStoreListByParamDto.getDistrictCode());
        param.setLocationId(tmStoreListByParamDto.getLocationId());
        param.setProvinceCode(tmStoreListByParamDto.getProvinceCode());

        param.setStoreSecTypeId(tmStoreListByParamDto.getStoreSecTypeId());
        param.setStoreTypeId(tmStoreListByParamDto.getStoreTypeId());
        param.setMinFinishRate(tmStoreListByParamDto.getMinFinishRate());
        param.setMaxFinishRate(tmStoreListByParamDto.getMaxFinishRate());

        param.setTaskSumInfo(taskState);
        param.setPageIndex(pagerIndex);
        param.setPageSize(pagerSize);
        return param;
    }

    /**
     * Swaps the target object; the next getSumParam still overwrites its fields from the manager.
     */
    public void setSumParam(TMStoreListBySekfParam sumParam) {
        this.param = sumParam;
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1; the old rows are cleared only when
                // that page succeeds.
                isLoadMore = 0;
                pagerIndex = 1;
                if (taskDetailListAdapter != null) {
                    requestTask();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = 1;
                // The page is advanced before the request is sent and is rolled back if the
                // request fails.
                pagerIndex = pagerIndex + 1;
                // The adapter is made in onViewCreated, so no request goes out before the view is
                // set up.
                if (taskDetailListAdapter != null) {
                    requestTask();
                }
            }
        });
    }

    /**
     * Jumps back to the top only on page one, so load-more keeps the scroll position.
     */
    private void dealPersonnelList() {
        taskDetailListAdapter.setData(contentDtoList);
        if (pagerIndex == 1) {
            rcyList.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the back button has an effect: it closes the hosting activity.
        if (v.getId() == R.id.btn_search_gover_back) {
            getActivity().finish();
        } else if (v.getId() == R.id.btn_search) {

        }
    }

    /**
     * Sets the page that the next requestTask or loadData will ask for.
     */
    public void setPageIndex(int pageIndex) {
        this.pagerIndex = pageIndex;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility; lazyLoad resets this flag after its first load.
        isUIVisible = isVisibleToUser;
    }

    private void lazyLoad() {
        // isLoading is never reset here, so only the first call loads data and later calls do
        // nothing.
        if (!isLoading) {
            initData(true);
            isLoading = true;
            isUIVisible = false;
        }
    }

    @Override
    public void onArrangmentPatrol(final String storeName, final String storeId) {
        ArrangementPatrolDialog.showArrangementPatrol(getContext(), storeName, storeId, new ArrangementPatrolDialog.OnArrangmentClick() {
            @Override
            public void arrangmentPatrol(String StoreName, String storeId) {
                // Starts the arrangement screen with the store id passed to the dialog callback
                // and the store name given to this method.
                ArrangementTaskActivity.toStartActivity(getContext(), storeId, storeName);
            }

            @Override
            public void relieveRisk(String storeId) {
                mPresenter.releiveRisk(storeId);
            }
        });
    }

    @Override
    public void releiveRiskSuccess(ArrangmentPatrolDto obj) {
        BaseToastV.getInstance(mContext).showToastShort(obj.getMessage());
        if (obj.isIsSuccess()) {
            initData(true);
        }
    }

    @Override
    public void reeleiveRiskFail(String msg) {

    }

    /**
     * Needs the view to exist, since the adapter is created in onViewCreated.
     */
    public void setTaskState(String taskState) {
        this.taskState = taskState;
        taskDetailListAdapter.setFromWhichPage(taskState);
    }

    /**
     * Requests the current page without resetting the list, changing isLoadMore or showing the
     * progress dialog.
     */
    public void loadData() {
        requestTask();
    }

    public void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        // Dismisses only a dialog that is showing, so calling this twice or before any request
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
