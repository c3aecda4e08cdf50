package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.storeenter.adapter.AddSupplierListAdapter;
import com.jh.live.storeenter.dto.entity.SupplierList;
import com.jh.live.storeenter.dto.resp.AddSupplierListRes;
import com.jh.live.storeenter.interfaces.IAddSupplierList;
import com.jh.live.storeenter.presenter.AddSupplierListPresenter;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.storeenter.utils.StoreType;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 【入驻步骤】上传供应商：门店已填的供应商，可删除，可查看更多供货商；保存后步骤记为已填写
 */
public class AddSupplierListActivity extends StroreApplyBaseActivity implements View.OnClickListener, IAddSupplierList,
        AddSupplierListAdapter.deleteItemClickListener {

    private AddSupplierListPresenter mPresenter;
    private AddSupplierListAdapter mAdapter;
    private List<SupplierList> mDatas = new ArrayList<SupplierList>();
    private boolean isSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeenter_add_supplier_list);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        int storeType = intent.getIntExtra("storeType", StoreType.AUDIT.getState());
        // Claim, perfected and claimed stores are sent as the audit state, as on the other steps.
        if (storeType == StoreType.CLAIM.getState() || storeType == StoreType.PERFECTED.getState()
                || storeType == StoreType.CLAIMED.getState()) {
            storeType = StoreType.AUDIT.getState();
        }
        boolean auditing = intent.getIntExtra("state", -1) == StoreAuditType.AUDITING.getState();
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(name) ? "供应商" : name);
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_supplier_more).setOnClickListener(this);
        View save = findViewById(R.id.tv_save);
        save.setOnClickListener(this);
        // While the store is under audit the page can only be looked at.
        save.setVisibility(auditing ? View.GONE : View.VISIBLE);
        mAdapter = new AddSupplierListAdapter(this);
        mAdapter.setItemListener(this);
        mAdapter.setIsForbidView(auditing);
        ((ListView) findViewById(R.id.lv_supplier_list)).setAdapter(mAdapter);
        mPresenter = new AddSupplierListPresenter(this, this);
        mPresenter.setStoreId(intent.getStringExtra("storeId"));
        mPresenter.setStoreStatus(storeType);
        mPresenter.setModuleId(intent.getStringExtra("moduleId"));
        mPresenter.setLayoutId(intent.getStringExtra("layoutId"));
        mPresenter.getSupplierList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_supplier_more) {
            SupplierBusinessInfoActivity.startActivity(this, mPresenter.getStoreId(), mPresenter.getStoreStatus());
        } else if (v.getId() == R.id.tv_save) {
            mPresenter.changeSupState();
            isSaved = true;
            finish();
        }
    }

    @Override
    public void deleteItem(int position) {
        SupplierList item = (SupplierList) mAdapter.getItem(position);
        if (item == null) {
            return;
        }
        mPresenter.setIsNew(item.getIsNew());
        mPresenter.setSupId(item.getBusSupId());
        mPresenter.setLicImag(item.getLicImage());
        mPresenter.deleteBusinessSupInfo();
        mDatas.remove(item);
        mAdapter.refreshData(mDatas);
    }

    @Override
    public void showLoadDataFailView(String msg, boolean isNetReq) {
        BaseToastV.getInstance(this).showToastShort(TextUtils.isEmpty(msg) ? "数据获取失败" : msg);
    }

    @Override
    public void showLoadDataMes(String msg) {
        showLoading(msg);
    }

    @Override
    public void hidenLoadDataMes() {
        dismissLoading();
    }

    @Override
    public void setData(AddSupplierListRes addSupplierListRes) {
        mDatas.clear();
        if (addSupplierListRes.getSupplierList() != null) {
            mDatas.addAll(addSupplierListRes.getSupplierList());
        }
        mAdapter.refreshData(mDatas);
    }

    /**
     * After a save the steps screen gets RESULT_OK with store_id and loads its steps again.
     */
    @Override
    public void finish() {
        if (isSaved) {
            Intent intent = new Intent(this, StoreEnterStepActivity.class);
            intent.putExtra("store_id", mPresenter.getStoreId());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    /**
     * @param storeId     门店 id
     * @param storeType   门店类型
     * @param moduleId    当前步骤的模块 id
     * @param layoutId    当前步骤的布局 id
     * @param requestCode 请求码
     * @param name        步骤名称，用作标题
     * @param status      步骤状态（0 未填写，1 已填写）
     * @param state       门店审核状态，审核中只能查看
     */
    public static void startActivity(Activity context, String storeId, StoreType storeType, String moduleId, String layoutId,
                                     int requestCode, String name, int status, int state) {
        Intent intent = new Intent(context, AddSupplierListActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeType", storeType.getState());
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("layoutId", layoutId);
        intent.putExtra("name", name);
        intent.putExtra("status", status);
        intent.putExtra("state", state);
        context.startActivityForResult(intent, requestCode);
    }
}
