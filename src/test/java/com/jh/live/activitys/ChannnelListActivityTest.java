package com.jh.live.activitys;

import android.app.Activity;
import android.app.Dialog;

import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.live.views.WheelView;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A box's channels: a channel's 添加 asks for a live title and sends the channel with it. */
@RunWith(RobolectricTestRunner.class)
public class ChannnelListActivityTest {

    static final String SV = "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void eachChannelIsSentWithTheTitleThePickerShows() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getLiveTitleInfo", "{\"IsSuccess\":true,\"infos\":[{\"code\":\"p1\",\"name\":\"后厨\"},{\"code\":\"p2\",\"name\":\"大厅\"}]}");
        TestBackend.store(SV + "submitBusLiveJHBoxTwo", "{\"IsSuccess\":true,\"Message\":\"添加成功\"}");
        ResLiveBoxChannel box = new com.google.gson.Gson().fromJson("{\"data\":[{\"isAdd\":\"0\",\"channelNumber\":\"1\",\"serialNumber\":\"SN1\"},"
                + "{\"isAdd\":\"0\",\"channelNumber\":\"2\",\"serialNumber\":\"SN1\"}]}", ResLiveBoxChannel.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ChannnelListActivity.startActivity(caller, "st1", StoreType.FORMAL, "m1", "c1", box, 1);
        ChannnelListActivity channels = TestBackend.next();

        TestBackend.tap(TestBackend.findText(TestBackend.row(channels, "通道1"), "添加"));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView wheel = picker.findViewById(R.id.id_province);
        TestBackend.drag(wheel, 0, -40 * wheel.getResources().getDisplayMetrics().density); // one title down
        assertEquals("大厅", wheel.getSelectedText());
        TestBackend.tap(picker.findViewById(R.id.btn_confirm));
        assertTrue(TestBackend.await(() -> TestBackend.shows(channels, "已添加")));
        assertTrue(TestBackend.body("/" + SV + "submitBusLiveJHBoxTwo").contains("大厅"));

        TestBackend.tap(TestBackend.findText(TestBackend.row(channels, "通道2"), "添加"));
        assertEquals("后厨", wheel.getSelectedText()); // the picker opens on the first title again
        TestBackend.tap(picker.findViewById(R.id.btn_confirm));
        assertTrue(TestBackend.await(() -> TestBackend.findText(TestBackend.row(channels, "通道2"), "已添加") != null));
        String sent = TestBackend.body("/" + SV + "submitBusLiveJHBoxTwo");
        assertTrue(sent, sent.contains("后厨"));
    }
}
