package com.jh.precisecontrolcom.common;

import android.app.Activity;
import android.graphics.Point;
import android.location.Location;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.common.activitys.GoverSearchActivity;
import com.jh.precisecontrolcom.randomexamine.activities.VerifyIdentityActivity;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.event.GoToTabEvent;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoverMapTest {

    private static final String STORES = "{\"IsSuccess\":true,\"Content\":{\"StoreBasicList\":["
            + "{\"StoreId\":\"s1\",\"Name\":\"Noodle House\",\"Latitude\":39.951,\"Longitude\":116.301,\"MapColor\":1},"
            + "{\"StoreId\":\"s2\",\"Name\":\"Tea Shop\",\"Latitude\":39.949,\"Longitude\":116.302,\"MapColor\":2}]}}";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** As the device: its location reaches the map (the stand-in map locates only through a LocationSource). */
    static MapView locate(Activity screen) throws Exception {
        MapView map = find(screen.getWindow().getDecorView());
        final LocationSource.OnLocationChangedListener[] fix = new LocationSource.OnLocationChangedListener[1];
        map.getMap().setLocationSource(new LocationSource() {
            public void activate(OnLocationChangedListener listener) { fix[0] = listener; }
            public void deactivate() { }
        });
        map.getMap().setMyLocationEnabled(true);
        Location here = new Location("gps");
        here.setLatitude(39.95);
        here.setLongitude(116.3);
        fix[0].onLocationChanged(here);
        TestBackend.settle(2000);
        return map;
    }

    private static MapView find(View view) {
        if (view instanceof MapView) return (MapView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MapView map = find(((ViewGroup) view).getChildAt(i));
            if (map != null) return map;
        }
        return null;
    }

    @Test
    public void theManagementMapShowsTheUsersPowersAndTheStoresOfTheArea() throws Exception {
        TestBackend.store("api/UserManage/GetRoleInfo", "{\"IsSuccess\":true,\"Content\":{\"HasRole\":true,\"RoleCode\":\"JianChaAdmin\"}}");
        TestBackend.store("api/Map/GetMapPower_1", "{\"IsSuccess\":true,\"Content\":{\"PowerList\":[{\"PowerItem\":0,\"IsSelect\":true,"
                + "\"NumberButtonList\":[{\"Count\":2,\"IsSelect\":true,\"MapColor\":1}]},{\"PowerItem\":2}]}}");
        TestBackend.store("api/Map/GetInspectMgrStoreBasicList", STORES);
        Activity screen = InspectMenuTest.openFromMenu("inspect_gover");
        MapView map = locate(screen);
        assertEquals("巡查", ((TextView) screen.findViewById(R.id.text_gover_change)).getText().toString());
        assertTrue(TestBackend.await(() -> map.getMap().getMapScreenMarkers().size() == 2));
        assertTrue(TestBackend.body("/api/Map/GetInspectMgrStoreBasicList").contains("\"Code\":\"110000\""));

        screen.findViewById(R.id.llayout_search_area_content).performClick();
        TestBackend.settle(1000);
        GoverSearchActivity search = TestBackend.next();
        ((TextView) search.findViewById(R.id.edit_search_content)).setText("Noodle");
        TestBackend.clickText(search, "搜索");
        TestBackend.settle(1500);
        assertTrue(TestBackend.body("/api/Map/GetInspectMgrStoreBasicList").contains("\"Name\":\"Noodle\""));
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rcy_seach_list)).getAdapter().getItemCount());
    }

    @Test
    public void theSearchScreenTurnedBeforeAnyStoreIsOpenedStillSearches() throws Exception {
        TestBackend.store("api/UserManage/GetRoleInfo", "{\"IsSuccess\":true,\"Content\":{\"HasRole\":true,\"RoleCode\":\"JianChaAdmin\"}}");
        TestBackend.store("api/Map/GetMapPower_1", "{\"IsSuccess\":true,\"Content\":{\"PowerList\":[{\"PowerItem\":0,\"IsSelect\":true,"
                + "\"NumberButtonList\":[{\"Count\":2,\"IsSelect\":true,\"MapColor\":1}]},{\"PowerItem\":2}]}}");
        TestBackend.store("api/Map/GetInspectMgrStoreBasicList", STORES);
        Activity screen = InspectMenuTest.openFromMenu("inspect_gover");
        locate(screen);
        screen.findViewById(R.id.llayout_search_area_content).performClick();
        TestBackend.settle(1000);
        GoverSearchActivity search = TestBackend.turn(TestBackend.<GoverSearchActivity>next()); // the phone turned on the search list
        ((TextView) search.findViewById(R.id.edit_search_content)).setText("Noodle");
        TestBackend.clickText(search, "搜索");
        TestBackend.settle(1500);
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rcy_seach_list)).getAdapter().getItemCount());
    }

    /** 搜索 tapped twice in a row: the one search that goes out still fills the list. */
    @Test
    public void aSearchTappedTwiceStillListsItsStores() throws Exception {
        TestBackend.store("api/UserManage/GetRoleInfo", "{\"IsSuccess\":true,\"Content\":{\"HasRole\":true,\"RoleCode\":\"JianChaAdmin\"}}");
        TestBackend.store("api/Map/GetMapPower_1", "{\"IsSuccess\":true,\"Content\":{\"PowerList\":[{\"PowerItem\":0,\"IsSelect\":true,"
                + "\"NumberButtonList\":[{\"Count\":2,\"IsSelect\":true,\"MapColor\":1}]},{\"PowerItem\":2}]}}");
        TestBackend.store("api/Map/GetInspectMgrStoreBasicList", STORES);
        Activity screen = InspectMenuTest.openFromMenu("inspect_gover");
        locate(screen);
        screen.findViewById(R.id.llayout_search_area_content).performClick();
        TestBackend.settle(1000);
        GoverSearchActivity search = TestBackend.next();
        ((TextView) search.findViewById(R.id.edit_search_content)).setText("Noodle");
        TestBackend.tap(search.findViewById(R.id.btn_search));
        TestBackend.tap(search.findViewById(R.id.btn_search));
        TestBackend.settle(1500);
        assertEquals(2, ((RecyclerView) search.findViewById(R.id.rcy_seach_list)).getAdapter().getItemCount());
    }

    @Test
    public void theStoreMapAsksForTheStoresAroundTheUser() throws Exception {
        TestBackend.store("api/ComInspect/GetStoretListByStorePosition", STORES);
        TestBackend.store("Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList", "{\"IsSuccess\":true,\"Data\":[{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"IsFormal\":1}]}");
        MapView map = locate(InspectMenuTest.openFromMenu("inspect_store_map"));
        assertEquals(2, map.getMap().getMapScreenMarkers().size());
        assertTrue(TestBackend.body("/api/ComInspect/GetStoretListByStorePosition").contains("\"LocationLat\":39.95"));
    }

    private static void tab(int type) throws Exception {
        TestBackend.login();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GoToTabEvent event = new GoToTabEvent();
        event.setType(type);
        event.setTag("s1");
        // as a store's card on the map does for its tabs
        ((IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null))
                .goToTabEventView(home, event, "s1", 0, "39.95", "116.3", "1 Main St");
        TestBackend.settle(1500);
    }

    @Test
    public void aStoresStateIsSavedWithTheChosenState() throws Exception {
        TestBackend.store("api/Store/UpdateStoreStatus", "{\"IsSuccess\":true}");
        tab(3);
        Activity screen = TestBackend.next();
        RecyclerView states = screen.findViewById(R.id.rcy_store_state);
        states.getChildAt(1).performClick(); // 停业
        ((TextView) screen.findViewById(R.id.edit_input)).setText("Closed for works");
        TestBackend.settle(600); // a person's taps, more than the buttons' half second apart
        screen.findViewById(R.id.btn_gover_sure).performClick();
        TestBackend.settle(1500);
        String sent = TestBackend.body("/api/Store/UpdateStoreStatus");
        assertTrue(sent, sent.contains("\"Status\":2") && sent.contains("Closed for works") && sent.contains("\"StoreId\":\"s1\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theStoresCurrentTasksAreOfferedToChooseFrom() throws Exception {
        TestBackend.store("api/PatrolSubTask/GetStorePatrolSubTaskList", "{\"IsSuccess\":true,\"Content\":["
                + "{\"TaskId\":\"t1\",\"SubTaskId\":\"st1\",\"Name\":\"Spring patrol\"},{\"TaskId\":\"t2\",\"SubTaskId\":\"st2\",\"Name\":\"Winter patrol\"}]}");
        tab(0);
        Activity screen = TestBackend.next();
        RecyclerView tasks = screen.findViewById(R.id.rcy_task);
        assertEquals(2, tasks.getAdapter().getItemCount());
        assertEquals("Spring patrol", ((TextView) tasks.getChildAt(0).findViewById(R.id.text_task_name)).getText().toString());

        TestBackend.store("api/UserManage/GetUserByUserRoleList", "{\"IsSuccess\":true,\"Content\":[{\"UserId\":\"u2\",\"Name\":\"Ann\"},{\"UserId\":\"u3\",\"Name\":\"Bob\"}]}");
        TestBackend.store("api/PatrolSubTask/UpdatePatrolSubTask", "{\"IsSuccess\":true}");
        tasks.getChildAt(1).performClick();
        Activity people = TestBackend.next();
        RecyclerView persons = people.findViewById(R.id.rv_execute_person);
        assertEquals("Bob", ((TextView) persons.getChildAt(1).findViewById(R.id.tv_person_nick)).getText().toString());
        TestBackend.tap(((android.view.ViewGroup) persons.getChildAt(1).findViewById(R.id.iv_check).getParent()).getChildAt(1)); // its word 选择
        people.findViewById(R.id.bn_commit).performClick();
        shadowOf(screen).receiveResult(people.getIntent(), shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        TestBackend.settle(1500);
        String sent = TestBackend.body("/api/PatrolSubTask/UpdatePatrolSubTask");
        assertTrue(sent, sent.contains("\"ExecutorIdList\":[\"u3\"]") && sent.contains("\"PatrolSubTaskId\":\"st2\""));
        assertEquals("调整任务成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRandomCheckDemoOpensTheIdentityCheckWhichRefusesAWrongCode() throws Exception {
        TestBackend.store("api/UserManage/GetRoleInfo", "{\"IsSuccess\":true,\"Content\":{\"HasRole\":true,\"RoleCode\":\"JianChaAdmin\"}}");
        TestBackend.store("api/Map/GetMapPower_1", "{\"IsSuccess\":true,\"Content\":{\"PowerList\":[{\"PowerItem\":0},{\"PowerItem\":2,\"IsSelect\":true,"
                + "\"NumberButtonList\":[{\"Count\":1,\"IsSelect\":true,\"MapColor\":1}]}]}}");
        TestBackend.store("api/Map/GetRanMapList", "{\"IsSuccess\":true,\"Content\":{\"StoreBasicList\":["
                + "{\"StoreId\":\"s1\",\"Name\":\"Noodle House\",\"Latitude\":39.951,\"Longitude\":116.301,\"MapColor\":1,\"DataDiff\":\"3\",\"PatrolId\":\"p1\",\"TaskId\":\"t1\"},"
                + "{\"StoreId\":\"s2\",\"Name\":\"Tea Shop\",\"Latitude\":39.90,\"Longitude\":116.25,\"MapColor\":2}]}}");
        // the store's card below the map comes from the live part
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetMapConfigByStore", "{\"IsSuccess\":true,\"storeConfig\":{\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}]}}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreBaseInfoArea", "{\"IsSuccess\":true,\"storeName\":\"Noodle House\",\"storeAddress\":\"1 Main St\"}");
        Activity screen = InspectMenuTest.openFromMenu("inspect_gover");
        MapView map = locate(screen);
        assertTrue(TestBackend.await(() -> map.getMap().getMapScreenMarkers().size() >= 2));
        for (Marker marker : map.getMap().getMapScreenMarkers()) { // as a person: taps the marker of s1
            if (marker.getPosition().latitude == 39.951) {
                Point at = map.getMap().getProjection().toScreenLocation(marker.getPosition());
                long now = SystemClock.uptimeMillis();
                map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
                map.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, at.x, at.y, 0));
            }
        }
        TestBackend.settle(1500);
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/GetMapConfigByStore").contains("s1"));
        TestBackend.clickText(screen, "模拟");
        TestBackend.settle(4500);
        TestBackend.clickText(screen, "巡查"); // the store card's button, by its word
        VerifyIdentityActivity verify = TestBackend.next();
        assertEquals("p1", verify.getIntent().getStringExtra("patrolId"));
        ViewGroup keys = verify.findViewById(R.id.keyboard);
        for (int key : new int[]{0, 1, 2, 3}) ((ViewGroup) keys.getChildAt(key / 3)).getChildAt(key % 3).performClick(); // 1 2 3 4
        verify.findViewById(R.id.bn_star_patrol).performClick();
        TestBackend.settle(500);
        assertEquals(verify.getString(R.string.precise_work_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
