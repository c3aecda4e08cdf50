package com.jh.foodorigin;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.foodorigin.activity.FoodsPurchaseAddAIUIActivity;
import com.jh.foodorigin.activity.FoodsPurchaseAddActivity;
import com.jh.foodorigin.activity.FoodsPurchaseInfoActivity;
import com.jh.foodorigin.activity.FoodsPurchaseManagerAIUIActivity;
import com.jh.foodorigin.activity.FoodsPurchaseManagerActivity;
import com.jh.foodorigin.activity.FoodsSupplyBusAddActivity;
import com.jh.foodorigin.activity.FoodsVegetableAddActivity;
import com.jh.foodorigin.activity.FoodsVegetableInfoActivity;
import com.jh.foodorigin.activity.FoodsVegetableManagerActivity;
import com.jh.foodorigin.activity.FoodsVegetableSearchListActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.foodsinterface.interfaces.IFoodsPurchaseManageInterface;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Food origin records, opened from the home menu for the user's one store. */
@RunWith(RobolectricTestRunner.class)
public class FoodsOriginTest {

    private static final String SV = "Pelmedor.AMP.RIP.SV.MarterialSV.svc/";
    private static final String UPLOAD = "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    private static final String FOODS = "{\"IsSuccess\":\"true\",\"Content\":[{\"Id\":\"v1\",\"Name\":\"Rice\",\"SupplierName\":\"Farm\"},"
            + "{\"Id\":\"v2\",\"Name\":\"Oil\",\"SupplierName\":\"Mill\"}]}";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    private static <T extends Activity> T open(String menu) throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"Shop\"}]}");
        TestBackend.store(SV + "GetPurchaseRecords", "{\"IsSuccess\":\"true\",\"Content\":["
                + "{\"Id\":\"p1\",\"FoodId\":\"v1\",\"FoodName\":\"Rice\",\"UnitPrice\":\"2\",\"Unit\":\"kg\",\"Quantity\":\"3\",\"TotalPrice\":\"6\",\"SubDateStr\":\"2026-12-01\"},"
                + "{\"Id\":\"p2\",\"FoodName\":\"Oil\",\"SubDateStr\":\"2026-12-02\"}]}");
        TestBackend.store(SV + "SearchMarterials", FOODS);
        TestBackend.clickText(TestBackend.home(), menu);
        return TestBackend.next();
    }

    private static ListView listed(Activity screen, int id, int count) throws Exception {
        ListView list = screen.findViewById(id);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count));
        return list;
    }

    /** As the host: the picker's result goes back to the screen that asked for it. */
    private static void pickedFor(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static boolean toast(String text) throws Exception {
        return TestBackend.await(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void purchaseRecordsOfTheStoreShowFromTheMenu() throws Exception {
        FoodsPurchaseManagerActivity screen = open("原料采购");
        listed(screen, R.id.foods_records_list, 2);
        assertTrue(TestBackend.body("/" + SV + "GetPurchaseRecords").contains("st1"));
    }

    @Test
    public void aPurchaseIsSubmittedWithTheChosenFoodAndUnit() throws Exception {
        TestBackend.store(SV + "GetMeasureUnits", "{\"IsSuccess\":\"true\",\"Content\":[\"kg\",\"box\"]}");
        TestBackend.store(SV + "PurchaseMarterial", "{\"IsSuccess\":\"true\",\"Message\":\"saved\"}");
        TestBackend.store(UPLOAD, "\"2026/12/voucher.jpg\"");
        FoodsPurchaseManagerActivity records = open("原料采购");
        TestBackend.clickText(records, "添加"); // the title's add, by its word
        FoodsPurchaseAddActivity add = TestBackend.next();
        int[] fields = {R.id.foods_jh_danjia, R.id.foods_jh_shuliang, R.id.foods_jh_zongjia, R.id.foods_jh_beizhu};
        String[] labels = {"单价：", "数量：", "总价：", "备注："};
        for (int i = 0; i < fields.length; i++) { // each field named beside it, so a typed value does not stand bare
            assertTrue(labels[i], TestBackend.findText((View) add.findViewById(fields[i]).getParent(), labels[i]) != null);
        }
        TextView back = (TextView) TestBackend.findText(add.getWindow().getDecorView(), "返回"); // on the white title bar, on its own ground
        assertTrue(back.getBackground() != null && back.getWidth() >= back.getPaint().measureText("返回"));
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("请先选择商品"));

        add.findViewById(R.id.foods_jh_name).performClick();
        FoodsVegetableManagerActivity foods = TestBackend.next();
        ListView list = listed(foods, R.id.foods_records_list, 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        pickedFor(add, foods);
        add.findViewById(R.id.foods_jh_danwei).performClick();
        Activity units = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "GetMeasureUnits") != null));
        TestBackend.settle(500);
        EditText key = units.findViewById(R.id.foods_shop_search_edit);
        key.setText("bo"); // a typed key shows its 清除, which empties the field
        TestBackend.clickText(units, "清除");
        assertEquals("", key.getText().toString());
        TestBackend.clickText(units, "kg");
        pickedFor(add, units);

        photo(add, R.id.foods_pingzheng_grid); // the voucher, taken with the camera app
        ((EditText) add.findViewById(R.id.foods_jh_danjia)).setText("2.5");
        ((EditText) add.findViewById(R.id.foods_jh_shuliang)).setText("4");
        ((EditText) add.findViewById(R.id.foods_jh_zongjia)).setText("10");
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("saved"));
        String sent = TestBackend.body("/" + SV + "PurchaseMarterial");
        assertTrue(sent, sent.contains("\"FoodName\":\"Rice\"") && sent.contains("\"Unit\":\"kg\"") && sent.contains("st1") && sent.contains("2026/12/voucher.jpg"));
    }

    @Test
    public void aPurchaseRecordShowsAndIsEditedThenReloaded() throws Exception {
        TestBackend.store(SV + "PurchaseMarterial", "{\"IsSuccess\":\"true\",\"Message\":\"saved\"}");
        TestBackend.store(SV + "GetPurchaseRecordDetail", "{\"IsSuccess\":\"true\",\"Content\":"
                + "{\"Id\":\"p1\",\"FoodName\":\"Brown rice\",\"Unit\":\"kg\"}}");
        ListView list = listed(open("原料采购"), R.id.foods_records_list, 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        FoodsPurchaseInfoActivity info = TestBackend.next();
        TextView name = info.findViewById(R.id.foods_jh_name);
        assertEquals("Rice", name.getText().toString());

        TestBackend.clickText(info, "编辑"); // the title's edit, by its word
        FoodsPurchaseAddActivity edit = TestBackend.next();
        ((EditText) edit.findViewById(R.id.foods_jh_shuliang)).setText("5");
        edit.findViewById(R.id.foods_submit).performClick();
        assertTrue(TestBackend.await(edit::isFinishing));
        assertTrue(TestBackend.body("/" + SV + "PurchaseMarterial").contains("\"Id\":\"p1\""));
        pickedFor(info, edit);
        assertTrue(TestBackend.await(() -> "Brown rice".equals(name.getText().toString())));
    }

    @Test
    public void foodsOfTheStoreListAndOpenTheirDetail() throws Exception {
        FoodsVegetableManagerActivity foods = open("蔬菜检测");
        ListView list = listed(foods, R.id.foods_records_list, 2);
        list.performItemClick(list.getChildAt(1), 1, 0);
        FoodsVegetableInfoActivity info = TestBackend.next();
        assertEquals("Oil", ((TextView) info.findViewById(R.id.foods_jh_name)).getText().toString());
        assertTrue(TestBackend.body("/" + SV + "SearchMarterials").contains("st1"));
    }

    @Test
    public void searchingFoodsSendsTheTypedName() throws Exception {
        FoodsVegetableManagerActivity foods = open("蔬菜检测");
        foods.findViewById(R.id.foods_reconds_tosearch).performClick();
        FoodsVegetableSearchListActivity search = TestBackend.next();
        EditText edit = search.findViewById(R.id.foods_shop_search_edit);
        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION); // the field's own key, as a person presses it
        assertTrue(toast("请先输入搜索内容"));
        edit.setText("Oil");
        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        listed(search, R.id.foods_shop_list, 2);
        assertTrue(TestBackend.body("/" + SV + "SearchMarterials").contains("\"Name\":\"Oil\""));
    }

    @Test
    public void theVoicePurchaseScreenOffersItsVoiceButton() throws Exception {
        FoodsPurchaseManagerAIUIActivity records = open("语音采购");
        List<Fragment> shown = records.getSupportFragmentManager().getFragments(); // the voice list lies on top
        TestBackend.tap(TestBackend.findText(shown.get(shown.size() - 1).getView(), "添加")); // its title's add, by its word
        TestBackend.settle(500);
        FoodsPurchaseAddAIUIActivity add = TestBackend.next();
        assertTrue(TestBackend.shows(add, "语音")); // its voice control, by its word
    }

    /** The supplier or producer list's second row, chosen on its detail screen, goes back to the new food. */
    private static void chooseBusiness(Activity add, int field) throws Exception {
        add.findViewById(field).performClick();
        Activity businesses = TestBackend.next();
        ListView list = listed(businesses, R.id.foods_records_list, 2);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Activity business = TestBackend.next();
        business.findViewById(R.id.foods_submit).performClick(); // this one
        pickedFor(businesses, business);
        pickedFor(add, businesses);
    }

    /** A photo taken from the grid's add tile, and the host's upload service run until it is uploaded. */
    private static void photo(Activity add, int grid) throws Exception {
        GridView tiles = add.findViewById(grid);
        int uploads = uploads();
        View addTile = tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.item_image); // the last tile shown
        assertTrue(addTile.isShown() && addTile.getHeight() > 0);
        assertTrue(TestBackend.findText(tiles.getChildAt(tiles.getChildCount() - 1), "添加照片") != null); // the add tile says so
        TestBackend.photo(add, addTile);
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && uploads() > uploads));
        TestBackend.settle(500);
        assertTrue(TestBackend.await(() -> tiles.getChildCount() > 1 && TestBackend.findText(tiles.getChildAt(0), "添加照片") == null)); // not over the photo
    }

    private static int uploads() throws Exception {
        return TestBackend.asked("/" + UPLOAD);
    }

    @Test
    public void aNewFoodWithItsSupplierProducerAndPhotoIsAdded() throws Exception {
        String ent = "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/";
        TestBackend.store(ent + "SearchEnterprises", "{\"IsSuccess\":\"true\",\"Content\":["
                + "{\"Id\":\"e1\",\"Name\":\"Green farm\",\"LicenceCode\":\"L1\"},{\"Id\":\"e2\",\"Name\":\"Blue mill\",\"LicenceCode\":\"L2\"}]}");
        TestBackend.store(ent + "GetEnterpriseDetail", "{\"IsSuccess\":\"true\",\"Content\":{\"Id\":\"e2\",\"Name\":\"Blue mill\",\"LicenceCode\":\"L2\"}}");
        TestBackend.store(UPLOAD, "\"2026/12/beans.jpg\"");
        TestBackend.store(SV + "AddMarterial", "{\"IsSuccess\":\"true\",\"Message\":\"added\"}");
        FoodsVegetableManagerActivity foods = open("蔬菜检测");
        TestBackend.clickText(foods, "添加");
        FoodsVegetableAddActivity add = TestBackend.next();
        ((EditText) add.findViewById(R.id.foods_jh_name)).setText("Beans");
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("请先选择供应商"));

        chooseBusiness(add, R.id.foods_jh_gonghuo_layout);
        assertEquals("Blue mill", ((TextView) add.findViewById(R.id.foods_jh_gonghuo)).getText().toString());
        assertTrue(TestBackend.body("/" + ent + "SearchEnterprises").contains("EnterPreiseType"));
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("请先选择生产商"));
        chooseBusiness(add, R.id.foods_jh_shengchan_layout);
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("食材照片不能为空"));

        photo(add, R.id.foods_pingzheng_grid);
        // 删除 a small mark on the photo's corner, the photo seen around it; tapped, the photo goes
        GridView tiles = add.findViewById(R.id.foods_pingzheng_grid);
        View delete = TestBackend.findText(tiles.getChildAt(0), "删除"), photo = tiles.getChildAt(0).findViewById(R.id.item_image);
        assertTrue(delete.getWidth() * delete.getHeight() * 4 <= photo.getWidth() * photo.getHeight());
        assertTrue(TestBackend.tap(delete));
        assertTrue(TestBackend.await(() -> tiles.getChildCount() == 1));
        photo(add, R.id.foods_pingzheng_grid);
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("added"));
        String sent = TestBackend.body("/" + SV + "AddMarterial");
        assertTrue(sent, sent.contains("\"Name\":\"Beans\"") && sent.contains("\"SupplierCode\":\"L2\"") && sent.contains("2026/12/beans.jpg"));
    }

    @Test
    public void aNewSupplierWithItsLicenceAndPermitPhotosIsAdded() throws Exception {
        String ent = "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/";
        TestBackend.store(ent + "SearchEnterprises", "{\"IsSuccess\":\"true\",\"Content\":[{\"Id\":\"e1\",\"Name\":\"Green farm\"}]}");
        TestBackend.store(UPLOAD, "\"2026/12/licence.jpg\"");
        TestBackend.store(ent + "AddEnterprise", "{\"IsSuccess\":\"true\",\"Message\":\"supplier added\"}");
        FoodsVegetableManagerActivity foods = open("蔬菜检测");
        TestBackend.clickText(foods, "添加");
        TestBackend.next().findViewById(R.id.foods_jh_gonghuo_layout).performClick();
        Activity suppliers = TestBackend.next();
        listed(suppliers, R.id.foods_records_list, 1);
        TestBackend.clickText(suppliers, "添加");
        FoodsSupplyBusAddActivity add = TestBackend.next();
        ((EditText) add.findViewById(R.id.foods_jh_name)).setText("Red farm");
        ((EditText) add.findViewById(R.id.foods_jh_num_yyzz)).setText("L7");
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("营业证件照不能为空"));

        photo(add, R.id.foods_1_grid);
        ((EditText) add.findViewById(R.id.foods_jh_num_xkz)).setText("P7");
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("许可证照不能为空"));
        photo(add, R.id.foods_2_grid);
        add.findViewById(R.id.foods_submit).performClick();
        assertTrue(toast("supplier added"));
        String sent = TestBackend.body("/" + ent + "AddEnterprise");
        assertTrue(sent, sent.contains("\"LicenceCode\":\"L7\"") && sent.split("licence.jpg\"", -1).length == 3); // both pictures' addresses
    }

    /** The supplier or producer list's search sends the typed name. */
    private static void searchBusiness(int field, String name) throws Exception {
        String ent = "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/";
        TestBackend.store(ent + "SearchEnterprises", "{\"IsSuccess\":\"true\",\"Content\":[{\"Id\":\"e1\",\"Name\":\"" + name + "\"}]}");
        TestBackend.clickText(open("蔬菜检测"), "添加");
        TestBackend.next().findViewById(field).performClick();
        Activity businesses = TestBackend.next();
        listed(businesses, R.id.foods_records_list, 1);
        businesses.findViewById(R.id.foods_reconds_tosearch).performClick();
        Activity search = TestBackend.next();
        EditText edit = search.findViewById(R.id.foods_shop_search_edit);
        edit.setText(name);
        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        listed(search, R.id.foods_shop_list, 1);
        String sent = TestBackend.body("/" + ent + "SearchEnterprises");
        assertTrue(sent, sent.contains("\"Name\":\"" + name + "\""));
    }

    @Test
    public void searchingSuppliersSendsTheTypedName() throws Exception {
        searchBusiness(R.id.foods_jh_gonghuo_layout, "Green farm");
    }

    @Test
    public void searchingProducersSendsTheTypedName() throws Exception {
        searchBusiness(R.id.foods_jh_shengchan_layout, "Blue mill");
    }

    /** A search whose answer brings no Content leaves the list empty, with its empty panel. */
    private static void searchBusinessFindingNothing(int field) throws Exception {
        String ent = "Pelmedor.AMP.RIP.SV.EnterpriseSV.svc/";
        TestBackend.store(ent + "SearchEnterprises", "{\"IsSuccess\":\"true\",\"Content\":[{\"Id\":\"e1\",\"Name\":\"Green farm\"}]}");
        TestBackend.clickText(open("蔬菜检测"), "添加");
        TestBackend.next().findViewById(field).performClick();
        Activity businesses = TestBackend.next();
        listed(businesses, R.id.foods_records_list, 1);
        businesses.findViewById(R.id.foods_reconds_tosearch).performClick();
        Activity search = TestBackend.next();
        TestBackend.store(ent + "SearchEnterprises", "{\"IsSuccess\":\"true\",\"Message\":\"\"}"); // found nothing
        EditText edit = search.findViewById(R.id.foods_shop_search_edit);
        edit.setText("Nobody");
        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        listed(search, R.id.foods_shop_list, 0);
        assertTrue(search.findViewById(R.id.foods_list_empty).isShown());
        assertTrue(TestBackend.body("/" + ent + "SearchEnterprises").contains("\"Name\":\"Nobody\""));
    }

    @Test
    public void aSupplierSearchFindingNothingShowsTheEmptyList() throws Exception {
        searchBusinessFindingNothing(R.id.foods_jh_gonghuo_layout);
    }

    @Test
    public void aProducerSearchFindingNothingShowsTheEmptyList() throws Exception {
        searchBusinessFindingNothing(R.id.foods_jh_shengchan_layout);
    }

    @Test
    public void aPageOfFoodsThatFailedIsAskedForAgainOnTheNextPull() throws Exception {
        FoodsVegetableManagerActivity foods = open("蔬菜检测");
        listed(foods, R.id.foods_records_list, 2);
        View pulled = foods.findViewById(R.id.foods_records_refresh_view);
        try {
            TestBackend.store(SV + "SearchMarterials", "{\"IsSuccess\":\"false\",\"Message\":\"busy\"}");
            TestBackend.drag(pulled, 0, -400); // pulled up at the list's end, for more
            assertTrue(toast("busy"));
            TestBackend.store(SV + "SearchMarterials", "{\"IsSuccess\":\"true\",\"Content\":[{\"Id\":\"v3\",\"Name\":\"Salt\",\"SupplierName\":\"Mine\"}]}");
            TestBackend.drag(pulled, 0, -400); // and again
            listed(foods, R.id.foods_records_list, 3);
            String sent = TestBackend.body("/" + SV + "SearchMarterials");
            assertTrue(sent, sent.contains("\"PageIndex\":\"2\""));
        } finally {
            TestBackend.store(SV + "SearchMarterials", FOODS);
        }
    }

    @Test
    public void theStoresPurchasesOpenForTheBusinessPartAsReadOnly() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetPurchaseRecords", "{\"IsSuccess\":\"true\",\"Content\":[{\"Id\":\"p1\",\"FoodName\":\"Rice\"}]}");
        ((IFoodsPurchaseManageInterface) ImplerControl.getInstance().getImpl("foodsorigin", "IFoodsPurchaseManageInterface", null))
                .gotoFoodsPurchaseActivity(TestBackend.home(), "st9", false); // as the store's responsibility page
        Activity records = TestBackend.next();
        listed(records, R.id.foods_records_list, 1);
        assertFalse(records.findViewById(R.id.foods_title_rightimg).isShown());
        assertTrue(TestBackend.body("/" + SV + "GetPurchaseRecords").contains("st9"));
    }
}
