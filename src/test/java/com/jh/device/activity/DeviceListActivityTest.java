package com.jh.device.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.deviceinterface.interfaces.IntelligentDeviceInterface;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    static final String SV = "Pelmedor.AMP.RIP.SV.IntelligentDeviceSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** As a person on the home screen: taps the grid cell of the menu item (MenuBinder keeps the item as the cell's tag). */
    public static void clickMenu(String id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!TestBackend.await(() -> cell(main.getWindow().getDecorView(), id) != null)) throw new AssertionError("no menu item " + id);
        View cell = cell(main.getWindow().getDecorView(), id);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cell.performClick();
    }

    private static View cell(View view, String id) {
        Object item = view.getTag(Integer.MIN_VALUE);
        if (item instanceof JHMenuItem && id.equals(((JHMenuItem) item).getId())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The store picker of the live part: the user's one store is picked at once. */
    public static void oneStore() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East shop\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
    }

    public static <T extends Activity> T opened() throws Exception {
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return TestBackend.next();
    }

    @Test
    public void menuPicksTheStoreListsItsDevicesAndDeletesOne() throws Exception {
        TestBackend.login();
        oneStore();
        TestBackend.store(SV + "GetDeviceTypeList", "{\"IsSuccess\":true,\"Content\":[{\"Type\":\"1\",\"Name\":\"温度计\",\"LegendName\":\"温度\",\"Unit\":\"℃\"}]}");
        TestBackend.store(SV + "GetIntelligentDeviceList", "{\"IsSuccess\":true,\"Content\":["
                + "{\"Id\":\"d1\",\"Name\":\"Cold room\",\"DeviceValue\":\"4\",\"Unit\":\"℃\",\"State\":\"1\",\"DeviceType\":\"1\",\"StoreId\":\"st1\"},"
                + "{\"Id\":\"d2\",\"Name\":\"Kitchen\",\"DeviceValue\":\"41\",\"Unit\":\"℃\",\"State\":\"2\",\"DeviceType\":\"1\",\"StoreId\":\"st1\"}]}");
        clickMenu("device");
        DeviceListActivity list = opened();

        ListView rows = list.findViewById(R.id.device_recyclerview);
        assertTrue(TestBackend.await(() -> rows.getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/" + SV + "GetIntelligentDeviceList").contains("\"storeId\":\"st1\""));
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Kitchen", ((TextView) row.findViewById(R.id.device_title)).getText().toString());
        assertEquals("41℃", ((TextView) row.findViewById(R.id.device_num)).getText().toString());

        TestBackend.store(SV + "DeleteIntelligentDeviceById", "{\"IsSuccess\":true,\"Message\":\"删除成功\"}");
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 2));
        TestBackend.tap(TestBackend.findText(rows.getChildAt(1), "删除")); // the second row's delete, by its word
        TestBackend.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_true).performClick();
        assertTrue(TestBackend.await(() -> rows.getAdapter().getCount() == 1));
        assertTrue(TestBackend.body("/" + SV + "DeleteIntelligentDeviceById").contains("\"Id\":\"d2\""));
    }

    /** The list's add button opens the bind form; the device picked and typed there is sent for the store. */
    @Test
    public void theBindFormsBackReadsItsWordAndClosesIt() throws Exception {
        TestBackend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((IntelligentDeviceInterface) ImplerControl.getInstance().getImpl("JH_IntelligentDevice", "IntelligentDeviceInterface", null))
                .gotoStartDeviceListActivity(main, true, "st1");
        DeviceListActivity list = TestBackend.next();
        TestBackend.clickText(list, "添加");
        DeviceBindActivity bind = TestBackend.next();
        TestBackend.clickText(bind, "返回"); // the title bar's back, by its word
        assertTrue(TestBackend.await(bind::isFinishing));
    }

    @Test
    public void bindFormSendsTheDeviceForTheStore() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetDeviceTypeList", "{\"IsSuccess\":true,\"Content\":[{\"Type\":\"1\",\"Name\":\"温度计\",\"LegendName\":\"温度\",\"Unit\":\"℃\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getLiveTitleInfo", "{\"IsSuccess\":true,\"infos\":[{\"code\":\"p1\",\"name\":\"后厨\"}]}");
        TestBackend.store(SV + "AddOrUpdateIntelligentDeviceInfo", "{\"IsSuccess\":true,\"Message\":\"绑定成功\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((IntelligentDeviceInterface) ImplerControl.getInstance().getImpl("JH_IntelligentDevice", "IntelligentDeviceInterface", null))
                .gotoStartDeviceListActivity(main, true, "st1");
        DeviceListActivity list = TestBackend.next();
        TestBackend.clickText(list, "添加"); // the title's add, by its word
        DeviceBindActivity bind = TestBackend.next();

        bind.findViewById(R.id.device_save).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("请先输入设备SN号")));
        ((TextView) bind.findViewById(R.id.device_sn)).setText("SN-7");
        pick(bind, R.id.device_type);
        pick(bind, R.id.device_address);
        ((TextView) bind.findViewById(R.id.device_name)).setText("Cold room");
        ((TextView) bind.findViewById(R.id.device_small)).setText("-10");
        ((TextView) bind.findViewById(R.id.device_big)).setText("8");
        bind.findViewById(R.id.device_save).performClick();

        assertTrue(TestBackend.await(() -> bind.isFinishing() && "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        String sent = TestBackend.body("/" + SV + "AddOrUpdateIntelligentDeviceInfo");
        assertTrue(sent, sent.contains("\"SN\":\"SN-7\"") && sent.contains("\"StoreId\":\"st1\"") && sent.contains("\"PlaceId\":\"p1\""));
    }

    @org.junit.After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** A row's settings icon opens the form filled from the device; its save sends the change for that device. */
    @Test
    public void settingsOfADeviceSendItsChange() throws Exception {
        TestBackend.login();
        oneStore();
        TestBackend.store(SV + "GetIntelligentDeviceList", "{\"IsSuccess\":true,\"Content\":[{\"Id\":\"d2\",\"Name\":\"Kitchen\",\"DeviceValue\":\"41\","
                + "\"Unit\":\"℃\",\"State\":\"2\",\"DeviceType\":\"1\",\"DeviceTypeName\":\"温度计\",\"LegendName\":\"温度\",\"StoreId\":\"st1\","
                + "\"Place\":\"后厨\",\"PlaceId\":\"p1\",\"MinValue\":\"-10\",\"MinOperator\":\"2\",\"MaxValue\":\"8\",\"MaxOperator\":\"1\"}]}");
        TestBackend.store(SV + "AddOrUpdateIntelligentDeviceInfo", "{\"IsSuccess\":true,\"Message\":\"修改成功\"}");
        TestBackend.clickText(TestBackend.home(), "智能设备");
        DeviceListActivity list = opened();
        ListView rows = list.findViewById(R.id.device_recyclerview);
        assertTrue(TestBackend.await(() -> rows.getChildCount() == 1));
        TestBackend.tap(TestBackend.findText(rows.getChildAt(0), "设置")); // the row's settings, by its word
        TestBackend.settle(500);
        DeviceBindActivity form = TestBackend.next();
        int[] fields = {R.id.device_name, R.id.device_type, R.id.device_address, R.id.device_small, R.id.device_small_sign, R.id.device_big};
        String[] shown = {"Kitchen", "温度计", "后厨", "-10", "≤", "8"};
        for (int i = 0; i < fields.length; i++) assertEquals(shown[i], ((TextView) form.findViewById(fields[i])).getText().toString());
        ((TextView) form.findViewById(R.id.device_sn)).setText("SN-7"); // not in the list's record
        form.findViewById(R.id.device_save).performClick();
        assertTrue(TestBackend.await(() -> form.isFinishing() && ShadowToast.showedToast("修改成功")));
        String sent = TestBackend.body("/" + SV + "AddOrUpdateIntelligentDeviceInfo");
        assertTrue(sent, sent.contains("\"Id\":\"d2\"") && sent.contains("\"DeviceType\":\"1\"") && sent.contains("\"PlaceId\":\"p1\"")
                && sent.contains("\"MinOperator\":\"2\"") && sent.contains("\"StoreId\":\"st1\""));
    }

    /** A list answer that holds no devices shows the empty list; a type picked in the filter then keeps it, as it has nothing to show. */
    @Test
    public void aFilterPickedOverAnAnswerWithoutDevicesShowsTheEmptyList() throws Exception {
        TestBackend.login();
        oneStore();
        TestBackend.store(SV + "GetDeviceTypeList", "{\"IsSuccess\":true,\"Content\":[{\"Type\":\"1\",\"Name\":\"温度计\",\"LegendName\":\"温度\",\"Unit\":\"℃\"}]}");
        TestBackend.store(SV + "GetIntelligentDeviceList", "{\"IsSuccess\":true}");
        try {
            TestBackend.clickText(TestBackend.home(), "智能设备");
            DeviceListActivity list = opened();
            assertTrue(TestBackend.await(() -> TestBackend.shows(list, "暂无设备")));
            TestBackend.clickText(list, "全部设备"); // the filter
            TestBackend.clickText(list, "温度");
            assertEquals("温度", ((TextView) list.findViewById(R.id.device_type)).getText().toString());
            assertTrue(TestBackend.shows(list, "暂无设备"));
        } finally {
            new java.io.File(TestBackend.folder(), SV + "GetIntelligentDeviceList.json").delete();
        }
    }

    /** The sign beside a bound offers the other sign; the one picked shows and is sent (2 for ≤). */
    @Test
    public void theBindFormsSignOffersTheOtherSignAndSendsThePickedOne() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetDeviceTypeList", "{\"IsSuccess\":true,\"Content\":[{\"Type\":\"1\",\"Name\":\"温度计\",\"LegendName\":\"温度\",\"Unit\":\"℃\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getLiveTitleInfo", "{\"IsSuccess\":true,\"infos\":[{\"code\":\"p1\",\"name\":\"后厨\"}]}");
        TestBackend.store(SV + "AddOrUpdateIntelligentDeviceInfo", "{\"IsSuccess\":true,\"Message\":\"绑定成功\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((IntelligentDeviceInterface) ImplerControl.getInstance().getImpl("JH_IntelligentDevice", "IntelligentDeviceInterface", null))
                .gotoStartDeviceListActivity(main, true, "st1");
        DeviceListActivity list = TestBackend.next();
        TestBackend.clickText(list, "添加");
        DeviceBindActivity bind = TestBackend.next();
        ((TextView) bind.findViewById(R.id.device_sn)).setText("SN-7");
        pick(bind, R.id.device_type);
        pick(bind, R.id.device_address);
        ((TextView) bind.findViewById(R.id.device_name)).setText("Cold room");
        ((TextView) bind.findViewById(R.id.device_small)).setText("-10");
        ((TextView) bind.findViewById(R.id.device_big)).setText("8");

        TestBackend.tap(bind.findViewById(R.id.device_small_sign)); // shows "<"
        TestBackend.settle(500);
        TestBackend.clickText(bind, "≤");
        assertEquals("≤", ((TextView) bind.findViewById(R.id.device_small_sign)).getText().toString());
        bind.findViewById(R.id.device_save).performClick();

        assertTrue(TestBackend.await(bind::isFinishing));
        String sent = TestBackend.body("/" + SV + "AddOrUpdateIntelligentDeviceInfo");
        assertTrue(sent, sent.contains("\"MinOperator\":\"2\"") && sent.contains("\"MaxOperator\":\"1\""));
    }

    /** A bind that the server can't take tells the user so, and the form stays open with what was typed. */
    @Test
    public void aBindThatFailsTellsTheUserAndKeepsTheForm() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetDeviceTypeList", "{\"IsSuccess\":true,\"Content\":[{\"Type\":\"1\",\"Name\":\"温度计\",\"LegendName\":\"温度\",\"Unit\":\"℃\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getLiveTitleInfo", "{\"IsSuccess\":true,\"infos\":[{\"code\":\"p1\",\"name\":\"后厨\"}]}");
        new java.io.File(TestBackend.folder(), SV + "AddOrUpdateIntelligentDeviceInfo.json").delete(); // the server answers the bind with an error
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((IntelligentDeviceInterface) ImplerControl.getInstance().getImpl("JH_IntelligentDevice", "IntelligentDeviceInterface", null))
                .gotoStartDeviceListActivity(main, true, "st1");
        DeviceListActivity list = TestBackend.next();
        TestBackend.clickText(list, "添加");
        DeviceBindActivity bind = TestBackend.next();
        ((TextView) bind.findViewById(R.id.device_sn)).setText("SN-7");
        pick(bind, R.id.device_type);
        pick(bind, R.id.device_address);
        ((TextView) bind.findViewById(R.id.device_name)).setText("Cold room");
        ((TextView) bind.findViewById(R.id.device_small)).setText("-10");
        ((TextView) bind.findViewById(R.id.device_big)).setText("8");
        bind.findViewById(R.id.device_save).performClick();

        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("绑定智能设备失败")));
        assertTrue(!bind.isFinishing() && "SN-7".equals(((TextView) bind.findViewById(R.id.device_sn)).getText().toString()));
    }

    /** A bind form, once closed, answers no later form's bind: the next refusal is told as often as the first. */
    @Test
    public void aClosedBindFormTellsNoLaterFormsRefusal() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetDeviceTypeList", "{\"IsSuccess\":true,\"Content\":[{\"Type\":\"1\",\"Name\":\"温度计\",\"LegendName\":\"温度\",\"Unit\":\"℃\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getLiveTitleInfo", "{\"IsSuccess\":true,\"infos\":[{\"code\":\"p1\",\"name\":\"后厨\"}]}");
        new java.io.File(TestBackend.folder(), SV + "AddOrUpdateIntelligentDeviceInfo.json").delete(); // the server refuses each bind
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((IntelligentDeviceInterface) ImplerControl.getInstance().getImpl("JH_IntelligentDevice", "IntelligentDeviceInterface", null))
                .gotoStartDeviceListActivity(main, true, "st1");
        DeviceListActivity list = TestBackend.next();
        TestBackend.clickText(list, "添加");
        DeviceBindActivity first = TestBackend.next();
        int told = refusals(first);
        TestBackend.clickText(first, "返回");
        TestBackend.controller(first).pause().stop().destroy(); // as the phone, the closed form is destroyed
        TestBackend.clickText(list, "添加");
        assertEquals(told, refusals(TestBackend.next()));
    }

    /** Fills the form, saves it and counts the toasts shown for its refused bind. */
    private static int refusals(Activity form) throws Exception {
        ((TextView) form.findViewById(R.id.device_sn)).setText("SN-7");
        pick(form, R.id.device_type);
        pick(form, R.id.device_address);
        ((TextView) form.findViewById(R.id.device_name)).setText("Cold room");
        ((TextView) form.findViewById(R.id.device_small)).setText("-10");
        ((TextView) form.findViewById(R.id.device_big)).setText("8");
        int before = ShadowToast.shownToastCount();
        form.findViewById(R.id.device_save).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("绑定智能设备失败")));
        TestBackend.settle(1000);
        return ShadowToast.shownToastCount() - before;
    }

    /** Taps the field and the first choice of the sheet that it opens. */
    private static void pick(Activity form, int field) throws Exception {
        form.findViewById(field).performClick();
        TestBackend.settle(500);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.patrol_pow_list);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
    }
}
