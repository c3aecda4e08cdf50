package com.jh.precisecontrolcom.selfexamination;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCheckOptionListActivity;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectOptionPhotoActivity;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.utils.watermark.MFragment_Photograph;
import com.pelmedor.commonlib.TestBackend;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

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
        TestBackend.await(() -> ((RecyclerView) screen.findViewById(R.id.rcy_state_list)).getAdapter().getItemCount() == 2); // once the list's answer is in
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rcy_state_list)).getAdapter().getItemCount());
        assertTrue(TestBackend.body("/api/Reform/GetReformList").contains("\"StoreIdList\":[\"s1\"]"));
        assertTrue(TestBackend.shows(screen, "整改列表")); // the title's picture reads its word
    }

    @Test
    public void theSourcePickedFromTheFilterIsNamedAsTheRowsNameIt() throws Exception {
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformNum\":2,\"ReformState\":1,\"ReformSource\":\"1\"}]}");
        Activity list = InspectMenuTest.openFromMenu("inspect_rectify");
        assertTrue(com.jh.patrol.Steps.shows(list, "电子巡查")); // the row's source
        TestBackend.tap(list.findViewById(R.id.source_contaienr)); // 来源
        assertTrue(TestBackend.await(() -> TestBackend.windows(list).size() > 1)); // the drop-down over the list
        List<View> popup = TestBackend.windows(list);
        TextView choice = found(popup.get(0), "电子巡查");
        assertTrue("a choice readable on the panel", choice != null && choice.getCurrentTextColor() != Color.WHITE && Color.alpha(choice.getCurrentTextColor()) > 0);
        TestBackend.clickText(list, "电子巡查"); // the choice, the same word as the row's
        assertEquals("电子巡查", ((TextView) list.findViewById(R.id.source_view)).getText().toString());
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/Reform/GetReformList").contains("\"handleType\":\"1\"")));
    }

    /** 整改's 状态 choices read as the rows name the states that they ask for: 已超期 asks for state 3, 已整改 for 2 and 4. */
    @Test
    public void theStatePickedFromTheFilterIsNamedAsTheRowsNameIt() throws Exception {
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformNum\":2,\"ReformState\":3,\"ReformSource\":\"1\"}]}");
        Activity list = InspectMenuTest.openFromMenu("inspect_rectify");
        assertTrue(com.jh.patrol.Steps.shows(list, "已超期")); // the row's state
        String[][] picks = {{"已超期", "\"ReformStateList\":[\"3\"]"}, {"已整改", "\"ReformStateList\":[\"2\",\"4\"]"}};
        for (String[] pick : picks) {
            TestBackend.tap(list.findViewById(R.id.state_contaienr)); // 状态
            assertTrue(TestBackend.await(() -> TestBackend.windows(list).size() > 1)); // the drop-down over the list
            TestBackend.clickText(list, pick[0]); // the drop-down's choice, the top window's word
            assertEquals(pick[0], ((TextView) list.findViewById(R.id.state_view)).getText().toString());
            assertTrue(TestBackend.await(() -> TestBackend.body("/api/Reform/GetReformList").contains(pick[1])));
        }
    }

    /** As a person scrolls the list until the view lies inside it. */
    private static void scrollTo(RecyclerView list, View view) throws Exception {
        int[] in = new int[2], at = new int[2];
        list.getLocationOnScreen(in);
        view.getLocationOnScreen(at);
        int below = at[1] + view.getHeight() - (in[1] + list.getHeight());
        if (below > 0) list.scrollBy(0, below);
        TestBackend.settle(300);
    }

    private static TextView found(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView in = found(((ViewGroup) view).getChildAt(i), text);
                if (in != null) return in;
            }
        }
        return null;
    }

    @Test
    public void aRectificationToDoOpensItsDetail() throws Exception {
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformNum\":2,\"ReformState\":1,\"ReformSource\":\"1\"}]}");
        TestBackend.store("api/Reform/GetReformDetail", "{\"IsSuccess\":true,\"Content\":{\"StoreId\":\"s1\",\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-08\",\"ExamineUserName\":\"Ann Lee\",\"ReformState\":\"1\"}}");
        Activity list = InspectMenuTest.openFromMenu("inspect_rectify");
        TestBackend.clickText(list, "待整改"); // the row, by its state
        Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> com.jh.patrol.Steps.texts(detail).contains("Ann Lee")));
        assertTrue(TestBackend.body("/api/Reform/GetReformDetail").contains("\"Id\":\"f1\""));
    }

    @Test
    public void aSelfCheckStartsWithItsFirstPhotoAndListsTheStoresCheckClasses() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\","
                + "\"ComInspectOptionList\":[{\"InspectOptionId\":\"so1\",\"Text\":\"Staff wash hands\",\"ClassificationName\":\"Daily self check\",\"Remark\":\"Twenty seconds with soap\",\"InspectMethod\":\"1\","
                + "\"ComInspectOptionGuideList\":[{\"Id\":\"sg1\",\"Text\":\"Photo of the sink\"}]}]}]}");
        Activity photo = InspectMenuTest.openFromMenu("inspect_selfcheck");
        assertEquals("Staff wash hands", ((TextView) photo.findViewById(R.id.pow_title)).getText().toString());

        photo.findViewById(R.id.photo_right_ok).performClick();
        SelfInspectCheckOptionListActivity list = TestBackend.next();
        RecyclerView classes = list.findViewById(R.id.inspect_recycleview);
        TestBackend.await(() -> classes.getAdapter().getItemCount() == 1); // once the classes' answer is in
        assertEquals(1, classes.getAdapter().getItemCount());
        assertEquals("Daily self check", ((TextView) classes.getChildAt(0).findViewById(R.id.option_text)).getText().toString());
    }

    @Test
    public void aCheckedStoreGoesStraightToItsListWhoseCalendarShowsTheUsersRecords() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\",\"IsCompleted\":true}]}");
        TestBackend.store("api/Calendar/GetMyselfCheckCalent", "{\"IsSuccess\":true,\"Content\":[{\"Name\":\"Daily self check\",\"ActualFinish\":\"3\",\"EstimateFinish\":\"4\"},"
                + "{\"Name\":\"Weekly self check\",\"ActualFinish\":\"1\",\"EstimateFinish\":\"2\"}]}");
        SelfInspectCheckOptionListActivity list = InspectMenuTest.openFromMenu("inspect_selfcheck");
        TestBackend.clickText(list, "日历");
        Activity calendar = TestBackend.next();
        // the calendar as the head, then one row a check kind
        assertEquals(3, ((RecyclerView) calendar.findViewById(R.id.calendar_recycleview)).getAdapter().getItemCount());
        assertTrue(TestBackend.body("/api/Calendar/GetMyselfCheckCalent").contains("\"StoreId\":\"s1\""));
    }

    @Test
    public void theCalendarSwipedBackToLastYearAsksForLastYearsRecords() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\",\"IsCompleted\":true}]}");
        TestBackend.store("api/Calendar/GetMyselfCheckCalent", "{\"IsSuccess\":true,\"Content\":[{\"Name\":\"Daily self check\",\"ActualFinish\":\"3\",\"EstimateFinish\":\"4\"}]}");
        SelfInspectCheckOptionListActivity list = InspectMenuTest.openFromMenu("inspect_selfcheck");
        TestBackend.clickText(list, "日历");
        Activity calendar = TestBackend.next();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int month = today.getMonthValue(); month > 0; month--) { // a month back each swipe, to last December
            TestBackend.drag(((ViewGroup) calendar.findViewById(R.id.calendarView)).getChildAt(1), 300, 0);
        }
        String lastYear = "\"FirstDay\":\"" + (today.getYear() - 1) + "-01-01";
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/api/Calendar/GetMyselfCheckCalent")).contains(lastYear)));
    }

    @Test
    public void theCalendarTurnedWithThePhoneShowsOnce() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\",\"IsCompleted\":true}]}");
        TestBackend.store("api/Calendar/GetMyselfCheckCalent", "{\"IsSuccess\":true,\"Content\":[{\"Name\":\"Daily self check\",\"ActualFinish\":\"3\",\"EstimateFinish\":\"4\"}]}");
        SelfInspectCheckOptionListActivity list = InspectMenuTest.openFromMenu("inspect_selfcheck");
        TestBackend.clickText(list, "日历");
        Activity calendar = TestBackend.turn(TestBackend.next());
        // one calendar in its place, not a second one laid over the first
        assertEquals(1, ((ViewGroup) calendar.findViewById(R.id.store_self_fragment)).getChildCount());
    }

    @Test
    public void aCompletedCheckClassShowsWhatWasRecordedAndEachOptionsExplanation() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationId\":\"c1\",\"ClassificationName\":\"Daily self check\",\"IsCompleted\":true}]}");
        TestBackend.store("api/ComInspect/GetComInspectDetailInfo", "{\"IsSuccess\":true,\"Content\":[{\"ClassificationId\":\"c1\",\"ClassificationName\":\"Daily self check\",\"OptionList\":["
                + "{\"InspectOptionId\":\"so1\",\"Text\":\"Staff wash hands\",\"ClassificationName\":\"Daily self check\",\"Remark\":\"Twenty seconds with soap\",\"InspectMethod\":1,\"IsCompleted\":true,\"Status\":\"1\",\"StatusValue\":1,\"StatusList\":[],\"ExecutorList\":[]},"
                + "{\"InspectOptionId\":\"so2\",\"Text\":\"Bins closed\",\"InspectMethod\":1,\"IsCompleted\":true,\"Status\":\"2\",\"StatusValue\":2,\"StatusList\":[],\"ExecutorList\":[]}]}]}");
        SelfInspectCheckOptionListActivity list = InspectMenuTest.openFromMenu("inspect_selfcheck");
        TestBackend.await(() -> ((RecyclerView) list.findViewById(R.id.inspect_recycleview)).getChildAt(0) != null); // once the classes' answer is in
        ((RecyclerView) list.findViewById(R.id.inspect_recycleview)).getChildAt(0).performClick();
        Activity record = TestBackend.next();
        assertTrue(TestBackend.shows(record, "Staff wash hands") && TestBackend.shows(record, "Bins closed"));
        assertTrue(TestBackend.body("/api/ComInspect/GetComInspectDetailInfo").contains("\"ClassificationId\":\"c1\""));

        TestBackend.clickText(record, "提示"); // the first check's hint
        Activity hint = TestBackend.next();
        assertEquals("Daily self check-Staff wash hands", ((TextView) hint.findViewById(R.id.id_examine_nick)).getText().toString());
        assertEquals("Twenty seconds with soap", ((TextView) hint.findViewById(R.id.tv_examine_hint)).getText().toString());
    }

    @Test
    public void todayMarkedOnTheUsersCalendarOpensThatDaysChecks() throws Exception {
        String today = java.time.LocalDate.now().toString();
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\",\"IsCompleted\":true}]}");
        TestBackend.store("api/Calendar/GetMyselfCheckCalent", "{\"IsSuccess\":true,\"Content\":[{\"Name\":\"Daily self check\",\"ActualFinish\":\"3\",\"EstimateFinish\":\"4\"}]}");
        TestBackend.store("api/Calendar/GetComSelfInspectionByStoreIdAndUserId", "{\"IsSuccess\":true,\"Content\":[{\"ShowDay\":\"" + today + "\",\"TaskStatus\":\"3\"}]}");
        TestBackend.store("api/ComInspect/GetComInspectDetailInfo", "{\"IsSuccess\":true,\"Content\":[{\"ClassificationId\":\"c1\",\"ClassificationName\":\"Daily self check\",\"OptionList\":["
                + "{\"InspectOptionId\":\"so1\",\"Text\":\"Staff wash hands\",\"InspectMethod\":1,\"IsCompleted\":true,\"Status\":\"1\",\"StatusValue\":1,\"StatusList\":[],\"ExecutorList\":[]},"
                + "{\"InspectOptionId\":\"so2\",\"Text\":\"Bins closed\",\"InspectMethod\":1,\"IsCompleted\":true,\"Status\":\"2\",\"StatusValue\":2,\"StatusList\":[],\"ExecutorList\":[]}]}]}");
        SelfInspectCheckOptionListActivity list = InspectMenuTest.openFromMenu("inspect_selfcheck");
        TestBackend.clickText(list, "日历");
        Activity calendar = TestBackend.next();
        calendar.findViewById(R.id.fl_current).performClick(); // 今天: the month's marked days load
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/Calendar/GetComSelfInspectionByStoreIdAndUserId") != null));
        TestBackend.settle(1000);
        calendar.findViewById(R.id.fl_current).performClick(); // today is marked: its checks open
        Activity day = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(day, "Staff wash hands") && TestBackend.shows(day, "Bins closed")));
        String sent = TestBackend.body("/api/ComInspect/GetComInspectDetailInfo");
        assertTrue(sent, sent.contains("\"StoreId\":\"s1\"") && sent.contains(today.replace("-0", "-")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSelfCheckPhotoOverTheLimitIsCompressedAndUploaded() throws Exception {
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/sink.jpg\"");
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\","
                + "\"ComInspectOptionList\":[{\"InspectOptionId\":\"so1\",\"Text\":\"Staff wash hands\",\"ClassificationName\":\"Daily self check\",\"InspectMethod\":\"1\","
                + "\"ComInspectOptionGuideList\":[{\"Id\":\"sg1\",\"Text\":\"Photo of the sink\"}]}]}]}");
        SelfInspectOptionPhotoActivity photo = InspectMenuTest.openFromMenu("inspect_selfcheck");
        com.jh.patrol.Steps.locate(39.95, 116.3, "1 Main St"); // the camera starts once the place is known
        OptionGuide guide = (OptionGuide) ((MFragment_Photograph) photo.getSupportFragmentManager().findFragmentById(R.id.self_photoview)).tag;
        // a wide noisy picture: its file is over the 250 KB limit, its half-size copy fits
        int[] noise = new java.util.Random(1).ints(3000 * 170).toArray();
        photo.setPhotograph(Bitmap.createBitmap(noise, 3000, 170, Bitmap.Config.ARGB_8888), null, guide); // as the camera hands it over
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile") != null));
        assertTrue(TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile").length() < 250 * 1024);
    }

    @Test
    public void theOptionsTakenPhotosAreListedAndOneIsTakenAgain() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\","
                + "\"ComInspectOptionList\":[{\"InspectOptionId\":\"so7\",\"Text\":\"Staff wash hands\",\"InspectMethod\":\"1\",\"ComInspectOptionGuideList\":["
                + "{\"Id\":\"sg71\",\"Text\":\"Photo of the sink\"},{\"Id\":\"sg72\",\"Text\":\"Photo of the soap\"},{\"Id\":\"sg73\",\"Text\":\"Photo of the towel\"}]}]}]}");
        // ids of its own: the photos' rows stay in the guides' table of the app's open database
        SelfInspectOptionPhotoActivity photo = InspectMenuTest.openFromMenu("inspect_selfcheck");
        java.util.List<OptionGuide> guides = com.jh.precisecontrolcom.selfexamination.utils.OptionUtils.getInstance().getOptionClassList().get(0)
                .getComInspectOptionList().get(0).getComInspectOptionGuideList();
        for (int i = 0; i < 2; i++) { // as the camera hands over the sink's and the soap's pictures
            photo.setPhotograph(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, guides.get(i));
        }
        photo.findViewById(R.id.photo_left_img).performClick();
        Activity list = TestBackend.next();
        RecyclerView photos = list.findViewById(R.id.patrol_self_list);
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals("Photo of the soap", ((TextView) photos.getChildAt(1).findViewById(R.id.photo_text)).getText().toString());
        photos.getChildAt(1).performClick();
        com.jh.patrol.Steps.item((android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_list), 1); // 重新拍照
        android.content.Intent again = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(SelfInspectOptionPhotoActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("nowOptionGuidePosition", -1));
    }

    @Test
    public void theSelfCheckClosesOnceTheOptionBeforeTheDoneLastOneIsPhotographed() throws Exception {
        TestBackend.store("api/ComInspect/GetComInspectOptionList", "{\"IsSuccess\":true,\"BusinessCode\":\"1\",\"Content\":[{\"ClassificationName\":\"Daily self check\","
                + "\"ComInspectOptionList\":[{\"InspectOptionId\":\"so8\",\"Text\":\"Staff wash hands\",\"InspectMethod\":\"1\",\"ComInspectOptionGuideList\":[{\"Id\":\"sg81\",\"Text\":\"Photo of the sink\"}]},"
                + "{\"InspectOptionId\":\"so9\",\"Text\":\"Bins closed\",\"InspectMethod\":\"1\",\"IsCompleted\":true,\"ComInspectOptionGuideList\":[{\"Id\":\"sg91\",\"Text\":\"Photo of the bins\"}]}]}]}");
        // ids of its own: the photos' rows stay in the guides' table of the app's open database
        SelfInspectOptionPhotoActivity photo = InspectMenuTest.openFromMenu("inspect_selfcheck");
        assertEquals("Staff wash hands", ((TextView) photo.findViewById(R.id.pow_title)).getText().toString());
        OptionGuide sink = com.jh.precisecontrolcom.selfexamination.utils.OptionUtils.getInstance().getOptionClassList().get(0)
                .getComInspectOptionList().get(0).getComInspectOptionGuideList().get(0);
        photo.setPhotograph(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, sink); // as the camera hands over the sink's picture
        assertTrue(photo.isFinishing()); // the last option is already done: nothing is left to photograph here
    }

    @Test
    public void aPagesSelfCheckTaskLinkShowsTheMonthsTasksAndTheFirstTasksParts() throws Exception {
        TestBackend.store("app/news", "<html><title>news</title></html>");
        TestBackend.store("api/Reform/GetTaskNameList", "{\"IsSuccess\":true,\"Content\":[{\"TaskId\":\"t1\",\"TaskName\":\"Daily self check\"},{\"TaskId\":\"t2\",\"TaskName\":\"Weekly self check\"}]}");
        TestBackend.store("api/Calendar/GetCalendarSubTaskByDateAndStoreId", "{\"IsSuccess\":true,\"Content\":[{\"TaskId\":\"st1\",\"Name\":\"Kitchen\"},{\"TaskId\":\"st2\",\"Name\":\"Store room\"}]}");
        TestBackend.login();
        Activity main = TestBackend.home();
        View bottom = main.findViewById(com.pelmedor.commonlib.R.id.bottomView);
        assertTrue(TestBackend.await(() -> TestBackend.findText(bottom, "资讯") != null));
        // the bottom bar's tab; a late menu answer may first show the 首页 grid's cell of the same name, whose tap left the page unshown
        TestBackend.tap(TestBackend.findText(bottom, "资讯"));
        android.webkit.WebView[] shown = new android.webkit.WebView[1]; // the tab's page, once its fragment shows it
        assertTrue(TestBackend.await(() -> (shown[0] = com.jh.jhwebview.JHWebViewTest.find(main.findViewById(com.pelmedor.commonlib.R.id.fragment_container), android.webkit.WebView.class)) != null));
        android.webkit.WebView web = shown[0];
        String business = "{\"businessJson\":" + org.json.JSONObject.quote("{\"storeName\":\"Noodle House\",\"storeId\":\"s1\"}") + "}";
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        // as the page does: its link to the store's self-check tasks, through the app's bridge
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhoabrowser://ToSelfCheckTastList?businessJson="
                + android.net.Uri.encode(base64.encodeToString(business.getBytes("UTF-8"))) + "&tag=" + base64.encodeToString("t1".getBytes("UTF-8")));
        Activity tasks = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(tasks, "Weekly self check") && TestBackend.shows(tasks, "Store room")));
        assertTrue(TestBackend.shows(tasks, "Noodle House") && TestBackend.shows(tasks, "Kitchen"));
        assertTrue(TestBackend.body("/api/Reform/GetTaskNameList").contains("\"StoreId\":\"s1\""));
        assertTrue(TestBackend.body("/api/Calendar/GetCalendarSubTaskByDateAndStoreId").contains("\"TaskId\":\"t1\""));
        TestBackend.clickText(tasks, "Weekly self check");
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/Calendar/GetCalendarSubTaskByDateAndStoreId").contains("\"TaskId\":\"t2\"")));
        TestBackend.leaveHome();
    }

    @Test
    public void aStoreRectifiesWithAPhotoForEachOptionAndSendsIt() throws Exception {
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/fixed.jpg\"");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformNum\":2,\"ReformState\":1,\"ReformSource\":\"1\"}]}");
        TestBackend.store("api/Reform/GetReformDetail", "{\"IsSuccess\":true,\"Content\":{\"Id\":\"f1\",\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"ReformState\":\"1\",\"OptionList\":["
                + "{\"InspectOptionId\":\"ro1\",\"InspectOptionName\":\"Floor is clean\",\"ReformOptionId\":\"fo1\",\"ViolationPicsOld\":[]},"
                + "{\"InspectOptionId\":\"ro2\",\"InspectOptionName\":\"Bins closed\",\"ReformOptionId\":\"fo2\",\"ViolationPicsOld\":[]}]}}");
        TestBackend.store("api/Reform/EditReform", "{\"IsSuccess\":true,\"Message\":\"整改已提交\"}");
        Activity list = InspectMenuTest.openFromMenu("inspect_rectify");
        TestBackend.clickText(list, "待整改"); // the row, by its state
        Activity reform = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(reform, "Bins closed")));
        assertTrue(!reform.findViewById(R.id.bn_commit).isEnabled()); // no photo yet: nothing to submit
        RecyclerView options = ((RecyclerView) reform.findViewById(R.id.rv_reorganize_data)).getChildAt(0).findViewById(R.id.rv_reorganize_data);
        for (int i = 0; i < 2; i++) {
            String id = "ro" + (i + 1);
            TestBackend.store("api/ComInspect/GetComInspectOptionDetailInfo", "{\"IsSuccess\":true,\"Content\":{\"InspectOptionId\":\"" + id + "\",\"Text\":\"Option " + id + "\",\"InspectMethod\":\"1\","
                    + "\"ComInspectOptionGuideList\":[{\"Id\":\"g" + id + "\",\"Text\":\"Photo of it\"}]}}");
            TextView word = found(options.getChildAt(i), "拍照");
            scrollTo((RecyclerView) reform.findViewById(R.id.rv_reorganize_data), word); // as a person scrolls down to it
            assertTrue("the word 拍照 reaches its camera", TestBackend.tap(word)); // the option's camera, by its word
            SelfInspectOptionPhotoActivity photo = com.jh.patrol.Steps.opened();
            assertTrue(TestBackend.body("/api/ComInspect/GetComInspectOptionDetailInfo").contains(id));
            OptionGuide guide = com.jh.precisecontrolcom.selfexamination.utils.OptionUtils.getInstance().getOptionCheck().getComInspectOptionGuideList().get(0);
            photo.setPhotograph(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, guide); // as the camera hands it over
            assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && photo.isFinishing()));
            TestBackend.settle(1000);
        }
        assertTrue(TestBackend.await(() -> reform.findViewById(R.id.bn_commit).isEnabled()));
        for (int i = 0; i < 2; i++) { // each option shows its photo in place of its camera
            assertTrue(!options.getChildAt(i).findViewById(R.id.iv_reorganize_photo_container).isShown());
            assertEquals(1, ((RecyclerView) options.getChildAt(i).findViewById(R.id.rv_update_img)).getAdapter().getItemCount());
        }
        reform.findViewById(R.id.bn_commit).performClick(); // 提交
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("整改已提交"))); // the lists reloading behind it may toast after it
        String sent = TestBackend.body("/api/Reform/EditReform");
        assertTrue(sent, sent.contains("\"Id\":\"f1\"") && sent.contains("fo1") && sent.contains("fo2") && sent.contains("fixed.jpg"));
        assertTrue(reform.isFinishing());
    }
}
