package com.jh.live.activitys;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jh.live.LiveMenu;
import com.jh.tencentlive.view.TencentVideoView;
import com.jh.publicintelligentsupersion.utils.PBSharedUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live players: a store's cameras and the user's devices from the menu, a device's live screen. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void storeLivesListTheStoresCamerasAndBackLeavesFullScreen() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"isFormal\":\"1\"}]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSv.svc/getStoreEquipmentList", "{\"IsSuccess\":true,\"datas\":["
                + "{\"equipmentId\":\"e1\",\"equipmentTitle\":\"门口\",\"liveLine\":1,\"liveType\":1,\"liveUrl\":\"rtmp://127.0.0.1/live/e1\"},"
                + "{\"equipmentId\":\"e2\",\"equipmentTitle\":\"后厨\",\"liveLine\":1,\"liveType\":1,\"liveUrl\":\"rtmp://127.0.0.1/live/e2\"}]}");
        PBSharedUtils.getInstance().saveObject("store_cache_u1", null);
        LiveMenu.click("liveStoreLives");
        LiveStoreVideoListActivity lives = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(lives).containsAll(Arrays.asList("门口", "后厨"))));
        TestBackend.clickText(lives, "确定"); // on mobile data the player asks first
        TestBackend.clickText(lives, "全屏"); // the first camera's, by its word
        View title = lives.findViewById(R.id.titlebar_file);
        assertTrue(!title.isShown() && !TestBackend.shows(lives, "后厨"));
        TestBackend.back(lives); // the back key leaves full screen and keeps the list
        assertTrue(!lives.isFinishing() && title.isShown() && TestBackend.shows(lives, "后厨"));
    }

    @Test
    public void aDonePatrolsVideoIsPlayedBackFromTheWorkList() throws Exception {
        String cache = "Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/";
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        TestBackend.store("api/RanPatrol/GetRanTaskList", "{\"Success\":true,\"TaskList\":[{\"TaskId\":\"t1\",\"TaskName\":\"春检\"}],"
                + "\"RanTaskList\":[{\"TaskName\":\"春检\",\"PatrolList\":[{\"PatrolId\":\"p1\",\"StoreName\":\"一号店\",\"IsVideo\":1},"
                + "{\"PatrolId\":\"p2\",\"StoreName\":\"二号店\",\"IsVideo\":0}]}]}");
        TestBackend.store(cache + "GetEquCacheRecords", "{\"Records\":[{\"CacheTime\":\"" + today + "\",\"HasCache\":\"1\"}]}");
        TestBackend.store(cache + "GetCacheEquFiles", "{\"IsSuccess\":true,\"Files\":[{\"FileId\":\"f1\",\"StartTime\":\"" + today + " 08:30:00\","
                + "\"EndTime\":\"" + today + " 08:45:00\",\"FileUrl_Rtmp\":\"rtmp://127.0.0.1/p1/f1\"},{\"FileId\":\"f2\",\"StartTime\":\"" + today + " 09:00:00\","
                + "\"EndTime\":\"" + today + " 09:15:00\",\"FileUrl_Rtmp\":\"rtmp://127.0.0.1/p1/f2\"}]}");
        LiveMenu.click("inspect_worklist");
        android.support.v4.app.FragmentActivity tasks = TestBackend.next();
        tasks.findViewById(R.id.tv_complete_error).performClick(); // the done patrols
        android.support.v7.widget.RecyclerView done = tasks.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_work);
        assertTrue(TestBackend.await(() -> done.getAdapter().getItemCount() == 2));
        done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bn_work_playback_video).performClick();
        MinePlayBackActivity playBack = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + cache + "GetEquCacheRecords") != null));
        assertTrue(TestBackend.body("/" + cache + "GetEquCacheRecords").contains("\"storeId\":\"p1\""));
        com.jh.live.views.CustomCalendar calendar = playBack.findViewById(R.id.mine_custom_calendar);
        java.util.Calendar now = java.util.Calendar.getInstance(); // today's cell
        int cell = now.get(java.util.Calendar.DAY_OF_MONTH) - 1 + (now.get(java.util.Calendar.DAY_OF_WEEK) - now.get(java.util.Calendar.DAY_OF_MONTH) % 7 + 7) % 7;
        float x = calendar.getWidth() / 7f * (cell % 7 + 0.5f), y = calendar.getHeight() / 8f * (cell / 7 + 2.5f);
        long t = android.os.SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + cache + "GetCacheEquFiles") != null));
        assertTrue(TestBackend.body("/" + cache + "GetCacheEquFiles").contains("\"day\":\"" + today + "\""));
        assertTrue(TestBackend.await(() -> TestBackend.shows(playBack, "08:30:00"))); // the first video's start
        // as a phone: the screen is drawn (the scale bar sizes itself as it draws), then laid out again
        View screen = playBack.getWindow().getDecorView(), bar = playBack.findViewById(R.id.playback_scaler_bar);
        assertTrue(bar.isShown() && bar.getHeight() > 0);
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        assertTrue(bar.isShown() && bar.getHeight() > 0);
        assertTrue(TestBackend.shows(playBack, "日历") && TestBackend.shows(playBack, "播放/暂停")); // its controls' words
    }

    static final String DEVICES = "{\"IsSuccess\":true,\"TotalCount\":2,\"Data\":["
                + "{\"SerialNumber\":\"n1\",\"LiveTitle\":\"门口\",\"StoreName\":\"一号店\",\"OnlineStatus\":\"1\",\"JHmac\":\"m1\",\"UID\":\"u1\","
                + "\"DeviceName\":\"cam\",\"DevicePwd\":\"p\",\"ApplyName\":\"live\",\"AuthKey\":\"k\",\"LiveDomain\":\"127.0.0.1\",\"PlayWay\":\"3\","
                + "\"DefaulImg\":\"\",\"ChannelNo\":\"1\",\"PlayFlvUrl\":\"\",\"PlayHlsUrl\":\"\",\"PlayRtmpUrl\":\"rtmp://127.0.0.1/live/n1\"},"
                + "{\"SerialNumber\":\"n2\",\"LiveTitle\":\"后厨\",\"StoreName\":\"一号店\",\"OnlineStatus\":\"0\"}]}";

    /** As a person: the user's devices from the menu, and a tap on the first: its live screen. */
    private static MineLiveActicity firstDevicesLive() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetCamerasList", DEVICES);
        LiveMenu.click("liveDevices");
        MineDeviceActivity devices = TestBackend.next();
        ListView list = devices.findViewById(R.id.mine_device_list);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        list.performItemClick(null, 0, 0);
        return TestBackend.next();
    }

    @Test
    public void aDeviceWithoutCloudStorageIsToldSoWhenAskingForItsPlayback() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/GetCloudStorageService", "{\"Mac\":\"m1\",\"No\":\"1\",\"IsServiceing\":\"0\"}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getDeviceAbility", "{\"IsSuccess\":true,\"P2PControl\":false}");
        MineLiveActicity live = firstDevicesLive();
        TestBackend.clickText(live, "回放"); // by its word over its picture
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("您未购买云存储服务或服务已经过期")));
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/GetCloudStorageService").contains("\"m1\""));
    }

    @Test
    public void aDevicesPlaybackTimeIsPickedOnTheWheelsOfSelectTime() throws Exception {
        String cache = "Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/";
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        TestBackend.store(cache + "GetCloudStorageService", "{\"Mac\":\"m1\",\"No\":\"1\",\"IsServiceing\":\"1\"}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getDeviceAbility", "{\"IsSuccess\":true,\"P2PControl\":false}");
        TestBackend.store(cache + "GetEquCacheRecords", "{\"Records\":[{\"CacheTime\":\"" + today + "\",\"HasCache\":\"1\"}]}");
        TestBackend.store(cache + "GetCacheEquFiles", "{\"IsSuccess\":true,\"Files\":[{\"FileId\":\"f1\",\"StartTime\":\"" + today + " 08:30:00\","
                + "\"EndTime\":\"" + today + " 08:45:00\",\"FileUrl_Rtmp\":\"rtmp://127.0.0.1/m1/f1\"}]}");
        MineLiveActicity live = firstDevicesLive();
        TestBackend.clickText(live, "回放");
        MinePlayBackActivity playBack = TestBackend.next();
        TestBackend.clickText(playBack, "选择时间"); // the time dialog opens over the playback (it threw a ClassCastException before)
        android.app.Dialog times = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(times.isShowing() && TestBackend.shows(playBack, "确认"));
        View hours = times.findViewById(R.id.id_start_h), minutes = times.findViewById(R.id.id_start_m);
        assertTrue(hours.isShown() && hours.getHeight() > 0 && minutes.getWidth() > 0 && hours.getRight() <= minutes.getLeft()); // side by side
        float row = 40 * hours.getResources().getDisplayMetrics().density; // a wheel's row is 40dp high
        TestBackend.drag(hours, 0, -9 * row); // as a finger: the hour wheel up by nine rows, to 09
        TestBackend.drag(minutes, 0, -5 * row); // and the minutes to 05
        TestBackend.clickText(playBack, "确认");
        assertTrue(!times.isShowing() && TestBackend.shows(playBack, "09:05:00")); // the playback moves to the picked time
    }

    @Test
    public void aP2PDevicesPlaybackWithoutItsPlayerSaysSoWhenPlayIsTapped() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.CacheEquManageSV.svc/GetCloudStorageService", "{\"Mac\":\"m1\",\"No\":\"1\",\"IsServiceing\":\"1\"}");
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getDeviceAbility", "{\"IsSuccess\":true,\"P2PControl\":true}");
        MineLiveActicity live = firstDevicesLive();
        TestBackend.clickText(live, "回放");
        MinePlayBackActivity playBack = TestBackend.next(); // the device's own playback, whose player component this app lacks
        org.robolectric.shadows.ShadowToast.reset();
        View play = playBack.findViewById(R.id.playback_play);
        assertTrue(play.isShown());
        TestBackend.tap(play);
        TestBackend.settle(300);
        assertTrue(!playBack.isFinishing() && org.robolectric.shadows.ShadowToast.showedToast("暂不支持此功能"));
    }

    @Test
    public void devicesListTheUsersCamerasAndOneOpensInThePlayer() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetCamerasList", DEVICES);
        LiveMenu.click("liveDevices");
        MineDeviceActivity devices = TestBackend.next();
        assertTrue(TestBackend.await(() -> LiveMenu.texts(devices).containsAll(Arrays.asList("门口  一号店", "后厨  一号店", "在线"))));
        ListView list = devices.findViewById(R.id.mine_device_list);
        list.performItemClick(null, 0, 0);
        MineLiveActicity live = TestBackend.next(); // the camera's live screen
        assertTrue(TestBackend.await(() -> TestBackend.shows(live, "门口")));
        TencentVideoView player = find(live.getWindow().getDecorView()); // the LiteAV player's view
        java.lang.reflect.Field url = TencentVideoView.class.getDeclaredField("curLiveUrl");
        url.setAccessible(true);
        assertEquals("rtmp://127.0.0.1/live/n1?auth_key=k", url.get(player)); // the device's address that the player was given
        // the stand-in player reports a lost connection: the device's picture comes back over the player
        java.lang.reflect.Field failed = com.jh.live.views.LivePlayerViewNew.class.getDeclaredField("mIsPlayFailed");
        failed.setAccessible(true);
        java.lang.reflect.Field view = MineLiveActicity.class.getDeclaredField("live_player");
        view.setAccessible(true);
        assertTrue(TestBackend.await(() -> (Boolean) failed.get(view.get(live))
                && live.findViewById(R.id.lsdp_default_img).getVisibility() == View.VISIBLE
                && live.findViewById(R.id.lsdp_ll_load_progress).getVisibility() == View.GONE));
    }

    @Test
    public void aDevicesControlsInFullScreenHideWhenThePictureIsTappedAgain() throws Exception {
        MineLiveActicity live = firstDevicesLive(); // a device has no store, so the player has no praise button
        TestBackend.clickText(live, "全屏");
        View picture = live.findViewById(R.id.rl_lsdp_player_root), back = live.findViewById(R.id.lsdp_iv_return);
        TestBackend.tap(picture); // a tap on the picture shows the controls
        TestBackend.settle(300);
        assertTrue(back.isShown());
        TestBackend.tap(picture); // and the next one hides them
        TestBackend.settle(300);
        assertTrue(!back.isShown());
    }

    @Test
    public void aDevicesSettingsOpenItsNetworkDetails() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreSV.svc/GetCamerasList", DEVICES);
        LiveMenu.click("liveDevices");
        MineDeviceActivity devices = TestBackend.next();
        ListView list = devices.findViewById(R.id.mine_device_list);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        LiveMenu.tap(devices, "设置"); // the first device's settings, by the word over its picture
        MineSetUpActivity setUp = TestBackend.next();
        assertTrue(TestBackend.shows(setUp, "摄像机设置"));
        setUp.findViewById(R.id.mine_net_details).performClick();
        android.content.Intent net = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jh.activity.NetWorkDetailsActivity.class.getName(), net.getComponent().getClassName());
        assertEquals("m1", net.getStringExtra("mac"));
        assertEquals("1", net.getStringExtra("no"));
    }

    @Test
    public void aLiveStoreTappedPlaysItsCamerasAtTheTopOfItsDetail() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreMapSV.svc/GetShineStoreList", "{\"IsSuccess\":true,\"storeList\":["
                + "{\"storeId\":\"s1\",\"storeName\":\"一号店\"},{\"storeId\":\"s2\",\"storeName\":\"二号店\",\"appId\":\"a1\"}]}");
        StoreManageTest.storeDetailAnswers();
        TestBackend.store("Pelmedor.AMP.Store.SV.ModuleLayOutDetailSV.svc/getStoreDetailConfig", "{\"IsSuccess\":true,\"storeConfig\":{"
                + "\"naviTitle\":\"门店详情\",\"topModes\":[{\"modleIdentity\":\"playArea\"}],\"sections\":[{\"sectionRows\":[{\"modleIdentity\":\"storeLittleInfo\"}]}]}}");
        String camera = "{\"liveId\":\"%s\",\"equipmentTitle\":\"%s\",\"layType\":2,\"liveType\":3,\"NeedAuth\":false,\"liveKeys\":["
                + "{\"KeyName\":\"playRtmpUrl\",\"KeyValue\":\"rtmp://127.0.0.1/live/%s\"},{\"KeyName\":\"jh_authkey\",\"KeyValue\":\"k\"}]}";
        TestBackend.store("Pelmedor.AMP.Store.SV.StoreDetailSV.svc/getStoreLiveAreaOne", "{\"IsSuccess\":true,\"layType\":2,\"datas\":["
                + String.format(camera, "e1", "门口", "e1") + "," + String.format(camera, "e2", "后厨", "e2") + "]}");
        TestBackend.store("Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/GetHasPayDevice", "{\"IsSuccess\":true,\"Data\":false}"); // no paid camera: each play is asked for
        TestBackend.store("Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/GetPlayVideoInfo", "{\"IsSuccess\":true,\"Data\":{\"AppId\":\"a1\",\"CanPlay\":true,\"IsLimitPlay\":true,\"VideoDur\":60}}");
        LiveMenu.click("liveStoreList");
        LiveStoreListActivity stores = TestBackend.next();
        ListView list = stores.findViewById(R.id.lv_store);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(null, 1, 1);
        LiveStoreDetailActivity detail = TestBackend.next();
        TencentVideoView[] player = new TencentVideoView[1];
        java.lang.reflect.Field url = TencentVideoView.class.getDeclaredField("curLiveUrl");
        url.setAccessible(true);
        assertTrue(TestBackend.await(() -> (player[0] = find(detail.getWindow().getDecorView())) != null && url.get(player[0]) != null));
        assertEquals("rtmp://127.0.0.1/live/e1?auth_key=k", url.get(player[0])); // the first camera's address handed to the LiteAV player
        android.app.AlertDialog mobile = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog(); // on mobile data the player asks first
        assertEquals("您当前处于移动网络，是否继续播放？", shadowOf(mobile).getMessage().toString());
        mobile.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        java.lang.reflect.Field failed = com.jh.live.views.LivePlayerViewDetail.class.getDeclaredField("mIsPlayFailed");
        failed.setAccessible(true);
        android.view.ViewParent view = player[0].getParent();
        while (!(view instanceof com.jh.live.views.LivePlayerViewDetail)) view = view.getParent(); // the detail's player around the LiteAV view
        Object detailPlayer = view;
        assertTrue(((View) view).isShown() && ((View) view).getHeight() > 0); // seen at the top of the page, in the video area's 16:9 box
        assertTrue(TestBackend.await(() -> (Boolean) failed.get(detailPlayer))); // it played, and took the stand-in's lost connection as a failed play
        View play = TestBackend.findText((View) view, "播放"); // its play again, by its word, seen whole in the player
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(play.getHeight() > 0 && play.getGlobalVisibleRect(seen) && seen.height() == play.getHeight());
        assertTrue(TestBackend.body("/Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/GetPlayVideoInfo").contains("\"StoreId\":\"s2\""));
    }

    private static TencentVideoView find(View view) {
        if (view instanceof TencentVideoView) return (TencentVideoView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TencentVideoView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
