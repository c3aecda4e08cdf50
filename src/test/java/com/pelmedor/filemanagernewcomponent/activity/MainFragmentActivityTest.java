package com.pelmedor.filemanagernewcomponent.activity;

import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ListView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.pelmedor.commonlib.TestBackend;
import com.pelmedor.filemanagernewcomponent.R;
import com.pelmedor.filemanagernewcomponent.bean.FileInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;

import static com.jh.jhwebview.JHWebViewTest.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** As a web page of the app: it asks the app for its method with the business JSON, under tag 7, and shows the answer. */
    public static WebView webPageAsks(String method, String businessJson) throws Exception {
        ((IStartJHWebViewActivity) ImplerControl.getInstance().getImpl("jhwebview", "IStartJHWebViewActivity", null))
                .startJHWebViewActivity(TestBackend.home(), new JHWebViewData(System.getProperty("backend.address") + "app/form.html", "Form"), false);
        JHWebViewActivity page = TestBackend.next();
        WebView web = find(page.getWindow().getDecorView(), WebView.class);
        String business = "{\"businessType\":1,\"businessJson\":\"" + businessJson.replace("\"", "\\\"") + "\"}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jhoabrowser://" + method + "?business="
                + Uri.encode(Base64.encodeToString(business.getBytes("utf-8"), Base64.NO_WRAP)) + "&tag=" + Uri.encode(Base64.encodeToString("7".getBytes("utf-8"), Base64.NO_WRAP)));
        return web;
    }

    /** A web page asks for files: the file manager opens, a file of the phone is picked, uploaded and reported to the page. */
    @Test
    public void fileOfThePhonePickedForAWebPageIsUploadedAndReported() throws Exception {
        TestBackend.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter out = new FileWriter(new File(Environment.getExternalStorageDirectory(), "report.txt"))) {
            out.write("kitchen report");
        }
        TestBackend.store("api/upload", "{\"LocalUrl\":\"files/report.txt\",\"AttachmentId\":\"a1\"}");
        String address = System.getProperty("backend.address");
        WebView web = webPageAsks("uploadFileForJC", "{\"AllowUploadFileNumber\":\"3\",\"SingleFileSize\":\"10\",\"UploadURL\":\"" + address + "api/upload\"}");

        MainFragmentActivity files = TestBackend.next();
        ListView list = find(files.findViewById(R.id.main_viewpager), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if ("report.txt".equals(((FileInfo) list.getAdapter().getItem(i)).getFile().getName())) list.performItemClick(null, i, i);
        }
        TestBackend.clickText(files, "发送(1)");

        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:uploadFilesInfoForJC")));
        String reported = shadowOf(web).getLastLoadedUrl();
        assertTrue(reported, reported.contains("files/report.txt") && reported.contains("a1") && reported.endsWith(",7);"));
        assertTrue(TestBackend.body("/api/upload").contains("kitchen report"));
    }
}
