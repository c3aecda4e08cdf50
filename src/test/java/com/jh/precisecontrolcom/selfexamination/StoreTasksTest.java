package com.jh.precisecontrolcom.selfexamination;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inspection buttons of the user's store page (its StoreDetailButtons module) and the task screens they open. */
@RunWith(RobolectricTestRunner.class)
public class StoreTasksTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The user's store page (门店管理), whose buttons come from the stand-in; taps the named one. */
    static Activity storeButton(String name) throws Exception {
        tapStoreButton(name);
        return TestBackend.next();
    }

    private static void tapStoreButton(String name) throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"Noodle House\",\"isFormal\":\"1\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"StoreDetailButtons\"}]}]}}");
        TestBackend.store("api/Map/GetMenuList", "{\"IsSuccess\":true,\"Content\":[{\"ButtonCode\":\"jianchajilu\",\"ButtonName\":\"检查记录\"},"
                + "{\"ButtonCode\":\"buzhirenwu\",\"ButtonName\":\"布置任务\"},{\"ButtonCode\":\"zichajilu\",\"ButtonName\":\"自查记录\"}]}");
        Activity store = InspectMenuTest.openFromMenu("liveStoreManage");
        TestBackend.clickText(store, name);
    }

    private static final String TWO_TASKS = "{\"IsSuccess\":true,\"Content\":["
            + "{\"StoreId\":\"s1\",\"PatrolSubTasksId\":\"st1\",\"AppId\":\"%1$s\",\"StoreName\":\"Noodle House\",\"TaskName\":\"Spring patrol\",\"Personnel\":\"Ann\",\"StartTime\":\"2026-12-01 08:00:00\"},"
            + "{\"StoreId\":\"s2\",\"PatrolSubTasksId\":\"st2\",\"AppId\":\"%1$s\",\"StoreName\":\"Tea Shop\",\"TaskName\":\"Winter patrol\",\"Personnel\":\"Bob\",\"StartTime\":\"2026-12-02 08:00:00\"}]}";

    /** The store's check records (检查记录), once the device is located: each state's tab lists its tasks. */
    static Activity checkRecords() throws Exception {
        return checkRecords(String.format(TWO_TASKS, ParamUtils.getAppId()));
    }

    /** As above, the tabs listing the given tasks (one of them a "Winter patrol"). */
    private static Activity checkRecords(String tasks) throws Exception {
        TestBackend.store("api/PatrolManageRevise/v2/GetPatrolTaskListForCount", "{\"IsSuccess\":true,\"Content\":{\"WaitCheck\":\"2\",\"NoCheck\":\"0\",\"Checked\":\"1\"}}");
        TestBackend.store("api/PatrolManage/GetTaskSelect", "{\"IsSuccess\":true,\"Content\":[{\"TaskId\":\"t1\",\"Name\":\"Spring patrol\",\"StoreSum\":\"2\"}]}");
        TestBackend.store("api/PatrolManage/GetPersonnelList", tasks);
        tapStoreButton("检查记录");
        // the fix is handed as the screen opens: the SDK's own answer here (no position) comes within a
        // second, and the screen's lists keep the place that they were first asked with
        Activity records = TestBackend.opened();
        com.jh.patrol.Steps.locate(39.95, 116.3, "1 Main St");
        TestBackend.await(() -> TestBackend.shows(records, "Winter patrol"));
        return records;
    }

    @Test
    public void theStoresCheckRecordsListTheTasksOfEachState() throws Exception {
        Activity records = checkRecords();
        assertTrue(TestBackend.shows(records, "待巡查(2)"));
        assertEquals(2, ((RecyclerView) records.findViewById(R.id.rcy_task_state_list)).getAdapter().getItemCount());
        assertTrue(TestBackend.body("/api/PatrolManage/GetPersonnelList").contains("\"Latitude\":\"39.95\""));
    }

    @Test
    public void aSearchFromTheCheckRecordsAsksForTheTypedStore() throws Exception {
        Activity records = checkRecords();
        records.findViewById(R.id.edit_search_content).performClick();
        Activity search = TestBackend.next();
        TestBackend.clickText(search, "搜索");
        assertTrue(ShadowToast.showedToast("请输入搜索内容")); // a late location error may toast after it
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText("Tea");
        TestBackend.clickText(search, "搜索");
        assertTrue(search.isFinishing());
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/PatrolManage/GetPersonnelList").contains("\"StoreName\":\"Tea\"")));
    }

    @Test
    public void theCheckRecordsFilteredByPickedInspectorsAskForTheirChecks() throws Exception {
        TestBackend.store("api/UserManage/GetUserByUserRoleList", "{\"IsSuccess\":true,\"Content\":[{\"UserId\":\"u2\",\"Name\":\"Ann\"},{\"UserId\":\"u3\",\"Name\":\"Bob\"}]}");
        Activity records = checkRecords();
        TestBackend.clickText(records, "筛选"); // the filter panel, by its word
        TestBackend.settle(600);
        records.findViewById(R.id.patrol_people_layout).performClick();
        Activity people = TestBackend.next();
        RecyclerView persons = people.findViewById(R.id.rv_execute_person);
        assertEquals(2, persons.getAdapter().getItemCount());
        TestBackend.tap(TestBackend.findText(persons.getChildAt(1), "选择"));
        people.findViewById(R.id.bn_commit).performClick();
        answer(records, people);
        assertTrue(TestBackend.shows(records, "已选1人"));
        records.findViewById(R.id.choice_bottom_sure).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/PatrolManage/GetPersonnelList").contains("\"CompleteUserIds\":[\"u3\"]")));
    }

    @Test
    public void eachCheckRecordShowsItsOwnPhonesAndPicturesAndItsResultOnlyOnceChecked() throws Exception {
        StringBuilder tasks = new StringBuilder("{\"IsSuccess\":true,\"Content\":[");
        for (int n = 0; n < 6; n++) { // phones on even rows, pictures on every third
            tasks.append(n == 0 ? "" : ",").append("{\"StoreId\":\"s" + n + "\",\"AppId\":\"" + ParamUtils.getAppId() + "\",\"StoreName\":\"Store " + n
                    + "\",\"TaskName\":\"Winter patrol\",\"Personnel\":\"Ann\",\"ProcessResult\":\"Passed\"" + (n % 2 == 0 ? ",\"StoreTelRemark\":\"13800000" + n + "\"" : "")
                    + (n % 3 == 0 ? ",\"Picture\":[\"http://pic/1.jpg\",\"http://pic/2.jpg\",\"http://pic/3.jpg\"]" : "") + "}");
        }
        Activity records = checkRecords(tasks.append("]}").toString());
        ViewPager pager = records.findViewById(R.id.vp_task_list);
        for (int tab : new int[] {0, 2}) { // 待巡查, 已完成
            pager.setCurrentItem(tab);
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rcy_task_state_list);
            // a tab turned to empties its list and asks for it again: its rows are those of the answer
            assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6 && list.getChildCount() > 0));
            for (int dy : new int[] {5000, -5000}) { // down and back: rows reused
                list.scrollBy(0, dy);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    String store = ((TextView) row.findViewById(R.id.tv_task_store_name)).getText().toString();
                    int n = store.charAt(store.length() - 1) - '0';
                    assertEquals(store, n % 2 == 0, TestBackend.findText(row, "13800000" + n) != null);
                    assertEquals(store, n % 2 == 0, row.findViewById(R.id.ll_phone_child).isShown());
                    assertEquals(store, n % 3 == 0, row.findViewById(R.id.ll_task_list_icon).isShown() && row.findViewById(R.id.tv_task_list_icon).isShown());
                    assertEquals(store, tab == 2, TestBackend.findText(row, "Ann") != null && TestBackend.findText(row, "Passed") != null);
                }
            }
        }
    }

    /** The task manager (任务管理) from the check records, once its list of the waiting tasks has come. */
    static Activity taskManager() throws Exception {
        TestBackend.store("api/PatrolManageRevise/v2/GetPatrolTaskManageListForCount", "{\"IsSuccess\":true,\"Content\":{\"WaitCheck\":\"2\",\"NoCheck\":\"0\",\"Checked\":\"0\"}}");
        TestBackend.store("api/PatrolManageRevise/v2/GetPatrolTaskManageList", String.format(TWO_TASKS, ParamUtils.getAppId())
                .replace("\"Personnel\":\"Ann\",", "\"Personnel\":\"Ann\",\"Picture\":[\"http://pic/1.jpg\",\"http://pic/2.jpg\",\"http://pic/3.jpg\"],"));
        checkRecords().findViewById(R.id.btn_task_manager).performClick();
        Activity manager = TestBackend.next();
        RecyclerView tasks = manager.findViewById(R.id.rcy_task_state_list);
        assertTrue(TestBackend.await(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 2 && tasks.getChildCount() > 0));
        return manager;
    }

    @Test
    public void theTaskManagerListsTheTasksAndWantsAStoreChosenBeforeReminding() throws Exception {
        Activity manager = taskManager();
        assertTrue(TestBackend.body("/api/PatrolManageRevise/v2/GetPatrolTaskManageList").contains("\"Latitude\":\"39.95\""));
        TestBackend.settle(1500); // the filter's own requests land first
        manager.findViewById(R.id.btn_task_oversee).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("请选择门店")));
    }

    @Test
    public void theTaskManagerListsTheTasksWhenNoTaskIsNamed() throws Exception {
        TestBackend.store("api/PatrolManageRevise/v2/GetPatrolTaskManageListForCount", "{\"IsSuccess\":true,\"Content\":{\"WaitCheck\":\"2\",\"NoCheck\":\"0\",\"Checked\":\"0\"}}");
        TestBackend.store("api/PatrolManageRevise/v2/GetPatrolTaskManageList", String.format(TWO_TASKS, ParamUtils.getAppId()));
        Activity records = checkRecords();
        TestBackend.store("api/PatrolManage/GetTaskSelect", "{\"IsSuccess\":true,\"Content\":[]}"); // no task to name in the header
        records.findViewById(R.id.btn_task_manager).performClick();
        Activity manager = TestBackend.next();
        TestBackend.settle(1500); // the task names' answer lands
        assertTrue(TestBackend.await(() -> TestBackend.shows(manager, "Winter patrol")));
    }

    @Test
    public void aTaskArrangedForTheStoreIsSentWithThePickedTaskPersonAndDates() throws Exception {
        TestBackend.store("api/PatrolSubTask/GetPatrolTaskList", "{\"IsSuccess\":true,\"Content\":["
                + "{\"TaskId\":\"t1\",\"Name\":\"Spring patrol\",\"TaskOpetionList\":[{\"OptionId\":\"o1\",\"Name\":\"Floor is clean\"}]},"
                + "{\"TaskId\":\"t2\",\"Name\":\"Winter patrol\",\"TaskOpetionList\":[{\"OptionId\":\"o2\",\"Name\":\"Heating works\"}]}]}");
        TestBackend.store("api/UserManage/GetUserByUserRoleList", "{\"IsSuccess\":true,\"Content\":[{\"UserId\":\"u2\",\"Name\":\"Ann\"},{\"UserId\":\"u3\",\"Name\":\"Bob\"}]}");
        TestBackend.store("api/PatrolSubTask/AppendPatrolSubTask", "{\"IsSuccess\":true}");
        Activity arrange = storeButton("布置任务");

        arrange.findViewById(R.id.fl_select_task).performClick();
        Activity tasks = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(tasks, "Heating works") || TestBackend.shows(tasks, "Floor is clean")));
        TestBackend.clickText(tasks, "Winter patrol");
        assertTrue(TestBackend.shows(tasks, "Heating works"));
        tasks.findViewById(R.id.bn_commit).performClick();
        answer(arrange, tasks);

        arrange.findViewById(R.id.fl_execute_person).performClick();
        Activity people = TestBackend.next();
        RecyclerView persons = people.findViewById(R.id.rv_execute_person);
        TestBackend.tap(TestBackend.findText(persons.getChildAt(1), "选择"));
        people.findViewById(R.id.bn_commit).performClick();
        answer(arrange, people);

        for (int field : new int[] {R.id.fl_start_time, R.id.fL_end_time}) {
            arrange.findViewById(field).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_true).performClick();
        }
        arrange.findViewById(R.id.bn_send).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("发布任务成功")));
        String sent = TestBackend.body("/api/PatrolSubTask/AppendPatrolSubTask");
        assertTrue(sent, sent.contains("\"StoreId\":\"s1\"") && sent.contains("\"TaskId\":\"t2\"") && sent.contains("\"ExecuterId\":\"u3\""));
        assertTrue(arrange.isFinishing());
    }

    @Test
    public void aPickedTaskIsRemindedOfAndTheAnswerShown() throws Exception {
        TestBackend.store("api/Notice/InspectNotice", "{\"IsSuccess\":true,\"Message\":\"督办已发送\"}");
        Activity manager = taskManager();
        TestBackend.settle(1500); // the filter's own requests land first
        RecyclerView tasks = manager.findViewById(R.id.rcy_task_state_list);
        tasks.getChildAt(0).findViewById(R.id.rb_list_task_select).performClick();
        manager.findViewById(R.id.btn_task_oversee).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("督办已发送")));
        String sent = TestBackend.body("/api/Notice/InspectNotice");
        assertTrue(sent, sent.contains("\"TaskId\":\"st1\"") && sent.contains("\"StoreId\":\"s1\""));
    }

    @Test
    public void theSecondTaskPickedIsTheOneRemindedOf() throws Exception {
        TestBackend.store("api/Notice/InspectNotice", "{\"IsSuccess\":true,\"Message\":\"督办已发送\"}");
        Activity manager = taskManager();
        TestBackend.settle(1500); // the filter's own requests land first
        RecyclerView tasks = manager.findViewById(R.id.rcy_task_state_list);
        tasks.getChildAt(0).findViewById(R.id.rb_list_task_select).performClick();
        TestBackend.settle(300);
        tasks.getChildAt(1).findViewById(R.id.rb_list_task_select).performClick(); // the user changes their mind
        TestBackend.settle(300);
        manager.findViewById(R.id.btn_task_oversee).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("督办已发送")));
        String sent = TestBackend.body("/api/Notice/InspectNotice");
        assertTrue(sent, sent.contains("\"TaskId\":\"st2\"") && sent.contains("\"StoreId\":\"s2\""));
    }

    @Test
    public void aTasksSeeAllLinkOpensItsPictures() throws Exception {
        Activity manager = taskManager();
        RecyclerView tasks = manager.findViewById(R.id.rcy_task_state_list);
        tasks.getChildAt(0).findViewById(R.id.tv_task_list_icon).performClick();
        Activity pictures = TestBackend.next();
        RecyclerView grid = pictures.findViewById(R.id.rv_task_list_icon);
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void theStoresSelfCheckRecordsListItsTasksAndATaskOpensItsOwnCalendar() throws Exception {
        TestBackend.store("api/Calendar/GetCalendarTaskByStoreId", "{\"IsSuccess\":true,\"Content\":["
                + "{\"TaskId\":\"t1\",\"Name\":\"Daily self check\",\"ActualFinish\":\"3\",\"EstimateFinish\":\"4\",\"ByMethod\":\"1\",\"Frequency\":\"1\",\"FrequencyCompary\":\"1\"},"
                + "{\"TaskId\":\"t2\",\"Name\":\"Weekly self check\",\"ActualFinish\":\"1\",\"EstimateFinish\":\"2\",\"ByMethod\":\"2\",\"Days\":\"7\"}]}");
        TestBackend.store("api/Calendar/GetCalendarTaskByIdAndStoreId", "{\"IsSuccess\":true,\"Content\":[{\"TaskId\":\"t2\",\"Name\":\"Weekly self check\",\"ActualFinish\":\"1\",\"EstimateFinish\":\"2\"}]}");
        Activity calendar = storeButton("自查记录");
        RecyclerView rows = calendar.findViewById(R.id.calendar_recycleview);
        assertTrue(TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3)); // the calendar, then a row a task
        assertTrue(TestBackend.body("/api/Calendar/GetCalendarTaskByStoreId").contains("\"StoreId\":\"s1\""));
        rows.scrollToPosition(2);
        TestBackend.settle(500);
        TestBackend.clickText(calendar, "Weekly self check");
        Activity task = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(task, "Weekly self check")));
        assertTrue(TestBackend.body("/api/Calendar/GetCalendarTaskByIdAndStoreId").contains("\"TaskId\":\"t2\""));
    }

    /** As the host: the picker's result goes back to the screen that asked for it. */
    private static void answer(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
