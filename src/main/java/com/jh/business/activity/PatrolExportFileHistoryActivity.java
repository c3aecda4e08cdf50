/*
 * Lists a store's exported patrol files page by page, optionally filtered by a start and end date,
 * and lets the user re-export, share or download each entry. onCreate reads the intent extras and
 * builds the list and refresh layout. It then calls getData, which loads the query into the
 * presenter; the presenter answers through the view-callback methods, which append rows to mDatas
 * and hand the whole list to the adapter. The load-more listener, the date picker and the success
 * callback share mPageIndex, refreshBehavior and timefilterReq. Picking an end date resets them,
 * so the next result replaces the list instead of extending it. Row buttons arrive through
 * onOperaClick, which remembers the tapped item so the re-export reply can update that row.
 */
package com.jh.business.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.business.adapter.PatrolExportFileHistoryAdapter;
import com.jh.business.model.PatrolStoreExportHistoryFiles;
import com.jh.business.model.PatrolStoreExportReTryCurrentFile;
import com.jh.business.mvp.interfaces.PatrolExportFileHistoryViewCallBack;
import com.jh.business.persenter.PatrolExportFileHistoryPresenter;
import com.jh.business.util.ShareUtils;
import com.jh.business.view.ShareBottomDialog;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.NetworkUtils;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.BallPulseView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.Footer.LoadNonDataCustormView;
import com.jh.publicintelligentsupersion.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.publicintelligentsupersion.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.publicintelligentsupersion.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.jh.publicintelligentsupersion.views.pickview.builder.TimePickerBuilder;
import com.jh.publicintelligentsupersion.views.pickview.listener.CustomListener;
import com.jh.publicintelligentsupersion.views.pickview.listener.OnTimeSelectListener;
import com.jh.publicintelligentsupersion.views.pickview.utils.TimeUtils;
import com.jh.publicintelligentsupersion.views.pickview.view.TimePickerView;
import com.jh.publicshareinterface.interfaces.IShareSingle;
import com.pelmedor.commonlib.R;
import com.pelmedor.fileeditorcomponentinterface.FileDownloadInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener, presenter view callback and adapter row-operation listener, so
 * all three kinds of events land in this one object.
 */
public class PatrolExportFileHistoryActivity extends PatrolBaseFragmentActivity implements View.OnClickListener, PatrolExportFileHistoryViewCallBack, PatrolExportFileHistoryAdapter.OnOperaClickListener {

    private PatrolExportFileHistoryAdapter mAdapter;
    private RecyclerView rv_export_history_item;
    private TwinklingRefreshLayout refresh_export;
    private TextView tv_start_time;
    private TextView tv_end_time, tv_top_title;
    private ImageView iv_pm_title_return;
    private PatrolExportFileHistoryPresenter mPresenter;
    private String storeId, storeName;
    private RelativeLayout rl_default;

    /**
     * Next page to request. It starts at 1, grows by one after each non-empty page, and goes back
     * to 1 when a new end date is picked.
     */
    private int mPageIndex = 1;
    private int refreshBehavior = 1;   // 1 下拉刷新  2 上啦加载   3 没有更多数据了

    /**
     * Rows gathered from every page loaded so far. The success callback passes this whole list to
     * the adapter, not just the latest page.
     */
    private List<PatrolStoreExportHistoryFiles.DataBean> mDatas = new ArrayList<>();
    private ShareBottomDialog shareBottomDialog;
    /**
     * Set when a date filter starts a new query. The next successful response clears mDatas once
     * before appending, then sets the flag back to false.
     */
    private boolean timefilterReq = false;
    /**
     * When true, the presenter query identity is "store" instead of "app".
     */
    private boolean isFromeMerchant;

    /**
     * Starts this screen for one store. The extra keys written here must match the ones read in
     * initParamsData.
     */
    public static void goToExportFileHistoryActivity(final Context mContext, String orgId, String appId, String userId, String storeId, String storeName, boolean isFromeMerchant) {

        Intent tent = new Intent(mContext, PatrolExportFileHistoryActivity.class);
        tent.putExtra("storeId", storeId);
        tent.putExtra("storeName", storeName);
        tent.putExtra("isFromeMerchant", isFromeMerchant);

        mContext.startActivity(tent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pbm_activity_export_file_history);
        // The presenter is created first so getData can fill in its parameters. initParamsData
        // must run before initViews because the title uses storeName, and initViews before getData
        // because getData reads the date text views.
        mPresenter = new PatrolExportFileHistoryPresenter(this, this);
        initParamsData();
        initViews();
        initListener();
        getData();
    }

    private void initViews() {
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        rv_export_history_item = findViewById(R.id.rv_export_history_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_export_history_item.setLayoutManager(layoutManager);
        // The adapter starts with null data, and rows arrive later through refreshDatas. Passing
        // this activity registers it for row operation taps.
        mAdapter = new PatrolExportFileHistoryAdapter(this, null, this);
        rv_export_history_item.setAdapter(mAdapter);
        refresh_export = findViewById(R.id.refresh_export);
        ProgressLayout headerView = new ProgressLayout(this);
        refresh_export.setHeaderView(headerView);
        // Pull-down refresh is disabled and only load-more is on, so paging happens only through
        // onLoadMore.
        refresh_export.setOverScrollRefreshShow(false);
        refresh_export.setEnableLoadmore(true);
        refresh_export.setEnableRefresh(false);

        tv_top_title = findViewById(R.id.tv_top_title);
        tv_top_title.setText(storeName);

        iv_pm_title_return = findViewById(R.id.iv_pm_title_return);
        iv_pm_title_return.setOnClickListener(this);
        rl_default = findViewById(R.id.rl_default);
    }

    @Override
    public void onClick(View view) {
        // Source 1 edits the start date and source 2 the end date; see showSelectedTimeDialog.
        if (view == tv_start_time) {
            showSelectedTimeDialog(1);
        } else if (view == tv_end_time) {
            showSelectedTimeDialog(2);
        } else if (view == iv_pm_title_return) {
            finish();
        }
    }

    private void initParamsData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent. If the intent itself is null, storeId
            // and storeName stay null.
            isFromeMerchant = intent.getBooleanExtra("isFromeMerchant", false);
            storeId = intent.getStringExtra("storeId");
            storeName = intent.getStringExtra("storeName");
        }
    }

    private void getData() {
        // Does nothing once refreshBehavior is 3, meaning an empty page has already come back, so
        // load-more stops requesting from the server.
        if (3 != refreshBehavior) {
            showLoading("加载中...");
            String appId = AppSystem.getInstance().getAppId();
            String startLabel = getResources().getString(R.string.patrol_export_start_time_label);
            String endLabel = getResources().getString(R.string.patrol_export_end_time_label);
            // A text view still showing its placeholder label means no filter and sends an empty
            // string. Otherwise the shown text, in the year年month月day日 form written by getTime, is
            // sent as is.
            String startTime = startLabel.equals(tv_start_time.getText().toString().trim()) ? "" : tv_start_time.getText().toString().trim();
            String endTime = endLabel.equals(tv_end_time.getText().toString().trim()) ? "" : tv_end_time.getText().toString().trim();
            // A false result abandons the request. The loading dialog and load-more spinner are
            // stopped, and the toast reports it as an end time earlier than the start time.
            Boolean res = TimeUtils.isBeforeToday(startTime, endTime);
            if (!res) {
                hideLoading();
                refresh_export.finishLoadmore();
                BaseToastV.getInstance(this).showToastLong("结束时间不能小于开始时间");
                return;
            }
            mPresenter.setAppId(appId);
            mPresenter.setStoreId(storeId);
            mPresenter.setStartTime(startTime);
            mPresenter.setEndTime(endTime);
            mPresenter.setPageIndex(mPageIndex);
            // Pages are fixed at 20 rows, and mPageIndex selects which page.
            mPresenter.setPageSize(20);

            if (isFromeMerchant) {
                mPresenter.setIdentity("store");
            } else {
                mPresenter.setIdentity("app");
            }
            // The result or error comes back through getPatrolExportFileConfigSuc or
            // getPatrolExportFileConfigFail.
            mPresenter.getExportFileHistory();
        }
    }

    private void initListener() {
        refresh_export.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Only records the mode; it requests nothing.
                refreshBehavior = 1;
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // 上啦加载更多
                getData();
                // getData has already run above, so if refreshBehavior is 3 it skipped the request
                // and the spinner must be stopped here by hand. In the other cases the callbacks
                // stop it.
                if (3 == refreshBehavior) {
                    refreshLayout.finishLoadmore();
                }
                refreshBehavior = 2;
            }
        });
    }

    /**
     * Kept in a field because the custom Finish and Cancel buttons inside the picker layout must
     * call back into the picker.
     */
    TimePickerView pvCustomTime;

    /**
     * Source 1 targets the start-date view; any other value targets the end date when the pick is
     * confirmed. The picker opens at the date already shown, or at today when the view still holds
     * its label.
     */
    private void showSelectedTimeDialog(final int source) {

        Calendar selectedDate = null;
        //系统时间  可根据系统时间自己改变
        String startLabel = getResources().getString(R.string.patrol_export_start_time_label);
        String endLabel = getResources().getString(R.string.patrol_export_end_time_label);
        if (1 == source) {
            if (startLabel.equals(tv_start_time.getText().toString().trim())) {
                selectedDate = Calendar.getInstance();
            } else {
                // Parses the text back with the same year/month/day pattern that getTime writes. A
                // null result falls back to today below.
                selectedDate = TimeUtils.getCalender(tv_start_time.getText().toString().trim(), "yyyy年MM月dd日");
            }
        } else if (2 == source) {
            if (endLabel.equals(tv_end_time.getText().toString().trim())) {
                selectedDate = Calendar.getInstance();
            } else {
                selectedDate = TimeUtils.getCalender(tv_end_time.getText().toString().trim(), "yyyy年MM月dd日");
            }
        }
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }

        // The builder shows only the year, month and day wheels (the first three setType flags)
        // and opens at selectedDate. It swaps in a custom layout whose Finish and Cancel buttons
        // are wired up in customLayout.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only an end-date pick triggers a reload. A start-date pick just updates the
                // view, and the next request uses it.
                if (1 == source) {
                    tv_start_time.setTextColor(getResources().getColor(R.color.patrol_color_2F3856));
                    tv_start_time.setText(getTime(date));
                } else {
                    tv_end_time.setTextColor(getResources().getColor(R.color.patrol_color_2F3856));
                    tv_end_time.setText(getTime(date));

                    initTimeFilterStatus(); // 重置刷新的状态
                    // Reloads from page 1 with the new range. Because timefilterReq is now set,
                    // the success callback clears the old rows.
                    getData();
                }
            }
        }).setTitleText("选择时间")
                .setTitleColor(Color.BLACK)
                .setDate(selectedDate)    //设置默认选中的时间
                .setLayoutRes(R.layout.pbm_pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the selected date to onTimeSelect before the
                                // picker closes.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                }).setContentTextSize(23).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "时", "分", "秒")
                .setLineSpacingMultiplier(1.5f)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.partorl_color_CDCDCD))
                .build();

        pvCustomTime.show();
    }

    /**
     * Prepares a fresh query after a date change: page 1, timefilterReq so old rows are dropped on
     * success, and a new ball-pulse footer in place of any no-more-data footer. Setting
     * refreshBehavior to 2 also lifts the block that value 3 puts on getData.
     */
    private void initTimeFilterStatus() {
        timefilterReq = true;
        refreshBehavior = 2;
        mPageIndex = 1;
        refresh_export.setBottomView(new BallPulseView(this));
    }

    /**
     * Called only on the success path, so rows are dropped only once new data has arrived. A
     * failed filtered request keeps the old list and leaves the flag set.
     */
    private void initTimeFilterResutStatus() {
        if (timefilterReq) {
            mDatas.clear();
            timefilterReq = false;
        }
    }

    @Override
    public void getPatrolExportFileConfigSuc(PatrolStoreExportHistoryFiles bean) {
        hideLoading();
        // Stops both the loading dialog and the load-more spinner before looking at the data.
        refresh_export.finishLoadmore();
        if (bean != null && bean.getData() != null) {

            refresh_export.setVisibility(View.VISIBLE);
            rl_default.setVisibility(View.GONE);

            initTimeFilterResutStatus();

            mDatas.addAll(bean.getData());
            // An empty page marks the end: the footer switches to a no-data view, and
            // refreshBehavior 3 blocks later getData calls. Otherwise the next page number is set
            // up; for example, after page 1 returns 20 rows, mPageIndex becomes 2.
            if (bean.getData().size() == 0) {
                refresh_export.setBottomView(new LoadNonDataCustormView(this));
                refreshBehavior = 3;
            } else {
                mPageIndex++;
            }

            if (mAdapter != null) {
                mAdapter.refreshDatas(mDatas);
            }
        }

        // Runs even when bean or its data is null, so an empty list shows the default placeholder
        // instead of the list.
        if (mDatas == null || mDatas.size() == 0) {
            refresh_export.setVisibility(View.GONE);
            rl_default.setVisibility(View.VISIBLE);
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示、
        Calendar pre = Calendar.getInstance();
        pre.setTime(date);
        // Calendar months are zero-based, hence the +1; for example, month index 2 gives 3月. The
        // month and day are not zero-padded.
        return "" + pre.get(Calendar.YEAR) + "年" + (pre.get(Calendar.MONTH) + 1) + "月" + pre.get(Calendar.DATE) + "日";
    }

    @Override
    public void getPatrolExportFileConfigFail(String msg, boolean isNoNetWork) {
        hideLoading();
        refresh_export.finishLoadmore();
        BaseToastV.getInstance(this).showToastLong(msg);
        // The placeholder replaces the list only when the first page fails or nothing has been
        // loaded. On a later page, the rows already shown stay.
        if (mPageIndex == 1 || mDatas.size() == 0) {
            refresh_export.setVisibility(View.GONE);
            rl_default.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPatrolReTryExportFileConfigSuc(PatrolStoreExportReTryCurrentFile bean) {

        // Updates the tapped row in place using the operateBean and operatePos saved by
        // onOperaClick. The item is set to state 0 with the exporting label, and the bundle is
        // passed as the change payload of notifyItemChanged.
        if (mAdapter != null) {

            Bundle bundle = new Bundle();
            //导出中
            operateBean.setState(0);
            operateBean.setStateName("导出中");
            bundle.putString("export_again", "");
            mAdapter.notifyItemChanged(operatePos, bundle);
        }
    }

    @Override
    public void getPatrolReTryExportFileConfigFail(String msg, boolean isNoNetWork) {
        BaseToastV.getInstance(this).showToastShort(msg);
    }

    /**
     * Item and position of the last re-export tap, saved before the request so the success
     * callback knows which row to update.
     */
    PatrolStoreExportHistoryFiles.DataBean operateBean;
    int operatePos;

    @Override
    public void onOperaClick(PatrolStoreExportHistoryFiles.DataBean bean, int pos, int operate) {
        // Operate 1 asks the server to export the file again, 2 shares the file URL and 3
        // downloads the file. Both 2 and 3 check for a network connection first.
        if (1 == operate) {
            // 重新导出
            operateBean = bean;
            operatePos = pos;
            mPresenter.setRequestId(bean.getId());
            mPresenter.getReTryExportFile();
        } else if (2 == operate) {
            if (NetworkUtils.isNetworkAvaliable(this)) {
                shareHistory(bean.getFileUrl());
            } else {
                BaseToastV.getInstance(PatrolExportFileHistoryActivity.this).showToastShort("无网络连接,请检查网络!");
            }
        } else if (3 == operate) {
            if (!NetworkUtils.isNetworkAvaliable(this)) {
                BaseToastV.getInstance(PatrolExportFileHistoryActivity.this).showToastShort("无网络连接,请检查网络!");
            } else {
                // The download URL is the file URL with the file name appended as an extra query
                // parameter.
                String url = bean.getFileUrl() + "&fileName=" + bean.getFileName();
                // Looks up the file-download implementation in the component registry. A null
                // result shows a toast asking for the file editor component to be selected.
                FileDownloadInterface mFileDownloadInterface = (FileDownloadInterface) ImplerControl.getInstance().getImpl("fileEditorComponent", "FileDownloadInterface", null);
                if (mFileDownloadInterface != null) {
                    mFileDownloadInterface.FileDownload(this, url, 0, 0, "", "", "", "", true);
                } else {
                    BaseToastV.getInstance(this).showToastShort("请选上文件编辑组件");
                }
            }
        }
    }

    private void shareHistory(final String fileUrl) {
        // Dialog type 0 goes to share target 0, and any other type to target 1. Each first checks
        // that its app package is installed (a result of 1) and otherwise shows a not-installed
        // toast.
        shareBottomDialog = new ShareBottomDialog(PatrolExportFileHistoryActivity.this, new ShareBottomDialog.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int type) {
                if (type == 0) {
                    if (ShareUtils.checkInstallApps(PatrolExportFileHistoryActivity.this, "com.tencent.mobileqq") == 1) {
                        toShare(0, fileUrl);
                    } else {
                        BaseToastV.getInstance(PatrolExportFileHistoryActivity.this).showToastShort(getString(R.string.patrol_share_no_install));
                    }
                } else {
                    if (ShareUtils.checkInstallApps(PatrolExportFileHistoryActivity.this, "com.tencent.mm") == 1) {
                        toShare(1, fileUrl);
                    } else {
                        BaseToastV.getInstance(PatrolExportFileHistoryActivity.this).showToastShort(getString(R.string.patrol_share_no_install));
                    }
                }
            }
        });
        shareBottomDialog.show();
    }

    private void toShare(int type, String url) {
        // Does nothing when no share implementation is registered. Otherwise the URL is used as
        // both the link and the text content, under a fixed title.
        IShareSingle shareSingle = (IShareSingle) ImplerControl.getInstance().getImpl("share", "IShareSingle", null);
        if (shareSingle != null) {
            shareSingle.setContext(this);
            String shareWebPageUrl = url;
            String shareContent = shareWebPageUrl;
            String shareTitle = "导出历史";
            HashMap<Integer, String> shareContentMap = executeGetShareContent(shareWebPageUrl, shareTitle, shareContent, AppSystem.getInstance().getAPPName());

            shareSingle.setShareContentMap(shareWebPageUrl, shareTitle, shareContentMap, "", shareContent, AppSystem.getInstance().getAPPName(), "", 1, 1);
            shareSingle.startShare2Friend(type);
        }
    }

    /**
     * Maps each of the five keys 2000 to 2004 to the same shareContent string.
     */
    public static HashMap<Integer, String> executeGetShareContent(String shareWebPageUrl, String shareTitle, String shareContent,
                                                                  String shareAppName) {
        HashMap<Integer, String> contentMap = new HashMap<Integer, String>();

        String dcontent = shareContent;

        contentMap.put(2000, dcontent);

        contentMap.put(2001, dcontent);

        contentMap.put(2002, dcontent);

        contentMap.put(2003, dcontent);

        contentMap.put(2004, dcontent);
        return contentMap;
    }


}
