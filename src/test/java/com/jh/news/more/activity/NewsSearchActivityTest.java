package com.jh.news.more.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {

    static final String SEARCH = "Pelmedor.AMP.News.SV.EnterpriseSV.svc/SearchNewsInfos";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The news search menu item: the typed word goes to the server and its news are listed. */
    @Test
    public void searchListsTheNewsTheServerFinds() throws Exception {
        TestBackend.login();
        TestBackend.store(SEARCH, "{\"Result\":true,\"NewsInfoDTOs\":["
                + "{\"NewsId\":\"n1\",\"Title\":\"Rain in the city\",\"newsType\":0},"
                + "{\"NewsId\":\"n2\",\"Title\":\"Rain stops\",\"newsType\":0}]}");
        TestBackend.clickText(TestBackend.home(), "新闻搜索");
        NewsSearchActivity search = TestBackend.next();
        ((EditText) search.findViewById(R.id.activity_news_search_text)).setText("rain");
        search.findViewById(R.id.activity_news_search_save).performClick();
        ListView list = search.findViewById(R.id.activity_news_search_list);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/" + SEARCH).contains("\"keyWord\":\"rain\""));
    }

    /** Pulling the list up to load more before any search (no waiting dialog yet) lists the news. */
    @Test
    public void pullingUpBeforeASearchListsTheNews() throws Exception {
        TestBackend.login();
        TestBackend.store(SEARCH, "{\"Result\":true,\"NewsInfoDTOs\":["
                + "{\"NewsId\":\"n1\",\"Title\":\"Rain in the city\",\"newsType\":0}]}");
        TestBackend.clickText(TestBackend.home(), "新闻搜索");
        NewsSearchActivity search = TestBackend.next();
        TestBackend.drag(search.findViewById(R.id.addmore), 0, -300);
        ListView list = search.findViewById(R.id.activity_news_search_list);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 1));
    }
}
