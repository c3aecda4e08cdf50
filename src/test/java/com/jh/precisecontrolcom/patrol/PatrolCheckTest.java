package com.jh.precisecontrolcom.patrol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionListActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionPhotoActivity;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.utils.watermark.MFragment_Photograph;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PatrolCheckTest {

    private static final String STATES = "\"InspectOptionStatusList\":[{\"Status\":\"1\",\"StatusText\":\"Qualified\"}]";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** A patrol of the user's store opened from the menu: its first check option's photo screen. */
    public static Activity patrolPhoto() throws Exception {
        return patrolPhoto(STATES);
    }

    /** As patrolPhoto(), the second check option having the given states. */
    static Activity patrolPhoto(String secondStates) throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"Noodle House\",\"isFormal\":\"1\"}]}");
        TestBackend.store("api/Inspect/GetInspectOptionList", "{\"IsSuccess\":true,\"Content\":[{\"ClassificationId\":\"c1\",\"ClassificationName\":\"Kitchen\",\"InspectOptionList\":["
                + "{\"InspectOptionId\":\"o1\",\"ClassificationId\":\"c1\",\"Text\":\"Floor is clean\",\"InspectMethod\":\"1\"," + STATES + ",\"InspectOptionGuideList\":[{\"Id\":\"g1\",\"Text\":\"Floor\"}]},"
                + "{\"InspectOptionId\":\"o2\",\"ClassificationId\":\"c1\",\"Text\":\"Below 5 degrees\",\"InspectMethod\":\"1\"," + secondStates + ",\"InspectOptionGuideList\":[{\"Id\":\"g2\",\"Text\":\"Thermometer\"}]}]}]}");
        TestBackend.store("api/Inspect/GetInspectDictionaryData", "{\"IsSuccess\":true,\"HaveEnforceAuthority\":true,\"Content\":{"
                + "\"InspectResultList\":[{\"Id\":\"r1\",\"Text\":\"Qualified\",\"PreviousId\":\"\"}],"
                + "\"ProcessResultList\":[{\"Id\":\"p1\",\"Text\":\"Rectify\",\"PreviousId\":\"\"}],"
                + "\"ImportantDegreeList\":[{\"Id\":\"d1\",\"Text\":\"Minor\",\"PreviousId\":\"\"}]}}");
        return InspectMenuTest.openFromMenu("inspect_patrol");
    }

    /** The check classes' tab reads dark on its white bar. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPatrolOfTheUsersStoreListsItsCheckOptionsAndWantsSignaturesBeforeSubmitting() throws Exception {
        Activity photo = patrolPhoto();
        assertTrue(TestBackend.body("/api/Inspect/GetInspectOptionList").contains("\"StoreId\":\"s1\""));
        assertEquals("Floor is clean", ((TextView) photo.findViewById(R.id.pow_title)).getText().toString());

        PatrolCheckOptionUtils.getInstance().setAddress("1 Main St"); // the device's located address
        photo.findViewById(R.id.photo_right_ok).performClick();
        PatrolCheckOptionListActivity list = TestBackend.next();
        RecyclerView options = list.findViewById(R.id.option_recyclerview);
        assertEquals(2, options.getAdapter().getItemCount());
        assertTrue(TestBackend.contrast((TextView) TestBackend.findText(list.findViewById(R.id.tablayout), "Kitchen")) >= 3);

        TestBackend.settle(600);
        list.findViewById(R.id.option_submit).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("巡查人员尚未签字"))); // a location toast may come after it
    }

    /** 执法列表 → a record: 巡查录入详情 heads each class's checks with its name, readable, and the reminder reads orange. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLawRecordsDetailHeadsEachClassesChecksWithItsName() throws Exception {
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", "{\"IsSuccess\":true,\"Content\":[{\"StoreName\":\"Noodle House\",\"StoreId\":\"s1\",\"EnforcingId\":\"r1\"}]}");
        TestBackend.store("api/Inspect/GetInspectOptionDetailInfo", "{\"IsSuccess\":true,\"Data\":\"r1\",\"Content\":{\"FriendlyReminder\":\"请在3日内完成整改\",\"EnforceSignature\":\"\",\"StoreSignature\":\"\",\"InspectClassList\":["
                + "{\"ClassificationName\":\"Kitchen\",\"InspectOptionList\":[{\"Text\":\"Floor is clean\"," + STATES + ",\"InspectOptionGuideList\":[]}]},"
                + "{\"ClassificationName\":\"Staff\",\"InspectOptionList\":[{\"Text\":\"Clean clothes\"," + STATES + ",\"InspectOptionGuideList\":[]}]}]}}");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "执法列表");
        TestBackend.clickText(TestBackend.next(), "Noodle House");
        Activity record = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(record, "Clean clothes")));
        int[] y = new int[4];
        String[] words = {"Kitchen", "Floor is clean", "Staff", "Clean clothes"};
        for (int i = 0; i < 4; i++) {
            TextView word = (TextView) TestBackend.findText(record.findViewById(R.id.container), words[i]); // the form's, not the tabs
            int[] at = new int[2];
            word.getLocationOnScreen(at);
            y[i] = at[1];
            if (i % 2 == 0) assertTrue(words[i] + " " + TestBackend.contrast(word), TestBackend.contrast(word) >= 4.5);
        }
        assertTrue(java.util.Arrays.toString(y), y[0] < y[1] && y[1] < y[2] && y[2] < y[3]);
        TextView reminder = (TextView) TestBackend.findText(record.getWindow().getDecorView(), "请在3日内完成整改");
        assertEquals(0xFFFF9813, reminder.getCurrentTextColor());
        assertTrue(TestBackend.contrast(reminder) >= 3);
    }

    /** 巡查录入详情: tapping a class's tab brings that class's heading, not the one before it, to the top of the form. */
    @Test
    public void aLawRecordsClassTabScrollsToThatClass() throws Exception {
        StringBuilder classes = new StringBuilder();
        for (String name : new String[] {"Kitchen", "Staff", "Hall"}) {
            classes.append(classes.length() == 0 ? "" : ",").append("{\"ClassificationName\":\"").append(name).append("\",\"InspectOptionList\":[");
            for (int i = 1; i <= 4; i++) classes.append(i == 1 ? "" : ",").append("{\"Text\":\"").append(name).append(" check ").append(i).append("\",").append(STATES).append(",\"InspectOptionGuideList\":[]}");
            classes.append("]}");
        }
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", "{\"IsSuccess\":true,\"Content\":[{\"StoreName\":\"Noodle House\",\"StoreId\":\"s1\",\"EnforcingId\":\"r1\"}]}");
        TestBackend.store("api/Inspect/GetInspectOptionDetailInfo", "{\"IsSuccess\":true,\"Data\":\"r1\",\"Content\":{\"EnforceSignature\":\"\",\"StoreSignature\":\"\",\"InspectClassList\":[" + classes + "]}}");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "执法列表");
        TestBackend.clickText(TestBackend.next(), "Noodle House");
        Activity record = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(record, "Hall check 4")));
        TestBackend.settle(600);
        TestBackend.tap(TestBackend.findText(record.findViewById(R.id.tablayout), "Staff"));
        View screen = record.getWindow().getDecorView();
        android.graphics.Canvas frame = new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) { // the frames drawn while the form glides
            screen.draw(frame);
            TestBackend.settle(50);
        }
        android.view.ViewGroup form = record.findViewById(R.id.container);
        View staff = TestBackend.findText(form, "Staff"); // the form's heading, not the tab
        while (staff.getParent() != form) staff = (View) staff.getParent();
        assertEquals(staff.getTop(), record.findViewById(R.id.option_scrollView).getScrollY());
    }

    /** 执法列表 → a record → 立即执法: the result's remark counter follows the text, back to 0/140 when it is cleared. */
    @Test
    public void theRemarkCounterOfALawResultGoesBackToZeroWhenTheRemarkIsCleared() throws Exception {
        TestBackend.store("api/InspectEnforce/v2/GetEnforcingPatrolList", "{\"IsSuccess\":true,\"Content\":[{\"StoreName\":\"Noodle House\",\"StoreId\":\"s1\",\"EnforcingId\":\"r1\"}]}");
        TestBackend.store("api/Inspect/GetInspectOptionDetailInfo", "{\"IsSuccess\":true,\"Data\":\"r1\",\"HaveEnforceAuthority\":true,\"Content\":{\"EnforceSignature\":\"\",\"StoreSignature\":\"\",\"InspectClassList\":["
                + "{\"ClassificationName\":\"Kitchen\",\"InspectOptionList\":[{\"Text\":\"Floor is clean\"," + STATES + ",\"InspectOptionGuideList\":[]}]}]}}");
        TestBackend.store("api/Inspect/v2/IsExistsSupervisoryOpinion", "{\"IsSuccess\":true,\"Content\":\"0\"}");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "执法列表");
        TestBackend.clickText(TestBackend.next(), "Noodle House");
        Activity record = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(record, "立即执法")));
        TestBackend.clickText(record, "立即执法");
        Activity result = TestBackend.next();
        android.widget.EditText remark = result.findViewById(R.id.patrol_check_edit);
        TextView counter = result.findViewById(R.id.patrol_check_edit_num);
        remark.setText("已整改");
        assertEquals("3/140", counter.getText().toString());
        remark.setText("");
        assertEquals("0/140", counter.getText().toString());
    }

    /** 执法复查审核 opened before the phone knows where it is: the result can be sent only once the place is known, and with that place. */
    @Test
    public void aReformAuditIsSentWithThePhonesAddressOnceItIsKnown() throws Exception {
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformInfo", "{\"IsSuccess\":true,\"Content\":{\"ReformOperation\":\"2\",\"ExecutorName\":\"Tom\","
                + "\"ExecuteLocation\":\"2 Side St\",\"OptionsList\":[{\"InspectOptionId\":\"o1\",\"InspectOptionText\":\"Floor is clean\",\"Picture\":\"p.jpg\"}]}}");
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectReformSV.svc/SaveInspectReformInfo", "{\"IsSuccess\":true,\"Message\":\"ok\"}");
        TestBackend.login();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.startActivity(new android.content.Intent(app, com.jh.precisecontrolcom.patrol.activitys.PatrolStoreReformActivity.class)
                .putExtra("storeId", "s1").putExtra("InspectTaskId", "t1").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity reform = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(reform, "Floor is clean")));
        assertTrue(!reform.findViewById(R.id.reform_result).isShown()); // nothing to pick or send yet
        com.jh.patrol.Steps.locate(39.95, 116.3, "1 Main St");
        reform.findViewById(R.id.reform_result).performClick();
        com.jh.patrol.Steps.item((android.widget.ListView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_list), 0); // 通过
        reform.findViewById(R.id.reform_submit).performClick();
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/Pelmedor.AMP.RIP.SV.InspectReformSV.svc/SaveInspectReformInfo")).contains("\"ExecuteLocation\":\"1MainSt\"")));
    }

    @Test
    public void theOptionCameraGoesToTheNextCheckAndBackByTheArrowsWords() throws Exception {
        Activity photo = patrolPhoto();
        assertTrue(!TestBackend.shows(photo, "上一项")); // the first check has none before it
        TestBackend.clickText(photo, "下一项");
        assertEquals("Below 5 degrees", ((TextView) photo.findViewById(R.id.pow_title)).getText().toString());
        assertTrue(!TestBackend.shows(photo, "下一项"));
        TestBackend.clickText(photo, "上一项");
        assertEquals("Floor is clean", ((TextView) photo.findViewById(R.id.pow_title)).getText().toString());
    }

    /** A check that came without states: a tap on its status word does nothing. */
    @Test
    public void aTapOnTheStatusOfACheckWithoutStatesLeavesTheListAsItIs() throws Exception {
        Activity photo = patrolPhoto("\"InspectOptionStatusList\":null");
        PatrolCheckOptionUtils.getInstance().setAddress("1 Main St");
        photo.findViewById(R.id.photo_right_ok).performClick();
        PatrolCheckOptionListActivity list = TestBackend.next();
        RecyclerView options = list.findViewById(R.id.option_recyclerview);
        View row = options.getChildAt(1);
        assertEquals("Below 5 degrees", ((TextView) row.findViewById(R.id.option_text)).getText().toString());
        row.findViewById(R.id.option_status1).performClick();
        TestBackend.settle(300);
        assertTrue(!list.isFinishing() && TestBackend.shows(list, "Below 5 degrees"));
    }

    /** A check that came with its status word: the status picked for it shows its own word. */
    @Test
    public void aStatusPickedForACheckShowsItsWord() throws Exception {
        Activity photo = patrolPhoto("\"StatusText\":\"Qualified\",\"InspectOptionStatusList\":[{\"Status\":\"1\",\"StatusText\":\"Qualified\"},{\"Status\":\"0\",\"StatusText\":\"Failed\"}]");
        TestBackend.store("api/Inspect/GetInspectDictionaryData", "{\"IsSuccess\":true,\"Content\":{\"InspectResultList\":[{\"Id\":\"r1\",\"Text\":\"Qualified\",\"InspectRuleList\":[]}],"
                + "\"ProcessResultList\":[{\"Id\":\"p1\",\"Text\":\"Rectify\",\"PreviousId\":\"r1\"}],\"ImportantDegreeList\":[{\"Id\":\"d1\",\"Text\":\"Minor\"}]}}");
        PatrolCheckOptionUtils.getInstance().setAddress("1 Main St");
        photo.findViewById(R.id.photo_right_ok).performClick();
        PatrolCheckOptionListActivity list = TestBackend.next();
        RecyclerView options = list.findViewById(R.id.option_recyclerview);
        TestBackend.tap(options.getChildAt(1).findViewById(R.id.option_status1));
        TestBackend.clickText(list, "Failed");
        assertEquals("Failed", ((TextView) options.getChildAt(1).findViewById(R.id.option_status1)).getText().toString());
    }

    @Test
    public void thePatrolsStudyListsItsChecksAndOpensTheChosenOnesPhoto() throws Exception {
        Activity photo = patrolPhoto();
        PatrolCheckOptionUtils.getInstance().setAddress("1 Main St");
        photo.findViewById(R.id.photo_right_ok).performClick();
        PatrolCheckOptionListActivity list = TestBackend.next();
        TestBackend.clickText(list, "学习"); // the title's study picture, by its word
        Activity study = TestBackend.next();
        assertTrue(TestBackend.shows(study, "Floor is clean"));
        TestBackend.clickText(study, "Below 5 degrees");
        Activity second = TestBackend.next();
        assertEquals("Below 5 degrees", ((TextView) second.findViewById(R.id.pow_title)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoOfACheckPointIsCompressedAndUploaded() throws Exception {
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/floor.jpg\"");
        PatrolCheckOptionPhotoActivity photo = (PatrolCheckOptionPhotoActivity) patrolPhoto();
        com.jh.patrol.Steps.locate(39.95, 116.3, "1 Main St"); // the camera starts once the place is known
        OptionGuide guide = (OptionGuide) ((MFragment_Photograph) photo.getSupportFragmentManager().findFragmentById(R.id.self_photoview)).tag;
        // a wide noisy picture: its file is over the 250 KB limit, its half-size copy fits
        int[] noise = new java.util.Random(1).ints(3000 * 170).toArray();
        photo.setPhotograph(Bitmap.createBitmap(noise, 3000, 170, Bitmap.Config.ARGB_8888), null, guide); // as the camera hands it over
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && guide.getNetImgPath().endsWith("2026/12/floor.jpg")));
        assertTrue(TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile").length() < 250 * 1024);
    }

    @Test
    public void anAuthorisedStoreChosenBecomesTheCurrentStore() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList", "{\"IsSuccess\":true,\"Data\":["
                + "{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"IsFormal\":1},{\"StoreId\":\"s2\",\"StoreName\":\"Tea Shop\",\"IsFormal\":0}]}");
        Activity screen = InspectMenuTest.openFromMenu("inspect_store_change");
        RecyclerView authorised = screen.findViewById(R.id.rv_select_authorization_store);
        assertEquals(1, authorised.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_enter_authorization_store)).getAdapter().getItemCount());

        authorised.getChildAt(0).performClick();
        ISelectStoreCallback stores = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        assertEquals("s1", stores.getStoreInfo().getStoreId());
        assertTrue(screen.isFinishing());
    }

    /** Back on the store choice, a store whose name is empty shows no name, not the one its row showed before. */
    @Test
    public void aStoreWithoutANameShowsNoneWhenTheChoiceComesBack() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList", "{\"IsSuccess\":true,\"Data\":[{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"IsFormal\":1}]}");
        Activity screen = InspectMenuTest.openFromMenu("inspect_store_change");
        RecyclerView authorised = screen.findViewById(R.id.rv_select_authorization_store);
        assertEquals("Noodle House", ((TextView) authorised.getChildAt(0).findViewById(R.id.tv_sotre_nick)).getText().toString());

        TestBackend.store("Pelmedor.AMP.Store.SV.SynPatrolSV.svc/GetStoreList", "{\"IsSuccess\":true,\"Data\":[{\"StoreId\":\"s3\",\"StoreName\":\"\",\"IsFormal\":1}]}");
        TestBackend.controller(screen).pause().stop().restart().start().resume(); // the person went away and came back
        TestBackend.await(() -> !"Noodle House".equals(((TextView) authorised.getChildAt(0).findViewById(R.id.tv_sotre_nick)).getText().toString()));
        assertEquals("", ((TextView) authorised.getChildAt(0).findViewById(R.id.tv_sotre_nick)).getText().toString());
    }

    /** The store's live stream as a phone plays it: a frame is taken when asked. */
    @org.robolectric.annotation.Implements(com.tencent.rtmp.TXLivePlayer.class)
    public static class PlayingStream {
        @org.robolectric.annotation.Implementation
        public boolean isPlaying() { return true; }

        @org.robolectric.annotation.Implementation
        public void snapshot(com.tencent.rtmp.TXLivePlayer.ITXSnapshotListener listener) {
            listener.onSnapshot(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PlayingStream.class)
    public void aFrameOfAStoresLiveStreamGetsChecksPickedFromTheStandInsList() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists", "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"Noodle House\"}]}");
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getStoreDetailInfoIncludeCommentsTwo", com.jh.patrol.Steps.sample(com.jh.patrol.storelive.dto.ResLiveStoreDetailDto.class, "liveType=3"));
        TestBackend.store("api/Reform/GetInspectOptionList", "{\"IsSuccess\":true,\"Content\":[{\"ClassificationId\":\"c1\",\"ClassificationName\":\"Kitchen\",\"InspectOptionItemRestList\":["
                + "{\"InspectOptionId\":\"o1\",\"InspectOptionName\":\"Floor is clean\"},{\"InspectOptionId\":\"o2\",\"InspectOptionName\":\"Below 5 degrees\"}]}]}");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/frame.jpg\"");
        ((com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(com.jh.patrolbusinessinterface.constants.PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
                "IPatrolBusinessManageInterface", null)).gotoPatrolCheckOnLine("s1", "39.9", "116.4", "1 Main St"); // as the live part's store page does
        Activity online = TestBackend.next();
        TestBackend.clickText(online, "拍照");
        TestBackend.settle(1000);
        online.findViewById(com.jh.albums.R.id.text_bitmap_sure).performClick(); // the frame as taken, unedited
        // the upload service sends the frame to the file server; once it is there the checks are to be picked
        TestBackend.await(() -> TestBackend.runServices() >= 0 && org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity chooser = TestBackend.next();
        RecyclerView checks = chooser.findViewById(R.id.rcy_content);
        assertTrue(TestBackend.await(() -> checks.getAdapter().getItemCount() == 2));
        assertTrue(TestBackend.body("/api/Reform/GetInspectOptionList").contains("s1"));
        checks.getChildAt(1).performClick();
        chooser.findViewById(R.id.btn_submite).performClick();
        assertTrue(chooser.isFinishing());
        RecyclerView picked = online.findViewById(com.pelmedor.commonlib.R.id.rcy_check_list); // the store page's checks, under the full-screen player
        assertTrue(TestBackend.await(() -> picked.getAdapter().getItemCount() == 1));
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> rows = picked.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(picked, rows.getItemViewType(0));
        rows.onBindViewHolder(row, 0);
        assertEquals("Below 5 degrees", ((TextView) row.itemView.findViewById(com.pelmedor.commonlib.R.id.option_text)).getText().toString());
    }

    /** The store's live stream as a phone plays it: a frame asked for comes a moment later, and the first is not there yet. */
    @org.robolectric.annotation.Implements(com.tencent.rtmp.TXLivePlayer.class)
    public static class LateFrames {
        static int asked;

        @org.robolectric.annotation.Implementation
        public boolean isPlaying() { return true; }

        @org.robolectric.annotation.Implementation
        public void snapshot(com.tencent.rtmp.TXLivePlayer.ITXSnapshotListener listener) {
            Bitmap frame = asked++ == 0 ? null : Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onSnapshot(frame));
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = LateFrames.class)
    public void aFrameTakenAfterOneThatFailedIsShownForEditing() throws Exception {
        LateFrames.asked = 0;
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists", "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"Noodle House\"}]}");
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getStoreDetailInfoIncludeCommentsTwo", com.jh.patrol.Steps.sample(com.jh.patrol.storelive.dto.ResLiveStoreDetailDto.class, "liveType=3"));
        ((com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl(com.jh.patrolbusinessinterface.constants.PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
                "IPatrolBusinessManageInterface", null)).gotoPatrolCheckOnLine("s1", "39.9", "116.4", "1 Main St");
        Activity online = TestBackend.next();
        TestBackend.clickText(online, "拍照");
        TestBackend.settle(1000);
        assertEquals("截拍失败,请确保摄像头正常", ShadowToast.getTextOfLatestToast());
        TestBackend.clickText(online, "拍照"); // the frame is there this time
        TestBackend.settle(1000);
        View sure = online.findViewById(com.jh.albums.R.id.text_bitmap_sure);
        assertTrue(sure != null && sure.isShown());
    }
}
