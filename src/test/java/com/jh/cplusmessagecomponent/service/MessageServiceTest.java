package com.jh.cplusmessagecomponent.service;

import android.content.Intent;

import com.jh.common.login.ILoginService;
import com.pelmedor.commonlib.TestBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message service keeps the user's socket: a login elsewhere ends the session here. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @AfterClass
    public static void dropPackets() throws Exception {
        for (File packet : new File(TestBackend.folder(), "socket").listFiles()) packet.delete();
    }

    @Test
    public void aLoginElsewhereLogsOutAndAsksForLogin() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.store("socket/0-register", "{\"xns\":\"XNS_ROUTER\",\"cmd\":\"REGISTER_CLIENT\",\"ret\":\"1\"}");
        TestBackend.login();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent start = null;
        for (Intent asked = app.getNextStartedService(); asked != null; asked = app.getNextStartedService()) {
            if (asked.getComponent().getClassName().equals(MessageService.class.getName())) start = asked;
        }
        // as the host: the service that the login asked for runs
        Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);
        app.clearNextStartedActivities();
        TestBackend.store("socket/1-elsewhere", "{\"xns\":\"XNS_ROUTER\",\"cmd\":\"REGISTER_CLIENT\",\"ret\":\"2\"}");
        assertTrue(TestBackend.await(() -> !ILoginService.getIntance().isUserLogin()));
        assertTrue(TestBackend.await(() -> app.peekNextStartedActivity() != null));
        assertEquals("com.jh.common.login.LoginActivity", app.getNextStartedActivity().getComponent().getClassName());
    }
}
