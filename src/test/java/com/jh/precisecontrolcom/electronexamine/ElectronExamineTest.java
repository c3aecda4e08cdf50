package com.jh.precisecontrolcom.electronexamine;

import android.support.v7.widget.RecyclerView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.electronexamine.ui.ElectronExamineAndManagerActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ElectronExamineTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void recordsAndTheRectificationTabShowTheStandInsLists() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"},"
                + "{\"EleId\":\"e2\",\"StoreName\":\"Tea Shop\"}]}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\","
                + "\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-05\"},{\"Id\":\"f2\",\"StoreName\":\"Tea Shop\","
                + "\"ReformStartTime\":\"2026-12-02\",\"ReformEndTime\":\"2026-12-06\"}]}");
        ElectronExamineAndManagerActivity screen = InspectMenuTest.openFromMenu("inspect_electron");
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcy_task_state_list)).getAdapter().getItemCount());

        screen.findViewById(R.id.ll_rectification_manager_container).performClick();
        TestBackend.settle(1500);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getAdapter().getItemCount());
        assertTrue(TestBackend.body("/api/Reform/GetReformList").contains("\"HandleType\":\"1\""));
    }
}
