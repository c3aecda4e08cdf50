/*
 * Shows a store that can be claimed: its image, name, address, phone and description, plus a grid
 * of other stores. Creation passes the store id and shop app id from the intent to the presenter
 * and requests the claim info, with a progress view shown until a result arrives. The info
 * callbacks switch to the UI thread; success fills the views, and failure shows either a
 * no-network or a no-data state. The claim button sends a signed-out user to login. A signed-in
 * user's tap disables the button and requests the claim status, whose result opens one of two
 * follow-up screens. The address and phone handlers read the claim info the presenter holds from
 * the last successful load.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.adapters.ClaimStoresAdapter;
import com.jh.live.fragments.callbacks.IClaimStoreViewCallback;
import com.jh.live.personals.ClaimStorePresenter;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoSubDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.GridViewShowAll;
import com.jh.live.views.PhoneDialog;
import com.jh.live.views.StoreStateView;
import com.jh.locationcomponentinterface.constants.NameConstans;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.jh.utils.ViewUtils;
import com.jh.view.AlignmentText2;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ClaimStoreActivity extends StroreApplyBaseActivity implements View.OnClickListener, IClaimStoreViewCallback {

    /**
     * Built at field initialisation with this activity as both context and callback; it keeps the
     * ids and the loaded claim info that the click handlers read.
     */
    private ClaimStorePresenter mPresenter = new ClaimStorePresenter(this, this);

    private LinearLayout ll_progress;
    private SimpleDraweeView sdv_store_img;
    private TextView lsd_tv_title;
    private ImageView lsd_iv_address;
    private AlignmentText2 lsd_tv_address;
    private ImageView lsd_iv_phone;
    private TextView tv_claim;
    private TextView tv_claim_hint;
    private GridViewShowAll gvsa_other_store;
    private ClaimStoresAdapter mAdapter;
    /**
     * Request code handed to the login screen when a signed-out user taps claim.
     */
    private static final int REQUEST_CODE_LOGIN = 566;
    private StoreStateView sv_state;

    /**
     * The appId argument is not put into the intent; only storeId and shopAppId reach the
     * activity.
     */
    public static void StartActivity(Activity activity, String appId, String storeId, String shopAppId) {
        Intent intent = new Intent(activity, ClaimStoreActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("shopAppId", shopAppId);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_store);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        sdv_store_img = (SimpleDraweeView) findViewById(R.id.sdv_store_img);
        lsd_tv_title = (TextView) findViewById(R.id.lsd_tv_title);
        lsd_iv_address = (ImageView) findViewById(R.id.lsd_iv_address);
        lsd_tv_address = (AlignmentText2) findViewById(R.id.lsd_tv_address);
        lsd_iv_phone = (ImageView) findViewById(R.id.lsd_iv_phone);
        tv_claim = (TextView) findViewById(R.id.tv_claim);
        tv_claim_hint = (TextView) findViewById(R.id.tv_claim_hint);
        gvsa_other_store = (GridViewShowAll) findViewById(R.id.gvsa_other_store);
        sv_state = (StoreStateView) findViewById(R.id.sv_state);
        ll_progress = (LinearLayout) findViewById(R.id.lsd_ll_progress);
        mAdapter = new ClaimStoresAdapter(ClaimStoreActivity.this);
        gvsa_other_store.setAdapter(mAdapter);
        int screenW = ViewUtils.getScreenWidth(this);
        ViewGroup.LayoutParams params = sdv_store_img.getLayoutParams();
        // 屏幕宽度 * 9 / 16
        params.height = screenW * 9 / 16;
        sdv_store_img.setLayoutParams(params);
        setColumnWidth(gvsa_other_store);
    }


    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        lsd_tv_address.setOnClickListener(this);
        lsd_iv_phone.setOnClickListener(this);
        tv_claim.setOnClickListener(this);
        gvsa_other_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the clicked grid's own adapter, and its app id, store id,
                // shop app id, coordinates, image and name are passed to the detail screen.
                ClaimStoresAdapter adapter = (ClaimStoresAdapter) parent.getAdapter();
                ResClaimInfoSubDto dto = adapter.getItem(position);
                LiveStoreDetailActivity.startActivity(dto.getAppId(), dto.getStoreId(), dto.getShopAppId(), dto.getLat(), dto.getLng()
                        , dto.getStoreImage(), 1, dto.getStoreName());
            }
        });
    }

    private void initData() {
        String storeId = getIntent().getStringExtra("storeId");
        String shopAppId = getIntent().getStringExtra("shopAppId");
        mPresenter.setmStoreId(storeId);
        mPresenter.setmShopAppId(shopAppId);
        // Stays visible until one of the info callbacks hides it.
        ll_progress.setVisibility(View.VISIBLE);
        mPresenter.requestClaimInfo();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_return) {
            finish();
        } else if (viewId == R.id.tv_claim) {
            gotoClaim();
        } else if (viewId == R.id.lsd_tv_address) {
            // Navigation is offered only when the map component is present and an IShowMapView
            // implementation resolves; otherwise the tap does nothing.
            if (Components.hasComponent(NameConstans.AMAP_COMPONENT_NAME)) {
                IShowMapView navigation = (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo",
                        "IShowMapView", null);
                if (navigation != null) {
                    navigation.showNaviView(this, mPresenter.getmData().getOrdinateLonDouble(), mPresenter.getmData().getOrdinateLatDouble(), mPresenter.getmData().getCityName(), mPresenter.getmData().getProvinceName());
                }
            }
        } else if (viewId == R.id.lsd_iv_phone) {
            List<String> getTel = mPresenter.getmData().getStoreTelOfList();
            // With more than one number a chooser opens and a single number is dialed at once; a
            // store with no number leaves nothing to dial.
            if (getTel != null && getTel.size() > 0) {
                // More than one number opens a chooser; exactly one is dialed directly. A store
                // without a number has nothing to dial.
                if (getTel.size() > 1) {
                    PhoneDialog dialog = new PhoneDialog(this, getTel, true);
                    dialog.show();
                } else {
                    PhoneDialog.callMethods(this, getTel.get(0));
                }
            }
        }
    }

    private void gotoClaim() {
        if (!ILoginService.getIntance().isUserLogin()) {
            // A signed-out user is only sent to login; the status request is not made on this tap.
            LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
        } else {
            /**解决点击认领时查询状态接口速度过快多次点击**/
            tv_claim.setEnabled(false);
            mPresenter.requestClaimStatus();
        }
    }

    @Override
    protected void onResume() {
        if (tv_claim != null) {
            // Turns the claim button back on whenever the screen returns to the front, for example
            // after coming back from the screen a status result opened.
            tv_claim.setEnabled(true);
        }
        super.onResume();
    }

    @Override
    public void requestClaimInfoFailed(String msg, final boolean isNoNetWork) {
        if (!checkThisIsDestory()) {
            // The views are updated through runOnUiThread, so this callback can arrive on any
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_progress.setVisibility(View.GONE);
                    if (isNoNetWork) {
                        sv_state.setNoNetWorkShow();
                    } else {
                        sv_state.setNoDataShow();
                    }
                }
            });
        }
    }

    @Override
    public void requestClaimInfoSuccessed(final ResClaimInfoDto data) {
        if (!checkThisIsDestory()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ll_progress.setVisibility(View.GONE);
                    Uri uri = Uri.parse(data.getDefImageUrl());
                    if (uri != null) {
                        sdv_store_img.setImageURI(uri);
                    }
                    lsd_tv_title.setText(data.getStoreName());
                    lsd_iv_address.setVisibility(View.VISIBLE);
                    lsd_tv_address.setText(data.getStoreAddress());
                    tv_claim_hint.setText(data.getStoresDescribe());
                    // The phone icon shows only when the store has a non-empty phone string.
                    if (TextUtils.isEmpty(data.getStoreTel())) {
                        lsd_iv_phone.setVisibility(View.GONE);
                    } else {
                        lsd_iv_phone.setVisibility(View.VISIBLE);
                    }
                    tv_claim.setVisibility(View.VISIBLE);
                    // Refills the grid of other stores from the same response.
                    mAdapter.refreshData(data.getStoresList());
                }
            });
        }
    }

    @Override
    public void requestClaimStatusSuccessed(ResBusinessLicenseDto data) {
        if (!checkThisIsDestory()) {
            // A successful status with isClaimed "1" opens the failure screen with the store name
            // and address. Any other result opens the guide screen, which gets isClaimed parsed as
            // an int plus the examine status, level and operator fields.
            if (data.isIsSuccess() && data.getIsClaimed().equals("1")) {
                StoreExamineFailActivity.startActivity(ClaimStoreActivity.this, mPresenter.getmData().getStoreName(), mPresenter.getmData().getStoreAddress());
            } else {
                SunShineGuideActivity.startActivity(ClaimStoreActivity.this, mPresenter.getmData().getStoreId(), mPresenter.getmData().getStoreName()
                        , mPresenter.getmData().getStoreAddress(), Integer.valueOf(data.getIsClaimed()), data.getExamineStatus(), data.getIsOneLevel(), data.getLevelId(), data.getOperaName());
            }
        }
    }

    @Override
    public void requestClaimStatusFailed(final String msg, boolean isNoNetWork) {
        if (!checkThisIsDestory()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Turns the button back on so the user can retry after the status request
                    // fails.
                    tv_claim.setEnabled(true);
                    BaseToastV.getInstance(ClaimStoreActivity.this).showToastShort(msg);
                }
            });
        }
    }

    @SuppressLint("NewApi")
    private void setColumnWidth(GridViewShowAll gridView) {
        int screenWidth = DisplayUtils.getScreenWidth(this);
        // Two columns share the width left after 38dp of margins; for example, on a 1080-pixel
        // screen where 38dp converts to 114 pixels, each column is (1080 - 114) / 2 = 483 pixels.
        int columnWidth = (screenWidth - DisplayUtils.dip2px(this, 38)) / 2;
        gridView.setColumnWidth(columnWidth);
    }
}
