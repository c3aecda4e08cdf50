package com.jh.news.imageandtest.activity;

import android.view.View;
import android.widget.TextView;

import com.jh.news.news.activity.NewsContentActivityTest;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AtlasContentActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** A found atlas news (state 2) opens the atlas, which pages through the photos the server names. */
    @Test
    public void atlasShowsThePhotosAndTheirText() throws Exception {
        TestBackend.store("Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryRecommends", "{\"IsSuccess\":true,\"Data\":[{\"PhotosList\":["
                + "{\"Desc\":\"Clouds\",\"PhotoAdress\":\"p1.jpg\"},{\"Desc\":\"Streets\",\"PhotoAdress\":\"p2.jpg\"}],\"NewsList\":[]}]}");
        AtlasContentActivity atlas = NewsContentActivityTest.openNews(2);
        TextView text = atlas.findViewById(R.id.text_view);
        assertTrue(TestBackend.await(() -> text.getText().toString().contains("Clouds")));
        assertEquals("1/2", text.getText().toString().split(" ")[0]);
    }

    /** The atlas's 更多 panel shows the author's picture with its word 作者, which opens the author's page. */
    @Test
    public void theAuthorsWordUnderItsPictureOpensTheAuthor() throws Exception {
        TestBackend.store("Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryRecommends", "{\"IsSuccess\":true,\"Data\":[{\"PhotosList\":["
                + "{\"Desc\":\"Clouds\",\"PhotoAdress\":\"p1.jpg\"}],\"NewsList\":[]}]}");
        TestBackend.store("Pelmedor.AMP.News.SV.EnterpriseSV.svc/GetAuthorsByNewsId", "{\"IsSuccess\":true,\"Data\":{\"OrgId\":\"o1\",\"UserId\":\"w1\",\"HeadIcon\":\"\"}}");
        AtlasContentActivity atlas = NewsContentActivityTest.openNews(2);
        View author = atlas.findViewById(R.id.btnLookAuthor);
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.News.SV.EnterpriseSV.svc/GetAuthorsByNewsId") != null));
        TestBackend.clickText(atlas, "更多");
        assertTrue(TestBackend.await(author::isShown));
        View word = TestBackend.findText(atlas.getWindow().getDecorView(), atlas.getString(R.string.news_author));
        int[] picture = new int[2], at = new int[2];
        author.getLocationOnScreen(picture);
        word.getLocationOnScreen(at);
        assertTrue(at[1] >= picture[1] + author.getHeight() - 1); // the word under the picture, not over it
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).clearNextStartedActivities();
        TestBackend.clickText(atlas, atlas.getString(R.string.news_author));
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(opened != null && "w1".equals(opened.getStringExtra("UserId") != null ? opened.getStringExtra("UserId") : opened.getStringExtra("NewsWriterID")));
    }
}
