package com.pelmedor.cordova.activity;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JHCordovaActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item opens the Cordova page that config.xml names, from the app's assets. */
    @Test
    public void menuItemOpensThePageFromAssets() throws Exception {
        TestBackend.clickText(TestBackend.home(), "离线页面");
        JHCordovaActivity page = TestBackend.next();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/www/submissionreadme.html", shadowOf(web).getLastLoadedUrl());
    }
}
