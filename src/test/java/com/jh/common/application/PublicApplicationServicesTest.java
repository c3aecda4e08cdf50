package com.jh.common.application;

import android.app.Application;
import android.content.Intent;

import com.jh.common.collect.CollectService;
import com.jh.common.collect.db.task.GetIPAddressTaskNew;
import com.jh.common.messagecenter.GuardService;
import com.jh.common.messagecenter.MessageReceiverService;
import com.jh.common.messagecenter.notification.unusedforlongtime.UnusedForLongTimeService;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The services that the application starts, and the work that they do. */
@RunWith(RobolectricTestRunner.class)
public class PublicApplicationServicesTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
        TestBackend.store("service/getIpInfo2.php", "{\"code\":\"0\",\"data\":{\"ip\":\"10.1.2.3\"}}");
    }

    private static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) intents.add(intent);
        return intents;
    }

    private static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent intent : intents) names.add(intent.getComponent().getClassName());
        return names;
    }

    @Test
    public void startUpStartsTheMessageGuardUnusedAndCollectServices() throws Exception {
        TestBackend.settle(2000);
        List<String> names = names(started());
        for (Class<?> service : new Class<?>[] {MessageReceiverService.class, UnusedForLongTimeService.class,
                GuardService.class, CollectService.class}) {
            assertTrue(names.toString(), names.contains(service.getName()));
        }
    }

    @Test
    public void loginRecordsTheAppAndTheCollectServiceUploadsTheRecord() throws Exception {
        TestBackend.login();
        TestBackend.settle(1000);
        Intent collect = null;
        for (Intent intent : started()) {
            if (intent.getComponent().getClassName().equals(CollectService.class.getName())
                    && intent.hasExtra("infoType")) collect = intent;
        }
        assertTrue(collect != null);
        Robolectric.buildService(CollectService.class, collect).create().startCommand(0, 1);
        assertTrue(TestBackend.await(() -> {
            String query = TestBackend.query("/");
            return query != null && URLDecoder.decode(query, "GBK").contains("\"appsource\"");
        }));
    }

    /** At start the app asks the address service of its settings for the phone's public address and keeps it for the collect service. */
    @Test
    public void startUpKeepsThePublicAddress() throws Exception {
        assertTrue(TestBackend.await(() -> "10.1.2.3".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences(GetIPAddressTaskNew.IP_NAME, 0).getString(GetIPAddressTaskNew.IP_NAME, null))));
    }
}
