package com.jh.employeefiles.activitys;

import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Employee files: a store's list and one employee's file; the files of all stores. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeFilesTest {

    private static final String SV = "Pelmedor.AMP.Store.SV.EmployeeFilesSV.svc/";
    private static final String FILES = "{\"isSuccess\":true,\"role\":true,\"list\":["
            + "{\"userId\":\"u2\",\"userName\":\"Ann\",\"positionName\":\"Cook\",\"userPhone\":\"139\",\"storeName\":\"East Store\",\"isQualified\":true},"
            + "{\"userId\":\"u3\",\"userName\":\"Bob\",\"positionName\":\"Waiter\",\"userPhone\":\"137\",\"storeName\":\"West Store\",\"isQualified\":true}]}";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void aStoresFilesListItsEmployeesAndOpenOne() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East Store\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
        TestBackend.store(SV + "employList", FILES);
        TestBackend.clickText(TestBackend.home(), "员工档案");
        EmployeeFileListActivity list = TestBackend.next();
        assertTrue(TestBackend.body("/" + SV + "employList").contains("st1"));
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Bob")));
        TestBackend.clickText(list, "Ann");
        assertTrue(TestBackend.next() instanceof EmployeeFileDetailActivity);
    }

    @Test
    public void allStoresFilesAreListed() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getEmployToGFilterInfo", "{\"isSuccess\":true,\"list\":[]}");
        TestBackend.store(SV + "employToGList", FILES);
        TestBackend.clickText(TestBackend.home(), "员工档案监管");
        EmployeeFileListGoverActivity list = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Ann") && TestBackend.shows(list, "Bob")));
        assertTrue(TestBackend.body("/" + SV + "employToGList").contains("\"orgId\""));
    }
}
