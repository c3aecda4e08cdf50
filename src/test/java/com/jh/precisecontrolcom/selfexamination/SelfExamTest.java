package com.jh.precisecontrolcom.selfexamination;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCheckOptionListActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelfExamTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Before
    public void theUsersStore() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"Noodle House\",\"isFormal\":\"1\"}]}");
    }

    @Test
    public void theStoresRectificationsAreListed() throws Exception {
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformNum\":2},"
                + "{\"Id\":\"f2\",\"StoreName\":\"Noodle House\",\"ReformNum\":1}]}");
        Activity screen = InspectMenuTest.openFromMenu("inspect_rectify");
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcy_state_list)).getAdapter().getItemCount());
        assertTrue(TestBackend.body("/api/Reform/GetReformList").contains("\"StoreIdList\":[\"s1\"]"));
    }

    @Test
    public void aSelfCheckStartsWithItsFirstPhotoAndListsTheStoresCheckClasses() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\","
                + "\"ComInspectOptionList\":[{\"InspectOptionId\":\"so1\",\"Text\":\"Staff wash hands\",\"InspectMethod\":\"1\","
                + "\"ComInspectOptionGuideList\":[{\"Id\":\"sg1\",\"Text\":\"Photo of the sink\"}]}]}]}");
        Activity photo = InspectMenuTest.openFromMenu("inspect_selfcheck");
        assertEquals("Staff wash hands", ((TextView) photo.findViewById(R.id.pow_title)).getText().toString());

        photo.findViewById(R.id.photo_right_ok).performClick();
        SelfInspectCheckOptionListActivity list = TestBackend.next();
        RecyclerView classes = list.findViewById(R.id.inspect_recycleview);
        assertEquals(1, classes.getAdapter().getItemCount());
        assertEquals("Daily self check", ((TextView) classes.getChildAt(0).findViewById(R.id.option_text)).getText().toString());
    }
}
