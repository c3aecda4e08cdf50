package com.jh.albums.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.supervisecom.activity.DirectBossActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static com.jh.publish.activity.PublishImageCollectionsActivityTest.devicePictures;
import static com.jh.publish.activity.PublishImageCollectionsActivityTest.returnResult;
import static com.jh.supervisecom.activity.SuperviseScreensTest.runUploadsUntil;
import static com.jh.supervisecom.activity.SuperviseScreensTest.supervise;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumsActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The word to the boss adds a picture: the albums dialog, the album, its preview, and the picture uploaded. */
    @Test
    public void pictureChosenInThePreviewIsAddedAndUploaded() throws Exception {
        TestBackend.login();
        devicePictures("c.png", "d.png");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"boss/2.jpg\"");
        supervise().startDirectBossActivity(Robolectric.buildActivity(MainActivity.class).setup().get(), 7, "sa1", "st1", "shop1", 31.2, 121.4, "");
        DirectBossActivity boss = TestBackend.next();
        RecyclerView pictures = boss.findViewById(R.id.rv_imgs);
        assertTrue(runUploadsUntil(() -> pictures.getAdapter().getItemCount() == 2));

        TestBackend.settle(500);
        pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_img).performClick();
        TestBackend.settle(500);
        DialogFragment dialog = (DialogFragment) boss.getSupportFragmentManager().findFragmentByTag("AlbumsDialogFragment");
        dialog.getView().findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity.IntentForResult askedAlbum = shadowOf(boss).peekNextStartedActivityForResult();
        AlbumsActivity album = TestBackend.next();
        GridView grid = album.findViewById(R.id.gv_photos);
        assertTrue(TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_photo).performClick();
        ShadowActivity.IntentForResult askedPreview = shadowOf(album).peekNextStartedActivityForResult();
        AlbumsPreviewActivity preview = TestBackend.next();
        preview.findViewById(R.id.cb_choosed).performClick();
        preview.findViewById(R.id.tv_complete).performClick();
        returnResult(album, askedPreview, preview);
        assertTrue(album.isFinishing());
        returnResult(boss, askedAlbum, album);

        assertTrue(runUploadsUntil(() -> pictures.getAdapter().getItemCount() == 3));
    }

    /** With no storage to read (no SD card) the album still shows its controls' words: 完成 and 预览, off with nothing chosen, and 相册. */
    @Test
    public void withoutStorageTheControlsShowTheirWords() throws Exception {
        AlbumsActivity album = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        assertTrue(TestBackend.shows(album, "完成") && TestBackend.shows(album, "预览") && TestBackend.shows(album, "相册"));
        assertFalse(album.findViewById(R.id.tv_complete).isEnabled() || album.findViewById(R.id.tv_preview).isEnabled());
        TestBackend.clickText(album, "返回");
        assertTrue(album.isFinishing());
    }

    /** The album's folder chosen again from its folder list: the grid still shows its two pictures. */
    @Test
    public void theFolderChosenAgainStillShowsItsPictures() throws Exception {
        devicePictures("e.png", "f.png");
        AlbumsActivity album = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        GridView grid = album.findViewById(R.id.gv_photos);
        assertTrue(TestBackend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        album.findViewById(R.id.tv_albums_list).performClick();
        TestBackend.clickText(album, "2张"); // the one folder's row in the list
        assertTrue(grid.getAdapter().getCount() == 2);
    }
}
