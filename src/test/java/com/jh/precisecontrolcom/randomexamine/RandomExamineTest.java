package com.jh.precisecontrolcom.randomexamine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.randomexamine.activities.InspectTaskListActivity;
import com.jh.precisecontrolcom.randomexamine.activities.RandomInspectionActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        screen.findViewById(R.id.iv_random_button).performClick();
        TestBackend.settle(1500);
        assertEquals("2 stores drawn for Ann and Bob", ((TextView) screen.findViewById(R.id.tv_random_person)).getText().toString());
        assertTrue(TestBackend.body("/api/RanPatrol/RelRanTaskList").contains("\"UserId\":\"u1\""));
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
}
