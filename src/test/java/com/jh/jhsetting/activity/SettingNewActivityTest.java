package com.jh.jhsetting.activity;

import android.app.Activity;
import android.content.Context;

import com.jh.common.cache.FileCache;
import com.jh.qgp.QGPMenuTest;
import com.jh.utils.LoadPicManager;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings that the app keeps on the phone, each changed from the personal centre's settings and read back where the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingNewActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private static Activity settings() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "个人中心");
        TestBackend.clickText(TestBackend.next(), "设置");
        return TestBackend.next();
    }

    @Test
    public void picturesAreLoadedOnlyOnWifiOnceChosen() throws Exception {
        TestBackend.clickText(settings(), "图片加载");
        Activity photos = TestBackend.next();
        TestBackend.clickText(photos, "仅在WiFi下加载图片");
        assertEquals(2, LoadPicManager.getLoadImageType_onlywifi(photos));
        assertEquals(0, LoadPicManager.getLoadImageType_always(photos));
    }

    @Test
    public void newsPushIsSwitchedOff() throws Exception {
        Activity settings = settings();
        TestBackend.clickText(settings, "消息提醒");
        Activity reminders = TestBackend.next();
        TestBackend.clickText(reminders, "新闻推送");
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("notifiOnOff", Context.MODE_PRIVATE).getBoolean("pushKey", true));
        TestBackend.clickText(reminders, "返回"); // both screens' backs read 返回
        assertTrue(reminders.isFinishing());
        TestBackend.clickText(settings, "返回");
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theCacheIsShownAndCleared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(FileCache.getInstance(app).getFile("page"))) {
            out.write(new byte[300 * 1024]);
        }
        Activity settings = settings();
        assertTrue(TestBackend.shows(settings, "0.29M"));
        TestBackend.clickText(settings, "清除缓存");
        QGPMenuTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestBackend.await(() -> FileCache.getInstance(app).getFileCacheSize() == 0));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    /** A phone set to German writes the cache size with a decimal comma. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void theCacheIsShownOnAPhoneSetToGerman() throws Exception {
        try (FileOutputStream out = new FileOutputStream(FileCache.getInstance(RuntimeEnvironment.getApplication()).getFile("page"))) {
            out.write(new byte[300 * 1024]);
        }
        assertTrue(TestBackend.shows(settings(), "0,29M"));
    }

    /** The settings of the personal page (我的主页), the other settings screen. */
    private static Activity personalPageSettings() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "设置");
        Activity settings = TestBackend.next();
        assertTrue(settings instanceof com.jh.settingcomponent.activity.AppSettingActivity);
        return settings;
    }

    @Test
    public void thePersonalPagesSettingsClearTheCacheOnceAndThenHaveNoneToClear() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(FileCache.getInstance(app).getFile("page"))) {
            out.write(new byte[300 * 1024]);
        }
        Activity settings = personalPageSettings();
        assertTrue(TestBackend.shows(settings, "0.29M"));
        TestBackend.clickText(settings, "清除缓存");
        QGPMenuTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestBackend.await(() -> FileCache.getInstance(app).getFileCacheSize() == 0 && TestBackend.shows(settings, "0M")));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        TestBackend.clickText(settings, "清除缓存");
        assertEquals("暂无缓存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePersonalPagesSettingsSwitchOffTheFeedbackSound() throws Exception {
        Activity settings = personalPageSettings();
        TestBackend.clickText(settings, "通知设置");
        Activity notices = TestBackend.next();
        assertTrue(TestBackend.shows(notices, "09:00-22:00"));
        assertFalse(TestBackend.shows(notices, "关")); // each switch's word tells its state
        TestBackend.clickText(notices, "反馈声音提醒");
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("notifiOnOff", Context.MODE_PRIVATE).getBoolean("feedbackKey", true));
        assertTrue(TestBackend.shows(notices, "关"));
        assertFalse(com.jh.common.about.activity.FeedBackActivityNew.soundAndLED); // a feedback reply's notice comes silent
    }

    /** A forced update of the OA pages stays on screen when the person presses back: it offers no "later" either. */
    @Test
    public void aForcedOaUpdateIsNotClosedByBack() throws Exception {
        Activity settings = settings();
        // as the version check does with the server's answer (its address here has no scheme, so it reaches no server)
        com.pelmedor.cordova.common.SharePreferenceCordova.getInstance(RuntimeEnvironment.getApplication()).saveIsForce("1");
        com.pelmedor.cordova.dto.VersionRep update = new com.pelmedor.cordova.dto.VersionRep();
        update.setVersion("2.0.0");
        update.setFileSize("3");
        update.setIsforce("1");
        new com.pelmedor.cordova.download.H5UpDataUtil(settings).initView(update, 2);
        TestBackend.settle(500);
        assertTrue(TestBackend.shows(settings, "是否立即更新（3M）？"));
        TestBackend.back(settings);
        TestBackend.settle(500);
        assertTrue(TestBackend.shows(settings, "是否立即更新（3M）？"));
    }
}
