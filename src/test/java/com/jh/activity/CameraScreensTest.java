package com.jh.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.jh.dto.CameraDto;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cameras around their native SDK (README): the list, adding one, its SN, the preview prompt. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {

    private static final String SV = "Pelmedor.AMP.LVC.SV.JHDeviceQuerySV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void theListShowsTheCamerasAndAddingOneWithNoneNearShowsNotFound() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getStoreCamerasData", "{\"IsSuccess\":true,\"Data\":["
                + "{\"SerialNumber\":\"02AB01\",\"UID\":\"U1\",\"MAC\":\"AA:01\",\"JHmac\":\"aa01\"},"
                + "{\"SerialNumber\":\"02AB02\",\"UID\":\"U2\",\"MAC\":\"AA:02\",\"JHmac\":\"aa02\"}]}");
        TestBackend.clickText(TestBackend.home(), "摄像机");
        CameraListActivityNew list = TestBackend.next();
        ListView cameras = list.findViewById(android.R.id.list);
        assertTrue(TestBackend.await(() -> cameras.getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/" + SV + "getStoreCamerasData").contains("u1"));

        TestBackend.clickText(list, "Add camera");
        Activity config = TestBackend.next();
        TestBackend.clickText(config, "指示灯已闪烁");
        TestBackend.clickText(config, "Add camera");
        TestBackend.next(); // the search finds no camera's hotspot among the Wi-Fi networks for nine seconds
        TestBackend.settle(9000);
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(TestBackend.next() instanceof CameraNotFoundActivity);
    }

    @Test
    public void theSnIsCheckedAndNamesTheCamerasHotspot() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetEquipmentInfoListBySNNew", "{\"IsSuccess\":true,\"Data\":[{\"SerialNumber\":\"02AB09\","
                + "\"UID\":\"U9\",\"DeviceName\":\"admin\",\"DevicePwd\":\"123456\",\"MAC\":\"AA:09\",\"ChannelNo\":\"1\"}]}");
        VerifySnNumberActivity.toStartActivity(TestBackend.home(), "shop", "secret88"); // as the Wi-Fi step does
        Activity verify = TestBackend.next();
        TestBackend.clickText(verify, "Verify");
        assertEquals("请扫描或手动输入SN号", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_input_sn)).setText("02AB09");
        TestBackend.clickText(verify, "Verify");
        assertTrue(TestBackend.await(() -> TestBackend.shows(verify, "IPCAM_U9")));
        assertTrue(TestBackend.body("/" + SV + "GetEquipmentInfoListBySNNew").contains("02AB09"));
    }

    @Test
    public void thePreviewPromptWaitsForTheCameraOnlineThenSubmitsIt() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.LVC.SV.SynOnlineLiveListJobSV.svc/GetOnlineLiveState", "{\"Code\":\"1\",\"Data\":true}");
        TestBackend.store(SV + "SubmitStoreCameraData", "{\"IsSuccess\":true,\"Message\":\"\"}");
        CameraDto camera = new CameraDto();
        camera.setSerialNumber("02AB09");
        camera.setUID("U9");
        camera.setJHmac("aa09");
        PreviewLivePromptActivity.startActivity(TestBackend.home(), camera); // as the hotspot step does
        TestBackend.next();
        assertTrue(TestBackend.body("/Pelmedor.AMP.LVC.SV.SynOnlineLiveListJobSV.svc/GetOnlineLiveState").contains("aa09_1"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the camera is online: it is submitted
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "SubmitStoreCameraData") != null));
        assertTrue(TestBackend.body("/" + SV + "SubmitStoreCameraData").contains("02AB09"));
        assertTrue(TestBackend.next() instanceof CameraListActivityNew);
    }
}
