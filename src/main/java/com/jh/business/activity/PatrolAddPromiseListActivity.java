/*
 * Shows a store's promise list or its rules list, chosen by the "rightType" extra. initView reads
 * the extras, initItemView sets the title and module code and starts a background load, and each
 * successful load replaces addPromiseList and rebuilds the adapter. Tapping an item opens the
 * regulations screen with the module code and a mode number that depends on which list is shown.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.adapter.PatrolAddPromiseListAdapter;
import com.jh.business.model.PromiseStoreId;
import com.jh.business.net.PatrolAddPromiseListTask;
import com.jh.business.net.PatrolAddRulesListTask;
import com.jh.business.net.returnDto.PatrolAddPromise;
import com.jh.common.app.application.AppSystem;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.publicintelligentsupersion.views.PbStateView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolAddPromiseListActivity extends PatrolBaseActivity implements View.OnClickListener {
    private ImageView ivReturn;
    private RelativeLayout rvRight;
    private TextView tvRight;
    private TextView tvTitle;
    private String storeId;
    private String appId;
    private int titleType;
    private int rightType;
    private PbStateView plachHolder;
    private RecyclerView rvPatrolAddPromise;
    private PatrolAddPromiseListAdapter patrolAddPromiseListAdapter;
    private List<PatrolAddPromise.DataBean> addPromiseList = new ArrayList<PatrolAddPromise.DataBean>();
    private String switchModule;

    /**
     * 跳转到承诺/制度列表界面
     */
    public static void toStartActivity(Context context, String storeId, int rightType) {
        Intent in = new Intent(context, PatrolAddPromiseListActivity.class);
        in.putExtra("storeId", storeId);
        in.putExtra("rightType", rightType);
        // If an instance is already on the back stack, the activities above it are cleared.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(in);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_add_promise_list);
        // initView must come first, because initItemView reads rightType from the extras.
        // initAdapter then binds the list, which is still empty, while the load runs.
        initView();
        initItemView();
        initAdapter();
        ivReturn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns. On first start this runs after onCreate's call, so
        // two loads are sent.
        initItemView();
    }

    private void initItemView() {
        // Any other rightType, including the default 0 when the extra is absent, sets no title,
        // loads nothing and leaves switchModule unset.
        if (rightType == 1) {
            tvTitle.setText(getResources().getString(R.string.patrol_store_promise));
            switchModule = "3";
            loadAddPromiseData();
        } else if (rightType == 2) {
            tvTitle.setText(getResources().getString(R.string.patrol_store_system));
            switchModule = "4";
            loadAddRulesData();
        }
    }

    private void loadAddRulesData() {
        PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        PatrolAddRulesListTask task = new PatrolAddRulesListTask(getApplicationContext(), new IPatrolCallBack<PatrolAddPromise>() {
            @Override
            public void success(PatrolAddPromise obj) {
                // A non-empty result replaces the list and rebuilds the adapter. An empty or null
                // result only hides the progress dialog and calls setNoDataShow(false) on the
                // state view.
                if (obj.getData() != null && obj.getData().size() > 0) {
                    addPromiseList.clear();
                    addPromiseList.addAll(obj.getData());
                    switchModule = "4";
                    initAdapter();
                    PatrolDialogUtils.hiddenDialogProgress();
                } else {
                    PatrolDialogUtils.hiddenDialogProgress();
                    plachHolder.setNoDataShow(false);
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
                showMessage(PatrolAddPromiseListActivity.this, errMsg);
            }
        }) {
            @Override
            public PromiseStoreId initRequest() {
                return new PromiseStoreId(AppSystem.getInstance().getAppId(), storeId);
            }
        };
        // Both loaders queue their task on the shared executor, and the results come back through
        // the callback.
        JHTaskExecutor.getInstance().addTask(task);

    }

    private void loadAddPromiseData() {
        PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        PatrolAddPromiseListTask task = new PatrolAddPromiseListTask(getApplicationContext(), new IPatrolCallBack<PatrolAddPromise>() {
            @Override
            public void success(PatrolAddPromise obj) {
                if (obj.getData() != null && obj.getData().size() > 0) {
                    addPromiseList.clear();
                    addPromiseList.addAll(obj.getData());
                    switchModule = "3";
                    initAdapter();
                    PatrolDialogUtils.hiddenDialogProgress();
                } else {
                    PatrolDialogUtils.hiddenDialogProgress();
                    plachHolder.setNoDataShow(false);
                }
            }

            @Override
            public void fail(String errMsg) {
                PatrolDialogUtils.hiddenDialogProgress();
                showMessage(PatrolAddPromiseListActivity.this, errMsg);
            }
        }) {
            @Override
            public PromiseStoreId initRequest() {
                return new PromiseStoreId(AppSystem.getInstance().getAppId(), storeId);
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    private void goToSign(String id) {
        // Rules ("4") open in mode 1. Anything else opens in mode 5.
        if (switchModule.equals("4")) {
            PatrolStoreRegulationsActivity.toStartActivity(this, storeId, id, switchModule, false, 1);
        } else {
            PatrolStoreRegulationsActivity.toStartActivity(this, storeId, id, switchModule, false, 5);
        }
    }


    private void initAdapter() {
        // A new layout manager and adapter are made on every call, so the adapter always gets the
        // current list and switchModule.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPatrolAddPromise.setLayoutManager(linearLayoutManager);
        patrolAddPromiseListAdapter = new PatrolAddPromiseListAdapter(this, addPromiseList, storeId, switchModule);
        rvPatrolAddPromise.setAdapter(patrolAddPromiseListAdapter);
        patrolAddPromiseListAdapter.setOnItemClickListener(new PatrolAddPromiseListAdapter.IOnItemClickListener() {
            @Override
            public void onClick(String id) {
                goToSign(id);
            }
        });
    }

    private void initView() {
        ivReturn = (ImageView) findViewById(R.id.iv_return);
        rvRight = (RelativeLayout) findViewById(R.id.rv_right);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        plachHolder = (PbStateView) findViewById(R.id.stateview);
        rvPatrolAddPromise = (RecyclerView) findViewById(R.id.rv_patrol_add_promise);
        storeId = getIntent().getStringExtra("storeId");
        // When the extra is missing, the field's current value is the fallback. For a new instance
        // that is 0.
        titleType = getIntent().getIntExtra("titleType", titleType);
        rightType = getIntent().getIntExtra("rightType", rightType);
        appId = AppSystem.getInstance().getAppId();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }
}
