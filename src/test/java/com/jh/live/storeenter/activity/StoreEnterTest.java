package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.live.LiveMenu;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store entry (入驻): from the home grid's 门店入驻, the entrances, the steps and each step's page. */
@RunWith(RobolectricTestRunner.class)
public class StoreEnterTest {

    static final String SV = "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** From the menu to the steps of a new store of the first entrance. */
    static StoreEnterStepActivity steps(String stepsJson) throws Exception {
        TestBackend.store(SV + "getCooperateTypeList", "{\"IsSuccess\":true,\"Cooperates\":["
                + "{\"name\":\"餐饮\",\"isOneLevel\":1,\"oneLevel\":\"l1\"},{\"name\":\"超市\",\"isOneLevel\":0,\"twoLevel\":\"l2\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCooperBusReplyLists",
                "{\"IsSuccess\":true,\"busReplyListsRes\":[]}");
        TestBackend.store(SV + "getCooperateStepList", "{\"IsSuccess\":true,\"storeId\":\"s9\",\"Steps\":" + stepsJson + "}");
        LiveMenu.click("liveStoreEnter");
        StoreEnterEntrancesActivity entrances = TestBackend.next();
        ListView list = entrances.findViewById(R.id.se_entrance_listview);
        list.performItemClick(null, 0, 0);
        TestBackend.settle(1000);
        return TestBackend.next();
    }

    static final String STEPS = "[{\"code\":\"se_baseinfo\",\"id\":\"m1\",\"cooperlayOutId\":\"y1\",\"name\":\"基础信息\",\"status\":0},"
            + "{\"code\":\"se_licence\",\"id\":\"m2\",\"cooperlayOutId\":\"y1\",\"name\":\"证照信息\",\"status\":0},"
            + "{\"code\":\"se_review\",\"id\":\"m3\",\"cooperlayOutId\":\"y1\",\"name\":\"提交审核\",\"status\":0}]";

    @Test
    public void entrancesListTheCooperationTypesAndAnEntranceOpensItsSteps() throws Exception {
        StoreEnterStepActivity steps = steps(STEPS);
        assertTrue(TestBackend.body("/" + SV + "getCooperateTypeList").contains("u1"));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/getCooperBusReplyLists").contains("\"l1\""));
        List<String> texts = LiveMenu.texts(steps);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("基础信息", "证照信息", "提交审核")));
        // a later step waits for the ones before it
        ((ListView) steps.findViewById(R.id.se_enterstep_listview)).performItemClick(null, 2, 2);
        assertEquals("请先填写基础信息", LiveMenu.toast());
    }

    @Test
    public void baseInfoShowsTheStoreAndSavesWhatWasTyped() throws Exception {
        StoreEnterStepActivity steps = steps(STEPS);
        TestBackend.store(SV + "getCooperateStoreBasicInfoOne", "{\"IsSuccess\":true,\"baseInfo\":{\"Name\":\"老王面馆\","
                + "\"Telephone\":\"0101234\",\"Address\":\"长安街1号\",\"LocationId\":\"st1\",\"District\":\"东城区\",\"DistrictCode\":\"110101\"}}");
        TestBackend.store(SV + "submitCooperateStoreBasicOne", "{\"IsSuccess\":true,\"StoreId\":\"s9\"}");
        ((ListView) steps.findViewById(R.id.se_enterstep_listview)).performItemClick(null, 0, 0);
        StoreBaseInfoActivity info = TestBackend.next();
        EditText name = info.findViewById(R.id.et_store_name);
        assertEquals("老王面馆", name.getText().toString());
        assertTrue(LiveMenu.texts(info).contains("长安街1号"));

        name.setText("");
        info.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写门店名称", LiveMenu.toast());

        name.setText("老王拉面");
        info.findViewById(R.id.tv_save).performClick();
        assertTrue(TestBackend.await(info::isFinishing));
        assertTrue(TestBackend.body("/" + SV + "submitCooperateStoreBasicOne").contains("老王拉面"));
        shadowOf(steps).receiveResult(shadowOf(steps).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(info).getResultIntent());
        assertTrue(LiveMenu.texts(steps).toString(), LiveMenu.texts(steps).contains(steps.getString(R.string.se_enterstep_status_complete)));
    }
}
