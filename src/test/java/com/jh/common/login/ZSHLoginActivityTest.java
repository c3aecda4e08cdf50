package com.jh.common.login;

import android.widget.EditText;

import com.jh.common.app.application.JHApplication;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging in with account and password on the ZSH login screen. */
@RunWith(RobolectricTestRunner.class)
public class ZSHLoginActivityTest {

    private static final String LOGIN = "Pelmedor.AMP.CBC.SV.UserSV.svc/MobLogin";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private byte[] kept;

    @Before
    public void keepTheStoredAnswer() throws Exception {
        File answer = new File(TestBackend.folder(), LOGIN + ".json");
        kept = answer.exists() ? Files.readAllBytes(answer.toPath()) : null;
    }

    @After
    public void putBackTheStoredAnswer() throws Exception {
        File answer = new File(TestBackend.folder(), LOGIN + ".json");
        if (kept != null) TestBackend.store(LOGIN, new String(kept, StandardCharsets.UTF_8));
        else answer.delete();
    }

    @Test
    public void passwordWithAQuoteIsSentAsTyped() throws Exception {
        TestBackend.store(LOGIN, "{\"IsSuccess\":false,\"Message\":\"wrong password\",\"StatusCode\":\"200\"}");
        assertTrue(TestBackend.await(() -> ((JHApplication) RuntimeEnvironment.getApplication()).isDefaultProcess()));
        ZSHLoginActivity activity = Robolectric.buildActivity(ZSHLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.load_account)).setText("13800000009");
        ((EditText) activity.findViewById(R.id.load_password)).setText("pa\"ss12");
        activity.findViewById(R.id.load_buttong).performClick();
        assertTrue(TestBackend.await(() -> {
            String body = TestBackend.body("/" + LOGIN);
            return body != null && body.contains("13800000009");
        }));
        // the request log writes each backslash of a body as two
        JSONObject dto = new JSONObject(TestBackend.body("/" + LOGIN).replace("\\\\", "\\")).getJSONObject("dto");
        assertEquals("13800000009", dto.getString("Account"));
        assertEquals("pa\"ss12", dto.getString("Password"));
    }
}
