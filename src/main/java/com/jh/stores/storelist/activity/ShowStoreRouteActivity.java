/*
 * Shows a route plan from the user's last known position to a store read from the intent JSON,
 * with navigation enabled. Unlike the location screen, it reads the intent before binding the
 * views, and it closes itself when the location service returns no map fragment or the map
 * component reports that it is missing. Both the title back button and the hardware back key close
 * the screen only when LocationService allows going back.
 */
package com.jh.stores.storelist.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jh.app.util.BaseToastV;
import com.jh.fragment.JHFragmentActivity;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.RoutePlanOption;
import com.jh.locationcomponentinterface.listener.JHMapListener;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.storelist.fragment.MultipleStoresFragment;
import com.jh.stores.utils.GetLocationUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 根据门店位置经纬度等信息显示门店路线规划
 */
public class ShowStoreRouteActivity extends JHFragmentActivity implements View.OnClickListener {

    private Button back;

    /**
     * 门店纬度
     */
    private double end_latitude;
    /**
     * 门店经度
     */
    private double end_longitude;

    /**
     * The store's city, or its province when the city is empty; handed to the route plan.
     */
    private String mCurrentCityName;

    /**
     * 门店信息实体类
     */
    private StoreSDTO storeSDTO;
    /**
     * 门店信息json
     */
    private String store;

    private GetLocationUtils getLocationUtils;

    /**
     * When the map component reports it is missing, shows a toast and closes this screen.
     */
    private StoresJHMapListener jHMapListener = new StoresJHMapListener();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_activity_route);
        getLocationUtils = new GetLocationUtils(this);
        getDataIntents();
        initViews();
        initMapFragment();
    }

    /**
     * 初始化地图
     */
    private void initMapFragment() {

        RoutePlanOption routePlanOption = new RoutePlanOption();
        // Location takes longitude first, then latitude; the end point stays at 0.0, 0.0 if the
        // store JSON did not parse.
        routePlanOption.setStart(new Location(getLocationUtils.getLastLongitude(), getLocationUtils.getLastLatitude()));
        routePlanOption.setEnd(new Location(end_longitude, end_latitude));
        // Bus, drive and walk all get the same policy value, 0.
        routePlanOption.setBusPolicy(0);
        routePlanOption.setDrivePolicy(0);
        routePlanOption.setWalkPolicy(0);
        routePlanOption.setStartIcon(R.drawable.stores_start);
        routePlanOption.setEndIcon(R.drawable.stores_end);
        routePlanOption.setmCurrentCityName(mCurrentCityName);
        routePlanOption.setNavi(true);
        Fragment mapFragment = LocationService.getInstance().showRoutePlan(routePlanOption, jHMapListener);
        if (mapFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.rl_route_container, mapFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            BaseToastV.getInstance(this).showToastShort(this.getString(R.string.stores_no_component));
            // With no map fragment there is nothing to show, so the screen closes after the toast.
            finish();
        }
    }

    private void initViews() {
        //后退键
        back = (Button) findViewById(R.id.shores_route_back);
        back.setOnClickListener(this);
    }

    private void getDataIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            store = intent.getStringExtra(MultipleStoresFragment.STORESDTO);
            storeSDTO = GsonUtil.parseMessage(store, StoreSDTO.class);//json转门店信息
            if (storeSDTO != null) {
                // YAxis holds the latitude and XAxis the longitude.
                end_latitude = storeSDTO.getYAxis();
                end_longitude = storeSDTO.getXAxis();
                mCurrentCityName = storeSDTO.getCity();
                if (TextUtils.isEmpty(mCurrentCityName)) {
                    mCurrentCityName = storeSDTO.getProvince();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shores_route_back) {//返回键
            // Closes only when the location service allows going back; otherwise the tap does
            // nothing.
            if (LocationService.getInstance().getBackPressState()) {
                finish();
            }
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LocationService.getInstance().getBackPressState()) {
                finish();
            }
            // Returns true so the default back handling never runs, even when the activity stays
            // open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class StoresJHMapListener implements JHMapListener {

        @Override
        public void onComponentNotExisted() {
            BaseToastV.getInstance(ShowStoreRouteActivity.this).showToastShort(ShowStoreRouteActivity.this.getString(R.string.stores_no_component));
            ShowStoreRouteActivity.this.finish();
        }

    }
}
