package com.ixririo.videorecord.activity;

import com.ixririo.videorecord.ui.VideoView;
import com.pelmedor.commonlib.R;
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
public class VideoPlayActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** A video picked in the local videos (opened as LocalVideosActivity does) is previewed: the player gets its file. */
    @Test
    public void thePreviewPlaysThePickedVideo() throws Exception {
        TestBackend.login();
        RecordVideoActivity.startRecordActivityByLocal(TestBackend.home(), "/sdcard/ITOLD_1.mp4", 12, true);
        RecordVideoActivity record = TestBackend.next();
        TestBackend.clickText(record, record.getString(R.string.title_preview));
        VideoPlayActivity play = TestBackend.next();
        assertEquals("/sdcard/ITOLD_1.mp4", shadowOf((VideoView) play.findViewById(R.id.videoView)).getVideoPath());
        assertTrue(TestBackend.shows(play, play.getString(R.string.title_preview)));
    }
}
