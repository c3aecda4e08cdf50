package com.jh.messagecentercomponent.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** The message centre: messages that the message server pushes over the socket, by group. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The stored packets are sent to each socket that connects: later tests' sockets get none. */
    @AfterClass
    public static void dropPackets() throws Exception {
        for (File packet : new File(TestBackend.folder(), "socket").listFiles()) packet.delete();
    }

    /** A packet that the message server pushes: one message of the C+ business msgType. */
    private static String push(String id, String msgType, String title, String body) throws Exception {
        JSONObject message = new JSONObject().put("msgType", msgType).put("title", title).put("url", "")
                .put("reddot", "").put("jsonObject", "").put("body", body).put("listParams", "");
        return new JSONObject().put("xns", "XNS_CLIENT_MSG").put("cmd", "PUSH_MSG").put("msgtype", "JC_PLUS")
                .put("msgid", new JSONArray().put(id).toString())
                .put("msg", new JSONArray().put(new JSONArray().put(message.toString())).toString()).toString();
    }

    /** The position of the list's row that shows the text, or -1. */
    static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, text)) return i;
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void pushedMessagesShowInTheCentreAndTheirGroup() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.store("Pelmedor.AMP.WCP.SV.GetSessionDetailSV.svc/GetSessionDetail", "["
                + "{\"sessionId\":\"g1\",\"sessionName\":\"Home\",\"isHomePage\":1,\"msgDtoList\":[{\"msgCode\":\"JCPLus_Call\",\"msgName\":\"Calls\"}]},"
                + "{\"sessionId\":\"g2\",\"sessionName\":\"Work\",\"isHomePage\":0,\"msgDtoList\":[{\"msgCode\":\"JCPLus_Task\",\"msgName\":\"Tasks\"}]}]");
        TestBackend.store("socket/0-register", "{\"xns\":\"XNS_ROUTER\",\"cmd\":\"REGISTER_CLIENT\",\"ret\":\"1\"}");
        TestBackend.login();

        TestBackend.clickText(TestBackend.home(), "消息中心");
        MessageCenterActivity centre = TestBackend.next();
        ListView rows = centre.findViewById(R.id.message_center_view_lv);
        assertTrue(TestBackend.await(() -> centre.findViewById(R.id.rl_no_message).getVisibility() == View.VISIBLE));
        // pushed while the centre is open, once the organisation login has set the message type: each message is filed under its code's group
        assertTrue(TestBackend.await(() -> com.jh.cplusmessagecomponent.message.JCMessageReceiver.msgType != null));
        TestBackend.store("socket/1-call", push("m1", "call", "Missed call", "Tom called"));
        TestBackend.store("socket/2-task", push("m2", "task", "New task", "Check store 3"));
        assertTrue(TestBackend.await(() -> rows.getAdapter().getCount() == 2 && row(rows, "Missed call") >= 0));
        // the home group's rows are its messages
        rows.performItemClick(null, row(rows, "Work"), 0); // another group's row opens its messages
        Activity group = TestBackend.next();
        ViewGroup page = (ViewGroup) ((ViewGroup) group.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(row((ListView) page.getChildAt(1), "New task") >= 0);
        assertTrue(TestBackend.shows(group, "Work")); // the group's name is its title, and 返回 closes it
        TestBackend.clickText(group, "返回");
        assertTrue(group.isFinishing());
        // the socket registered the logged-in user with the message server
        assertTrue(TestBackend.body("/socket").contains("userid=u1"));
    }
}
