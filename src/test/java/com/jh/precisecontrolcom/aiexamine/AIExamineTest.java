package com.jh.precisecontrolcom.aiexamine;

import android.support.v7.widget.RecyclerView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.aiexamine.activity.AIExamineRecordListActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AIExamineTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void theRecordsTabListsTheAiRecords() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"},"
                + "{\"EleId\":\"e2\",\"StoreName\":\"Tea Shop\"}]}");
        AIExamineRecordListActivity screen = InspectMenuTest.openFromMenu("inspect_ai");
        screen.findViewById(R.id.ai_record_container).performClick();
        TestBackend.settle(1500);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcy_task_state_list)).getAdapter().getItemCount());
        assertTrue(TestBackend.body("/api/Electronic/GetElectronicRecord").contains("\"EleSource\":\"2\""));
    }
}
