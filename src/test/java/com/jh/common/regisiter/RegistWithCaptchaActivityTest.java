package com.jh.common.regisiter;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jh.common.app.application.JHApplication;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.bean.Loginrequire;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering by phone from the login screen's link: the SMS code, then the account. */
@RunWith(RobolectricTestRunner.class)
public class RegistWithCaptchaActivityTest {

    private static final String CODE = "Pelmedor.AMP.CBC.SV.UserSV.svc/AccountGenAuthCodePhoneWithPicAndAppIdNew";
    private static final String REGISTER = "Pelmedor.AMP.CBC.SV.UserManagerSV.svc/RegisterWithAuthCodeMsg";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private RegistWithCaptchaActivity open() throws Exception {
        assertTrue(TestBackend.await(() -> ((JHApplication) RuntimeEnvironment.getApplication()).isDefaultProcess()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.clickText(login, login.getString(R.string.register));
        RegistWithCaptchaActivity activity = TestBackend.next();
        type(activity, R.id.register_phonenum_et, "13800000001");
        type(activity, R.id.register_captcha_et, "x7k2");
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void codeThenRegistrationSendWhatWasTypedAndLogIn() throws Exception {
        TestBackend.store(CODE, "{\"IsSuccess\":true,\"Message\":\"code sent\"}");
        TestBackend.store(REGISTER, "{\"IsSuccess\":true,\"UserId\":\"u9\"}");
        RegistWithCaptchaActivity activity = open();
        activity.findViewById(R.id.security_code_bt).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("code sent")));
        assertTrue(TestBackend.body("/" + CODE).contains("13800000001"));

        type(activity, R.id.register_securitycode_et, "123456");
        type(activity, R.id.register_password_et, "secret1");
        ((CheckBox) activity.findViewById(R.id.agreement)).setChecked(true);
        activity.findViewById(R.id.register_send).performClick();
        assertTrue(TestBackend.await(activity::isFinishing));
        String body = TestBackend.body("/" + REGISTER);
        assertTrue(body, body.contains("123456") && body.contains("secret1"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000001", ((Loginrequire) login.getSerializableExtra("loginRequire")).getLogin_account());
    }

    @Test
    public void refusedCodeShowsTheServersMessage() throws Exception {
        TestBackend.store(CODE, "{\"IsSuccess\":false,\"Message\":\"captcha wrong\",\"StatusCode\":\"1\"}");
        RegistWithCaptchaActivity activity = open();
        activity.findViewById(R.id.security_code_bt).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("captcha wrong")));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        RegistWithCaptchaActivity activity = open();
        type(activity, R.id.register_phonenum_et, "");
        activity.findViewById(R.id.register_send).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(activity.getString(R.string.input_phone))));
    }

    @Test
    public void twelveDigitPhoneIsRefusedBeforeAnyCode() throws Exception {
        RegistWithCaptchaActivity activity = open();
        type(activity, R.id.register_phonenum_et, "113800000000");
        activity.findViewById(R.id.security_code_bt).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(activity.getString(R.string.input_phone_err))));
    }
}
