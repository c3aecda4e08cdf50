package com.jh.startpage.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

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
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start page, the manifest's launcher entry and opened when a web page that was the only screen
 * closes: on this version's first launch it leads through the guide's pages into the home screen,
 * later straight home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The start page counts down, then opens what comes next. */
    private static <T extends Activity> T afterTheStartPage() throws Exception {
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return TestBackend.next();
    }

    /** The colour that a person sees in the middle of a view. */
    private static int colour(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void theLauncherLeadsThroughTheGuideHomeAndALastWebPageClosedStraightHome() throws Exception {
        TestBackend.settle(1000);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TestBackend.runningTask(1); // as the phone's launcher: the entry is the task's only screen
        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        GuideActivity$ guide = afterTheStartPage();
        ViewFlipper pages = guide.findViewById(R.id.vp_guide);
        ViewGroup dots = guide.findViewById(R.id.ll_point); // the current page's dot stands out
        int current = colour(dots.getChildAt(0)), other = colour(dots.getChildAt(1));
        assertNotEquals(current, other);
        long t = SystemClock.uptimeMillis(); // a swipe to the last page, which shows the Enter button
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 200, 0));
        View enter = pages.getCurrentView().findViewById(R.id.btn_guide);
        assertTrue(enter.isShown());
        assertTrue(colour(dots.getChildAt(0)) == other && colour(dots.getChildAt(1)) == current);
        enter.performClick();
        assertTrue(TestBackend.next() instanceof MainActivity);

        TestBackend.runningTask(1); // a web page that is the task's only screen closes
        Robolectric.buildActivity(JHWebViewActivity.class).setup().get().onBackPressed();
        assertTrue(TestBackend.next() instanceof InitAcitivity$);
        assertTrue(afterTheStartPage() instanceof MainActivity);
    }
}
