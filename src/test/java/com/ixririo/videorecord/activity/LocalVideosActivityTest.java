package com.ixririo.videorecord.activity;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocalVideosActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item lists the phone's videos; going on with none picked asks for one. */
    @Test
    public void goingOnWithoutAPickedVideoAsksForOne() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "本地视频");
        LocalVideosActivity local = TestBackend.next();
        TestBackend.clickText(local, local.getString(R.string.res_label_ok));
        assertEquals(local.getString(R.string.selectvideo_first), ShadowToast.getTextOfLatestToast());
    }
}
