package com.jh.amapcomponent;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import android.content.Intent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.jh.amapcomponent.supermap.ui.MapCommonActivity;
import com.jh.amapcomponent.view.RouteActivity;
import com.jh.patrol.activity.PatrolRestRouteShowActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map screen, opened from the home menu, loads its category's maps and their stores. */
@RunWith(RobolectricTestRunner.class)
public class MapCommonTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    @Test
    public void theMapOfTheMenusCategoryLoadsItsStores() throws Exception {
        TestBackend.login();
        String stores = System.getProperty("backend.address") + "api/Map/GetStores";
        TestBackend.store("api/MapConfig/GetMapList", "{\"IsSuccess\":true,\"Content\":{\"MapInfoList\":[{\"Id\":\"m1\",\"Name\":\"Shops\",\"MapType\":1,"
                + "\"IsDefault\":1,\"LayoutConfig\":{\"TopCenter\":[{\"Id\":\"2\",\"Name\":\"title\"}]},\"InterfaceAddress\":\"" + stores + "\",\"MapBodyInfoList\":[{\"Id\":\"b1\",\"Name\":\"All\",\"DataConfig\":\"d1\"}]}],\"EventInfoList\":[]}}");
        TestBackend.store("api/Map/GetStores", "{\"Content\":{\"MapBodyId\":\"b1\",\"MapAnnotationList\":["
                + "{\"AnnotationId\":\"s1\",\"Latitude\":39.9,\"Longitude\":116.4},{\"AnnotationId\":\"s2\",\"Latitude\":39.8,\"Longitude\":116.3}]}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestBackend.clickText(TestBackend.home(), "地图");
        MapCommonActivity map = TestBackend.next();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.85);
        here.setLongitude(116.35);
        shadowOf(gps).simulateLocation(here); // the map waits for the device's position
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/MapConfig/GetMapList") != null));
        assertTrue(TestBackend.body("/api/MapConfig/GetMapList").contains("c1"));
        TestBackend.settle(3000);
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/Map/GetStores") != null));
    }

    @Test
    public void theRoutePageFramesThePatrolsPositionAndTheStore() throws Exception {
        TestBackend.login();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), PatrolRestRouteShowActivity.class);
        route.putExtra("start", new NaviLatLng(39.90, 116.40)); // as the patrol map puts them
        route.putExtra("end", new NaviLatLng(39.80, 116.30));
        RouteActivity page = Robolectric.buildActivity(PatrolRestRouteShowActivity.class, route).setup().get();
        TestBackend.settle(500);
        LatLng seen = ((MapView) page.findViewById(R.id.map)).getMap().getCameraPosition().target;
        assertTrue(seen.toString(), seen.latitude > 39.80 && seen.latitude < 39.90 && seen.longitude > 116.30 && seen.longitude < 116.40);
    }
}
