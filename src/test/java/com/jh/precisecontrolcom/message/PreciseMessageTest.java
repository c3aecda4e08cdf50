package com.jh.precisecontrolcom.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Notices pushed to the app are kept, and tapping their group in the message centre lists them. */
@RunWith(RobolectricTestRunner.class)
public class PreciseMessageTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private static <T extends Activity> T pushAndOpen(String productType, String code) throws Exception {
        TestBackend.login();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<List> contents = Collections.<List>singletonList(Collections.singletonList(
                "{\"title\":\"Kitchen check due\",\"content\":\"Please check the kitchen\",\"subType\":\"1\",\"storeId\":\"s1\"}"));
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
    public void aDeviceNoticeIsListedUnderItsGroup() throws Exception {
        Activity screen = pushAndOpen("103", "IntelligenceDeviceMessage");
        RecyclerView list = screen.findViewById(R.id.rv_notice);
        assertEquals("Please check the kitchen", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
