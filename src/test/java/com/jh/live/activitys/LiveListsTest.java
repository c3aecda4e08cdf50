package com.jh.live.activitys;

import android.app.Activity;
import android.widget.GridView;

import com.jh.live.LiveMenu;
import com.jh.liveinterface.dto.AreaDto;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live parts' lists from the menu: the user's devices, the live stores and their area, the stores' map. */
@RunWith(RobolectricTestRunner.class)
public class LiveListsTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void devicesListTheUsersCameras() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetCamerasList", "{\"IsSuccess\":true,\"TotalCount\":2,\"Data\":["
                + "{\"SerialNumber\":\"n1\",\"LiveTitle\":\"门口\",\"StoreName\":\"一号店\",\"OnlineStatus\":\"1\"},"
                + "{\"SerialNumber\":\"n2\",\"LiveTitle\":\"后厨\",\"StoreName\":\"一号店\",\"OnlineStatus\":\"0\"}]}");
        LiveMenu.click("liveDevices");
        MineDeviceActivity devices = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(devices).containsAll(Arrays.asList("门口  一号店", "后厨  一号店", "在线"))));
    }

    @Test
    public void liveStoresListTheStoresOfTheArea() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\",\"area\":\"朝阳区\",\"watchNum\":7},"
                + "{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"area\":\"海淀区\",\"watchNum\":3}]}");
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(stores).containsAll(Arrays.asList("一号店", "朝阳区", "二号店", "海淀区"))));
    }

    @Test
    public void aDistrictPickedForTheLiveStoresListsItsStores() throws Exception {
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        TestBackend.clickText(stores, "北京市");
        ChangeAreaActivity areas = TestBackend.next();
        areas.findViewById(R.id.ll_open_sub_area).performClick(); // the districts of the city
        GridView districts = areas.findViewById(R.id.gvsa_sub_area);
        assertTrue(TestBackend.await(() -> districts.getAdapter() != null && districts.getAdapter().getCount() == 6)); // the city's rows
        for (int i = 0; i < 6; i++) {
            if ("海淀区".equals(((AreaDto) districts.getAdapter().getItem(i)).getName())) districts.performItemClick(null, i, i);
        }
        shadowOf(stores).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertTrue(TestBackend.await(() -> TestBackend.shows(stores, "海淀区")));
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList").contains("\"3-110108\"")));
    }

    @Test
    public void storesMapShowsTheStoresInTheScreensBounds() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapFilterList", "{\"onLineStatus\":{\"code\":\"onlinestatus\",\"name\":\"在线\"},"
                + "\"businessType\":{\"code\":\"businesstype\",\"name\":\"类型\"}}");
        String store = "{\"storeId\":\"s%d\",\"shopAppId\":\"a1\",\"storeName\":\"%s\",\"ordinateLat\":\"39.9\",\"ordinateLon\":\"116.4\"}";
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetMapByStore", "{\"isSuccess\":true,\"pageNum\":1,\"totalCounts\":2,"
                + "\"northeastLat\":\"39.92344381779616\",\"northeastLon\":\"116.4244821336693\"," // the map's bounds around Beijing
                + "\"southwestLat\":\"39.88495077565389\",\"southwestLon\":\"116.39031786633069\",\"storesList\":["
                + String.format(store, 1, "一号店") + "," + String.format(store, 2, "二号店") + "]}");
        LiveMenu.click("storesLive");
        Activity map = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(map).containsAll(Arrays.asList("一号店", "二号店"))));
    }
}
