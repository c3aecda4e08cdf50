package com.ixririo.mystorys.activity;

import android.widget.ListView;

import com.jh.component.getImpl.ImplerControl;
import com.pelmedor.categoryinterface.interfaces.IStartCategoryActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryStoryActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The category component's start interface opens a category's stories, listed from the stand-in. */
    @Test
    public void listsTheCategorysStories() throws Exception {
        TestBackend.login();
        TestBackend.store(MyStoryActivityTest.LIST, "{\"IsSuccess\":true,\"Data\":[" + MyStoryActivityTest.story("s1", "Moon", 2)
                + "," + MyStoryActivityTest.story("s2", "Sun", 2) + "]}");
        IStartCategoryActivity start = (IStartCategoryActivity) ImplerControl.getInstance().getImpl("MVPCategory", "IStartCategoryActivity", null);
        start.startCategoryStoryActivity(TestBackend.home(), "c1", "Tales");
        CategoryStoryActivity category = TestBackend.next();
        ListView list = MyStoryActivityTest.find(category.getWindow().getDecorView());
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertTrue(TestBackend.await(() -> TestBackend.shows(category, "Tales") && TestBackend.shows(category, "Sun")));
        assertTrue(TestBackend.body("/" + MyStoryActivityTest.LIST).contains("\"CategoryIds\":[\"c1\"]"));
    }
}
