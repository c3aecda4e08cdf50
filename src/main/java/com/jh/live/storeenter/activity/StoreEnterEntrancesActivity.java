/*
 * Shows the list of entry categories for store onboarding. The presenter created in onCreate loads
 * them and drives this activity through the IStoreEnterEntrances callbacks. Those callbacks show
 * and hide the progress dialog, deliver rows through setData or report a failure. Tapping a row
 * asks the presenter for the matching stores by level id, and the state view's refresh callbacks
 * bring the list back and reload it.
 */
package com.jh.live.storeenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.storeenter.adapter.StoreEnterEntrancesAdapter;
import com.jh.live.storeenter.dto.entity.StoreEnterEntranceDto;
import com.jh.live.storeenter.interfaces.IStoreEnterEntrances;
import com.jh.live.storeenter.presenter.StoreEnterEntrancesP;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 入驻入口页面
 */
public class StoreEnterEntrancesActivity extends BaseCollectActivity implements IStoreEnterEntrances, View.OnClickListener, IOnStateViewRefresh, AdapterView.OnItemClickListener {
    // P
    private StoreEnterEntrancesP entranceP;
    // 列表
    private ListView listView;
    // Adapter
    private StoreEnterEntrancesAdapter adapter;
    // 进度框
    private ProgressDialog mProgressDialog;
    // 数据
    private List<StoreEnterEntranceDto> mDatas;
    //状态view
    private StoreStateView stateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storeenter_entrances);

        listView = (ListView) findViewById(R.id.se_entrance_listview);
        stateView = (StoreStateView) findViewById(R.id.se_entrance_state);
        stateView.setOnStateViewRefresh(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("我要入驻");
        ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
        returnBtn.setOnClickListener(this);

        entranceP = new StoreEnterEntrancesP(this, this);
        adapter = new StoreEnterEntrancesAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        // 初始化进度框
        mProgressDialog = new ProgressDialog(this, "数据获取中...", true);

        // Created before initData so setData can clear and fill it; it mirrors the adapter's rows
        // so onItemClick can map a position to its entry.
        mDatas = new ArrayList<StoreEnterEntranceDto>();

        // 初始化数据
        entranceP.initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoadDataMes(String mes) {
        mProgressDialog.show();
    }

    @Override
    public void hidenLoadDataMes() {
        mProgressDialog.hide();
    }

    @Override
    public void setData(List<StoreEnterEntranceDto> dtos) {
        // The local copy and the adapter are replaced with the same entries, which keeps their
        // positions aligned.
        mDatas.clear();

        mDatas.addAll(dtos);

        adapter.clearData();

        adapter.addData(dtos);
    }

    @Override
    public void showLoadDataFailView(String errorMsg, boolean isNetErr) {
        // On failure the list is emptied and hidden; a network error shows the no-network view,
        // and anything else shows the no-data view.
        adapter.clearData();
        mDatas.clear();
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.GONE);
        if (isNetErr) {
            stateView.setNoNetWorkShow();
        } else {
            stateView.setNoDataShow();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }

    @Override
    public void refreshForNoData() {
        // Both refresh paths undo the failure view and request the data again.
        listView.setVisibility(View.VISIBLE);
        stateView.hideAllView();
        entranceP.initData();
    }

    @Override
    public void refreshForNoNetWork() {
        listView.setVisibility(View.VISIBLE);
        stateView.hideAllView();
        entranceP.initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mDatas, which holds the same entries in the same order as the
        // adapter.
        StoreEnterEntranceDto dto = mDatas.get(position);

        // An isOneLevel of 1 sends flag 1 with the first-level id; any other value sends 0 with
        // the second-level id. The entry name is passed in both cases.
        if (dto.getIsOneLevel() == 1) { // 一级
            entranceP.getReplyStores(1, dto.getOneLevel(), dto.getName());
        } else { // 二级
            entranceP.getReplyStores(0, dto.getTwoLevel(), dto.getName());
        }
    }

    /**
     * Opens the entrance page with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreEnterEntrancesActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String storeId, String storeName) {
        Intent intent = new Intent(context, StoreEnterEntrancesActivity.class);
        context.startActivity(intent);
    }
}
