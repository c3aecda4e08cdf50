package com.jh.news.imageandtest.activity;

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
}
