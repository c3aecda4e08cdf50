package com.ixririo.videorecord.activity;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalVideosActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The title bar's 返回 closes the list. */
    @Test
    public void backClosesTheList() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "本地视频");
        LocalVideosActivity local = TestBackend.next();
        TestBackend.clickText(local, "返回");
        assertTrue(local.isFinishing());
    }

    /** The menu item lists the phone's videos; going on with none picked asks for one. */
    @Test
    public void goingOnWithoutAPickedVideoAsksForOne() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "本地视频");
        LocalVideosActivity local = TestBackend.next();
        TestBackend.clickText(local, local.getString(R.string.res_label_ok));
        assertEquals(local.getString(R.string.selectvideo_first), ShadowToast.getTextOfLatestToast());
    }

    /** The menu item lists the phone's videos; a picked one is copied for the story and its copy goes to the story screen. */
    @Test
    public void aPickedVideoIsCopiedForTheStoryScreen() throws Exception {
        Robolectric.setupContentProvider(PhoneVideos.class, MediaStore.AUTHORITY);
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "本地视频");
        LocalVideosActivity local = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(local, "Beach.mp4") && TestBackend.shows(local, "City.mp4")));
        TestBackend.clickText(local, "City.mp4");
        TestBackend.clickText(local, local.getString(R.string.res_label_ok));
        assertTrue(TestBackend.await(() -> org.robolectric.Shadows.shadowOf(local).peekNextStartedActivityForResult() != null));
        android.content.Intent story = org.robolectric.Shadows.shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideoActivity.class.getName(), story.getComponent().getClassName());
        assertEquals(20, story.getLongExtra("seconds", 0));
        File copy = new File(story.getStringExtra("localUrl"));
        assertTrue(copy.getName(), copy.getName().startsWith("ITOLD_") && copy.getName().endsWith(".mp4"));
        assertArrayEquals(PhoneVideos.CITY, Files.readAllBytes(copy.toPath()));
    }

    /** The listed videos, none of them playing, each show the play picture on their play button. */
    @Test
    public void aVideoNotPlayingShowsThePlayPicture() throws Exception {
        Robolectric.setupContentProvider(PhoneVideos.class, MediaStore.AUTHORITY);
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "本地视频");
        LocalVideosActivity local = TestBackend.next();
        android.widget.ImageButton play = TestBackend.row(local, "Beach.mp4").findViewById(R.id.localaudioitem_play);
        assertEquals(R.drawable.btn_ic_video_play, org.robolectric.Shadows.shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /** As the phone's media store: two videos of the phone, their files on its storage. */
    public static class PhoneVideos extends TestBackend.PhoneProvider {
        static final byte[] CITY = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'c', 'i', 't', 'y'};

        @Override
        public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor videos = new MatrixCursor(projection);
            try {
                videos.addRow(video(projection, "Beach.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, 12000));
                videos.addRow(video(projection, "City.mp4", CITY, 20000));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return videos;
        }

        private static Object[] video(String[] projection, String name, byte[] content, int millis) throws java.io.IOException {
            File file = new File(Files.createTempDirectory("dcim").toFile(), name);
            Files.write(file.toPath(), content);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case MediaStore.Video.Media._ID: row[i] = name.length(); break;
                    case MediaStore.Video.Media.DISPLAY_NAME: row[i] = name; break;
                    case MediaStore.Video.Media.DATA: row[i] = file.getPath(); break;
                    case MediaStore.Video.Media.DURATION: row[i] = millis; break;
                    default: row[i] = 1797259021L;
                }
            }
            return row;
        }
    }
}
