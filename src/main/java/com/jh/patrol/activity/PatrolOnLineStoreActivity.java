/*
 * Opens an online store detail screen. The static startActivity packs the store id, latitude,
 * longitude, address and times into Intent extras; onCreate reads them back in initData and passes
 * them to a PatrolOnLineStoreDetailFragment through setParams before adding it. The activity is
 * registered as a login callback from onCreate to onDestroy, and after a login it asks the
 * fragment to reload its data. The back key is offered to the fragment first.
 */
package com.jh.patrol.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.patrol.fragment.PatrolOnLineStoreDetailFragment;
import com.pelmedor.commonlib.R;

public class PatrolOnLineStoreActivity extends PatrolBaseFragmentActivity implements LoginCallback {
    /**
     * Intent extra keys shared by startActivity and initData; only the store id key is public.
     */
    private static final String PARAM_STORE_ADDRESS = "address";
    public static final String PARAM_STORE_ID = "store_id";
    private static final String PARAM_STORE_LAT = "store_lat";
    private static final String PARAM_STORE_LNG = "store_lng";
    private static final String PARAM_STORE_TIMES = "times";


    private PatrolOnLineStoreDetailFragment mFragment;

    private String mStoreId;
    private String mLat;
    private String mLng;
    private String address;
    private String times;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so a destroyed activity no longer receives
        // login events.
        LoginReceiver.unregisterCallBack(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView so Fresco is ready before the layout and the fragment are
        // inflated.
        Fresco.initialize(getApplicationContext());

        setContentView(R.layout.activity_patrol_online);
        initData();
        // Must follow initData, otherwise setParams would receive null fields instead of the
        // Intent values.
        initFragment();
        LoginReceiver.registerCallBack(this, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the fragment reports that it handled back, super is skipped and false is returned,
        // so the default back handling does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragment != null && mFragment.onKeyGoBack()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initData() {
        mStoreId = getIntent().getStringExtra(PARAM_STORE_ID);
        mLat = getIntent().getStringExtra(PARAM_STORE_LAT);
        mLng = getIntent().getStringExtra(PARAM_STORE_LNG);
        address = getIntent().getStringExtra(PARAM_STORE_ADDRESS);
        times = getIntent().getStringExtra(PARAM_STORE_TIMES);

    }

    private void initFragment() {
        mFragment = new PatrolOnLineStoreDetailFragment();
        mFragment.setParams(mStoreId, mLat, mLng,address, times);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.fragment_patrol_online_store_detail, mFragment);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen be started from the context held by AppSystem, which
     * need not be an Activity.
     */
    public static void startActivity(String storeId, String latitude, String longitude, String address, String times) {
        Intent localIntent = new Intent(AppSystem.getInstance().getContext(), PatrolOnLineStoreActivity.class);
        localIntent.putExtra(PARAM_STORE_ID, storeId);
        localIntent.putExtra(PARAM_STORE_LAT, latitude);
        localIntent.putExtra(PARAM_STORE_LNG, longitude);
        localIntent.putExtra(PARAM_STORE_ADDRESS, address);
        localIntent.putExtra(PARAM_STORE_TIMES, times);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(localIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void logout(String logoutParam) {

    }

    @Override
    public void login(String username, boolean isAuto) {
        // A login reloads the fragment through getData(true); before the fragment exists there is
        // nothing to refresh.
        if (mFragment != null){
            mFragment.getData(true);
        }
    }

    @Override
    public void loginCancel() {

    }
}
