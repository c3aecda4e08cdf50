/*
 * Shows one task state's tasks for a manager and lets the user pick a row. Pages are fetched by
 * posting JSON to TaskUrlManagerContants.GetPatrolTaskManageList() through HttpRequestUtils.
 * initData reads the state from the "TaskState" argument, stores one ICallBack in iCallBack and
 * posts the first page. Load-more, the empty-view retry button and OnRefreshDataForFregment post
 * again with that stored callback and a body from getSumParam. The callback appends results to
 * contentDtoList, which the adapter shares, builds the adapter on the first result and shows the
 * empty view for an empty first page. Row selections are saved and passed to igetSelectData, and
 * refreshAdapterData writes an edited row back in place.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskManagerActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskDetailListAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetTaskSelectData;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMGetPersonnelListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMPersonnelListParam;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.precisecontrolcom.selfexamination.view.WrapContentLinearLayoutManager;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自检自查任务类型 fragment
 * */
public class TaskCheckStateManagerFragment extends Fragment implements View.OnClickListener  {

    private static final int pagerSize = 20;
    private RecyclerView rcyList;
    private TwinklingRefreshLayout refreshLayout;
    private TaskDetailListAdapter taskDetailListAdapter;
    private String mArea;
    private Context mContext;

    private List<TMGetPersonnelListDto.ContentDto> contentDtoList = new ArrayList<>();
    private List<TMGetPersonnelListDto.ContentDto> contentDtoListChache = new ArrayList<>();
    private TMPersonnelListParam personnelListParam;
    private int pagerIndex = 1;
    private int isLoadMore = 0;

    private String taskState;
    /**
     * Shown only when a first-page response returns zero items; the retry text inside it reloads
     * page 1.
     */
    private LinearLayout patrol_list_empty;
    private TextView patrol_empty_frush;
    /**
     * Created by initData and reused by every later request, so the later requests depend on
     * initData having run.
     */
    private ICallBack<TMGetPersonnelListDto> iCallBack;
    private TMGetPersonnelListDto.ContentDto selectedDto;
    public IgetSelectData igetSelectData;
    /**
     * Stays at -1 until the adapter reports a selected row.
     */
    private int selectedPosition = -1;
    /**
     * Set from the constructor's point argument (1 otherwise) and passed to the adapter as its
     * fifth argument.
     */
    private int nowPage = 1;
    private IGetTaskSelectData iGetTaskSelectData;

    /**
     * The context argument is not stored; mContext is set later in onAttach.
     */
    public TaskCheckStateManagerFragment(Context context, IGetTaskSelectData iGetTaskSelectData, int point){
        this.iGetTaskSelectData = iGetTaskSelectData;
        nowPage = point;
    }

    public TaskCheckStateManagerFragment(){
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        patrol_list_empty = view.findViewById(R.id.patrol_list_empty);
        refreshLayout = view.findViewById(R.id.refresh);
        patrol_empty_frush = view.findViewById(R.id.patrol_empty_frush);
        // Stays hidden until a response shows that the first page is empty.
        patrol_list_empty.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOverScrollRefreshShow(false);
    }

    private void initListener() {
        patrol_empty_frush.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Flags the request and advances the page. getSumParam runs right away here, so
                // the new page index goes into this request's body.
                isLoadMore = 1;
                pagerIndex ++;
                if (taskDetailListAdapter != null){
                    HttpRequestUtils.postHttpData(getSumParam(), TaskUrlManagerContants.GetPatrolTaskManageList(), iCallBack, TMGetPersonnelListDto.class);
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void initData(boolean isFirstPager){
        iCallBack = new ICallBack<TMGetPersonnelListDto>() {

            @Override
            public void success(TMGetPersonnelListDto tmGetPersonnelListDto) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (tmGetPersonnelListDto == null){
                    return;
                }

                // Null content finishes a pending load-more footer and leaves the list and empty
                // view unchanged.
                if (tmGetPersonnelListDto.getContent() == null){
                    if (isLoadMore == 1){
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }

                // The empty view is judged only for non-load-more responses. Example: a first page
                // with 0 items shows it and one with 5 items hides it, while a load-more that
                // returns 0 leaves it as it was.
                if (isLoadMore ==1){
                    refreshLayout.finishLoadmore();
                }else if (tmGetPersonnelListDto.getContent().size() == 0){
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }else {
                    patrol_list_empty.setVisibility(View.GONE);
                }
                    contentDtoList.addAll(tmGetPersonnelListDto.getContent());
                if(taskDetailListAdapter != null){

                    taskDetailListAdapter.notifyDataSetChanged();
                }else{
                    if(getActivity() != null){
                        dealPersonnelList();
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (isLoadMore == 1){
                    refreshLayout.finishLoadmore();
                    // Undoes the advance made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    pagerIndex--;
                }
            }
        };
        // Also clears isLoadMore here, so the first-page response updates the empty view instead
        // of finishing the footer.
        if (isFirstPager){
            pagerIndex = 1;
            isLoadMore = 0;
            if (contentDtoList != null){
                contentDtoList.clear();
            }
        }
        // Requires arguments to have been set on the fragment. A missing "TaskState" key yields
        // null, which getSumParam treats as "0".
        taskState = getArguments().getString("TaskState");
        InspectSelfDialogUtils.showDialogProgress(mContext, "正在加载...");
        HttpRequestUtils.postHttpData(getSumParam(), TaskUrlManagerContants.GetPatrolTaskManageList(), iCallBack, TMGetPersonnelListDto.class);
    }

    /**
     * Casts the host to TaskManagerActivity and adds the user id as SubId. Unlike the wrapped body
     * elsewhere, it serializes the param directly. Example: state "1" on page 2 gives taskState 1,
     * pageIndex 2 and pageSize 20.
     */
    private String getSumParam() {
        if (TextUtils.isEmpty(taskState)){
            taskState = "0";
        }
        personnelListParam = ((TaskManagerActivity)TaskCheckStateManagerFragment.this.getActivity()).getSumTask(Integer.valueOf(taskState));
        personnelListParam.setSubId(ParamUtils.getUserId());
        personnelListParam.setTaskState(Integer.valueOf(taskState));
        personnelListParam.setPageIndex(pagerIndex);
        personnelListParam.setPageSize(pagerSize);
        return GsonUtil.format(personnelListParam);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealPersonnelList() {
        // Vertical layout, not reversed.
        WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getActivity().getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(recycleViewDivider);
        // Returning false passes every touch on to the RecyclerView's normal handling.
        rcyList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        rcyList.setLayoutManager(layout);
        // Mode 1 with the selection interface and nowPage, unlike the plain task-state list.
        taskDetailListAdapter = new TaskDetailListAdapter(getActivity(), contentDtoList, 1, iGetTaskSelectData, nowPage);
        rcyList.setAdapter(taskDetailListAdapter);
        taskDetailListAdapter.notifyDataSetChanged();
        // Saves each reported selection before forwarding it. The host gets it only if it has set
        // igetSelectData.
        taskDetailListAdapter.setListener(new TaskDetailListAdapter.IgetSelsectContent() {
            @Override
            public void getSelContent(TMGetPersonnelListDto.ContentDto contentDto, int position) {
                selectedDto = contentDto;
                selectedPosition = position;
                if (igetSelectData != null){
                    igetSelectData.getSelectData(contentDto, position);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_state,null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The empty view's retry button restarts from page 1 and reuses the dialog and request
        // path of the first load.
        if (v.getId() == R.id.patrol_empty_frush){
            initData(true);
        }
    }

    /**
     * 刷新adapter
     * */
    public void refreshAdapterData(TMGetPersonnelListDto.ContentDto selecterDto, int position){
        // Replaces the row in the list the adapter shares. Position must be inside the list and
        // the adapter must already exist.
        contentDtoList.set(position, selecterDto);
        taskDetailListAdapter.notifyDataSetChanged();
    }

    public void OnRefreshDataForFregment(String area) {
        this.mArea=area;
        isLoadMore = 0;
        // Reloads from the first page with the stored callback, but only once the first page has
        // created the adapter.
        if (taskDetailListAdapter != null){
            // Clears the shown rows before posting, so the reloaded first page replaces them
            // instead of being appended.
            pagerIndex = 1;
            contentDtoList.clear();
            taskDetailListAdapter.notifyDataSetChanged();
            HttpRequestUtils.postHttpData(getSumParam(), TaskUrlManagerContants.GetPatrolTaskManageList(), iCallBack, TMGetPersonnelListDto.class);
        }

    }

    public IgetSelectData getIgetSelectData() {
        return igetSelectData;
    }

    public void setIgetSelectData(IgetSelectData igetSelectData) {
        this.igetSelectData = igetSelectData;
    }

    /**
     * Lets the host receive the row the user selected and its position in the list.
     */
    public interface IgetSelectData{
        void getSelectData(TMGetPersonnelListDto.ContentDto selecterDto, int position);
    }
}
