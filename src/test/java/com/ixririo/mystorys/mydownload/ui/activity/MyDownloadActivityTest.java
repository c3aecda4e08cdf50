package com.ixririo.mystorys.mydownload.ui.activity;

import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The personal page's "my download" (home grid 我的主页) opens the downloads with their two tabs; with nothing downloaded there is nothing to edit. */
    @Test
    public void opensTheDownloadsTabs() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的下载");
        MyDownloadActivity downloads = TestBackend.next();
        TestBackend.clickText(downloads, "正在下载");
        assertTrue(TestBackend.shows(downloads, "我的下载") && TestBackend.shows(downloads, "已下载"));
        assertTrue(!TestBackend.shows(downloads, "编辑"));
    }
}
