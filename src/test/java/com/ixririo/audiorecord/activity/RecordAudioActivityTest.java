package com.ixririo.audiorecord.activity;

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
public class RecordAudioActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item opens the audio story recorder; stopping before anything was recorded says so. */
    @Test
    public void stoppingBeforeRecordingSaysNothingWasRecorded() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "录音故事");
        RecordAudioActivity record = TestBackend.next();
        record.findViewById(R.id.recorder_stop).performClick();
        assertEquals(record.getString(R.string.story_save_error_norecord), ShadowToast.getTextOfLatestToast());
    }
}
