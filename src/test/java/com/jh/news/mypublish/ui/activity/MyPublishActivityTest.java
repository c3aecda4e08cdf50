package com.jh.news.mypublish.ui.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.login.LoginAPPTypeManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {

    static final String MINE = "Pelmedor.AMP.News.SV.MPulishedSV.svc/QueryNativeData";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item lists the user's published news; a tap opens that news. */
    @Test
    public void listsThePublishedNewsAndOpensOne() throws Exception {
        // the login asks for the user's identity, which the news lists wait for
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.login();
        assertTrue(TestBackend.await(() -> LoginAPPTypeManager.getInstance().getUserIdentitySync() == 1));
        TestBackend.store(MINE, "{\"Code\":0,\"Data\":[" + news("n1", "Rain") + "," + news("n2", "Snow") + "]}");
        TestBackend.clickText(TestBackend.home(), "我的发布");
        MyPublishActivity mine = TestBackend.next();
        ListView list = mine.findViewById(R.id.my_publish_listview);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent news = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jh.news.news.activity.NewsContentActivity", news.getComponent().getClassName());
    }

    /** A published photo set shows its "N张" and plain news none, also in the rows reused after a scroll down and back. */
    @Test
    public void aPhotoCountShowsOnPhotoSetsOnly() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.login(); // the user's identity, which the list waits for, is asked for by the screen itself
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= 12; i++) data.append(i > 1 ? "," : "").append(news("n" + i, "News " + i).replace("\"NewsState\":0", "\"PicCount\":" + i
                + ",\"NewsState\":" + (i % 2 == 0 ? 2 : 0)));
        TestBackend.store(MINE, "{\"Code\":0,\"Data\":[" + data + "]}");
        TestBackend.clickText(TestBackend.home(), "我的发布");
        MyPublishActivity mine = TestBackend.next();
        ListView list = mine.findViewById(R.id.my_publish_listview);
        assertTrue(TestBackend.await(() -> TestBackend.shows(mine, "News 1")));
        photoCountsOnPhotoSetsOnlyAfterAScrollDownAndBack(list);
    }

    /** The list of "News N" rows, even N a photo set of N pictures: scrolled down and back, each row in sight shows "N张" only if it is a photo set. */
    public static void photoCountsOnPhotoSetsOnlyAfterAScrollDownAndBack(ListView list) {
        eachRowAfterAScrollDownAndBack(list, (row, i) -> {
            TextView count = row.findViewById(R.id.Image_count);
            assertEquals(i + " " + count.getText(), i % 2 == 0, count.isShown());
            if (i % 2 == 0) assertEquals(i + "张", count.getText().toString());
        });
    }

    /** Scrolls the list down and back, then checks each news row in sight with the number at the end of its title (News N). */
    private static void eachRowAfterAScrollDownAndBack(ListView list, java.util.function.ObjIntConsumer<android.view.View> check) {
        TestBackend.drag(list, 0, -3000);
        assertTrue(list.getFirstVisiblePosition() > 0);
        TestBackend.drag(list, 0, 3000);
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView title = list.getChildAt(c).findViewById(R.id.title);
            if (title != null) check.accept(list.getChildAt(c), Integer.parseInt(title.getText().toString().substring(5)));
        }
    }

    /** A published video without a picture shows no video mark, also in the rows reused after a scroll down and back. */
    @Test
    public void aVideoMarkShowsOnlyOnARowWithAPicture() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.login();
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= 12; i++) data.append(i > 1 ? "," : "").append(news("n" + i, "News " + i).replace("\"NewsState\":0", "\"NewsState\":0,\"PublishMethod\":2"
                + (i % 2 == 1 ? ",\"ImageUrl\":\"p" + i + ".png\"" : "")));
        TestBackend.store(MINE, "{\"Code\":0,\"Data\":[" + data + "]}");
        TestBackend.clickText(TestBackend.home(), "我的发布");
        MyPublishActivity mine = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(mine, "News 1")));
        videoMarksOnRowsWithAPictureOnlyAfterAScrollDownAndBack(mine.findViewById(R.id.my_publish_listview));
    }

    /** The list of "News N" rows, all videos, odd N with a picture: scrolled down and back, each row in sight shows the video mark only if it has a picture. */
    public static void videoMarksOnRowsWithAPictureOnlyAfterAScrollDownAndBack(ListView list) {
        eachRowAfterAScrollDownAndBack(list, (row, i) -> {
            android.widget.ImageView mark = row.findViewById(R.id.news_type);
            assertEquals("News " + i, i % 2 == 1, mark.isShown() && mark.getDrawable() != null);
        });
    }

    static String news(String id, String title) {
        return "{\"Id\":\"" + id + "\",\"Title\":\"" + title + "\",\"NewsState\":0,\"PublishTime\":\"/Date(1765000000000)/\","
                + "\"DetailUrl\":\"" + System.getProperty("backend.address") + "news/" + id + "?a=1\"}";
    }
}
