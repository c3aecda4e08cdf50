/*
 * Shows one task's sub-tasks as a paged list fetched from the server, with pull-to-refresh and
 * load-more, and passes the device location and address to the list adapter. onCreate reads taskId
 * and taskName from the intent, builds the request parameters once, requests the first page and
 * starts the location lookup. A single shared ICallBack handles every page response. The fields
 * refreshBehavior and mPageIndex are shared state: the refresh listeners set them before each
 * fillData call, and the callback and finishRequest read them to decide whether to replace or
 * append rows and which indicator to close.
 */
package com.jh.precisecontrolcom.patrolnew.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.jhtool.baseapi.JHBaseActivity;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.precisecontrolcom.patrol.utils.PatrolDialogUtils;
import com.jh.precisecontrolcom.patrolnew.adapter.PatrolSubTaskManageListAdapter;
import com.jh.precisecontrolcom.patrolnew.net.dto.PatrolSubTaskManageDto;
import com.jh.precisecontrolcom.patrolnew.net.params.PatrolSubTaskManageParams;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectLocationResultCallBack;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.utils.GetLocationUtils;
import com.jh.precisecontrolcom.selfexamination.utils.TaskUrlManagerContants;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.LoadNonDataView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.views.PbStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 子任务详情
 */
public class PatrolSubTaskManageActivity extends JHBaseActivity
        implements View.OnClickListener, IInspectLocationResultCallBack {

    /**
     * Read by the response callback and finishRequest to choose between replacing the list and
     * appending to it, and between closing the refresh or the load-more indicator.
     */
    private int refreshBehavior = 1; //刷新时参数默认值1为刷新，2为加载更多
    /**
     * Page number sent with each request, starting at 1. Load-more raises it before the request
     * and finishRequest lowers it on failure, so a failed fetch of page 3 leaves it at 2 and the
     * next load-more asks for page 3 again.
     */
    private int mPageIndex = 1;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance, so the callback changes it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    private List<PatrolSubTaskManageDto.PatrolSubTaskManageDetail> patrolSubTaskManageDetails = new ArrayList<>();
    private TwinklingRefreshLayout refresh;
    private PatrolSubTaskManageParams params;
    private PatrolSubTaskManageListAdapter patrolSubTaskManageListAdapter;
    private LinearLayout patrol_self_records_title;
    private TextView patrol_title;
    private ImageView patrol_title_cancel;
    private PbStateView placeHolder;
    private String taskId = "";
    private String taskName = "";
    /**
     * Created once in initData and reused for every page request, so initData must run before the
     * first fillData.
     */
    private ICallBack<PatrolSubTaskManageDto> iCallBack; //任务数据返回
    private GetLocationUtils getLocationUtils;

    /**
     * 子任务详情
     * @param context
     * @param taskId  任务id
     */
    public static void startActivity(Context context, String taskId, String taskName) {
        Intent intent = new Intent(context, PatrolSubTaskManageActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskName", taskName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_sub_task_manager);
        // The dialog stays up until the first response, success or failure, since both callback
        // paths hide it.
        PatrolDialogUtils.showDialogProgress(this, "加载中...");
        initView();
        initData();
        initEvent();
        // Must follow initData, which fills taskId, and precede fillData, which reads params.
        initParams();
        fillData();
        // Runs alongside the first page request; a result reaches the adapter through
        // success(String, LocationInfo).
        startLocation();
    }

    private void initView() {
        patrol_self_records_title = findViewById(R.id.patrol_self_records_title);
        patrol_title = findViewById(R.id.patrol_title);
        patrol_title_cancel = findViewById(R.id.patrol_title_cancel);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        placeHolder = (PbStateView)findViewById(R.id.stateview);

    }

    private void initData() {

        // Replaces the empty-string defaults; a missing extra makes these null.
        taskId = getIntent().getStringExtra("taskId");
        taskName = getIntent().getStringExtra("taskName");

        patrol_self_records_title.setBackgroundColor(Color.parseColor("#FCFCFC"));
        patrol_title.setText(taskName);
        ProgressLayout headerView = new ProgressLayout(this);
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lineManager);

        // The adapter holds the shared list, so later clear and addAll calls are what it displays
        // after notifyDataSetChanged.
        patrolSubTaskManageListAdapter = new PatrolSubTaskManageListAdapter(this, patrolSubTaskManageDetails);
        recyclerView.setAdapter(patrolSubTaskManageListAdapter);
        /**
         * 数据反馈类
         */
        iCallBack = new ICallBack<PatrolSubTaskManageDto>() {
            @Override
            public void success(PatrolSubTaskManageDto returnObj) {
                PatrolDialogUtils.hiddenDialogProgress();
                // A null or unsuccessful response hides the progress dialog and finishes the refresh
                // or load-more indicator.
                if (returnObj != null && returnObj.isSuccess()) {
                    // Non-empty page: a refresh clears the old rows so page 1 replaces the list,
                    // while load-more appends; two full pages of 20 give 40 rows.
                    if (returnObj.getContent() != null && returnObj.getContent().size() > 0) {
                        placeHolder.setDataShow(false);
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();
                            patrolSubTaskManageDetails.clear();
                        } else if (refreshBehavior == 2) {
                            refresh.finishLoadmore();
                        }
                        patrolSubTaskManageDetails.addAll(returnObj.getContent());
                        patrolSubTaskManageListAdapter.notifyDataSetChanged();
                    } else {
                        // Empty page: a refresh closes its indicator and leaves the current rows
                        // as they are.
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();
                            placeHolder.setNoDataShow(false);
                        } else if (refreshBehavior == 2) {
                            // On load-more, the footer becomes the no-more-data view for one
                            // second, then loading is closed and the ball pulse footer is restored
                            // for the next load-more.
                            refresh.setBottomView(new LoadNonDataView(PatrolSubTaskManageActivity.this));
                            //主线程
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //结束加载更多
                                    refresh.finishLoadmore();
                                    refresh.setBottomView(new BallPulseView(PatrolSubTaskManageActivity.this));
                                }
                            }, 1000);
                        }
                    }

                } else {
                    // Same cleanup as a network failure, including rolling back the page number
                    // after a load-more.
                    finishRequest();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                PatrolDialogUtils.hiddenDialogProgress();
                // The error is neither shown nor logged.
                errMsg.toString();
                finishRequest();
            }
        };


    }

    private void initEvent() {
        patrol_title_cancel.setOnClickListener(this);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            //刷新时调用
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts from page 1; the null check skips requests made before
                // initData has built the adapter.
                refreshBehavior = 1;
                mPageIndex = 1;
                if (patrolSubTaskManageListAdapter != null) {
                    fillData();
                }
            }
            //加载更多时调用

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised here, before fillData copies it into params.
                refreshBehavior = 2;
                mPageIndex += 1;
                if (patrolSubTaskManageListAdapter != null) {
                    fillData();
                }
            }
        });
    }

    private void initParams() {
        // Built once; only the page index changes between requests, and fillData sets it each
        // time.
        params = new PatrolSubTaskManageParams();
        params.setAppId(ParamUtils.getAppId());
        params.setUserId(ParamUtils.getUserId());
        params.setOrgId(ParamUtils.getOrgId());
        params.setTaskId(taskId);
        params.setPageIndex(mPageIndex);
        // Each request asks for 20 rows.
        params.setPageSize(20);
    }

    private void fillData() {
        // initParams copied only the starting page, so the current page must be written here
        // before every request.
        params.setPageIndex(mPageIndex);
        HttpRequestUtils.postHttpData(params, TaskUrlManagerContants.GetPatrolTaskManageListForSubTask(), iCallBack, PatrolSubTaskManageDto.class);
    }

    private void finishRequest() {
        if (refreshBehavior == 1) {
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            // Undoes the increment made in onLoadMore so that the page that failed is requested
            // again.
            mPageIndex -= 1;
            refresh.finishLoadmore();
        }
    }

    /***
     *
     * 功能描述: 定位获取地址信息
     */
    private void startLocation() {
        // The activity itself receives the result through IInspectLocationResultCallBack.
        getLocationUtils = new GetLocationUtils(this);
        getLocationUtils.setLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.patrol_title_cancel) {
            finish();

        }
    }

    @Override
    public void success(String address, LocationInfo info) {
        // An empty address leaves the adapter's location unchanged; fail and timeOut do the same.
        if (!TextUtils.isEmpty(address)) {
            //定位成功
            patrolSubTaskManageListAdapter.setLocation(info);
            patrolSubTaskManageListAdapter.setAddress(address);

        }
    }

    @Override
    public void fail() {

    }

    @Override
    public void timeOut() {

    }

}
