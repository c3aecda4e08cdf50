package com.jh.live.activitys;

import com.jh.live.LiveMenu;
import com.jh.publicintelligentsupersion.utils.PBSharedUtils;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** Live players: a store's cameras, listed from the menu. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void storeLivesListTheStoresCameras() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreEquipmentList", "{\"IsSuccess\":true,\"datas\":["
                + "{\"equipmentId\":\"e1\",\"equipmentTitle\":\"门口\",\"liveLine\":1,\"liveType\":1,\"liveUrl\":\"rtmp://127.0.0.1/live/e1\"},"
                + "{\"equipmentId\":\"e2\",\"equipmentTitle\":\"后厨\",\"liveLine\":1,\"liveType\":1,\"liveUrl\":\"rtmp://127.0.0.1/live/e2\"}]}");
        PBSharedUtils.getInstance().saveObject("store_cache_u1", null);
        LiveMenu.click("liveStoreLives");
        LiveStoreVideoListActivity lives = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(lives).containsAll(Arrays.asList("门口", "后厨"))));
    }
}
