package com.ixririo.audiorecord.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.jh.component.getImpl.ImplerControl;
import com.pelmedor.audiorecordinterface.interfaces.IStartAudioRecordActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        TestBackend.clickText(record, "停止");
        assertEquals(record.getString(R.string.story_save_error_norecord), ShadowToast.getTextOfLatestToast());
        TestBackend.clickText(record, "封面"); // the story's picture, by its word: it offers to change it
        assertTrue(TestBackend.await(() -> TestBackend.shows(record, "从相册选取")));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        TestBackend.clickText(record, "相册"); // by its word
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

    /**
     * The recorder opened for a page (its start interface with the page's part): eleven seconds recorded (录音, then 停止) and named;
     * saving without a description asks for one; described and saved, the transfer service uploads the recording to
     * the file server and creates the story with its address.
     */
    @Test
    @Config(shadows = Microphone.class)
    public void aRecordingForAPageIsUploadedAndItsStoryCreated() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/a1.mp3\"");
        TestBackend.store("Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory", "{\"IsSuccess\":true,\"Data\":\"s8\"}");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(11000, 0));
        IStartAudioRecordActivity start = (IStartAudioRecordActivity) ImplerControl.getInstance().getImpl("MVPAudioRecord", "IStartAudioRecordActivity", null);
        start.startAudioRecordActivity(TestBackend.home(), "p0", "p1", "Harbour", 1, 0, "");
        RecordAudioActivity record = TestBackend.next();
        TestBackend.clickText(record, "录音/暂停");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        TestBackend.clickText(record, "停止");
        ((EditText) record.findViewById(R.id.story_name)).setText("Harbour walk");
        record.findViewById(R.id.commit).performClick();
        TestBackend.settle(100);
        assertEquals("音频描述不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) record.findViewById(R.id.recordaudio_content)).setText("Waves at dawn");
        record.findViewById(R.id.commit).performClick();
        assertTrue(record.isFinishing());
        TestBackend.runServices();
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory") != null));
        assertTrue(TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile").contains(".mp3"));
        String created = TestBackend.body("/Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory");
        assertTrue(created, created.contains("Harbour walk") && created.contains("Waves at dawn") && created.contains("2026%2F12%2Fa1.mp3"));
    }

    /** 返回 on the recorder asks, in the app's words, whether to give up the recording (取消 or 确定); 确定 closes it. */
    @Test
    public void backAsksBeforeGivingUpTheRecording() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "录音故事");
        RecordAudioActivity record = TestBackend.next();
        TestBackend.clickText(record, "返回");
        assertTrue(TestBackend.shows(record, record.getString(R.string.record_back_prop_msg)) && TestBackend.shows(record, "取消"));
        TestBackend.clickText(record, "确定");
        assertTrue(record.isFinishing());
    }

    /** As the phone's microphone: a stopped recording leaves a sound (one second of silence, PCM) in the file the app named. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try (RandomAccessFile out = new RandomAccessFile(getOutputPath(), "rw")) {
                int rate = 8000, bytes = rate * 2;
                out.writeBytes("RIFF");
                out.writeInt(Integer.reverseBytes(36 + bytes));
                out.writeBytes("WAVEfmt ");
                out.writeInt(Integer.reverseBytes(16));
                out.writeShort(Short.reverseBytes((short) 1));
                out.writeShort(Short.reverseBytes((short) 1));
                out.writeInt(Integer.reverseBytes(rate));
                out.writeInt(Integer.reverseBytes(rate * 2));
                out.writeShort(Short.reverseBytes((short) 2));
                out.writeShort(Short.reverseBytes((short) 16));
                out.writeBytes("data");
                out.writeInt(Integer.reverseBytes(bytes));
                out.write(new byte[bytes]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
