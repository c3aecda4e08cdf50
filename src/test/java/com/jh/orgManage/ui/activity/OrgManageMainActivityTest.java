package com.jh.orgManage.ui.activity;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Organisation management: a store's departments and employees, and a department's own. */
@RunWith(RobolectricTestRunner.class)
public class OrgManageMainActivityTest {

    private static final String DEPARTMENTS = "Pelmedor.AMP.EBC.BP.DepartmentBP.svc/GetDepartmentAndEmployeeList";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void menuPicksTheStoreAndShowsItsDepartmentsAndEmployees() throws Exception {
        OrgManageMainActivity org = orgOfTheStore();
        TestBackend.clickText(org, "Kitchen"); // a department opens its own members
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + DEPARTMENTS).contains("\"DeptId\":\"d1\"")));
    }

    @Test
    public void aNewDepartmentIsNamedUnderItsParentAndAdded() throws Exception {
        OrgManageMainActivity org = orgOfTheStore();
        TestBackend.store("Pelmedor.AMP.EBC.BP.DepartmentBP.svc/AddDepartmentbyMobile", "{\"IsSuccess\":true}");
        TestBackend.clickText(org, "管理");
        TestBackend.clickText(org, "添加部门");
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "上级部门：") && TestBackend.shows(org, "部门名称：")));
        android.widget.TextView parent = org.findViewById(R.id.superior_dep_name);
        assertTrue(parent.isShown() && "East Store".contentEquals(parent.getText())); // the parent, which a tap changes
        assertTrue(!TestBackend.shows(org, "删除部门")); // only a department that exists is deleted
        android.widget.EditText name = org.findViewById(R.id.dep_name);
        name.setText("Bar");
        TestBackend.clickText(org, "完成");
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.EBC.BP.DepartmentBP.svc/AddDepartmentbyMobile") != null));
        String sent = TestBackend.body("/Pelmedor.AMP.EBC.BP.DepartmentBP.svc/AddDepartmentbyMobile");
        assertTrue(sent, sent.contains("\"Name\":\"Bar\"") && sent.contains("o1"));
    }

    @Test
    public void theManageBarOffersDepartmentSettingsOnlyInsideADepartment() throws Exception {
        OrgManageMainActivity org = orgOfTheStore();
        TestBackend.clickText(org, "管理");
        assertTrue(TestBackend.shows(org, "添加员工") && TestBackend.shows(org, "添加部门"));
        assertTrue(!TestBackend.shows(org, "部门设置")); // the root is no department to set
        TestBackend.clickText(org, "Kitchen");
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "添加子部门") && TestBackend.shows(org, "部门设置")));
        TestBackend.clickText(org, org.getString(R.string.res_label_back)); // leaves the manage mode
    }

    @Test
    public void aNewEmployeeHasNoEmploymentStateToChooseAndAnEmployeeEditedHasIt() throws Exception {
        OrgManageMainActivity org = orgOfTheStore();
        TestBackend.clickText(org, "管理");
        TestBackend.clickText(org, "添加员工");
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "非负责人")));
        assertTrue(!TestBackend.shows(org, "在职") && !TestBackend.shows(org, "退出"));
        closeEditor(org);
        TestBackend.clickText(org, "编辑"); // an employee's own
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "在职") && TestBackend.shows(org, "退出")));
        closeEditor(org);
        TestBackend.clickText(org, org.getString(R.string.res_label_back)); // leaves the manage mode
    }

    @Test
    public void aPositionTurnedToOnItsWheelIsSentWithTheNewEmployee() throws Exception {
        OrgManageMainActivity org = orgOfTheStore();
        TestBackend.store("Pelmedor.AMP.EBC.BP.PositionBP.svc/GetAllPosition",
                "{\"IsSuccess\":true,\"Data\":[{\"Id\":\"p1\",\"Name\":\"Cook\"},{\"Id\":\"p2\",\"Name\":\"Waiter\"}]}");
        TestBackend.store("Pelmedor.AMP.EBC.BP.RoleBP.svc/GetCustomRoleInfoByOrgId", "{\"IsSuccess\":true,\"Data\":[{\"Id\":\"r1\",\"Name\":\"Cashier\"}]}");
        TestBackend.store("Pelmedor.AMP.EBC.BP.EmployeeBP.svc/AddEmployeesInfoByMobile", "{\"IsSuccess\":true,\"Message\":\"ok\"}");
        TestBackend.clickText(org, "管理");
        TestBackend.clickText(org, "添加员工");
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "Cashier"))); // the editor has its positions and roles
        java.util.List<android.support.v4.app.Fragment> shown = org.getSupportFragmentManager().getFragments();
        android.view.View editor = shown.get(shown.size() - 1).getView();
        ((android.widget.EditText) editor.findViewById(R.id.account_editText)).setText("13900000000");
        ((android.widget.EditText) editor.findViewById(R.id.name_editText)).setText("Bob");
        ((android.widget.EditText) editor.findViewById(R.id.job_number_editText)).setText("007");
        TestBackend.tap(editor.findViewById(R.id.position_editText));
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "岗位")));
        android.view.View dialog = TestBackend.windows(org).get(0);
        android.view.View wheel = dialog.findViewById(R.id.id_province);
        TestBackend.drag(wheel, 0, -45 * wheel.getResources().getDisplayMetrics().density); // one position on
        android.view.View confirm = TestBackend.findText(dialog, "确认");
        assertTrue("确认 is off the screen", confirm.getGlobalVisibleRect(new android.graphics.Rect()));
        TestBackend.tap(confirm);
        android.widget.EditText position = editor.findViewById(R.id.position_editText);
        assertTrue(position.getText().toString(), TestBackend.await(() -> "Waiter".contentEquals(position.getText()))); // the position turned to
        TestBackend.clickText(org, "完成");
        boolean added = TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.EBC.BP.EmployeeBP.svc/AddEmployeesInfoByMobile") != null);
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), added);
        String sent = TestBackend.body("/Pelmedor.AMP.EBC.BP.EmployeeBP.svc/AddEmployeesInfoByMobile");
        assertTrue(sent, sent.contains("\"PositionId\":\"p2\"") && sent.contains("\"Name\":\"Bob\""));
    }

    /** Turned while the department editor is open, the screen is made anew from its saved state (the editor had no constructor to be made with, and the turn crashed). */
    @Test
    public void aScreenTurnedWithTheDepartmentEditorOpenIsMadeAnew() throws Exception {
        OrgManageMainActivity org = orgOfTheStore();
        TestBackend.clickText(org, "管理");
        TestBackend.clickText(org, "添加部门");
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "部门名称：")));
        OrgManageMainActivity turned = TestBackend.turn(org);
        assertTrue(turned != org);
        assertTrue(TestBackend.await(() -> TestBackend.shows(turned, "Kitchen")));
    }

    /** Turned while the employees are shown for deleting, the screen is made anew with that list still open on top. */
    @Test
    public void aScreenTurnedWithTheEmployeesShownForDeletingKeepsThem() throws Exception {
        OrgManageMainActivity org = orgOfTheStore();
        TestBackend.clickText(org, "管理");
        TestBackend.clickText(org, "删除所选");
        assertTrue(TestBackend.await(() -> TestBackend.shows(org, "删除")));
        OrgManageMainActivity turned = TestBackend.turn(org);
        assertTrue(turned != org);
        java.util.List<android.support.v4.app.Fragment> shown = turned.getSupportFragmentManager().getFragments();
        android.view.View top = shown.get(shown.size() - 1).getView();
        assertTrue(TestBackend.await(() -> TestBackend.findText(top, "Ann") != null && TestBackend.findText(top, "East Store") != null));
    }

    /** As a person: the employee editor's own back button. */
    private static void closeEditor(OrgManageMainActivity org) throws Exception {
        TestBackend.await(() -> !TestBackend.shows(org, "加载中...")); // its employee's data has come, or failed
        java.util.List<android.support.v4.app.Fragment> shown = org.getSupportFragmentManager().getFragments();
        TestBackend.tap(shown.get(shown.size() - 1).getView().findViewById(R.id.btnBack));
    }

    private static OrgManageMainActivity orgOfTheStore() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"st1\",\"storeName\":\"East Store\",\"appId\":\"a1\",\"orgId\":\"o1\"}]}");
        TestBackend.store(DEPARTMENTS, "{\"ListDepartment\":["
                + "{\"DepId\":\"d1\",\"Name\":\"Kitchen\",\"EmployeeCount\":2,\"Orgid\":\"o1\"},"
                + "{\"DepId\":\"d2\",\"Name\":\"Hall\",\"EmployeeCount\":1,\"Orgid\":\"o1\"}],\"ListEmployeeInfo\":["
                + "{\"Name\":\"Ann\",\"EmployeeId\":\"e2\",\"UserId\":\"u2\",\"PositionName\":\"Cook\"},"
                + "{\"Name\":\"Tom\",\"EmployeeId\":\"e1\",\"UserId\":\"u1\",\"PositionName\":\"Manager\",\"IsAdmin\":true}]}");
        TestBackend.store("Pelmedor.AMP.EBC.BP.DepartmentBP.svc/GetDeptInfo", "[{\"DepId\":\"root\",\"DepName\":\"East Store\"}]");
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/IsAdminById", "true");
        TestBackend.clickText(TestBackend.home(), "组织管理");
        OrgManageMainActivity org = TestBackend.next();
        assertTrue(TestBackend.body("/" + DEPARTMENTS).contains("\"OrgId\":\"o1\""));
        for (String shown : new String[] {"Kitchen", "Hall", "Tom", "Ann"}) {
            assertTrue(shown, TestBackend.await(() -> TestBackend.shows(org, shown)));
        }
        return org;
    }
}
