package com.ixririo.category.activity;

import android.widget.ListView;

import com.ixririo.videoplay.activity.NewVideoActivity;
import com.pelmedor.commonlib.TestBackend;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    static final String SV = "Pelmedor.AMP.MVP.SV.StorySV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item offers the hot keywords; a tapped one finds the stories, and a found video story plays. */
    @Test
    public void aHotKeywordFindsStoriesAndAVideoPlays() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetHotKeywords", "{\"IsSuccess\":true,\"Data\":[\"moon\",\"sun\"]}");
        TestBackend.store(SV + "QueryStories", "{\"IsSuccess\":true,\"Data\":[{\"Id\":\"s1\",\"Name\":\"Moon walk\",\"MediaType\":1,"
                + "\"CategoryId\":\"c1\",\"MediaUrl\":\"http://127.0.0.1:1/v.mp4\"},{\"Id\":\"s2\",\"Name\":\"Moon song\",\"MediaType\":0}]}");
        TestBackend.clickText(TestBackend.home(), "故事搜索");
        SearchActivity search = TestBackend.next();
        ListView list = findList(search);
        assertTrue(TestBackend.await(() -> list.getCount() == 2));
        list.performItemClick(null, 0, 0);
        assertTrue(TestBackend.await(() -> "Moon walk".equals(list.getItemAtPosition(0))));
        assertTrue(TestBackend.body("/" + SV + "QueryStories").contains("moon"));
        list.performItemClick(null, 0, 0);
        NewVideoActivity video = TestBackend.next();
        assertEquals("s1", ((MediaDTO) video.getIntent().getSerializableExtra(NewVideoActivity.VIDEO_DTO)).getId());
        TestBackend.clickText(video, "Moon walk");
    }

    /** A found video's 更多 lists its category's videos, more than a page: a pull at the list's end asks for the next page, shown after the first. */
    @Test
    public void aFoundVideosMoreListLoadsItsNextPageAtItsEnd() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetHotKeywords", "{\"IsSuccess\":true,\"Data\":[\"moon\"]}");
        TestBackend.store(SV + "QueryStories", "{\"IsSuccess\":true,\"Data\":[{\"Id\":\"s1\",\"Name\":\"Moon walk\",\"MediaType\":1,"
                + "\"CategoryId\":\"c1\",\"MediaUrl\":\"http://127.0.0.1:1/v.mp4\"}]}");
        TestBackend.store(SV + "GetStoryList", com.ixririo.audioplay.activity.NewAudioPlayActivityTest.stories("V", 20, 1));
        TestBackend.clickText(TestBackend.home(), "故事搜索");
        SearchActivity search = TestBackend.next();
        TestBackend.clickText(search, "moon");
        TestBackend.clickText(search, "Moon walk");
        NewVideoActivity video = TestBackend.next();
        TestBackend.clickText(video, "更多");
        ListView more = video.findViewById(com.pelmedor.commonlib.R.id.lv_video_recommend_view);
        assertTrue(TestBackend.await(() -> com.jh.live.LiveMenu.texts(more).contains("V10")));
        TestBackend.store(SV + "GetStoryList", com.ixririo.audioplay.activity.NewAudioPlayActivityTest.stories("W", 5, 1)); // page 2, before it is asked for
        android.view.View refresh = video.findViewById(com.pelmedor.commonlib.R.id.refresh_video_recommed);
        TestBackend.drag(refresh, 0, -1500); // to the end
        TestBackend.drag(refresh, 0, -1500); // and on
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "GetStoryList").contains("\"LastId\":\"v20\"")));
        assertTrue(TestBackend.await(() -> more.getCount() == 25));
        TestBackend.drag(refresh, 0, -1500);
        java.util.List<String> seen = com.jh.live.LiveMenu.texts(more);
        assertTrue(seen.toString(), seen.indexOf("V20") >= 0 && seen.indexOf("V20") < seen.indexOf("W1") && seen.contains("W5"));
    }

    /** The title bar's 返回 closes the search. */
    @Test
    public void backClosesTheSearch() throws Exception {
        TestBackend.clickText(TestBackend.home(), "故事搜索");
        SearchActivity search = TestBackend.next();
        TestBackend.clickText(search, "返回");
        assertTrue(search.isFinishing());
    }

    static ListView findList(SearchActivity screen) {
        android.view.ViewGroup root = screen.findViewById(android.R.id.content);
        return (ListView) ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2);
    }
}
