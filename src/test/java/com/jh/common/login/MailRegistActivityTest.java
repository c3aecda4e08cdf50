package com.jh.common.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.common.about.activity.UserLicenseAgreementActivity;
import com.jh.common.app.application.JHApplication;
import com.jh.common.regisiter.RegistWithCaptchaActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Registering by mail, opened from the phone registration, and the agreement it links to. */
@RunWith(RobolectricTestRunner.class)
public class MailRegistActivityTest {

    private static final String REGISTER = "Pelmedor.AMP.CBC.SV.UserSV.svc/EmailPhoneRegisterNew";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private MailRegistActivity open(String mail) throws Exception {
        assertTrue(TestBackend.await(() -> ((JHApplication) RuntimeEnvironment.getApplication()).isDefaultProcess()));
        RegistWithCaptchaActivity phone = Robolectric.buildActivity(RegistWithCaptchaActivity.class).setup().get();
        phone.findViewById(R.id.mailregister_tv).performClick();
        MailRegistActivity activity = TestBackend.next();
        ((EditText) activity.findViewById(R.id.load_account)).setText(mail);
        ((EditText) activity.findViewById(R.id.load_password)).setText("secret1");
        ((CheckBox) activity.findViewById(R.id.agreement)).setChecked(true);
        activity.findViewById(R.id.register_send).performClick();
        return activity;
    }

    @Test
    public void mailAndPasswordAreSentAndTheScreenAsksToConfirmByMail() throws Exception {
        TestBackend.store(REGISTER, "{\"IsSuccess\":true,\"Message\":\"\"}");
        MailRegistActivity activity = open("tom@example.com");
        String confirm = activity.getString(R.string.goto_mailbox_regist_confirm);
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(confirm)));
        assertTrue(activity.isFinishing());
        assertTrue(TestBackend.body("/" + REGISTER).contains("tom@example.com"));
    }

    @Test
    public void malformedMailIsRefusedBeforeAnyRequest() throws Exception {
        MailRegistActivity activity = open("tom.example.com");
        String refusal = activity.getString(R.string.input_mail_account_format_incorrect);
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(refusal)));
    }

    @Test
    public void agreementLinkShowsTheBundledAgreement() throws Exception {
        MailRegistActivity activity = open("");
        activity.findViewById(R.id.account_regg).performClick();
        UserLicenseAgreementActivity agreement = TestBackend.next();
        TextView text = (TextView) agreement.findViewById(R.id.use_exp);
        assertTrue(TestBackend.await(() -> text.getText().toString().startsWith("用户使用协议")));
    }
}
