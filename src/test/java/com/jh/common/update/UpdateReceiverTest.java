package com.jh.common.update;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jh.common.bean.UpdateReponse;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version found by the update check: its notification, when tapped, asks to upgrade. */
@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void tappedUpdateNotificationShowsTheUpgradeDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestBackend.settle(1000);
        UpdateReponse update = GsonUtil.parseMessage("{\"IsSuccess\":true,\"NewVersion\":\"2.0\","
                + "\"DownLoadUrl\":\"http://127.0.0.1/app.apk\",\"Description\":\"faster maps\"}", UpdateReponse.class);
        UpdateNotify.getInstance().notifyUpdateMessage$(app, update);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        notification.contentIntent.send();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Installing the new version queues its download at the address the server gave, escapes kept. */
    @Test
    public void installQueuesTheDownloadAtTheGivenAddress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestBackend.settle(1000);
        UpdateReponse update = GsonUtil.parseMessage("{\"IsSuccess\":true,\"NewVersion\":\"2.1\","
                + "\"DownLoadUrl\":\"http://127.0.0.1/apk/new%20version.apk\",\"Description\":\"quicker search\"}",
                UpdateReponse.class);
        UpdateNotify.getInstance().notifyUpdateMessage$(app, update);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.im_install_tv) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.im_install_tv).performClick();
        long id = 0;
        for (Object stored : app.getSharedPreferences("downurl", Context.MODE_PRIVATE).getAll().values()) {
            id = (Long) stored;
        }
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://127.0.0.1/apk/new%20version.apk",
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        app.getSharedPreferences("downurl", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
