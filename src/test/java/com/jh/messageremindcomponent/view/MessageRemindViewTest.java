package com.jh.messageremindcomponent.view;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jh.messageremindcomponent.utils.MessageBusinessNotifyStatusManager;
import com.jh.messageremindcomponent.utils.MessageRemindNotifyManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message reminders in the settings: one switch for each business of the message groups. */
@RunWith(RobolectricTestRunner.class)
public class MessageRemindViewTest {

    /** Stored before the application starts: the message centre asks for its groups at start-up. */
    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.store("Pelmedor.AMP.WCP.SV.GetSessionDetailSV.svc/GetSessionDetail", "[{\"sessionId\":\"g2\",\"sessionName\":\"Work\","
                + "\"isHomePage\":0,\"msgDtoList\":[{\"msgCode\":\"JCPLus_Task\",\"msgName\":\"Tasks\"},{\"msgCode\":\"JCPLus_Call\",\"msgName\":\"Calls\"}]}]");
    }

    @Test
    public void theGroupsBusinessesCanEachBeSwitchedOff() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "个人中心");
        TestBackend.clickText(TestBackend.next(), "设置");
        TestBackend.clickText(TestBackend.next(), "消息提醒");
        Activity settings = TestBackend.next();
        ListView businesses = settings.findViewById(R.id.message_business_lv);
        assertEquals(2, businesses.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            View row = businesses.getAdapter().getView(i, null, businesses);
            if ("Tasks".contentEquals(((TextView) row.findViewById(R.id.message_business_name)).getText())) {
                row.findViewById(R.id.message_business_toggle).performClick();
            }
        }
        MessageBusinessNotifyStatusManager statuses = MessageBusinessNotifyStatusManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(statuses.getBusinessStatus("JCPLus_Task").contains("\"businessStatus\":false"));
        assertTrue(statuses.getBusinessStatus("JCPLus_Call").contains("\"businessStatus\":true"));
    }

    @Test
    public void doNotDisturbIsSwitchedOnForTheHoursPicked() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "个人中心");
        TestBackend.clickText(TestBackend.next(), "设置");
        TestBackend.clickText(TestBackend.next(), "消息提醒");
        TestBackend.clickText(TestBackend.next(), "免打扰");
        Activity quiet = TestBackend.next();
        TestBackend.clickText(quiet, "开始时间  22:00");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.settle(500);
        assertTrue(TestBackend.shows(quiet, "开始时间  21:30") && TestBackend.shows(quiet, "结束时间  08:00"));
        ToggleButton on = (ToggleButton) ((ViewGroup) ((ViewGroup) quiet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("免打扰：关", on.getText().toString()); // under the title bar
        TestBackend.clickText(quiet, "免打扰：关"); // as a finger: the switch has no click listener of its own
        MessageRemindNotifyManager settings = MessageRemindNotifyManager.getInstance();
        assertTrue(settings.getDisturbStatus());
        String[] hours = settings.getDisturbTime().split("\\|");
        assertEquals("21:30-08:00", new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(hours[0]))) + "-" + new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(hours[1]))));
    }
}
