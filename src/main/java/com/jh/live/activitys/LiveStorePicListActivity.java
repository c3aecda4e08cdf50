/*
 * Shows a store's images as a paged, pull-to-refresh list loaded over HTTP. onCreate shows a
 * progress dialog, binds the views, attaches an adapter to storeDistrDetails, wires up the refresh
 * listeners, and then requests page 1. The listeners set refreshBehavior and mPageIndex before
 * each fillData call. The reply callback reads both values to decide whether to replace or append
 * the list and which animation to end. The adapter shares the list object, so each change followed
 * by notifyDataSetChanged shows up on screen.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.adapters.LiveStoreListImageAdapter;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.GetStoreBrandPubReq;
import com.jh.live.tasks.dtos.results.GetStoreBrandPubDto;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.LoadNonDataView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看列表
 */
public class LiveStorePicListActivity extends JHFragmentActivity implements View.OnClickListener {
    private String storeid;
    private PbStateView plachHolder;
    private TwinklingRefreshLayout refresh;
    private TextView live_tv_title;
    private ImageView live_iv_return;
    private RecyclerView recycleview;
    private LiveStoreListImageAdapter taskDetailListImageAdapter;
    private ProgressDialog progressDialog;
    /**
     * 1 means pull-to-refresh, which replaces the list; 2 means load-more, which appends to it. It
     * starts at 1, so the first load from onCreate is handled as a refresh.
     */
    private int refreshBehavior = 1;
    /**
     * One-based page number sent with every request; onRefresh resets it to 1.
     */
    private int mPageIndex = 1;
    /**
     * The adapter holds this same list object, so it is never reassigned; it is changed only by
     * clear and addAll, each followed by notifyDataSetChanged.
     */
    private List<GetStoreBrandPubDto.StoreBrandPubDetail> storeDistrDetails = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_task_pic_list);
        // The dialog is shown before the first request and dismissed by whichever callback answers
        // it.
        showDialogProgress();
        initView();
        initData();
        initEvent();
        fillData();
    }

    public static void startActivity(Context context, String storeid) {
        Intent intent = new Intent(context, LiveStorePicListActivity.class);
        // The "storeid" key must match the one initData reads back.
        intent.putExtra("storeid", storeid);
        context.startActivity(intent);
    }

    private void initView() {
        live_tv_title = findViewById(R.id.live_tv_title);
        live_iv_return = findViewById(R.id.live_iv_return);
        recycleview = findViewById(R.id.rv_task_list_icon);
        refresh = findViewById(R.id.refresh);
        //占位控件
        plachHolder = findViewById(R.id.stateview);
    }

    private void initData() {
        storeid = getIntent().getStringExtra("storeid");
        live_tv_title.setText("图片查看");
        ProgressLayout headerView = new ProgressLayout(this.getApplicationContext());
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(lineManager);
        taskDetailListImageAdapter = new LiveStoreListImageAdapter(this, storeDistrDetails);
        recycleview.setAdapter(taskDetailListImageAdapter);
    }

    private void initEvent() {
        live_iv_return.setOnClickListener(this);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 1;
                mPageIndex = 1;
                fillData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The page index is advanced before the request and not rolled back if that page
                // comes back empty; a failed page rolls it back, so the next load-more asks for it again.
                mPageIndex++;
                fillData();
            }
        });

    }

    /**
     * Requests page mPageIndex with 10 items per page; e.g. after a refresh loads page 1, a
     * load-more asks for page 2 and appends those items after the first ten.
     */
    private void fillData() {
        GetStoreBrandPubReq requst = new GetStoreBrandPubReq();
        requst.setStoreId(storeid);
        requst.setPageIndex(mPageIndex);
        requst.setPageSize(10);
        HttpUtil.getHttpData(requst, HttpUtils.getStoreBrandPubList(), new ICallBack<GetStoreBrandPubDto>() {
            @Override
            public void success(GetStoreBrandPubDto data) {
                disMissDialog();
                if (data != null && data.isSuccess()) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        plachHolder.setDataShow(false);
                        //刷新操作
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();
                            // Old items are cleared only once a non-empty first page arrives, so a
                            // refresh that returns nothing leaves the previous items in the list.
                            storeDistrDetails.clear();
                        } else if (refreshBehavior == 2) {
                            refresh.finishLoadmore();
                        }
                        storeDistrDetails.addAll(data.getData());
                        taskDetailListImageAdapter.notifyDataSetChanged();
                    } else {
                        //没有更多数据了
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();
                            // An empty first page shows the no-data placeholder; a success=false
                            // reply only closes the dialog and ends the refresh or load-more.
                            plachHolder.setNoDataShow(false);
                        } else if (refreshBehavior == 2) {
                            // An empty load-more shows the no-more-data footer. After 1000 ms it
                            // ends the load-more and restores the ball-pulse footer, so the next
                            // load-more animates normally.
                            refresh.setBottomView(new LoadNonDataView(getApplicationContext()));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refresh.finishLoadmore();
                                    refresh.setBottomView(new BallPulseView(getApplication()));
                                }
                            }, 1000);
                        }

                    }
                } else {
                    finishOnFailure();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                disMissDialog();
                // The refresh or load-more animation is finished on failure.
                finishOnFailure();
                plachHolder.setNoDataShow(false);
            }
        }, GetStoreBrandPubDto.class);


    }

    /**
     * Ends whichever animation is running; for load-more it also undoes the increment from
     * onLoadMore, e.g. a failed request for page 3 leaves mPageIndex at 2, so the next load-more
     * asks for page 3 again.
     */
    private void finishOnFailure() {
        if (refreshBehavior == 1) {
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            mPageIndex--;
            refresh.finishLoadmore();
        }
    }

    /**
     * The dialog is created on the first call and reused afterwards.
     */
    public void showDialogProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getInstance(this, "加载中...");
        }
        progressDialog.show();
    }

    public void disMissDialog() {
        // The null check covers a call made before showDialogProgress has created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.live_iv_return) {
            finish();

        }
    }
}
