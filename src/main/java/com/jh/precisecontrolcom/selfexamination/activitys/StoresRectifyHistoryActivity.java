/*
 * Pages through rectification history for a list of store ids and shows it in a RecyclerView
 * inside a pull-to-refresh layout. toStartActivity puts the ids, a title and a handleType into the
 * intent, and handleType is also passed to StoreHistoryAdapter. RefromMangerPresenter makes the
 * request and answers through refromMangerSuccess or refromManagerError. refreshBehavior records
 * whether the pending request was a refresh (1) or a load-more (2), which tells the callbacks
 * whether to replace or append and which spinner to stop. initView has to run first, because it
 * creates the presenter and reads the storeIds that initData sends.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.adapter.StoreHistoryAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromManagerView;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;
import com.jh.precisecontrolcom.selfexamination.presenter.RefromMangerPresenter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;

public class StoresRectifyHistoryActivity extends SelfInspectBaseActivity implements RefromManagerView {
    private RecyclerView rvStoreHistory;
    private RefromMangerPresenter refromMangerPresenter;
    private ArrayList<String> storeIds;
    private String storeName;
    private ProgressDialog progressDialog;
    private TwinklingRefreshLayout refresh;
    /**
     * 1 means refresh and 2 means load-more. It starts at 1, so the first request counts as a
     * refresh: the list is cleared and the refresh header is stopped.
     */
    private int refreshBehavior = 1;
    private int mPageSize = 10;
    /**
     * Page numbers start at 1. A pull-to-refresh resets to 1 and a load-more increments the
     * number.
     */
    private int mPageIndex = 1;
    private StoreHistoryAdapter mAdapter;
    private PbStateView plachHolder;
    private String handleType;
    private TitleBar titleBarView;

    public static void toStartActivity(Context context, ArrayList<String> sotreIds, String storeName,String handleType) {
        Intent in = new Intent(context, StoresRectifyHistoryActivity.class);
        in.putExtra("storeIds", sotreIds);
        in.putExtra("title", storeName);
        in.putExtra("handleType", handleType);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores_rectify_history);
        initView();
        // The first request goes out before initAdapter runs. refromMangerSuccess reads mAdapter,
        // so the response must arrive after onCreate has set it.
        initData();
        initListener();
        initAdapter();
        if ("2".equals(handleType)) {
            titleBarView.setTitle(getResources().getString(R.string.store_history_title));
        } else {
            titleBarView.setTitle(getResources().getString(R.string.store_history_title));
        }

        titleBarView.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
        // Dismissed in both result callbacks.
        progressDialog.show();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvStoreHistory.setLayoutManager(linearLayoutManager);
        mAdapter = new StoreHistoryAdapter(this);
        mAdapter.setHandleType(handleType);
        rvStoreHistory.setAdapter(mAdapter);
    }

    private void initData() {
        // Requests page mPageIndex for every id in storeIds.
        refromMangerPresenter.requestRefromHistory(storeIds, mPageIndex);
    }

    private void initView() {
        titleBarView = findViewById(R.id.title_bar_view);
        rvStoreHistory = findViewById(R.id.rv_store_history);
        refromMangerPresenter = new RefromMangerPresenter(this,this);
        storeIds = getIntent().getStringArrayListExtra("storeIds");
        storeName = getIntent().getStringExtra("title");
        handleType = getIntent().getStringExtra("handleType");
        refresh = findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(this);
        refresh.setHeaderView(headerView);
        plachHolder = findViewById(R.id.stateview);
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
    }

    private void initListener() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 1;
                mPageIndex = 1;
                // A pull-to-refresh only sends a request once the adapter exists.
                if (mAdapter != null) {
                    initData();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // Incremented before the request and rolled back on error, so a failed
                // load-more asks for that page again next time.
                mPageIndex++;
                initData();
            }
        });
    }

    @Override
    public void refromMangerSuccess(ResRefromManger result) {
        // Results that arrive after the activity starts finishing or is destroyed are dropped, so
        // views are not touched after exit.
        if (this == null || isFinishing() || isDestory()) {
            return;
        }
        progressDialog.dismiss();
        // A refresh clears the list before adding, so page 1 replaces the old contents. A
        // load-more appends instead. For example, 10 rows after a refresh plus a page-2 load of 10
        // rows gives 20.
        if (refreshBehavior == 1) {
            if (mAdapter.getList().size() > 0) {
                mAdapter.getList().clear();
            }
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            refresh.finishLoadmore();
        }
        if (result.isIsSuccess() && result.getContent() != null && result.getContent().size() > 0) {
            plachHolder.setDataShow(false);
            mAdapter.getList().addAll(result.getContent());
        } else {
            // An unsuccessful or empty response changes the state view only for a refresh. On a
            // load-more the rows already shown stay as they are.
            if (refreshBehavior == 1)
                plachHolder.setNoDataShow(false);
        }


        // The adapter is redrawn in every case, including after a refresh that only cleared the
        // list.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void refromManagerError(String errMsg) {
        progressDialog.dismiss();
        // Example: a failed request for page 3 sets the index back to 2, so the next load-more
        // asks for page 3 again.
        if (refreshBehavior == 2) {
            mPageIndex--;
        }
        // Both spinners are stopped, because either kind of request may have failed.
        refresh.finishRefreshing();
        refresh.finishLoadmore();
    }
}
