package com.jh.precisecontrolcom.message;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.Configuration;
import com.jh.messageremindcomponent.utils.MessageBusinessNotifyStatusManager;
import com.jh.precisecontrolcom.message.activities.TaskDetailActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task notice pushed while the app is in the background: its notification opens the task's details. */
@RunWith(RobolectricTestRunner.class)
public class TaskNoticeTest {

    /** Stored before the application starts: the message centre asks for its groups (whose businesses may notify) at start-up. */
    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.store("Pelmedor.AMP.WCP.SV.GetSessionDetailSV.svc/GetSessionDetail", "[{\"sessionId\":\"g1\",\"sessionName\":\"Inspections\","
                + "\"isHomePage\":0,\"msgDtoList\":[{\"msgCode\":\"SelfCheckComInspectMessage\",\"msgName\":\"Self checks\"}]}]");
    }

    @Test
    public void aTaskNoticeInTheBackgroundNotifiesAndItsNotificationOpensTheTask() throws Exception {
        TestBackend.store("api/Notice/NoticeDetailExtraInfo", "{\"IsSuccess\":true,\"Data\":{\"ClassficationLst\":["
                + "{\"ClassficationText\":\"Kitchen\",\"InspectOptionLst\":[{\"Text\":\"Floor is clean\"}]},"
                + "{\"ClassficationText\":\"Store room\",\"InspectOptionLst\":[{\"Text\":\"Shelves tidy\"}]}]}}");
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.login();
        assertTrue(TestBackend.await(() -> !MessageBusinessNotifyStatusManager.getInstance(app).getBusinessStatus("SelfCheckComInspectMessage").isEmpty()));
        // as the phone when the user leaves the app: the home screen is on top of its task, its screens are paused
        TestBackend.homeOnTop();
        for (int i = 0; i < 10 && PublicActivityLifeCycleCallback.isRunningActivity() != null; i++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(PublicActivityLifeCycleCallback.isRunningActivity());
        }

        List<List> contents = Collections.<List>singletonList(Collections.singletonList("{\"title\":\"Spring patrol\",\"tip\":\"New task\","
                + "\"content\":\"Check the kitchen\",\"subType\":\"3\",\"taskId\":\"t1\",\"storeId\":\"s1\"}"));
        // as the message socket does for a packet of the self-check product type
        Configuration.getInstance(app).handleMessage(Collections.singletonList("m1"), contents, "a1", "0", 1, "", "", "", "21", "1", "", false);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestBackend.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Check the kitchen", shadowOf(notice).getContentText().toString());

        notice.contentIntent.send(); // the user taps it
        TestBackend.settle(500);
        TaskDetailActivity detail = TestBackend.next();
        assertEquals("Spring patrol", ((TextView) detail.findViewById(R.id.text_task_msg_title)).getText().toString());
        assertTrue(TestBackend.await(() -> ((ListView) detail.findViewById(R.id.list_task_msg_detail)).getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/api/Notice/NoticeDetailExtraInfo").contains("\"TaskId\":\"t1\""));
    }
}
