package com.jh.albums.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.support.v4.app.DialogFragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.jh.live.storeenter.activity.StoreEnterTest;
import com.jh.live.storeenter.activity.SubmitQualificationsActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    @Test
    public void theLevelsScanShowsTheCameraSwitchesItsFlashAndCancelsBackToTheStep() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getCooperateBusSecurityInfo",
                "{\"IsSuccess\":true,\"levelReplying\":\"0\",\"healthCertiUrls\":[]}");
        SubmitQualificationsActivity step = StoreEnterTest.step("se_aptitude", "资质信息");
        step.findViewById(R.id.riv_upload_quantization_level).performClick();
        TestBackend.settle(500);
        DialogFragment dialog = (DialogFragment) step.getSupportFragmentManager().findFragmentByTag("AlbumsDialogFragment");
        dialog.getView().findViewById(R.id.tv_take_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(step).peekNextStartedActivityForResult();
        ScanRectActivity scan = TestBackend.next();

        SurfaceView preview = scan.findViewById(R.id.surfaceview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder); // as the host: the preview's surface is made
        Camera camera = ReflectionHelpers.getField(preview, "camera");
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
}
