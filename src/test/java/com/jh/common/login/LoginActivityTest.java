package com.jh.common.login;

import android.widget.EditText;

import com.jh.common.app.application.JHApplication;
import com.jh.common.bean.ContextDTO;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String LOGIN = "Pelmedor.AMP.CBC.SV.UserSV.svc/MobLogin";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private LoginActivity login(String account, String password) throws Exception {
        // the application's own init runs after its dex task, as on a phone before a person taps
        assertTrue(TestBackend.await(() -> ((JHApplication) RuntimeEnvironment.getApplication()).isDefaultProcess()));
        TestBackend.runningTask(2); // the login screen opened over the home screen
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.load_account)).setText(account);
        ((EditText) activity.findViewById(R.id.load_password)).setText(password);
        activity.findViewById(R.id.load_buttong).performClick();
        return activity;
    }

    @Test
    public void loginSendsTheAccountAndKeepsTheUserTheServerNames() throws Exception {
        TestBackend.store(LOGIN, "{\"IsSuccess\":true,\"Message\":\"\",\"StatusCode\":\"200\",\"ContextDTO\":"
                + "{\"LoginUserID\":\"u1\",\"LoginUserCode\":\"13800000000\",\"LoginUserName\":\"Tom\","
                + "\"LoginOrg\":\"o1\",\"SessionID\":\"s1\"}}");
        final LoginActivity activity = login("13800000000", "secret1");
        assertTrue(TestBackend.await(activity::isFinishing));
        assertEquals("u1", ContextDTO.getCurrentUserId());
        assertTrue(TestBackend.body("/" + LOGIN).contains("mobLoginDTO"));
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStays() throws Exception {
        TestBackend.store(LOGIN, "{\"IsSuccess\":false,\"Message\":\"wrong password\",\"StatusCode\":\"200\"}");
        final LoginActivity activity = login("13800000000", "secret1");
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("wrong password")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() throws Exception {
        final String refusal = RuntimeEnvironment.getApplication().getString(R.string.passlenth_less_6);
        login("13800000000", "123");
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(refusal)));
    }
}
