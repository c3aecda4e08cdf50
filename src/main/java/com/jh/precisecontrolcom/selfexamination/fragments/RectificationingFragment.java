/*
 * Shows records awaiting rectification, statuses 1 and 3, as a paged list. RefromMangerPresenter
 * fetches them into mResult and RectificationingAdapter draws them. onCreateView reads handleType
 * and requests the first page right away, then sets up the listeners and the adapter.
 * Pull-to-refresh, load more and SelfExamineImgEvent posts of reorganize type 1 or 2 all go
 * through initData. refreshBehavior and mPageIndex tell the callbacks whether to replace or
 * append, and which page to roll back. Tapping a row with status 1 or 3 opens
 * ReorganizeControlActivity in mode 3.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.adapter.RectificationingAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromManagerView;
import com.jh.precisecontrolcom.selfexamination.model.SelfExamineImgEvent;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;
import com.jh.precisecontrolcom.selfexamination.presenter.RefromMangerPresenter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;
import com.jh.publicintelligentsupersion.views.PbStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待整改
 *
 */
public class RectificationingFragment extends PatrolBaseTitleFragment implements RefromManagerView {

    private View v;
    private RecyclerView rvRectificationingItem;
    private RectificationingAdapter rectificationingAdapter;
    private RecycleViewDivider recycleViewDivider;
    private RefromMangerPresenter refromMangerPresenter;
    private ArrayList<ResRefromManger.ContentBean> mResult;
    /**
     * Replaced by a new list in initView; initData clears and refills it on every request.
     */
    private List<String> list = new ArrayList<>();
    private Context mContext;
    private ProgressDialog progressDialog;
    private TwinklingRefreshLayout refresh;
    private int refreshBehavior = 1;
    private int mPageIndex = 1;
    private PbStateView plachHolder;
    private boolean isLoadData = false;
    /**
     * Package-visible; its onload is called after each pull-to-refresh.
     */
    OnLoadInterface onLoadInterface;
    private String HandleType;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_manager_rectificationing, container, false);
        initView();
        // handleType must be read before initData, which sends it with the first request; the
        // presenter used there comes from initView.
        HandleType = getArguments().getString("handleType");
        initData();
        initListener();
        initAdapter();
        return v;
    }

    private void initAdapter() {


        mResult = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRectificationingItem.setLayoutManager(linearLayoutManager);
        // mResult is created here and given to the adapter; the success callback clears and fills
        // it before notifying the adapter.
        rectificationingAdapter = new RectificationingAdapter(mContext, mResult);
        rvRectificationingItem.setAdapter(rectificationingAdapter);
        rectificationingAdapter.setOnItemClickListener(new RectificationingAdapter.IOnItemClickListener() {
            @Override
            public void onClick(String id, String title, int refromState) {
                // Both handled statuses open the same mode 3; other statuses do nothing.
                if (refromState == 1) {
                    //整改
                    ReorganizeControlActivity.toStartAcitivty(getContext(), 3, title, id, true, "0");
                } else if (refromState == 3) {
                    ReorganizeControlActivity.toStartAcitivty(getContext(), 3, title, id, true, "0");
                }

            }
        });
    }


    /**
     * Dismisses the dialog; refreshPage later shows the same dialog object again.
     */
    private void hindProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    private void initData() {

        list.clear();
        // The filter is statuses 1 and 3 with the scope flag false. The page sent is mPageIndex,
        // for example 2 after one load more.
        list.add("1");
        list.add("3");
        refromMangerPresenter.requestRefromManger(list, false, mPageIndex,HandleType);

    }

    /**
     * 数据初始化
     */
    private void initView() {
        // Registers for SelfExamineImgEvent posts, which onEventMainThread handles until
        // onDestroyView.
        EventControler.getDefault().register(this);
        rvRectificationingItem = (RecyclerView) v.findViewById(R.id.rv_rectificationing_item);
        list = new ArrayList<>();
        refresh = (TwinklingRefreshLayout) v.findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(getContext());
        refresh.setHeaderView(headerView);
        // mContext is assigned here and passed to the presenter and adapter.
        mContext = getContext();
        refromMangerPresenter = new RefromMangerPresenter(mContext, this);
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
                initData();
                if (onLoadInterface != null) {
                    // Called once the page-1 request is sent, not after its reply arrives.
                    onLoadInterface.onload();
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The page number rises before the request and is rolled back if the request
                // fails.
                mPageIndex++;
                initData();
            }
        });
    }


    @Override
    public void refromMangerSuccess(ResRefromManger result) {

        // All work, including closing the dialog, is skipped when the host activity is gone or
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            hindProgress();
            if (refreshBehavior == 1) {
                // A refresh drops earlier rows before the new page is added; load more keeps them
                // and appends.
                if (mResult.size() > 0) {
                    mResult.clear();
                }
                refresh.finishRefreshing();
            } else if (refreshBehavior == 2) {
                refresh.finishLoadmore();
            }
            // Both branches notify the adapter, so a cleared list with no new content is still
            // redrawn.
            if (result.isIsSuccess() && result.getContent() != null && result.getContent().size() > 0) {
                mResult.addAll(result.getContent());
                rectificationingAdapter.notifyDataSetChanged();
            } else {
                rectificationingAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void refromManagerError(String errMsg) {
        // The dialog is closed and the refresh or load-more indicator is finished on error.
        hindProgress();
        // A failed load more sets the page back, for example from 2 to 1, so the next pull asks
        // for page 2 again. No message is shown.
        if (refreshBehavior == 1) {
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            mPageIndex--;
            refresh.finishLoadmore();
        }
    }

    /**
     * 刷新 有非全部整改过来时传递的信息  刷新
     */
    public void onEventMainThread(SelfExamineImgEvent examineImgEvent) {
        // Reorganize types 1 and 2 with the refresh flag set reload the first page; type 10 and
        // all others are ignored.
        if (examineImgEvent.isRefresh() && (examineImgEvent.getReorganizeType() == 1 || examineImgEvent.getReorganizeType() == 2)) {
            refreshPage();
        }

    }

    public OnLoadInterface getOnLoadInterface() {
        return onLoadInterface;
    }

    public void setOnLoadInterface(OnLoadInterface onLoadInterface) {
        this.onLoadInterface = onLoadInterface;
    }

    public interface OnLoadInterface {
        void onload();
    }

    private void refreshPage() {
        // Shows the dialog and resets to a first-page replace without calling onLoadInterface,
        // unlike pull-to-refresh.
        progressDialog.show();
        refreshBehavior = 1;
        mPageIndex = 1;
        initData();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView, so events stop once the view is gone.
        EventControler.getDefault().unregister(this);
    }
}
