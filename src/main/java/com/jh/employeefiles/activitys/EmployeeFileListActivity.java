/*
 * Lists the employee files of one store, using the org and store ids passed as "OrgId" and
 * "storeId" extras by startActivity. initData creates the adapter and the EmployeeFileListPresent.
 * getListData asks the presenter for the list, and the presenter answers through refrushData and
 * setState. A pull-down refresh reloads without the dialog, and a child screen returning result 2
 * also triggers a silent reload.
 */
package com.jh.employeefiles.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.dialog.ProgressDialog;
import com.jh.employeefiles.R;
import com.jh.employeefiles.adapter.FileListAdapter;
import com.jh.employeefiles.inter.IEmployeeFileListView;
import com.jh.employeefiles.model.EmployeeStoreListModel;
import com.jh.employeefiles.model.FileListModel;
import com.jh.employeefiles.presenter.EmployeeFileListPresent;
import com.jh.publicintelligentsupersion.interfaces.IOnStateViewRefresh;
import com.jh.publicintelligentsupersion.utils.ActivityUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.List;

/**
 * 员工档案 Activity
 *
 */
public class EmployeeFileListActivity extends BaseActivity implements IEmployeeFileListView {

    /** 列表父布局 */
    private PullToRefreshViewH pullToRefreshViewH;
    /** 门店Id */
    private String storeId;
    /** 标题 */
    private TitleBar titleBar;
    /** 数据加载时显示用户控件 */
    private PbStateView viewState;
    /** 数据列表 */
    private ListView list;

    /** 组织Id */
    private String orgId;
    /** 列表适配器 */
    private FileListAdapter adapter;

    /** 该门店下的员工Presenter */
    private EmployeeFileListPresent present;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        initView();
        initViewOper();
        initData();
        // Logs an analytics event each time the screen is created.
        UmengUtils.onEvent(this, UmengConstant.hdygcy_task, UmengConstant.hdygcy_health_certificate_manager);
    }

    private void initViewOper() {
        // Left empty because load-more is switched off in initView.
        pullToRefreshViewH.setOnFooterRefreshListener(new PullToRefreshViewH.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshViewH view) {

            }
        });
        pullToRefreshViewH.setOnHeaderRefreshListener(new PullToRefreshViewH.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshViewH view) {
                // No dialog here because the pull header shows its own progress; setState ends the
                // header animation.
                getListData(false);
            }
        });
        viewState.setOnStateViewRefresh(new IOnStateViewRefresh() {
            @Override
            public void refreshForNoNetWork() {
                viewState.setVisibility(View.GONE);
                getListData(true);
            }

            @Override
            public void refreshForNoData() {
                viewState.setVisibility(View.GONE);
                getListData(true);
            }
        });
        titleBar.setTitle("员工档案列表");
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {
            }
        });
    }

    private void initData() {
        // The adapter is attached before the presenter is created, so the first refrushData call
        // always finds it.
        adapter = new FileListAdapter(this, false);
        list.setAdapter(adapter);
        present = new EmployeeFileListPresent(this, this);
        getListData(true);
    }

    public void getListData(boolean isShowProgress) {
        if (isShowProgress){
            showDialogProgress();
        }
        present.getFileListData(orgId,storeId);
    }

    private void initView() {
        // These keys must match the ones written by startActivity.
        orgId = getIntent().getStringExtra("OrgId");
        storeId = getIntent().getStringExtra("storeId");
        titleBar = (TitleBar) findViewById(R.id.titlebar_file);
        pullToRefreshViewH = (PullToRefreshViewH) findViewById(R.id.refresh_choose_people);
        pullToRefreshViewH.setNoRefresh(false);
        // Load-more is disabled, so the whole list comes from one request.
        pullToRefreshViewH.setNoAddMore(true);
        viewState = (PbStateView) findViewById(R.id.view_state);
        list = (ListView) findViewById(R.id.list_file);
    }

    @Override
    public void setState(boolean isShow, boolean isNet) {
        disMissDialog();
        // Called on every outcome, so a header refresh never stays spinning, even when the load
        // was not started by a pull.
        pullToRefreshViewH.onHeaderRefreshComplete();
        if (isShow) {
            pullToRefreshViewH.setVisibility(View.GONE);
            viewState.setVisibility(View.VISIBLE);
            if (isNet) {
                viewState.setNoNetWorkShow(true);
            } else {
                viewState.setNoDataShow(true);
            }
        } else {
            viewState.setVisibility(View.GONE);
            pullToRefreshViewH.setVisibility(View.VISIBLE);
        }
    }

    public void showDialogProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    public void disMissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void refrushData(List<FileListModel> list, boolean isrole) {
        // A null list leaves the current rows and the current role flag unchanged.
        if (adapter != null && list != null) {

            adapter.setData(list);
            adapter.setRole(isrole);
        }
    }

    /**
     * info must be non-null because its ids are read straight away; the request code passed is -1.
     */
    public static void startActivity(Context context, EmployeeStoreListModel info) {
        Intent intent = new Intent(context, EmployeeFileListActivity.class);
        intent.putExtra("OrgId", info.getOrgId());
        intent.putExtra("storeId", info.getStoreId());
        ActivityUtils.startActWithAnim(context, intent, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EmployeeFileDetailActivity finishes with result 2 after one of its edits returned 1, so
        // the list reloads quietly to reflect the change.
        if(resultCode == 2){
           getListData(false);
        }
    }

}
