/*
 * Shows a store's detail screen: the launch extras are copied into a LiveStoreDetailModel, and a
 * LiveStoreNewDetailFragment built from that model is placed in the activity's frame. The static
 * startActivity overloads build that intent. Each sends the same eight extras, plus either a
 * store-home-page flag, that flag with a merchant flag, or a where-in code. onCreate fills the
 * model before it creates the fragment. It then registers this activity for login callbacks, which
 * onDestroy unregisters. Back presses and activity results are handed on to the fragment.
 */
package com.jh.live.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.LiveStoreNewDetailFragment;
import com.jh.live.livegroup.singleview.LiveStoreDirectBossView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.views.LiveStoreDetailCommentView;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

public class LiveStoreDetailActivity extends JHFragmentActivity implements LoginCallback {

    /**
     * The only public key, so other code can supply or read the store id; every other extra is
     * written only by the startActivity overloads below.
     */
    public static final String PARAM_STORE_ID = "store_id";
    private static final String PARAM_STORE_PIC = "store_pic";
    private static final String PARAM_STORE_STATUS = "store_status";
    private static final String PARAM_STORE_NAME = "store_name";
    private static final String PARAM_STORE_SHOPAPPID = "shopAppId";
    private static final String PARAM_STORE_LAT = "store_lat";
    private static final String PARAM_STORE_LNG = "store_lng";
    private static final String PARAM_STORE_HOMEPAGE = "fromStoreHomePage";
    private static final String PARAM_STORE_APPID = "appId";
    private static final String PARAM_STORE_MERCHANT = "isMerchant";
    private static final String WHERE_IN = "where_in";

    private String mShopAppId;
    private String mStoreId;
    private String mPic;
    private int mStatus;
    private String mLat, mLng;
    private String mAppId;
    /**
     * Stays -1 unless the launcher sent a where-in value, which only the last startActivity
     * overload does.
     */
    private int whereIn = -1;
    private LiveStoreNewDetailFragment mFragment;
    private LiveStoreDetailModel mModel;
    private boolean mStoreHomePage;
    private boolean isMerchant;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so a destroyed activity no longer receives
        // login callbacks.
        LoginReceiver.unregisterCallBack(this, this);
        // Fresco's image pipeline is shared across the app, so this drops the in-memory image
        // caches for every screen, not just this store's images.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_store_detail);

        // initData must run before initFragment, because the fragment is constructed with mModel
        // and would otherwise receive null.
        initData();
        initFragment();
        LoginReceiver.registerCallBack(this, this);
        // Logs one analytics event each time this screen is created, under fixed task and event
        // constants.
        UmengUtils.onEvent(this,UmengConstant.hdygcy_task,UmengConstant.hdygcy_store_detail);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is first offered to the fragment; when onKeyGoBack returns true the method returns
        // false without calling super, so the default back handling that would close the activity
        // is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment != null) {
                if(mFragment.onKeyGoBack()){
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh model from the intent; missing strings stay null, missing status and where-in
     * become -1, and missing booleans become false.
     */
    private void initData() {
        mModel = new LiveStoreDetailModel();
        mAppId = getIntent().getStringExtra(PARAM_STORE_APPID);
        mStoreId = getIntent().getStringExtra(PARAM_STORE_ID);
        mShopAppId = getIntent().getStringExtra(PARAM_STORE_SHOPAPPID);
        // A missing or empty shop app id is replaced by a fixed default id, so the model never
        // gets null here; a supplied id is trimmed, e.g. " abc " becomes "abc".
        if(TextUtils.isEmpty(mShopAppId)){
            mShopAppId = "00000000-0000-0000-0000-000000000000";
        }else{
            mShopAppId = mShopAppId.trim();
        }
        mLat = getIntent().getStringExtra(PARAM_STORE_LAT);
        mLng = getIntent().getStringExtra(PARAM_STORE_LNG);
        mPic = getIntent().getStringExtra(PARAM_STORE_PIC);
        mStatus = getIntent().getIntExtra(PARAM_STORE_STATUS, -1);
        whereIn = getIntent().getIntExtra(WHERE_IN, -1);
        mStoreHomePage = getIntent().getBooleanExtra(PARAM_STORE_HOMEPAGE, false);
        isMerchant = getIntent().getBooleanExtra(PARAM_STORE_MERCHANT, false);

        mModel.setAppId(mAppId);
        mModel.setStoreId(mStoreId);
        mModel.setShopAppId(mShopAppId);
        mModel.setLatitude(mLat);
        mModel.setLongitude(mLng);
        mModel.setStoreIcon(mPic);
        mModel.setmStatus(mStatus);
        mModel.setFromStoreHomPage(mStoreHomePage);
        mModel.setMerchant(isMerchant);
        // The store name is needed only by the model, so it is read straight from the intent
        // without a field.
        mModel.setStoreName(getIntent().getStringExtra(PARAM_STORE_NAME));
        mModel.setWhereIn(whereIn);

    }

    private void initFragment() {
        mFragment = new LiveStoreNewDetailFragment(mModel);
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the transaction go through even if instance state has
        // already been saved, instead of throwing.
        mFragmentTransaction.add(R.id.frame_live_store_detail, mFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each overload builds its intent on the application context, which is not an activity, so
     * FLAG_ACTIVITY_NEW_TASK is required for the start to succeed; this one sends only the eight
     * common extras.
     */
    public static void startActivity(String appId, String storeId, String shopAppId, String lat, String lng, String storeUrl, int status, String storeName) {
        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveStoreDetailActivity.class);
        intent.putExtra(PARAM_STORE_APPID, appId);
        intent.putExtra(PARAM_STORE_ID, storeId);
        intent.putExtra(PARAM_STORE_SHOPAPPID, shopAppId);
        intent.putExtra(PARAM_STORE_LAT, lat);
        intent.putExtra(PARAM_STORE_LNG, lng);
        intent.putExtra(PARAM_STORE_PIC, storeUrl);
        intent.putExtra(PARAM_STORE_STATUS, status);
        intent.putExtra(PARAM_STORE_NAME, storeName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    /**
     * Adds only the store-home-page flag; initData then reads the merchant flag as false and
     * where-in as -1.
     */
    public static void startActivity(String appId, String storeId, String shopAppId, String lat, String lng, String storeUrl, int status, String storeName, boolean fromStoreHomPage) {
        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveStoreDetailActivity.class);
        intent.putExtra(PARAM_STORE_APPID, appId);
        intent.putExtra(PARAM_STORE_ID, storeId);
        intent.putExtra(PARAM_STORE_SHOPAPPID, shopAppId);
        intent.putExtra(PARAM_STORE_LAT, lat);
        intent.putExtra(PARAM_STORE_LNG, lng);
        intent.putExtra(PARAM_STORE_PIC, storeUrl);
        intent.putExtra(PARAM_STORE_STATUS, status);
        intent.putExtra(PARAM_STORE_NAME, storeName);
        intent.putExtra(PARAM_STORE_HOMEPAGE, fromStoreHomPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    /**
     * Sends both the home-page and merchant flags, so where-in is read as -1.
     */
    public static void startActivity(String appId, String storeId, String shopAppId, String lat, String lng, String storeUrl, int status, String storeName, boolean fromStoreHomPage,boolean isFromeMerchant) {
        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveStoreDetailActivity.class);
        intent.putExtra(PARAM_STORE_APPID, appId);
        intent.putExtra(PARAM_STORE_ID, storeId);
        intent.putExtra(PARAM_STORE_SHOPAPPID, shopAppId);
        intent.putExtra(PARAM_STORE_LAT, lat);
        intent.putExtra(PARAM_STORE_LNG, lng);
        intent.putExtra(PARAM_STORE_PIC, storeUrl);
        intent.putExtra(PARAM_STORE_STATUS, status);
        intent.putExtra(PARAM_STORE_NAME, storeName);
        intent.putExtra(PARAM_STORE_HOMEPAGE, fromStoreHomPage);
        intent.putExtra(PARAM_STORE_MERCHANT, isFromeMerchant);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    /**
     * Sends a where-in code instead of the two flags, so both read as false; e.g. whereIn 3
     * reaches the model through setWhereIn(3).
     */
    public static void startActivity(String appId, String storeId, String shopAppId, String lat, String lng, String storeUrl, int status, String storeName, int whereIn) {
        Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveStoreDetailActivity.class);
        intent.putExtra(PARAM_STORE_APPID, appId);
        intent.putExtra(PARAM_STORE_ID, storeId);
        intent.putExtra(PARAM_STORE_SHOPAPPID, shopAppId);
        intent.putExtra(PARAM_STORE_LAT, lat);
        intent.putExtra(PARAM_STORE_LNG, lng);
        intent.putExtra(PARAM_STORE_PIC, storeUrl);
        intent.putExtra(PARAM_STORE_STATUS, status);
        intent.putExtra(PARAM_STORE_NAME, storeName);
        intent.putExtra(WHERE_IN, whereIn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment request reloads the fragment only on RESULT_OK; the direct-boss request
        // forwards the result data whatever the result code, so data may be null there.
        if (resultCode == RESULT_OK && requestCode == LiveStoreDetailCommentView.REQUEST_CODE_COMMENT) {
            mFragment.getData(true);
        } else if (requestCode == LiveStoreDirectBossView.REQUSE_DIRECT_BOSS) {
            mFragment.getResult(data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Records a data-collection event with two fixed codes each time the activity returns from
        // the stopped state, which does not include the first launch.
        DataCollectManager.collectData("0x0022","0x0045",null);
    }

    @Override
    public void logout(String s) {

    }


    @Override
    public void loginCancel() {

    }


    @Override
    public void login(String s, boolean b) {
        if (mFragment != null) {
        }
    }

}
