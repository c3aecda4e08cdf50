package com.jh.mcshellComponent.activity;

import android.app.Application;
import android.content.Intent;

import com.jh.common.login.LoginActivity;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.messageremindcomponent.utils.MessageBusinessNotifyStatusManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    /** Stored before the application starts: the message centre asks for its groups (whose businesses may notify) at start-up. */
    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.store("Pelmedor.AMP.WCP.SV.GetSessionDetailSV.svc/GetSessionDetail", "[{\"sessionId\":\"g1\",\"sessionName\":\"Home\","
                + "\"isHomePage\":1,\"msgDtoList\":[{\"msgCode\":\"jhtwnews\",\"msgName\":\"News\"}]}]");
    }

    /** The stored packets are sent to each socket that connects: later tests' sockets get none. */
    @AfterClass
    public static void dropPackets() throws Exception {
        for (File packet : new File(TestBackend.folder(), "socket").listFiles()) packet.delete();
    }

    /** A submission pushed to the logged-in user (NewsApplication, appType 10) notifies; its tap opens the shell, which shows it as a row. */
    @Test
    public void aPushedSubmissionsNotificationOpensTheShell() throws Exception {
        TestBackend.login();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(TestBackend.await(() -> !MessageBusinessNotifyStatusManager.getInstance(app).getBusinessStatus("jhtwnews").isEmpty()));
        TestBackend.store("socket/1-submission", new JSONObject().put("xns", "XNS_CLIENT_MSG").put("cmd", "PUSH_MSG")
                .put("msgid", "[\"m1\"]").put("msg", new JSONArray().put(new JSONArray().put("{\"AppType\":10}")).toString()).toString());
        TestBackend.tapNotification("有新投稿，快去【投稿管理】处理吧");
        ShellActivity shell = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(shell, "消息中心")));
        // the message centre's first query after the groups came keeps the news part's messages
        assertTrue(TestBackend.await(() -> TestBackend.shows(shell, "有新投稿") && TestBackend.shows(shell, "有新投稿，快去【投稿管理】处理吧")));
        TestBackend.clickText(shell, "返回");
        assertTrue(shell.isFinishing());
    }

    /** As a tapped news notification opens it (NewsApplication): the title bar with 返回 and 通讯录 over the message centre; 返回 closes it. */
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
