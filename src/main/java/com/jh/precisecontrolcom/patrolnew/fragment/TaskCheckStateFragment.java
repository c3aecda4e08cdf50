/*
 * Shows a paged list of patrol tasks for one task state, fetched by posting JSON parameters to the
 * patrol task list URL. The base parameters come from the host, either TaskQueryManagerActivity or
 * a parent TaskQueryManagerFragment, through getSumTask; this class then fills in state, page
 * index and page size. initData creates the shared callback iCallBack, and later load-more and
 * refresh requests reuse it. The first successful response builds the adapter in
 * dealPersonnelList, and later responses append to contentDtoList and notify that adapter.
 * pagerIndex and isLoadMore carry the paging state between the request and its callback.
 */
package com.jh.precisecontrolcom.patrolnew.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskQueryManagerActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskDetailListAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.INotifyUIshow;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务查询使用
 * 各种任务查询的状态展示
 */
public class TaskCheckStateFragment extends Fragment implements View.OnClickListener{
    /**
     * Set in onViewCreated from the parent fragment's activity when nested, otherwise from this
     * fragment's own activity; used for the progress dialog, divider and adapter.
     */
    private Context context;
    private RecyclerView rcyList;
    private TaskDetailListAdapter taskDetailListAdapter;
    /**
     * This is the list handed to the adapter, and code here changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<TMGetPersonnelListDto.ContentDto> contentDtoList = new ArrayList<>();
    private List<TMGetPersonnelListDto.ContentDto> contentDtoListChache = new ArrayList<>();
    /**
     * Sent as the page size with every request.
     */
    private static final int pagerSize = 20;
    /**
     * One-based page number; onLoadMore raises it before a request, and it is lowered again if
     * that request fails or cannot be sent.
     */
    private int pagerIndex=1;
    private String taskState;
    private INotifyUIshow iNotifyUIshow;
    private LinearLayout patrol_list_empty;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * 1 while a load-more request is pending and 0 for first-page loads and refreshes; success
     * uses it to choose between ending the load-more spinner and toggling the empty view.
     */
    private int isLoadMore = 0;
    private TextView patrol_empty_frush;

    public TaskCheckStateFragment(){}

    /**
     * With the no-argument constructor taskState stays null, which getSumParam turns into "0", and
     * iNotifyUIshow stays null, so scroll notifications are skipped.
     */
    public TaskCheckStateFragment(String taskState, INotifyUIshow iNotifyUIshow){
        this.taskState = taskState;
        this.iNotifyUIshow = iNotifyUIshow;
    }

    /**
     * Assigned in initData; onLoadMore and OnRefreshDataForFregment only post once the adapter
     * exists, which means a success from this callback has already run.
     */
    private ICallBack<TMGetPersonnelListDto> iCallBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getParentFragment() == null){
            context = getActivity();
        }else {
            context = getParentFragment().getActivity();
        }
        rcyList = (RecyclerView)view.findViewById(R.id.rcy_task_state_list);
        // Cleared so that the first successful response for this view builds a fresh adapter bound
        // to the newly found RecyclerView.
        taskDetailListAdapter = null;
        patrol_list_empty = (LinearLayout)view.findViewById(R.id.patrol_list_empty);
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        patrol_empty_frush = (TextView) view.findViewById(R.id.patrol_empty_frush);
        patrol_list_empty.setVisibility(View.GONE);
        // Pull-down refresh is turned off, so the refresh layout only drives load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOverScrollRefreshShow(false);
        initListener();
        initData(true);
    }

    private void initListener(){
        patrol_empty_frush.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = 1;
                pagerIndex++;
                // Without an adapter no first page has loaded yet, so the increment is undone and
                // the spinner stopped, e.g. index 2 goes back to 1.
                if(taskDetailListAdapter != null) {
                    HttpRequestUtils.postHttpData(getSumParam(), TaskUrlManagerContants.GetPatrolTaskList(),iCallBack,TMGetPersonnelListDto.class);
                } else {
                    pagerIndex--;
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private String mArea;
    private TMPersonnelListParam personnelListParam;

    private String getSumParam(){
        // Integer.valueOf below throws NumberFormatException for a non-numeric state.
        if(TextUtils.isEmpty(taskState)) taskState = "0";
        // The cast must match the host; any other activity or parent fragment type throws
        // ClassCastException.
        if(getParentFragment() == null){
            personnelListParam = ((TaskQueryManagerActivity)getActivity()).getSumTask(Integer.valueOf(taskState));
        }else {
            personnelListParam = ((TaskQueryManagerFragment)getParentFragment()).getSumTask(Integer.valueOf(taskState));
        }
        personnelListParam.setTaskState(Integer.valueOf(taskState));
        personnelListParam.setPageIndex(pagerIndex);
        personnelListParam.setPageSize(pagerSize);
        personnelListParam.setMySelf(false);//不限于自己创建的任务
        String data = GsonUtil.format(personnelListParam);
        return  data;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * With isFirstPager true, paging resets to page 1 and the visible list is emptied before the
     * request, so a reload does not append to old rows.
     */
    public void initData(final boolean isFirstPager){
        if(isFirstPager){
            pagerIndex = 1;
            isLoadMore = 0;
            if(contentDtoList != null)contentDtoList.clear();
            if(taskDetailListAdapter != null)taskDetailListAdapter.notifyDataSetChanged();
        }
        // The dialog opened here is closed in both success and fail.
        InspectSelfDialogUtils.showDialogProgress(context,"正在加载...");
        iCallBack =new ICallBack<TMGetPersonnelListDto>() {
            @Override
            public void success(TMGetPersonnelListDto obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if(obj != null && obj.getContent() != null){
                    // A load-more success only stops the spinner; the empty view is shown only
                    // when a first-page load returns zero items.
                    if(isLoadMore == 1)refreshLayout.finishLoadmore();
                    else if(obj.getContent().size() == 0)patrol_list_empty.setVisibility(View.VISIBLE);
                    else patrol_list_empty.setVisibility(View.GONE);
                    // Results are always appended; only a first-page load clears the list, so a
                    // first-page load starts empty while later pages accumulate.
                    contentDtoList.addAll(obj.getContent());
                    // The adapter is created lazily on the first successful response, and only
                    // while a context is available.
                    if(taskDetailListAdapter != null)taskDetailListAdapter.notifyDataSetChanged();
                    else if(context != null)dealPersonnelList();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNet) {
                // On failure the dialog is closed and a pending load-more is ended; the list and
                // the empty view keep their previous state.
                InspectSelfDialogUtils.hiddenDialogProgress();
                // Lowering the index makes the next load-more ask for the same page again, e.g.
                // page 3 fails, the index returns to 2 and the next pull requests 3.
                if(isLoadMore == 1){
                    refreshLayout.finishLoadmore();
                    pagerIndex--;
                }
            }
        };
        HttpRequestUtils.postHttpData(getSumParam(), TaskUrlManagerContants.GetPatrolTaskList(),iCallBack,TMGetPersonnelListDto.class);
    }
    @TargetApi(21)
    private void dealPersonnelList(){
        RecyclerView.LayoutManager layout = new LinearLayoutManager(context);
        // Adds a 2-pixel vertical divider in the self_inspect_EEEEEE color between rows.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(context, LinearLayoutManager.VERTICAL,2,context.getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(recycleViewDivider);
        rcyList.setLayoutManager(layout);
        // taskState is non-null here because getSumParam already replaced an empty value with "0".
        taskDetailListAdapter = new TaskDetailListAdapter(context,contentDtoList,0,null,Integer.valueOf(taskState));
        rcyList.setAdapter(taskDetailListAdapter);
        rcyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager= recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    // Fires only while the top item is still the first visible one and the list
                    // moved down by more than 15 pixels in one scroll step.
                    if(firstVisibleItemPosition == 0){
                        if(dy > 15 && iNotifyUIshow != null){
                            iNotifyUIshow.notityUIshow(0,true);
                        }
                    }
                }
            }

        });
        taskDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view's layout params come from the container's
        // defaults rather than the XML root.
        return inflater.inflate(R.layout.fragment_task_state,null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The refresh text in the empty view reloads from the first page.
        if (v.getId() == R.id.patrol_empty_frush) {//刷新列表
            initData(true);
        }
    }

    /*每个fragment的刷新方案*/
    public void OnRefreshDataForFregment(String value){
        mArea = value;
        // Before the adapter exists nothing is requested, because the initial load from
        // onViewCreated has not yet succeeded.
        isLoadMore = 0;
        if(taskDetailListAdapter != null){
            pagerIndex = 1;
            contentDtoList.clear();
            taskDetailListAdapter.notifyDataSetChanged();
            HttpRequestUtils.postHttpData(getSumParam(), TaskUrlManagerContants.GetPatrolTaskList(),iCallBack,TMGetPersonnelListDto.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared list when the fragment is destroyed.
        if(contentDtoList != null) contentDtoList.clear();
    }
}
