package com.jh.business;

import com.jh.live.activitys.LiveStoreDetailActivity;
import com.jh.patrol.Steps;
import com.pelmedor.commonlib.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home grid's 门店档案: the picked store's page, laid out from the store's layout. */
@RunWith(RobolectricTestRunner.class)
public class StoreFilesTest {

    @Test
    public void theStoreFilesPageLaysOutItsTitleAndAreas() throws Exception {
        TestBackend.folder();
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"好味餐馆\",\"isFormal\":\"1\"}]}");
        TestBackend.login();
        String info = "Pelmedor.AMP.RIP.SV.InspenctForStoreInfoSV.svc/";
        // the store's layout: its title bar, and the self-check part's module
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"\",\"topModes\":[{\"modleIdentity\":\"storeLittleInfo\"}],\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"customMode\","
                + "\"jsonData\":\"{\\\"nameOfModule\\\":\\\"JH_PatrolSelf\\\",\\\"thirdModleTitle\\\":\\\"自检自查\\\"}\"}]}]}}");
        TestBackend.store(info + "GetComInspectRecordForStoreInfo", Steps.sample(com.pelmedor.self.net.returndto.StoreSelfInfoRecordsDto.class,
                "ComInspectTimesAll=\"5\""));
        TestBackend.clickText(TestBackend.home(), "门店档案"); // the user's one store: its page
        LiveStoreDetailActivity page = Steps.opened(); // laid out as it opens
        assertEquals("s1", page.getIntent().getStringExtra(LiveStoreDetailActivity.PARAM_STORE_ID));
        assertTrue(Steps.texts(page), Steps.shows(page, "商家主页")); // the store view's own header, over which the page's bar no longer lies
        assertTrue(Steps.texts(page), Steps.shows(page, "Title2"));
    }
}
