package com.jh.utils;

import android.content.Intent;

import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivityTest;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityDialogTest {

    static final String SHORT = "Pelmedor.JAP.ShortUrl.SV.ShortUrlManageSV.svc/GenShortUrl";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** A news forwarded from its settings gets its short link and goes to the in-app share, which this app lacks. */
    @Test
    public void forwardedNewsGoesToTheInAppShare() throws Exception {
        NewsContentActivity news = NewsContentActivityTest.openNews(0);
        TestBackend.store(SHORT, "\"" + System.getProperty("backend.address") + "s/n1\"");
        assertTrue(TestBackend.await(() -> news.findViewById(R.id.sendcommentView).isShown()));
        TestBackend.clickText(news, "设置"); // the menu, by its word
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutBtnForward).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SHORT) != null));
        assertTrue(TestBackend.body("/" + SHORT).contains("share/n1"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent[] sent = new Intent[1];
        assertTrue(TestBackend.await(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ShareActivityDialog.class.getName(), app.getPackageManager().resolveActivity(sent[0], 0).activityInfo.name);
        ShareActivityDialog dialog = Robolectric.buildActivity(ShareActivityDialog.class, sent[0]).setup().get();
        assertTrue(TestBackend.await(dialog::isFinishing));
        assertEquals(dialog.getString(R.string.share_no_support), ShadowToast.getTextOfLatestToast());
    }
}
