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
        TestBackend.row(downloads, "Wind song").performLongClick();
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

    /** Under 正在下载, with the first and the last story checked for deletion, the first one's download finishes: the story that moves up into its place stays unchecked, the checked one stays checked. */
    @Test
    public void aFinishedDownloadLeavesTheOtherStoriesChecksAsTheyWere() throws Exception {
        TestBackend.login();
        try {
            downloading("u1", "g1", "Green song");
            downloading("u1", "g2", "Grey song");
            downloading("u1", "g3", "Gold song");
            MyDownloadActivity downloads = openDownloads();
            TestBackend.clickText(downloads, "正在下载");
            TestBackend.clickText(downloads, "编辑");
            android.widget.ListView list = (android.widget.ListView) TestBackend.row(downloads, "Green song").getParent();
            String[] names = new String[3];
            for (int i = 0; i < 3; i++) names[i] = ((com.ixririo.publiccomponent.entity.MyDowloadStoryDTO) list.getItemAtPosition(i)).getName();
            TestBackend.clickText(downloads, names[0]);
            TestBackend.clickText(downloads, names[2]);
            assertTrue(checked(downloads, names[0]) && checked(downloads, names[2]));
            String first = ((com.ixririo.publiccomponent.entity.MyDowloadStoryDTO) list.getItemAtPosition(0)).getId();
            TestBackend.store("media/" + first + ".mp3", "ID3");
            com.jh.common.download.DownloadService.getInstance().executeAdvanceDownloadTask(System.getProperty("backend.address") + "media/" + first + ".mp3",
                    new java.io.File(downloads.getFilesDir(), first + ".mp3").getPath(), first, null);
            assertTrue(TestBackend.await(() -> !TestBackend.shows(downloads, names[0])));
            TestBackend.settle(1000);
            assertTrue(!checked(downloads, names[1]));
            assertTrue(checked(downloads, names[2]));
        } finally { // the downloads' table outlives the test: the next tests would find these stories
            com.ixririo.publiccomponent.db.BBSDatabase.getDatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication())
                    .getWritableDatabase().delete("MyDownload", "DownloadId in ('g1','g2','g3')", null);
        }
    }

    /** As a download begun earlier leaves it: the user's story, its file not yet fetched. */
    private static void downloading(String user, String id, String name) {
        com.ixririo.publiccomponent.entity.MyDowloadStoryDTO story = new com.ixririo.publiccomponent.entity.MyDowloadStoryDTO();
        story.setId(id);
        story.setDownalodID(id);
        story.setName(name);
        story.setMediaType(0);
        story.setMediaUrl("2026/12/" + id + ".mp3");
        story.setDownloadStatus(192);
        new com.ixririo.publiccomponent.db.DownloadDBService(org.robolectric.RuntimeEnvironment.getApplication())
                .insertUnDownloadStorys(user, java.util.Collections.singletonList(story));
    }

    /** As a person sees it: the row of the text shows its box ticked. */
    private static boolean checked(android.app.Activity screen, String text) throws Exception {
        return ((android.widget.CheckBox) TestBackend.row(screen, text).findViewById(com.pelmedor.commonlib.R.id.checkbox)).isChecked();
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
