package com.jh.placerTemplate.activity;

import com.jh.news.imageandtest.activity.SlidiTemType_ListFragment;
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

    /** The news column item opens the column's page in the content screen, which lists the column's news. */
    @Test
    public void newsColumnShowsItsNews() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "新闻栏目");
        RectangleContentActivity column = TestBackend.next();
        assertTrue(TestBackend.await(() -> column.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof SlidiTemType_ListFragment));
        assertTrue(TestBackend.shows(column, "新闻栏目"));
    }
}
