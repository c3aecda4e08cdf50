package com.jh.jhpersonal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.accountmanager.QGPRealAuthActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre: the user's page, settings, account and the nickname. */
@RunWith(RobolectricTestRunner.class)
public class JHPersionalActivityTest {

    private static final String USER = "Pelmedor.AMP.CBC.SV.UserSV.svc/";
    private static final String EBC = "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private static JHPersionalActivity personalCentre() throws Exception {
        TestBackend.store(USER + "GetUserBasicInfo", "{\"UserId\":\"u1\",\"Name\":\"Ann\",\"Description\":\"Store manager\"}");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "个人中心");
        JHPersionalActivity page = TestBackend.next();
        assertTrue(TestBackend.await(() -> "Ann".equals(text(page, R.id.lbl_name))));
        assertEquals("Store manager", text(page, R.id.lbl_description));
        assertFalse(TestBackend.shows(page, "我的积分")); // the app has no points part for that row to open
        return page;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Before a login the bottom menu's 我的 page offers 登录, which opens the login screen. */
    @Test
    public void aLoggedOutPersonalPageOffersTheLogin() throws Exception {
        com.jh.common.login.SharedPreferencesUtil.getInstance().saveLoginTag(false); // nobody logged in (an earlier test's login stays in the kept settings)
        Activity home = TestBackend.home();
        TestBackend.clickText(home, "我的");
        assertTrue(TestBackend.await(() -> TestBackend.shows(home, "登录")));
        TestBackend.clickText(home, "登录");
        assertTrue(TestBackend.opened() instanceof com.jh.common.login.LoginActivity);
    }

    /** Turned, the personal centre is made anew from its saved state and shows its page once. */
    @Test
    public void aTurnedPersonalCentreShowsItsPageOnce() throws Exception {
        JHPersionalActivity page = personalCentre();
        JHPersionalActivity turned = TestBackend.turn(page);
        assertTrue(turned != page);
        assertTrue(TestBackend.await(() -> "Ann".equals(text(turned, R.id.lbl_name))));
        assertEquals(1, count(turned.getWindow().getDecorView(), R.id.lbl_name));
        assertEquals(1, count(turned.getWindow().getDecorView(), R.id.ll_my_pager_content));
    }

    /** The check of the user's operations right, answered with no record (null), leaves the personal centre open. */
    @Test
    public void anOperationsRightAnsweredWithNoRecordKeepsThePersonalCentre() throws Exception {
        String check = "Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/CheckOrgUser";
        TestBackend.store(check, "null");
        try {
            JHPersionalActivity page = personalCentre();
            assertTrue(TestBackend.await(() -> TestBackend.body("/" + check) != null));
            TestBackend.settle(1000);
            assertFalse(page.isFinishing());
            assertEquals("Ann", text(page, R.id.lbl_name));
        } finally {
            new java.io.File(TestBackend.folder(), check + ".json").delete(); // the other tests' check finds no record
        }
    }

    private static int count(android.view.View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) n += count(((android.view.ViewGroup) view).getChildAt(i), id);
        }
        return n;
    }

    @Test
    public void settingsReachTheAccountAndItsRealNameAuth() throws Exception {
        TestBackend.store("api/v1/My/RealAuth", "{\"isRealAuth\":true,\"name\":\"Tom Lee\",\"certNum\":\"110101199001011234\",\"headIcon\":\"\"}");
        TestBackend.clickText(personalCentre(), "设置");
        Activity settings = TestBackend.next();
        TestBackend.clickText(settings, "账号与安全");
        Activity account = TestBackend.next();
        assertEquals("138****0000", text(account, R.id.text_accout_iphone));
        assertTrue(TestBackend.await(() -> "已认证".equals(text(account, R.id.tv_account_real_name_auth_info))));
        TestBackend.clickText(account, "实名认证");
        QGPRealAuthActivity auth = TestBackend.next();
        assertEquals("1**************4", text(auth, R.id.qgp_real_auth_cert_num_tv));
    }

    @Test
    public void anUnverifiedUserIsSentToTheRealNameAuthPage() throws Exception {
        TestBackend.store("api/v1/My/RealAuth", "{\"isRealAuth\":false}");
        TestBackend.clickText(personalCentre(), "设置");
        TestBackend.clickText(TestBackend.next(), "账号与安全");
        Activity account = TestBackend.next();
        TestBackend.clickText(account, "实名认证");
        assertEquals("", text(account, R.id.tv_account_real_name_auth_info));
        android.content.Intent web = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String url = ((com.jh.webviewinterface.dto.JHWebViewData) web.getSerializableExtra(com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants.PASSDATA)).getUrl();
        assertTrue(url, url.contains("Mobile/RealNameAuth?jhParams=[userId|sessionId]&esappId="));
    }

    @Test
    public void nicknameIsSavedThroughTheEmployeeAndTheUserRecords() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo", "{\"IsSuccess\":true}");
        TestBackend.store(USER + "UpdateUserInfoByID", "{\"IsSuccess\":true}");
        JHPersionalActivity page = personalCentre();
        page.findViewById(R.id.relative_base_info).performClick();
        Activity info = TestBackend.next();
        TestBackend.clickText(info, "昵称    Ann");
        Activity nick = TestBackend.next();
        ((EditText) nick.findViewById(R.id.activity_setting_nick_text)).setText("   ");
        TestBackend.clickText(nick, "保存");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(TestBackend.body("/" + USER + "UpdateUserInfoByID"));

        ((EditText) nick.findViewById(R.id.activity_setting_nick_text)).setText("Max");
        TestBackend.clickText(nick, "保存");
        assertTrue(TestBackend.await(nick::isFinishing));
        assertTrue(TestBackend.body("/Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo").contains("Max"));
        assertTrue(TestBackend.body("/" + USER + "UpdateUserInfoByID").contains("Max"));
        assertTrue(TestBackend.await(() -> "Max".equals(text(page, R.id.lbl_name))));
    }

    @Test
    public void signatureIsSavedAndShownOnThePage() throws Exception {
        TestBackend.store(USER + "UpdateUserInfoByID", "{\"IsSuccess\":true}");
        JHPersionalActivity page = personalCentre();
        page.findViewById(R.id.relative_base_info).performClick();
        TestBackend.clickText(TestBackend.next(), "个性签名    Store manager");
        Activity sign = TestBackend.next();
        ((EditText) sign.findViewById(R.id.activity_setting_sign_text)).setText("Open daily");
        assertEquals("20字", text(sign, R.id.activity_setting_sign_number));
        TestBackend.clickText(sign, "保存");
        assertTrue(TestBackend.await(sign::isFinishing));
        assertTrue(TestBackend.body("/" + USER + "UpdateUserInfoByID").contains("\"Value\":\"Open daily\""));
        assertTrue(TestBackend.await(() -> "Open daily".equals(text(page, R.id.lbl_description))));
    }

    @Test
    public void anEmployeesPhoneIsShownCheckedAndSaved() throws Exception {
        TestBackend.store(EBC + "GetEmployeeInfoForPC", "{\"EmployeeId\":\"e1\",\"TelPhone\":\"13900000001\",\"Email\":\"ann@shop.cn\"}");
        TestBackend.store(EBC + "UpdateEmployeeInfo", "{\"IsSuccess\":true}");
        personalCentre().findViewById(R.id.relative_base_info).performClick();
        Activity info = TestBackend.next();
        assertTrue(TestBackend.shows(info, "邮箱    ann@shop.cn"));
        TestBackend.clickText(info, "手机    13900000001");
        Activity phone = TestBackend.next();
        EditText box = phone.findViewById(R.id.activity_setting_nick_text);
        assertEquals("13900000001", box.getText().toString());
        box.setText("12800000000");
        TestBackend.clickText(phone, "保存");
        assertEquals("您输入内容格式不正确", ShadowToast.getTextOfLatestToast());
        box.setText("13900000002");
        TestBackend.clickText(phone, "保存");
        assertTrue(TestBackend.await(phone::isFinishing));
        assertEquals("{\"EmployeeId\":\"e1\",\"Key\":\"TelPhone\",\"Value\":\"13900000002\"}", TestBackend.body("/" + EBC + "UpdateEmployeeInfo"));
    }

    @Test
    public void aRefusedEmailChangeSaysSoAndKeepsTheScreen() throws Exception {
        TestBackend.store(EBC + "GetEmployeeInfoForPC", "{\"EmployeeId\":\"e1\",\"TelPhone\":\"13900000001\",\"Email\":\"ann@shop.cn\"}");
        TestBackend.store(EBC + "UpdateEmployeeInfo", "{\"IsSuccess\":false,\"Message\":\"\"}");
        personalCentre().findViewById(R.id.relative_base_info).performClick();
        TestBackend.clickText(TestBackend.next(), "邮箱    ann@shop.cn");
        Activity email = TestBackend.next();
        ((EditText) email.findViewById(R.id.activity_setting_nick_text)).setText("ann@tea.cn");
        TestBackend.clickText(email, "保存");
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("保存失败")));
        assertFalse(email.isFinishing());
        assertEquals("{\"EmployeeId\":\"e1\",\"Key\":\"Email\",\"Value\":\"ann@tea.cn\"}", TestBackend.body("/" + EBC + "UpdateEmployeeInfo"));
    }

    @Test
    public void aNewPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        TestBackend.store(USER + "AccountGenAuthCodePhoneWithAppId", "{\"IsSuccess\":true}");
        TestBackend.store("Pelmedor.AMP.CBC.SV.UserManagerSV.svc/BindPhoneAccountMsg", "{\"IsSuccess\":true}");
        TestBackend.clickText(personalCentre(), "设置");
        TestBackend.clickText(TestBackend.next(), "账号与安全");
        Activity account = TestBackend.next();
        TestBackend.clickText(account, "手机号");
        Activity binding = TestBackend.next();
        ((EditText) binding.findViewById(R.id.load_account)).setText("13900000002");
        TestBackend.clickText(binding, "获取验证码");
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("验证码已发送")));
        assertTrue(TestBackend.body("/" + USER + "AccountGenAuthCodePhoneWithAppId").contains("\"NewAccount\":\"13900000002\""));
        ((EditText) binding.findViewById(R.id.load_password)).setText("123456");
        TestBackend.clickText(binding, "绑定");
        assertTrue(TestBackend.await(binding::isFinishing));
        assertTrue(TestBackend.body("/Pelmedor.AMP.CBC.SV.UserManagerSV.svc/BindPhoneAccountMsg").contains("\"Account\":\"13900000002\",\"AuthCode\":\"123456\""));
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, 2000, shadowOf(binding).getResultIntent());
        assertEquals("139****0002", text(account, R.id.text_accout_iphone));
    }

    /** As a phone does (Robolectric asks only onCreateDialog(int)): an activity's managed dialog is built by onCreateDialog(int, Bundle). */
    @Implements(Activity.class)
    public static class ManagedDialogs extends ShadowActivity {
        @RealObject private Activity real;

        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            Map<Integer, Dialog> dialogs = ReflectionHelpers.getField(this, "dialogForId");
            if (!dialogs.containsKey(id)) dialogs.put(id, ReflectionHelpers.callInstanceMethod(Activity.class, real, "onCreateDialog",
                    ReflectionHelpers.ClassParameter.from(int.class, id), ReflectionHelpers.ClassParameter.from(Bundle.class, args)));
            return super.showDialog(id, args);
        }
    }

    @Test
    @Config(shadows = ManagedDialogs.class)
    public void thePasswordIsChangedOnceTheNewOneIsTypedTwiceAlike() throws Exception {
        String change = "/Pelmedor.AMP.CBC.SV.UserManagerSV.svc/ChangePwdMsg";
        TestBackend.store(change.substring(1), "{\"IsSuccess\":true}");
        TestBackend.clickText(personalCentre(), "设置");
        TestBackend.clickText(TestBackend.next(), "账号与安全");
        Activity account = TestBackend.next();
        TestBackend.clickText(account, "修改登录密码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password_old)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.et_password_new)).setText("secret2");
        ((EditText) dialog.findViewById(R.id.et_password_sure)).setText("secret3");
        dialog.findViewById(R.id.sure).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("两次输入的新密码不一致")));
        assertNull(TestBackend.body(change));
        ((EditText) dialog.findViewById(R.id.et_password_sure)).setText("secret2");
        dialog.findViewById(R.id.sure).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("修改密码成功")));
        assertTrue(TestBackend.body(change).contains("\"UserId\":\"u1\",\"OldPwd\":\"secret1\",\"NewPwd\":\"secret2\""));
        assertFalse(dialog.isShowing());
    }
}
