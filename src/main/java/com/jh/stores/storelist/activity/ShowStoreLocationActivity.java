/*
 * Shows one store on a map, with the user's last known position as the start and the store's
 * coordinates as the end, plus a panel with the store's details. onCreate binds the views before
 * reading the intent, because the store name goes into the title. It reads the intent before
 * building the map, because the map needs the store's coordinates. The route button opens
 * ShowStoreRouteActivity with the same store JSON; when the location service gives no map
 * fragment, the button is hidden and a toast is shown instead.
 */
package com.jh.stores.storelist.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.fragment.JHFragmentActivity;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.listener.JHMapListener;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.storelist.fragment.MultipleStoresFragment;
import com.jh.stores.storelist.fragment.OnlyOneStoreFragment;
import com.jh.stores.utils.GetLocationUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 根据门店位置经纬度等信息显示门店地图
 */
public class ShowStoreLocationActivity extends JHFragmentActivity implements View.OnClickListener {

    private Button back;
    private TextView title;
    /**
     * Container view that holds the route button.
     */
    private View map;
    private Button shores_route;
    /**
     * 门店列表获取来的信息
     */
    private StoreSDTO storeSDTO;
    /**
     * 门店信息json
     */
    private String store;
    /**
     * 门店纬度
     */
    private double end_latitude;
    /**
     * 门店经度
     */
    private double end_longitude;
    /**
     * 是否获取位置
     */
    private boolean isGetLocation;
    /**
     * 监听获取定位信息中常通过此来获取定位信息
     */
    private GetLocationUtils getLocationUtils;

    /**
     * 地图监听类
     */
    private StoresJHMapListener jHMapListener = new StoresJHMapListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_activity_location);
        getLocationUtils = new GetLocationUtils(this);
        initViews();
        getDataIntents();
        initMapFragment();
        initFragment();
    }

    /**
     * 显示门店名称和地址
     */
    private void initFragment() {
        // The parsed store may be null here if the JSON could not be parsed; the fragment gets it
        // along with the isGetLocation flag.
        Fragment onlystoresFragment = new OnlyOneStoreFragment(this, storeSDTO, isGetLocation);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.location_fragment_container, onlystoresFragment);
        // commitAllowingStateLoss lets the add go ahead even after the state is saved, at the cost
        // of the add being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 初始化地图
     */

    private void initMapFragment() {
        LocationOption locationOption = new LocationOption();
        // Location takes longitude first, then latitude, for both the start and the end point.
        locationOption.setStart(new Location(getLocationUtils.getLastLongitude(), getLocationUtils.getLastLatitude()));
        locationOption.setEnd(new Location(end_longitude, end_latitude));
        locationOption.setStartIcon(R.drawable.stores_start);
        locationOption.setEndIcon(R.drawable.stores_end);
        Fragment mapFragment = LocationService.getInstance().showDesAndLoc(locationOption, jHMapListener);
        if (mapFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.rl_loction_container, mapFragment);
            fragmentTransaction.commitAllowingStateLoss();
            shores_route.setVisibility(View.VISIBLE);
        } else {
            shores_route.setVisibility(View.GONE);
            BaseToastV.getInstance(this).showToastShort(this.getString(R.string.stores_no_component));
        }
    }

    private void initViews() {
        map = findViewById(R.id.activity_stores_loction_map);
        // The route button is looked up inside the map view, not in the whole layout.
        shores_route = (Button) map.findViewById(R.id.shores_route);
        shores_route.setOnClickListener(this);
        title = (TextView) findViewById(R.id.stores_textview_title);
        back = (Button) findViewById(R.id.stores_button_return);
        back.setOnClickListener(this);
    }

    private void getDataIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            store = intent.getStringExtra(MultipleStoresFragment.STORESDTO);//门店信息json
            isGetLocation = intent.getBooleanExtra("isGetLocation", false);
            //门店信息实体类
            storeSDTO = GsonUtil.parseMessage(store, StoreSDTO.class);
            if (storeSDTO != null) {
                // YAxis holds the latitude and XAxis the longitude.
                end_latitude = storeSDTO.getYAxis();
                end_longitude = storeSDTO.getXAxis();
                title.setText(storeSDTO.getStoreName());//设置门店名称
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shores_route) {//导航
            Intent intent = new Intent(this, ShowStoreRouteActivity.class);
            // The raw JSON is passed on, so the route screen parses the store itself.
            intent.putExtra(MultipleStoresFragment.STORESDTO, store);
            startActivity(intent);
        } else if (v.getId() == R.id.stores_button_return) {//返回键
            finish();
        }
    }

    class StoresJHMapListener implements JHMapListener {
        @Override
        public void onComponentNotExisted() {
            BaseToastV.getInstance(ShowStoreLocationActivity.this).showToastShort(ShowStoreLocationActivity.this.getString(R.string.stores_no_component));
            ShowStoreLocationActivity.this.finish();
        }
    }

}
