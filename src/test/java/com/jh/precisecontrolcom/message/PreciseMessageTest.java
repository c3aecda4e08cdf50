package com.jh.precisecontrolcom.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.Configuration;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices pushed to the app are kept, and tapping their group in the message centre lists them. */
@RunWith(RobolectricTestRunner.class)
public class PreciseMessageTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private static <T extends Activity> T pushAndOpen(String productType, String code) throws Exception {
        return pushAndOpen(productType, code, "1", "Kitchen check due");
    }

    private static <T extends Activity> T pushAndOpen(String productType, String code, String subType, String title) throws Exception {
        TestBackend.login();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<List> contents = Collections.<List>singletonList(Collections.singletonList(
                "{\"title\":\"" + title + "\",\"content\":\"Please check the kitchen\",\"subType\":\"" + subType + "\",\"storeId\":\"s1\"}"));
        // as the message socket does for a packet of the inspection product types
        Configuration.getInstance(home).handleMessage(Collections.singletonList("m1"), contents, "a1", "0", 1, "", "", "",
                productType, "1", "", false);
        BusinessMessageClickEvent click = new BusinessMessageClickEvent();
        click.setContext(home);
        click.setJson(code);
        assertTrue(EventControler.getDefault().postEventPro(click));
        return TestBackend.next();
    }

    @Test
    public void aRectificationNoticeIsListedUnderItsGroup() throws Exception {
        Activity screen = pushAndOpen("24", "AbnormalComInspectMessage");
        RecyclerView list = screen.findViewById(R.id.rv_notity_content);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kitchen check due", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notity_nick)).getText().toString());
    }

    @Test
    public void aDeviceNoticeIsListedUnderItsGroupAndOpensItsDetail() throws Exception {
        Activity screen = pushAndOpen("103", "IntelligenceDeviceMessage");
        RecyclerView list = screen.findViewById(R.id.rv_notice);
        assertEquals("Please check the kitchen", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        list.getChildAt(0).performClick();
        Activity detail = TestBackend.next();
        assertEquals("Kitchen check due", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
    }

    @Test
    public void aPatrolNoticesStoreStaysOpenWhenTheVolumeIsTurnedDown() throws Exception {
        TestBackend.store("api/UserManage/GetRoleInfo", "{\"IsSuccess\":true,\"Content\":{\"HasRole\":true,\"RoleCode\":\"JianChaAdmin\"}}");
        Activity screen = pushAndOpen("22", "PatrolComInspectMessage", "2", "Store to look at");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestBackend.clickText(screen, "Store to look at");
        Activity store = TestBackend.next();
        assertEquals("com.jh.precisecontrolcom.common.activitys.GoverSearchActivity", store.getClass().getName());
        View window = store.getWindow().getDecorView(); // as a person: presses the volume-down key
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(store.isFinishing());
    }

    @Test
    public void selfCheckPatrolAndOnlineNoticesAreListedUnderTheirGroups() throws Exception {
        String[][] kinds = {{"21", "SelfCheckComInspectMessage", "rv_notity_content"}, {"22", "PatrolComInspectMessage", "rv_notity_content"},
                {"106", "OnlinePushDeviceMessage", "rv_notice"}};
        for (String[] kind : kinds) {
            Activity screen = pushAndOpen(kind[0], kind[1]);
            RecyclerView list = screen.findViewById(screen.getResources().getIdentifier(kind[2], "id", screen.getPackageName()));
            assertEquals(kind[1], 1, list.getAdapter().getItemCount());
        }
    }
}
