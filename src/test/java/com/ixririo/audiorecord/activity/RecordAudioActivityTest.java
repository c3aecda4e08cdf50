package com.ixririo.audiorecord.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * The menu item opens the audio story recorder; stopping before anything was recorded says so. A photo picked
     * from the phone's gallery (the host answers the recorder's pick) goes into the story's text.
     */
    @Test
    public void stoppingBeforeRecordingSaysNothingWasRecordedAndAPickedPhotoGoesIntoTheText() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "录音故事");
        RecordAudioActivity record = TestBackend.next();
        record.findViewById(R.id.recorder_stop).performClick();
        assertEquals(record.getString(R.string.story_save_error_norecord), ShadowToast.getTextOfLatestToast());
        record.findViewById(R.id.recordaudio_rich_photo).performClick();
        Intent pick = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(record).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Editable text = ((EditText) record.findViewById(R.id.recordaudio_content)).getText();
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }
}
