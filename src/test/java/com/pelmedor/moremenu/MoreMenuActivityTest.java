package com.pelmedor.moremenu;

import android.app.Activity;

import com.jh.messageremindcomponent.view.MessageRemindDisturbActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The more menu: a home column without a two-stage layout lists its items, and one tapped opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void aColumnWithoutLayoutListsItsItemsWhichOpenTheirScreens() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "更多");
        Activity more = TestBackend.next();
        assertTrue(more instanceof MoreMenuActivity);
        assertTrue(TestBackend.shows(more, "更多") && TestBackend.shows(more, "消息提醒") && TestBackend.shows(more, "免打扰"));
        TestBackend.clickText(more, "免打扰");
        assertTrue(TestBackend.next() instanceof MessageRemindDisturbActivity);
    }

    /** 消息提醒: the screen's back reads 返回 and closes it. */
    @Test
    public void theRemindersBackIsWorded() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "更多");
        TestBackend.clickText(TestBackend.next(), "消息提醒");
        Activity reminders = TestBackend.next();
        TestBackend.clickText(reminders, "返回");
        assertTrue(reminders.isFinishing());
    }
}
