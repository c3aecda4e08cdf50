package com.jh.employeefiles.activitys;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.jh.publish.activity.PublishImageCollectionsActivityTest.devicePictures;
import static com.jh.publish.activity.PublishImageCollectionsActivityTest.returnResult;
import static com.jh.supervisecom.activity.SuperviseScreensTest.runUploadsUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Employee files: a store's list and one employee's file; the files of all stores. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeFilesTest {

    private static final String SV = "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/";
    private static final String FILES = "{\"isSuccess\":true,\"role\":true,\"list\":["
            + "{\"userId\":\"u2\",\"userName\":\"Ann\",\"positionName\":\"Cook\",\"userPhone\":\"139\",\"storeName\":\"East Store\",\"isQualified\":true},"
            + "{\"userId\":\"u3\",\"userName\":\"Bob\",\"positionName\":\"Waiter\",\"userPhone\":\"137\",\"storeName\":\"West Store\",\"isQualified\":false}]}";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The store's list of files, opened from the home menu, opens Ann's file. */
    private static Activity annsFile() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East Store\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
        TestBackend.store(SV + "employList", FILES);
        TestBackend.clickText(TestBackend.home(), "员工档案");
        EmployeeFileListActivity list = TestBackend.next();
        assertTrue(TestBackend.body("/" + SV + "employList").contains("st1"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Bob")));
        for (String label : new String[] {"姓名：", "岗位：", "电话：", "入职时间：", "健康证有效期："}) assertTrue(label, TestBackend.shows(list, label)); // each row's values named
        TestBackend.clickText(list, "Ann");
        return TestBackend.next();
    }

    /** The store's list answered with a failure: its state offers a refresh, which asks again and lists the files (only "no data" stood there). */
    @Test
    public void aFailedListOffersARefreshThatListsTheFiles() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East Store\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
        TestBackend.store(SV + "employList", "{\"isSuccess\":false}");
        TestBackend.clickText(TestBackend.home(), "员工档案");
        EmployeeFileListActivity list = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "暂无数据")));
        assertTrue(TestBackend.shows(list, "点击刷新"));
        TestBackend.store(SV + "employList", FILES);
        TestBackend.clickText(list, "点击刷新");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Ann") && TestBackend.shows(list, "Bob")));
    }

    /** Sets the shown date dialog's picker to the date and confirms it. */
    private static void pickDate(Activity screen, int year, int month, int day) throws Exception {
        android.view.View dialog = TestBackend.windows(screen).get(0);
        android.widget.DatePicker picker = find(dialog, android.widget.DatePicker.class);
        picker.updateDate(year, month - 1, day);
        TestBackend.clickText(screen, "确定");
    }

    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A certificate's start date after its end date is refused; the end date then moved on is taken (the refused start date refused it). */
    @Test
    public void aRefusedStartDateDoesNotRefuseTheNextEndDate() throws Exception {
        TestBackend.store(SV + "employeeFilesDetails", "{\"isSuccess\":true,\"storeName\":\"East Store\"}");
        TestBackend.store(SV + "healthList", "{\"isSuccess\":true,\"list\":[]}");
        Activity file = annsFile();
        assertTrue(TestBackend.await(() -> TestBackend.shows(file, "员工信息")));
        TestBackend.clickText(file, "编辑健康证");
        Activity health = TestBackend.next();
        TextView start = health.findViewById(R.id.text_health_start_date), end = health.findViewById(R.id.text_health_end_date);
        TestBackend.tap(end);
        pickDate(health, 2025, 3, 1);
        assertEquals("2025.03.01", end.getText().toString());
        TestBackend.tap(start);
        pickDate(health, 2025, 6, 1);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("起始日期不能大于结束日期"));
        assertEquals("", start.getText().toString());
        TestBackend.tap(end);
        pickDate(health, 2025, 5, 1);
        assertEquals("2025.05.01", end.getText().toString());
    }

    @Test
    public void aStoresFilesListItsEmployeesAndOpenOne() throws Exception {
        assertTrue(annsFile() instanceof EmployeeFileDetailActivity);
    }

    /** The list's row that shows the text. */
    private static android.view.View row(Activity screen, String text) {
        android.view.View row = TestBackend.findText(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (android.view.View) row.getParent();
        return row;
    }

    @Test
    public void anUnqualifiedEmployeesRowShowsItsWarningWhichTellsWhy() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East Store\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
        TestBackend.store(SV + "employList", FILES);
        TestBackend.clickText(TestBackend.home(), "员工档案");
        EmployeeFileListActivity list = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Bob")));
        android.view.View ann = row(list, "Ann"), bob = row(list, "Bob");
        assertTrue(TestBackend.findText(ann, "不合格") == null && TestBackend.findText(bob, "不合格") != null); // only Bob's row warns
        TestBackend.tap(TestBackend.findText(bob, "不合格"));
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("员工健康证不合格")));
    }

    @Test
    public void aFileShowsItsRecordsAndTheCurrentJobGetsItsEnd() throws Exception {
        String jobs = "[{\"workCompany\":\"East Store\",\"workTime\":\"2020.03.07-\",\"workId\":\"w1\"},"
                + "{\"workCompany\":\"West Store\",\"workTime\":\"2018.01.01-2020.03.01\",\"isEndTime\":true,\"workId\":\"w0\"}]";
        TestBackend.store(SV + "employeeFilesDetails", "{\"isSuccess\":true,\"healthTime\":\"2026.01.05\",\"healthResult\":\"合格\",\"healthUrl\":\"http://files/h1.jpg\","
                + "\"storeName\":\"East Store\",\"workList\":" + jobs + ",\"examList\":[{\"examName\":\"Food safety\",\"examScore\":90},{\"examName\":\"Hygiene\",\"examScore\":85}]}");
        TestBackend.store(SV + "workList", "{\"isSuccess\":true,\"list\":" + jobs + "}");
        TestBackend.store(SV + "submitWorkResume", "{\"isSuccess\":true}");
        Activity file = annsFile();
        assertTrue(TestBackend.await(() -> TestBackend.shows(file, "合格")));
        android.widget.ScrollView content = file.findViewById(R.id.scl_content); // the second job and exam lie in the scrolling file
        for (String row : new String[] {"West Store", "Hygiene"}) {
            assertTrue(row, TestBackend.await(() -> TestBackend.findText(content, row) != null));
        }
        assertTrue(TestBackend.shows(file, "健康证有效期：") && TestBackend.shows(file, "健康证检查结果：")); // the values named
        assertEquals(2, ((ListView) file.findViewById(R.id.list_entry)).getAdapter().getCount());
        assertTrue(TestBackend.body("/" + SV + "employeeFilesDetails").contains("u2"));
        file.findViewById(R.id.simple_head).performClick(); // the certificate's picture opens large; a tap closes it
        Activity picture = TestBackend.next();
        assertEquals("http://files/h1.jpg", picture.getIntent().getStringExtra("img"));
        ((android.view.ViewGroup) picture.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertTrue(picture.isFinishing());
        TestBackend.clickText(file, "编辑工作经历");
        Activity edit = TestBackend.next();
        TextView start = edit.findViewById(R.id.text_entry_start_time);
        assertTrue(TestBackend.await(() -> "2020.03.07".contentEquals(start.getText())));
        assertTrue(TestBackend.shows(edit, "开始时间：") && TestBackend.shows(edit, "结束时间：") && TestBackend.shows(edit, "工作单位："));
        ((TextView) edit.findViewById(R.id.text_entry_end_time)).setText("2026.12.01");
        assertTrue(edit.findViewById(R.id.btn_sure).isShown() && edit.findViewById(R.id.btn_sure).getHeight() > 0); // OK, under the fields
        edit.findViewById(R.id.btn_sure).performClick();
        assertTrue(TestBackend.await(edit::isFinishing));
        String sent = TestBackend.body("/" + SV + "submitWorkResume");
        assertTrue(sent, sent.contains("\"workId\":\"w1\"") && sent.contains("\"endTime\":\"2026.12.01\""));
    }

    @Test
    public void aNewJobAtTheStoreAsksForItsStartDateAndIsSubmitted() throws Exception {
        String jobs = "[{\"workCompany\":\"West Store\",\"workTime\":\"2018.01.01-2020.03.01\",\"isEndTime\":true,\"workId\":\"w0\"},"
                + "{\"workCompany\":\"North Store\",\"workTime\":\"2016.05.01-2017.12.01\",\"isEndTime\":true,\"workId\":\"w9\"}]";
        TestBackend.store(SV + "employeeFilesDetails", "{\"isSuccess\":true,\"storeName\":\"East Store\",\"workList\":" + jobs + "}");
        TestBackend.store(SV + "workList", "{\"isSuccess\":true,\"list\":" + jobs + "}");
        TestBackend.store(SV + "submitWorkResume", "{\"isSuccess\":true}");
        Activity file = annsFile();
        assertTrue(TestBackend.await(() -> TestBackend.shows(file, "员工信息")));
        file.findViewById(R.id.text_work_edit).performClick();
        Activity edit = TestBackend.next();
        assertTrue(TestBackend.await(() -> ((ListView) edit.findViewById(R.id.list_entry)).getAdapter().getCount() == 2));
        String before = TestBackend.body("/" + SV + "submitWorkResume");
        edit.findViewById(R.id.btn_sure).performClick();
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("请输入入职日期")));
        assertEquals(before, TestBackend.body("/" + SV + "submitWorkResume")); // nothing sent
        ((TextView) edit.findViewById(R.id.text_entry_start_time)).setText("2026.12.01");
        edit.findViewById(R.id.btn_sure).performClick();
        assertTrue(TestBackend.await(edit::isFinishing));
        String sent = TestBackend.body("/" + SV + "submitWorkResume");
        assertTrue(sent, sent.contains("\"startTime\":\"2026.12.01\"") && sent.contains("\"workCompany\":\"East Store\"")
                && sent.contains("\"workId\":\"00000000-0000-0000-0000-000000000000\""));
    }

    @Test
    public void allStoresFilesAreListed() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getEmployToGFilterInfo", "{\"isSuccess\":true,\"list\":[]}");
        TestBackend.store(SV + "employToGList", FILES);
        TestBackend.clickText(TestBackend.home(), "员工档案监管");
        EmployeeFileListGoverActivity list = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Ann") && TestBackend.shows(list, "Bob")));
        assertTrue(TestBackend.body("/" + SV + "employToGList").contains("\"orgId\""));
    }

    @Test
    public void aFilterTabOpensItsListAndAPickAsksTheListAgainWithIt() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getEmployToGFilterInfo", "{\"isSuccess\":true,\"list\":[{\"showCode\":\"health\",\"showName\":\"健康证\",\"subItems\":["
                + "{\"conditionKey\":\"all\",\"conditionValue\":\"全部\"},{\"conditionKey\":\"expired\",\"conditionValue\":\"已过期\"}]},"
                + "{\"showCode\":\"post\",\"showName\":\"岗位\",\"subItems\":[{\"conditionKey\":\"p1\",\"conditionValue\":\"厨师\"}]}]}");
        TestBackend.store(SV + "employToGList", FILES);
        TestBackend.clickText(TestBackend.home(), "员工档案监管");
        EmployeeFileListGoverActivity list = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Bob") && TestBackend.shows(list, "健康证") && TestBackend.shows(list, "岗位")));
        TestBackend.clickText(list, "健康证");
        assertTrue(TestBackend.shows(list, "全部")); // the tab's list dropped down
        TestBackend.clickText(list, "已过期");
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + SV + "employToGList")).contains("\"conditions\":{\"health\":\"expired\"}")));
    }

    /** A tab of areas and their stores: the third store of the first area picked, then the only store of the other area. */
    @Test
    public void aStoreOfAnotherAreaIsPickedAfterAHigherOneOfTheFirst() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getEmployToGFilterInfo", "{\"isSuccess\":true,\"list\":[{\"showCode\":\"area\",\"showName\":\"区域\",\"subItems\":["
                + "{\"conditionKey\":\"west\",\"conditionValue\":\"西区\",\"subItems\":[{\"conditionKey\":\"w1\",\"conditionValue\":\"西一店\"},"
                + "{\"conditionKey\":\"w2\",\"conditionValue\":\"西二店\"},{\"conditionKey\":\"w3\",\"conditionValue\":\"西三店\"}]},"
                + "{\"conditionKey\":\"east\",\"conditionValue\":\"东区\",\"subItems\":[{\"conditionKey\":\"e1\",\"conditionValue\":\"东一店\"}]}]}]}");
        TestBackend.store(SV + "employToGList", FILES);
        TestBackend.clickText(TestBackend.home(), "员工档案监管");
        EmployeeFileListGoverActivity list = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Bob") && TestBackend.shows(list, "区域")));
        TestBackend.clickText(list, "区域");
        TestBackend.clickText(list, "西三店");
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + SV + "employToGList")).contains("\"conditions\":{\"area\":\"w3\"}")));
        TestBackend.clickText(list, "西三店"); // the tab, named now by its pick
        TestBackend.clickText(list, "东区");
        TestBackend.clickText(list, "东一店");
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + SV + "employToGList")).contains("\"conditions\":{\"area\":\"e1\"}")));
    }

    @Test
    public void theHealthCertificatesAreListedAndANewOneIsSubmittedWithItsPhoto() throws Exception {
        TestBackend.store(SV + "employeeFilesDetails", "{\"isSuccess\":true,\"storeName\":\"East Store\"}");
        TestBackend.store(SV + "healthList", "{\"isSuccess\":true,\"list\":[{\"healthTime\":\"2025.01.05-2026.01.05\","
                + "\"workCompany\":\"East Store\"},{\"healthTime\":\"2024.01.03-2025.01.03\",\"workCompany\":\"West Store\"}]}");
        Activity file = annsFile();
        assertTrue(TestBackend.await(() -> TestBackend.shows(file, "员工信息")));
        TestBackend.clickText(file, "编辑健康证");
        Activity health = TestBackend.next();
        ListView certificates = health.findViewById(R.id.list_health);
        assertTrue(TestBackend.await(() -> certificates.getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/" + SV + "healthList").contains("u2"));
        int[] fields = {R.id.text_health_code, R.id.text_health_start_date, R.id.text_health_end_date,
                R.id.text_health_work, R.id.text_health_res};
        for (int field : fields) ((TextView) health.findViewById(field)).setText("2026.01.05");
        assertFalse(health.findViewById(R.id.btn_sure).isClickable()); // the certificate's photo is still missing
        // its photo, picked from the phone's pictures, is uploaded; then the certificate is submitted
        devicePictures("health.png");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"health/1.jpg\"");
        TestBackend.store(SV + "submitHealthCertificate", "{\"isSuccess\":true}");
        TestBackend.clickText(health, "健康证照片");
        TestBackend.settle(500);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) health).getSupportFragmentManager().findFragmentByTag("AlbumsDialogFragment");
        dialog.getView().findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity.IntentForResult askedAlbum = shadowOf(health).peekNextStartedActivityForResult();
        Activity album = TestBackend.next();
        GridView grid = album.findViewById(R.id.gv_photos);
        assertTrue(TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult askedPreview = shadowOf(album).peekNextStartedActivityForResult();
        Activity preview = TestBackend.next();
        preview.findViewById(R.id.cb_choosed).performClick();
        preview.findViewById(R.id.tv_complete).performClick();
        returnResult(album, askedPreview, preview);
        returnResult(health, askedAlbum, album);
        assertTrue(runUploadsUntil(() -> health.findViewById(R.id.btn_sure).isClickable()));
        health.findViewById(R.id.btn_sure).performClick();
        assertTrue(TestBackend.await(health::isFinishing));
        String sent = TestBackend.body("/" + SV + "submitHealthCertificate");
        assertTrue(sent, sent.contains("fileURL=health") && sent.contains("\"userId\":\"u2\"") && sent.contains("\"workCompany\":\"East Store\""));
    }
}
