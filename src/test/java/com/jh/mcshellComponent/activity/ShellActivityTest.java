package com.jh.mcshellComponent.activity;

import android.content.Intent;

import com.jh.common.login.LoginActivity;
import com.jh.common.login.SharedPreferencesUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** As a tapped news notification opens it (NewsApplication): the title bar with 返回 and 通讯录 over the message centre; 返回 closes it (issue 68; the screen was blank). */
    @Test
    public void theShellShowsItsTitleBarOverTheMessagesAndBackClosesIt() throws Exception {
        TestBackend.login();
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), ShellActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class, notification).setup().get();
        assertTrue(TestBackend.await(() -> TestBackend.shows(shell, "暂无消息"))); // the message centre, for a user without messages
        assertTrue(shell.findViewById(R.id.message_center_view_lv) != null && TestBackend.shows(shell, "消息中心") && TestBackend.shows(shell, "通讯录"));
        TestBackend.clickText(shell, "返回");
        assertTrue(shell.isFinishing());
    }

    @Test
    public void withoutALoggedInUserTheShellHandsOverToLogin() {
        SharedPreferencesUtil.getInstance().saveLoginTag(false); // nobody logged in (another test may have)
        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class).setup().get();
        assertTrue(shell.isFinishing());
        Intent next = shadowOf(shell).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
