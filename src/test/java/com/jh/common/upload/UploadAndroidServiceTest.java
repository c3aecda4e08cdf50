package com.jh.common.upload;

import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A file queued for upload is sent by the upload service, and the listener gets its address. */
@RunWith(RobolectricTestRunner.class)
public class UploadAndroidServiceTest {

    private static final String UPLOAD = "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void queuedFileIsPostedAndItsDownloadAddressReported() throws Exception {
        TestBackend.store(UPLOAD, "\"2026/12/photo1.jpg\"");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo1.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        final String[] done = new String[1];
        UpLoadService.getInstance().executeUploadTask(photo.getPath(), "photo1.jpg", new UploadListener() {
            @Override
            public void success(String localPath, String url) {
                done[0] = url;
            }

            @Override
            public void failed(String localPath, Exception e) {
                done[0] = "failed " + e;
            }

            @Override
            public void setUpAllSize(float size) {
            }

            @Override
            public void setUploadedSize(float size) {
            }
        });
        assertTrue(TestBackend.runServices() > 0);
        assertTrue(TestBackend.await(() -> done[0] != null));
        assertEquals(System.getProperty("backend.address")
                + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=2026/12/photo1.jpg", done[0]);
        assertEquals("jpeg bytes", TestBackend.body("/" + UPLOAD));
    }

    @Test
    public void blockUploadSendsTheFileNameAsWritten() throws Exception {
        String upload = "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadBlock";
        TestBackend.store(upload, "{\"LocalUrl\":\"2026/12/report.docx\",\"AttachmentId\":\"d1\"}");
        File report = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.docx");
        Files.write(report.toPath(), "report bytes".getBytes(StandardCharsets.UTF_8));
        final String[] done = new String[1];
        UpLoadBlockService.getInstance().executeUploadTask(System.getProperty("backend.address") + upload,
                report.getPath(), "", "巡查报告.docx", new UploadFileListener() {
            @Override
            public void success(String localPath, UploadResultEntity result) {
                done[0] = result.getLocalUrl();
            }

            @Override
            public void success(String localPath, String url) {
            }

            @Override
            public void failed(String localPath, Exception e) {
                done[0] = "failed " + e;
            }

            @Override
            public void setUpAllSize(float size) {
            }

            @Override
            public void setUploadedSize(float size) {
            }
        });
        assertTrue(TestBackend.runServices() > 0);
        assertTrue(TestBackend.await(() -> done[0] != null));
        assertEquals("2026/12/report.docx", done[0]);
        // the multipart body's lines end in \r\n, which body() would cut: the log is read whole
        String log = new String(Files.readAllBytes(new File(TestBackend.folder(), "requests.log").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(log.contains("filename=\"巡查报告.docx\""));
        new File(TestBackend.folder(), upload + ".json").delete();
    }
}
