package com.ixririo.audiorecord.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.ixririo.audiorecord.entity.LocalAudioDTO;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.jh.component.getImpl.ImplerControl;
import com.pelmedor.audiorecordinterface.interfaces.IStartAudioRecordActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalAudiosActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The audio recorder's start interface lists the phone's sounds; a picked one is copied and its copy goes to the recorder's upload screen. */
    @Test
    public void aPickedSoundIsCopiedForTheRecorder() throws Exception {
        Robolectric.setupContentProvider(PhoneSounds.class, MediaStore.AUTHORITY);
        TestBackend.login();
        IStartAudioRecordActivity start = (IStartAudioRecordActivity) ImplerControl.getInstance().getImpl("MVPAudioRecord", "IStartAudioRecordActivity", null);
        start.startLocalAudiosActivity(TestBackend.home());
        LocalAudiosActivity local = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(local, "Rain.mp3") && TestBackend.shows(local, "Wind.mp3")));
        TestBackend.clickText(local, "Wind.mp3");
        TestBackend.clickText(local, local.getString(R.string.res_label_ok));
        Intent upload = shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(RecordAudioActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(RecordAudioActivity.RECORD_TYPE_UPLOAD, upload.getIntExtra("moduleType", 0));
        assertEquals(25, upload.getLongExtra("seconds", 0));
        assertArrayEquals(PhoneSounds.WIND, Files.readAllBytes(new File(upload.getStringExtra("localUrl")).toPath()));
    }

    /** As the phone's media store: two sounds of the phone, their files on its storage. */
    public static class PhoneSounds extends TestBackend.PhoneProvider {
        static final byte[] WIND = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0, 'w'};

        @Override
        public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor sounds = new MatrixCursor(projection);
            try {
                sounds.addRow(new Object[]{1, "Rain.mp3", file("Rain.mp3", new byte[]{'I', 'D', '3', 3}), 15000, 1797259021L});
                sounds.addRow(new Object[]{2, "Wind.mp3", file("Wind.mp3", WIND), 25000, 1797259021L});
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return sounds;
        }

        private static String file(String name, byte[] content) throws java.io.IOException {
            File file = new File(Files.createTempDirectory("music").toFile(), name);
            Files.write(file.toPath(), content);
            return file.getPath();
        }
    }

    /** A sound played, then gone from the phone: pulled down, the list shows the one left, and its play button plays it. */
    @Test
    public void afterAPlayedSoundIsGoneThePulledListStillPlays() throws Exception {
        FewerSounds.gone = false;
        Robolectric.setupContentProvider(FewerSounds.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(25000, 0));
        TestBackend.login();
        IStartAudioRecordActivity start = (IStartAudioRecordActivity) ImplerControl.getInstance().getImpl("MVPAudioRecord", "IStartAudioRecordActivity", null);
        start.startLocalAudiosActivity(TestBackend.home());
        LocalAudiosActivity local = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.shows(local, "Rain.mp3") && TestBackend.shows(local, "Wind.mp3")));
        RefreshableListView pulled = local.findViewById(R.id.localaudio_listview);
        ListView list = pulled.getRefreshableView();
        play(list, "Wind.mp3");
        assertTrue(((LocalAudioDTO) list.getItemAtPosition(list.getHeaderViewsCount() + 1)).isPlaying());
        FewerSounds.gone = true; // Wind is deleted on the phone
        assertTrue(TestBackend.await(() -> { // pulled down, as a person does
            TestBackend.drag(pulled, 0, 600);
            return !TestBackend.shows(local, "Wind.mp3");
        }));
        play(list, "Rain.mp3");
        assertTrue(((LocalAudioDTO) list.getItemAtPosition(list.getHeaderViewsCount())).isPlaying());
    }

    /** As a person: taps the play button on the row of the named sound. */
    private static void play(ListView list, String name) {
        View row = TestBackend.findText(list, name);
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.localaudioitem_play).performClick();
    }

    /** As the phone's media store: the two sounds, or only Rain once Wind is gone. */
    public static class FewerSounds extends PhoneSounds {
        static volatile boolean gone;

        @Override
        public Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor all = super.query(uri, projection, selection, args, order);
            if (!gone) return all;
            MatrixCursor left = new MatrixCursor(projection);
            all.moveToFirst();
            left.addRow(new Object[]{all.getInt(0), all.getString(1), all.getString(2), all.getInt(3), all.getLong(4)});
            return left;
        }
    }
}
