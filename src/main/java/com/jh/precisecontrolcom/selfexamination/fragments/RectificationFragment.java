/*
 * Shows a paged list of rectification records whose status filter, scope and handle type are set
 * from outside. RefromMangerPresenter fetches the pages and RectificationAdapter draws them.
 * onCreateView reads handleType from the arguments, builds the views, listeners and adapter, then
 * requests the first page at once. Pull-to-refresh, load more and SelfExamineImgEvent posts all
 * end in loadData. The shared refreshBehavior and mPageIndex fields tell the presenter callbacks
 * whether to replace or append rows, and which page to roll back on error.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.selfexamination.adapter.RectificationAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromManagerView;
import com.jh.precisecontrolcom.selfexamination.model.SelfExamineImgEvent;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;
import com.jh.precisecontrolcom.selfexamination.presenter.RefromMangerPresenter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部整改
 *
 */
public class RectificationFragment extends PatrolBaseTitleFragment implements RefromManagerView {

    private RecyclerView recyclerView;
    private List<String> list = new ArrayList<>();
    private RectificationAdapter mAdapter;
    private ProgressDialog progressDialog;
    private RefromMangerPresenter refromMangerPresenter;
    private TwinklingRefreshLayout refresh;
    /**
     * 1 means the pending request replaces the list (refresh); 2 means it appends a page (load
     * more).
     */
    private int refreshBehavior = 1;
    private PbStateView plachHolder;
    private int mPageIndex = 1;
    private boolean isLoadData = false;
    /**
     * Status sent to the presenter; setState changes it for the next loadData.
     */
    private String state = "0";
    private boolean isJustMe = false;
    private OnRectificationListener listener;
    private String HandleType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_manager_rectificationing, container, false);
        // The arguments must be set and hold a handleType entry. It is read before initAdapter
        // because the adapter is built with it.
        HandleType = getArguments().getString("handleType");
        initView(v);
        initListener();
        initAdapter();
        // The dialog is created in initView, so it can only be shown after that call.
        showProgressDialog();
        loadData(HandleType);
        return v;
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RectificationAdapter(getContext(),HandleType);
        recyclerView.setAdapter(mAdapter);

    }

    public void showProgressDialog() {
        progressDialog.show();
    }

    /**
     * Hides rather than dismisses, so the same dialog can be shown again on later refreshes;
     * onDestroyView dismisses it.
     */
    private void hindProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    public void loadData(String HandleType) {
        // Stores the handle type so that pull-to-refresh and event refreshes reuse it.
        this.HandleType = HandleType;
        list.clear();
        // Builds the status filter from state: for example, state "0" sends ["0"], while state "2"
        // sends ["2", "4"].
        list.add(state);
        if ("2".equals(state)) {
            list.add("4");
        }
        refromMangerPresenter.requestRefromManger(list, isJustMe, mPageIndex,HandleType);
    }

    private void initView(View v) {
        // Registers for SelfExamineImgEvent posts; onDestroyView unregisters.
        EventControler.getDefault().register(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_rectificationing_item);
        list = new ArrayList<>();
        refresh = (TwinklingRefreshLayout) v.findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(getContext());
        refresh.setHeaderView(headerView);
        refromMangerPresenter = new RefromMangerPresenter(getContext(), this);
        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));
        plachHolder = (PbStateView) v.findViewById(R.id.stateview);
    }

    /**
     * 刷新与加载
     */
    private void initListener() {
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 1;
                mPageIndex = 1;
                loadData(HandleType);
                if (listener != null) {
                    listener.refresh();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The page number rises before the request and is rolled back on error, so a
                // failed load asks for that page again on the next pull.
                mPageIndex++;
                loadData(HandleType);
            }
        });
    }

    @Override
    public void refromMangerSuccess(ResRefromManger result) {
        hindProgress();
        // The dialog is hidden before this check, so it closes even when the host activity is
        // gone.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (refreshBehavior == 1) {
            // On refresh, the old rows are dropped and the list is scrolled to the top before the
            // new page is added; load more keeps the old rows.
            if (mAdapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
                mAdapter.getList().clear();
            }
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            refresh.finishLoadmore();
        }
        if (result.isIsSuccess() && result.getContent() != null && result.getContent().size() > 0) {
            mAdapter.getList().addAll(result.getContent());
        }
        //加载占位
        if (mPageIndex == 1 && mAdapter.getList().size() < 1) {
            plachHolder.setNoDataShow(true);
        } else {
            plachHolder.setNoDataShow(false);
            plachHolder.setDataShow(true);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void refromManagerError(String errMsg) {
        hindProgress();
        // The rollback applies only to load more and stops at page 1. Both indicators are finished
        // because either one may be running.
        if (refreshBehavior == 2 && mPageIndex > 1) {
            mPageIndex--;
        }
        refresh.finishRefreshing();
        refresh.finishLoadmore();
        BaseToastV.getInstance(getActivity()).showToastShort(errMsg);
    }

    /**
     * 刷新 有非全部整改过来时传递的信息  刷新
     */
    public void onEventMainThread(SelfExamineImgEvent examineImgEvent) {
        // Reorganize types 1, 2 and 10 with the refresh flag set reload the first page; other
        // types, or a false refresh flag, are ignored.
        if (examineImgEvent.isRefresh() && (examineImgEvent.getReorganizeType() == 1 || examineImgEvent.getReorganizeType() == 2 || examineImgEvent.getReorganizeType() == 10)) {
            if (mAdapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
            refreshPage();
        }

    }

    private void refreshPage() {
        // Unlike pull-to-refresh, this path shows the dialog and does not call the listener.
        progressDialog.show();
        refreshBehavior = 1;
        mPageIndex = 1;
        loadData(HandleType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventControler.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setJustMe(boolean justMe) {
        isJustMe = justMe;
    }

    /**
     * setRefreshBehavior and setmPageIndex let outside code choose replace or append, and the
     * page, before it calls loadData. For example, 1 and 1 reload from the first page.
     */
    public void setRefreshBehavior(int refreshBehavior) {
        this.refreshBehavior = refreshBehavior;
    }

    public void setmPageIndex(int mPageIndex) {
        this.mPageIndex = mPageIndex;
    }

    /**
     * The listener's refresh is called after every pull-to-refresh request is sent.
     */
    public void setOnRectificationListener(OnRectificationListener listener) {
        this.listener = listener;
    }

    public interface OnRectificationListener {
        void refresh();

        void loadMore();
    }
}
