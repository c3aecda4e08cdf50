package com.ixririo.audioplay.activity;

import android.widget.ListView;

import com.ixririo.audioplay.playcontrol.PlayController;
import com.ixririo.mystorys.activity.MyStoryActivity;
import com.ixririo.mystorys.activity.MyStoryActivityTest;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayListActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /**
     * An audio story tapped in my stories, played in the player that StartAudioPlay opens for a video display type other
     * than 0: its list button shows the stories it plays (my stories' audio ones), and a tapped one plays.
     */
    @Test
    public void thePlayersListPlaysATappedStory() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList", "{\"IsSuccess\":true,\"Data\":["
                + "{\"Id\":\"a1\",\"Name\":\"Night song\",\"MediaType\":0,\"CategoryId\":\"c1\",\"MediaUrl\":\"http://127.0.0.1:1/a1.mp3\"},"
                + "{\"Id\":\"a2\",\"Name\":\"Morning song\",\"MediaType\":0,\"CategoryId\":\"c1\",\"MediaUrl\":\"http://127.0.0.1:1/a2.mp3\"}]}");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0)); // as the phone: the sounds play
        TestBackend.clickText(TestBackend.home(), "我的故事");
        MyStoryActivity mine = TestBackend.next();
        ListView stories = MyStoryActivityTest.find(mine.getWindow().getDecorView());
        assertTrue(TestBackend.await(() -> stories.getCount() >= 2 + stories.getHeaderViewsCount()));
        stories.performItemClick(null, stories.getHeaderViewsCount(), 0);
        assertEquals(NewAudioPlayActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        AudioPlayActivity.startActivity(mine);
        AudioPlayActivity play = TestBackend.next();
        play.findViewById(R.id.topnav_right_area).performClick();
        AudioPlayListActivity playList = TestBackend.next();
        ListView list = ((RefreshableListView) playList.findViewById(R.id.audioplaylist_fragment)).getRefreshableView();
        assertTrue(TestBackend.await(() -> TestBackend.shows(playList, "Night song") && TestBackend.shows(playList, "Morning song")));
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        assertTrue(TestBackend.next() instanceof AudioPlayActivity);
        assertEquals("a2", PlayController.getInstance().getCurrentPlayMedia().getId());
    }
}
