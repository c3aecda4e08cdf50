/*
 * Shows rectified records, those with statuses 2, 4 and 5, as a paged list. RefromMangerPresenter
 * fetches them into mResult and RectificationedAdapter draws them. Nothing is requested in
 * onCreateView; the first page loads the first time setUserVisibleHint reports the fragment
 * visible. Pull-to-refresh, load more and SelfExamineImgEvent posts of reorganize type 1 or 10 all
 * call initData. refreshBehavior and mPageIndex tell the callbacks whether to replace or append
 * rows. Tapping a row opens ReorganizeControlActivity in a mode picked from the row's status.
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
import com.jh.precisecontrolcom.selfexamination.adapter.RectificationedAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.RefromManagerView;
import com.jh.precisecontrolcom.selfexamination.model.SelfExamineImgEvent;
import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromManger;
import com.jh.precisecontrolcom.selfexamination.presenter.RefromMangerPresenter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已整改
 *
 */
public class RectificationedFragment extends PatrolBaseTitleFragment implements RefromManagerView {

    private RecyclerView rvRectificationedItem;
    private RectificationedAdapter rectificationedAdapter;
    private RefromMangerPresenter refromMangerPresenter;
    private ArrayList<ResRefromManger.ContentBean> mResult;
    private List<String> list;
    private Context mContext;
    private View v;
    private ProgressDialog progressDialog;
    private TwinklingRefreshLayout refresh;
    private int refreshBehavior = 1;
    private int mPageIndex = 1;
    /**
     * Set once the first load has started, so later visibility changes do not request the first
     * page again.
     */
    private boolean isLoadData = false;
    private String HandleType;
    /**
     * Package-visible; set through setOnLoadInterface and called after each pull-to-refresh.
     */
    OnLoadInterface onLoadInterface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_manager_rectificationed, container, false);
        // initView must run after v is inflated and before initListener, which uses the refresh
        // layout that initView finds.
        initView();
        HandleType = getArguments().getString("handleType");
        initListener();
        initAdapter();
        return v;
    }

    private void initAdapter() {
        mResult = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRectificationedItem.setLayoutManager(linearLayoutManager);
        // mResult is created here and passed to the adapter; the success callback clears and fills
        // it, then notifies the adapter.
        rectificationedAdapter = new RectificationedAdapter(mContext, mResult);
        rvRectificationedItem.setAdapter(rectificationedAdapter);

        rectificationedAdapter.setOnItemClickListener(new RectificationedAdapter.IOnItemClickListener() {
            @Override
            public void onClick(String id, String title, int refromState) {
                // Status 2 opens the activity in mode 4, and statuses 4 and 5 open it in mode 5;
                // any other status does nothing.
                if (refromState == 2) {
                    //整改
                    ReorganizeControlActivity.toStartAcitivty(getContext(), 4, title, id, true, "0");
                } else if (refromState==4||refromState==5) {
                    ReorganizeControlActivity.toStartAcitivty(getContext(), 5, title, id, true, "0");
                }

            }
        });

    }

    private void initData() {
        list.clear();
        // The scope flag sent to the presenter is always false and the page is mPageIndex, so load
        // more asks for the next page of the same three statuses.
        list.add("2");
        list.add("4");
        list.add("5");
        refromMangerPresenter.requestRefromManger(list, false, mPageIndex,HandleType);
    }

    /**
     * 数据初始化
     */
    private void initView() {
        EventControler.getDefault().register(this);
        rvRectificationedItem = (RecyclerView) v.findViewById(R.id.rv_rectificationed_item);
        // mContext is assigned here and passed to the presenter and, in initAdapter, the adapter.
        mContext = getContext();
        refromMangerPresenter = new RefromMangerPresenter(mContext, this);
        list = new ArrayList<>();
        progressDialog = ProgressDialogUtils.getDialog(getContext(), getString(R.string.wm_loading));
        refresh = (TwinklingRefreshLayout) v.findViewById(R.id.refresh);
        ProgressLayout headerView = new ProgressLayout(getContext());
        refresh.setHeaderView(headerView);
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
                    onLoadInterface.onRefromedLoad();
                }

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                refreshBehavior = 2;
                // The page number rises before the request and is rolled back on error; replies
                // are appended because refreshBehavior is 2.
                mPageIndex++;
                initData();
            }
        });
    }

    @Override
    public void refromMangerSuccess(ResRefromManger result) {

        // Returns before hiding the dialog when the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        progressDialog.hide();
        if (refreshBehavior == 1) {
            // A refresh clears earlier rows before adding the new page; load more keeps them and
            // appends.
            if (mResult.size() > 0) {
                mResult.clear();
            }
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            refresh.finishLoadmore();
        }
        // The adapter is notified in both branches, so a refresh that clears rows but gets no
        // content still redraws the empty list.
        if (result.isIsSuccess() && result.getContent() != null && result.getContent().size() > 0) {
            mResult.addAll(result.getContent());
            rectificationedAdapter.notifyDataSetChanged();
        } else {
            rectificationedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors stop the refresh or load-more indicator and hide the progress dialog.
     */
    @Override
    public void refromManagerError(String errMsg) {
        // Leaves the dialog and indicators as they are when the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        progressDialog.hide();
        if (refreshBehavior == 1) {
            refresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            refresh.finishLoadmore();
            // Rolls back the page raised by load more; for example, a failed request for page 3
            // sets it back to 2. No error message is shown.
            mPageIndex--;
        }
    }


    /**
     * 刷新 有非全部整改过来时传递的信息  刷新
     */
    public void onEventMainThread(SelfExamineImgEvent examineImgEvent) {
        // Only reorganize types 10 and 1 with the refresh flag set reload the first page; both
        // branches do the same thing.
        if (examineImgEvent.isRefresh() && examineImgEvent.getReorganizeType() == 10) {
            refreshPage();
        } else if (examineImgEvent.isRefresh() && examineImgEvent.getReorganizeType() == 1) {
            refreshPage();
        }
    }

    private void refreshPage() {
        // Shows the dialog and resets to a first-page replace, without calling onLoadInterface.
        progressDialog.show();
        refreshBehavior = 1;
        mPageIndex = 1;
        initData();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so no events reach the fragment after its view is
        // gone.
        EventControler.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public OnLoadInterface getOnLoadInterface() {
        return onLoadInterface;
    }

    public void setOnLoadInterface(OnLoadInterface onLoadInterface) {
        this.onLoadInterface = onLoadInterface;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the fragment becomes visible, it shows the dialog and requests page 1.
        // isLoadData blocks repeats; later reloads come from refresh, load more or events.
        if (isVisibleToUser) {
            if (!isLoadData) {
                progressDialog.show();
                initData();
                isLoadData = true;
            }
        }
    }

    public interface OnLoadInterface {
        void onRefromedLoad();
    }
}
