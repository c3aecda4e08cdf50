package com.jh.publish.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.activity.MainActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;
import com.pelmedor.publishinterface.interfaces.IStartPublishActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.jh.device.activity.DeviceListActivityTest.opened;
import static com.jh.supervisecom.activity.SuperviseScreensTest.runUploadsUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishImageCollectionsActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** As the device: these pictures lie in its camera folder (or the folder that a name gives), and its media store lists them. */
    public static void devicePictures(String... names) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        folder.mkdirs();
        String[] paths = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            picture.eraseColor(i % 2 == 0 ? Color.RED : Color.BLUE);
            // a name with a folder lies in that folder of the storage instead
            paths[i] = names[i].contains("/") ? new File(Environment.getExternalStorageDirectory(), names[i]).getPath() : new File(folder, names[i]).getPath();
            new File(paths[i]).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(paths[i])) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
                for (String path : paths) cursor.addRow(new Object[] {path});
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
    }

    /**
     * As the host: hands the result of the screen that finished to the screen that asked for it,
     * its extras copied as they are between processes.
     */
    public static void returnResult(Activity caller, ShadowActivity.IntentForResult asked, Activity done) {
        Parcel parcel = Parcel.obtain();
        shadowOf(done).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        shadowOf(caller).receiveResult(asked.intent, shadowOf(done).getResultCode(), Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    /** From a news section: the agreement first, then two album pictures uploaded and published under a title. */
    @Test
    public void newsSectionPublishesTwoAlbumPicturesAfterTheAgreement() throws Exception {
        TestBackend.login();
        devicePictures("a.png", "b.png");
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"pic/1.png\"");
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.store("Pelmedor.AMP.News.SV.MPulishedSV.svc/AddMNewsData", "{\"IsSuccess\":true,\"Message\":\"发布成功\",\"Data\":\"n1\"}");
        ((IStartPublishActivity) ImplerControl.getInstance().getImpl("publish", "IStartPublishActivity", null))
                .startPublishActivity(Robolectric.buildActivity(MainActivity.class).setup().get(), "a1", "s1", "s2", 2);
        ActivityController<BandAgreementActivity> band = Robolectric.buildActivity(BandAgreementActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        band.get().findViewById(R.id.account_regg_bt).performClick();
        assertTrue(TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null));
        ((CheckBox) band.get().findViewById(R.id.agreement_cb)).setChecked(true);
        band.get().findViewById(R.id.account_regg_bt).performClick();
        band.pause().stop().destroy();
        PublishImageCollectionsActivity publish = opened();

        ((EditText) publish.findViewById(R.id.et_title)).setText("Our kitchen");
        publish.findViewById(R.id.ll_photo_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(publish).peekNextStartedActivityForResult();
        SelectPicActivity folders = TestBackend.next();
        ListView list = (ListView) ((android.view.ViewGroup) folders.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity.IntentForResult folder = shadowOf(folders).peekNextStartedActivityForResult();
        SelectPicShowImageActivity pictures = TestBackend.next();
        GridView grid = pictures.findViewById(R.id.child_grid);
        for (int i = 0; i < 2; i++) grid.getAdapter().getView(i, null, grid).findViewById(R.id.rl_checkbox).performClick();
        pictures.findViewById(R.id.publish).performClick();
        assertTrue(TestBackend.await(pictures::isFinishing));
        returnResult(folders, folder, pictures);
        returnResult(publish, album, folders);

        ListView attached = publish.findViewById(R.id.image_list);
        assertEquals(2, attached.getAdapter().getCount());
        assertTrue(runUploadsUntil(publish::isAllCompleted));
        publish.findViewById(R.id.publish).performClick();
        assertTrue(TestBackend.await(() -> publish.isFinishing() && "发布成功".equals(ShadowToast.getTextOfLatestToast())));
        String sent = TestBackend.body("/Pelmedor.AMP.News.SV.MPulishedSV.svc/AddMNewsData");
        assertTrue(sent, sent.contains("Our kitchen") && sent.contains("\"NewsPartId\":\"s2\"") && sent.split("pic/1.png").length == 3);
    }

    /** From a news section, through the agreement, to the screen that publishes pictures. */
    private static PublishImageCollectionsActivity openPublish() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        ((IStartPublishActivity) ImplerControl.getInstance().getImpl("publish", "IStartPublishActivity", null))
                .startPublishActivity(Robolectric.buildActivity(MainActivity.class).setup().get(), "a1", "s1", "s2", 2);
        ActivityController<BandAgreementActivity> band = Robolectric.buildActivity(BandAgreementActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ((CheckBox) band.get().findViewById(R.id.agreement_cb)).setChecked(true);
        band.get().findViewById(R.id.account_regg_bt).performClick();
        band.pause().stop().destroy();
        return opened();
    }

    /** Two picture folders of the same name in different places: each is listed with its own pictures. */
    @Test
    public void twoFoldersOfOneNameAreListedApart() throws Exception {
        PublishImageCollectionsActivity publish = openPublish();
        devicePictures("a.png", "b.png", "Pictures/Camera/c.png");
        publish.findViewById(R.id.ll_photo_album).performClick();
        SelectPicActivity folders = TestBackend.next();
        assertTrue(TestBackend.shows(folders, "Camera(2)"));
        assertTrue(TestBackend.shows(folders, "Camera(1)"));
        ListView list = (ListView) ((android.view.ViewGroup) folders.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        SelectPicShowImageActivity pictures = TestBackend.next();
        GridView grid = pictures.findViewById(R.id.child_grid);
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** Back after a title is typed: the screen asks first and stays until the person confirms. */
    @Test
    public void backAfterATitleAsksBeforeTheScreenCloses() throws Exception {
        PublishImageCollectionsActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_title)).setText("Our kitchen");
        TestBackend.back(publish);
        TestBackend.settle(300);
        assertTrue(TestBackend.shows(publish, publish.getString(R.string.publish_back_prop_msg)));
        assertFalse(publish.isFinishing());
        TestBackend.clickText(publish, "确定");
        assertTrue(publish.isFinishing());
    }
}
