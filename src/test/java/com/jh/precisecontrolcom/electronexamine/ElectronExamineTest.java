package com.jh.precisecontrolcom.electronexamine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrol.Steps;
import com.jh.precisecontrolcom.InspectMenuTest;
import com.jh.precisecontrolcom.electronexamine.ui.ElectronExamineAndManagerActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ElectronExamineTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The words of the line that holds the view: its label and its value. */
    private static String line(View row, int id) {
        android.view.ViewGroup line = (android.view.ViewGroup) row.findViewById(id).getParent();
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < line.getChildCount(); i++) {
            if (line.getChildAt(i) instanceof TextView && line.getChildAt(i).isShown()) words.append(((TextView) line.getChildAt(i)).getText());
        }
        return words.toString();
    }

    /** How far the badge's word stands out from the ground drawn under its middle (1 = not at all, 21 = black on white). */
    private static double contrast(TextView badge) {
        android.graphics.Bitmap ground = android.graphics.Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(ground);
        canvas.drawColor(android.graphics.Color.WHITE); // the row's ground
        badge.getBackground().setBounds(0, 0, badge.getWidth(), badge.getHeight());
        badge.getBackground().draw(canvas);
        return TestBackend.contrast(ground.getPixel(badge.getWidth() / 2, badge.getHeight() / 2), badge.getCurrentTextColor());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void recordsAndTheRectificationTabShowTheStandInsLists() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\",\"InspectUserName\":\"Ann Lee\","
                + "\"InspectDate\":\"2026-12-01\",\"InspectAddr\":\"1 Main St\",\"HandleType\":1,\"HandleTypeValue\":\"整改\",\"InspectResultValue\":\"不合格\"},"
                + "{\"EleId\":\"e2\",\"StoreName\":\"Tea Shop\",\"HandleType\":-1,\"InspectResultValue\":\"合格\"}]}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\","
                + "\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-05\"},{\"Id\":\"f2\",\"StoreName\":\"Tea Shop\","
                + "\"ReformStartTime\":\"2026-12-02\",\"ReformEndTime\":\"2026-12-06\"}]}");
        ElectronExamineAndManagerActivity screen = InspectMenuTest.openFromMenu("inspect_electron");
        assertTrue(TestBackend.await(() -> ((RecyclerView) screen.findViewById(R.id.rcy_task_state_list)).getAdapter().getItemCount() == 2));
        // each value after its label; the result's badge readable on its ground, failed or passed
        RecyclerView records = screen.findViewById(R.id.rcy_task_state_list);
        View failed = records.getChildAt(0);
        assertEquals("巡检员：Ann Lee", line(failed, R.id.tv_add_task_value));
        assertEquals("巡检日期：2026-12-01", line(failed, R.id.tv_telenum_task));
        assertEquals("地址：1 Main St", line(failed, R.id.tv_address_name));
        assertEquals("处理方式：整改", line(failed, R.id.tv_clfs_name));
        assertEquals("不合格", ((TextView) failed.findViewById(R.id.tv_pass_state)).getText().toString());
        assertTrue(contrast(failed.findViewById(R.id.tv_pass_state)) >= 3);
        assertTrue(contrast(records.getChildAt(1).findViewById(R.id.tv_pass_state)) >= 3);

        screen.findViewById(R.id.ll_rectification_manager_container).performClick();
        assertTrue(TestBackend.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getAdapter().getItemCount() == 2));
        assertTrue(TestBackend.body("/api/Reform/GetReformList").contains("\"HandleType\":\"1\""));
    }

    @Test
    public void aTurnedScreensRecordsGoAwayOnTheRectificationTab() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"}]}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[]}");
        ElectronExamineAndManagerActivity screen = InspectMenuTest.openFromMenu("inspect_electron");
        assertTrue(TestBackend.await(() -> TestBackend.shows(screen, "Noodle House")));
        ElectronExamineAndManagerActivity turned = TestBackend.turn(screen);
        assertTrue(TestBackend.await(() -> TestBackend.shows(turned, "Noodle House")));
        turned.findViewById(R.id.ll_rectification_manager_container).performClick();
        TestBackend.settle(1000);
        assertTrue(!TestBackend.shows(turned, "Noodle House"));
    }

    /** The first record's card tapped, once the records' answer has come, and the record it opens. */
    private static Activity firstRecord(ElectronExamineAndManagerActivity records) throws Exception {
        RecyclerView list = records.findViewById(R.id.rcy_task_state_list);
        assertTrue(TestBackend.await(() -> list.getChildCount() > 0));
        list.getChildAt(0).findViewById(R.id.ll_task_store_detail).performClick();
        return TestBackend.next();
    }

    @Test
    public void aRecordsCardOpensTheRecordWithItsCheckResults() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"}]}");
        TestBackend.store("api/Electronic/GetElectronicDetail", "{\"Data\":{\"StoreName\":\"Noodle House\",\"CheckResult\":\"Unqualified\","
                + "\"ResultLst\":[{\"InspectOptionText\":\"Floor is clean\",\"StatusValue\":\"Qualified\",\"PicLst\":[]},{\"InspectOptionText\":\"Below 5 degrees\",\"StatusValue\":\"Unqualified\",\"PicLst\":[{\"PicUrl\":\"http://127.0.0.1/p.jpg\"}]}]}}");
        ElectronExamineAndManagerActivity records = InspectMenuTest.openFromMenu("inspect_electron");
        Activity record = firstRecord(records);
        assertEquals("Noodle House", ((TextView) record.findViewById(R.id.tv_electron_detail_3)).getText().toString());
        assertEquals("Unqualified", ((TextView) record.findViewById(R.id.tv_electron_detail_1)).getText().toString());
        assertTrue(TestBackend.body("/api/Electronic/GetElectronicDetail").contains("\"EleId\":\"e1\""));
    }

    @Test
    public void aRecordsRectificationShowsItsStoresRectificationHistory() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"}]}");
        TestBackend.store("api/Electronic/GetElectronicDetail", "{\"Data\":{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"ResultId\":\"r1\",\"ReusltType\":1,\"ResultLst\":[]}}");
        TestBackend.store("api/Reform/GetReformDetail", "{\"IsSuccess\":true,\"Content\":{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"ReformState\":\"1\"}}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-05\"},"
                + "{\"Id\":\"f2\",\"StoreName\":\"Noodle House\",\"ReformStartTime\":\"2026-11-02\",\"ReformEndTime\":\"2026-11-06\"}]}");
        ElectronExamineAndManagerActivity records = InspectMenuTest.openFromMenu("inspect_electron");
        Activity record = firstRecord(records);
        TestBackend.clickText(record, "处理");
        Activity reform = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/Reform/GetReformDetail").contains("\"Id\":\"r1\"")));
        TestBackend.settle(1000);
        reform.findViewById(R.id.iv_right).performClick();
        Activity history = TestBackend.next();
        RecyclerView stores = history.findViewById(R.id.rv_store_history);
        assertTrue(TestBackend.await(() -> stores.getAdapter().getItemCount() == 2));
        assertTrue(TestBackend.body("/api/Reform/GetReformList").contains("s1"));
    }

    /** A scored record's checks, whose opinion is in the given state (1 to be read, 2 to be written): its opinion icon tapped. */
    private static void opinionOfAScoredRecord(String state) throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"}]}");
        TestBackend.store("api/Electronic/GetElectronicDetail", "{\"Data\":{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"ResultId\":\"r1\",\"ReusltType\":2,\"ResultLst\":[]}}");
        TestBackend.store("api/Inspect/GetInspectOptionDetailInfo", "{\"IsSuccess\":true,\"Data\":\"r1\",\"HaveEnforcePriviledge\":true,\"HaveEnforceAuthority\":true,\"Content\":{\"InspectClassList\":[]}}");
        TestBackend.store("api/Inspect/v2/IsExistsSupervisoryOpinion", "{\"IsSuccess\":true,\"Content\":\"" + state + "\"}");
        ElectronExamineAndManagerActivity records = InspectMenuTest.openFromMenu("inspect_electron");
        Activity record = firstRecord(records);
        TestBackend.clickText(record, "处理");
        Activity checks = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(checks, "意见书")));
        TestBackend.clickText(checks, "意见书"); // the title's opinion picture, by its word
    }

    @Test
    public void aScoredRecordsChecksOpenTheSupervisionOpinion() throws Exception {
        opinionOfAScoredRecord("1");
        Activity opinion = TestBackend.next();
        assertEquals("r1", opinion.getIntent().getStringExtra("InspectRecordId"));
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/Inspect/v2/GetSupervisoryOpinionByInspectRecordId").contains("r1")));
    }

    @Test
    public void aNewOpinionIsSubmittedOnlyOnceStamped() throws Exception {
        TestBackend.store("api/Inspect/v2/GetSupervisoryOpinion", "{\"IsSuccess\":true,\"Content\":{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"InspectRecordId\":\"r1\","
                + "\"OfficialSeal\":\"http://127.0.0.1/seal.png\",\"LawEnforcement\":\"City Market Office\",\"Reminder\":\"Within {RectifiyDays} days{#}put it right\",\"RectifiyDays\":\"15\","
                + "\"InspectOptionList\":[{\"InspectOptionText\":\"Floor is clean\"},{\"InspectOptionText\":\"Below 5 degrees\"}]}}");
        TestBackend.store("api/Inspect/v2/AddSupervisoryOpinion", "{\"IsSuccess\":true}");
        TestBackend.store("api/Inspect/v2/AddInspectionPublicity", "{\"IsSuccess\":true}");
        opinionOfAScoredRecord("2");
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null); // once the opinion has come
        Activity opinion = TestBackend.next();
        assertTrue(TestBackend.body("/api/Inspect/v2/GetSupervisoryOpinion").contains("\"InspectRecordId\":\"r1\""));
        ((RecyclerView) opinion.findViewById(R.id.opinion_recycleview)).scrollToPosition(3); // down to the stamp, under the options
        TestBackend.settle(300);
        assertTrue(TestBackend.shows(opinion, "Floor is clean") && TestBackend.shows(opinion, "Below 5 degrees"));
        // the result a person taps is the one that lights (blue) and the one sent
        ((RecyclerView) opinion.findViewById(R.id.opinion_recycleview)).scrollToPosition(0);
        TestBackend.settle(300);
        TestBackend.clickText(opinion, "商家整改");
        assertEquals(android.graphics.Color.parseColor("#3B92FF"), ((TextView) opinion.findViewById(R.id.tv_business_text)).getCurrentTextColor());
        assertEquals(android.graphics.Color.parseColor("#99A0B6"), ((TextView) opinion.findViewById(R.id.tv_check_text)).getCurrentTextColor());
        // the remarks, written in their editor and ended with its keyboard's key, show under 说明：
        TestBackend.clickText(opinion, "编辑说明");
        TextView remarks = opinion.findViewById(R.id.pow_opinion_des);
        remarks.setText("Mop daily");
        remarks.onEditorAction(remarks.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        TestBackend.settle(300);
        assertTrue(TestBackend.await(() -> opinion.findViewById(R.id.iv_opinion_des).isShown()
                && "Mop daily".equals(((TextView) opinion.findViewById(R.id.iv_opinion_des)).getText().toString())));
        ((RecyclerView) opinion.findViewById(R.id.opinion_recycleview)).scrollToPosition(3);
        TestBackend.settle(300);
        opinion.findViewById(R.id.iv_right).performClick(); // submit
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("请盖章之后提交")));
        TestBackend.clickText(opinion, "盖章"); // the office's stamp
        opinion.findViewById(R.id.iv_right).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Within 15 days", ((TextView) confirm.findViewById(R.id.opinion_pow_days)).getText().toString());
        confirm.findViewById(R.id.opinion_pow_submit).performClick();
        assertTrue(TestBackend.await(() -> opinion.isFinishing()));
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("提交成功")));
        String sent = TestBackend.body("/api/Inspect/v2/AddSupervisoryOpinion");
        assertTrue(sent, sent.contains("\"InspectRecordId\":\"r1\"") && sent.contains("\"RectifiyDays\":\"15\"") && sent.contains("\"ReformType\":\"1\"") && sent.contains("\"Remarks\":\"Mop daily\""));
        assertTrue(TestBackend.body("/api/Inspect/v2/AddInspectionPublicity") != null);
    }

    @Test
    public void aRectificationStartedFromARecordTakesAnOptionsExplanationAndIsSent() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"}]}");
        TestBackend.store("api/Electronic/GetElectronicDetail", "{\"Detail\":\"1\",\"Data\":{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"ReusltType\":0,"
                + "\"ResultId\":\"00000000-0000-0000-0000-000000000000\",\"ResultLst\":[{\"InspectOptionId\":\"o1\",\"InspectOptionText\":\"Floor is clean\",\"PicLst\":[{\"PicUrl\":\"http://127.0.0.1/p.jpg\"}]}]}}");
        ElectronExamineAndManagerActivity records = InspectMenuTest.openFromMenu("inspect_electron");
        Activity record = firstRecord(records);
        assertTrue(TestBackend.await(() -> TestBackend.shows(record, "Noodle House"))); // the record's answer, which its next steps need, has come
        record.findViewById(R.id.btn_task_manager).performClick();
        Steps.item((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_list), 0); // 发起整改
        Activity reform = TestBackend.next();
        assertTrue(TestBackend.await(() -> ((RecyclerView) reform.findViewById(R.id.rv_reorganize_data)).getChildCount() > 0));
        View row = ((RecyclerView) reform.findViewById(R.id.rv_reorganize_data)).getChildAt(0);
        TestBackend.tap(TestBackend.findText(row, "编辑")); // the row's edit control, by its word
        Activity explain = TestBackend.next();
        ((EditText) explain.findViewById(R.id.et_explain)).setText("  ");
        explain.findViewById(R.id.iv_right).performClick(); // a blank explanation is refused
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("请输入说明")));
        assertTrue(!explain.isFinishing());
        ((EditText) explain.findViewById(R.id.et_explain)).setText("Mop the floor daily");
        explain.findViewById(R.id.iv_right).performClick();
        Steps.back(reform, explain);
        assertEquals("Mop the floor daily", ((TextView) row.findViewById(R.id.tv_roarganize_explain)).getText().toString());
        TestBackend.tap(TestBackend.findText(row, "编辑")); // the row's edit control, by its word
        assertEquals("Mop the floor daily", ((EditText) TestBackend.next().findViewById(R.id.et_explain)).getText().toString());

        TestBackend.store("api/Reform/AddReform", "{\"IsSuccess\":true,\"Message\":\"整改单已发布\"}");
        assertTrue(reform.findViewById(R.id.bn_commit).isEnabled()); // the store, picked as it comes, has its explanation
        reform.findViewById(R.id.bn_commit).performClick(); // 发布整改单
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("整改单已发布")));
        String sent = TestBackend.body("/api/Reform/AddReform");
        assertTrue(sent, sent.contains("\"ReformText\":\"Mop the floor daily\"") && sent.contains("\"StoreId\":\"s1\"") && sent.contains("\"SourceId\":\"e1\""));
        assertTrue(reform.isFinishing());
    }

    /** A record whose answer names no store: its pictures still open the new rectification, one row an option. */
    @Test
    public void aRectificationStartedFromARecordWithNoStoreListsEachOption() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[{\"EleId\":\"e1\",\"StoreName\":\"Noodle House\"}]}");
        TestBackend.store("api/Electronic/GetElectronicDetail", "{\"Detail\":\"1\",\"Data\":{\"StoreName\":\"Noodle House\",\"ReusltType\":0,"
                + "\"ResultId\":\"00000000-0000-0000-0000-000000000000\",\"ResultLst\":[{\"InspectOptionId\":\"o1\",\"InspectOptionText\":\"Floor is clean\",\"PicLst\":[{\"PicUrl\":\"http://127.0.0.1/p.jpg\"}]},"
                + "{\"InspectOptionId\":\"o2\",\"InspectOptionText\":\"Bins closed\",\"PicLst\":[{\"PicUrl\":\"http://127.0.0.1/q.jpg\"}]}]}}");
        ElectronExamineAndManagerActivity records = InspectMenuTest.openFromMenu("inspect_electron");
        Activity record = firstRecord(records);
        assertTrue(TestBackend.await(() -> TestBackend.shows(record, "Noodle House"))); // the record's answer has come
        record.findViewById(R.id.btn_task_manager).performClick();
        Steps.item((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_list), 0); // 发起整改
        Activity reform = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(reform, "Floor is clean") && TestBackend.shows(reform, "Bins closed")));
    }

    @Test
    public void aRectificationUnderWayIsRemindedOfFromItsDetail() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[]}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformState\":1,"
                + "\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-05\"},{\"Id\":\"f2\",\"StoreName\":\"Tea Shop\",\"ReformState\":1,"
                + "\"ReformStartTime\":\"2026-12-02\",\"ReformEndTime\":\"2026-12-06\"}]}");
        TestBackend.store("api/Reform/GetReformDetail", "{\"IsSuccess\":true,\"Content\":{\"StoreId\":\"s2\",\"StoreName\":\"Tea Shop\",\"ReformState\":\"1\",\"ExamineUserName\":\"Ann Lee\"}}");
        TestBackend.store("api/Reform/SendReformMessage", "{\"IsSuccess\":true,\"Message\":\"已督办\"}");
        ElectronExamineAndManagerActivity screen = InspectMenuTest.openFromMenu("inspect_electron");
        screen.findViewById(R.id.ll_rectification_manager_container).performClick();
        assertTrue(TestBackend.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getChildCount() == 2));
        ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getChildAt(1).performClick();
        Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "Ann Lee")));
        assertTrue(!detail.findViewById(R.id.tv_pass).isShown()); // a rectification under way is not yet for a patrol
        detail.findViewById(R.id.bn_commit).performClick(); // 去督办
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("已督办")));
        assertTrue(TestBackend.body("/api/Reform/SendReformMessage").contains("\"ReformId\":\"f2\""));
        assertTrue(!detail.findViewById(R.id.bn_commit).isEnabled());
    }

    @Test
    public void theStatePickedInTheRectificationTabStaysMarkedWhenOnlyMineAreShown() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[]}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformState\":3,"
                + "\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-05\"}]}");
        TestBackend.store("api/Reform/GetReformNum", "{\"IsSuccess\":true,\"Content\":{\"UnReform\":0,\"Overdue\":1,\"Reformed\":0}}");
        ElectronExamineAndManagerActivity screen = InspectMenuTest.openFromMenu("inspect_electron");
        screen.findViewById(R.id.ll_rectification_manager_container).performClick();
        assertTrue(TestBackend.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getChildCount() == 1));
        assertTrue(TestBackend.await(() -> {
            TestBackend.tap(screen.findViewById(R.id.state_contaienr)); // 状态, again until the counts have come and it opens
            return TestBackend.windows(screen).size() > 1;
        }));
        TestBackend.clickText(screen, "已超期");
        TestBackend.tap(screen.findViewById(R.id.examine_contaienr)); // then the scope
        assertTrue(TestBackend.await(() -> TestBackend.windows(screen).size() > 1));
        TestBackend.clickText(screen, "只看我的");
        assertTrue(TestBackend.await(() -> TestBackend.body("/api/Reform/GetReformNum").contains("JustMe\":true")));
        TestBackend.settle(1000); // the counts come back and the states are listed again
        TestBackend.tap(screen.findViewById(R.id.state_contaienr));
        assertTrue(TestBackend.await(() -> TestBackend.windows(screen).size() > 1));
        View states = TestBackend.windows(screen).get(0);
        TextView overdue = (TextView) TestBackend.findText(states, "已超期");
        TextView all = (TextView) TestBackend.findText(states, "全部");
        assertTrue("the state still picked is marked", overdue.isSelected() && !all.isSelected());
        assertTrue(overdue.getCurrentTextColor() != all.getCurrentTextColor());
    }

    @Test
    public void aRectifiedRectificationIsRedoneAndSentAgain() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[]}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformState\":2,"
                + "\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-05\"},{\"Id\":\"f2\",\"StoreName\":\"Tea Shop\",\"ReformState\":2,"
                + "\"ReformStartTime\":\"2026-12-02\",\"ReformEndTime\":\"2026-12-06\"}]}");
        TestBackend.store("api/Reform/GetReformDetail", "{\"IsSuccess\":true,\"Content\":{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"ReformState\":\"2\","
                + "\"ReformText\":\"Mop the floor daily\",\"ExamineUserName\":\"Ann Lee\",\"OptionList\":[]}}");
        TestBackend.store("api/Reform/AddReform", "{\"IsSuccess\":true,\"Message\":\"整改单已发布\"}");
        ElectronExamineAndManagerActivity screen = InspectMenuTest.openFromMenu("inspect_electron");
        screen.findViewById(R.id.ll_rectification_manager_container).performClick();
        assertTrue(TestBackend.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getChildCount() == 2));
        ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getChildAt(0).performClick();
        Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "Ann Lee")));
        TestBackend.clickText(detail, "重新整改");
        Activity redo = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(redo, "Mop the floor daily")));
        redo.findViewById(R.id.bn_commit).performClick(); // 发布整改单
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("整改单已发布")));
        String sent = TestBackend.body("/api/Reform/AddReform");
        assertTrue(sent, sent.contains("\"ReformId\":\"f1\"") && sent.contains("\"ReformText\":\"Mop the floor daily\""));
        assertTrue(redo.isFinishing());
        // the proposed end, 30 days from yesterday, in its own year (in December, the next one)
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.DATE, 29);
        String shown = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(end.getTime());
        assertTrue(TestBackend.shows(redo, shown));
        assertTrue(sent, sent.contains("\"ReformEndTime\":\"" + new java.text.SimpleDateFormat("yyyy.MM.dd").format(end.getTime()) + "\""));
    }

    @Test
    public void theRedosEndDatePickerOpensOnTheShownDateAndKeepsItWhenConfirmed() throws Exception {
        TestBackend.store("api/Electronic/GetElectronicRecord", "{\"Content\":[]}");
        TestBackend.store("api/Reform/GetReformList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"f1\",\"StoreName\":\"Noodle House\",\"ReformState\":2,"
                + "\"ReformStartTime\":\"2026-12-01\",\"ReformEndTime\":\"2026-12-05\"}]}");
        TestBackend.store("api/Reform/GetReformDetail", "{\"IsSuccess\":true,\"Content\":{\"StoreId\":\"s1\",\"StoreName\":\"Noodle House\",\"ReformState\":\"2\","
                + "\"ReformText\":\"Mop the floor daily\",\"ExamineUserName\":\"Ann Lee\",\"OptionList\":[]}}");
        ElectronExamineAndManagerActivity screen = InspectMenuTest.openFromMenu("inspect_electron");
        screen.findViewById(R.id.ll_rectification_manager_container).performClick();
        assertTrue(TestBackend.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getChildCount() == 1));
        ((RecyclerView) screen.findViewById(R.id.rv_rectificationing_item)).getChildAt(0).performClick();
        Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "Ann Lee")));
        TestBackend.clickText(detail, "重新整改");
        Activity redo = TestBackend.next();
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.add(java.util.Calendar.DATE, 29);
        String shown = new java.text.SimpleDateFormat("yyyy年MM月dd日").format(end.getTime());
        assertTrue(TestBackend.await(() -> TestBackend.shows(redo, shown)));
        TestBackend.clickText(redo, shown); // the end date, to pick another
        android.widget.DatePicker picker = (android.widget.DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
        assertEquals(shown, picker.getYear() + "年" + String.format("%02d月%02d日", picker.getMonth() + 1, picker.getDayOfMonth()));
        ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_true).performClick(); // 确定, as it opened
        assertTrue(TestBackend.shows(redo, shown));
    }
}
