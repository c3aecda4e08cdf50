package com.jh.cplusmessagecomponent.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jh.cplusmessagecomponent.utils.HttpUtils;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.utils.GetWebUrl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An OA message pushed over the socket notifies; its tap (NotificationJCReceiver) opens the message's page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJCReceiverTest {

    /** Stored before the application starts: the message centre asks for its groups (whose businesses may notify) at start-up. */
    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.store("Pelmedor.AMP.WCP.SV.GetSessionDetailSV.svc/GetSessionDetail", "[{\"sessionId\":\"g1\",\"sessionName\":\"Home\","
                + "\"isHomePage\":1,\"msgDtoList\":[{\"msgCode\":\"JCPLus_Call\",\"msgName\":\"Calls\"}]}]");
    }

    /** The stored packets are sent to each socket that connects: later tests' sockets get none. */
    @AfterClass
    public static void dropPackets() throws Exception {
        for (File packet : new File(TestBackend.folder(), "socket").listFiles()) packet.delete();
    }

    @Test
    public void aPushedOaMessagesNotificationOpensItsPageForTheUserItIsFor() throws Exception {
        // as the server sends it: jsonObject names the user the message is for (key), listParams the list flag
        JSONObject message = new JSONObject().put("msgType", "call").put("title", "Missed call").put("url", "").put("reddot", "")
                .put("jsonObject", new JSONObject().put("key", "u1").put("value", new JSONObject().put("apptitle", "Tom called")))
                .put("body", "Tom called").put("listParams", new JSONObject().put("isList", "0"));
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.store("socket/0-register", "{\"xns\":\"XNS_ROUTER\",\"cmd\":\"REGISTER_CLIENT\",\"ret\":\"1\"}");
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        // as the server: pushed to a user who is logged in, once the organisation login has set the message type
        assertTrue(TestBackend.await(() -> JCMessageReceiver.msgType != null));
        TestBackend.store("socket/1-call", new JSONObject().put("xns", "XNS_CLIENT_MSG").put("cmd", "PUSH_MSG").put("msgtype", "JC_PLUS")
                .put("msgid", new JSONArray().put("m1").toString())
                .put("msg", new JSONArray().put(new JSONArray().put(message.toString())).toString()).toString());
        MainActivity home = TestBackend.home();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestBackend.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Tom called", shadowOf(notice).getContentText().toString());

        shadowOf(app).clearNextStartedActivities();
        notice.contentIntent.send(); // the user taps it
        TestBackend.settle(500);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra(GetWebUrl.WEBURL);
        assertTrue(url, url.startsWith(HttpUtils.getConfigUrl() + "OAPlus/view/workFlow/messageTransit.html?JsonOtherParams=%7B%22key%22%3A%22u1%22"));
        assertTrue(url, url.contains("&toUserId=u1&Client=2&") && url.endsWith("&listParams=%7B%22isList%22%3A%220%22%7D&isList=0"));

        // as the phone: the running home screen, reordered to the front, is handed the intent; it opens the page
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, opened);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // it posts the page at uptime 1 s, long past on a phone
        TestBackend.settle(500);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(url, ((JHWebViewData) web.getSerializableExtra(JHWebviewConstants.PASSDATA)).getUrl());
    }

    /** A push whose first message can't be read still notifies the next one; its tap opens that message's own page with its query kept. */
    @Test
    public void aPushedMessageAfterAnUnreadableOneNotifiesAndOpensItsPageWithItsQuery() throws Exception {
        JSONObject message = new JSONObject().put("msgType", "call").put("title", "Parcel").put("url", "http://127.0.0.1:1/parcel.html?from=push")
                .put("reddot", "").put("jsonObject", new JSONObject().put("key", "u1").put("value", new JSONObject().put("apptitle", "Parcel")))
                .put("body", "Parcel arrived").put("listParams", new JSONObject().put("isList", "0"));
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.store("socket/0-register", "{\"xns\":\"XNS_ROUTER\",\"cmd\":\"REGISTER_CLIENT\",\"ret\":\"1\"}");
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        assertTrue(TestBackend.await(() -> JCMessageReceiver.msgType != null));
        try {
            // as the server: one packet, a message without its fields first
            TestBackend.store("socket/2-parcel", new JSONObject().put("xns", "XNS_CLIENT_MSG").put("cmd", "PUSH_MSG").put("msgtype", "JC_PLUS")
                    .put("msgid", new JSONArray().put("m2").put("m3").toString())
                    .put("msg", new JSONArray().put(new JSONArray().put(new JSONObject().put("title", "Broken").toString()))
                            .put(new JSONArray().put(message.toString())).toString()).toString());
            TestBackend.home();
            shadowOf(app).clearNextStartedActivities();
            TestBackend.tapNotification("Parcel arrived");
            Intent opened = shadowOf(app).getNextStartedActivity();
            String url = opened.getStringExtra(GetWebUrl.WEBURL);
            assertTrue(url, url.startsWith("http://127.0.0.1:1/parcel.html?from=push&JsonOtherParams=%7B%22key%22%3A%22u1%22"));
        } finally {
            new File(TestBackend.folder(), "socket/2-parcel.json").delete();
        }
    }

    /** A pushed message's page gets the C+ login's account and encrypted password URL-encoded, so the page's server reads them as stored. */
    @Test
    public void aPushedMessagesPageGetsTheStoredSignUrlEncoded() throws Exception {
        JSONObject leave = new JSONObject().put("msgType", "call").put("title", "Leave").put("url", "http://127.0.0.1:1/leave.html?from=push&cplusAppSign")
                .put("reddot", "").put("jsonObject", new JSONObject().put("key", "u1").put("value", new JSONObject().put("apptitle", "Leave")))
                .put("body", "Leave approved").put("listParams", new JSONObject().put("isList", "0"));
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.store("socket/0-register", "{\"xns\":\"XNS_ROUTER\",\"cmd\":\"REGISTER_CLIENT\",\"ret\":\"1\"}");
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        // as the C+ login stores them (that component is not here): the account and the encrypted password, in Base64
        app.getSharedPreferences("cplus_share_preference", Context.MODE_PRIVATE).edit().putString("login_account", "13800000000")
                .putString("login_pass_encrypt", "Yq+3f/9A==").commit();
        String sign = "&appSign=13800000000%24Yq%2B3f%2F9A%3D%3D";
        assertTrue(TestBackend.await(() -> JCMessageReceiver.msgType != null));
        try {
            TestBackend.store("socket/3-sign", new JSONObject().put("xns", "XNS_CLIENT_MSG").put("cmd", "PUSH_MSG").put("msgtype", "JC_PLUS")
                    .put("msgid", new JSONArray().put("m4").toString())
                    .put("msg", new JSONArray().put(new JSONArray().put(leave.toString())).toString()).toString());
            MainActivity home = TestBackend.home();
            shadowOf(app).clearNextStartedActivities();
            TestBackend.tapNotification("Leave approved");
            Intent opened = shadowOf(app).getNextStartedActivity();
            String url = opened.getStringExtra(GetWebUrl.WEBURL);
            assertTrue(url, url.contains("&Client=2" + sign + "&"));
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, opened);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestBackend.settle(500);
            String page = ((JHWebViewData) shadowOf(app).getNextStartedActivity().getSerializableExtra(JHWebviewConstants.PASSDATA)).getUrl();
            assertTrue(page, page.startsWith("http://127.0.0.1:1/leave.html?from=push" + sign + "&JsonOtherParams="));
        } finally {
            new File(TestBackend.folder(), "socket/3-sign.json").delete();
        }
    }
}
