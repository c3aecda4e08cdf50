package com.jh.precisecontrolcom.randomexamine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrol.Steps;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.randomexamine.activities.InspectTaskListActivity;
import com.jh.precisecontrolcom.randomexamine.activities.RandomInspectionActivity;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanMapList;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RandomExamineTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void theDialDrawsStoresForTheUserAndShowsTheTips() throws Exception {
        TestBackend.store("api/RanPatrol/RelRanTaskList", "{\"Success\":true,\"Tips\":\"2 stores drawn for Ann and Bob\"}");
        RandomInspectionActivity screen = InspectMenuTest.openFromMenu("inspect_random");
        TestBackend.clickText(screen, "抽取");
        TestBackend.settle(1500);
        assertEquals("2 stores drawn for Ann and Bob", ((TextView) screen.findViewById(R.id.tv_random_person)).getText().toString());
        assertTrue(TestBackend.body("/api/RanPatrol/RelRanTaskList").contains("\"UserId\":\"u1\""));
    }

    @Test
    public void theDialShowsTheTipsOfADrawWithItsAreasCorners() throws Exception {
        TestBackend.store("api/RanPatrol/RelRanTaskList", "{\"Success\":true,\"Tips\":\"2 stores drawn\","
                + "\"SouthWestList\":[31.0924093723206,121.865951005425],\"NorthEastList\":[32.5144556118872,121.126033033533]}");
        RandomInspectionActivity screen = InspectMenuTest.openFromMenu("inspect_random");
        TestBackend.clickText(screen, "抽取");
        TestBackend.settle(1500);
        assertEquals("2 stores drawn", ((TextView) screen.findViewById(R.id.tv_random_person)).getText().toString());
    }

    @Test
    public void theWorkListShowsTheTaskAndItsOpenPatrols() throws Exception {
        TestBackend.store("api/RanPatrol/GetRanTaskList", "{\"Success\":true,\"TaskList\":[{\"TaskId\":\"t1\",\"TaskName\":\"Spring check\"}],"
                + "\"RanTaskList\":[{\"TaskName\":\"Spring check\",\"TaskDate\":\"2026-12-01\",\"StatList\":[{\"Text\":\"Open\",\"TotalCount\":2},"
                + "{\"Text\":\"Failed\",\"TotalCount\":0},{\"Text\":\"Done\",\"TotalCount\":0}],"
                + "\"PatrolList\":[{\"PatrolId\":\"p1\",\"SiteEncry\":\"1 Main St\"},{\"PatrolId\":\"p2\",\"SiteEncry\":\"2 Main St\"}]}]}");
        InspectTaskListActivity screen = InspectMenuTest.openFromMenu("inspect_worklist");
        assertEquals("Spring check", ((TextView) screen.findViewById(R.id.tv_work_tag)).getText().toString());
        assertEquals("Open(2)", ((TextView) screen.findViewById(R.id.tv_non_complete_error)).getText().toString());
        RecyclerView open = screen.findViewById(R.id.rv_work);
        assertEquals(2, open.getAdapter().getItemCount());
        assertTrue(TestBackend.body("/api/RanPatrol/GetRanTaskList").contains("\"General\":0"));
    }

    @Test
    public void aTaskPickedAgainWithNoPatrolsLeftListsNone() throws Exception {
        String reply = "{\"Success\":true,\"TaskList\":[{\"TaskId\":\"t1\",\"TaskName\":\"Spring check\"}],\"RanTaskList\":[{\"TaskName\":\"Spring check\"%s}]}";
        TestBackend.store("api/RanPatrol/GetRanTaskList", String.format(reply, ",\"PatrolList\":[{\"PatrolId\":\"p1\",\"SiteEncry\":\"1 Main St\"}]"));
        InspectTaskListActivity screen = InspectMenuTest.openFromMenu("inspect_worklist");
        assertTrue(TestBackend.await(() -> TestBackend.shows(screen, "1 Main St")));
        TestBackend.store("api/RanPatrol/GetRanTaskList", String.format(reply, "")); // its patrols are all done now
        screen.findViewById(R.id.rl_work_type).performClick();
        TestBackend.clickText(screen, screen.getString(R.string.res_label_ok));
        TestBackend.settle(1500);
        assertFalse(TestBackend.shows(screen, "1 Main St"));
    }

    @Test
    public void cancellingTheOneCheckedFailedPatrolCancelsOnlyIt() throws Exception {
        View failed = failedPatrols();
        View row = TestBackend.findText(failed, "1 Main St");
        while (row.findViewById(R.id.cb_work_check) == null) row = (View) row.getParent();
        TestBackend.tap(row.findViewById(R.id.cb_work_check));
        TestBackend.tap(failed.findViewById(R.id.tv_cancle_work));
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/RanPatrol/RanTaskCancelList") != null));
        String sent = TestBackend.body("/api/RanPatrol/RanTaskCancelList");
        assertTrue(sent, sent.contains("p1") && !sent.contains("p2"));
    }

    @Test
    public void allFailedPatrolsCheckedAtOnceAreCancelled() throws Exception {
        View failed = failedPatrols();
        TestBackend.tap(failed.findViewById(R.id.iv_check_all));
        TestBackend.tap(failed.findViewById(R.id.tv_cancle_work));
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/RanPatrol/RanTaskCancelList") != null));
        assertTrue(TestBackend.body("/api/RanPatrol/RanTaskCancelList").contains("[\"p1\",\"p2\"]"));
    }

    /** As a person: opens the work list's failed tab, which lists the stored answer's two patrols p1 (1 Main St) and p2 (2 Main St). */
    private static View failedPatrols() throws Exception {
        TestBackend.store("api/RanPatrol/GetRanTaskList", "{\"Success\":true,\"TaskList\":[{\"TaskId\":\"t1\",\"TaskName\":\"Spring check\"}],"
                + "\"RanTaskList\":[{\"TaskName\":\"Spring check\",\"PatrolList\":[{\"PatrolId\":\"p1\",\"SiteEncry\":\"1 Main St\"},{\"PatrolId\":\"p2\",\"SiteEncry\":\"2 Main St\"}]}]}");
        TestBackend.store("api/RanPatrol/RanTaskCancelList", "{\"Success\":true}");
        InspectTaskListActivity screen = InspectMenuTest.openFromMenu("inspect_worklist");
        TestBackend.tap(screen.findViewById(R.id.tv_error));
        View failed = screen.getSupportFragmentManager().getFragments().get(2).getView(); // the page in sight now
        assertTrue(TestBackend.await(() -> TestBackend.findText(failed, "1 Main St") != null && TestBackend.findText(failed, "2 Main St") != null));
        return failed;
    }

    /** As a person: taps the map where the marker of this store is drawn. */
    private static void tapMarker(MapView map, String storeId) {
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof RespRanMapList.MapListBean && storeId.equals(((RespRanMapList.MapListBean) marker.getObject()).getStoreId())) {
                Point at = map.getMap().getProjection().toScreenLocation(marker.getPosition());
                long now = SystemClock.uptimeMillis();
                map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
            }
        }
    }

    @Test
    public void aTappedPatrolShowsItsDetailAndATappedLiveStoreOpensTheStore() throws Exception {
        TestBackend.store("api/RanPatrol/GetRanMapList", "{\"Success\":true,\"MapList\":["
                + "{\"PatrolId\":\"p1\",\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"Latitude\":39.93,\"Longitude\":116.28,\"MapType\":2,\"MapState\":1,\"MapNumber\":1},"
                + "{\"PatrolId\":\"p2\",\"StoreId\":\"s2\",\"StoreName\":\"Tea Shop\",\"Latitude\":39.96,\"Longitude\":116.31,\"MapType\":1,\"MapState\":3,\"MapNumber\":2}]}");
        TestBackend.store("api/RanPatrol/GetRanPatrolDetail", "{\"Success\":true,\"PatrolId\":\"p1\",\"SiteEncry\":\"1 Main St\",\"TaskName\":\"Spring check\","
                + "\"TaskTime\":\"2026-12-02\",\"PeopleList\":[{\"Name\":\"Ann\"},{\"Name\":\"Bob\"}]}");
        // the live store's own screen asks for its modules and its information
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}]}}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreBaseInfoArea", "{\"IsSuccess\":true,\"storeName\":\"Tea Shop\",\"storeAddress\":\"2 Main St\"}");
        RandomInspectionActivity screen = InspectMenuTest.openFromMenu("inspect_random");
        MapView map = screen.findViewById(R.id.map);
        assertTrue(TestBackend.await(() -> map.getMap().getMapScreenMarkers().size() == 3)); // the place of the user and two stores

        tapMarker(map, "s1");
        assertTrue(TestBackend.await(() -> Steps.texts(screen).contains("Ann,Bob")));
        assertTrue(Steps.texts(screen).contains("1 Main St"));
        assertTrue(TestBackend.body("/api/RanPatrol/GetRanPatrolDetail").contains("\"PatrolId\":\"p1\""));

        tapMarker(map, "s2");
        Activity store = TestBackend.next();
        assertEquals("s2", store.getIntent().getStringExtra("store_id"));
        assertTrue(TestBackend.await(() -> Steps.texts(store).contains("2 Main St")));
    }

    @Test
    public void theDistrictsOwnMarkerTappedLeavesTheMapAsItWas() throws Exception {
        TestBackend.store("api/RanPatrol/GetRanMapList", "{\"Success\":true,\"MapList\":[]}");
        RandomInspectionActivity screen = InspectMenuTest.openFromMenu("inspect_random");
        MapView map = screen.findViewById(R.id.map);
        assertTrue(TestBackend.await(() -> !map.getMap().getMapScreenMarkers().isEmpty()));
        for (Marker marker : map.getMap().getMapScreenMarkers()) { // as a person: taps the district's marker, which is no store
            if (marker.getObject() == null) {
                Point at = map.getMap().getProjection().toScreenLocation(marker.getPosition());
                long now = SystemClock.uptimeMillis();
                map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
            }
        }
        TestBackend.settle(500);
        assertFalse(screen.isFinishing());
    }

    /** As the phone's GPS: a fix at this latitude for each provider. */
    private static void fix(ShadowLocationManager gps, double latitude) {
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(116.4);
            fix.setTime(System.currentTimeMillis());
            gps.simulateLocation(fix);
        }
    }

    @Test
    public void theClosedScreenNoLongerAsksTheGpsNorTheServer() throws Exception {
        TestBackend.store("api/RanPatrol/GetRanMapList", "{\"Success\":true,\"MapList\":[]}");
        RandomInspectionActivity screen = InspectMenuTest.openFromMenu("inspect_random");
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager gps = shadowOf(manager);
        fix(gps, 39.71);
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/api/RanPatrol/GetRanMapList")).contains("\"LocationLat\":\"39.71\"")));

        // the host closes the screen (a person pressed back): its map's location ends with it
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        screen.finish();
        host.callActivityOnPause(screen);
        host.callActivityOnStop(screen);
        host.callActivityOnDestroy(screen);
        for (String provider : manager.getAllProviders()) {
            assertTrue(provider, gps.getLocationRequests(provider).isEmpty());
        }
        fix(gps, 39.72);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the screen's one-second wait for a request
        assertFalse(String.valueOf(TestBackend.body("/api/RanPatrol/GetRanMapList")).contains("39.72"));
    }
}
