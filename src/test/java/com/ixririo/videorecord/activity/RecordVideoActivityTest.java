package com.ixririo.videorecord.activity;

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
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
