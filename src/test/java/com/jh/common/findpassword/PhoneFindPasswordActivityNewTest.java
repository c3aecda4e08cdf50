package com.jh.common.findpassword;

import android.app.Activity;
import android.widget.EditText;

import com.jh.common.app.application.JHApplication;
import com.jh.common.login.LoginActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Resetting a forgotten password from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFindPasswordActivityNewTest {

    private static final String CODE = "Pelmedor.AMP.CBC.SV.UserSV.svc/AccountGenAuthCodePhoneWithPicAndAppIdNew";
    private static final String RESET = "Pelmedor.AMP.CBC.SV.UserSV.svc/ResetPwdWithAuthCodePhone";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private PhoneFindPasswordActivityNew reset() throws Exception {
        assertTrue(TestBackend.await(() -> ((JHApplication) RuntimeEnvironment.getApplication()).isDefaultProcess()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        PhoneFindPasswordActivityNew activity = TestBackend.next();
        type(activity, R.id.search_phonenum_et, "13800000002");
        type(activity, R.id.findback_captcha_et, "x7k2");
        TestBackend.store(CODE, "{\"IsSuccess\":true,\"Message\":\"code sent\"}");
        activity.findViewById(R.id.searchpassword_security_code_bt).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("code sent")));
        type(activity, R.id.search_securitycode_et, "654321");
        type(activity, R.id.search_new_password_et, "secret2");
        activity.findViewById(R.id.findback_password_send).performClick();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newPasswordIsSentWithTheCodeAndTheLoginOpens() throws Exception {
        TestBackend.store(RESET, "{\"IsSuccess\":true,\"Message\":\"\"}");
        PhoneFindPasswordActivityNew activity = reset();
        assertTrue(TestBackend.await(activity::isFinishing));
        String body = TestBackend.body("/" + RESET);
        assertTrue(body, body.contains("13800000002") && body.contains("654321") && body.contains("secret2"));
        assertTrue(TestBackend.next() instanceof LoginActivity);
    }

    @Test
    public void refusedResetShowsTheServersMessageAndStays() throws Exception {
        TestBackend.store(RESET, "{\"IsSuccess\":false,\"Message\":\"code expired\",\"StatusCode\":\"1\"}");
        PhoneFindPasswordActivityNew activity = reset();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("code expired")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void twelveDigitPhoneIsRefusedBeforeAnyCode() throws Exception {
        assertTrue(TestBackend.await(() -> ((JHApplication) RuntimeEnvironment.getApplication()).isDefaultProcess()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        PhoneFindPasswordActivityNew activity = TestBackend.next();
        type(activity, R.id.search_phonenum_et, "113800000002");
        type(activity, R.id.findback_captcha_et, "x7k2");
        activity.findViewById(R.id.searchpassword_security_code_bt).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(activity.getString(R.string.input_phone_err))));
    }
}
