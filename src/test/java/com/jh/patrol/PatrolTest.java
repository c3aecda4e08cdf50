package com.jh.patrol;

import android.widget.EditText;
import android.widget.TextView;

import com.jh.patrol.activity.PatrolCheckItemActivity;
import com.jh.patrol.activity.PatrolInputActivity;
import com.jh.patrol.activity.PatrolRecondsSearchListActivity;
import com.jh.patrol.activity.PatrolRecordsActivity;
import com.jh.patrol.activity.PatrolRecordsInfoActivity;
import com.jh.patrol.activity.PatrolShopListActivity;
import com.jh.patrol.activity.PatrolShopSearchListActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The patrol part: the patrol input (巡场) and the patrol records (巡场记录) from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest {

    private static final String OPTIONS = "Pelmedor.AMP.RIP.SV.InspectOptionSV.svc/";
    private static final String INSPECT = "Pelmedor.AMP.RIP.SV.InspectSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Before
    public void answers() throws Exception {
        TestBackend.store(OPTIONS + "GetBasicOptions", "{\"Content\":["
                + "{\"Id\":\"t1\",\"Type\":\"1\",\"Text\":\"日常巡查\",\"IsDefault\":\"True\",\"StoreTypeId\":\"st1\"},"
                + "{\"Id\":\"r1\",\"Type\":\"2\",\"Text\":\"合格\",\"StoreTypeId\":\"st1\",\"Score\":\"3\"},"
                + "{\"Id\":\"r2\",\"Type\":\"2\",\"Text\":\"不合格\",\"StoreTypeId\":\"st1\",\"Score\":\"1\"},"
                + "{\"Id\":\"h2\",\"Type\":\"3\",\"Text\":\"限期整改\",\"StoreTypeId\":\"st1\",\"PreviousId\":\"r2\"},"
                + "{\"Id\":\"l1\",\"Type\":\"7\",\"Text\":\"重要\",\"StoreTypeId\":\"st1\"}]}");
        TestBackend.store(OPTIONS + "GetInspectOptions", "{\"Content\":["
                + "{\"Id\":\"o1\",\"Text\":\"证照齐全\",\"StoreTypeId\":\"st1\",\"LevelId\":\"l1\",\"IsRequired\":\"True\"},"
                + "{\"Id\":\"o2\",\"Text\":\"环境卫生\",\"StoreTypeId\":\"st1\",\"LevelId\":\"l1\",\"IsRequired\":\"True\"}]}");
        // one problem item of level l1 makes the result r2
        TestBackend.store(OPTIONS + "GetInspectResultRule", "{\"Content\":[{\"Id\":\"rule1\",\"InspectResultId\":\"r2\","
                + "\"InspectOptionLevelId\":\"l1\",\"MinCount\":\"1\",\"Operator\":\"1\",\"StoreTypeId\":\"st1\"}]}");
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStores", "{\"Content\":["
                + "{\"StoreId\":\"s1\",\"StoreName\":\"好味餐馆\",\"Address\":\"北京路1号\",\"StoreTypeId\":\"st1\",\"InspectTimes\":\"2\"},"
                + "{\"StoreId\":\"s2\",\"StoreName\":\"鲜果超市\",\"Address\":\"南京路2号\",\"StoreTypeId\":\"st1\"}]}");
        TestBackend.login();
    }

    static boolean toast(String text) throws Exception {
        return TestBackend.await(() -> ShadowToast.showedToast(text));
    }

    private PatrolInputActivity unitChosen() throws Exception {
        TestBackend.clickText(TestBackend.home(), "巡场");
        PatrolInputActivity input = TestBackend.next();
        input.findViewById(R.id.patrol_dianpu_line).performClick();
        PatrolShopListActivity units = TestBackend.next();
        Steps.item(units, R.id.patrol_shop_list, 0);
        Steps.back(input, units);
        return input;
    }

    @Test
    public void aPatrolWorksOutItsResultByTheRulesAndIsSaved() throws Exception {
        PatrolInputActivity input = unitChosen();
        assertEquals("本年度第3次巡查", ((TextView) input.findViewById(R.id.patrol_times)).getText().toString());
        // each item's name beside its state and key, and the last row above 提交 once scrolled down
        android.widget.ListView list = input.findViewById(R.id.patrol_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View name = list.getChildAt(i).findViewById(R.id.patrol_check_text);
            android.view.View key = (android.view.View) list.getChildAt(i).findViewById(R.id.patrol_check_key).getParent();
            assertTrue(name.getLeft() >= key.getRight() && name.getTop() < key.getBottom());
        }
        ((android.widget.ScrollView) input.findViewById(R.id.mypatrol_scrollview)).fullScroll(android.view.View.FOCUS_DOWN);
        TestBackend.settle(500);
        int[] last = new int[2], submit = new int[2];
        list.getChildAt(list.getChildCount() - 1).getLocationOnScreen(last);
        input.findViewById(R.id.patrol_submit).getLocationOnScreen(submit);
        assertTrue(last[1] + list.getChildAt(list.getChildCount() - 1).getHeight() <= submit[1]);
        Steps.item(input, R.id.patrol_list, 1);
        PatrolCheckItemActivity item = TestBackend.next();
        item.findViewById(R.id.patrol_check_unquafilied).performClick();
        item.findViewById(R.id.patrol_title_right).performClick();
        Steps.back(input, item);
        assertEquals("不合格", ((TextView) input.findViewById(R.id.patrol_check_result)).getText().toString());
        assertEquals("限期整改", ((TextView) input.findViewById(R.id.patrol_result)).getText().toString());

        input.findViewById(R.id.patrol_submit).performClick();
        // this save, not an earlier test's: item o2 is the one found unqualified
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + INSPECT + "Save")).contains("{\"Status\":\"0\",\"InspectOptionId\":\"o2\"")));
        String sent = TestBackend.body("/" + INSPECT + "Save");
        assertTrue(sent, sent.contains("\"StoreId\":\"s1\"") && sent.contains("\"InspectResultId\":\"r2\"")
                && sent.contains("\"ProcessResultId\":\"h2\""));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPatrolCarriesItsItemsPhotosAndBothSignaturesToItsRecordPage() throws Exception {
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/sign.png\"");
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream(); // what the file server gives back
        android.graphics.Bitmap.createBitmap(160, 80, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture);
        java.nio.file.Files.write(new java.io.File(TestBackend.folder(), "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile.json").toPath(), picture.toByteArray());
        TestBackend.store(INSPECT + "Save", "{\"IsSuccess\":\"true\",\"Message\":\"\"}");
        PatrolInputActivity input = unitChosen();
        Steps.item(input, R.id.patrol_list, 1); // 环境卫生 found wanting
        PatrolCheckItemActivity item = TestBackend.next();
        item.findViewById(R.id.patrol_check_unquafilied).performClick();
        item.findViewById(R.id.patrol_title_right).performClick();
        Steps.back(input, item);
        TestBackend.drag(input.findViewById(R.id.mypatrol_scrollview), 0, -800); // down to the photos and signatures
        for (int tile : new int[] {R.id.patrol_img_addone, R.id.patrol_img_addtwo}) { // each drawn item's photo, by the camera app
            assertTrue(TestBackend.tap(TestBackend.findText(input.findViewById(tile), "添加照片"))); // the empty tile's word
            TestBackend.camera(input, org.robolectric.Shadows.shadowOf(input).getNextStartedActivityForResult().intent);
            assertTrue(Steps.uploaded(input.findViewById(tile)));
        }
        for (String line : new String[] {"检查人签名", "被检查单位签名"}) { // each signed on the pad that its row opens
            android.view.View row = (android.view.View) TestBackend.findText(input.getWindow().getDecorView(), line).getParent();
            android.view.View tile = ((android.view.ViewGroup) row).getChildAt(1);
            int height = tile.getHeight();
            TestBackend.tap(TestBackend.findText(tile, "签名")); // the empty tile's word
            com.jh.signature.activity.SignatureActivity pad = TestBackend.next();
            TestBackend.drag(pad.findViewById(R.id.sign_view), 100, 40);
            TestBackend.clickText(pad, "保存");
            TestBackend.clickText(pad, "确定");
            assertTrue(pad.isFinishing());
            assertTrue(Steps.uploaded(row));
            // the pad's picture shown in the row's tile, which keeps its size
            android.widget.ImageView signature = tile.findViewById(R.id.item_image);
            assertTrue(TestBackend.await(() -> signature.getDrawable().getIntrinsicHeight() > height && tile.getHeight() == height));
        }
        TestBackend.clickText(input, "提交");
        assertTrue(TestBackend.await(input::isFinishing));
        String sent = TestBackend.body("/" + INSPECT + "Save").replace("\\\\", "\\"); // as sent (the log doubles a backslash)
        com.google.gson.JsonObject saved = new com.google.gson.JsonParser().parse(sent).getAsJsonObject();
        com.google.gson.JsonObject record = saved.getAsJsonObject("record");
        assertTrue(sent, record.get("EnforceSignature").getAsString().endsWith("2026/12/sign.png")
                && record.get("StoreSignature").getAsString().endsWith("2026/12/sign.png"));
        for (com.google.gson.JsonElement option : saved.getAsJsonArray("options")) {
            assertTrue(sent, option.getAsJsonObject().get("Picture").getAsString().endsWith("2026/12/sign.png"));
        }

        // the record as the server keeps it: its page shows both signatures
        TestBackend.store(INSPECT + "GetInspectRecordList", "{\"Content\":[{\"Id\":\"rec9\",\"StoreName\":\"好味餐馆\",\"Location\":\"北京路1号\"}]}");
        TestBackend.store(INSPECT + "GetInspectRecordDetail", "{\"Content\":" + record + ",\"Options\":" + saved.get("options") + "}");
        TestBackend.clickText(TestBackend.home(), "巡场记录");
        PatrolRecordsActivity records = TestBackend.next();
        TestBackend.clickText(records, "好味餐馆");
        PatrolRecordsInfoActivity info = TestBackend.next();
        for (int sign : new int[] {R.id.patrol_sign_self, R.id.patrol_sign_customer}) {
            android.widget.ImageView shown = info.findViewById(sign);
            assertTrue(TestBackend.await(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                    && ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 160));
        }
    }

    @Test
    public void savedAndRefusedPatrolsAndAMissingUnit() throws Exception {
        TestBackend.store(INSPECT + "Save", "{\"IsSuccess\":\"false\",\"Message\":\"单位已注销\"}");
        TestBackend.clickText(TestBackend.home(), "巡场");
        PatrolInputActivity input = TestBackend.next();
        input.findViewById(R.id.patrol_submit).performClick();
        assertTrue(toast("请先选择被巡查单位"));

        input = unitChosen();
        input.findViewById(R.id.patrol_submit).performClick();
        assertTrue(toast("请录入检查结果")); // every item passed: the rules give no result

        Steps.item(input, R.id.patrol_list, 0);
        PatrolCheckItemActivity item = TestBackend.next();
        item.findViewById(R.id.patrol_check_unquafilied).performClick();
        item.findViewById(R.id.patrol_title_right).performClick();
        Steps.back(input, item);
        input.findViewById(R.id.patrol_submit).performClick();
        final PatrolInputActivity shown = input;
        assertTrue(toast("单位已注销"));
        assertTrue(!shown.isFinishing());
        TestBackend.store(INSPECT + "Save", "{\"IsSuccess\":\"true\",\"Message\":\"\"}");
        input.findViewById(R.id.patrol_submit).performClick();
        assertTrue(TestBackend.await(shown::isFinishing));
        assertTrue(toast("提交成功"));
    }

    /** Turned, the patrol input is made anew from its saved state and shows its page once. */
    @Test
    public void aTurnedPatrolInputShowsItsPageOnce() throws Exception {
        TestBackend.clickText(TestBackend.home(), "巡场");
        PatrolInputActivity input = TestBackend.next();
        PatrolInputActivity turned = TestBackend.turn(input);
        assertTrue(turned != input);
        assertEquals(1, ((android.view.ViewGroup) turned.findViewById(R.id.patrol_input_main)).getChildCount());
    }

    @Test
    public void aUnitIsFoundBySearch() throws Exception {
        TestBackend.clickText(TestBackend.home(), "巡场");
        PatrolInputActivity input = TestBackend.next();
        input.findViewById(R.id.patrol_dianpu_line).performClick();
        PatrolShopListActivity units = TestBackend.next();
        units.findViewById(R.id.patrol_shop_tosearch).performClick();
        PatrolShopSearchListActivity search = TestBackend.next();
        ((EditText) search.findViewById(R.id.patrol_shop_search_edit)).setText("鲜果");
        TestBackend.settle(500);
        assertEquals(1, ((android.widget.ListView) search.findViewById(R.id.patrol_shop_list)).getCount());
        Steps.item(search, R.id.patrol_shop_list, 0);
        Steps.back(units, search);
        Steps.back(input, units);
        assertEquals("鲜果超市", ((TextView) input.findViewById(R.id.patrol_dianpu)).getText().toString());
    }

    /** Names with an ampersand show whole in the unit list, however they sort. */
    @Test
    public void unitNamesWithAnAmpersandShowWhole() throws Exception {
        TestBackend.store("Pelmedor.AMP.RIP.SV.InspectAssistantSV.svc/GetStores", "{\"Content\":["
                + "{\"StoreId\":\"s1\",\"StoreName\":\"好味&餐馆\",\"StoreTypeId\":\"st1\"},"
                + "{\"StoreId\":\"s2\",\"StoreName\":\"A&B Shop\",\"StoreTypeId\":\"st1\"}]}");
        TestBackend.clickText(TestBackend.home(), "巡场");
        PatrolInputActivity input = TestBackend.next();
        input.findViewById(R.id.patrol_dianpu_line).performClick();
        PatrolShopListActivity units = TestBackend.next();
        TestBackend.drag(units.findViewById(R.id.patrol_shop_refresh_view), 0, 400); // pulled down: the list as the server has it now
        assertTrue(Steps.texts(units), Steps.shows(units, "好味&餐馆") && Steps.shows(units, "A&B Shop"));
    }

    @Test
    public void recordsAreListedSearchedAndShownInDetail() throws Exception {
        TestBackend.store(INSPECT + "GetInspectRecordList", "{\"Content\":["
                + "{\"Id\":\"rec1\",\"StoreName\":\"好味餐馆\",\"Location\":\"北京路1号\",\"SubDateStr\":\"2026-12-01 09:30\",\"Color\":\"#E53935\",\"EnforceResult\":\"不合格\"},"
                + "{\"Id\":\"rec2\",\"StoreName\":\"鲜果超市\",\"Location\":\"南京路2号\",\"SubDateStr\":\"2026-12-02 10:00\",\"Color\":\"#43A047\",\"EnforceResult\":\"合格\"}]}");
        TestBackend.store(INSPECT + "GetInspectRecordDetail", "{\"Content\":{\"StoreName\":\"好味餐馆\",\"EnforceUserName\":\"Tom\","
                + "\"Location\":\"和平路18号\",\"EnforceType\":\"日常巡查\",\"InspectResult\":\"不合格\",\"ProcessResult\":\"限期整改\",\"InspectDate\":\"2026-12-01 09:30\","
                + "\"Remark\":\"后厨地面湿滑\",\"Color\":\"#E53935\",\"EnforceResult\":\"不合格\"},"
                + "\"Options\":[{\"Status\":\"1\",\"InspectOptionText\":\"证照齐全\"},{\"Status\":\"0\",\"InspectOptionText\":\"环境卫生\"}]}");
        TestBackend.clickText(TestBackend.home(), "巡场记录");
        PatrolRecordsActivity records = TestBackend.next();
        assertTrue(Steps.texts(records), Steps.texts(records).contains("好味餐馆|巡查时间：|2026-12-01 09:30|巡查地点：|北京路1号"));
        assertTrue(Steps.texts(records).contains("鲜果超市"));

        records.findViewById(R.id.patrol_reconds_tosearch).performClick();
        PatrolRecondsSearchListActivity search = TestBackend.next();
        ((EditText) search.findViewById(R.id.patrol_shop_search_edit)).setText("好味");
        TestBackend.settle(500);
        Steps.item(search, R.id.patrol_shop_list, 0);
        PatrolRecordsInfoActivity info = TestBackend.next();
        assertTrue(TestBackend.body("/" + INSPECT + "GetInspectRecordDetail").contains("\"Id\":\"rec1\""));
        assertTrue(Steps.texts(info), Steps.texts(info).contains("后厨地面湿滑"));
        assertTrue(Steps.texts(info).contains("环境卫生"));
        // each value after its label, and the back shows its word
        String shown = Steps.texts(info);
        assertTrue(shown, shown.contains("巡查人|Tom|") && shown.contains("巡查时间：|2026-12-01 09:30|")
                && shown.contains("巡查地点：|和平路18号|") && shown.contains("被检查单位|好味餐馆|")
                && shown.contains("检查结果|不合格|") && shown.contains("处理方式|限期整改|") && shown.contains("备注|后厨地面湿滑|"));
        TestBackend.clickText(info, "返回");
        assertTrue(info.isFinishing());
    }
}
