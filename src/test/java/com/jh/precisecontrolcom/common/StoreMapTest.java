package com.jh.precisecontrolcom.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jh.precisecontrolcom.common.GoverMapTest.locate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The store map of a user with a store of their own (kept as the recent store, apart from the other maps' tests). */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void theUsersOwnStoreOnTheStoreMapOpensTodaysSelfChecks() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList", "{\"IsSuccess\":true,\"data\":[{\"storeId\":\"s1\",\"storeName\":\"Noodle House\",\"isAdmin\":true,\"latitude\":39.95,\"longitude\":116.3}]}");
        TestBackend.store("api/SelfCheck/StaffSelfExaminationTodayQueryLst", "{\"IsSuccess\":true,\"Content\":["
                + "{\"ExaminationName\":\"Ann\",\"InspectOptionText\":\"Hands washed\",\"SubDate\":\"09:10\",\"Text\":\"Hygiene\",\"ImgList\":[]},"
                + "{\"ExaminationName\":\"Bob\",\"InspectOptionText\":\"Bins closed\",\"SubDate\":\"09:30\",\"Text\":\"Hygiene\",\"ImgList\":[]}]}");
        Activity map = InspectMenuTest.openFromMenu("inspect_store_map");
        locate(map);
        TestBackend.await(() -> "Noodle House".equals(((TextView) map.findViewById(R.id.text_shop_name)).getText().toString()));
        TestBackend.settle(600);
        assertTrue(map.findViewById(R.id.dial_view).isShown());
        map.findViewById(R.id.dial_view).performClick();
        Activity today = TestBackend.next();
        RecyclerView checks = today.findViewById(R.id.rcy_task);
        assertEquals(2, checks.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) checks.getChildAt(1).findViewById(R.id.text_name)).getText().toString());
        assertTrue(TestBackend.body("/api/SelfCheck/StaffSelfExaminationTodayQueryLst").contains("\"StoreId\":\"s1\""));
    }
}
