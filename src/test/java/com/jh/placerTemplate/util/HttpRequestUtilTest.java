package com.jh.placerTemplate.util;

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

/** The home layout's update: the request reaches the back end and its answer names the files to fetch. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void newerLayoutIsFetchedFromTheAddressesTheServerNames() throws Exception {
        String base = System.getProperty("backend.address");
        // the app signs in anonymously before its first request
        TestBackend.store("Pelmedor.AMP.App.SV.UserAppSV.svc/UserRegisterLoginBind",
                "{\"IsSuccess\":true,\"ContextDTO\":{\"LoginUserID\":\"a1\",\"SessionID\":\"s1\"}}");
        TestBackend.store("Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo",
                "{\"LayoutVersion\":\"9\",\"AndroidMenuUrl\":\"" + base + "files/menu\",\"LayoutUrl\":\"" + base + "files/layout\"}");
        TestBackend.store("files/menu", "<menu/>");
        TestBackend.store("files/layout", "<layout/>");

        HttpRequestUtil.getAppLayoutMenuInfo();

        String body = TestBackend.body("/Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo");
        assertTrue(body, body.contains("\"appId\""));
        File menu = new File(RuntimeEnvironment.getApplication().getFilesDir(), "menuUrl_old.xml");
        File layout = new File(RuntimeEnvironment.getApplication().getFilesDir(), "layoutUrl_old.xml");
        assertTrue(TestBackend.await(() -> menu.exists() && layout.exists()));
        assertEquals("<layout/>", new String(Files.readAllBytes(layout.toPath()), StandardCharsets.UTF_8));
    }
}
