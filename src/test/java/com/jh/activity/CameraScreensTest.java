package com.jh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.dto.CameraDto;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cameras around their native SDK (README): the list, adding one (found or not, then the home Wi-Fi), its SN, the preview prompt and its failure, the network check. */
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

        TestBackend.clickText(list, "添加摄像机");
        Activity config = TestBackend.next();
        TestBackend.clickText(config, "指示灯已闪烁");
        config.findViewById(R.id.add_camera_btn).performClick(); // the button, below the title that reads the same
        TestBackend.next(); // the search finds no camera's hotspot among the Wi-Fi networks for nine seconds
        TestBackend.settle(9000);
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(TestBackend.next() instanceof CameraNotFoundActivity);
    }

    /** The SN check, reached as the search that finds none does: the camera's hotspot joined by hand. */
    private static Activity snCheck() throws Exception {
        CameraNotFoundActivity.startActivity(TestBackend.home());
        TestBackend.clickText(TestBackend.next(), "6、查看手机wifi列表是否存在\tIPCAM_\t开头的热点,如果有,请点击手工连接");
        CheckWifiActivity wifi = TestBackend.next();
        ((EditText) wifi.findViewById(R.id.edit_wifi)).setText("shop");
        ((EditText) wifi.findViewById(R.id.edit_password)).setText("secret88");
        TestBackend.clickText(wifi, "下一步");
        wifiJoined();
        return TestBackend.next();
    }

    @Test
    public void theSnIsCheckedAndNamesTheCamerasHotspot() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetEquipmentInfoListBySNNew", "{\"IsSuccess\":true,\"Data\":[{\"SerialNumber\":\"02AB09\","
                + "\"UID\":\"U9\",\"DeviceName\":\"admin\",\"DevicePwd\":\"123456\",\"MAC\":\"AA:09\",\"ChannelNo\":\"1\"}]}");
        Activity verify = snCheck();
        TestBackend.clickText(verify, "验证");
        assertEquals("请扫描或手动输入SN号", ShadowToast.getTextOfLatestToast());
        ((EditText) verify.findViewById(R.id.et_input_sn)).setText("02AB09");
        TestBackend.clickText(verify, "验证");
        assertTrue(TestBackend.await(() -> TestBackend.shows(verify, "IPCAM_U9")));
        assertTrue(TestBackend.body("/" + SV + "GetEquipmentInfoListBySNNew").contains("02AB09"));
    }

    /** Left while it joins the Wi-Fi, the screen no longer hears the Wi-Fi news: the SN check does not open after the person. */
    @Test
    public void aWifiJoinedAfterTheScreenIsLeftOpensNoSnCheck() throws Exception {
        TestBackend.login();
        CameraNotFoundActivity.startActivity(TestBackend.home());
        TestBackend.clickText(TestBackend.next(), "6、查看手机wifi列表是否存在\tIPCAM_\t开头的热点,如果有,请点击手工连接");
        CheckWifiActivity wifi = TestBackend.next();
        ((EditText) wifi.findViewById(R.id.edit_wifi)).setText("shop");
        ((EditText) wifi.findViewById(R.id.edit_password)).setText("secret88");
        TestBackend.clickText(wifi, "下一步");
        wifi.findViewById(R.id.check_return).performClick(); // the person leaves before the phone has joined
        TestBackend.controller(wifi).pause().stop().destroy();
        wifiJoined();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void anSnCheckedOfflineSaysSoOnce() throws Exception {
        TestBackend.login();
        Activity verify = snCheck();
        ((EditText) verify.findViewById(R.id.et_input_sn)).setText("02AB09");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null); // the phone loses its network
        ShadowToast.reset();
        TestBackend.clickText(verify, "验证");
        assertTrue(TestBackend.await(() -> ShadowToast.shownToastCount() > 0));
        TestBackend.settle(1000);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("当前网络异常,请检查您的网络状态", ShadowToast.getTextOfLatestToast());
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

    @Test
    public void aCameraHotspotInRangeIsLookedUpListedAndGivenTheHomeWifi() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetEquipmentInfoListByUIDInfo", "{\"IsSuccess\":true,\"Data\":["
                + "{\"SerialNumber\":\"02AB05\",\"UID\":\"U5\",\"DeviceName\":\"admin\",\"DevicePwd\":\"123456\",\"MAC\":\"AA:05\",\"ChannelNo\":\"1\"},"
                + "{\"SerialNumber\":\"02AB06\",\"UID\":\"U6\",\"DeviceName\":\"admin\",\"DevicePwd\":\"123456\",\"MAC\":\"AA:06\",\"ChannelNo\":\"1\"}]}");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(hotspot("IPCAM_U5"), hotspot("IPCAM_U6"), hotspot("Home"))));
        TestBackend.clickText(TestBackend.home(), "摄像机");
        TestBackend.clickText(TestBackend.next(), "添加摄像机");
        Activity config = TestBackend.next();
        TestBackend.clickText(config, "指示灯已闪烁");
        config.findViewById(R.id.add_camera_btn).performClick();
        TestBackend.next(); // the search shows for two seconds at least
        TestBackend.settle(3000);
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity found = TestBackend.next();
        assertTrue(found instanceof UnConfigureCamActivity);
        assertTrue(TestBackend.shows(found, "SER NO:02AB05") && TestBackend.shows(found, "SER NO:02AB06"));
        assertTrue(TestBackend.body("/" + SV + "GetEquipmentInfoListByUIDInfo").contains("U6"));

        TestBackend.clickText(found, "配置网络");
        CheckWifiActivity check = TestBackend.next();
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(hotspot("IPCAM_U5"), hotspot("Home")))); // a new scan (the search cleared the list that the host handed it)
        TestBackend.clickText(check, "▼"); // the Wi-Fi networks in range: the home one is picked
        DetailsWifiActivity networks = TestBackend.next();
        ListView ssids = (ListView) ((ViewGroup) networks.findViewById(android.R.id.content)).getChildAt(0);
        ssids.performItemClick(ssids.getAdapter().getView(1, null, ssids), 1, 1);
        shadowOf(check).receiveResult(new Intent(check, DetailsWifiActivity.class), shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
        assertEquals("Home", ((EditText) check.findViewById(R.id.edit_wifi)).getText().toString());
        TestBackend.clickText(check, "下一步");
        assertEquals("没有输入密码", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) check.findViewById(R.id.edit_password)).setText("secret88");
        TestBackend.clickText(check, "下一步");
        wifiJoined();
        Intent ap; // the search screen, finished but kept by the host, hears the Wi-Fi news too and lists the cameras again
        do {
            ap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (ap != null && !ap.getComponent().getClassName().equals(ConnectAPActivity.class.getName()));
        assertNotNull(ap);
        assertEquals("Home", ap.getStringExtra("wifiSSID"));
        assertEquals("secret88", ap.getStringExtra("wifiPwd"));
        assertTrue(ap.getStringExtra("camera").contains("02AB05"));
    }

    /** As the phone: it has joined the Wi-Fi that the screen asked for, and says so. */
    private static void wifiJoined() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connected);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the screen waits two seconds for the connection to settle
        TestBackend.settle(1000);
    }

    private static ScanResult hotspot(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    @Test
    public void aCamerasNetworkCheckShowsItsStreamSpeed() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getStoreCamerasData", "{\"IsSuccess\":true,\"Data\":["
                + "{\"SerialNumber\":\"02AB01\",\"UID\":\"U1\",\"MAC\":\"AA:01\",\"JHmac\":\"aa01\",\"ChannelNo\":\"1\"},"
                + "{\"SerialNumber\":\"02AB02\",\"UID\":\"U2\",\"MAC\":\"AA:02\",\"JHmac\":\"aa02\",\"ChannelNo\":\"1\"}]}");
        TestBackend.store("Pelmedor.AMP.LVC.SV.SynOnlineLiveListJobSV.svc/GetOnlineLiveSpeed", "{\"IsSuccess\":true,\"streamList\":[{\"speed\":\"81920\"}]}");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestBackend.clickText(TestBackend.home(), "摄像机");
        CameraListActivityNew list = TestBackend.next();
        ListView cameras = list.findViewById(android.R.id.list);
        assertTrue(TestBackend.await(() -> cameras.getAdapter().getCount() == 2));
        TestBackend.clickText(list, "网络检测");
        Activity check = TestBackend.next();
        assertTrue(check instanceof NetWorkDetailsActivity);
        TextView stream = check.findViewById(R.id.details_getline_speed); // its results: without an upload speed, the error replaces them after 10.5 s
        assertTrue(TestBackend.await(() -> "10KB/s".contentEquals(stream.getText())));
        assertTrue(TestBackend.body("/Pelmedor.AMP.LVC.SV.SynOnlineLiveListJobSV.svc/GetOnlineLiveSpeed").contains("aa01_1"));
    }

    @Test
    public void aSubmissionTheServerRefusesEndsOnTheFailureScreenWhichSearchesAgain() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.LVC.SV.SynOnlineLiveListJobSV.svc/GetOnlineLiveState", "{\"Code\":\"1\",\"Data\":true}");
        new File(TestBackend.folder(), SV + "SubmitStoreCameraData.json").delete(); // the server answers its submission with an error
        CameraDto camera = new CameraDto();
        camera.setSerialNumber("02AB07");
        camera.setUID("U7");
        camera.setJHmac("aa07");
        PreviewLivePromptActivity.startActivity(TestBackend.home(), camera);
        TestBackend.next();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity failed = TestBackend.next();
        assertTrue(failed instanceof ConnectFailedActivity);
        TestBackend.clickText(failed, "已重置摄像机");
        TestBackend.clickText(failed, "添加");
        assertTrue(TestBackend.next() instanceof SearchJHCamActivity);
    }

    @Test
    public void theListsNetworkCheckUploadsATestFileAndShowsItsSpeedAndTheNetworksState() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/JHLiveStore.db\"");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestBackend.clickText(TestBackend.home(), "摄像机");
        TestBackend.clickText(TestBackend.next(), "网络"); // the title's network check, by its word
        Activity check = TestBackend.next();
        assertTrue(check instanceof NetWorkDetailsActivity);
        assertTrue(TestBackend.await(() -> TestBackend.runServices() > 0)); // the upload service, started once the test file is copied
        assertTrue(TestBackend.await(() -> TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile") != null));
        TextView upload = check.findViewById(R.id.details_upload_speed);
        assertTrue(TestBackend.await(() -> upload.getText().toString().matches("(>2|[0-9.]+)Mbps")));
        TextView situation = check.findViewById(R.id.network_details_situation);
        assertTrue(TestBackend.await(() -> situation.getText().toString().startsWith("网络环境")));
    }

    /** Without Wi-Fi the 网络 check shows its error (重试 and the hint) and no results; on Wi-Fi, 重试 brings the results alone. */
    @Test
    public void theNetworkCheckShowsItsErrorOrItsResultsNeverBoth() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/JHLiveStore.db\"");
        TestBackend.clickText(TestBackend.home(), "摄像机");
        TestBackend.clickText(TestBackend.next(), "网络");
        Activity check = TestBackend.next(); // on mobile data: the error panel
        assertTrue(TestBackend.shows(check, "没有获取到网络环境数据") && TestBackend.shows(check, "重试"));
        for (int id : new int[]{R.id.details_pointer, R.id.details_signal_intensity, R.id.details_upload_speed, R.id.details_getline_speed, R.id.details_restore})
            assertFalse(check.findViewById(id).isShown());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestBackend.clickText(check, "重试");
        assertTrue(TestBackend.await(() -> TestBackend.runServices() > 0));
        TextView upload = check.findViewById(R.id.details_upload_speed);
        assertTrue(TestBackend.await(() -> upload.isShown() && upload.getText().toString().matches("(>2|[0-9.]+)Mbps")));
        assertFalse(TestBackend.shows(check, "重试") || TestBackend.shows(check, "没有获取到网络环境数据"));
    }

    @Test
    public void aListedCamerasLiveButtonPlaysItsStream() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getStoreCamerasData", "{\"IsSuccess\":true,\"Data\":["
                + "{\"SerialNumber\":\"02AB01\",\"UID\":\"U1\",\"JHmac\":\"aa01\",\"AuthKey\":\"k1\",\"PlayRtmpUrl\":\"rtmp://127.0.0.1/live/aa01\"},"
                + "{\"SerialNumber\":\"02AB02\",\"UID\":\"U2\",\"JHmac\":\"aa02\",\"AuthKey\":\"k2\",\"PlayRtmpUrl\":\"rtmp://127.0.0.1/live/aa02\"}]}");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestBackend.clickText(TestBackend.home(), "摄像机");
        CameraListActivityNew list = TestBackend.next();
        ListView cameras = list.findViewById(android.R.id.list);
        assertTrue(TestBackend.await(() -> cameras.getAdapter().getCount() == 2));
        cameras.getAdapter().getView(1, null, cameras).findViewById(R.id.ll_camera_gotolive).performClick();
        LiveViewSHZNEActivity live = TestBackend.next();
        java.lang.reflect.Field url = com.jh.tencentlive.view.TencentVideoView.class.getDeclaredField("curLiveUrl");
        url.setAccessible(true);
        com.jh.tencentlive.view.TencentVideoView[] player = new com.jh.tencentlive.view.TencentVideoView[1];
        assertTrue(TestBackend.await(() -> (player[0] = player(live.getWindow().getDecorView())) != null && url.get(player[0]) != null));
        assertEquals("rtmp://127.0.0.1/live/aa02?auth_key=k2", url.get(player[0])); // the second camera's stream, handed to the LiteAV player
    }

    @Test
    public void aDevicesPanTiltButtonOpensItsCloudFormWhoseZoomIsSentToTheCamera() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetCamerasList", "{\"IsSuccess\":true,\"TotalCount\":2,\"Data\":["
                + "{\"SerialNumber\":\"n1\",\"LiveTitle\":\"门口\",\"OnlineStatus\":\"1\",\"JHmac\":\"m1\",\"UID\":\"u1\",\"PPID\":\"p1\",\"DeviceModel\":\"h1\","
                + "\"DeviceName\":\"cam\",\"DevicePwd\":\"p\",\"ApplyName\":\"live\",\"AuthKey\":\"k\",\"LiveDomain\":\"127.0.0.1\",\"PlayWay\":\"3\",\"DefaulImg\":\"\",\"ChannelNo\":\"1\",\"PlayFlvUrl\":\"\",\"PlayHlsUrl\":\"\",\"PlayRtmpUrl\":\"rtmp://127.0.0.1/live/n1\"},"
                + "{\"SerialNumber\":\"n2\",\"LiveTitle\":\"后厨\",\"OnlineStatus\":\"0\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getDeviceAbility", "{\"IsSuccess\":true,\"IcpSupport\":true,\"PtzControl\":true}");
        TestBackend.store(SV + "OperateCameras", "{\"IsSuccess\":true,\"Message\":\"\"}");
        com.jh.live.LiveMenu.click("liveDevices");
        Activity devices = TestBackend.next();
        ListView list = devices.findViewById(R.id.mine_device_list);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        list.performItemClick(null, 0, 0);
        TestBackend.clickText(TestBackend.next(), "云台"); // the device's live screen: its pan-tilt button, by its word
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getDeviceAbility").contains("h1"));
        PlayCloudFormActivity form = TestBackend.next();
        TestBackend.clickText(form, "视距变大"); // the word over the zoom control
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "OperateCameras") != null));
        assertTrue(TestBackend.body("/" + SV + "OperateCameras").contains("m1") && TestBackend.body("/" + SV + "OperateCameras").contains("n1"));
    }

    /** As a person: the user's one device from the menu, and its 云台: the cloud form. */
    private static PlayCloudFormActivity cloudForm() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetCamerasList", "{\"IsSuccess\":true,\"TotalCount\":1,\"Data\":["
                + "{\"SerialNumber\":\"n1\",\"LiveTitle\":\"门口\",\"OnlineStatus\":\"1\",\"JHmac\":\"m1\",\"UID\":\"u1\",\"PPID\":\"p1\",\"DeviceModel\":\"h1\","
                + "\"DeviceName\":\"cam\",\"DevicePwd\":\"p\",\"ApplyName\":\"live\",\"AuthKey\":\"k\",\"LiveDomain\":\"127.0.0.1\",\"PlayWay\":\"3\",\"DefaulImg\":\"\",\"ChannelNo\":\"1\",\"PlayFlvUrl\":\"\",\"PlayHlsUrl\":\"\",\"PlayRtmpUrl\":\"rtmp://127.0.0.1/live/n1\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getDeviceAbility", "{\"IsSuccess\":true,\"IcpSupport\":true,\"PtzControl\":true}");
        com.jh.live.LiveMenu.click("liveDevices");
        Activity devices = TestBackend.next();
        ListView list = devices.findViewById(R.id.mine_device_list);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        list.performItemClick(null, 0, 0);
        TestBackend.clickText(TestBackend.next(), "云台");
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return TestBackend.next();
    }

    @Test
    public void theCloudFormsDirectionPadIsSeenWithItsWordsAndATouchOnUpTiltsTheCamera() throws Exception {
        TestBackend.store(SV + "OperateCameras", "{\"IsSuccess\":true,\"Message\":\"\"}");
        PlayCloudFormActivity form = cloudForm();
        android.view.View pad = form.findViewById(R.id.imageview);
        float dp = form.getResources().getDisplayMetrics().density;
        assertTrue(pad.isShown() && pad.getWidth() >= 96 * dp && pad.getHeight() >= 96 * dp); // big enough for a finger
        for (String word : new String[]{"上", "下", "左", "右"}) assertTrue(word, TestBackend.shows(form, word));
        android.view.View speak = form.findViewById(R.id.ll_longpress_speak), talk = TestBackend.findText(speak, "按住说话");
        assertTrue(talk != null && form.findViewById(R.id.iv_longpress_speak).getHeight() > 0); // hold to talk, by its word in the held row
        android.view.View up = TestBackend.findText(form.getWindow().getDecorView(), "上");
        int[] at = new int[2], padAt = new int[2];
        up.getLocationOnScreen(at);
        pad.getLocationOnScreen(padAt);
        float x = at[0] + up.getWidth() / 2f, y = at[1] + up.getHeight() / 2f; // a finger on the word 上 touches the pad under it
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View screen = form.getWindow().getDecorView();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(TestBackend.await(() -> String.valueOf(TestBackend.body("/" + SV + "OperateCameras")).contains("\"CmdEnum\":21"))); // tilt up
    }

    @Test
    public void theCloudFormsPlayerInFullScreenHidesItsControlsWhenTappedAgain() throws Exception {
        PlayCloudFormActivity form = cloudForm(); // a device has no store, so its player has no praise button
        TestBackend.tap(form.findViewById(R.id.iv_screen)); // full screen
        android.view.View picture = form.findViewById(R.id.rl_lsdp_player_root), back = form.findViewById(R.id.lsdp_iv_return);
        TestBackend.tap(picture); // a tap on the picture shows the controls
        TestBackend.settle(300);
        assertTrue(back.isShown());
        TestBackend.tap(picture); // and the next one hides them
        TestBackend.settle(300);
        assertFalse(back.isShown());
    }

    private static com.jh.tencentlive.view.TencentVideoView player(android.view.View view) {
        if (view instanceof com.jh.tencentlive.view.TencentVideoView) return (com.jh.tencentlive.view.TencentVideoView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            com.jh.tencentlive.view.TencentVideoView found = player(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The live view of a chosen camera connects to that camera, with the account and password that it came with. */
    @Test
    public void theLiveViewConnectsToTheChosenCameraWithItsOwnAccount() throws Exception {
        CameraDto chosen = new CameraDto();
        chosen.setSerialNumber("02AB09");
        chosen.setUID("U9");
        chosen.setAccount("cam");
        chosen.setPassword("p9");
        KairuiPlayActivity.startActivity(TestBackend.home(), chosen); // as its caller does
        KairuiPlayActivity live = TestBackend.next();
        java.lang.reflect.Field field = KairuiPlayActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        com.elnodor.bean.MyCamera camera = (com.elnodor.bean.MyCamera) field.get(live);
        assertEquals("U9", camera.getUid());
        assertEquals("02AB09", camera.getSN());
        assertEquals("cam", camera.getUsername());
        assertEquals("p9", camera.getPassword());
    }

    /** A Wi-Fi network named just IPCAM, beside a camera's hotspot, doesn't stop the search from listing the camera. */
    @Test
    public void aWifiNamedJustIpcamDoesNotStopTheSearch() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetEquipmentInfoListByUIDInfo", "{\"IsSuccess\":true,\"Data\":["
                + "{\"SerialNumber\":\"02AB05\",\"UID\":\"U5\",\"DeviceName\":\"admin\",\"DevicePwd\":\"123456\",\"MAC\":\"AA:05\",\"ChannelNo\":\"1\"}]}");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(hotspot("IPCAM"), hotspot("IPCAM_U5"))));
        TestBackend.clickText(TestBackend.home(), "摄像机");
        TestBackend.clickText(TestBackend.next(), "添加摄像机");
        Activity config = TestBackend.next();
        TestBackend.clickText(config, "指示灯已闪烁");
        config.findViewById(R.id.add_camera_btn).performClick();
        TestBackend.next();
        TestBackend.settle(3000);
        assertTrue(TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity found = TestBackend.next();
        assertTrue(found instanceof UnConfigureCamActivity);
        assertTrue(TestBackend.shows(found, "SER NO:02AB05"));
    }

    @Test
    public void anSnTheServerDoesNotFindEndsTheWaitAndSaysSo() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "GetEquipmentInfoListBySNNew", "{\"IsSuccess\":false,\"Data\":[]}");
        Activity verify = snCheck();
        ((EditText) verify.findViewById(R.id.et_input_sn)).setText("02AB07");
        TestBackend.clickText(verify, "验证");
        assertTrue(TestBackend.await(() -> TestBackend.shows(verify, "未找到该序列号的摄像机")));
        assertFalse(TestBackend.shows(verify, verify.getString(R.string.progress_is_loading))); // the wait is over
    }
}
