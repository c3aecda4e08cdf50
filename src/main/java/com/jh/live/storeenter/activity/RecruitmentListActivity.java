package com.jh.live.storeenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.adapters.RecruitmentListAdapter;
import com.jh.live.storeenter.model.StoreEnterEntrancesM;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyData;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 招租入口下已进驻和正在进驻的门店列表：点一家门店继续它的入驻步骤，或新申请一家门店
 */
public class RecruitmentListActivity extends StroreApplyBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String NEW_STORE_ID = "00000000-0000-0000-0000-000000000000";

    private RecruitmentListAdapter mAdapter;
    private int isOneLevel;
    private String levelId;
    private String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeenter_recruitment_list);
        Intent intent = getIntent();
        isOneLevel = intent.getIntExtra("isOneLevel", 0);
        levelId = intent.getStringExtra("levelId");
        name = intent.getStringExtra("name");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(TextUtils.isEmpty(name) ? "门店列表" : name);
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_recruitment_apply).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.lv_recruitment_list);
        mAdapter = new RecruitmentListAdapter(this, new ArrayList<ResBusinessReplyData>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        String stores = intent.getStringExtra("stores");
        if (!TextUtils.isEmpty(stores)) {
            mAdapter.notifyDataChanged(GsonUtils.parseList(stores, ResBusinessReplyData.class));
        } else {
            // Opened again when a store's steps are left: the list is asked for anew.
            getReplyStores();
        }
    }

    private void getReplyStores() {
        showLoading("门店数据获取中...");
        new StoreEnterEntrancesM().getReplyStores(this, isOneLevel, levelId, new ICallBack<ResBusinessReplyLists>() {
            @Override
            public void success(ResBusinessReplyLists obj) {
                dismissLoading();
                if (obj != null && obj.isIsSuccess() && obj.getBusReplyListsRes() != null) {
                    mAdapter.notifyDataChanged(obj.getBusReplyListsRes());
                } else {
                    BaseToastV.getInstance(RecruitmentListActivity.this).showToastShort("数据获取失败");
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                dismissLoading();
                BaseToastV.getInstance(RecruitmentListActivity.this).showToastShort("数据获取失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_recruitment_apply) {
            openSteps(NEW_STORE_ID);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResBusinessReplyData data = (ResBusinessReplyData) mAdapter.getItem(position);
        if (data != null) {
            openSteps(data.getStoreId());
        }
    }

    /**
     * The steps screen opens this list again when it is left, so this one closes.
     */
    private void openSteps(String storeId) {
        StoreEnterStepActivity.startActivity(this, storeId, isOneLevel, levelId, StoreType.AUDIT, name, 1);
        finish();
    }

    /**
     * @param stores     已进驻和正在进驻的门店（json），为空时由本页获取
     * @param isOneLevel 是否一级业态
     * @param levelId    业态 id
     * @param name       入口名称，用作标题
     */
    public static void startActiviy(Context context, String stores, int isOneLevel, String levelId, String name) {
        Intent intent = new Intent(context, RecruitmentListActivity.class);
        intent.putExtra("stores", stores);
        intent.putExtra("isOneLevel", isOneLevel);
        intent.putExtra("levelId", levelId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
