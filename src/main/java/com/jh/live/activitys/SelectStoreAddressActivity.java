package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.app.util.BaseToastV;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.callbacks.ISelectStoreAddViewCallback;
import com.jh.live.personals.SelectStoreAddressPresenter;
import com.jh.liveinterface.dto.AreaSelectDto;
import com.pelmedor.commonlib.R;

/**
 * 选择门店地址: the store's place on a map, at the given location or else where the device is; a
 * tap on the map moves it there. Confirming looks up the province code and returns the
 * AreaSelectDto under "location_info", with a cut of the map around the place when asked.
 */
public class SelectStoreAddressActivity extends JHFragmentActivity implements ISelectStoreAddViewCallback, View.OnClickListener {
    public static final int REQUEST_CODE = 0x1101;
    private static final String LOCATION = "location_info";
    private static final String SCREEN_CUT = "isScreenCut";

    private MapView mapView;
    private AMap aMap;
    private Marker marker;
    private TextView tv_address;
    private SelectStoreAddressPresenter mPresenter;
    private boolean isScreenCut;

    /**
     * Opened for a result when the context is an activity; areaStore is the caller's module and
     * is not used here.
     */
    public static void startActivityForResult(Context context, AreaSelectDto location, String areaStore, boolean isScreenCut) {
        Intent intent = new Intent(context, SelectStoreAddressActivity.class);
        intent.putExtra(LOCATION, location);
        intent.putExtra(SCREEN_CUT, isScreenCut);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_store_address);
        ((TextView) findViewById(R.id.tv_title)).setText("选择门店地址");
        findViewById(R.id.iv_return).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                addMaker(latLng);
                mPresenter.getPointAddress(latLng, false);
            }
        });
        mPresenter = new SelectStoreAddressPresenter(this, this);
        isScreenCut = getIntent().getBooleanExtra(SCREEN_CUT, false);
        AreaSelectDto location = (AreaSelectDto) getIntent().getSerializableExtra(LOCATION);
        if (location != null && !TextUtils.isEmpty(location.getLatitude()) && !TextUtils.isEmpty(location.getLongitude())) {
            mPresenter.setLocation(location);
            LatLng latLng = mPresenter.getPoint();
            addMaker(latLng);
            moveToPosition(null, null);
            mPresenter.getPointAddress(latLng, false);
        } else {
            mPresenter.getLocation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            if (marker == null) {
                BaseToastV.getInstance(this).showToastShort("请在地图上选择门店位置");
                return;
            }
            mPresenter.querySubDistrict();
        }
    }

    @Override
    public void canGoBack() {
        if (!isScreenCut) {
            backWithLocation();
            return;
        }
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (bitmap != null) {
                    mPresenter.cutAndSaveBp(bitmap, aMap.getProjection().toScreenLocation(mPresenter.getPoint()),
                            mapView.getWidth(), mapView.getHeight(), mPresenter.getPoint(), null, mPresenter.getCity());
                }
                backWithLocation();
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                onMapScreenShot(bitmap);
            }
        });
    }

    private void backWithLocation() {
        Intent data = new Intent();
        data.putExtra(LOCATION, mPresenter.getLocationInfo());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void moveToPosition(LatLng farmarkerLatLng, LatLng newLatLng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mPresenter.getPoint(), 16));
    }

    @Override
    public void addMaker(LatLng latlng) {
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(latlng));
        } else {
            marker.setPosition(latlng);
        }
    }

    @Override
    public void locationSuccessed(String address) {
        tv_address.setText(address);
    }

    @Override
    public void locationFailed(String msg, boolean isNet) {
        BaseToastV.getInstance(this).showToastShort(msg);
    }

    @Override
    public void locationSuccessed(RegeocodeAddress fromLocation) {
        tv_address.setText(fromLocation.getFormatAddress());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
