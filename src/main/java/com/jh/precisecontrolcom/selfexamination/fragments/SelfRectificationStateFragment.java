/*
 * Shows a paged, pull-to-refresh list of rectification records for one state tab, identified by a
 * flag from the arguments. Loading goes through SelfReformationPresenter, whose results come back
 * through initDataAndAdapter. pagerIndex decides whether a response replaces the list or is
 * appended to it. getInstance keeps one static instance. Only the flag "0" loads by itself on the
 * first view creation; other flags load through loadData, the empty-view retry or the refresh
 * gestures. The empty view and the refresh layout are always swapped, so exactly one of them is
 * visible.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.fragments.BaseLazyFragment;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfRectificationListAdapter;
import com.jh.precisecontrolcom.selfexamination.net.dto.SelfRectificationListDto;
import com.jh.precisecontrolcom.selfexamination.presenter.SelfReformationPresenter;
import com.jh.precisecontrolcom.selfexamination.utils.InspectSelfDialogUtils;
import com.jh.precisecontrolcom.selfexamination.view.WrapContentLinearLayoutManager;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SelfRectificationStateFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Shared across calls to getInstance. Arguments are set only when a new instance is made, so a
     * reused instance keeps its first flag and storeId.
     */
    public static SelfRectificationStateFragment stateFragment = null;
    private RecycleViewDivider recycleViewDivider;
    private TwinklingRefreshLayout refreshLayout;
    private Context mContext;

    //empty
    private TextView patrol_empty_frush;
    private LinearLayout patrol_list_empty;

    private RecyclerView rcyList;
    private SelfRectificationListAdapter taskDetailListAdapter;
    private List<SelfRectificationListDto.SelfReform> contentDtoList = new ArrayList<>();
    /**
     * The page to request, starting at 1. It is shared between the request side and
     * initDataAndAdapter, where page 1 clears the list.
     */
    private int pagerIndex = 1;
    /**
     * Cleared at the end of the first onViewCreated, so a later view recreation on the same
     * instance doesn't auto-load.
     */
    private boolean isFirstLoad = true;//标志位判断是否第一次加载页面
    private String mFragmetnFlag = "0";
    private String source = "";
    private String storeId = "";

    //logic
    SelfReformationPresenter mSelfReformationPresenter = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Example: with an instance already present, getInstance(1, false, "s2") returns the old
     * instance with its old arguments; isNew true forces a fresh one.
     */
    public static SelfRectificationStateFragment getInstance(int fragmetnFlag, boolean isNew, String storeId) {
        if (stateFragment == null || isNew) {
            stateFragment = new SelfRectificationStateFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("fragmentFlag", fragmetnFlag);
            bundle.putString("storeId", storeId);
            stateFragment.setArguments(bundle);
        }
        return stateFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is bound to this fragment and released in onDestroy.
        mSelfReformationPresenter = new SelfReformationPresenter(getActivity(), this);
    }

    @Override
    public View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rectification_state_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the flag stays "0" and source stays empty. getInstance stores the
            // flag as an int and the list screen as a string, so either is read.
            Object flag = bundle.get("fragmentFlag");
            // Either stored form becomes a string, e.g. the int 2 becomes "2".
            mFragmetnFlag = flag != null ? String.valueOf(flag) : "0";
            source = bundle.getString("source", "");
            storeId = bundle.getString("storeId");
        }
        rcyList = view.findViewById(R.id.rcy_state_list);

        patrol_empty_frush = view.findViewById(R.id.patrol_empty_frush);
        patrol_list_empty = view.findViewById(R.id.patrol_list_empty);
        refreshLayout = view.findViewById(R.id.refresh);
        // Starts with the list showing and the empty view hidden.
        hiddenEmptyView(true);
        patrol_empty_frush.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOverScrollRefreshShow(false);
        ProgressLayout headView = new ProgressLayout(getContext());
        refreshLayout.setHeaderView(headView);

        WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        rcyList.setFocusable(false);

        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rcyList.setLayoutManager(llm);

        // The adapter copies the flag now, so a later setmFragmetnFlag call doesn't reach it.
        taskDetailListAdapter = new SelfRectificationListAdapter(
                getActivity().getApplicationContext(),
                contentDtoList,
                mFragmetnFlag);
        rcyList.setAdapter(taskDetailListAdapter);
        initListener();
        if ("0".equals(mFragmetnFlag) && isFirstLoad) {
            loadData(true, false);
        }
        isFirstLoad = false;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
    }


    /**
     * isFrush restarts from page 1. isOnRefresh skips the progress dialog because the pull header
     * already shows progress. With no network nothing is requested, and the empty view is shown
     * unless a load-more was pulled.
     */
    public void loadData(boolean isFrush, boolean isOnRefresh) {
        if (isFrush)
            pagerIndex = 1;
        if (!NetStatus.hasNet(getActivity())) {
            BaseToastV.getInstance(getActivity()).showToastShort("无网络连接，请检查网络！");
            // Only a load-more has isFrush false and isOnRefresh true; its page is rolled back,
            // e.g. from 3 to 2, and the footer is closed. Every other case shows the empty view.
            if (!isFrush && isOnRefresh) {
                pagerIndex--;
                refreshLayout.finishLoadmore();
            } else
                hiddenEmptyView(false);
        } else {
            // The dialog is shown only for a first page that was not pulled, such as the initial
            // load or the retry button.
            if (pagerIndex == 1 && !isOnRefresh)
                InspectSelfDialogUtils.showDialogProgress(getActivity(), "加载中... ");

            mSelfReformationPresenter.loadData(getActivity(),mFragmetnFlag,pagerIndex,storeId,source);
        }
    }

    /**
     * Example: on page 2 with 10 rows held and 10 returned, the footer is closed and the list
     * grows to 20. On page 1 the list is cleared first and the refresh header is closed.
     */
    public void initDataAndAdapter(SelfRectificationListDto dto) {
        InspectSelfDialogUtils.hiddenDialogProgress();
        if (taskDetailListAdapter == null) {
            taskDetailListAdapter = new SelfRectificationListAdapter(
                    getActivity().getApplicationContext(),
                    contentDtoList,
                    mFragmetnFlag);
            rcyList.setAdapter(taskDetailListAdapter);
        }
        if (pagerIndex == 1) {
            contentDtoList.clear();
            refreshLayout.finishRefreshing();
        } else
            refreshLayout.finishLoadmore();
        // A null or empty response adds nothing but still finishes the header or footer above.
        if (dto != null && dto.getContent() != null && dto.getContent().size() > 0) {
            contentDtoList.addAll(dto.getContent());
            taskDetailListAdapter.setData(contentDtoList);
        }
        // The empty view appears only when no rows are held at all, whichever page was loaded.
        if (contentDtoList.size() < 1)
            hiddenEmptyView(false);
        else
            hiddenEmptyView(true);
    }




    /**
     * true shows the list and hides the empty view; false does the reverse.
     */
    private void hiddenEmptyView(boolean isHidden) {
        if (isHidden) {
            patrol_list_empty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            patrol_list_empty.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }


    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagerIndex = 1;
                loadData(true, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request. It is rolled back in loadData only when
                // there is no network.
                pagerIndex++;
                loadData(false, true);

            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The retry button reloads from page 1 with the progress dialog.
        if (v.getId() == R.id.patrol_empty_frush) {
            loadData(true, false);
        }

    }

    @Override
    public void onDestroy() {
        if (mSelfReformationPresenter != null)
            mSelfReformationPresenter.destory();
        super.onDestroy();
    }

    /**
     * Affects only the next request, not the adapter created earlier.
     */
    public void setmFragmetnFlag(String mFragmetnFlag) {
        this.mFragmetnFlag = mFragmetnFlag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The next response replaces the list if this is 1 and is appended otherwise.
     */
    public void setPagerIndex(int pagerIndex) {
        this.pagerIndex = pagerIndex;
    }
}
