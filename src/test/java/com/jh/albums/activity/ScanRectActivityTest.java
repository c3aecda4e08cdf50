package com.jh.albums.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.support.v4.app.DialogFragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.jh.live.storeenter.activity.StoreEnterTest;
import com.jh.patrol.Steps;
import com.jh.live.storeenter.activity.SubmitQualificationsActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanRectActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /**
     * A store entry's quantization level is scanned: the albums dialog's take-photo opens the
     * landscape camera, whose preview runs and whose flash switches on; a cancel closes the dialog.
     */
    static SubmitQualificationsActivity step;
    static ShadowActivity.IntentForResult asked;

    /** From a store entry's quantization level, the albums dialog's take-photo opens the landscape camera, its preview made. */
    static ScanRectActivity scanner() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateBusSecurityInfo",
                "{\"IsSuccess\":true,\"levelReplying\":\"0\",\"healthCertiUrls\":[]}");
        step = StoreEnterTest.step("se_aptitude", "资质信息");
        step.findViewById(R.id.riv_upload_quantization_level).performClick();
        TestBackend.settle(500);
        DialogFragment dialog = (DialogFragment) step.getSupportFragmentManager().findFragmentByTag("AlbumsDialogFragment");
        dialog.getView().findViewById(R.id.tv_take_photo).performClick();
        asked = shadowOf(step).peekNextStartedActivityForResult();
        ScanRectActivity scan = TestBackend.next();
        SurfaceView preview = scan.findViewById(R.id.surfaceview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder); // as the host: the preview's surface is made
        return scan;
    }

    @Test
    public void theLevelsScanShowsTheCameraSwitchesItsFlashAndCancelsBackToTheStep() throws Exception {
        ScanRectActivity scan = scanner();
        Camera camera = ReflectionHelpers.getField(scan.findViewById(R.id.surfaceview), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        scan.findViewById(R.id.llayout_flag).performClick();
        assertEquals("打开", ((TextView) scan.findViewById(R.id.text_camera_flag)).getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        scan.findViewById(R.id.tv_cancel).performClick();
        assertTrue(scan.isFinishing());
        shadowOf(step).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        TestBackend.settle(500);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertNull(step.getSupportFragmentManager().findFragmentByTag("AlbumsDialogFragment"));
    }

    /** A level photographed in the scanner goes back to the store entry, which uploads it. */
    @Test
    @Config(shadows = Steps.PictureCamera.class)
    public void theLevelsScanTakesAPictureThatTheStepUploads() throws Exception {
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/level.jpg\"");
        ScanRectActivity scan = scanner();
        scan.findViewById(R.id.img_start).performClick();
        assertTrue(TestBackend.await(() -> scan.findViewById(R.id.tv_finish).isShown()));
        scan.findViewById(R.id.tv_finish).performClick();
        String path = shadowOf(scan).getResultIntent().getStringExtra(ScanRectActivity.PICPAATH_FLAG);
        assertTrue(path, new java.io.File(path).isFile() && path.endsWith(".jpg"));
        shadowOf(step).receiveResult(asked.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile") != null));
    }
}
