package com.jh.news.news.activity;

import android.view.ViewGroup;
import android.widget.EditText;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.editshare.activity.EditShareActivity;
import com.jh.news.more.activity.NewsSearchActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsContentActivityTest {

    static final String COMMENTS = "Pelmedor.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppNewsCommentsNew";
    static final String SEND = "Pelmedor.AMP.News.SV.CommentManagerSV.svc/ICommentManager/SendCommentScoreNew";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** As a person: logs in, searches the news from the menu and opens the first one found. */
    public static <T extends android.app.Activity> T openNews(int newsState) throws Exception {
        return openNews(newsState, "[{\"FileName\":\"plan.pdf\",\"LinkAddress\":\"" + System.getProperty("backend.address")
                + "plan.pdf\",\"Size\":1024}]");
    }

    /** As openNews(newsState), the news listing these files (their list as JSON). */
    static <T extends android.app.Activity> T openNews(int newsState, String files) throws Exception {
        TestBackend.login();
        String server = System.getProperty("backend.address");
        TestBackend.store("Pelmedor.AMP.News.SV.EnterpriseSV.svc/SearchNewsInfos", "{\"Result\":true,\"NewsInfoDTOs\":["
                + "{\"NewsId\":\"n1\",\"Title\":\"Rain\",\"NewsState\":" + newsState + ",\"PublishTime\":\"/Date(1765000000000)/\","
                + "\"DetailUrl\":\"" + server + "news/n1?a=1\",\"ShareUrl\":\"" + server + "share/n1?a=1\"}]}");
        TestBackend.store("news/n1", "<html><body>It rained.</body></html>");
        TestBackend.store(COMMENTS, "{\"Result\":true,\"CommentCount\":2,\"NewsInfoDTOs\":[" + comment("c1", "Wet") + ","
                + comment("c2", "Cold") + "]}");
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews5SV.svc/GetNewsAttachments",
                "{\"Code\":0,\"Data\":\"" + files.replace("\"", "\\\"") + "\"}");
        TestBackend.clickText(TestBackend.home(), "新闻搜索");
        NewsSearchActivity search = TestBackend.next();
        ((EditText) search.findViewById(R.id.activity_news_search_text)).setText("rain");
        search.findViewById(R.id.activity_news_search_save).performClick();
        ListView list = search.findViewById(R.id.activity_news_search_list);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        return TestBackend.next();
    }

    static String comment(String id, String text) {
        return "{\"CommentId\":\"" + id + "\",\"NewsId\":\"n1\",\"GrandpaId\":\"00000000-0000-0000-0000-000000000000\","
                + "\"Content\":\"" + text + "\",\"UserId\":\"u2\",\"UserName\":\"Ann\",\"CommentTime\":\"/Date(1765000000000)/\",\"ReplyComments\":[]}";
    }

    /** A news opened from the search shows its page, its attachment and its comments. */
    @Test
    public void newsShowsItsPageFilesAndComments() throws Exception {
        NewsContentActivity news = openNews(0);
        ExpandableListView comments = news.findViewById(R.id.elv_detail_news_comment);
        assertTrue(TestBackend.await(() -> comments.getExpandableListAdapter() != null));
        assertEquals(2, comments.getExpandableListAdapter().getGroupCount());
        assertNotNull(TestBackend.body("/news/n1"));
        assertEquals(1, ((LinearLayout) news.findViewById(R.id.ll_news_content_file_list)).getChildCount());
        assertEquals("2", ((TextView) news.findViewById(R.id.commentCount)).getText().toString());
    }

    /** The comment box opens the comment screen, which sends the typed comment and closes. */
    @Test
    public void commentIsSent() throws Exception {
        NewsContentActivity news = openNews(0);
        assertTrue(TestBackend.await(() -> news.findViewById(R.id.sendcommentView).isShown()));
        news.findViewById(R.id.activity_news_content_menu_comment).performClick();
        OldNewsCommentActivity comment = TestBackend.next();
        comment.findViewById(R.id.include_nav_comment_send_rl).performClick();
        assertEquals(comment.getString(R.string.comment_content_enpty), ShadowToast.getTextOfLatestToast());

        TestBackend.store(SEND, "{\"IsSuccess\":true,\"Data\":" + comment("c3", "Dry soon") + "}");
        ((EditText) comment.findViewById(R.id.activity_news_comment_edittext)).setText("Dry soon");
        comment.findViewById(R.id.include_nav_comment_send_rl).performClick();
        assertTrue(TestBackend.await(comment::isFinishing));
        assertTrue(TestBackend.body("/" + SEND).contains("Dry soon"));
    }

    /** The comment button lists all the news' comments. */
    @Test
    public void commentListShowsTheComments() throws Exception {
        NewsContentActivity news = openNews(0);
        assertTrue(TestBackend.await(() -> "2".contentEquals(((TextView) news.findViewById(R.id.commentCount)).getText())));
        TestBackend.tap(((android.view.ViewGroup) news.findViewById(R.id.iv_news_pinglun).getParent()).getChildAt(1)); // the bar's 评论 (the page's comment heading reads it too)
        NewsCommentListActivity list = TestBackend.next();
        ExpandableListView comments = list.findViewById(R.id.elv_detail_news_comment);
        assertTrue(TestBackend.await(() -> comments.getExpandableListAdapter().getGroupCount() == 2));
        TestBackend.settle(500);
        assertFalse("an empty box where 重新加载 hides", ((View) list.findViewById(R.id.nocomment).getParent()).isShown());
    }

    /** The comment list pulled down while the server fails stops reading 正在刷新... once the answer is in. */
    @Test
    public void commentListRefreshEndsWhenTheServerFails() throws Exception {
        NewsContentActivity news = openNews(0);
        assertTrue(TestBackend.await(() -> "2".contentEquals(((TextView) news.findViewById(R.id.commentCount)).getText())));
        TestBackend.tap(((android.view.ViewGroup) news.findViewById(R.id.iv_news_pinglun).getParent()).getChildAt(1)); // the bar's 评论
        NewsCommentListActivity list = TestBackend.next();
        ExpandableListView comments = list.findViewById(R.id.elv_detail_news_comment);
        assertTrue(TestBackend.await(() -> comments.getExpandableListAdapter().getGroupCount() == 2));
        TestBackend.store(COMMENTS, "{\"Result\":false}");
        TestBackend.drag(list.getWindow().getDecorView(), 0, 600); // pulled down
        assertTrue(TestBackend.shows(list, "正在刷新..."));
        assertTrue(TestBackend.await(() -> !TestBackend.shows(list, "正在刷新...")));
    }

    /** A tap on a listed comment opens the reply screen, which sends the reply; the list shows it under the comment. */
    @Test
    public void replyIsSentAndShown() throws Exception {
        NewsContentActivity news = openNews(0);
        assertTrue(TestBackend.await(() -> "2".contentEquals(((TextView) news.findViewById(R.id.commentCount)).getText())));
        TestBackend.tap(((android.view.ViewGroup) news.findViewById(R.id.iv_news_pinglun).getParent()).getChildAt(1)); // the bar's 评论 (the page's comment heading reads it too)
        NewsCommentListActivity list = TestBackend.next();
        ExpandableListView comments = list.findViewById(R.id.elv_detail_news_comment);
        TestBackend.clickText(list, "Wet");
        OldNewsCommentActivity reply = TestBackend.next();
        TestBackend.store(SEND, "{\"IsSuccess\":true,\"Data\":" + comment("c3", "Me too") + "}");
        ((EditText) reply.findViewById(R.id.activity_news_comment_edittext)).setText("Me too");
        reply.findViewById(R.id.include_nav_comment_send_rl).performClick();
        assertTrue(TestBackend.await(reply::isFinishing));
        assertTrue(TestBackend.body("/" + SEND).contains("\"ParentId\":\"c1\""));
        org.robolectric.Shadows.shadowOf(list).receiveResult(reply.getIntent(), 100,
                org.robolectric.Shadows.shadowOf(reply).getResultIntent());
        assertEquals(1, comments.getExpandableListAdapter().getChildrenCount(0));
    }

    /** The settings' report opens the report screen, which sends the reason that was typed. */
    @Test
    public void reportSendsTheReason() throws Exception {
        NewsContentActivity news = openNews(0);
        assertTrue(TestBackend.await(() -> news.findViewById(R.id.sendcommentView).isShown()));
        TestBackend.clickText(news, "设置"); // the menu, by its word
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutBtnJuBao).performClick();
        NewsReportActivity report = TestBackend.next();
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews2SV.svc/ReportNews", "{\"IsSuccess\":true}");
        ViewGroup form = (ViewGroup) ((ViewGroup) report.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(2)).setText("Not true"); // under the title bar and the news' title
        form.getChildAt(3).performClick();
        assertTrue(TestBackend.await(report::isFinishing));
        assertTrue(TestBackend.body("/Pelmedor.AMP.News.SV.AppNews2SV.svc/ReportNews").contains("Not true"));
    }

    /** The settings' author row, for the author that the server names for the news, opens the author's page listing the author's news. */
    @Test
    public void authorPageListsTheAuthorsNews() throws Exception {
        NewsContentActivity news = openNews(0);
        assertTrue(TestBackend.await(() -> news.findViewById(R.id.sendcommentView).isShown()));
        String authors = "Pelmedor.AMP.News.SV.EnterpriseSV.svc/GetAuthorsByNewsId";
        String byAuthor = "Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryNewsByAuthorId";
        TestBackend.store(authors, "{\"IsSuccess\":true,\"Data\":{\"UserId\":\"w1\",\"OrgId\":\"o1\"}}");
        TestBackend.store(byAuthor, "{\"Result\":true,\"NewsInfoDTOs\":[{\"NewsId\":\"n5\",\"Title\":\"Snow\"},{\"NewsId\":\"n6\",\"Title\":\"Ice\"}]}");
        TestBackend.clickText(news, "设置"); // the menu, by its word
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + authors) != null));
        TestBackend.settle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutBtnAuthor).performClick();
        NewsWriterActivity writer = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(writer, "Ice") && TestBackend.shows(writer, "Snow")));
        assertTrue(TestBackend.body("/" + byAuthor).contains("\"authorId\":\"w1\""));
    }

    /** A tap on the news' file downloads it from the server; a tap on the downloaded file tells where it was saved. */
    @Test
    public void fileIsDownloaded() throws Exception {
        NewsContentActivity news = openNews(0);
        TestBackend.store("plan.pdf", "%PDF-1.4 plan");
        LinearLayout files = news.findViewById(R.id.ll_news_content_file_list);
        assertTrue(TestBackend.await(() -> files.getChildCount() == 1));
        android.view.View row = files.findViewById(R.id.fdv_down_load);
        row.performClick();
        android.view.View progress = row.findViewById(R.id.jhpv_news_file_down);
        assertTrue(TestBackend.await(() -> progress.getVisibility() == android.view.View.GONE));
        assertNotNull(TestBackend.query("/plan.pdf"));
        row.performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("文件已保存到jhDownLoad文件夹")));
    }

    /** Files that the server lists without a link fail when tapped, and a listed file with a link still downloads after them. */
    @Test
    public void fileDownloadsAfterFilesWithoutALinkFail() throws Exception {
        String none = "{\"FileName\":\"lost.pdf\",\"Size\":1},";
        NewsContentActivity news = openNews(0, "[" + none + none + none + none + none
                + "{\"FileName\":\"memo.pdf\",\"LinkAddress\":\"" + System.getProperty("backend.address") + "memo.pdf\",\"Size\":10}]");
        TestBackend.store("memo.pdf", "%PDF-1.4 memo");
        LinearLayout files = news.findViewById(R.id.ll_news_content_file_list);
        assertTrue(TestBackend.await(() -> files.getChildCount() == 6));
        for (int i = 0; i < 5; i++) {
            files.getChildAt(i).findViewById(R.id.fdv_down_load).performClick();
        }
        TestBackend.settle(1000);
        files.getChildAt(5).findViewById(R.id.fdv_down_load).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.query("/memo.pdf") != null));
    }

    /** For a user who may edit and share (identity 2) the title bar reads 编辑分享 over its picture; past the guide's 知道了 it opens the share editor. */
    @Test
    public void editShareOpensTheShareEditor() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":2,\"OrgId\":\"o1\"}");
        String check = "Pelmedor.AMP.PIP.SV.PersonalMarketingSV.svc/checkArticleIsEdit";
        TestBackend.store(check, "{\"IsSuccess\":true,\"isEdit\":false,\"recommend\":{\"recommends\":[]}}");
        // the login's identity answer (2), kept where the screen reads it: SharedPreferencesUtil, which stores it
        // at login, keeps the context of the run's first Application, which is another test's
        AppSystem.getInstance().getContext().getSharedPreferences(SharedPreferencesUtil.IDENTITY, 0).edit().putInt("identity", 2).commit();
        NewsContentActivity news = openNews(0);
        TestBackend.clickText(news, "知道了");
        assertFalse(TestBackend.shows(news, "知道了"));
        TestBackend.clickText(news, "编辑分享");
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + check) != null));
        TestBackend.settle(1000);
        assertTrue(TestBackend.next() instanceof EditShareActivity);
    }
}
