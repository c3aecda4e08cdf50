/*
 * Shows a store's patrol detail screen by hosting one detail fragment. The static startActivity
 * packs the store id, check id, latitude, longitude, address and times into an Intent. onCreate
 * reads them back in initData, and initFragment hands them to the fragment through setParams
 * before placing it in the container. The activity registers as a login callback in onCreate and
 * unregisters in onDestroy; a login makes the fragment reload its data. The back key is offered to
 * the fragment first.
 */
package com.jh.business.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.business.fragment.PatrolOnLineStoreDetailFragment;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 *
 类说明     巡查门店详情界面入口
 */

public class PatrolOnLineStoreActivity extends PatrolBaseFragmentActivity implements LoginCallback{


    public static final String PARAM_STORE_ID = "store_id";
    public static final String PARAM_CHECK_STORE_ID = "check_store_id";
    private static final String PARAM_STORE_LAT = "store_lat";
    private static final String PARAM_STORE_LNG = "store_lng";
    private static final String PARAM_STORE_ADDRESS = "address";
    private static final String PARAM_STORE_TIMES = "times";
    /**
     * Stays null until initFragment runs in onCreate, which is why onKeyDown and login check it
     * before use.
     */
    private PatrolOnLineStoreDetailFragment mFragment;
    private String mStoreId;
    private String address;
    private String times;
    private String mCheckStoreId;
    private String mLng;
    private String mLat;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginReceiver.unregisterCallBack(this,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized with the application context before setContentView, so it is ready
        // before the layout is inflated.
        Fresco.initialize(getApplicationContext());
        setContentView(R.layout.activity_patrolnew_online);
        // initData must run before initFragment, because setParams reads the fields that initData
        // fills; any extra that is absent is stored as null.
        initData();
        initFragment();
        // Pairs with unregisterCallBack in onDestroy, so login events reach this activity only
        // while it exists.
        LoginReceiver.registerCallBack(this,this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // When the fragment reports that it handled back, false is returned without calling
            // super, so the default back handling that would close the activity is skipped.
            if(mFragment!=null && mFragment.onKeyGoBack()){
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        mStoreId = this.getIntent().getStringExtra(PARAM_STORE_ID);
        mCheckStoreId =  this.getIntent().getStringExtra(PARAM_CHECK_STORE_ID);
        mLat =  this.getIntent().getStringExtra(PARAM_STORE_LAT);
        mLng =  this.getIntent().getStringExtra(PARAM_STORE_LNG);
        address = this.getIntent().getStringExtra(PARAM_STORE_ADDRESS);
        times = this.getIntent().getStringExtra(PARAM_STORE_TIMES);
    }

    private void initFragment() {
        mFragment = new PatrolOnLineStoreDetailFragment();
        mFragment.setParams(mStoreId,mLat,mLng,address,times,mCheckStoreId);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_patrol_online_store_detail, mFragment);
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved; the
        // cost is that the transaction can be lost on restore.
        ft.commitAllowingStateLoss();

    }

    /**
     * Starts from the application context rather than an activity, so FLAG_ACTIVITY_NEW_TASK is
     * needed; otherId is stored under the check-store-id key.
     */
    public static void startActivity(String storeId,String lat,String lng
            , String address, String times,String otherId){
        Intent intent = new Intent(AppSystem.getInstance().getContext(),PatrolOnLineStoreActivity.class);
        intent.putExtra(PARAM_STORE_ID,storeId);
        intent.putExtra(PARAM_CHECK_STORE_ID,otherId);
        intent.putExtra(PARAM_STORE_LAT,lat);
        intent.putExtra(PARAM_STORE_LNG,lng);
        intent.putExtra(PARAM_STORE_ADDRESS,address);
        intent.putExtra(PARAM_STORE_TIMES,times);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void login(String userId, boolean isAnon) {
        if(mFragment!=null){
            // A login refreshes the fragment through getData(true); loginCancel and logout below
            // do nothing.
            mFragment.getData(true);
        }
    }

    @Override
    public void loginCancel() {

    }

    @Override
    public void logout(String userId) {

    }


}
