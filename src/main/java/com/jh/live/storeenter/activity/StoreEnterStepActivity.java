/*
 * Shows the onboarding steps for a store and passes each step tap to the presenter. The presenter
 * is built from the intent extras and calls back through IStoreEnterStep to show progress, deliver
 * steps or report a failure. The comFrom extra (default 1) sets the mode: 3 is store maintenance,
 * with a new title, a business hours row, adapter.setIsShow(true) and no se_review step; every
 * other value shows the contact button instead. The same value decides in the overridden finish
 * what the caller gets back, and the back arrow goes through that finish. Results of screens
 * started from here reach the presenter only when they are RESULT_OK.
 */
package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.activitys.BusinessHoursActivity;
import com.jh.live.activitys.SunShineGuideActivity;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.reflection.ContactReflection;
import com.jh.live.storeenter.adapter.StoreEnterStepAdapter;
import com.jh.live.storeenter.dto.entity.StoreEnterStepDto;
import com.jh.live.storeenter.interfaces.IStoreEnterStep;
import com.jh.live.storeenter.presenter.StoreEnterStepP;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 入驻流程页面
 */
public class StoreEnterStepActivity extends BaseCollectActivity implements IStoreEnterStep, View.OnClickListener,
        IOnStateViewRefresh, AdapterView.OnItemClickListener {
    //拉起登录码
    private static final int REQUEST_CODE_LOGIN = 408;
    // P
    private StoreEnterStepP stepP;

    // 列表
    private ListView listView;
    // Adapter
    private StoreEnterStepAdapter adapter;
    // 进度框
    private ProgressDialog mProgressDialog;
    /**
     * Contact button, shown whenever comFrom is not 3.
     */
    private ImageView apply_lxkf;
    /**
     * Business hours row, shown only in maintenance mode (comFrom 3) and hidden again when loading
     * fails.
     */
    private RelativeLayout rl_business_time;

    // 一级或二级id
    private String levelId;
    // 是否一级
    private int isOneLevel;
    /**
     * Entry source from the comFrom extra; onCreate, setData, finish and the refresh handlers all
     * read it.
     */
    private int comFrom;
    private String name;
    //状态view
    private StoreStateView stateView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storeenter_enterstep);

        listView = (ListView) findViewById(R.id.se_enterstep_listview);
        stateView = (StoreStateView) findViewById(R.id.se_enterstep_state);
        stateView.setOnStateViewRefresh(this);
        apply_lxkf = (ImageView) findViewById(R.id.apply_lxkf);
        apply_lxkf.setOnClickListener(this);
        rl_business_time = (RelativeLayout) findViewById(R.id.rl_business_time);
        rl_business_time.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("入驻");
        ImageView returnBtn = (ImageView) findViewById(R.id.iv_return);
        returnBtn.setOnClickListener(this);

        // 页面传入参数
        isOneLevel = getIntent().getIntExtra("isOneLevel", 0);
        levelId = getIntent().getStringExtra("levelId");
        String storeId = getIntent().getStringExtra("storeId");
        // Read from the extras Bundle, where a missing key gives 0; StoreType.getStoreType maps
        // the number back to a StoreType.
        int storeType = (int) getIntent().getExtras().getInt("storeType");
        name = getIntent().getStringExtra("name");
        // 入口来源，决定页面展示和关闭时的返回结果
        comFrom = getIntent().getIntExtra("comFrom", 1);
        getIntent().getStringExtra("storeName");

        // Exactly one of the two controls becomes visible: the contact button for every source
        // except 3, and the business hours row for 3.
        if (comFrom != 3){
            apply_lxkf.setVisibility(View.VISIBLE);
        }else if(comFrom == 3){
            rl_business_time.setVisibility(View.VISIBLE);
        }

        stepP = new StoreEnterStepP(this, storeId, isOneLevel, levelId, StoreType.getStoreType(storeType), name, this);
        adapter = new StoreEnterStepAdapter(this);
        if (comFrom == 3) {
            tv_title.setText("门店信息维护");
            adapter.setIsShow(true);
        }
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        // 初始化进度框
        mProgressDialog = new ProgressDialog(this, "数据获取中...", true);

        // The source is given to the presenter before the first initData call.
        stepP.setComFrom(comFrom);
        // 初始化数据
        stepP.initData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here; the presenter only sees RESULT_OK together
        // with its request code, including the login started under REQUEST_CODE_LOGIN.
        if (Activity.RESULT_OK == resultCode) {
            stepP.onActivityResult(requestCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mProgressDialog != null) {
            // Dismissed so the dialog window does not outlive the activity.
            mProgressDialog.dismiss();
        }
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
    public void setData(List<StoreEnterStepDto> dtos) {
        adapter.clearData();
        // In maintenance mode the step with code se_review is removed before display.
        if (comFrom == 3 && dtos != null && dtos.size() > 0) {
            for (int i = 0; i < dtos.size(); i++) {
                if (dtos.get(i).getCode().equals("se_review")) {
                    dtos.remove(i);
                }
            }
        }
        // The licence state and its text go to the adapter before the rows are added, so the rows
        // are bound with them; an empty list shows the no-data view instead.
        if (dtos.size() > 0){
            adapter.setLicenceState(stepP.getLicenceState());
            adapter.setLicenceStateText(stepP.getLicenceStateText());
            adapter.addData(dtos);
        }else{
            stateView.setNoDataShow();
        }
    }

    @Override
    public void showLoadDataFailView(String errorMsg, boolean isNetErr) {
        // The business hours row is hidden along with the list; the refresh handlers show it again
        // only for comFrom 3.
        rl_business_time.setVisibility(View.GONE);
        adapter.clearData();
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
        }else if (v.getId() == R.id.apply_lxkf){
			// Users who are not logged in are sent to login for a result under REQUEST_CODE_LOGIN;
			// logged-in users open the service list for the app id.
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLoginForResult(
						StoreEnterStepActivity.this, REQUEST_CODE_LOGIN);
			} else {
				ContactReflection.startServiceList(StoreEnterStepActivity.this,
                        AppSystem.getInstance().getAppId(), null);
			}
        }else if (v.getId() == R.id.rl_business_time){
			// Opens business hours for the storeId held by the presenter.
			BusinessHoursActivity.startActivity(StoreEnterStepActivity.this,stepP.getStoreId());
        }
    }

    @Override
    public void finish() {

        // What the caller gets depends on comFrom. Value 2 returns RESULT_OK only if
        // checkbooleanSubmitData passes, otherwise RESULT_CANCELED. Value 1 opens
        // RecruitmentListActivity when that check passes. Values 3 and 5 return RESULT_OK, and 4
        // returns RESULT_OK with an intent naming SunShineGuideActivity. Any other value sets no
        // result, and super.finish runs in every case.
        if (comFrom == 2) {
            if (stepP.checkbooleanSubmitData()) {
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        } else if (comFrom == 1) {
            if (stepP.checkbooleanSubmitData()) {
                RecruitmentListActivity.startActiviy(this, null, isOneLevel, levelId, name);
            }
        } else if (comFrom == 3) {

            setResult(Activity.RESULT_OK);

        } else if (comFrom == 4) {
            Intent intent = new Intent(this, SunShineGuideActivity.class);
            setResult(Activity.RESULT_OK, intent);
        } else if (comFrom == 5) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void refreshForNoData() {
        listView.setVisibility(View.VISIBLE);
        if (comFrom == 3) {
            rl_business_time.setVisibility(View.VISIBLE);
        }
        stateView.hideAllView();
        stepP.initData(true);
    }

    @Override
    public void refreshForNoNetWork() {
        listView.setVisibility(View.VISIBLE);
        if (comFrom == 3) {
            rl_business_time.setVisibility(View.VISIBLE);
        }
        stateView.hideAllView();
        stepP.initData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The presenter resolves the tapped step by its position.
        stepP.itemClick(position);
    }

    /**
     * Both starters put the same extras, and storeType is sent as its getState() value and rebuilt
     * in onCreate. FLAG_ACTIVITY_SINGLE_TOP keeps an instance already at the top of the task from
     * being stacked again.
     */
    public static void startActivity(Context context, String storeId, int isOneLevel, String levelId,
                                     StoreType storeType, String name, int comFrom) {
        Intent intent = new Intent(context, StoreEnterStepActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isOneLevel", isOneLevel);
        intent.putExtra("levelId", levelId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeType", storeType.getState());
        intent.putExtra("name", name);
        intent.putExtra("comFrom", comFrom);
        context.startActivity(intent);
    }

    /**
     * Same extras as startActivity, but started for a result under reqCode, so the caller receives
     * whatever finish sets for its comFrom.
     */
    public static void startForResultActivity(Activity context, int reqCode, String storeId, int isOneLevel,
                                              String levelId, StoreType storeType, String name, int comFrom) {
        Intent intent = new Intent(context, StoreEnterStepActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isOneLevel", isOneLevel);
        intent.putExtra("levelId", levelId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeType", storeType.getState());
        intent.putExtra("name", name);
        intent.putExtra("comFrom", comFrom);
        context.startActivityForResult(intent, reqCode);
    }
}
