package net.calrorex.fileexplorer.activity;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;

import static com.jh.jhwebview.JHWebViewTest.find;
import static com.pelmedor.filemanagernewcomponent.activity.MainFragmentActivityTest.webPageAsks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileCategoryActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** A web page asks for a local file: all files, the folder browser, a file picked and confirmed, uploaded and reported. */
    @Test
    public void fileConfirmedInTheFolderBrowserIsUploadedForTheWebPage() throws Exception {
        TestBackend.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter out = new FileWriter(new File(Environment.getExternalStorageDirectory(), "menu.txt"))) {
            out.write("noodles");
        }
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/menu.txt\"");
        WebView web = webPageAsks("uploadFile", "{\"browseModule\":\"0\",\"checkModule\":\"0\"}");

        FileCategoryActivity categories = TestBackend.next();
        ListView kinds = find(categories.getWindow().getDecorView(), ListView.class);
        assertEquals("全部文件", ((TextView) kinds.getAdapter().getView(0, null, kinds)).getText().toString());
        kinds.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult asked = shadowOf(categories).peekNextStartedActivityForResult();
        FileViewActivity folder = TestBackend.next();
        ListView list = find(folder.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if ("menu.txt".equals(((File) list.getAdapter().getItem(i)).getName())) list.performItemClick(null, i, i);
        }
        TestBackend.clickText(folder, "确认");
        shadowOf(categories).receiveResult(asked.intent, shadowOf(folder).getResultCode(), null);
        assertTrue(categories.isFinishing());

        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:uploadFilesInfo(")));
        String reported = shadowOf(web).getLastLoadedUrl();
        assertTrue(reported, reported.contains("2026/12/menu.txt") && reported.endsWith(",7)"));
    }
}
