package com.jh.publicintelligentsupersion.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.activitys.PatrolImgActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrowseImgActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** A store's patrol pictures: the tapped one opens large, the others page, and a tap closes it. */
    @Test
    public void theTappedPatrolPictureOpensLargeAndPagesThroughTheStoresOthers() throws Exception {
        TestBackend.login();
        TestBackend.store("api/ComInspect/GetComInspectPicture", "{\"IsSuccess\":true,\"Data\":2,\"Content\":["
                + "{\"Picture\":\"http://127.0.0.1/p1.jpg\"},{\"Picture\":\"http://127.0.0.1/p2.jpg\"}]}");
        PatrolImgActivity.startPatriolImgAct(TestBackend.home(), "s1"); // as the store's detail on the map does
        Activity pictures = TestBackend.next();
        RecyclerView grid = pictures.findViewById(R.id.rcy_task);
        assertTrue(TestBackend.await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2));
        assertTrue(TestBackend.body("/api/ComInspect/GetComInspectPicture").contains("s1"));

        TestBackend.settle(600); // a person's tap, after the screen has shown
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        BrowseImgActivity browse = TestBackend.next();
        assertTrue(TestBackend.shows(browse, "2/2"));
        ViewPager pager = (ViewPager) ((ViewGroup) ((ViewGroup) browse.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        pager.setCurrentItem(0);
        assertTrue(TestBackend.await(() -> TestBackend.shows(browse, "1/2")));
        pager.getChildAt(0).performClick();
        assertTrue(browse.isFinishing());
    }
}
