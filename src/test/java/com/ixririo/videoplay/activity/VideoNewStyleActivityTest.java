package com.ixririo.videoplay.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixririo.publiccomponent.comment.entity.CommentShwoDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoNewStyleActivityTest {

    static final String SV = "Pelmedor.AMP.MVP.SV.CommentSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /**
     * Opened as StartVideoPlayActivity opens a video story when the app's video display type is not 0:
     * the story's title shows, its comments come from the stand-in, and a typed comment is sent.
     */
    @Test
    public void showsTheStoryItsCommentsAndSendsOne() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetStoryCommentList", "{\"IsSuccess\":true,\"Data\":[" + comment("c1", "Nice one")
                + "," + comment("c2", "Again please") + "]}");
        TestBackend.store(SV + "CreateComment", "{\"IsSuccess\":true,\"Data\":\"c3\"}");
        MediaDTO story = new MediaDTO();
        story.setId("s1");
        story.setName("Moon walk");
        story.setMediaType(1);
        story.setMediaUrl("http://127.0.0.1:1/v.mp4");
        VideoNewStyleActivity.startActivity(TestBackend.home(), story, VideoPlayMode.COMBINE);
        VideoNewStyleActivity video = TestBackend.next();
        TestBackend.clickText(video, "Moon walk");
        ListView comments = video.findViewById(R.id.comment_refresh_listview);
        assertTrue(TestBackend.await(() -> comments.getCount() == 2 + comments.getHeaderViewsCount()));
        assertEquals("Again please", shown(comments, 1));
        assertTrue(TestBackend.body("/" + SV + "GetStoryCommentList").contains("\"StoryId\":\"s1\""));
        ((EditText) video.findViewById(R.id.comment_send_content)).setText("Lovely moon");
        video.findViewById(R.id.comment_send_send).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(video.getString(R.string.comment_send_success))));
        assertTrue(TestBackend.body("/" + SV + "CreateComment").contains("Lovely moon"));
        assertTrue(TestBackend.await(() -> comments.getCount() == 3 + comments.getHeaderViewsCount()));
        assertEquals("Lovely moon", shown(comments, 0));
    }

    /** The text that the comment list's row shows (rows below the header may lie under the screen's fold). */
    static String shown(ListView comments, int row) {
        return ((CommentShwoDTO) comments.getItemAtPosition(comments.getHeaderViewsCount() + row)).getCommentContentStr().toString();
    }

    static String comment(String id, String text) {
        return "{\"CommentId\":\"" + id + "\",\"StoryId\":\"s1\",\"CommentContent\":\"" + text + "\",\"Content\":\"" + text
                + "\",\"CommentTime\":\"/Date(1797259021018)/\",\"UserId\":\"u2\",\"UserName\":\"Ann\"}";
    }

    /** A published story the user has collected but not praised shows the collected icon on collect and the plain icon on praise. */
    @Test
    public void collectAndPraiseShowTheirOwnIcons() throws Exception {
        TestBackend.login();
        MediaDTO story = new MediaDTO();
        story.setId("s2");
        story.setName("Sun rise");
        story.setMediaType(1);
        story.setStatus(1);
        story.setHasCollected(true);
        story.setHasPraised(false);
        story.setMediaUrl("http://127.0.0.1:1/v.mp4");
        VideoNewStyleActivity.startActivity(TestBackend.home(), story, VideoPlayMode.COMBINE);
        VideoNewStyleActivity video = TestBackend.next();
        ImageView collect = video.findViewById(R.id.bt_collect_img);
        ImageView praise = video.findViewById(R.id.bt_praise_img);
        assertTrue(TestBackend.await(() -> collect.getDrawable() != null
                && Shadows.shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.video_yishoucang));
        assertEquals(R.drawable.video_dianzan, Shadows.shadowOf(praise.getDrawable()).getCreatedFromResId());
    }
}
