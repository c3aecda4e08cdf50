package com.jh.jhwebview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.jhwebview.activity.JHWebViewCameraActivity;
import com.jh.jhwebview.activity.JHWebViewHorizontalActivity;
import com.jh.placerTemplate.activity.MainActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JHWebViewTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The 资讯 menu item shows its page in the web view fragment of the home screen. */
    @Test
    public void newsMenuItemShowsTheStandInsPage() throws Exception {
        TestBackend.store("app/news", "<html><title>news</title></html>");
        TestBackend.settle(2000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle(2000);
        click(main.findViewById(R.id.bottomView), "资讯");
        TestBackend.settle(1000);
        WebView web = find(main.findViewById(R.id.fragment_container), WebView.class);
        assertNotNull(web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("backend.address") + "app/news.html?jhFragment=1"));

        // a link of the page that asks for a new page opens it in JHWebViewActivity
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, System.getProperty("backend.address") + "app/item.html?newpage=1");
        JHWebViewActivity page = TestBackend.next();
        WebView pageWeb = find(page.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(pageWeb).getLastLoadedUrl().startsWith(System.getProperty("backend.address") + "app/item.html?"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as the host: the phone's storage
        // its link for a photo with the front camera opens the camera screen with the photo's path
        shadowOf(pageWeb).getWebViewClient().shouldOverrideUrlLoading(pageWeb, "http://127.0.0.1:8070/app/face?pkUserTakePhotoWithForegroundCamera");
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JHWebViewCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getStringExtra("path").endsWith("/jhFaceTest/faces.jpg"));
        // which asks the phone's camera app for that photo
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "camera";
        app.activityInfo.name = "camera.Shoot";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
        JHWebViewCameraActivity shoot = Robolectric.buildActivity(JHWebViewCameraActivity.class, camera).setup().get();
        Intent capture = shadowOf(shoot).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("content://com.pelmedor.commonlib.fileprovider/external/jhFaceTest/faces.jpg",
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString());
    }

    /** A page's link to a panorama opens it in the landscape web view (on a phone below Android 8). */
    @Test
    public void panoramaLinkOpensTheLandscapePage() throws Exception {
        TestBackend.store("app/news", "<html><title>news</title></html>");
        MainActivity main = TestBackend.home();
        TestBackend.settle(2000);
        click(main.findViewById(R.id.bottomView), "资讯");
        TestBackend.settle(1000);
        WebView web = find(main.findViewById(R.id.fragment_container), WebView.class);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "25"); // as the host: an Android 7.1 phone
        String panorama = System.getProperty("backend.address") + "720yun.com/t/p1";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, panorama);
        JHWebViewHorizontalActivity page = TestBackend.next();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", String.valueOf(Build.VERSION.SDK_INT));
        assertTrue(shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().startsWith(panorama + "?"));
        TestBackend.leaveHome();
    }

    /** A page's attachment link downloads the file from the server and opens it in the office file reader page. */
    @Test
    public void pageAttachmentIsDownloadedAndOpened() throws Exception {
        TestBackend.store("app/news", "<html><title>news</title></html>");
        TestBackend.store("app/plan.pdf", "%PDF-1.4 plan");
        MainActivity main = TestBackend.home();
        TestBackend.settle(2000);
        click(main.findViewById(R.id.bottomView), "资讯");
        TestBackend.settle(1000);
        WebView web = find(main.findViewById(R.id.fragment_container), WebView.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as the host: the phone's storage
        String file = "{\"fileUrl\":\"" + System.getProperty("backend.address") + "app/plan.pdf\",\"fileName\":\"plan.pdf\"}";
        String business = "{\"businessType\":0,\"businessJson\":" + org.json.JSONObject.quote(file) + "}";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "jhoabrowser://attachmentDownload?businessJson=" + android.net.Uri.encode(base64(business)) + "&tag=" + base64("t1"));
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jh.jhwebview.download.X5WebViewActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("%PDF-1.4 plan", new String(java.nio.file.Files.readAllBytes(new java.io.File(reader.getStringExtra("filePath")).toPath())));
        TestBackend.leaveHome();
    }

    /** A page's call for a recording opens the recording dialog at its first stage alone: 录音 and 取消. */
    @Test
    public void pageRecordingDialogShowsOnlyItsFirstStage() throws Exception {
        TestBackend.store("app/news", "<html><title>news</title></html>");
        MainActivity main = TestBackend.home();
        TestBackend.settle(2000);
        click(main.findViewById(R.id.bottomView), "资讯");
        TestBackend.settle(1000);
        WebView web = find(main.findViewById(R.id.fragment_container), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "jhoabrowser://audioFunction?businessJson=" + android.net.Uri.encode(base64("{\"businessType\":1}")) + "&tag=" + base64("t1"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.wvar_pre_start).isShown() && dialog.findViewById(R.id.wvar_pre_cancle).isShown());
        for (int id : new int[]{R.id.wvar_recording_time, R.id.wvar_recording_pause, R.id.wvar_recording_stop, R.id.wvar_recording_cancle,
                R.id.wvar_play_seeker, R.id.wvar_play_start, R.id.wvar_play_upload, R.id.wvar_play_cancle})
            assertTrue(!dialog.findViewById(id).isShown());
        dialog.dismiss();
        TestBackend.leaveHome();
    }

    /** A page's picture button: the photo taken with the camera is uploaded and handed to the page. */
    @Test
    public void pagePhotoTakenWithTheCameraIsUploadedToThePage() throws Exception {
        TestBackend.store("app/news", "<html><title>news</title></html>");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/photo.jpg\"");
        MainActivity main = TestBackend.home();
        TestBackend.settle(2000);
        click(main.findViewById(R.id.bottomView), "资讯");
        TestBackend.settle(1000);
        WebView web = find(main.findViewById(R.id.fragment_container), WebView.class);
        Object bridge = shadowOf(web).getJavascriptInterface("uploadPicand");
        bridge.getClass().getMethod("addPicand").invoke(bridge); // the page's script: window.uploadPicand.addPicand()
        TestBackend.settle(500);
        View take = null;
        for (View window : TestBackend.windows(main)) if ((take = window.findViewById(R.id.btn_take_photo)) != null && take.isShown()) break;
        TestBackend.photo(main, take);
        assertTrue(TestBackend.await(() -> TestBackend.runServices() > 0)); // the upload service
        assertTrue(TestBackend.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:uploadPic(")));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("2026/12/photo.jpg"));
        TestBackend.leaveHome();
    }

    /** As the page does: the bridge's arguments in Base64. */
    static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view) && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }
}
