package com.jh.common.login;

import android.widget.EditText;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindingActivityTest {

    static final String CODE = "Pelmedor.AMP.CBC.SV.UserSV.svc/AccountGenAuthCodePhoneWithAppId";
    static final String BIND = "Pelmedor.AMP.CBC.SV.UserManagerSV.svc/BindPhoneAccountMsg";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The account page's phone row: a code is asked for the typed phone, then the phone is bound with the typed code. */
    @Test
    public void phoneIsBoundWithTheCodeSentToIt() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "个人中心");
        TestBackend.clickText(TestBackend.next(), "设置");
        TestBackend.clickText(TestBackend.next(), "账号与安全");
        TestBackend.clickText(TestBackend.next(), "手机号");
        PhoneBindingActivity bind = TestBackend.next();
        bind.findViewById(R.id.load_buttong).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(bind.getString(R.string.cellphone_not_null))));

        TestBackend.store(CODE, "{\"IsSuccess\":true}");
        TestBackend.store(BIND, "{\"IsSuccess\":true}");
        ((EditText) bind.findViewById(R.id.load_account)).setText("13900000001");
        bind.findViewById(R.id.getauth).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(bind.getString(R.string.get_authcode_success))));
        assertTrue(TestBackend.body("/" + CODE).contains("13900000001"));
        ((EditText) bind.findViewById(R.id.load_password)).setText("123456");
        bind.findViewById(R.id.load_buttong).performClick();
        assertTrue(TestBackend.await(bind::isFinishing));
        assertTrue(TestBackend.body("/" + BIND).contains("\"AuthCode\":\"123456\""));
    }
}
