package com.jh.news.mycomment.view.activity;

import android.widget.ListView;

import com.jh.common.login.LoginAPPTypeManager;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

// the stored identity is checked in the first test: SharedPreferencesUtil keeps the first test's context
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    /** With the user's identity unanswered at login (not stored), the list still comes, asked for after the identity. */
    @Test
    public void listsTheUsersCommentsAlsoWhenTheIdentityWasNotAnswered() throws Exception {
        new java.io.File(TestBackend.folder(), "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity.json").delete(); // 404
        TestBackend.login();
        TestBackend.store(MINE, "{\"IsSuccess\":true,\"Data\":{\"CommentCount\":1,\"NewsList\":[" + news("n1", "Rain") + "]}}");
        TestBackend.clickText(TestBackend.home(), "我的评论");
        ListView list = TestBackend.<MyCommentActivity>next().findViewById(R.id.mycomment_listview);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertTrue(LoginAPPTypeManager.getInstance().getUserIdentitySync() == -1);
    }

    /** A commented atlas (news state 2, as the news lists read it) opens the atlas screen, not the article page. */
    @Test
    public void opensAnAtlasRowAsTheAtlas() throws Exception {
        TestBackend.login();
        TestBackend.store(MINE, "{\"IsSuccess\":true,\"Data\":{\"CommentCount\":1,\"NewsList\":["
                + news("n1", "Clouds").replaceFirst("\\{", "{\"NewsState\":2,") + "]}}");
        TestBackend.clickText(TestBackend.home(), "我的评论");
        MyCommentActivity mine = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(mine, "Clouds")));
        TestBackend.clickText(mine, "Clouds");
        android.app.Activity opened = TestBackend.next();
        assertTrue(opened.getClass().getName(), opened instanceof AtlasContentActivity);
    }

    public static String news(String id, String title) {
        return "{\"NewsId\":\"" + id + "\",\"NewsTitle\":\"" + title + "\",\"CommentTime\":\"/Date(1765000000000)/\","
                + "\"NewsInfoDTOs\":[{\"CommentId\":\"c" + id + "\",\"NewsId\":\"" + id + "\",\"Content\":\"Cold\","
                + "\"CommentTime\":\"/Date(1765000000000)/\",\"UserName\":\"Tom\",\"ReplyComments\":[]}]}";
    }
}
