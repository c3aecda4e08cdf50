package com.jh.common.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.jh.common.bean.UpdateReponse;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
}
