package com.ixririo.audioplay.activity;

import android.widget.EditText;
import android.widget.ListView;

import com.ixririo.mystorys.activity.MyStoryActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewAudioPlayActivityTest {

    static final String SV = "Pelmedor.AMP.MVP.SV.CommentSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** An audio story tapped in my stories opens the audio player on that story; its comments are asked for and one is sent. */
    @Test
    public void aTappedAudioStoryPlaysAndTakesAComment() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList", "{\"IsSuccess\":true,\"Data\":["
                + "{\"Id\":\"a1\",\"Name\":\"Night song\",\"MediaType\":0,\"CategoryId\":\"c1\",\"MediaUrl\":\"http://127.0.0.1:1/a1.mp3\"}]}");
        TestBackend.store(SV + "CreateComment", "{\"IsSuccess\":true,\"Data\":\"c3\"}");
        // as the host: the phone's player knows the story's audio
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/a1.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestBackend.clickText(TestBackend.home(), "我的故事");
        MyStoryActivity mine = TestBackend.next();
        ListView list = com.ixririo.mystorys.activity.MyStoryActivityTest.find(mine.getWindow().getDecorView());
        assertTrue(TestBackend.await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        NewAudioPlayActivity play = TestBackend.next();
        TestBackend.clickText(play, "Night song");
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + SV + "GetStoryCommentList")).contains("\"StoryId\":\"a1\"")));
        TestBackend.clickText(play, "写评论");
        android.view.View comment = play.findViewById(R.id.vcv_video_comment);
        assertTrue(comment.isShown() && comment.getHeight() > 0);
        ((EditText) comment.findViewById(R.id.comment_send_content)).setText("Sweet dreams");
        comment.findViewById(R.id.comment_send_send).performClick();
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + SV + "CreateComment")).contains("Sweet dreams")));
    }

    /** The player's download of the tapped audio story: its sound is fetched from the audio file server into its download file, the download is told to the server, and 我的下载 lists it. */
    @Test
    public void theDownloadButtonFetchesTheStorysSound() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList", "{\"IsSuccess\":true,\"Data\":["
                + "{\"Id\":\"a2\",\"Name\":\"Rain song\",\"MediaType\":0,\"CategoryId\":\"c1\",\"MediaUrl\":\"2026/12/a2.mp3\",\"DownloadCount\":4}]}");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile", "ID3 rain");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestBackend.clickText(TestBackend.home(), "我的故事");
        MyStoryActivity mine = TestBackend.next();
        ListView list = com.ixririo.mystorys.activity.MyStoryActivityTest.find(mine.getWindow().getDecorView());
        assertTrue(TestBackend.await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        NewAudioPlayActivity play = TestBackend.next();
        play.findViewById(R.id.ll_video_download).performClick();
        // on a mobile network it asks first; the user goes on
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && TestBackend.query("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile") != null));
        assertEquals("fileURL=2026/12/a2.mp3", TestBackend.query("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile"));
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/Pelmedor.AMP.MVP.SV.UserSV.svc/ReviewStory")).contains("\"StoryId\":\"a2\"")));
        java.io.File sound = new java.io.File(com.ixririo.publiccomponent.filetransfer.TransferManager.getDownloadPath("2026/12/a2.mp3",
                com.ixririo.publiccomponent.util.FileServicerType.audio));
        assertTrue(TestBackend.await(() -> sound.isFile() && "ID3 rain".equals(new String(java.nio.file.Files.readAllBytes(sound.toPath())))));
        assertTrue(downloadsList("Rain song"));
    }

    /** A story found by the story search and downloaded from the audio player is listed in 我的下载. */
    @Test
    public void aSearchedStoryDownloadedInThePlayerIsListed() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.MVP.SV.StorySV.svc/QueryStories", "{\"IsSuccess\":true,\"Data\":[{\"Id\":\"q1\",\"Name\":\"Snow song\","
                + "\"MediaType\":0,\"CategoryId\":\"c1\",\"MediaUrl\":\"2026/12/q1.mp3\"},{\"Id\":\"q2\",\"Name\":\"Snow tale\",\"MediaType\":0}]}");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile", "ID3 snow");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestBackend.clickText(TestBackend.home(), "故事搜索");
        com.ixririo.category.activity.SearchActivity search = TestBackend.next();
        android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(1)).setText("snow"); // under the title bar
        ((EditText) box.getChildAt(1)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) box.getChildAt(2);
        assertTrue(TestBackend.await(() -> list.getCount() == 2));
        list.performItemClick(null, 0, 0);
        NewAudioPlayActivity play = TestBackend.next();
        play.findViewById(R.id.ll_video_download).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0
                && "fileURL=2026/12/q1.mp3".equals(TestBackend.query("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile"))));
        assertTrue(downloadsList("Snow song"));
    }

    /** A found story's 更多 lists its category's stories, more than a page: a pull at the list's end asks for the next page, shown after the first. */
    @Test
    public void theMoreListLoadsItsNextPageAtItsEnd() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.MVP.SV.StorySV.svc/GetHotKeywords", "{\"IsSuccess\":true,\"Data\":[\"snow\"]}");
        TestBackend.store("Pelmedor.AMP.MVP.SV.StorySV.svc/QueryStories", "{\"IsSuccess\":true,\"Data\":[{\"Id\":\"q1\",\"Name\":\"Snow song\","
                + "\"MediaType\":0,\"CategoryId\":\"c1\",\"MediaUrl\":\"2026/12/q1.mp3\"}]}");
        String list = "Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList";
        TestBackend.store(list, stories("S", 20, 0));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestBackend.clickText(TestBackend.home(), "故事搜索");
        com.ixririo.category.activity.SearchActivity search = TestBackend.next();
        TestBackend.clickText(search, "snow");
        TestBackend.clickText(search, "Snow song");
        NewAudioPlayActivity play = TestBackend.next();
        TestBackend.clickText(play, "更多");
        ListView more = play.findViewById(R.id.lv_video_recommend_view);
        assertTrue(TestBackend.await(() -> com.jh.live.LiveMenu.texts(more).contains("S10")));
        TestBackend.store(list, stories("T", 5, 0)); // page 2, before it is asked for
        android.view.View refresh = play.findViewById(R.id.refresh_video_recommed);
        TestBackend.drag(refresh, 0, -1500); // to the end
        TestBackend.drag(refresh, 0, -1500); // and on
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + list).contains("\"LastId\":\"s20\"")));
        assertTrue(TestBackend.await(() -> more.getCount() == 25));
        TestBackend.drag(refresh, 0, -1500);
        java.util.List<String> seen = com.jh.live.LiveMenu.texts(more);
        assertTrue(seen.toString(), seen.indexOf("S20") >= 0 && seen.indexOf("S20") < seen.indexOf("T1") && seen.contains("T5"));
    }

    /** Stories of category c1 named by the letter and 1 to count. */
    public static String stories(String letter, int count, int mediaType) {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= count; i++) data.append(i > 1 ? "," : "").append("{\"Id\":\"" + letter.toLowerCase() + i + "\",\"Name\":\"" + letter + i
                + "\",\"MediaType\":" + mediaType + ",\"CategoryId\":\"c1\"}");
        return "{\"IsSuccess\":true,\"Data\":[" + data + "]}";
    }

    /** As a person: 我的主页 → 我的下载; whether it lists the story. */
    private static boolean downloadsList(String story) throws Exception {
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "我的下载");
        com.ixririo.mystorys.mydownload.ui.activity.MyDownloadActivity downloads = TestBackend.next();
        return TestBackend.await(() -> TestBackend.shows(downloads, story));
    }

    /** The player turned sideways, as a person turns the phone (the screen is made anew): one player and one interaction part show, not two of each. */
    @Test
    public void aTurnedPlayerShowsOnePlayerAndOneInteractionPart() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList", "{\"IsSuccess\":true,\"Data\":["
                + "{\"Id\":\"a3\",\"Name\":\"Moon song\",\"MediaType\":0,\"CategoryId\":\"c1\",\"MediaUrl\":\"http://127.0.0.1:1/a3.mp3\"}]}");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestBackend.clickText(TestBackend.home(), "我的故事");
        MyStoryActivity mine = TestBackend.next();
        ListView list = com.ixririo.mystorys.activity.MyStoryActivityTest.find(mine.getWindow().getDecorView());
        assertTrue(TestBackend.await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertTrue(TestBackend.await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null));
        org.robolectric.android.controller.ActivityController<NewAudioPlayActivity> player = org.robolectric.Robolectric.buildActivity(
                NewAudioPlayActivity.class, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup();
        TestBackend.settle(1000);
        assertTrue(TestBackend.await(() -> TestBackend.shows(player.get(), "Moon song")));
        android.content.res.Configuration turned = new android.content.res.Configuration(player.get().getResources().getConfiguration());
        turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        player.configurationChange(turned);
        TestBackend.settle(1000);
        NewAudioPlayActivity play = player.get();
        assertEquals(1, ((android.view.ViewGroup) play.findViewById(R.id.audioplay_content)).getChildCount());
        assertEquals(1, ((android.view.ViewGroup) play.findViewById(R.id.fl_container_interaction)).getChildCount());
    }
}
