package com.jh.placerTemplate.activity;

import android.widget.ListView;

import com.jh.news.imageandtest.activity.SlidiTemType_ListFragment;
import com.jh.news.news.activity.NewsContentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RectangleContentActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** As a person: logs in and opens the news column item, whose one part lists the news; the column's screen once they show. */
    private static RectangleContentActivity column(String news, String shown) throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews4SV.svc/QueryFirstPartsAllV1",
                "{\"IsSuccess\":true,\"Data\":[{\"PartId\":\"part1\",\"PartName\":\"新闻栏目\",\"OrderStatus\":0}]}");
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews5SV.svc/NewQueryFirstNews", "{\"paperId\":\"part1\",\"partList\":["
                + "{\"PartId\":\"p11\",\"PartName\":\"要闻\",\"ParentId\":\"part1\",\"OrderStatus\":0,\"DefaultNews\":" + news + "}]}");
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews5SV.svc/NewQueryNews", "{\"HotSpot\":[],\"NewsInfoDTOs\":" + news + "}");
        TestBackend.clickText(TestBackend.home(), "新闻栏目");
        RectangleContentActivity column = TestBackend.next();
        assertTrue(TestBackend.await(() -> column.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof SlidiTemType_ListFragment));
        assertTrue(TestBackend.await(() -> TestBackend.shows(column, shown)));
        // the part's news asked for after its first news show, whose answer sets the list again, at its top
        assertTrue(TestBackend.await(() -> TestBackend.query("/Pelmedor.AMP.News.SV.AppNews5SV.svc/NewQueryNews") != null));
        TestBackend.settle(1000);
        return column;
    }

    /**
     * The news column item opens the column's page in the content screen, which lists the column's news; a tap
     * opens one, also when the server has no attachments for it (GetNewsAttachments answers 404).
     */
    @Test
    public void newsColumnShowsItsNews() throws Exception {
        String news = "[{\"NewsId\":\"n1\",\"Title\":\"Rain in the city\",\"PublishTime\":\"/Date(1765000000000)/\"},"
                + "{\"NewsId\":\"n2\",\"Title\":\"Rain stops\",\"PublishTime\":\"/Date(1765000100000)/\"}]";
        RectangleContentActivity column = column(news, "Rain stops");
        assertTrue(TestBackend.shows(column, "Rain in the city"));
        String attachments = "Pelmedor.AMP.News.SV.AppNews5SV.svc/GetNewsAttachments";
        new File(TestBackend.folder(), attachments + ".json").delete();
        TestBackend.clickText(column, "Rain stops");
        NewsContentActivity content = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.query("/" + attachments) != null));
        TestBackend.settle(1000);
        assertFalse(content.isFinishing());
    }

    /** Scrolled past its first row, the news list shows 回到顶部, which takes it back to its top. */
    @Test
    public void backToTopReturnsTheListToItsTop() throws Exception {
        StringBuilder news = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            news.append(i > 1 ? "," : "").append("{\"NewsId\":\"n").append(i).append("\",\"Title\":\"News ").append(i)
                    .append("\",\"PublishTime\":\"/Date(1765000000000)/\"}");
        }
        RectangleContentActivity column = column(news.append("]").toString(), "News 1");
        assertFalse(TestBackend.shows(column, "回到顶部"));
        ListView list = column.findViewById(R.id.home_main_pager_newslistview);
        assertTrue(TestBackend.await(() -> {
            // a finger's swipe up, once more if a late answer has set the list anew at its top
            if (list.getFirstVisiblePosition() == 0) list.scrollListBy(list.getChildAt(0).getHeight() * 3);
            return TestBackend.shows(column, "回到顶部");
        }));
        assertTrue(list.getFirstVisiblePosition() > 0);
        TestBackend.clickText(column, "回到顶部");
        assertEquals(0, list.getFirstVisiblePosition());
        assertFalse(TestBackend.shows(column, "回到顶部"));
    }

    /**
     * The news rows with the picture on the right show a picture only where the news has one, and a photo
     * count only on photo sets, also in the rows reused after a scroll down and back.
     */
    @Test
    public void eachRowShowsOnlyItsOwnPictureAndPhotoCount() throws Exception {
        StringBuilder news = new StringBuilder("[");
        for (int i = 1; i <= 12; i++) {
            news.append(i > 1 ? "," : "").append("{\"NewsId\":\"n").append(i).append("\",\"Title\":\"News ").append(i)
                    .append("\",\"NewsState\":").append(i % 2 == 0 ? 2 : 5).append(",\"PicCount\":").append(i)
                    .append(i % 3 == 0 ? ",\"NewsPhoto\":\"http://127.0.0.1:1/p.png\"" : "").append(",\"PublishTime\":\"/Date(1765000000000)/\"}");
        }
        RectangleContentActivity column = column(news.append("]").toString(), "News 1");
        ListView list = column.findViewById(R.id.home_main_pager_newslistview);
        TestBackend.drag(list, 0, -3000);
        assertTrue(list.getFirstVisiblePosition() > 0);
        TestBackend.drag(list, 0, 3000);
        for (int c = 0; c < list.getChildCount(); c++) {
            android.widget.TextView title = list.getChildAt(c).findViewById(R.id.title), count = list.getChildAt(c).findViewById(R.id.Image_count);
            if (count == null) continue;
            int i = Integer.parseInt(title.getText().toString().substring(5));
            assertEquals(title.getText() + " picture", i % 3 == 0, list.getChildAt(c).findViewById(R.id.icon).isShown());
            assertEquals(title.getText() + " " + count.getText(), i % 2 == 0, count.isShown());
            if (i % 2 == 0) assertEquals(i + "张", count.getText().toString());
        }
    }
}
