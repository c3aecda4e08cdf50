/*
 * Shows a paged list of self-examination picture entries, filtered by the date shown in
 * tvSelfExamineTime and by a rectification toggle, and lets the user check pictures to send on to
 * ReorganizeControlActivity. Every load goes through reqeustNetwork, which hands the displayed
 * date text, the toggle, the pageIndex cursor and pageSize to the presenter; the answer comes back
 * through picListSuccess or picListFail. refreshBehavior records whether the pending answer
 * replaces the list (1) or appends to it (2). Checked pictures collect in mStorePics, which
 * decides whether the flow button is enabled. The fragment is registered with EventControler from
 * view creation until onDestroy and reloads when a matching SelfExamineImgEvent arrives.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.eventControler.EventControler;
import com.jh.precisecontrolcom.selfexamination.activitys.ReorganizeControlActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfExamineMangerAcitvity;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfExamineCompanyAdapter;
import com.jh.precisecontrolcom.selfexamination.adapter.SelfExamineImgAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.SelfExamineImgView;
import com.jh.precisecontrolcom.selfexamination.model.SelfExamineImgEvent;
import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;
import com.jh.precisecontrolcom.selfexamination.presenter.SelfExamineImgPresenter;
import com.jh.publicintelligentsupersion.activity.BrowseImgActivity;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.utils.PatrolDateTimeDialogUtil;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SelfExamineImgFragment extends PatrolBaseTitleFragment implements View.OnClickListener, SelfExamineImgView, SelfExamineImgAdapter.OnImgClickListener {

    private View rootView;
    private TitleBar titleBar;
    private RecyclerView rvImg;
    private TextView tvFlowTask;
    private LinearLayout llSelfExamineTime;
    private TextView tvSelfExamineTime;
    private Button bnSelfExamineReorganize;
    private ProgressDialog progressDialog;
    private TwinklingRefreshLayout mRefresh;
    private PbStateView plachHolder;
    /**
     * True while the flow button is shown, so the presenter's show and hide animations run once
     * per scroll transition rather than on every state change.
     */
    private boolean isShow = true;
    private SelfExamineImgPresenter mPresenter;
    /**
     * Sent unchanged with every request as the page size.
     */
    private int pageSize = 2;
    /**
     * Paging cursor: an empty string asks for the first page, and each non-empty successful answer
     * replaces it with peformPicListDto.getData(). It stays null until a refresh, toggle, date
     * choice or refreshPage sets it.
     */
    private String pageIndex;
    /**
     * 1 means the next answer replaces the list and selection, 2 means it is appended; it must be
     * set before each request because picListSuccess reads it when the answer arrives.
     */
    private int refreshBehavior = 1;
    private boolean mIsRectification = true;    //用于标识是否整改
    /**
     * Set once the first load has been started, from either onViewCreated or setUserVisibleHint.
     */
    private boolean isLoadData = false;

    /**
     * Pictures the user has checked; cleared whenever the list is replaced, since the rows they
     * came from disappear.
     */
    private ArrayList<PeformPicListDto.ContentBean.StorePicListBean> mStorePics;
    /**
     * The same list instance is held by the adapter, so it is changed in place with clear and
     * addAll and must not be reassigned.
     */
    private List<PeformPicListDto.ContentBean> mResult;   //所有的图片数据
    private SelfExamineCompanyAdapter mSelfExaAdapter;

    private String HandleType;    //处理方式

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_selfexamine_img, container, false);
        EventControler.getDefault().register(this);

        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle.
        HandleType = getArguments().getString("handleType");

        titleBar = rootView.findViewById(R.id.title_bar_view);
        titleBar.setTitle(getString(R.string.precise_selfexamine_img));
        rvImg = rootView.findViewById(R.id.rv_img);
        tvFlowTask = rootView.findViewById(R.id.tv_flow);
        llSelfExamineTime = rootView.findViewById(R.id.ll_selfexamine_time);
        tvSelfExamineTime = rootView.findViewById(R.id.tv_selfexamine_time);
        bnSelfExamineReorganize = rootView.findViewById(R.id.bn_selfexamine_reorganize);
        mRefresh = rootView.findViewById(R.id.refresh);
        plachHolder = rootView.findViewById(R.id.stateview);
        // One dialog is created here and reused for every request: shown before a load and hidden
        // in both callbacks.
        progressDialog = ProgressDialogUtils.getDialog(getContext(),getString(R.string.wm_loading));

        ProgressLayout headerView = new ProgressLayout(getContext());
        mRefresh.setHeaderView(headerView);
        mRefresh.setOverScrollRefreshShow(false);
        mRefresh.setEnableLoadmore(true);

        mPresenter = new SelfExamineImgPresenter(getContext(), this);
        // Builds the initial filter text as three dot-separated parts; onClick later splits this
        // text on dots and needs at least three numeric parts, and reqeustNetwork sends it as the
        // date.
        tvSelfExamineTime.setText(mPresenter.getYear() + "." + mPresenter.getNextMonthDate()[0] + "." + mPresenter.getNextMonthDate()[1]);
        mStorePics = new ArrayList<>();
        initAdapter();
        initListener();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load; setUserVisibleHint skips its own load because isLoadData is set here.
        progressDialog.show();
        reqeustNetwork();
        isLoadData = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load runs once, whichever comes first of view creation and becoming visible once the
        // view exists; before it, view creation loads. isLoadData blocks the second call.
        if (isVisibleToUser && !isLoadData && getView() != null) {
            progressDialog.show();
            reqeustNetwork();
            isLoadData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initAdapter() {

        mResult = new ArrayList<>();
        mSelfExaAdapter = new SelfExamineCompanyAdapter(getContext(), mResult, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImg.setLayoutManager(linearLayoutManager);
        // With a fixed size, adapter changes do not trigger a re-measure of the RecyclerView
        // itself.
        rvImg.setHasFixedSize(true);
        rvImg.setAdapter(mSelfExaAdapter);

    }

    private void initListener() {
        //点击监听Button
        bnSelfExamineReorganize.setOnClickListener(this);

        llSelfExamineTime.setOnClickListener(this);

        tvFlowTask.setOnClickListener(this);

        // Hides the flow button while the list scrolls and shows it again when scrolling stops.
        rvImg.addOnScrollListener(new CustomeScroll());

        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });


        //下拉刷新，上拉加载
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Pull-down restarts from the first page in replace mode; no progress dialog is
                // shown here, as the refresh header already shows progress.
                refreshBehavior = 1;
                pageIndex = "";
                reqeustNetwork();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // Load-more keeps the cursor returned by the last non-empty answer, so the next
                // page is appended.
                refreshBehavior = 2;
                reqeustNetwork();
            }
        });
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ll_selfexamine_time) {

            // Offers the current year and the four before it, with keys "0" to "4": if the year is
            // Y, the entries are Y, Y-1, Y-2, Y-3, Y-4.
            int year = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
            List<DataString> list = new ArrayList<DataString>();

            for (int i = 0; i < 5; i++) {
                list.add(new DataString(i + "", year + ""));
                year--;
            }

            //日历控件显示当前获取到的时间
            Calendar nowCalendar = Calendar.getInstance();
            // Text "Y.M.D" sets the calendar to year Y, month M-1 and day D, because Calendar
            // months start at zero; with fewer than three parts no dialog opens, and a non-numeric
            // part makes Integer.valueOf throw.
            String[] datas = tvSelfExamineTime.getText().toString().split("\\.");
            if (datas != null && datas.length >= 3) {
                //月份在显示值基础上减1
                nowCalendar.set(Integer.valueOf(datas[0]).intValue(), Integer.valueOf(datas[1]).intValue() - 1, Integer.valueOf(datas[2]).intValue());

                PatrolDateTime dateTime = new PatrolDateTime("0", nowCalendar, list);
                Calendar calendar = Calendar.getInstance();
                //设置最大时间
                dateTime.setMaxChoiceTime(calendar.getTime().getTime());
                PatrolDateTimeDialogUtil dateTimeUtil = new PatrolDateTimeDialogUtil();
                dateTimeUtil.showPatrolPow(getActivity(), new OnDateTimeChoiceListener() {
                    @Override
                    public void onDateChoice(DataString date) {
                        if (date.getStr() != null) {
                            // The chosen value is split on "-" and needs three parts; it is
                            // rejoined with dots so the text keeps the format the parser above and
                            // the request expect.
                            String[] datas = date.getStr().split("-");
                            SelfExamineImgFragment.this.tvSelfExamineTime.setText(datas[0] + "." + datas[1] + "." + datas[2]);
                            pageIndex = "";
                            refreshBehavior = 1;
                            progressDialog.show();
                            reqeustNetwork();
                        }
                    }
                }, dateTime, R.color.patrol_color_3F96FF);
            }
        } else if (view.getId() == R.id.bn_selfexamine_reorganize) {

            // Flipping the toggle changes the filter, so paging restarts from the first page in
            // replace mode; the background shows the new state.
            mIsRectification = !mIsRectification;
            pageIndex = "";
            refreshBehavior = 1;
            if (mIsRectification) {
                bnSelfExamineReorganize.setBackgroundResource(R.drawable.ic_reorganize_select);
            } else {
                bnSelfExamineReorganize.setBackground(getResources().getDrawable(R.drawable.shape_reorganize_blue_bg));
            }
            progressDialog.show();
            reqeustNetwork(); // 请求完成隐藏进度条状态

        } else if (view.getId() == R.id.tv_flow) {

            // Passes the currently checked pictures; the button is enabled only while this list is
            // non-empty.
            ReorganizeControlActivity.toStartAcitivty(getContext(), 2, mStorePics, "0", "");

        }
    }

    @Override
    public void picListSuccess(PeformPicListDto peformPicListDto) {

        // The answer can arrive after the host is finishing or destroyed, so it returns before
        // touching any view; the cast requires the host activity to be a
        // SelfExamineMangerAcitvity.
        if(null == getActivity() || getActivity().isFinishing() ||
                ((SelfExamineMangerAcitvity)getActivity()).isDestory()){
            return;
        }

        progressDialog.hide();

        // Replace mode drops the old rows, so the selection is cleared and the flow button
        // disabled along with them.
        if (refreshBehavior == 1) {
            tvFlowTask.setBackground(getResources().getDrawable(R.drawable.shape_flowbn_gray_style));
            tvFlowTask.setEnabled(false);//不可用
            mStorePics.clear();
            if (mResult.size() > 0) {
                mResult.clear();
            }
            mRefresh.finishRefreshing();
        } else if (refreshBehavior == 2) {
            mRefresh.finishLoadmore();
        }

        // Only a successful non-empty answer moves the cursor and adds rows; an empty or failed
        // answer leaves pageIndex as it was, and shows the no-data placeholder only in replace
        // mode.
        if (peformPicListDto.isIsSuccess() && peformPicListDto.getContent() != null && peformPicListDto.getContent().size() > 0) {
            plachHolder.setDataShow(false);
            pageIndex = peformPicListDto.getData();
            mResult.addAll(peformPicListDto.getContent());
            mSelfExaAdapter.notifyDataSetChanged();
        } else {
            mSelfExaAdapter.notifyDataSetChanged();
            if (refreshBehavior == 1) {
                plachHolder.setNoDataShow(false);       //空数据页面
            }
        }
        // After a replace the list is scrolled back to the first row.
        if (refreshBehavior == 1) {
            rvImg.scrollToPosition(0);
        }
    }

    @Override
    public void picListFail(String error) {
        progressDialog.hide();
        if (!TextUtils.isEmpty(error)) {
            BaseToastV.getInstance(getContext()).showToastShort(error);
        } else {
            BaseToastV.getInstance(getContext()).showToastShort(getResources().getString(R.string.loading_error));
        }
    }

    @Override
    public void onCheckClick(PeformPicListDto.ContentBean.StorePicListBean storePicListBean, boolean isCheck) {

        // Removal finds the item through equals; the flow button is enabled exactly when at least
        // one picture remains checked.
        if (isCheck) {
            mStorePics.add(storePicListBean);
        } else {
            mStorePics.remove(storePicListBean);
        }

        if (mStorePics.size() > 0) {
            tvFlowTask.setBackground(getResources().getDrawable(R.drawable.shape_flowbn_blue_style));
            tvFlowTask.setEnabled(true);//可用
        } else {
            tvFlowTask.setBackground(getResources().getDrawable(R.drawable.shape_flowbn_gray_style));
            tvFlowTask.setEnabled(false);//不可用
        }

    }

    @Override
    public void onImageClick(List<PeformPicListDto.ContentBean.StorePicListBean> mResult, int position) {

        ArrayList<String> imgs = new ArrayList<>();
        // Pictures with a null or empty source are skipped, and position is shifted to match the
        // filtered list.
        int index = position;
        // Example: sources [a, "", b, c] with position 3 give imgs [a, b, c] and index 2, because
        // the one empty source comes before the clicked one.
        for (int i = 0; i < mResult.size(); i++) {
            String img = mResult.get(i).getPictureSrc();
            if (img != null && img.length() > 0) {
                imgs.add(img);
            } else if (i < position) {
                index--;
            }
        }

        BrowseImgActivity.toStartAcitivity(getContext(), index, imgs);
    }

    private class CustomeScroll extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //RecyclerView.SCROLL_STATE_IDLE：未滚动状态，RecyclerView.SCROLL_STATE_DRAGGING：拖动状态，RecyclerView.SCROLL_STATE_SETTLING：自动滚动
            super.onScrollStateChanged(recyclerView, newState);
            // Idle shows the button only if it had been hidden; dragging or settling hides it only
            // if it was shown.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!isShow)
                    mPresenter.showSendTaskView(tvFlowTask);
                isShow = true;
            } else {
                if (isShow) {
                    mPresenter.hideSendTaskView(tvFlowTask);
                }
                isShow = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * 请求网络
     */
    private void reqeustNetwork() {
        // The date is sent exactly as displayed, in the dot-separated form.
        mPresenter.requestPicList(tvSelfExamineTime.getText().toString(), mIsRectification, pageIndex, pageSize);
    }

    //刷新页面
    public void refreshPage() {
        // Unlike pull-down, this also clears the selection and disables the flow button at once,
        // before the answer arrives.
        progressDialog.show();
        mStorePics.clear();
        pageIndex = "";
        refreshBehavior = 1;
        tvFlowTask.setBackground(getResources().getDrawable(R.drawable.shape_flowbn_gray_style));
        tvFlowTask.setEnabled(false);//不可用
        reqeustNetwork();
    }

    //生成流程成功接口通知刷新界面
    public void onEventMainThread(SelfExamineImgEvent examineImgEvent) {
        // Only events flagged for refresh with reorganize type 2 reload the page; others are
        // ignored.
        if (examineImgEvent.isRefresh() && examineImgEvent.getReorganizeType() == 2) {
            refreshPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so events stop reaching this fragment once
        // it is destroyed.
        EventControler.getDefault().unregister(this);
    }
}
