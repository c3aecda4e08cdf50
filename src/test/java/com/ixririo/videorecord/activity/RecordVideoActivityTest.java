package com.ixririo.videorecord.activity;

import android.app.Activity;
import android.content.ContextWrapper;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.pelmedor.filemanagernewcomponent.activity.MainFragmentActivityTest;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordVideoActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /**
     * A video recorded for a page (opened as the camera opens it once a recording is saved) is named and saved:
     * the transfer service uploads its file to the file server and then creates the story with the file's address.
     */
    @Test
    public void aSavedRecordingIsUploadedAndItsStoryCreated() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/v1.mp4\"");
        TestBackend.store("Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory", "{\"IsSuccess\":true,\"Data\":\"s9\"}");
        File video = File.createTempFile("ITOLD_", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        RecordVideoActivity.startRecordActivityByRecord(TestBackend.home(), video.getPath(), 12, false);
        RecordVideoActivity record = TestBackend.next();
        ((EditText) ((android.view.ViewGroup) record.findViewById(android.R.id.content)).findFocus()).setText("Harbour walk");
        TestBackend.clickText(record, record.getString(R.string.res_label_save));
        assertEquals(record.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        TestBackend.runServices();
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory") != null));
        assertTrue(TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile").contains(video.getName()));
        String created = TestBackend.body("/Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory");
        assertTrue(created, created.contains("Harbour walk") && created.contains("2026%2F12%2Fv1.mp4"));
    }

    /**
     * A web page asks for a recorded video (videoFunction): the camera records twelve seconds with the phone's back
     * camera, the preview saves the recording, the upload dialog sends it to the file server and the page is told its address.
     */
    @Test
    @Config(shadows = Camcorder.class)
    public void aVideoRecordedForAWebPageIsUploadedAndThePageTold() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/v2.mp4\"");
        phoneCamera();
        WebView web = MainFragmentActivityTest.webPageAsks("videoFunction", "{}");
        Activity page = pageOf(web);
        assertTrue(TestBackend.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        VideoCamera camera = Robolectric.buildActivity(VideoCamera.class, asked.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        root.getChildAt(2).performClick();
        ShadowActivity.IntentForResult previewed = shadowOf(camera).getNextStartedActivityForResult();
        VideoPlayActivity preview = Robolectric.buildActivity(VideoPlayActivity.class, previewed.intent).setup().get();
        preview.findViewById(R.id.save).performClick();
        shadowOf(camera).receiveResult(previewed.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(camera.isFinishing());
        shadowOf(page).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:setVideoInfo")));
        String told = shadowOf(web).getLastLoadedUrl();
        assertTrue(told, told.contains("2026/12/v2.mp4"));
        assertTrue(TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile").endsWith("ftypmp42"));
    }

    /** A recording stopped before the page's shortest length (ten seconds) is dropped, and the camera says how long it must be. */
    @Test
    @Config(shadows = Camcorder.class)
    public void aTooShortRecordingIsDroppedWithItsMessage() throws Exception {
        TestBackend.login();
        phoneCamera();
        Activity page = pageOf(MainFragmentActivityTest.webPageAsks("videoFunction", "{}"));
        assertTrue(TestBackend.await(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        VideoCamera camera = Robolectric.buildActivity(VideoCamera.class, shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        root.getChildAt(2).performClick();
        assertEquals(camera.getString(R.string.record_save_error_short_start) + 10 + camera.getString(R.string.record_save_error_short_stop),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "com.jh.mvp/record").list().length);
    }

    /** As the host: the phone's storage and its back camera. */
    static void phoneCamera() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(60, CamcorderProfile.QUALITY_LOW,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 192000, 30, 176, 144, MediaRecorder.AudioEncoder.AAC, 12200, 8000, 1));
    }

    static Activity pageOf(WebView web) {
        android.content.Context context = web.getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }

    /** As the phone's camera and microphone: a stopped recording leaves its video in the file the app named. */
    @Implements(MediaRecorder.class)
    public static class Camcorder extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
