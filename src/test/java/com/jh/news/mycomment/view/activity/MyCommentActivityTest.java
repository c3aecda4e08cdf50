package com.jh.news.mycomment.view.activity;

import android.widget.ListView;

import com.jh.common.login.LoginAPPTypeManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {

    public static final String MINE = "Pelmedor.AMP.News.SV.CommentQuerySV.svc/QueryAppMyComments";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item lists the news that the user commented on, asked for the logged-in user. */
    @Test
    public void listsTheUsersComments() throws Exception {
        // the login asks for the user's identity, which the news lists wait for
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.login();
        assertTrue(TestBackend.await(() -> LoginAPPTypeManager.getInstance().getUserIdentitySync() == 1));
        TestBackend.store(MINE, "{\"IsSuccess\":true,\"Data\":{\"CommentCount\":2,\"NewsList\":[" + news("n1", "Rain") + ","
                + news("n2", "Snow") + "]}}");
        TestBackend.clickText(TestBackend.home(), "我的评论");
        MyCommentActivity mine = TestBackend.next();
        ListView list = mine.findViewById(R.id.mycomment_listview);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/" + MINE).contains("u1"));
    }

    public static String news(String id, String title) {
        return "{\"NewsId\":\"" + id + "\",\"NewsTitle\":\"" + title + "\",\"CommentTime\":\"/Date(1765000000000)/\","
                + "\"NewsInfoDTOs\":[{\"CommentId\":\"c" + id + "\",\"NewsId\":\"" + id + "\",\"Content\":\"Cold\","
                + "\"CommentTime\":\"/Date(1765000000000)/\",\"UserName\":\"Tom\",\"ReplyComments\":[]}]}";
    }
}
