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

    /** A long press on a story under 已下载 offers its actions (add to a playlist, delete). */
    @Test
    public void aLongPressOnADownloadedStoryOffersItsActions() throws Exception {
        TestBackend.login();
        downloaded("u1", "w1", "Wind song");
        MyDownloadActivity downloads = openDownloads();
        assertTrue(TestBackend.await(() -> TestBackend.shows(downloads, "Wind song")));
        android.view.View row = TestBackend.findText(downloads.getWindow().getDecorView(), "Wind song");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (android.view.View) row.getParent();
        row.performLongClick();
        TestBackend.settle(1000);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.ixririo.mystorys.view.StoryOperateDialog && dialog.isShowing());
    }

    /** 我的下载 lists the stories that this account downloaded, not those of another account on the phone. */
    @Test
    public void anotherAccountsDownloadsAreNotListed() throws Exception {
        TestBackend.login();
        downloaded("u1", "m1", "Moon song");
        downloaded("u9", "s9", "Sun song");
        MyDownloadActivity downloads = openDownloads();
        assertTrue(TestBackend.await(() -> TestBackend.shows(downloads, "Moon song")));
        assertTrue(!TestBackend.shows(downloads, "Sun song"));
    }

    /** As the download would leave it: the user's story, fetched to a file and marked done. */
    private static void downloaded(String user, String id, String name) {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        com.ixririo.publiccomponent.entity.MyDowloadStoryDTO story = new com.ixririo.publiccomponent.entity.MyDowloadStoryDTO();
        story.setId(id);
        story.setDownalodID(id);
        story.setName(name);
        story.setMediaType(0);
        story.setMediaUrl("2026/12/" + id + ".mp3");
        com.ixririo.publiccomponent.db.DownloadDBService db = new com.ixririo.publiccomponent.db.DownloadDBService(context);
        db.insertUnDownloadStorys(user, java.util.Collections.singletonList(story));
        db.success(user, id, new java.io.File(context.getFilesDir(), id + ".mp3").getPath());
    }

    /** As a person: 我的主页 → 我的下载. */
    private static MyDownloadActivity openDownloads() throws Exception {
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的下载");
        return TestBackend.next();
    }
}
