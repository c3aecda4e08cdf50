package com.jh.amapcomponent;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.jh.amapcomponent.supermap.ui.MapCommonActivity;
import com.jh.amapcomponent.view.RouteActivity;
import com.jh.stores.storelist.activity.StroresListActivity;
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

    /** A map list whose layout has a top-center slot, as the server answers it, goes into a Parcel and comes back. */
    @Test
    public void aMapListWithATopCenterSlotParcelsAndComesBack() throws Exception {
        com.jh.amapcomponent.supermap.mode.response.CategoryMapData data = com.jh.util.GsonUtil.parseMessage("{\"Content\":{\"MapInfoList\":[{\"Id\":\"m1\","
                + "\"IsDefault\":1,\"LayoutConfig\":{\"TopCenter\":[{\"Id\":\"2\",\"Name\":\"title\"}]}}],\"EventInfoList\":[]}}",
                com.jh.amapcomponent.supermap.mode.response.CategoryMapData.class);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(data, 0);
        parcel.setDataPosition(0);
        com.jh.amapcomponent.supermap.mode.response.CategoryMapData back = parcel.readParcelable(data.getClass().getClassLoader());
        parcel.recycle();
        org.junit.Assert.assertEquals("title", back.getContent().getMapInfoList().get(0).getLayoutConfig().getTopCenter().get(0).getName());
    }

    /** The actions' words show over the dark map and open their screens; the map-template dialog shows both maps. */
    @Test
    public void theMapsActionsAreWordedAndItsSecondMapIsOnScreen() throws Exception {
        TestBackend.login();
        String stores = System.getProperty("backend.address") + "api/Map/GetStores";
        String config = "\"LayoutConfig\":{\"LayoutId\":\"storeGroup\",\"TopCenter\":[{\"Id\":\"2\",\"Name\":\"title\"}],\"MiddleRight\":[{\"Id\":\"1\"},{\"Id\":\"3\"}]},"
                + "\"InterfaceAddress\":\"" + stores + "\",\"MapBodyInfoList\":[{\"Id\":\"b1\",\"Name\":\"All\",\"DataConfig\":\"d1\"}]";
        TestBackend.store("api/MapConfig/GetMapList", "{\"IsSuccess\":true,\"Content\":{\"MapInfoList\":["
                + "{\"Id\":\"m1\",\"Name\":\"门店地图\",\"MapType\":1,\"IsDefault\":1," + config + "},"
                + "{\"Id\":\"m2\",\"Name\":\"巡查地图\",\"MapType\":1,\"IsDefault\":0," + config + "}],\"EventInfoList\":[]}}");
        TestBackend.store("api/Map/GetStores", "{\"Content\":{\"MapBodyId\":\"b1\",\"MapAnnotationList\":[]}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestBackend.clickText(TestBackend.home(), "地图");
        MapCommonActivity map = TestBackend.next();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.85);
        here.setLongitude(116.35);
        shadowOf(gps).simulateLocation(here); // the map waits for the device's position
        assertTrue(TestBackend.await(() -> TestBackend.shows(map, "直播") && TestBackend.shows(map, "门店") && TestBackend.shows(map, "附近")));
        TestBackend.clickText(map, "附近");
        assertTrue(TestBackend.opened() instanceof StroresListActivity);

        TestBackend.clickText(map, "切换显示"); // the map-template button, by its word
        TestBackend.settle(500);
        assertTrue(TestBackend.shows(map, "门店地图"));
        View second = null;
        for (View window : TestBackend.windows(map)) second = second != null ? second : findText(window, "巡查地图");
        Rect seen = new Rect();
        assertTrue("the second map is in the dialog's row", second != null && second.getGlobalVisibleRect(seen));
        assertTrue(seen.toString(), seen.right <= map.getResources().getDisplayMetrics().widthPixels);
    }

    /** The search title's city reads in the middle of its bar beside a small arrow; 切换显示 lies on a ground that it fits. */
    @Test
    public void theCityReadsInTheMiddleOfTheBarAndTheSwitchWordOnItsGround() throws Exception {
        TestBackend.login();
        String stores = System.getProperty("backend.address") + "api/Map/GetStores";
        TestBackend.store("api/MapConfig/GetMapList", "{\"IsSuccess\":true,\"Content\":{\"MapInfoList\":[{\"Id\":\"m1\",\"Name\":\"门店地图\",\"MapType\":1,"
                + "\"IsDefault\":1,\"LayoutConfig\":{\"LayoutId\":\"storeGroup\",\"TopCenter\":[{\"Id\":\"1\"}],\"TopLeft\":[{\"Id\":\"2\"}],\"MiddleRight\":[{\"Id\":\"1\"}]},"
                + "\"InterfaceAddress\":\"" + stores + "\",\"MapBodyInfoList\":[{\"Id\":\"b1\",\"Name\":\"All\",\"DataConfig\":\"d1\"}]}],\"EventInfoList\":[]}}");
        TestBackend.store("api/Map/GetStores", "{\"Content\":{\"MapBodyId\":\"b1\",\"MapAnnotationList\":[]}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestBackend.clickText(TestBackend.home(), "地图");
        MapCommonActivity map = TestBackend.next();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.85);
        here.setLongitude(116.35);
        shadowOf(gps).simulateLocation(here);
        assertTrue(TestBackend.await(() -> map.findViewById(R.id.tv_title_seach_city) != null && TestBackend.shows(map, "北京市")));
        TextView city = map.findViewById(R.id.tv_title_seach_city);
        View bar = (View) city.getParent();
        android.graphics.Paint.FontMetricsInt font = city.getPaint().getFontMetricsInt();
        int middle = city.getTop() + city.getLayout().getLineTop(0) + city.getTotalPaddingTop() + (font.descent - font.ascent) / 2;
        assertTrue(middle + " in " + bar.getHeight(), Math.abs(middle - bar.getHeight() / 2) <= bar.getHeight() / 8);
        android.graphics.drawable.Drawable arrow = city.getCompoundDrawables()[2];
        assertTrue(arrow != null && arrow.getBounds().height() <= city.getLineHeight());

        assertTrue(TestBackend.await(() -> TestBackend.shows(map, "切换显示")));
        TextView word = (TextView) TestBackend.findText(map.getWindow().getDecorView(), "切换显示");
        assertTrue(word.getBackground() != null); // its own ground, not the white map decorations behind it
        assertTrue(word.getPaint().measureText("切换显示") <= word.getWidth() - word.getPaddingLeft() - word.getPaddingRight());
    }

    /**
     * 筛选's words read dark on its white panel; 全选 reads on its ground chosen and unchosen, which differ.
     * Every body choice, store type and sub-type shows whole beside its 选择 (a type's 全选), which reads chosen and
     * unchosen; the chosen ones are the stores that the map asks for once 确定 is tapped. The page begins with the
     * choices' title (an empty tab strip stood there) and 全选 reads in the middle of its bar.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theFiltersWordsReadOnItsPanel() throws Exception {
        TestBackend.login();
        String stores = System.getProperty("backend.address") + "api/Map/GetStores";
        TestBackend.store("api/MapConfig/GetMapList", "{\"IsSuccess\":true,\"Content\":{\"MapInfoList\":[{\"Id\":\"m1\",\"Name\":\"门店地图\",\"MapType\":1,"
                + "\"IsDefault\":1,\"LayoutConfig\":{\"LayoutId\":\"storeGroup\",\"TopCenter\":[{\"Id\":\"2\"}],\"MiddleRight\":[{\"Id\":\"2\"}]},\"InterfaceAddress\":\"" + stores + "\","
                + "\"MapBodyInfoList\":[{\"Id\":\"b1\",\"Name\":\"摊位\",\"DataConfig\":\"d1\"},{\"Id\":\"b2\",\"Name\":\"门店\",\"DataConfig\":\"d2\",\"IsSelect\":false}],"
                + "\"MapStoreTypeList\":[{\"StoreTypeId\":\"t1\",\"StoreTypeName\":\"餐饮\",\"MapSecondaryList\":[{\"StoreTypeId\":\"t11\",\"StoreTypeName\":\"快餐\"},"
                + "{\"StoreTypeId\":\"t12\",\"StoreTypeName\":\"火锅\"}]},{\"StoreTypeId\":\"t2\",\"StoreTypeName\":\"超市\",\"IsSelect\":false,\"MapSecondaryList\":[]}]}],\"EventInfoList\":[]}}");
        TestBackend.store("api/Map/GetStores", "{\"Content\":{\"MapBodyId\":\"b1\",\"MapAnnotationList\":[]}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestBackend.clickText(TestBackend.home(), "地图");
        MapCommonActivity map = TestBackend.next();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.85);
        here.setLongitude(116.35);
        shadowOf(gps).simulateLocation(here);
        // the maps loaded (筛选 shows before them): their loading dialog gone
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/MapConfig/GetMapList") != null && !TestBackend.shows(map, "加载中...")));
        TestBackend.clickText(map, "筛选");
        assertTrue(TestBackend.await(() -> TestBackend.shows(map, "餐饮")));
        View panel = TestBackend.windows(map).get(0);
        for (String word : new String[] {"摊位", "餐饮", "全选", "重置"}) {
            double seen = TestBackend.contrast((TextView) TestBackend.findText(panel, word));
            assertTrue(word + " " + seen, seen >= 3);
        }
        for (String word : new String[] {"摊位", "门店", "快餐", "火锅"}) controlBeside(panel, word, "选择");
        controlBeside(panel, "餐饮", "全选");
        Rect page = new Rect(), title = new Rect();
        assertTrue(panel.findViewById(R.id.vp_fillter_content).getGlobalVisibleRect(page) && TestBackend.findText(panel, "地图主体").getGlobalVisibleRect(title));
        assertTrue(page + " " + title, title.top == page.top);
        TextView bar = panel.findViewById(R.id.bn_select_all);
        int left = bar.getTotalPaddingLeft() + (int) bar.getLayout().getLineLeft(0), top = bar.getTotalPaddingTop();
        assertTrue(left + "," + top, Math.abs(2 * left + bar.getLayout().getLineWidth(0) - bar.getWidth()) <= 2 && Math.abs(2 * top + bar.getLayout().getHeight() - bar.getHeight()) <= 2);
        double unchosen = TestBackend.contrast(controlBeside(panel, "门店", "选择"));
        TestBackend.tap(controlBeside(panel, "门店", "选择"));
        TestBackend.tap(controlBeside(panel, "快餐", "选择"));
        TestBackend.tap(controlBeside(panel, "超市", "全选"));
        TestBackend.settle(500);
        double picked = TestBackend.contrast(controlBeside(panel, "门店", "选择"));
        assertTrue(unchosen + " " + picked, unchosen >= 3 && picked >= 3 && picked != unchosen);
        TestBackend.clickText(map, "确定");
        File log = new File(TestBackend.folder(), "requests.log");
        assertTrue(TestBackend.await(() -> Files.readAllLines(log.toPath()).stream().anyMatch(line -> line.contains("\"MapBodyId\":\"b2\""))));
        String asked = Files.readAllLines(log.toPath()).stream().filter(line -> line.contains("\"MapBodyId\":\"b2\"")).findFirst().get();
        assertTrue(asked, asked.startsWith("POST\t/api/Map/GetStores") && asked.contains("\"StoreTypeId\":\"t2\"") && !asked.contains("\"StoreTypeId\":\"t11\""));

        assertTrue(TestBackend.await(() -> !TestBackend.shows(map, "加载中...")));
        TestBackend.clickText(map, "筛选");
        assertTrue(TestBackend.await(() -> TestBackend.shows(map, "餐饮")));
        panel = TestBackend.windows(map).get(0);
        TextView all = panel.findViewById(R.id.bn_select_all);
        int chosen = all.getCurrentTextColor();
        TestBackend.clickText(map, "全选");
        assertTrue(all.getCurrentTextColor() != chosen);
        assertTrue(TestBackend.contrast(all) >= 3);
    }

    /** A map with no store types: 筛选 shows its bodies, and no 全选 (its handler needs the store types' list). */
    @Test
    public void theFilterOfAMapWithoutStoreTypesHasNoSelectAll() throws Exception {
        TestBackend.login();
        TestBackend.store("api/MapConfig/GetMapList", "{\"IsSuccess\":true,\"Content\":{\"MapInfoList\":[{\"Id\":\"m1\",\"Name\":\"门店地图\",\"MapType\":1,"
                + "\"IsDefault\":1,\"LayoutConfig\":{\"LayoutId\":\"storeGroup\",\"MiddleRight\":[{\"Id\":\"2\"}]},\"InterfaceAddress\":\"" + System.getProperty("backend.address") + "api/Map/GetStores\","
                + "\"MapBodyInfoList\":[{\"Id\":\"b1\",\"Name\":\"摊位\",\"DataConfig\":\"d1\"}]}],\"EventInfoList\":[]}}");
        TestBackend.store("api/Map/GetStores", "{\"Content\":{\"MapBodyId\":\"b1\",\"MapAnnotationList\":[]}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestBackend.clickText(TestBackend.home(), "地图");
        MapCommonActivity map = TestBackend.next();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.85);
        here.setLongitude(116.35);
        shadowOf(gps).simulateLocation(here); // the map loads its maps once it knows where it is
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/MapConfig/GetMapList") != null && !TestBackend.shows(map, "加载中...")));
        TestBackend.clickText(map, "筛选");
        assertTrue(TestBackend.await(() -> TestBackend.shows(map, "摊位")));
        assertTrue(!TestBackend.shows(map, "全选") && !TestBackend.windows(map).get(0).findViewById(R.id.bn_select_all).isShown());
    }

    /**
     * 事件筛选 of two events chosen in 切换显示: each event's name over its choices, every choice whole beside its
     * 选择 (the rows were as tall as the page, so the second event was out of sight); a choice picked there is
     * what the map asks the event for once 确定 is tapped.
     */
    @Test
    public void theEventFiltersChoicesShowWholeAndAreAsked() throws Exception {
        TestBackend.login();
        String address = System.getProperty("backend.address");
        TestBackend.store("api/MapConfig/GetMapList", "{\"IsSuccess\":true,\"Content\":{\"MapInfoList\":[{\"Id\":\"m1\",\"Name\":\"门店地图\",\"MapType\":1,"
                + "\"IsDefault\":1,\"LayoutConfig\":{\"LayoutId\":\"storeGroup\",\"TopCenter\":[{\"Id\":\"2\"}],\"MiddleRight\":[{\"Id\":\"1\"},{\"Id\":\"2\"}]},"
                + "\"InterfaceAddress\":\"" + address + "api/Map/GetStores\",\"MapBodyInfoList\":[{\"Id\":\"b1\",\"Name\":\"摊位\",\"DataConfig\":\"d1\"}]}],"
                + "\"EventInfoList\":[{\"Id\":\"e1\",\"Name\":\"投诉\",\"MapType\":2,\"InterfaceAddress\":\"" + address + "api/Map/GetEvents\",\"MapBodyInfoList\":["
                + "{\"Id\":\"eb1\",\"Name\":\"食品投诉\",\"DataConfig\":\"ed1\"},{\"Id\":\"eb2\",\"Name\":\"环境投诉\",\"DataConfig\":\"ed2\",\"IsSelect\":false},"
                + "{\"Id\":\"eb3\",\"Name\":\"价格投诉\",\"DataConfig\":\"ed3\",\"IsSelect\":false}]},{\"Id\":\"e2\",\"Name\":\"检查\",\"MapType\":2,"
                + "\"InterfaceAddress\":\"" + address + "api/Map/GetEvents\",\"MapBodyInfoList\":[{\"Id\":\"eb4\",\"Name\":\"日常检查\",\"DataConfig\":\"ed4\"}]}]}}");
        TestBackend.store("api/Map/GetStores", "{\"Content\":{\"MapBodyId\":\"b1\",\"MapAnnotationList\":[]}}");
        TestBackend.store("api/Map/GetEvents", "{\"Content\":{\"MapBodyId\":\"eb1\",\"MapAnnotationList\":[]}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestBackend.clickText(TestBackend.home(), "地图");
        MapCommonActivity map = TestBackend.next();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.85);
        here.setLongitude(116.35);
        shadowOf(gps).simulateLocation(here);
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/MapConfig/GetMapList") != null && !TestBackend.shows(map, "加载中...")));
        TestBackend.clickText(map, "切换显示");
        TestBackend.clickText(map, "投诉");
        TestBackend.clickText(map, "检查");
        TestBackend.back(map);
        TestBackend.clickText(map, "筛选");
        TestBackend.clickText(map, "事件筛选");
        View panel = TestBackend.windows(map).get(0);
        assertTrue(TestBackend.await(() -> inSight(panel, "日常检查")));
        for (String word : new String[] {"食品投诉", "环境投诉", "价格投诉", "日常检查"}) controlBeside(panel, word, "选择");
        Rect event = new Rect(), first = new Rect();
        assertTrue(TestBackend.findText(panel, "检查").getGlobalVisibleRect(event) && TestBackend.findText(panel, "价格投诉").getGlobalVisibleRect(first));
        assertTrue(event + " under " + first, event.top >= first.bottom);
        TestBackend.tap(controlBeside(panel, "环境投诉", "选择"));
        TestBackend.clickText(map, "确定");
        File log = new File(TestBackend.folder(), "requests.log");
        assertTrue(TestBackend.await(() -> Files.readAllLines(log.toPath()).stream().anyMatch(line -> line.contains("\"MapBodyId\":\"eb2\""))));
        String asked = Files.readAllLines(log.toPath()).stream().filter(line -> line.contains("\"MapBodyId\":\"eb2\"")).findFirst().get();
        assertTrue(asked, asked.startsWith("POST\t/api/Map/GetEvents") && asked.contains("\"DataConfig\":\"ed2\""));
        assertTrue(Files.readAllLines(log.toPath()).stream().noneMatch(line -> line.contains("\"MapBodyId\":\"eb3\"")));
    }

    /** As the phone's screen, which draws frame after frame (a pager turns to its page in them): the word drawn wholly in sight. */
    private static boolean inSight(View window, String word) {
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        View found = TestBackend.findText(window, word);
        Rect seen = new Rect();
        return found != null && found.getGlobalVisibleRect(seen) && seen.width() == found.getWidth() && seen.height() == found.getHeight();
    }

    /** The control (选择, 全选) beside the word in its row, wholly on the panel. */
    private static TextView controlBeside(View panel, String word, String control) {
        View row = (View) TestBackend.findText(panel, word).getParent();
        TextView found = (TextView) TestBackend.findText(row, control);
        Rect seen = new Rect();
        assertTrue(word, found != null && found.getGlobalVisibleRect(seen) && seen.height() == found.getHeight());
        return found;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
