package com.jh.placerTemplate.activity;

import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home grid's items of the parts personal, messages, org-staff and stores-misc (issue 22). */
@RunWith(RobolectricTestRunner.class)
public class PersonalMessagesOrgStoresEntriesTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void eachGridItemOpensItsPartsEntry() throws Exception {
        TestBackend.login();
        // the live part's store picker: the user's one store is picked at once
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East Store\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
        String[][] entries = {
                {"个人中心", "com.jh.jhpersonal.activity.JHPersionalActivity"},
                {"消息中心", "com.jh.messagecentercomponent.activity.MessageCenterActivity"},
                {"客服助手", "com.jh.customerservice.activity.CSActivity"},
                {"组织管理", "com.jh.orgManage.ui.activity.OrgManageMainActivity"},
                {"员工档案", "com.jh.employeefiles.activitys.EmployeeFileListActivity"},
                {"员工档案监管", "com.jh.employeefiles.activitys.EmployeeFileListGoverActivity"},
                {"通讯录搜索", "com.jh.publiccontact.activity.ContactSearchActivity"},
                {"附近门店", "com.jh.stores.storelist.activity.StroresListActivity"},
                {"摄像机", "com.jh.activity.CameraListActivityNew"}};
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (String[] entry : entries) {
            TestBackend.clickText(TestBackend.home(), entry[0]);
            assertTrue(entry[0], TestBackend.await(() -> app.peekNextStartedActivity() != null));
            assertEquals(entry[0], entry[1], app.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
