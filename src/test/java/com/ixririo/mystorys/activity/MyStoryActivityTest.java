package com.ixririo.mystorys.activity;

import android.webkit.WebView;

import com.ixririo.imagetextshow.activity.ImageTextShowActivity;
import android.widget.ListView;

import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyStoryActivityTest {

    static final String LIST = "Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item lists the stories that the user published; a tap on an image-text story shows it. */
    @Test
    public void listsTheUsersStoriesAndShowsOne() throws Exception {
        TestBackend.login();
        TestBackend.store(LIST, "{\"IsSuccess\":true,\"Data\":[" + story("s1", "Moon", 2) + "," + story("s2", "Sun", 2) + "]}");
        TestBackend.clickText(TestBackend.home(), "我的故事");
        MyStoryActivity mine = TestBackend.next();
        ListView list = find(mine.getWindow().getDecorView());
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount()));
        assertTrue(TestBackend.body("/" + LIST).contains("\"CreatorIds\":[\"u1\"]"));
        // as a person: the rows show on the screen, under the title bar
        assertTrue(TestBackend.await(() -> TestBackend.shows(mine, "1. Moon") && list.getHeight() > 0
                && list.getChildAt(list.getHeaderViewsCount()).getHeight() > 0));
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        ImageTextShowActivity show = TestBackend.next();
        assertEquals("Moon", show.getTitle().toString());
        android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) show.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(TestBackend.shows(show, "Moon")); // the title bar's title
        WebView page = (WebView) screen.getChildAt(1);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>Moon</p>"));
    }

    static String story(String id, String name, int mediaType) {
        return "{\"Id\":\"" + id + "\",\"Name\":\"" + name + "\",\"MediaType\":" + mediaType + ",\"CategoryId\":\"c1\","
                + "\"Html\":\"<p>" + name + "</p>\",\"CreatorNickName\":\"Tom\"}";
    }

    public static ListView find(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
