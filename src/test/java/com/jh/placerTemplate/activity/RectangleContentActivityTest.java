package com.jh.placerTemplate.activity;

import android.widget.ListView;

import com.jh.news.imageandtest.activity.SlidiTemType_ListFragment;
import com.jh.news.news.activity.NewsContentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** The news column item opens the column's page in the content screen, which lists the column's news; a tap opens one. */
    @Test
    public void newsColumnShowsItsNews() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews4SV.svc/QueryFirstPartsAllV1",
                "{\"IsSuccess\":true,\"Data\":[{\"PartId\":\"part1\",\"PartName\":\"新闻栏目\",\"OrderStatus\":0}]}");
        String news = "[{\"NewsId\":\"n1\",\"Title\":\"Rain in the city\",\"PublishTime\":\"/Date(1765000000000)/\"},"
                + "{\"NewsId\":\"n2\",\"Title\":\"Rain stops\",\"PublishTime\":\"/Date(1765000100000)/\"}]";
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews5SV.svc/NewQueryFirstNews", "{\"paperId\":\"part1\",\"partList\":["
                + "{\"PartId\":\"p11\",\"PartName\":\"要闻\",\"ParentId\":\"part1\",\"OrderStatus\":0,\"DefaultNews\":" + news + "}]}");
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews5SV.svc/NewQueryNews", "{\"HotSpot\":[],\"NewsInfoDTOs\":" + news + "}");
        TestBackend.clickText(TestBackend.home(), "新闻栏目");
        RectangleContentActivity column = TestBackend.next();
        assertTrue(TestBackend.await(() -> column.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof SlidiTemType_ListFragment));
        assertTrue(TestBackend.await(() -> TestBackend.shows(column, "Rain stops")));
        assertTrue(TestBackend.shows(column, "Rain in the city"));
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews5SV.svc/GetNewsAttachments", "{\"Code\":0,\"Data\":\"[]\"}");
        TestBackend.clickText(column, "Rain stops");
        assertTrue(TestBackend.next() instanceof NewsContentActivity);
    }
}
