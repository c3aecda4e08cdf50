/*
 * Shows the images of one brand publication as a paged, pull-to-refresh list, titled by the
 * caller. The caller passes the publication id and the title as extras. onCreate shows a progress
 * dialog, binds the views, attaches an adapter to storeDistrDetails, wires up refresh and
 * load-more, and then requests page 1. refreshBehavior and mPageIndex are set by the listeners
 * before each fillData call. The reply callback reads them to choose between replacing and
 * appending, and to pick which animation to end. The list object is shared with the adapter.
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
import com.jh.live.tasks.dtos.requests.GetBrandPubDetailReq;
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
public class LiveStorePicSubListActivity extends JHFragmentActivity implements View.OnClickListener {
    private String brandPubId;
    private String title;
    private PbStateView plachHolder;
    private TwinklingRefreshLayout refresh;
    private TextView live_tv_title;
    private ImageView live_iv_return;
    private RecyclerView recycleview;
    private LiveStoreListImageAdapter liveStoreListImageAdapter;
    private ProgressDialog progressDialog;
    /**
     * 1 marks a pull-to-refresh that replaces the items, 2 a load-more that appends; the initial
     * value 1 makes the first load from onCreate behave as a refresh.
     */
    private int refreshBehavior = 1;
    /**
     * One-based page number, reset to 1 by onRefresh and advanced by onLoadMore.
     */
    private int mPageIndex = 1;
    /**
     * Shared with the adapter and never reassigned; it changes only through clear and addAll
     * before notifyDataSetChanged.
     */
    private List<GetStoreBrandPubDto.StoreBrandPubDetail> storeDistrDetails = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_task_pic_list);
        // This must run before fillData, because both callbacks call dismiss on progressDialog
        // directly and rely on it already existing.
        showDialogProgress();
        initView();
        initData();
        initEvent();
        fillData();
    }

    public static void startActivity(Context context, String brandPubId, String title) {
        Intent intent = new Intent(context, LiveStorePicSubListActivity.class);
        // These two keys must match the ones initData reads; the title is shown as-is in the
        // header.
        intent.putExtra("brandPubId", brandPubId);
        intent.putExtra("title", title);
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
        brandPubId = getIntent().getStringExtra("brandPubId");
        title = getIntent().getStringExtra("title");
        // A missing title extra is passed through as null to setText.
        live_tv_title.setText(title);
        ProgressLayout headerView = new ProgressLayout(this.getApplicationContext());
        refresh.setHeaderView(headerView);
        refresh.setOverScrollRefreshShow(false);
        RecyclerView.LayoutManager lineManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(lineManager);
        liveStoreListImageAdapter = new LiveStoreListImageAdapter(this, storeDistrDetails);
        recycleview.setAdapter(liveStoreListImageAdapter);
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
                // Incremented before the request; an empty page does not decrement it, while a
                // failed page does, so a retry requests the same page again.
                mPageIndex++;
                fillData();
            }
        });

    }

    /**
     * Asks for page mPageIndex of the publication with 10 items per page; e.g. a second load-more
     * after a refresh sends page 3 and appends items 21 to 30.
     */
    private void fillData() {
        GetBrandPubDetailReq requst = new GetBrandPubDetailReq();
        requst.setBrandPubId(brandPubId);
        requst.setPageIndex(mPageIndex);
        requst.setPageSize(10);
        HttpUtil.getHttpData(requst, HttpUtils.getBrandPubDetail(), new ICallBack<GetStoreBrandPubDto>() {
            @Override
            public void success(GetStoreBrandPubDto data) {
                progressDialog.dismiss();
                if (data != null && data.isSuccess()) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        plachHolder.setDataShow(false);
                        //刷新操作
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();
                            // The list is cleared only when the new first page has items, so an
                            // empty refresh keeps the earlier items visible.
                            storeDistrDetails.clear();
                        } else if (refreshBehavior == 2) {
                            refresh.finishLoadmore();
                        }
                        storeDistrDetails.addAll(data.getData());
                        liveStoreListImageAdapter.notifyDataSetChanged();
                    } else {
                        //没有更多数据了
                        if (refreshBehavior == 1) {
                            refresh.finishRefreshing();
                            // An empty first page shows the no-data placeholder; a success=false
                            // reply only closes the dialog and ends the refresh or load-more.
                            plachHolder.setNoDataShow(false);
                        } else if (refreshBehavior == 2) {
                            // For an empty load-more, the no-more-data footer stays for 1000 ms.
                            // The load-more then ends and the ball-pulse footer returns for later
                            // loads.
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
                progressDialog.dismiss();
                // The refresh or load-more animation is finished on failure.
                finishOnFailure();
                plachHolder.setNoDataShow(false);
            }
        }, GetStoreBrandPubDto.class);


    }

    /**
     * Stops the running animation; for load-more it also steps mPageIndex back, e.g. from 4 to 3
     * after page 4 fails, so a retry asks for page 4 again.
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
     * The dialog is built once, on the first call, and the same instance is shown again on later
     * calls.
     */
    public void showDialogProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.live_iv_return) {
            finish();

        }
    }
}
