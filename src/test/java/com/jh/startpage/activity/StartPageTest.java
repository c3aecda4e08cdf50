package com.jh.startpage.activity;

import android.view.ViewGroup;

import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.placerTemplate.activity.MainActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start page, opened when a web page that was the only screen closes: on this version's first
 * launch it leads through the guide's pages into the home screen, later straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private static void closeLastWebPage() throws Exception {
        TestBackend.settle(1000);
        TestBackend.runningTask(1); // as the host: the web page is the task's only screen
        Robolectric.buildActivity(JHWebViewActivity.class).setup().get().onBackPressed();
        assertTrue(TestBackend.next() instanceof InitAcitivity$);
        // the start page counts down, then opens what comes next
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
    }

    @Test
    public void firstLaunchGoesThroughTheGuideThenHomeAndTheNextStraightHome() throws Exception {
        closeLastWebPage();
        GuideActivity$ guide = TestBackend.next();
        ViewGroup pages = (ViewGroup) guide.findViewById(R.id.vp_guide);
        assertTrue(pages.getChildCount() == 2);
        pages.getChildAt(1).findViewById(R.id.btn_guide).performClick();
        assertTrue(TestBackend.next() instanceof MainActivity);

        closeLastWebPage();
        assertTrue(TestBackend.next() instanceof MainActivity);
    }
}
