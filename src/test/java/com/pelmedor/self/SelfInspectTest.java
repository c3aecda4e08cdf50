package com.pelmedor.self;

import android.content.Intent;

import com.jh.patrol.Steps;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;
import com.pelmedor.self.activity.PatrolCheckCalendarActivity;
import com.pelmedor.self.activity.PatrolCheckOptionListActivity;
import com.pelmedor.self.activity.PatrolCheckOptionPhotoListShowActivity;
import com.pelmedor.self.activity.PatrolCheckSelfActivity;
import com.pelmedor.self.activity.PatrolCheckSelfInfoActivity;
import com.pelmedor.self.activity.PatrolCheckSelfReportInfoActivity;
import com.pelmedor.self.activity.PatrolCheckSelfReportActivity;
import com.pelmedor.self.net.returndto.PatrolCheckBaseInfoDto;
import com.pelmedor.self.net.returndto.PatrolCheckOptionDto;
import com.pelmedor.self.net.returndto.PatrolOptionPhotoesDto;
import com.pelmedor.self.net.returndto.PatrolReportDto;
import com.pelmedor.self.net.returndto.ReturnCheckYearDto;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The self-inspect part from the home menu, its store picked by the live part's picker. */
@RunWith(RobolectricTestRunner.class)
public class SelfInspectTest {

    private static final String RECORDS = "Pelmedor.AMP.RIP.SV.ComInspectRecordSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
        // the message centre's groups, asked at start-up: the self-check notices' business, its reminders on
        TestBackend.store("Pelmedor.AMP.WCP.SV.GetSessionDetailSV.svc/GetSessionDetail", "[{\"sessionId\":\"g1\",\"sessionName\":\"检查\","
                + "\"isHomePage\":0,\"msgDtoList\":[{\"msgCode\":\"StoreComInspectMessage\",\"msgName\":\"检查通知\"}]}]");
    }

    @Before
    public void loggedIn() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"好味餐馆\",\"isFormal\":\"1\"}]}");
        TestBackend.login();
    }

    /** The calendar that the test opened, if any. */
    private PatrolCheckCalendarActivity shownCalendar;

    /**
     * As a person leaving the calendar after the test: it closes, as on a phone. Left open, it answered each later test's login
     * by asking for the user's stores and, with two, opened the store picker; an answer that came late started the picker
     * after the later test's own next screen, which the test then took in its place.
     */
    @After
    public void leaveTheCalendar() {
        if (shownCalendar == null) return;
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(shownCalendar);
        host.callActivityOnStop(shownCalendar);
        host.callActivityOnDestroy(shownCalendar);
    }

    private static boolean toast(String text) throws Exception {
        return TestBackend.await(() -> ShadowToast.showedToast(text));
    }

    private PatrolCheckCalendarActivity calendar() throws Exception {
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.DAY_OF_MONTH);
        return calendar("{\"IsSuccess\":true,\"Content\":{\"ComInspectDayList\":[{\"InspectDate\":\""
                + today + "\"}],\"ComInspectRecordList\":[{\"Id\":\"c1\",\"InspectDate\":\"" + today + " 09:30\",\"SelfInspectType\":\"日常自查\"}]}}");
    }

    /** The calendar, the server giving this month's checks. */
    private PatrolCheckCalendarActivity calendar(String month) throws Exception {
        TestBackend.store(RECORDS + "GetYearComSelfInspection", Steps.sample(ReturnCheckYearDto.class));
        TestBackend.store(RECORDS + "GetComSelfInspection", month);
        TestBackend.clickText(TestBackend.home(), "自查日历");
        return shownCalendar = TestBackend.next();
    }

    /** As a person sees it: the calendar marks the days with a check (today's opens its check), once the month's answer is in. */
    private static boolean marked(PatrolCheckCalendarActivity calendar) throws Exception {
        java.lang.reflect.Field days = com.jh.calendarview.CalendarView.class.getDeclaredField("schemes");
        days.setAccessible(true);
        java.util.List<?> marks = (java.util.List<?>) days.get(calendar.findViewById(R.id.calendarView));
        return marks != null && !marks.isEmpty();
    }

    @Test
    public void theCalendarShowsTheYearAndOpensTodaysCheck() throws Exception {
        TestBackend.store(RECORDS + "GetSelfInspectDetailInfo", Steps.sample(PatrolReportDto.class));
        PatrolCheckCalendarActivity calendar = calendar();
        assertEquals("s1", calendar.getIntent().getStringExtra("storeId"));
        assertTrue(Steps.texts(calendar), Steps.shows(calendar, "InspectTimes1/AllTimes1"));
        assertTrue(TestBackend.body("/" + RECORDS + "GetComSelfInspection").contains("s1"));

        assertTrue(TestBackend.await(() -> marked(calendar))); // the month's answer is in
        calendar.findViewById(R.id.fl_current).performClick(); // today, a day with a check
        PatrolCheckSelfInfoActivity info = TestBackend.next();
        assertEquals("c1", info.getIntent().getStringExtra("checkId"));
        assertTrue(TestBackend.body("/" + RECORDS + "GetSelfInspectDetailInfo").contains("c1"));
        assertTrue(Steps.texts(info), Steps.shows(info, "StoreName1"));

        TestBackend.store(RECORDS + "GetSelfInspectReformDetailInfo", Steps.sample(PatrolReportDto.class));
        TestBackend.clickText(info, "报告"); // the check's report
        PatrolCheckSelfReportInfoActivity report = TestBackend.next();
        assertTrue(TestBackend.body("/" + RECORDS + "GetSelfInspectReformDetailInfo").contains("c1"));
        assertTrue(Steps.texts(report), Steps.shows(report, "本年度第YearTimes1次检查"));
        assertFalse(Steps.texts(report), TestBackend.shows(report, "保存")); // a saved report is only shown
    }

    /** Today's check, the phone turned: its page shows the check once, with no second copy over it. */
    @Test
    public void todaysCheckTurnedShowsItOnce() throws Exception {
        TestBackend.store(RECORDS + "GetSelfInspectDetailInfo", Steps.sample(PatrolReportDto.class));
        PatrolCheckCalendarActivity calendar = calendar();
        assertTrue(TestBackend.await(() -> marked(calendar)));
        calendar.findViewById(R.id.fl_current).performClick();
        PatrolCheckSelfInfoActivity info = TestBackend.turn(TestBackend.<PatrolCheckSelfInfoActivity>next());
        assertTrue(TestBackend.await(() -> Steps.texts(info).contains("StoreName1")));
        assertEquals(Steps.texts(info), 1, Steps.texts(info).split("StoreName1", -1).length - 1);
    }

    /** Swept on into the next year, which has no statistics yet, the calendar no longer shows this year's. */
    @Test
    public void theNextYearShowsNoneOfThisYearsStatistics() throws Exception {
        PatrolCheckCalendarActivity calendar = calendar();
        assertTrue(Steps.texts(calendar), Steps.shows(calendar, "InspectTimes1/AllTimes1"));
        TestBackend.store(RECORDS + "GetYearComSelfInspection", "{\"IsSuccess\":true,\"Content\":[]}");
        android.view.View grid = ((android.view.ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(1);
        Calendar now = Calendar.getInstance();
        for (int month = now.get(Calendar.MONTH); month < 12; month++) {
            TestBackend.drag(grid, -300, 0); // a finger sweeps to the next month, up to January
        }
        String next = "\"Year\":\"" + (now.get(Calendar.YEAR) + 1) + "\"";
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + RECORDS + "GetYearComSelfInspection").contains(next)));
        TestBackend.settle(1000);
        assertFalse(Steps.texts(calendar), TestBackend.shows(calendar, "InspectTimes1/AllTimes1"));
    }

    /** 自查 (新建)'s first step: a tap on 自查类型 opens the types on a panel over a dim veil; the type picked shows in the row. */
    @Test
    public void aNewSelfChecksTypeIsPickedFromItsRow() throws Exception {
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetUnCompletedOfSelfInspectReform", "{\"IsSuccess\":true,\"Data\":\"\"}");
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetInfoToSelfInspect", "{\"IsSuccess\":true,\"Content\":{\"StoreName\":\"好味餐馆\","
                + "\"UserName\":\"张三\",\"YearTimes\":\"3\",\"InspectTypeList\":[{\"Id\":\"t1\",\"Text\":\"日常自查\"},{\"Id\":\"t2\",\"Text\":\"专项自查\"}]}}");
        TestBackend.clickText(calendar(), "新建");
        PatrolCheckSelfActivity check = Steps.opened();
        TestBackend.clickText(check, "自查类型：");
        assertTrue(Steps.texts(check), TestBackend.windows(check).size() > 1 && TestBackend.shows(check, "取消"));
        TestBackend.clickText(check, "专项自查");
        assertEquals("专项自查", ((android.widget.TextView) check.findViewById(R.id.patrol_type)).getText().toString());
    }

    /**
     * 自查 (新建) to its third step: with four items its page scrolls to the 签名 tile; signed by a finger, the remark
     * typed under its label, 保存 (after the signature) sends AddSelfInspect with both.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void aNewSelfCheckIsSignedAndSavedOnItsThirdStep() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        String assistant = "Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/";
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetUnCompletedOfSelfInspectReform", "{\"IsSuccess\":true,\"Data\":\"\"}");
        TestBackend.store(assistant + "GetInfoToSelfInspect", "{\"IsSuccess\":true,\"Content\":{\"StoreId\":\"s1\",\"StoreName\":\"好味餐馆\","
                + "\"UserName\":\"张三\",\"YearTimes\":\"3\",\"InspectTypeList\":[{\"Id\":\"t1\",\"Text\":\"日常自查\"}]}}");
        TestBackend.store(assistant + "GetSelfInspectOptions", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"o1\",\"Text\":\"后厨地面清洁\"},"
                + "{\"Id\":\"o2\",\"Text\":\"冷库温度达标\"},{\"Id\":\"o3\",\"Text\":\"餐具消毒记录\"},{\"Id\":\"o4\",\"Text\":\"员工健康证在岗\"}]}");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/photo1.jpg\"");
        TestBackend.store(assistant + "AddSelfInspect", "{\"IsSuccess\":true,\"Message\":\"\",\"Data\":\"\"}");
        TestBackend.clickText(calendar(), "新建");
        PatrolCheckSelfActivity check = Steps.opened();
        Steps.locate(39.9, 116.4, "北京路1号");
        TestBackend.clickText(check, "自查类型：");
        TestBackend.clickText(check, "日常自查");
        TestBackend.clickText(check, "下一步");
        Steps.photograph(); // the check's watermark photo, which the second step takes first
        assertTrue(TestBackend.await(() -> {
            TestBackend.clickText(check, "下一步"); // once the photo is up
            return TestBackend.shows(check, "签名");
        }));
        android.view.View word = TestBackend.findText(check.getWindow().getDecorView(), "签名");
        TestBackend.drag(check.getWindow().getDecorView(), 0, -400); // the page, scrolled up by a finger
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("签名 in sight", word.getGlobalVisibleRect(seen) && seen.height() == word.getHeight());
        TestBackend.tap(word);
        sign(check);
        assertTrue(Steps.texts(check), Steps.texts(check).contains("备注："));
        ((android.widget.EditText) check.findViewById(R.id.patrol_des)).setText("后厨已清洁");
        TestBackend.clickText(check, "保存");
        assertTrue(toast("数据提交成功"));
        String sent = TestBackend.body("/" + assistant + "AddSelfInspect");
        assertTrue(sent, sent.contains("\"Remark\":\"后厨已清洁\"") && sent.contains("\"InspectSignature\":\"http"));
    }

    /** A saved report's item opens by a tap on its text; its example picture hides and shows again by the word beside its arrow. */
    @Test
    public void aSavedReportsItemOpensItsExplanation() throws Exception {
        String saved = "{\"IsSuccess\":true,\"Content\":{\"StoreName\":\"好味餐馆\",\"IsReform\":true,\"YearTimes\":\"2\",\"InsOpts\":[{\"Id\":\"o1\",\"Text\":\"后厨地面清洁\","
                + "\"Status\":\"0\",\"Remark\":\"已拖地并消毒\"}],\"ReformSignature\":[{\"RoleName\":\"负责人\",\"Remark\":\"同意\"}],\"AuthUserProfile\":[]}}";
        TestBackend.store(RECORDS + "GetSelfInspectDetailInfo", saved);
        TestBackend.store(RECORDS + "GetSelfInspectReformDetailInfo", saved);
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetSelfInspectOptionDes", "{\"IsSuccess\":true,\"Content\":{\"Text\":\"后厨地面清洁\",\"Remark\":\"地面无油污\"}}");
        PatrolCheckCalendarActivity calendar = calendar();
        assertTrue(TestBackend.await(() -> marked(calendar))); // the month's answer is in
        calendar.findViewById(R.id.fl_current).performClick(); // today, a day with a check
        TestBackend.clickText(TestBackend.<PatrolCheckSelfInfoActivity>next(), "报告");
        PatrolCheckSelfReportInfoActivity report = TestBackend.next();
        assertTrue(Steps.texts(report), Steps.shows(report, "已拖地并消毒")); // the item's remark, under its text in the tapped row
        TestBackend.clickText(report, "后厨地面清洁");
        com.pelmedor.self.activity.PatrolCheckItemActivity item = TestBackend.next();
        assertTrue(Steps.texts(item), Steps.shows(item, "地面无油污"));
        TestBackend.clickText(item, "隐藏图片");
        assertTrue(Steps.texts(item), Steps.shows(item, "显示图片"));
        assertFalse(item.findViewById(R.id.patrol_self_check_desimg).isShown());
        TestBackend.clickText(item, "显示图片");
        assertTrue(item.findViewById(R.id.patrol_self_check_desimg).isShown());
    }

    @Test
    public void aNewSelfCheckStartsUnlessTodaysReportIsOpen() throws Exception {
        String reform = "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetUnCompletedOfSelfInspectReform";
        TestBackend.store(reform, "{\"IsSuccess\":false,\"Message\":\"门店未绑定\"}");
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectAssistantSV.svc/GetInfoToSelfInspect", Steps.sample(PatrolCheckBaseInfoDto.class));
        PatrolCheckCalendarActivity calendar = calendar();
        TestBackend.clickText(calendar, "新建");
        assertTrue(toast("门店未绑定"));

        TestBackend.store(reform, "{\"IsSuccess\":true,\"Data\":\"\"}");
        TestBackend.clickText(calendar, "新建");
        PatrolCheckSelfActivity check = Steps.opened();
        assertEquals("s1", check.getIntent().getStringExtra("storeId"));
        assertTrue(Steps.texts(check), Steps.shows(check, "StoreName1"));

        PatrolCheckSelfReportActivity report = todaysReport(calendar);
        assertEquals("r1", report.getIntent().getStringExtra("reportId"));
        assertTrue(Steps.texts(report), Steps.shows(report, "本年度第3次检查"));
        TestBackend.clickText(report, "保存"); // today's report, saved by its shown 保存: its items are not yet signed
        assertTrue(toast("请负责人签字"));
    }

    /** 新建 on the calendar while today's report r1 is open: the report, its item 后厨 to be signed by 负责人. */
    private static PatrolCheckSelfReportActivity todaysReport(PatrolCheckCalendarActivity calendar) throws Exception {
        askTodaysReport(calendar);
        return Steps.opened();
    }

    /** 新建 on the calendar while today's report r1 is open: the app asks to open it. */
    private static void askTodaysReport(PatrolCheckCalendarActivity calendar) throws Exception {
        askTodaysReport(calendar, "{\"Id\":\"o1\",\"Text\":\"后厨\",\"Status\":\"0\"}");
    }

    /** As askTodaysReport, the report's one item given. */
    private static void askTodaysReport(PatrolCheckCalendarActivity calendar, String item) throws Exception {
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetUnCompletedOfSelfInspectReform", "{\"IsSuccess\":true,\"Data\":\"r1\"}");
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/GetSelfInspectReformInfo", "{\"IsSuccess\":true,\"Content\":{\"StoreName\":\"好味餐馆\","
                + "\"YearTimes\":\"3\",\"InsOpts\":[" + item + "],\"ReformSignature\":[{\"RoleName\":\"负责人\"}],\"AuthUserProfile\":[]}}");
        TestBackend.clickText(calendar, "新建");
    }

    /** Today's report whose item's picture list holds only a separator: it opens and shows the item. */
    @Test
    public void todaysReportShowsAnItemWhosePictureListIsEmpty() throws Exception {
        askTodaysReport(calendar(), "{\"Id\":\"o1\",\"Text\":\"后厨\",\"Status\":\"0\",\"Pics\":\";\"}");
        PatrolCheckSelfReportActivity report = Steps.opened();
        assertTrue(Steps.texts(report), Steps.shows(report, "后厨"));
    }

    /**
     * Today's report: once the place is known the watermark camera takes the report's photo; the item's remark and
     * signature and 负责人's opinion and signature, drawn by a finger on the pad that its tile opens, are saved by 保存.
     */
    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void todaysReportIsPhotographedSignedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/photo1.jpg\"");
        String save = "Pelmedor.AMP.RIP.SV.ComInspectReformSV.svc/SaveSelfInspectReformInfo";
        TestBackend.store(save, "{\"IsSuccess\":true,\"Message\":\"\"}");
        askTodaysReport(calendar()); // the report, opened as the phone does, to be closed as it does
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<PatrolCheckSelfReportActivity> shown = org.robolectric.Robolectric.buildActivity(
                PatrolCheckSelfReportActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PatrolCheckSelfReportActivity report = shown.get();
        Steps.locate(39.9, 116.4, "北京路1号");
        Steps.photograph();
        TestBackend.clickText(report, "签名"); // the item's
        sign(report);
        TestBackend.clickText(report, "后厨");
        ((android.widget.EditText) TestBackend.windows(report).get(0).findViewById(R.id.check_pow_text)).setText("已拖地并消毒");
        TestBackend.clickText(report, "保存"); // the editor's
        TestBackend.tap(TestBackend.findText(report.findViewById(R.id.report_sign), "签名")); // 负责人签字's tile, by its word
        sign(report);
        ((android.widget.EditText) report.findViewById(R.id.report_des)).setText("同意");
        TestBackend.clickText(report, "保存");
        assertTrue(toast("保存成功"));
        String sent = TestBackend.body("/" + save);
        assertTrue(sent, sent.contains("\"Remark\":\"已拖地并消毒\"") && sent.contains("\"RoleName\":\"负责人\"") && sent.contains("\"Remark\":\"同意\"")
                && sent.contains("\"profiles\":[\"http") && sent.contains("\"Id\":\"r1\""));
        shown.pause().stop().destroy(); // as the phone, the saved report closes: its signatures no longer reach a later report
    }

    /** As a person: draws a signature on the pad that the screen opened, saves it, and waits until its tile is uploaded (no upload bar). */
    private static void sign(android.app.Activity screen) throws Exception {
        com.jh.signature.activity.SignatureActivity pad = TestBackend.next();
        TestBackend.drag(pad.findViewById(R.id.sign_view), 120, 60);
        TestBackend.clickText(pad, "保存");
        TestBackend.clickText(pad, "确定");
        assertTrue(pad.isFinishing());
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && !uploading(screen.getWindow().getDecorView())));
    }

    private static boolean uploading(android.view.View view) {
        if (view instanceof android.widget.ProgressBar) return view.isShown();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (uploading(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** Today's report: a tap on an item's text opens its remark's editor, on a ground of its own; the remark saved shows under the item. */
    @Test
    public void aReportItemsRemarkIsWrittenByTappingTheItem() throws Exception {
        PatrolCheckSelfReportActivity report = todaysReport(calendar());
        TestBackend.clickText(report, "后厨");
        android.view.View editor = TestBackend.windows(report).get(0);
        android.widget.EditText field = editor.findViewById(R.id.check_pow_text);
        assertTrue("the remark's editor opens", field != null && field.isShown());
        assertTrue(editor.findViewById(R.id.check_pow_line).getBackground() != null);
        TestBackend.clickText(report, "保存"); // the editor's, over the report's
        assertTrue(toast("请先输入落实情况"));
        field.setText("已拖地并消毒");
        TestBackend.clickText(report, "保存");
        assertFalse(field.isShown());
        android.view.View row = TestBackend.findText(report.getWindow().getDecorView(), "已拖地并消毒");
        assertTrue(Steps.texts(report), row != null && ((android.view.View) row.getParent().getParent()).getId() == R.id.line_check_text);
    }

    @Test
    public void theStoresSelfCheckTasksAreListedAndPreviewed() throws Exception {
        String tasks = "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectTaskList";
        TestBackend.store(tasks, "{\"IsSuccess\":true,\"Content\":[]}");
        TestBackend.clickText(TestBackend.home(), "门店自查");
        assertTrue(toast("您暂无需要自查的任务"));

        TestBackend.store(tasks, Steps.sample(PatrolCheckOptionDto.class)); // two classes, both done
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectOptionPics", Steps.sample(PatrolOptionPhotoesDto.class));
        TestBackend.clickText(TestBackend.home(), "门店自查");
        PatrolCheckOptionListActivity classes = Steps.opened();
        assertTrue(TestBackend.body("/" + tasks).contains("s1"));
        assertTrue(Steps.texts(classes), Steps.shows(classes, "ClassificationName2"));
        Steps.item(classes, R.id.patrol_self_list, 0);
        PatrolCheckOptionPhotoListShowActivity preview = TestBackend.next();
        assertTrue(Steps.texts(preview), Steps.shows(preview, "ClassificationName1预览"));
        assertTrue(Steps.texts(preview).contains("Text2"));
    }

    /** A class's photos that the server fails to give: the preview says so, and its 刷新 asks again. */
    @Test
    public void aSelfCheckPreviewThatFailsToLoadSaysSoAndRefreshes() throws Exception {
        String pics = "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectOptionPics";
        TestBackend.store("Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectTaskList", Steps.sample(PatrolCheckOptionDto.class));
        new java.io.File(TestBackend.folder(), pics + ".json").delete(); // the server answers with an error
        TestBackend.clickText(TestBackend.home(), "门店自查");
        Steps.item(Steps.opened(), R.id.patrol_self_list, 0);
        PatrolCheckOptionPhotoListShowActivity preview = TestBackend.next();
        assertTrue(toast("数据获取失败"));
        TestBackend.store(pics, Steps.sample(PatrolOptionPhotoesDto.class));
        TestBackend.clickText(preview, "刷新");
        assertTrue(Steps.texts(preview), TestBackend.await(() -> Steps.texts(preview).contains("Text2")));
    }

    @Test
    public void theStatisticsPageOfThePickedStoreOpens() throws Exception {
        TestBackend.clickText(TestBackend.home(), "自查统计");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JHWebViewData data = null;
        for (String key : page.getExtras().keySet()) {
            if (page.getExtras().get(key) instanceof JHWebViewData) data = (JHWebViewData) page.getExtras().get(key);
        }
        assertEquals("自查汇总", data.getTitle());
        assertTrue(data.getUrl(), data.getUrl().contains("Navigation/ComInspectStaticOfStore?userId=u1") && data.getUrl().contains("storeId=s1"));
    }

    @Test
    public void aPushedSelfCheckNoticeIsListedAndOpensItsReform() throws Exception {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // as the message socket does for a packet of the self-check product type
        com.jh.component.Configuration.getInstance(host).handleMessage(java.util.Collections.singletonList("m1"),
                java.util.Collections.<java.util.List>singletonList(java.util.Collections.singletonList("{\"Title\":\"自查通知\","
                        + "\"Content\":\"请整改后厨\",\"SubType\":\"2\",\"StoreId\":\"s1\",\"InsTaskId\":\"t1\"}")),
                "a1", "0", 1, "", "", "", "19", "1", "", false);
        com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent click = new com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent();
        click.setContext(host);
        click.setJson("StoreComInspectMessage");
        assertTrue(com.jh.eventControler.EventControler.getDefault().postEventPro(click));
        com.pelmedor.self.activity.MsgSelfExaminationListActivity list = TestBackend.next();
        assertTrue(Steps.texts(list), Steps.shows(list, "请整改后厨"));
        android.widget.ListView rows = list.findViewById(R.id.patrol_self_msg_list);
        Steps.item(rows, rows.getCount() - 1); // the newest notice, kept after those of earlier tests
        Intent reform = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jh.business.activity.PatrolStoreReformActivity.class.getName(), reform.getComponent().getClassName());
        assertEquals("t1", reform.getStringExtra("InspectTaskId"));
    }

    /** The self-check notices' entry, deleted in the message centre, does not come back: its notices are gone. */
    @Test
    public void aDeletedSelfCheckNoticesEntryStaysDeleted() throws Exception {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.jh.component.Configuration.getInstance(host).handleMessage(java.util.Collections.singletonList("m3"),
                java.util.Collections.<java.util.List>singletonList(java.util.Collections.singletonList("{\"Title\":\"自查通知\","
                        + "\"Content\":\"请清理冷库\",\"SubType\":\"2\",\"StoreId\":\"s1\",\"InsTaskId\":\"t3\"}")),
                "a1", "0", 1, "", "", "", "19", "1", "", false);
        // as the message centre does when the person deletes the entry: it sends the entry's business json
        com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent delete = new com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent();
        delete.setContext(host);
        delete.setJson("StoreComInspectMessage");
        com.jh.eventControler.EventControler.getDefault().postEventPro(delete);
        com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent click = new com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent();
        click.setContext(host);
        click.setJson("StoreComInspectMessage");
        assertTrue(com.jh.eventControler.EventControler.getDefault().postEventPro(click));
        com.pelmedor.self.activity.MsgSelfExaminationListActivity list = TestBackend.next();
        assertFalse(Steps.texts(list), TestBackend.shows(list, "请清理冷库"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void aSelfCheckIsPhotographedGuideByGuideAndSaved() throws Exception {
        com.pelmedor.self.activity.PatrolCheckOptionPhotoActivity photos = photoPage();
        assertTrue(Steps.texts(photos), Steps.shows(photos, "后厨")); // the first guide's name reads whole in its strip
        android.widget.TextView guide = (android.widget.TextView) TestBackend.findText(photos.findViewById(R.id.photo_recycle), "后厨");
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(guide.getHeight() + " px of a " + guide.getLineHeight() + " px line", guide.getGlobalVisibleRect(seen) && seen.height() >= guide.getLineHeight());
        int before = Steps.PictureCamera.previews;
        Steps.locate(39.9, 116.4, "北京路1号"); // the camera starts once the place is known
        shoot(photos, before); // the check's first guide
        shoot(photos, before + 1); // and its second
        String save = "/Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/SaveComInspectOption";
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && TestBackend.body(save) != null));
        assertTrue(TestBackend.body(save), TestBackend.body(save).contains("OptionTaskId1") && TestBackend.body(save).contains("photo1.jpg"));
        // the person leaves the page, which pauses as on a phone: the camera that waits for the next check's shutter gives
        // up its shot (left waiting, a later test's shutter woke it, and its guide's shot went to that test's page)
        TestBackend.await(() -> Steps.PictureCamera.previews > before + 2);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(photos);
    }

    /** The server fails to save the photographed check: the page says so. */
    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void aSelfCheckThatFailsToSaveSaysSo() throws Exception {
        com.pelmedor.self.activity.PatrolCheckOptionPhotoActivity photos = photoPage();
        new java.io.File(TestBackend.folder(), "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/SaveComInspectOption.json").delete(); // the server answers with an error
        int before = Steps.PictureCamera.previews;
        Steps.locate(39.9, 116.4, "北京路1号");
        shoot(photos, before);
        shoot(photos, before + 1);
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && ShadowToast.showedToast("数据提交失败")));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(photos); // the person leaves the page
    }

    /** As a finger on the shutter's word 拍照, once the camera shows its preview. */
    private static void shoot(android.app.Activity photos, int before) throws Exception {
        assertTrue("a camera preview", TestBackend.await(() -> Steps.PictureCamera.previews > before));
        TestBackend.clickText(photos, "拍照");
    }

    /** 门店自查 with a class not yet checked: its photo page, whose check has two guides. */
    private static com.pelmedor.self.activity.PatrolCheckOptionPhotoActivity photoPage() throws Exception {
        String tasks = "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/";
        TestBackend.store(tasks + "GetComInspectTaskList", Steps.sample(PatrolCheckOptionDto.class, "IsCompleted=false",
                "ComInspectOptionGuideList=[{\"Id\":\"g1\",\"Text\":\"后厨\"},{\"Id\":\"g2\",\"Text\":\"冷库\"}]"));
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/photo1.jpg\"");
        TestBackend.store(tasks + "SaveComInspectOption", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.clickText(TestBackend.home(), "门店自查");
        return Steps.opened();
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void aTakenSelfCheckPhotoIsPreviewed() throws Exception {
        com.pelmedor.self.activity.PatrolCheckOptionPhotoActivity photos = photoPage();
        int before = Steps.PictureCamera.previews;
        Steps.locate(39.9, 116.4, "北京路1号");
        shoot(photos, before);
        assertTrue(TestBackend.await(() -> {
            photos.findViewById(R.id.photo_left_img).performClick(); // once the first guide has its photo
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        com.pelmedor.self.activity.PatrolCheckOptionPhotoListActivity preview = TestBackend.next();
        assertTrue(Steps.texts(preview), Steps.shows(preview, "Text1预览"));
        // the preview covers the photo page, which pauses as on a phone: its camera gives up the next guide's shot
        // (left waiting, that shot took the next test's shutter and went to its page)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(photos);
    }

    @Test
    public void aLoginOnTheCalendarLetsAUserOfTwoStoresPickOne() throws Exception {
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetUserManagementStores", "{\"IsSuccess\":true,\"Content\":["
                + "{\"StoreId\":\"s1\",\"StoreName\":\"好味餐馆\"},{\"StoreId\":\"s2\",\"StoreName\":\"鲜果超市\"}]}");
        PatrolCheckCalendarActivity calendar = calendar();
        // the user logs in again while the calendar is open: it asks for the user's stores
        com.jh.common.login.LoginActivity login = org.robolectric.Robolectric.buildActivity(com.jh.common.login.LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.load_account)).setText("13800000000");
        ((android.widget.EditText) login.findViewById(R.id.load_password)).setText("secret1");
        login.findViewById(R.id.load_buttong).performClick();
        Intent[] pick = new Intent[1];
        assertTrue(TestBackend.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().endsWith("PatrolStoreListChoiceActivity")) pick[0] = i;
            }
            return pick[0] != null;
        }));
        com.pelmedor.self.activity.PatrolStoreListChoiceActivity choice = org.robolectric.Robolectric.buildActivity(
                com.pelmedor.self.activity.PatrolStoreListChoiceActivity.class, pick[0]).setup().get();
        assertTrue(Steps.texts(choice), Steps.shows(choice, "好味餐馆"));
        assertEquals(2, ((android.widget.ListView) choice.findViewById(R.id.patrol_self_list)).getCount());
        Steps.item(choice, R.id.patrol_self_list, 1);
        assertTrue(choice.isFinishing());
        Steps.back(calendar, choice);
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + RECORDS + "GetComSelfInspection").contains("s2")));
    }

    @Test
    public void aPushedCheckNoticesNotificationOpensTheStoresSelfCheck() throws Exception {
        String tasks = "Pelmedor.AMP.RIP.SV.ComInspectTaskSV.svc/GetComInspectTaskList";
        TestBackend.store(tasks, Steps.sample(PatrolCheckOptionDto.class));
        TestBackend.homeOnTop();
        // as the message socket does for a packet of the self-check product type: a notice to check the store
        com.jh.component.Configuration.getInstance(RuntimeEnvironment.getApplication()).handleMessage(java.util.Collections.singletonList("m2"),
                java.util.Collections.<java.util.List>singletonList(java.util.Collections.singletonList("{\"title\":\"自查通知\","
                        + "\"Title\":\"自查通知\",\"Content\":\"请自查后厨\",\"SubType\":\"1\",\"StoreId\":\"s1\"}")),
                "a1", "0", 2, "", "", "", "19", "1", "", false);
        android.app.NotificationManager shown = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertTrue(TestBackend.await(() -> shadowOf(shown).getAllNotifications().size() > 0));
        android.app.Notification notice = shadowOf(shown).getAllNotifications().get(0);
        assertEquals("请自查后厨", shadowOf(notice).getContentText().toString());
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent(); // as the host, a tap on the notification
        com.pelmedor.self.activity.MsgSelfExaminationTransferActivity transfer = org.robolectric.Robolectric.buildActivity(
                com.pelmedor.self.activity.MsgSelfExaminationTransferActivity.class, tap).setup().get();
        assertTrue(transfer.isFinishing());
        PatrolCheckOptionListActivity classes = Steps.opened();
        assertTrue(TestBackend.body("/" + tasks).contains("s1"));
        assertTrue(Steps.texts(classes), Steps.shows(classes, "ClassificationName2"));
    }

    @Test
    public void theStorePagesSelfCheckRecordsOpenTheYearsRecords() throws Exception {
        String info = "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/";
        openYearRecords(info);
        assertTrue(TestBackend.body("/" + info + "GetComInspectRecordForStoreInfo").contains("s1"));
        com.pelmedor.self.activity.PatrolCheckYearRecordsActivity year = TestBackend.next();
        assertTrue(Steps.texts(year), Steps.shows(year, "ComInspectPerson1"));
        assertEquals(2, ((android.widget.ListView) year.findViewById(R.id.patrol_self_list)).getCount());
        assertTrue(TestBackend.body("/" + info + "GetStoreYearComInspectRecord").contains("s1"));
    }

    /** A tap on the 1st, in a month with a check on the 1st and on the 12th, opens the 1st's check. */
    @Test
    public void aTappedDayOpensItsOwnCheck() throws Exception {
        Calendar now = Calendar.getInstance();
        String month = now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + "/";
        TestBackend.store(RECORDS + "GetSelfInspectDetailInfo", Steps.sample(PatrolReportDto.class));
        PatrolCheckCalendarActivity calendar = calendar("{\"IsSuccess\":true,\"Content\":{\"ComInspectDayList\":[{\"InspectDate\":\"" + month + "1\"},"
                + "{\"InspectDate\":\"" + month + "12\"}],\"ComInspectRecordList\":[{\"Id\":\"c1\",\"InspectDate\":\"" + month + "1 09:30\",\"SelfInspectTypeId\":\"t1\",\"SelfInspectType\":\"日常自查\"},"
                + "{\"Id\":\"c12\",\"InspectDate\":\"" + month + "12 10:00\",\"SelfInspectTypeId\":\"t1\",\"SelfInspectType\":\"日常自查\"}]}}");
        assertTrue(TestBackend.await(() -> marked(calendar))); // the month's answer is in
        android.view.View grid = ((android.view.ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(1);
        now.set(Calendar.DAY_OF_MONTH, 1); // the 1st's cell: the grid's first row, under its weekday
        float x = (now.get(Calendar.DAY_OF_WEEK) - 0.5f) * grid.getWidth() / 7, y = grid.getHeight() / 12f;
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        PatrolCheckSelfInfoActivity info = TestBackend.next();
        assertEquals("c1", info.getIntent().getStringExtra("checkId"));
    }

    /** The year's records page, opened from the user's one store page, whose layout holds the self-check part. */
    private static void openYearRecords(String info) throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"customMode\","
                + "\"jsonData\":\"{\\\"nameOfModule\\\":\\\"JH_PatrolSelf\\\",\\\"thirdModleTitle\\\":\\\"自检自查\\\"}\"}]}]}}");
        TestBackend.store(info + "GetComInspectRecordForStoreInfo", Steps.sample(com.pelmedor.self.net.returndto.StoreSelfInfoRecordsDto.class,
                "ComInspectTimesAll=\"5\""));
        TestBackend.store(info + "GetStoreYearComInspectRecord", Steps.sample(com.pelmedor.self.net.returndto.ReturnCheckYearListDto.class));
        TestBackend.clickText(TestBackend.home(), "门店管理"); // the user's one store: its page
        com.jh.live.activitys.LiveStoreDetailActivity page = Steps.opened();
        assertTrue(Steps.texts(page), Steps.shows(page, "Title2"));
        page.findViewById(R.id.records_history_more).performClick();
    }

    /** The year's records, pulled up for a next page that the server refuses, stay listed. */
    @Test
    public void theYearsRecordsStayListedWhenANextPageFails() throws Exception {
        String info = "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/";
        openYearRecords(info);
        com.pelmedor.self.activity.PatrolCheckYearRecordsActivity year = TestBackend.next();
        assertTrue(Steps.texts(year), Steps.shows(year, "ComInspectPerson1"));
        TestBackend.store(info + "GetStoreYearComInspectRecord", "{\"IsSuccess\":false,\"Message\":\"\"}");
        TestBackend.drag(year.findViewById(R.id.patrol_self_refresh_view), 0, -400); // a finger scrolls the list to its end
        TestBackend.drag(year.findViewById(R.id.patrol_self_refresh_view), 0, -400); // and pulls it on for more
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + info + "GetStoreYearComInspectRecord").contains("\"PageIndex\":\"2\"")));
        TestBackend.settle(1000);
        assertTrue(Steps.texts(year), year.findViewById(R.id.patrol_self_list).isShown());
    }

    /** The year's records page, its phone turned, is made anew and lists the records again. */
    @Test
    public void theYearsRecordsAreListedAgainAfterThePhoneTurns() throws Exception {
        openYearRecords("Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/");
        com.pelmedor.self.activity.PatrolCheckYearRecordsActivity year = TestBackend.turn(TestBackend.next());
        assertTrue(Steps.texts(year), Steps.shows(year, "ComInspectPerson1"));
        assertEquals(1, ((android.view.ViewGroup) year.findViewById(R.id.list_top_fragment)).getChildCount()); // one head over the list
    }
}
