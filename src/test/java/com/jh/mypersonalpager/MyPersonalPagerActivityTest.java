package com.jh.mypersonalpager;

import android.app.Activity;

import com.jh.mypersonalpager.activity.FavouriteTabActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The personal page from the home menu, and its favourites: one tab for each part that keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalPagerActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void thePageOpensTheFavouritesOfEachPart() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        Activity page = TestBackend.next();
        assertTrue(page instanceof MyPersonalPagerActivity);
        TestBackend.clickText(page, "我的收藏");
        Activity favourites = TestBackend.next();
        assertTrue(favourites instanceof FavouriteTabActivity);
        for (String tab : new String[] {"News", "Media", "Goods", "Shops"}) {
            assertTrue(tab, TestBackend.await(() -> TestBackend.shows(favourites, tab)));
        }
    }
}
