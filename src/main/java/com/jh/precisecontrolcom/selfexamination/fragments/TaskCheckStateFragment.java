/*
 * Shows one task state's tasks in a RecyclerView and loads them page by page through a
 * GetPersonnelListDataTask queued on JHTaskExecutor. onViewCreated finds the views, wires the
 * load-more listener, then calls initData(true), which creates the task and queues it. The task's
 * initRequest builds its body from the hosting TaskQueryManagerActivity's filter plus pagerIndex
 * read at call time. The success callback appends each page to contentDtoList, a list the adapter
 * shares, and builds the adapter on the first usable result. Load-more and
 * OnRefreshDataForFregment re-queue that stored task, so initData must run first.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskQueryManagerActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskDetailListAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.interfaces.INotifyUIshow;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.BaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.GetPersonnelListDataTask;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自检自查任务类型 fragment
 * */
public class TaskCheckStateFragment extends Fragment implements View.OnClickListener {

    /**
     * Sent as the page size with every request.
     */
    private static final int pagerSize = 20;
    private RecyclerView rcyList;
    private TwinklingRefreshLayout refreshLayout;
    private TaskDetailListAdapter taskDetailListAdapter;
    private GetPersonnelListDataTask taskPersonnel;

    private String mArea;
    private Context mContext;
    private List<TMGetPersonnelListDto.ContentDto> contentDtoList = new ArrayList<>();
    private List<TMGetPersonnelListDto.ContentDto> contentDtoListChache = new ArrayList<>();
    private TMPersonnelListParam personnelListParam;
    /**
     * One-based page index. It is advanced before a load-more and stepped back when that load-more
     * fails.
     */
    private int pagerIndex = 1;
    /**
     * Set to 1 by onLoadMore so the callbacks know to finish the load-more footer. initData does
     * not reset it; only OnRefreshDataForFregment sets it back to 0.
     */
    private int isLoadMore = 0;

    private INotifyUIshow iNotifyUIshow;
    private String taskState;

    /**
     * With the no-argument constructor, taskState stays null and iNotifyUIshow stays null;
     * getSumParam then uses state "0".
     */
    public TaskCheckStateFragment(String state, INotifyUIshow iNotifyUIshow){
        this.taskState = state;
        this.iNotifyUIshow = iNotifyUIshow;
    }

    public TaskCheckStateFragment(){
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the progress dialog that initData shows.
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData(true);
    }

    private void initView(View view) {
        rcyList = view.findViewById(R.id.rcy_task_state_list);
        taskDetailListAdapter = null;
        refreshLayout = view.findViewById(R.id.refresh);
        // Pull-down refresh is off, so the layout only triggers load-more at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOverScrollRefreshShow(false);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Flags the request and moves to the next page. The request is re-queued only
                // after the adapter exists, that is, after a first page has loaded.
                isLoadMore = 1;
                pagerIndex ++;
                if (taskDetailListAdapter != null){
                    JHTaskExecutor.getInstance().addTask(taskPersonnel);
                }
            }
        });
    }

    /**
     * Casts the host to TaskQueryManagerActivity, so the fragment must live there. Integer.valueOf
     * throws on a non-numeric state. Example: state "2" and pagerIndex 3 give taskState 2,
     * pageIndex 3, pageSize 20 and mySelf false, wrapped in BaseOutParam and then serialized.
     */
    private String getSumParam() {
        if (TextUtils.isEmpty(taskState)){
            taskState = "0";
        }
        personnelListParam = ((TaskQueryManagerActivity) getActivity()).getSumTask(Integer.valueOf(taskState));
        personnelListParam.setTaskState(Integer.valueOf(taskState));
        personnelListParam.setPageIndex(pagerIndex);
        personnelListParam.setPageSize(pagerSize);
        personnelListParam.setMySelf(false);
        return GsonUtil.format(new BaseOutParam(personnelListParam));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void initData(boolean isFirstPager){
        // A first-page load restarts at page 1 and empties the list, so results are not appended
        // to stale rows.
        if (isFirstPager){
            pagerIndex = 1;
            if (contentDtoList != null){
                contentDtoList.clear();
            }
        }
        InspectSelfDialogUtils.showDialogProgress(mContext, "正在加载...");
        taskPersonnel = new GetPersonnelListDataTask(getActivity().getApplicationContext(), new IInspectPatrolCallBack<TMGetPersonnelListDto>() {

            @Override
            public void success(TMGetPersonnelListDto object) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                // A null response or null content ends here; only the progress dialog is hidden.
                if (object == null){
                    return;
                }
                if (object.getContent() == null){
                    return;
                }

                if (isLoadMore ==1){
                    refreshLayout.finishLoadmore();
                }
                // The adapter holds this same list, so a notify is enough to show the new rows.
                contentDtoList.addAll(object.getContent());
                if(taskDetailListAdapter != null){
                    taskDetailListAdapter.notifyDataSetChanged();
                }else{
                    // The response can arrive after the fragment has left its activity, and
                    // dealPersonnelList needs the activity.
                    if(getActivity() != null){
                        dealPersonnelList();
                    }
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (isLoadMore == 1){
                    refreshLayout.finishLoadmore();
                    // Rolls the page back so the next load-more asks for the same page again.
                    // Example: page 3 fails, the index returns to 2, and the next load-more
                    // requests 3 again.
                    if (pagerIndex > 1){
                        pagerIndex --;
                    }
                }
            }
        }, "") {
            @Override
            public String initRequest() {
                return getSumParam();
            }
        };
        // Queues the first request immediately after the task is built.
        JHTaskExecutor.getInstance().addTask(taskPersonnel);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealPersonnelList() {
        // Runs once, on the first successful response: it adds a 2-pixel divider and creates the
        // adapter in mode 0 with no selection callback and the numeric task state.
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getActivity().getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(recycleViewDivider);
        rcyList.setLayoutManager(layout);
        taskDetailListAdapter = new TaskDetailListAdapter(getActivity(), contentDtoList, 0, null, Integer.valueOf(taskState));
        rcyList.setAdapter(taskDetailListAdapter);
        rcyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager mLYManager = recyclerView.getLayoutManager();
                if (mLYManager instanceof LinearLayoutManager) {
                    int pos = ((LinearLayoutManager) mLYManager).findFirstVisibleItemPosition();
                    // Fires only when the first row is the top visible item and a single scroll
                    // event moves forward by more than 15 pixels; it then tells the host (0,
                    // true).
                    if(pos == 0 && dy > 15){
                        if(iNotifyUIshow != null){
                            iNotifyUIshow.notityUIshow(0, true);
                        }
                    }
                }
            }
        });
        taskDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the XML root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_task_state,null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reloads the first page with the existing task. Because isLoadMore is reset to 0, the
     * load-more footer is not finished for this response.
     */
    public void OnRefreshDataForFregment(String area) {
        this.mArea=area;
        isLoadMore = 0;
        if (taskDetailListAdapter != null){
            pagerIndex = 1;
            contentDtoList.clear();
            taskDetailListAdapter.notifyDataSetChanged();
            JHTaskExecutor.getInstance().addTask(taskPersonnel);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list the adapter shares when the fragment is destroyed.
        if (contentDtoList != null){
            contentDtoList.clear();
        }
    }
}
