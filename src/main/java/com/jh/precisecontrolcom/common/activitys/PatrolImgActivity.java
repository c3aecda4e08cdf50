/*
 * Shows a store's patrol images in a two-column staggered grid that pages with pull-up load-more.
 * A PatrolImgListPresenter, built with this activity and the store id, fetches the data: true on
 * the first load, false for load-more and retry. Results arrive through the public setRcyListData
 * and setViewState, which are not called in this file. Each page is appended to mList, and the
 * whole list is handed to the adapter again.
 */
package com.jh.precisecontrolcom.common.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.common.adapter.PatrolGridImgAdapter;
import com.jh.precisecontrolcom.common.model.res.ResGetPatrolImgList;
import com.jh.precisecontrolcom.common.presenter.PatrolImgListPresenter;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PatrolImgActivity extends JHFragmentActivity {

    private RecyclerView mRcyTask;
    private PatrolGridImgAdapter mRcyAdapter;
    private PbStateView viewState;
    private TitleBar titleBar;
    private ProgressDialog progressDialog;
    private PatrolImgListPresenter presenter;
    private String storeId;
    /**
     * Accumulates every page received; nothing in this file clears it.
     */
    private List<ResGetPatrolImgList.Content> mList = new ArrayList<>();
    private TwinklingRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_store_img);
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        // Pull-down refresh is off, so the listener only serves load-more, which requests the next
        // page with false.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.getHttpData(false);
            }
        });
    }


    /**
     * The dialog is created once and reused; show is skipped while it is already visible.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void disMissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    public static void startPatriolImgAct(Context context, String storeId){
        Intent intent = new Intent(context, PatrolImgActivity.class);
        intent.putExtra("storeId", storeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    private void initData() {
        storeId = getIntent().getStringExtra("storeId");
        // The presenter must exist before the retry callback and the final getHttpData(true) call
        // use it.
        presenter = new PatrolImgListPresenter(this, storeId);
        viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {
            @Override
            public void refreshForNoNetWork() {
                // A retry first hides the state view and shows the grid again, then reloads with
                // false.
                setViewState(false, false);
                presenter.getHttpData(false);
            }

            @Override
            public void refreshForNoData() {

            }
        });
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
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
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off the grid never rebalances columns on its own; the scroll listener
        // below does it instead.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRcyTask.setLayoutManager(manager);
        // The adapter starts with null data, which setRcyListData fills in later.
        mRcyAdapter = new PatrolGridImgAdapter(this, null, R.layout.item_rcy_partrol_grid_imglayout);
        mRcyTask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动状态变化时重新分配瀑布流各列的item
                manager.invalidateSpanAssignments();
            }
        });
        mRcyTask.setAdapter(mRcyAdapter);
        presenter.getHttpData(true);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setOverScrollRefreshShow(false);

        viewState = findViewById(R.id.view_state);
        mRcyTask = findViewById(R.id.rcy_task);
        titleBar = findViewById(R.id.title_bar_view);
        titleBar.setTitle("图片");
    }

    /**
     * Example: a first page of 10 and a second page of 0 leave mList at 10, so the grid stays
     * visible; a first page of 0 shows the no-data state.
     */
    public void setRcyListData(List<ResGetPatrolImgList.Content> list) {
        mList.addAll(list);
        mRcyAdapter.setData(mList);
        if(mList.size() == 0){
            setViewState(true, false);
        }else{
            setViewState(false, false);
        }
    }

    /**
     * The dialog and the load-more animation always stop first, so any result path ends the
     * spinners; isNet chooses no-network over no-data only when isShowState is true.
     */
    public void setViewState(boolean isShowState, boolean isNet) {
        disMissProgress();
        refreshLayout.finishLoadmore();
        if (isShowState) {
            // The visibility checks skip setVisibility calls that would change nothing.
            if (viewState.getVisibility() != View.VISIBLE) {
                viewState.setVisibility(View.VISIBLE);
            }
            if (mRcyTask.getVisibility() != View.GONE) {
                mRcyTask.setVisibility(View.GONE);
            }
            if (isNet) {
                viewState.setNoNetWorkShow(true);
            } else {
                viewState.setNoDataShow(true);
            }
        } else {
            if (viewState.getVisibility() != View.GONE) {
                viewState.setVisibility(View.GONE);
            }
            if (mRcyTask.getVisibility() != View.VISIBLE) {
                mRcyTask.setVisibility(View.VISIBLE);
            }
        }
    }
}
