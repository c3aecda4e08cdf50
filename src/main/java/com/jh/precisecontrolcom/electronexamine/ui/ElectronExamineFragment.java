/*
 * Shows the user's electronic patrol records as a paged list with pull-up loading. onCreateView
 * inflates the layout, then initView wires the buttons and builds the list adapter, initData(true)
 * queues the first page request, and initListener hooks pull-up loading. All pages share one list,
 * contentDtoList, which is cleared or appended in place, and the adapter is then told to redraw.
 * pagerIndex is the page the next request asks for: it is reset to 1 for the first page, raised
 * before each pull-up load, and lowered again when a pull-up load fails.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.api.GetElectronListDataTask;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataInfo;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDataMassage;
import com.jh.precisecontrolcom.electronexamine.data.ElectronParam;
import com.jh.precisecontrolcom.electronexamine.ui.adapter.ElectronListAdapter;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.selfexamination.fragments.PatrolBaseTitleFragment;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ElectronExamineFragment extends PatrolBaseTitleFragment {

    /**
     * Root view inflated in onCreateView; every findViewById in initView runs on it, so it must be
     * set first.
     */
    private View v;


    private ElectronListAdapter taskDetailListAdapter;

    private RecyclerView rcyList;
    private TwinklingRefreshLayout refreshLayout;
    private LinearLayout patrol_list_empty;
    private ImageView btn_search_gover_back;
    private PatrolInspectChoicesFragment choiceFragment;
    public FrameLayout store_choice_fragment;
    public View back_half_view;
    public LinearLayout store_choice_layout;
    private TitleBar titleBarView;

    /**
     * One-based page number sent as pageIndex in the request body built by getSumParam.
     */
    private int pagerIndex = 1;
    private static final int pagerSize = 10;

    /**
     * Never reassigned, only cleared and appended, so the adapter built in dealPersonnelList keeps
     * working on this same instance.
     */
    private List<ElectronDataInfo> contentDtoList = new ArrayList<>();
    /**
     * The last task built by initData; pull-up loading queues this same instance again rather than
     * building a new one.
     */
    private GetElectronListDataTask electronListDataTask;

    private Button btn_task_manager;
    private ImageView btn_electron_search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Order matters: initView must run before initData and initListener, because both use
        // views and the adapter it sets up.
        v = inflater.inflate(R.layout.electron_examine_frgment, container, false);
        titleBarView = (TitleBar) v.findViewById(R.id.title_bar_view);
        titleBarView .setTitle("电子巡查记录");
        titleBarView.setRightImgState(View.GONE);
        initView();
        initData(true);
        initListener();
        return v;
    }

    private void initView() {

        rcyList = (RecyclerView) v.findViewById(R.id.rcy_task_state_list);
        refreshLayout = (TwinklingRefreshLayout) v.findViewById(R.id.refresh);
        // Only pull-up loading is used, which is why onRefresh below is empty.
        refreshLayout.setEnableRefresh(false);// 禁用下拉
        refreshLayout.setOverScrollRefreshShow(false);// 隐藏回弹的头部
        btn_electron_search = (ImageView) v.findViewById(R.id.btn_electron_search);

        btn_electron_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHalfView();
            }
        });

        // The search icon starts hidden, so its click handler cannot fire until something shows
        // the icon.
        btn_electron_search.setVisibility(View.GONE);

        store_choice_fragment = (FrameLayout) v.findViewById(R.id.store_choice_fragment);
        btn_search_gover_back = (ImageView) v.findViewById(R.id.btn_search_gover_back);
        btn_search_gover_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();// 返回
            }
        });

        back_half_view = v.findViewById(R.id.back_half_view);
        store_choice_layout = (LinearLayout) v.findViewById(R.id.store_choice_layout);
        back_half_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hiddenHalfView();//隐藏检索窗口

            }
        });

        btn_task_manager = (Button) v.findViewById(R.id.btn_task_manager);
        btn_task_manager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the manager screen with handle type "1".
                ElectronExamineManagerActivity.toStartActivity(getContext(), "1");
            }
        });

        patrol_list_empty = (LinearLayout) v.findViewById(R.id.patrol_list_empty);
        patrol_list_empty.setVisibility(View.GONE);
        TextView patrol_empty_frush = (TextView) v.findViewById(R.id.patrol_empty_frush);
        patrol_empty_frush.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads from page 1, clearing whatever is already listed.
                initData(true);//空数据重新加载
            }
        });

        // Creates the adapter; initListener's null check on it passes only after this call.
        dealPersonnelList();
    }

    /**
     * 检索窗口显示
     */
    public void showHalfView() {

        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);

    }

    /**
     * 检索窗口隐藏
     */
    public void hiddenHalfView() {

        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);

    }


    /**
     * Set to 1 by onLoadMore; success and fail check it to decide whether to stop the load-more
     * indicator.
     */
    private int isLoadMore = 0;//是否上拉

    private void initListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                isLoadMore = 1;
                // Raised before queuing so the request asks for the next page; for example, with
                // page 1 shown, pulling up sends pageIndex 2.
                pagerIndex++;
                if (taskDetailListAdapter != null) {
                    // Queues the existing task again; its initRequest rebuilds the body from the
                    // current pagerIndex.
                    JHTaskExecutor.getInstance().addTask(electronListDataTask);//添加任务，准备请求获取新数据
                }
            }
        });
    }




    public void initData(boolean isFirstPager) {

        // For a fresh load the page goes back to 1 and old rows are dropped, so page 1 is not
        // appended onto earlier results.
        if (isFirstPager) {//第一页数据，清空数据源
            pagerIndex = 1;
            if(contentDtoList!=null){
                contentDtoList.clear();
            }
        }

        // The progress dialog is hidden again in both success and fail.
        InspectSelfDialogUtils.showDialogProgress(getContext(), "正在加载...");
        electronListDataTask = new GetElectronListDataTask(getContext(), new IInspectPatrolCallBack<ElectronDataMassage>() {
            @Override
            public void success(ElectronDataMassage obj) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (obj != null) {
                    if (obj.getContent() != null) {//返回数据不为空

                        if(isLoadMore==1){//是上拉，完成上拉
                            refreshLayout.finishLoadmore();
                        }

                        // Appends rather than replaces; for example, 10 rows from page 1 plus 10
                        // from page 2 give 20 rows.
                        contentDtoList.addAll(obj.getContent());
                        if(taskDetailListAdapter!=null){
                            taskDetailListAdapter.notifyDataSetChanged();
                        }

                        if(contentDtoList.size()>0){//有数据，关闭空数据界面
                            patrol_list_empty.setVisibility(View.GONE);
                        }
                    }
                }

                // Also covers a null response or a null content list, so a first load with nothing
                // to show still displays the empty view.
                if (contentDtoList.size() == 0) {
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String errMsg) {
                InspectSelfDialogUtils.hiddenDialogProgress();
                if (isLoadMore == 1) {//是上拉，完成上拉并退回页码
                    refreshLayout.finishLoadmore();
                    // Undoes the increment from onLoadMore so the same page is asked for again;
                    // for example, a failed request for page 3 leaves pagerIndex at 2, and the
                    // next pull-up retries 3. The guard keeps it at 1 or above.
                    if (pagerIndex > 1) {
                        pagerIndex--;
                    }
                }
                if (contentDtoList.size() == 0) {
                    patrol_list_empty.setVisibility(View.VISIBLE);
                }
            }
        }, "") {
            @Override
            public String initRequest() {
                // The request body is built from the fields' current values rather than captured
                // when the task is constructed.
                return getSumParam();
            }
        };
        JHTaskExecutor.getInstance().addTask(electronListDataTask);//添加任务
    }

    /**
     * Serializes an ElectronParam to JSON with the current user and app IDs, byDays 0, the current
     * page and a page size of 10.
     */
    private String getSumParam() {
        ElectronParam electronParam = new ElectronParam();
        electronParam.setUserId(ParamUtils.getUserId());
        electronParam.setAppId(ParamUtils.getAppId());
        int day = 0;
        electronParam.setByDays(day);//0
        electronParam.setPageIndex(pagerIndex);
        electronParam.setPageSize(pagerSize);//10
        String data = GsonUtil.format(electronParam);
        return data;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void dealPersonnelList() {

        RecyclerView.LayoutManager layout = new LinearLayoutManager(getContext());

        // Vertical divider two units thick between rows, in the colour self_inspect_EEEEEE.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.self_inspect_EEEEEE));
        rcyList.addItemDecoration(recycleViewDivider);

        rcyList.setLayoutManager(layout);


        taskDetailListAdapter = new ElectronListAdapter(getContext(), contentDtoList, 0, null, 1);
        rcyList.setAdapter(taskDetailListAdapter);
        taskDetailListAdapter.notifyDataSetChanged();

        taskDetailListAdapter.setOnItemClickListeners(new ElectronListAdapter.IOnItemClickListener() {

            @Override
            public void onClick(ElectronDataInfo dataInfo, View view, int potion) {
                // Opens the detail screen for the tapped record by its eleId, with handle type
                // "1".
                ElectronExamineDetailActivity.toStartActivity(getContext(), dataInfo.getEleId(), "1");//跳转详情界面
            }

        });


    }

}
