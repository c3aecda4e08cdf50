/*
 * Shows the progress of a store's onboarding application, one row and one indicator step per part,
 * and lets the user tap a row to see its tip. Launch extras carry a store id, name, audit state
 * and claim flag into the presenter. With a store id the activity asks the presenter for the
 * application detail, and successed writes each step's status to the presenter, the indicator and
 * a label; without one it only reveals the rows. Results that come back with one of the request
 * codes mark one step complete or unfinished. A failed load switches the state view to no-network
 * or no-data, and its retry callbacks reload the detail.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.fragments.callbacks.IRecruitmentViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.RecruitmentPresenter;
import com.jh.live.reflection.ContactReflection;
import com.jh.live.tasks.dtos.results.ResBusinessReplyData;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;
import com.jh.live.views.StoreApplyIndicatorView;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

/**
 * 命名:RecruitmentDetailActivity
 * 功能：餐厅入驻
 *
 */
public class RecruitmentDetailActivity extends StroreApplyBaseActivity implements IRecruitmentViewCallback, View.OnClickListener,IOnStateViewRefresh {
    /**
     * Extra keys shared by the static launchers, initIntentData and the result intents read in
     * onActivityResult.
     */
    public static final String STORE_STATE = "store_state";
    public static final String STORE_INFO_STATE = "store_info_state";
    public static final String STORE_ID = "store_id";
    public static final String STORE_NAME = "store_name";
    public static final String STORE_ISCLAIM = "store_isclaim";
    /**
     * onActivityResult routes a result to a step only when it comes back with one of these codes;
     * any other code is ignored.
     */
    public static final int REQUEST_CODE_BASE = 664;
    public static final int REQUEST_CODE_LIVE = 1432;
    public static final int REQUEST_CODE_QUA = 1176;
    public static final int REQUEST_CODE_EX = 920;
    public static final int REQUEST_CODE_AUDIT = 1688;
    public static final int REQUEST_CODE_BL = 1944;
    /**
     * Used only when opening login from the contact button; onActivityResult has no branch for it,
     * so returning from login changes nothing on this page.
     */
    private static final int REQUEST_CODE_LOGIN = 0x2 * 0xCC;
    /**
     * Holds the store id, store state, claim flag and per-step statuses between the launch, the
     * detail response and the tap and result handlers.
     */
    private RecruitmentPresenter mPresenter;
    private ImageView iv_return;
    private TextView apply_blinfo_state;
    private TextView apply_storeinfo_state;
    private TextView apply_exinfo_state;
    private TextView apply_securityinfo_state;
    private TextView apply_liveinfo_state;
    private RelativeLayout store_blinfo_rl;
    private RelativeLayout store_info_rl;
    private RelativeLayout store_exinfo_rl;
    private RelativeLayout store_securityinfo_rl;
    private RelativeLayout store_liveinfo_rl;
    private ImageView apply_lxkf;
    private StoreApplyIndicatorView indicatorView;
    private TextView tv_title;
    /**
     * The default title stays unless a non-empty store name arrives in the launch intent or in the
     * base-info result.
     */
    private String title = "餐厅入驻";
    private StoreStateView sv_state;
    private TextView apply_audit_state;
    private RelativeLayout store_auditinfo_rl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruitmentdetail);
        // The activity is passed for both constructor arguments, and detail results come back
        // through successed or failed.
        mPresenter = new RecruitmentPresenter(this, this);

        // initViews must run first, because the other two calls dereference the fields it fills.
        initViews();
        initIntentData();
        initListener();
    }

    /**
     * Every row, the back arrow and the contact button share onClick, which branches on the view
     * id.
     */
    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        iv_return.setOnClickListener(this);
        apply_lxkf.setOnClickListener(this);
        store_blinfo_rl.setOnClickListener(this);
        store_info_rl.setOnClickListener(this);
        store_exinfo_rl.setOnClickListener(this);
        store_securityinfo_rl.setOnClickListener(this);
        store_liveinfo_rl.setOnClickListener(this);
        store_auditinfo_rl.setOnClickListener(this);
    }

    private void initViews() {
        tv_title = findViewById(R.id.tv_title);
        iv_return = findViewById(R.id.iv_return);
        indicatorView = findViewById(R.id.store_apply_indicator);
        apply_blinfo_state = findViewById(R.id.apply_blinfo_state);
        apply_audit_state = findViewById(R.id.apply_audit_state);
        apply_liveinfo_state = findViewById(R.id.apply_liveinfo_state);
        apply_securityinfo_state = findViewById(R.id.apply_securityinfo_state);
        apply_exinfo_state = findViewById(R.id.apply_exinfo_state);
        apply_storeinfo_state = findViewById(R.id.apply_storeinfo_state);
        store_blinfo_rl = findViewById(R.id.store_blinfo_rl);
        store_info_rl = findViewById(R.id.store_info_rl);
        store_exinfo_rl = findViewById(R.id.store_exinfo_rl);
        store_securityinfo_rl = findViewById(R.id.store_securityinfo_rl);
        store_liveinfo_rl = findViewById(R.id.store_liveinfo_rl);
        store_auditinfo_rl = findViewById(R.id.store_auditinfo_rl);
        apply_lxkf = findViewById(R.id.apply_lxkf);
        sv_state = findViewById(R.id.sv_state);
    }

    /**
     * 接收对象数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to a state of -1, a claim flag of false and a null id and
            // name.
            int storeState = intent.getIntExtra(STORE_STATE, -1);
            String storeId = intent.getStringExtra(STORE_ID);
            String storeName = intent.getStringExtra(STORE_NAME);
            boolean isClaim = intent.getBooleanExtra(STORE_ISCLAIM, false);

            // These values reach the presenter before initData issues the detail request.
            mPresenter.setStoreState(storeState);
            mPresenter.setStoreId(storeId);
            mPresenter.setmIsClaim(isClaim);

            // With a store id the rows stay as laid out until successed reveals them; with an
            // empty or null id the rows show at once with their layout labels and no request is
            // made.
            if (!TextUtils.isEmpty(storeId)) {
                initData();
            } else {
                setViewVisible();
            }


            if (!TextUtils.isEmpty(storeName)) {
                title = storeName;
            }
        }
        // Runs even when there is no intent, so the title is always set, at least to the default.
        tv_title.setText(title);
    }

    /**
     * Reveals the indicator, all six step rows and the contact button. It is called either right
     * away when there is no store id, or when a detail response arrives.
     */
    private void setViewVisible() {
        indicatorView.setVisibility(View.VISIBLE);
        store_blinfo_rl.setVisibility(View.VISIBLE);
        store_info_rl.setVisibility(View.VISIBLE);
        store_exinfo_rl.setVisibility(View.VISIBLE);
        store_securityinfo_rl.setVisibility(View.VISIBLE);
        store_liveinfo_rl.setVisibility(View.VISIBLE);
        store_auditinfo_rl.setVisibility(View.VISIBLE);
        apply_lxkf.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The loading dialog shown here is dismissed in both successed and failed.
        showLoading();
        mPresenter.getBusinessApplyDetail();
    }

    /**
     * Puts no extras, so the page opens with rows visible and no detail request. The context must
     * be an Activity, or the cast throws ClassCastException.
     */
    public static void startActiviy(Context context) {
        Intent intent = new Intent(context, RecruitmentDetailActivity.class);
        ((Activity) context).startActivityForResult(intent, 152);
    }

    /**
     * Passes the audit status, id and name, but not the claim flag; that flag is later taken from
     * the detail response in setViews.
     */
    public static void startActiviyForResult(Context context, ResBusinessReplyData data) {
        Intent intent = new Intent(context, RecruitmentDetailActivity.class);
        intent.putExtra(STORE_STATE, data.getAuditStatus());
        intent.putExtra(STORE_ID, data.getStoreId());
        intent.putExtra(STORE_NAME, data.getStoreName());
        ((Activity) context).startActivityForResult(intent, 152);
    }
    /**
     * Leaves the state extra unset, so it reads as -1, and sets the claim flag to true, which
     * setViews then keeps instead of the server value.
     */
    public static void startActiviyFromClaim(Context context,String storeId,String storeName) {
        Intent intent = new Intent(context, RecruitmentDetailActivity.class);
        intent.putExtra(STORE_ID, storeId);
        intent.putExtra(STORE_NAME, storeName);
        intent.putExtra(STORE_ISCLAIM, true);
        ((Activity) context).startActivityForResult(intent, 152);
    }

    @Override
    public void successed(ResBusinessReplyDetail data) {
        // The rows are revealed whatever the outcome. A reply that is not a success only toasts
        // its message, and the labels keep their layout text; a null reply shows nothing more.
        dismissLoading();
        setViewVisible();
        if (data != null && data.isIsSuccess()) {
            setViews(data);
        } else if (data != null) {
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    /**
     * 设置view数据
     */
    private void setViews(ResBusinessReplyDetail info) {
        int blInfoStatus = info.getLicenseStatus();
        int baseInfoStatus = info.getBaseInfoStatus();
        int extInfoStatus = info.getExtInfoStatus();
        int securityInfoStatus = info.getSecurityInfoStatus();
        int liveInfoStatus = info.getLiveInfoStatus();
        int auditInfoStatus = info.getAuditInfoStatus();

        // The indicator steps one to six follow this order: business license, base info, extended
        // info, security, live, audit.
        setBusinessLicenseInfoStatus(blInfoStatus);
        setBaseInfoStatus(baseInfoStatus);
        setExtInfoStatus(extInfoStatus);
        setSecurityInfoStatus(securityInfoStatus);
        setLiveInfoStatus(liveInfoStatus);
        setAuditInfoStatus(auditInfoStatus);
        setAuditMsg(info.getAuditFailMes());

        mPresenter.setProtocolUrl(info.getProtocolUrl());
        // The server flag applies only when the launch did not already mark a claim; an isClaim of
        // 1 means true, and any other value means false.
        if (!mPresenter.ismIsClaim()) {
            mPresenter.setmIsClaim(info.getIsClaim() == 1 ? true : false);
        }
        // The id and state from the response replace the launch values, and the store state
        // becomes the audit step's status.
        mPresenter.setStoreId(info.getStoreId());
        mPresenter.setStoreState(auditInfoStatus);
    }

    private void setAuditMsg(String auditFailMes) {
        mPresenter.setAuditMsg(auditFailMes);
    }

    /**
     * Each set…Status method below does the same three updates for one step: it stores the value
     * in the presenter, marks the matching indicator step, and sets the row label to
     * InfoState.valueOf of the same value. The method is shared by the detail response and
     * onActivityResult.
     */
    private void setAuditInfoStatus(int auditInfoStatus) {
        mPresenter.setAuditInfoStatus(auditInfoStatus);
        indicatorView.setStepSix(auditInfoStatus);
        apply_audit_state.setText(RecruitmentModel.InfoState.valueOf(auditInfoStatus));
    }

    private void setLiveInfoStatus(int liveInfoStatus) {
        mPresenter.setLiveInfoStatus(liveInfoStatus);
        indicatorView.setStepFive(liveInfoStatus);
        apply_liveinfo_state.setText(RecruitmentModel.InfoState.valueOf(liveInfoStatus));
    }

    private void setSecurityInfoStatus(int securityInfoStatus) {
        mPresenter.setSecurityInfoStatus(securityInfoStatus);
        indicatorView.setStepFour(securityInfoStatus);
        apply_securityinfo_state.setText(RecruitmentModel.InfoState.valueOf(securityInfoStatus));
    }

    private void setExtInfoStatus(int extInfoStatus) {
        mPresenter.setExtInfoStatus(extInfoStatus);
        indicatorView.setStepThree(extInfoStatus);
        apply_exinfo_state.setText(RecruitmentModel.InfoState.valueOf(extInfoStatus));
    }

    private void setBaseInfoStatus(int baseInfoStatus) {
        mPresenter.setBaseInfoStatus(baseInfoStatus);
        indicatorView.setStepTwo(baseInfoStatus);
        apply_storeinfo_state.setText(RecruitmentModel.InfoState.valueOf(baseInfoStatus));
    }

    /**
     * 设置营业执照信息
     */

    private void setBusinessLicenseInfoStatus(int blInfoStatus) {
        mPresenter.setBusinessLicenseInfoStatus(blInfoStatus);
        indicatorView.setStepOne(blInfoStatus);
        apply_blinfo_state.setText(RecruitmentModel.InfoState.valueOf(blInfoStatus));
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        dismissLoading();
        if (isNoNetWork) {
            sv_state.setNoNetWorkShow();
        } else {
            sv_state.setNoDataShow();
        }
    }

    @Override
    public void refreshForNoData() {
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }

    private void refreshData() {
        // The state view is hidden before the reload; the request uses the store id already stored
        // in the presenter.
        sv_state.hideAllView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_return == v.getId()) {
            finish();
        } else if (R.id.apply_lxkf == v.getId()) {
            // If the user is not logged in, the login screen opens instead of the service list,
            // and the user has to tap again after logging in.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(RecruitmentDetailActivity.this, RecruitmentDetailActivity.REQUEST_CODE_LOGIN);
            } else {
                ContactReflection.startServiceList(RecruitmentDetailActivity.this,  AppSystem.getInstance().getAppId(), null);
            }
        } else if (R.id.store_blinfo_rl == v.getId()) {
            // the business license step shows no tip
        } else if (R.id.store_info_rl == v.getId()) {
            // The number passed to getTipMessage is the step's position in the indicator order
            // used in setViews, so base info is 2 and audit is 6. An empty tip shows no toast.
            String tipMessage = mPresenter.getTipMessage(2);
            if (!TextUtils.isEmpty(tipMessage)) {
                BaseToastV.getInstance(this).showToastShort(tipMessage);
            }
        } else if (R.id.store_exinfo_rl == v.getId()) {
            String tipMessage = mPresenter.getTipMessage(3);
            if (!TextUtils.isEmpty(tipMessage)) {
                BaseToastV.getInstance(this).showToastShort(tipMessage);
            }
        } else if (R.id.store_securityinfo_rl == v.getId()) {
            String tipMessage = mPresenter.getTipMessage(4);
            if (!TextUtils.isEmpty(tipMessage)) {
                BaseToastV.getInstance(this).showToastShort(tipMessage);
            }
        } else if (R.id.store_liveinfo_rl == v.getId()) {
            String tipMessage = mPresenter.getTipMessage(5);
            if (!TextUtils.isEmpty(tipMessage)) {
                BaseToastV.getInstance(this).showToastShort(tipMessage);
            }
        } else if (R.id.store_auditinfo_rl == v.getId()) {
            String tipMessage = mPresenter.getTipMessage(6);
            if (!TextUtils.isEmpty(tipMessage)) {
                BaseToastV.getInstance(this).showToastShort(tipMessage);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results update a step. The state starts as COMPLETE and some steps lower
        // it to UNFINISHED; for example, a live result with live_size 0 gives UNFINISHED, and
        // live_size 3 keeps COMPLETE.
        if (RESULT_OK == resultCode) {
            int state = RecruitmentModel.InfoState.COMPLETE.getState();
            if (REQUEST_CODE_BL == requestCode) {
                // A null data intent leaves the step COMPLETE. When data is present, the returned
                // store id replaces the presenter's id, even if it is null.
                if (data != null) {
                    String storeId = data.getStringExtra(STORE_ID);
                    mPresenter.setStoreId(storeId);
                    // A data intent without the "finished" extra counts as unfinished.
                    boolean isFinished = data.getBooleanExtra("finished", false);
                    if (!isFinished) {
                        state = RecruitmentModel.InfoState.UNFINISHED.getState();
                    }
                }
                setBusinessLicenseInfoStatus(state);
            } else if (REQUEST_CODE_BASE == requestCode) {
                if (data != null) {
                    String storeName = data.getStringExtra(STORE_NAME);
                    if (!TextUtils.isEmpty(storeName)) {
                        title = storeName;
                    }
                    // The title is reset to the current title when no name is returned, so a
                    // missing name keeps the previous text.
                    tv_title.setText(title);
                }
                setBaseInfoStatus(state);
            } else if (REQUEST_CODE_EX == requestCode) {
                setExtInfoStatus(state);
            } else if (REQUEST_CODE_QUA == requestCode) {
                if (data != null) {
                    boolean isFinished = data.getBooleanExtra("finished", false);
                    if (!isFinished) {
                        state = RecruitmentModel.InfoState.UNFINISHED.getState();
                    }
                }
                setSecurityInfoStatus(state);
            } else if (REQUEST_CODE_LIVE == requestCode) {
                if (data != null) {
                    int live_size = data.getIntExtra("live_size", 0);
                    if (live_size <= 0) {
                        state = RecruitmentModel.InfoState.UNFINISHED.getState();
                    }
                }
                setLiveInfoStatus(state);
            } else if (REQUEST_CODE_AUDIT == requestCode) {
                setAuditInfoStatus(state);
            }
        }
    }

    @Override
    public void finish() {
        // Every close that goes through finish, including the back arrow, reports RESULT_OK to the
        // caller.
        setResult(RESULT_OK);
        super.finish();
    }
}
