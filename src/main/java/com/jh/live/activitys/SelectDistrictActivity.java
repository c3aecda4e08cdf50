/*
 * Lets the user pick an administrative district and returns its code and name to the caller.
 * Without a preset area, one list walks through three levels: the first tap picks a province and
 * loads its cities, the second picks a city and loads its districts, and the third picks a
 * district and finishes. The province and city codes held by the presenter record which level the
 * list is showing. With a storeAreaKey extra, the districts of that area load at once and one tap
 * finishes. finish() returns the picked code and name, or cancels if nothing was picked.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.SelectDistrictAdapter;
import com.jh.live.fragments.callbacks.ISelectDistrictViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.SelectDistrictPresenter;
import com.jh.live.tasks.dtos.results.DistrictInfoDto;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 命名：SelectDistrictActivity
 * 功能：选择行政区域
 */
public class SelectDistrictActivity extends StroreApplyBaseActivity implements View.OnClickListener, ISelectDistrictViewCallback,IOnStateViewRefresh {
    /**
     * Keys the caller reads from the result intent set in finish().
     */
    public static final String DISTRICT_NAME = "district_name";
    public static final String DISTRICT_CODE = "district_code";
    private SelectDistrictAdapter mAdapter;
    private SelectDistrictPresenter mPresenter;
    private ImageView iv_return;
    private TextView tv_title;
    private ListView store_district_listview;
    private StoreStateView sv_state;
    /**
     * The area code from the launch intent; when non-empty it picks single-level mode in onCreate,
     * initListener, clearPendingCode and refreshData.
     */
    private String storeArea;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_selectdistrict);
        mPresenter = new SelectDistrictPresenter(this, this);

        // initView must run before initListener and the load branch below, because it reads
        // storeArea.
        initView();
        initListener();
        setViews();
        if (TextUtils.isEmpty(storeArea)) {
            initProvinceData();
        } else {
            // The preset area is stored as the city code, so getDistrictInfo loads its districts
            // directly.
            mPresenter.setCityCode(storeArea);
            showLoading();
            mPresenter.getDistrictInfo();
        }
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            storeArea = intent.getStringExtra("storeAreaKey");
        }
        tv_title = findViewById(R.id.tv_title);
        iv_return = findViewById(R.id.iv_return);
        store_district_listview = findViewById(R.id.store_district_listview);
        sv_state = findViewById(R.id.sv_state);
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        iv_return.setOnClickListener(this);
        // The listener is chosen once at creation, from whether an area was preset.
        if (TextUtils.isEmpty(storeArea)) {
            store_district_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    DistrictInfoDto item = (DistrictInfoDto) mAdapter.getItem(position);
                    // The level is read from which codes are set. With no province the item is a
                    // province; with a province but no city it is a city; with both it is a
                    // district, which is stored and returned through finish.
                    if (TextUtils.isEmpty(mPresenter.getProvinceCode())) {
                        mPresenter.setProvinceCode(item.getCode());
                        showLoading();
                        mPresenter.getCityInfo();
                    } else if (!TextUtils.isEmpty(mPresenter.getProvinceCode()) && TextUtils.isEmpty(mPresenter.getCityCode())) {
                        mPresenter.setCityCode(item.getCode());
                        showLoading();
                        mPresenter.getDistrictInfo();
                    } else if (!TextUtils.isEmpty(mPresenter.getProvinceCode()) && !TextUtils.isEmpty(mPresenter.getCityCode())) {
                        mPresenter.setDistrictName(item.getName());
                        mPresenter.setDistrictCode(item.getCode());
                        finish();
                    }
                }
            });
        } else {
            store_district_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    DistrictInfoDto item = (DistrictInfoDto) mAdapter.getItem(position);
                    mPresenter.setDistrictName(item.getName());
                    mPresenter.setDistrictCode(item.getCode());
                    finish();
                }
            });
        }
    }

    private void setViews() {
        tv_title.setText("选择行政区域");
    }

    /**
     * Both launchers use the same request code, and the context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public static void startActivityForResult(Context context) {
        Intent intent = new Intent(context, SelectDistrictActivity.class);
        ((Activity) context).startActivityForResult(intent, 0x915);
    }

    public static void startActivityForResult(Context context, String storeAreaCode) {
        Intent intent = new Intent(context, SelectDistrictActivity.class);
        intent.putExtra("storeAreaKey", storeAreaCode);
        ((Activity) context).startActivityForResult(intent, 0x915);
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_return == v.getId()) {
            finish();
        }
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        dismissLoading();
        // The state view replaces the list only when no province is picked, that is, when the
        // first list failed to load; on deeper levels the current list stays and only the toast
        // shows.
        if (TextUtils.isEmpty(mPresenter.getProvinceCode())) {
            if (isNoNetWork) {
                sv_state.setNoNetWorkShow();
            } else {
                sv_state.setNoDataShow();
            }
        }
        // Undoes the code of the tapped item so the next tap still counts at the level that is on
        // screen.
        clearPendingCode();


        BaseToastV.getInstance(this).showToastShort(msg);
    }

    @Override
    public void successed(ResDistrictInfoDto obj) {
        dismissLoading();
        // A null reply throws here. An empty list counts as a failure, so the previous level stays
        // on screen.
        if (obj.isIsSuccess() && obj.getInfos() != null && obj.getInfos().size() > 0) {
            initData(obj.getInfos());
        } else {
            clearPendingCode();
            BaseToastV.getInstance(this).showToastShort(obj.getMessage());
        }
    }

    /**
     * When the next level did not load after a tap, the tapped level's list is still shown, so
     * the chosen city or province code is cleared to keep taps at that level.
     */
    private void clearPendingCode() {
        // The storeArea check keeps the preset city code in single-level mode; the second branch
        // then does not match either, because the city code is not empty.
        if (TextUtils.isEmpty(storeArea) && !TextUtils.isEmpty(mPresenter.getCityCode())) {
            mPresenter.setCityCode(null);
        } else if (!TextUtils.isEmpty(mPresenter.getProvinceCode()) && TextUtils.isEmpty(mPresenter.getCityCode())) {
            mPresenter.setProvinceCode(null);
        }
    }

    private void initData(List<DistrictInfoDto> list) {
        // The adapter is created with the first list and refilled for each later level, so
        // onItemClick positions always refer to the level on screen.
        if (mAdapter == null) {
            mAdapter = new SelectDistrictAdapter(this, list);
            store_district_listview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataChanged(list);
        }
    }

    @Override
    public void finish() {
        // A result goes back only when a district was picked; leaving earlier, for example with
        // the back arrow, cancels.
        if (!TextUtils.isEmpty(mPresenter.getDistrictCode())) {
            Intent intent = new Intent();
            intent.putExtra(DISTRICT_CODE, mPresenter.getDistrictCode());
            intent.putExtra(DISTRICT_NAME, mPresenter.getDistrictName());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void refreshForNoData() {
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }

    /**
     * Retry restarts at the province level, or in preset-area mode reloads the districts of the
     * preset area.
     */
    private void refreshData() {
        sv_state.hideAllView();
        if (TextUtils.isEmpty(storeArea)) {
            initProvinceData();
        } else {
            showLoading();
            mPresenter.getDistrictInfo();
        }
    }

    private void initProvinceData() {
        // Shared by the first load and the three-level retry; the loading dialog is dismissed in
        // successed or failed.
        showLoading();
        mPresenter.getProvinceInfo();
    }
}
