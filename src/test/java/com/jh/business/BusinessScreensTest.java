package com.jh.business;

import com.jh.business.activity.PatrolLawEnforcementDetailActivity;
import com.jh.business.activity.PatrolQualityLevelActivity;
import com.jh.business.activity.PatrolQualityProgressActivity;
import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.activity.PatrolYearRecondsActivity;
import com.jh.business.model.PatrolRecondsInfoDto;
import com.jh.business.model.PatrolRecordsDto;
import com.jh.business.net.returnDto.InspectRecordListDto;
import com.jh.business.net.returnDto.PatrolInspectReformDetailDto;
import com.jh.business.net.returnDto.ReturnQualityDto;
import com.jh.business.net.returnDto.ReturnQualityScoreInfo;
import com.jh.business.net.returnDto.ReturnStoreDetail;
import com.jh.patrol.Steps;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The business screens that open from another business screen: scores, year records, law enforcement. */
@RunWith(RobolectricTestRunner.class)
public class BusinessScreensTest {

    static final String QUANTIZATION = "Pelmedor.AMP.RIP.SV.QuantizationSV.svc/";
    static final String INSPECT = BusinessTest.INSPECT;

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Before
    public void loggedIn() throws Exception {
        TestBackend.login();
        // as on a fresh phone: no inspector's signature remembered from an earlier test's patrol (the app keeps the
        // preferences object of its first start, and a patrol by the same user would open with that signature)
        com.jh.patrol.model.PatrolLocalMessage.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setSelfSignPath("");
    }

    /** The store's quality page, opened as the live part's quantification view does, with the level header. */
    private PatrolQualityLevelActivity quality() throws Exception {
        TestBackend.store(BusinessTest.ASSIST + "GetpublicityInfo", Steps.sample(ReturnStoreDetail.class));
        TestBackend.store(QUANTIZATION + "GetScoreLevel", Steps.sample(ReturnQualityDto.class, "StaticRiskScore=\"36.5\"", "MaxStaticRiskScore=\"60\""));
        BusinessTest.business().goToQualityActivity(TestBackend.home(), "s1", "餐饮", "小型", "1", "3");
        return TestBackend.next();
    }

    @Test
    public void aStaticScoreOpensItsScoredItems() throws Exception {
        TestBackend.store(QUANTIZATION + "GetQuantizationInfoItems", Steps.sample(ReturnQualityScoreInfo.class));
        TestBackend.clickText(quality(), "静态风险得分：36.5");
        PatrolQualityProgressActivity progress = TestBackend.next();
        assertTrue(Steps.texts(progress), Steps.shows(progress, "ItemName2"));
        assertTrue(Steps.texts(progress), Steps.texts(progress).contains("静态风险因素量化") && Steps.texts(progress).contains("36.5"));
        String sent = TestBackend.body("/" + QUANTIZATION + "GetQuantizationInfoItems");
        assertTrue(sent, sent.contains("s1") && sent.contains("StaticScoreDetailId1"));
    }

    @Test
    public void theYearsPatrolRecordsOfTheStoreAreListed() throws Exception {
        TestBackend.store(INSPECT + "GetStoreYearInspectRecord", Steps.sample(InspectRecordListDto.class));
        PatrolQualityLevelActivity quality = quality();
        assertTrue(TestBackend.await(() -> {
            quality.findViewById(R.id.quality_check_notes).performClick(); // once the store has loaded
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        PatrolYearRecondsActivity records = TestBackend.next();
        assertTrue(Steps.texts(records), Steps.shows(records, "Remark2"));
        String year = "" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        String sent = TestBackend.body("/" + INSPECT + "GetStoreYearInspectRecord");
        assertTrue(sent, sent.contains("s1") && sent.contains(year));
        PatrolYearRecondsActivity turned = TestBackend.turn(records); // the phone turned: the records again, under one head
        assertTrue(Steps.texts(turned), Steps.shows(turned, "Remark2"));
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.list_top_fragment)).getChildCount());
    }

    @Test
    public void anEnforcedPatrolRecordOpensItsEnforcementDetail() throws Exception {
        TestBackend.store(INSPECT + "GetInspectRecordList", Steps.sample(PatrolRecordsDto.class));
        TestBackend.store(INSPECT + "GetInspectRecordDetail", Steps.sample(PatrolRecondsInfoDto.class));
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformDetail", Steps.sample(PatrolInspectReformDetailDto.class));
        TestBackend.clickText(TestBackend.home(), "巡查记录");
        com.jh.business.activity.PatrolRecordsActivity records = TestBackend.next();
        assertTrue(Steps.shows(records, "StoreName2"));
        Steps.item(records, R.id.patrol_records_list, 0);
        PatrolRecordsInfoActivity record = TestBackend.next();
        TestBackend.clickText(record, "执法详情");
        PatrolLawEnforcementDetailActivity detail = TestBackend.next();
        assertTrue(Steps.texts(detail), Steps.shows(detail, "EnforceResult1"));
        assertTrue(TestBackend.body("/Pelmedor.AMP.RIP.SV.InspectReformSV.svc/GetInspectReformDetail").contains("\"InspectRecordId\":\"Id1\""));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPatrolRecordsCheckResultIsSavedWithItsTwoPhotosAndItsReformSet() throws Exception {
        TestBackend.store(INSPECT + "GetInspectRecordList", Steps.sample(PatrolRecordsDto.class));
        TestBackend.store(INSPECT + "GetInspectRecordDetail", Steps.sample(PatrolRecondsInfoDto.class, "Data=false"));
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetEnforceOptions", Steps.sample(com.jh.business.model.PatrolBasicOptionsDto.class));
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/photo1.jpg\"");
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/GetInspenctOptionForReform", Steps.sample(com.jh.business.net.returnDto.InspenctOptionForReformListDto.class));
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/CreateReformTask", "{\"IsSuccess\":true}");
        TestBackend.store(INSPECT + "UpdateEnforceResult", "{\"IsSuccess\":\"true\",\"Message\":\"已保存\"}");
        TestBackend.clickText(TestBackend.home(), "巡查记录");
        com.jh.business.activity.PatrolRecordsActivity records = TestBackend.next();
        assertTrue(Steps.shows(records, "StoreName2"));
        Steps.item(records, R.id.patrol_records_list, 0);
        PatrolRecordsInfoActivity record = TestBackend.next();
        assertTrue(TestBackend.await(() -> record.findViewById(R.id.patrol_goto_check).isShown()));
        record.findViewById(R.id.patrol_goto_check).performClick();
        com.jh.business.activity.PatrolCheckResultActivity check = TestBackend.next();
        assertTrue(Steps.texts(check), Steps.shows(check, "Text2"));
        // who checks and when, in the watermark's white words on a dark band; the save word on its button
        android.view.View band = check.findViewById(R.id.patrol_water_bg);
        assertTrue(TestBackend.await(() -> band.getHeight() > 0));
        assertTrue(TestBackend.contrast(android.graphics.Color.WHITE, drawn(band, band.getWidth() - 2, band.getHeight() / 2)) >= 4.5);
        android.widget.TextView save = check.findViewById(R.id.patrol_submit);
        int[] at = new int[2];
        save.getLocationInWindow(at);
        assertTrue(TestBackend.contrast(save) >= 4.5 && TestBackend.contrast(drawn(save, 2, 2), drawn(save.getRootView(), 1, at[1] + 2)) >= 3); // its ground unlike the page's
        android.widget.EditText remark = check.findViewById(R.id.patrol_check_edit); // the result's remark, named by its hint
        assertEquals("备注", String.valueOf(remark.getHint()));
        remark.setText("已整改");
        Steps.locate(39.9, 116.4, "北京路1号"); // the first photo is taken once the place is known
        Steps.photograph();
        assertTrue(TestBackend.await(() -> {
            check.findViewById(R.id.patrol_submit).performClick(); // once the first photo is uploaded, the second
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        Steps.photograph();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + INSPECT + "UpdateEnforceResult") != null)); // sent once the second photo is uploaded
        String sent = TestBackend.body("/" + INSPECT + "UpdateEnforceResult");
        assertTrue(sent, sent.contains("2026/12/photo1.jpg;http") && sent.contains("\"EnforceResultId\":\"Id1\"") && sent.contains("\"Remark\":\"已整改\""));
        // the reform that the result asks for: its problem items, a deadline and who reviews it
        com.jh.business.activity.PatrolLawEnforcementActivity reform = TestBackend.next();
        assertTrue(Steps.texts(reform), Steps.shows(reform, "InspectOptionText2"));
        ((android.widget.EditText) reform.findViewById(R.id.patrol_law_enforment_timer_et)).setText("7");
        reform.findViewById(R.id.patrol_law_enforment_review_rb).performClick();
        reform.findViewById(R.id.patrol_commit_tv).performClick();
        assertTrue(TestBackend.await(reform::isFinishing));
        sent = TestBackend.body("/Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/CreateReformTask");
        assertTrue(sent, sent.contains("\"Deadline\":7") && sent.contains("\"ReformType\":1") && sent.contains("\"InspectRecordId\":\"Id1\""));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void aPatrolStartsWithItsPhotoAndTakesAnOptionalCheckItem() throws Exception {
        String options = "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/";
        TestBackend.store(options + "GetBasicOptions", "{\"Content\":[{\"Id\":\"t1\",\"Type\":\"1\",\"Text\":\"日常巡查\",\"IsDefault\":\"True\",\"StoreTypeId\":\"st1\"},"
                + "{\"Id\":\"r1\",\"Type\":\"2\",\"Text\":\"合格\",\"StoreTypeId\":\"st1\",\"Score\":\"3\"}]}");
        TestBackend.store(options + "GetInspectOptions", "{\"Content\":[]}");
        TestBackend.store(options + "GetInspectResultRule", "{\"Content\":[]}");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/photo1.jpg\"");
        TestBackend.clickText(TestBackend.home(), "巡查");
        com.jh.business.activity.PatrolInputActivity input = TestBackend.next();
        // Without a unit, the items show only when they come after the basic options; the two
        // requests race, so the items are answered once the options are there, and a photo slot
        // without its item asks for them again.
        assertTrue(BusinessTest.toast("获取巡查检查项数据失败") && Steps.shows(input, "日常巡查"));
        assertFalse(input.findViewById(R.id.patrol_submit).hasOnClickListeners()); // nothing to do before the start photo
        Steps.locate(39.9, 116.4, "北京路1号"); // the start photo is taken once the place is known
        Steps.photograph();
        assertTrue(input.findViewById(R.id.patrol_submit).hasOnClickListeners());
        assertTrue(TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile") != null);
        // the photos' add tile takes a tap on its word; the photo's tile shows the photo without it
        TestBackend.clickText(input, "添加照片");
        Steps.photograph();
        android.widget.GridView photos = input.findViewById(R.id.patrol_gridview);
        assertTrue(TestBackend.await(() -> photos.getChildCount() == 2));
        assertTrue(TestBackend.findText(photos.getChildAt(0), "添加照片") == null && TestBackend.findText(photos.getChildAt(1), "添加照片") != null);
        TestBackend.store(options + "GetInspectOptions", "{\"Content\":["
                + "{\"Id\":\"o1\",\"Text\":\"证照齐全\",\"StoreTypeId\":\"st1\",\"IsRequired\":\"True\"},"
                + "{\"Id\":\"o2\",\"Text\":\"环境卫生\",\"StoreTypeId\":\"st1\",\"IsRequired\":\"False\"}]}");
        input.findViewById(R.id.patrol_img_textone).performClick();
        assertTrue(Steps.texts(input), Steps.shows(input, "证照齐全"));

        TestBackend.clickText(input, "添加");
        com.jh.business.activity.PatrolAddCheckItemListActivity add = TestBackend.next();
        TestBackend.clickText(add, "环境卫生");
        add.findViewById(R.id.patrol_title_right).performClick();
        Steps.back(input, add);
        assertTrue(Steps.texts(input), Steps.shows(input, "环境卫生"));
        input.findViewById(R.id.patrol_submit).performClick();
        assertTrue(BusinessTest.toast("请先选择店铺")); // the unit is still to be picked

        // 检查项: its picture is shown and hidden by the row that holds the word, and 返回 lies on its whole tile
        Steps.item(input, R.id.patrol_list, 0);
        com.jh.business.activity.PatrolCheckItemActivity item = TestBackend.next();
        android.view.View picture = item.findViewById(R.id.patrol_check_desimg);
        assertEquals(android.view.View.VISIBLE, picture.getVisibility());
        TestBackend.clickText(item, "隐藏图片");
        assertEquals(android.view.View.INVISIBLE, picture.getVisibility());
        TestBackend.clickText(item, "显示图片");
        assertEquals(android.view.View.VISIBLE, picture.getVisibility());
        android.view.View back = item.findViewById(R.id.patrol_title_cancel);
        android.view.View word = TestBackend.findText((android.view.View) back.getParent(), "返回");
        assertTrue(back.getWidth() - back.getPaddingLeft() - back.getPaddingRight() >= word.getWidth());
    }

    /** The colour that the screen shows at the point (x, y) of the view, from its top left. Needs @GraphicsMode(NATIVE). */
    private static int drawn(android.view.View view, int x, int y) {
        android.view.View root = view.getRootView();
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(shown);
        canvas.drawColor(android.graphics.Color.WHITE);
        root.draw(canvas);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return shown.getPixel(at[0] + x, at[1] + y);
    }

    @Test
    public void aTappedLiveOfTheOnLinePatrolOpensTheStoresLivePage() throws Exception {
        String detail = "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getStoreDetailInfoIncludeCommentsTwo";
        TestBackend.store(detail, Steps.sample(com.jh.patrol.storelive.dto.ResLiveStoreDetailDto.class, "liveType=1")); // lives of the page kind
        BusinessTest.business().gotoPatrolCheckOnLine("s1", "39.9", "116.4", "北京路1号"); // as the live part's store page does
        com.jh.business.activity.PatrolOnLineStoreActivity online = TestBackend.next();
        assertTrue(Steps.texts(online), Steps.shows(online, "me1")); // a live's name, its last three letters
        assertEquals(2, ((android.support.v7.widget.RecyclerView) online.findViewById(R.id.lsd_kitchen_recyclerview)).getAdapter().getItemCount());
        TestBackend.clickText(online, "me1");
        com.jh.patrol.storelive.LiveDetailH5Activity live = TestBackend.next();
        assertTrue(Steps.texts(live), Steps.shows(live, "storeName1"));
        android.webkit.WebView page = live.findViewById(R.id.webView);
        String url = org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("AStore/Store/storeDetail?storeId=s1&lat=39.9&lng=116.4&userId=u1"));
        TestBackend.clickText(live, "返回");
        assertTrue(live.isFinishing());
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().equals("javascript:CloseLiveSources()"));
    }

    @Test
    public void aPhoneLinkOnAStoresLivePageOpensTheDialler() throws Exception {
        String detail = "Pelmedor.AMP.Store.SV.StoreQueryTwoSV.svc/getStoreDetailInfoIncludeCommentsTwo";
        TestBackend.store(detail, Steps.sample(com.jh.patrol.storelive.dto.ResLiveStoreDetailDto.class, "liveType=1"));
        BusinessTest.business().gotoPatrolCheckOnLine("s1", "39.9", "116.4", "北京路1号");
        com.jh.business.activity.PatrolOnLineStoreActivity online = TestBackend.next();
        assertTrue(Steps.texts(online), Steps.shows(online, "me1"));
        TestBackend.clickText(online, "me1");
        com.jh.patrol.storelive.LiveDetailH5Activity live = TestBackend.next();
        android.webkit.WebView page = live.findViewById(R.id.webView);
        // the store's phone number, tapped on the live page
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:010-12345678");
        android.content.Intent dial = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(dial), dial != null && android.content.Intent.ACTION_DIAL.equals(dial.getAction())
                && "tel:010-12345678".equals(dial.getDataString()));
    }

    /** The unit's two shown items, of the importance that the rule counts. */
    static final String ITEMS = "{\"Id\":\"o1\",\"Text\":\"证照齐全\",\"StoreTypeId\":\"st1\",\"LevelId\":\"l1\",\"IsRequired\":\"True\"},"
            + "{\"Id\":\"o2\",\"Text\":\"环境卫生\",\"StoreTypeId\":\"st1\",\"LevelId\":\"l1\",\"IsRequired\":\"True\"}";

    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void aPatrolIsSubmittedWithItsUnitItemsPhotosAndSignatures() throws Exception {
        com.jh.business.activity.PatrolInputActivity input = patrolOfAUnit(ITEMS);
        // the second item found wanting: the rules give the result and its handling
        TestBackend.tap(TestBackend.findText(((android.widget.ListView) input.findViewById(R.id.patrol_list)).getChildAt(1), "状态"));
        assertTrue(Steps.texts(input), Steps.shows(input, "不合格") && Steps.shows(input, "限期整改"));
        String sent = submitted(input);
        assertTrue(sent, sent.contains("\"StoreId\":\"s1\"") && sent.contains("\"InspectResultId\":\"r2\"") && sent.contains("\"ProcessResultId\":\"h2\"")
                && sent.contains("\"Remark\":\"后厨地面湿滑\"") && sent.contains("\"StoreSignature\":\"http") && sent.contains("\"EnforceSignature\":\"http")
                && sent.contains("{\"Status\":\"0\",\"Picture\":\"http"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Steps.PictureCamera.class)
    public void itemsAnsweredOnTheirOwnPagesStayInTheListAndGiveTheResult() throws Exception {
        // a hidden item and one to add come first: neither is in the list
        com.jh.business.activity.PatrolInputActivity input = patrolOfAUnit("{\"Id\":\"o0\",\"Text\":\"隐藏项\",\"StoreTypeId\":\"st1\",\"LevelId\":\"l1\",\"IsRequired\":\"True\",\"IsHide\":\"True\"},"
                + "{\"Id\":\"o3\",\"Text\":\"可选项\",\"StoreTypeId\":\"st1\",\"LevelId\":\"l1\",\"IsRequired\":\"False\"}," + ITEMS);
        answer(input, "证照齐全", "合格");
        answer(input, "环境卫生", "不合格");
        android.widget.ListView list = input.findViewById(R.id.patrol_list);
        assertTrue(Steps.texts(input), list.getChildCount() == 2 && !Steps.texts(input).contains("隐藏项") && !Steps.texts(input).contains("可选项"));
        assertEquals(R.drawable.patrol_check_shi, mark(list.getChildAt(0)));
        assertEquals(R.drawable.patrol_check_fou, mark(list.getChildAt(1)));
        assertEquals("不合格", ((android.widget.TextView) input.findViewById(R.id.patrol_check_result)).getText().toString());
        assertEquals("限期整改", ((android.widget.TextView) input.findViewById(R.id.patrol_result)).getText().toString());
        String sent = submitted(input);
        assertTrue(sent, sent.matches("(?s).*\"Status\":\"1\"[^}]*\"InspectOptionId\":\"o1\".*") && sent.matches("(?s).*\"Status\":\"0\"[^}]*\"InspectOptionId\":\"o2\".*"));
    }

    /** On the item's own page (检查项), a tap on the answer and on 确定. */
    private static void answer(android.app.Activity patrol, String item, String answer) throws Exception {
        TestBackend.clickText(patrol, item);
        com.jh.business.activity.PatrolCheckItemActivity page = TestBackend.next();
        TestBackend.clickText(page, answer);
        TestBackend.clickText(page, "确定");
        Steps.back(patrol, page);
    }

    /** The picture of the row's 状态 mark. */
    private static int mark(android.view.View row) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) row.findViewById(R.id.patrol_check_status)).getDrawable()).getCreatedFromResId();
    }

    /** 巡查 from the home grid with the start photo taken and the unit 好味餐馆 picked, whose items are given. */
    private static com.jh.business.activity.PatrolInputActivity patrolOfAUnit(String items) throws Exception {
        String options = "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/";
        TestBackend.store(options + "GetBasicOptions", "{\"Content\":[{\"Id\":\"t1\",\"Type\":\"1\",\"Text\":\"日常巡查\",\"IsDefault\":\"True\",\"StoreTypeId\":\"st1\"},"
                + "{\"Id\":\"r2\",\"Type\":\"2\",\"Text\":\"不合格\",\"StoreTypeId\":\"st1\",\"Score\":\"1\"},"
                + "{\"Id\":\"h2\",\"Type\":\"3\",\"Text\":\"限期整改\",\"StoreTypeId\":\"st1\",\"PreviousId\":\"r2\"},"
                + "{\"Id\":\"l1\",\"Type\":\"7\",\"Text\":\"重要\",\"StoreTypeId\":\"st1\"}]}");
        TestBackend.store(options + "GetInspectOptions", "{\"Content\":[" + items + "]}");
        TestBackend.store(options + "GetInspectResultRule", "{\"Content\":[{\"Id\":\"rule1\",\"InspectResultId\":\"r2\","
                + "\"InspectOptionLevelId\":\"l1\",\"MinCount\":\"1\",\"Operator\":\"1\",\"StoreTypeId\":\"st1\"}]}");
        TestBackend.store(BusinessTest.ASSIST + "GetStores", "{\"Content\":[{\"StoreId\":\"s1\",\"StoreName\":\"好味餐馆\",\"StoreTypeId\":\"st1\"},"
                + "{\"StoreId\":\"s2\",\"StoreName\":\"鲜果超市\",\"StoreTypeId\":\"st1\"}]}");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/photo1.jpg\"");
        TestBackend.store(BusinessTest.ASSIST + "CheckPrivilegeForEnforce", "{\"Data\":\"false\"}"); // no enforcement after it
        TestBackend.store(INSPECT + "Save", "{\"IsSuccess\":\"true\",\"Data\":\"rec9\"}");
        TestBackend.clickText(TestBackend.home(), "巡查");
        com.jh.business.activity.PatrolInputActivity input = TestBackend.next();
        Steps.locate(39.9, 116.4, "北京路1号");
        Steps.photograph(); // the start photo
        assertTrue(Steps.texts(input), Steps.shows(input, "添加照片")); // the photos' add tile, by its word
        TestBackend.clickText(input, "被检查单位");
        com.jh.business.activity.PatrolShopListActivity units = TestBackend.next();
        TestBackend.clickText(units, "好味餐馆");
        Steps.back(input, units);
        return input;
    }

    /** The items' photos, the remark and both signatures, then 提交 and the closing photo: the Save that it sends. */
    private static String submitted(android.app.Activity input) throws Exception {
        for (int tile : new int[] {R.id.patrol_img_addone, R.id.patrol_img_addtwo}) { // each item's photo, by its tile's word
            TestBackend.tap(TestBackend.findText(input.findViewById(tile), "添加照片"));
            Steps.photograph();
            assertTrue(TestBackend.findText(input.findViewById(tile), "添加照片") == null); // the photo, without the word
            // uploaded once its bar goes; before that 提交 only says 图片正在上传，请稍后提交 (a slow machine's upload)
            assertTrue(Steps.uploaded(input.findViewById(tile)));
        }
        input.findViewById(R.id.patrol_submit).performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), BusinessTest.toast("请先录入备注"));
        ((android.widget.EditText) input.findViewById(R.id.patrol_des)).setText("后厨地面湿滑");
        sign(input, R.id.patrol_sign_self);
        sign(input, R.id.patrol_sign_customer);
        // the phone runs each upload as it is started, also one started after another service's start (an
        // earlier test's patrol page uploading the same signature, the message guard) that a helper's wait took for it
        assertTrue(TestBackend.await(() -> {
            TestBackend.runServices();
            input.findViewById(R.id.patrol_submit).performClick(); // once the signatures are uploaded, the closing photo
            return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        }));
        Steps.photograph();
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && input.isFinishing()));
        assertTrue(BusinessTest.toast("提交成功"));
        return TestBackend.body("/" + INSPECT + "Save");
    }

    /** A person signs on the signature screen that the tile's word 签名 opens; the signature goes back to the patrol and is uploaded. */
    private static void sign(android.app.Activity patrol, int tile) throws Exception {
        TestBackend.tap(TestBackend.findText(patrol.findViewById(tile), "签名"));
        com.jh.signature.activity.SignatureActivity sign = TestBackend.next();
        TestBackend.drag(sign.findViewById(R.id.sign_view), 120, 60); // a finger across the pad
        TestBackend.clickText(sign, "保存");
        TestBackend.clickText(sign, "确定");
        if (!TestBackend.await(sign::isFinishing)) throw new AssertionError("not signed");
        TestBackend.await(() -> TestBackend.runServices() > 0);
        TestBackend.settle(1000);
    }

    /** A record with one photographed item shows that item's photo and name in the photo area. */
    @Test
    public void aRecordWithOnePhotographedItemShowsItsPhoto() throws Exception {
        TestBackend.store(INSPECT + "GetInspectRecordList", Steps.sample(PatrolRecordsDto.class));
        TestBackend.store(INSPECT + "GetInspectRecordDetail", Steps.sample(PatrolRecondsInfoDto.class,
                "Options=[{\"Status\":\"0\",\"InspectOptionText\":\"环境卫生\",\"Picture\":\"2026/12/photo1.jpg\"},{\"Status\":\"1\",\"InspectOptionText\":\"证照齐全\"}]"));
        TestBackend.clickText(TestBackend.home(), "巡查记录");
        com.jh.business.activity.PatrolRecordsActivity records = TestBackend.next();
        assertTrue(Steps.shows(records, "StoreName2"));
        Steps.item(records, R.id.patrol_records_list, 0);
        PatrolRecordsInfoActivity record = TestBackend.next();
        android.widget.TextView photo = record.findViewById(R.id.patrol_img_textone);
        assertTrue(Steps.texts(record), TestBackend.await(() -> photo.isShown() && "环境卫生".equals(photo.getText().toString())));
    }
}
