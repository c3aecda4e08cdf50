package com.jh.customerservice.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.jh.publiccontact.util.AdvertiseSetting;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Customer service: a chat that the message server pushes joins the sessions, is answered, and search finds it. */
@RunWith(RobolectricTestRunner.class)
public class CSActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @AfterClass
    public static void dropPackets() throws Exception {
        for (File packet : new File(TestBackend.folder(), "socket").listFiles()) packet.delete();
    }

    /** Logs in to the customer service scene s1 (as staff, status 1); Lily's chat to the staff is then pushed on the socket. */
    private static void chatFromLily(String packet) throws Exception {
        staffLogin();
        chat(packet, "c1", "u9", "Lily", "Is the shop open?");
    }

    private static void staffLogin() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.store("Pelmedor.AMP.CCP.SV.ContactSV.svc/GetUserStatus", "{\"SceneType\":\"s1\"}");
        TestBackend.store("socket/0-register", "{\"xns\":\"XNS_ROUTER\",\"cmd\":\"REGISTER_CLIENT\",\"ret\":\"1\"}");
        TestBackend.login();
        assertTrue(TestBackend.await(() -> "s1".equals(AdvertiseSetting.getInstance().getUserSceneType("u1"))));
    }

    private static void chat(String packet, String id, String from, String name, String text) throws Exception {
        JSONObject chat = new JSONObject().put("msgId", id).put("fromid", from).put("userName", name)
                .put("message", text).put("type", 1).put("date", System.currentTimeMillis()).put("sceneType", "s1").put("source", 1);
        TestBackend.store("socket/" + packet, new JSONObject().put("xns", "XNS_CHAT_MSG").put("cmd", "PUSH_MSG")
                .put("msgtype", "USER_MSG").put("msgid", new JSONArray().put(id).toString())
                .put("msg", new JSONArray().put(new JSONArray().put(chat.toString())).toString()).toString());
    }

    @Test
    public void aPushedChatJoinsTheSessionsAndIsAnswered() throws Exception {
        chatFromLily("1-lily");
        TestBackend.settle(2000); // the chat is kept
        TestBackend.clickText(TestBackend.home(), "客服助手");
        TestBackend.next(); // it routes to the sessions of the user's scene
        Activity sessions = TestBackend.next();
        assertTrue(sessions instanceof CSMessageActivity);
        assertTrue(TestBackend.await(() -> TestBackend.shows(sessions, "Lily")));
        ((ListView) sessions.findViewById(R.id.lv_news)).performItemClick(null, 1, 0); // row 0 is the network reminder
        Activity chat = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(chat, "Is the shop open?")));
        ((EditText) chat.findViewById(R.id.contact_chat_input)).setText("Till nine");
        chat.findViewById(R.id.contact_chat_send).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.shows(chat, "Till nine")));
        assertTrue(TestBackend.await(() -> TestBackend.body("/socket").contains("Till nine")));
    }

    @Test
    public void contactSearchFindsTheChattedPersonAndATapOpensTheirChat() throws Exception {
        chatFromLily("2-lily");
        TestBackend.settle(2000); // the chat is kept
        TestBackend.clickText(TestBackend.home(), "通讯录搜索");
        Activity search = TestBackend.next();
        searchView(search.getWindow().getDecorView()).setQuery("Lil", true);
        ListView found = search.findViewById(R.id.list_search);
        assertTrue(TestBackend.await(() -> found.isShown() && TestBackend.shows(search, "Lily")));
        found.performItemClick(null, 0, 0);
        Activity chat = TestBackend.next();
        assertTrue(chat instanceof com.jh.publiccontact.activity.ContactDetailActivity);
        assertEquals("u9", ((com.jh.publiccomtactinterface.model.ContactDTO) chat.getIntent().getSerializableExtra("ContactDTO")).getUserid());
        assertTrue(TestBackend.await(() -> TestBackend.shows(chat, "Is the shop open?")));
    }

    @Test
    public void contactSearchShowsThreeAndItsMoreRowListsThemAll() throws Exception {
        staffLogin();
        String[] names = {"Maria", "Marco", "Mark", "Marta"};
        for (int i = 0; i < names.length; i++) chat("3-" + names[i], "m" + i, "u2" + i, names[i], "Hello");
        TestBackend.settle(2000); // the chats are kept
        TestBackend.clickText(TestBackend.home(), "通讯录搜索");
        Activity search = TestBackend.next();
        searchView(search.getWindow().getDecorView()).setQuery("Mar", true);
        ListView found = search.findViewById(R.id.list_search);
        assertTrue(TestBackend.await(() -> found.getAdapter().getCount() == 4 && TestBackend.shows(search, "查看更多好友")));
        found.performItemClick(null, 3, 0);
        Activity more = TestBackend.next();
        assertTrue(more instanceof com.jh.publiccontact.activity.ContactSearchMoreActivity);
        for (String name : names) assertTrue(name, TestBackend.shows(more, name));
    }

    @Test
    public void aMessageSearchFindsTheChatsAndATappedOneOpensTheirGroup() throws Exception {
        staffLogin();
        chat("4-nina", "t1", "u31", "Nina", "Green tea please");
        chat("4-omar", "t2", "u32", "Omar", "Black tea too");
        TestBackend.settle(2000); // the chats are kept
        TestBackend.clickText(TestBackend.home(), "通讯录搜索");
        Activity search = TestBackend.next();
        android.widget.GridView kinds = search.findViewById(R.id.gridview);
        assertTrue(colour(kinds, 0) != colour(kinds, 1)); // the chosen kind's picture stands apart from the other's
        int chosen = colour(kinds, 0);
        kinds.performItemClick(null, 1, 1); // 沟通消息
        TestBackend.settle(300);
        assertTrue(colour(kinds, 1) == chosen && colour(kinds, 0) != chosen);
        searchView(search.getWindow().getDecorView()).setQuery("tea", true);
        assertTrue(TestBackend.await(() -> TestBackend.shows(search, "Green tea please") && TestBackend.shows(search, "Black tea too")));
        ((ListView) search.findViewById(R.id.list_search)).performItemClick(null, 0, 0);
        Activity messages = TestBackend.next();
        assertTrue(messages instanceof com.jh.publiccontact.activity.ContactSearchMoreActivity);
        assertTrue(TestBackend.shows(messages, "Green tea please") && TestBackend.shows(messages, "Black tea too"));
    }

    @Test
    public void aStaffMemberOfNoSceneIsShownTheScenesScreen() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin", "{\"IsSuccess\":true,\"Message\":\"\"}");
        TestBackend.store("Pelmedor.AMP.CCP.SV.ContactSV.svc/GetUserStatus", "{\"SceneType\":\"\"}");
        TestBackend.login();
        TestBackend.settle(2000); // the user's status is kept
        assertEquals("", AdvertiseSetting.getInstance().getUserSceneType("u1"));
        TestBackend.clickText(TestBackend.home(), "客服助手");
        TestBackend.next();
        Activity scenes = TestBackend.next();
        assertTrue(scenes instanceof CSSceneActivity);
        scenes.findViewById(R.id.cs_scenes_return).performClick();
        assertTrue(scenes.isFinishing());
    }

    /** The middle colour of the picture of a kind (通讯录, 沟通消息) in the search's grid. */
    private static int colour(android.widget.GridView kinds, int position) {
        android.widget.ImageView icon = kinds.getChildAt(position).findViewById(R.id.contact_choose_icon);
        return ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(24, 24);
    }

    private static SearchView searchView(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
