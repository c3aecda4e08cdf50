package com.jh.supervisecom.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.supervisecom.message.SupNotificationReceiver;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.jh.device.activity.DeviceListActivityTest.clickMenu;
import static com.jh.device.activity.DeviceListActivityTest.oneStore;
import static com.jh.device.activity.DeviceListActivityTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserLetterListActivityTest {

    static final String SV = "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    static String letter(String id, String who, int state) {
        return "{\"posId\":\"" + id + "\",\"exposureLabelId\":\"l" + id + "\",\"accText\":\"" + who + "\",\"posState\":" + state
                + ",\"posDetail\":\"Dirty floor\",\"keyList\":[{\"keyName\":\"问题\",\"keyText\":\"Hygiene\"},"
                + "{\"keyName\":\"距离\",\"keyText\":\"1.2km\"},{\"keyName\":\"报告时间\",\"keyText\":\"2026/12/01 10:00:00\"}]}";
    }

    @Test
    public void menuListsTheStoresLettersAndOneIsHandledFromItsDetail() throws Exception {
        TestBackend.login();
        oneStore();
        TestBackend.store(SV + "getStoreExposListOne", "{\"IsSuccess\":true,\"posTip\":\"2 letters\",\"posList\":["
                + letter("p1", "Ann", 1) + "," + letter("p2", "Bob", 3) + "]}");
        clickMenu("supervise");
        UserLetterListActivity list = opened();

        ListView rows = list.findViewById(R.id.user_letter_list);
        assertTrue(TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
        assertTrue(TestBackend.body("/" + SV + "getStoreExposListOne").contains("\"storeId\":\"st1\""));
        assertEquals("2 letters", ((TextView) list.findViewById(R.id.letter_acc_text)).getText().toString());

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        UserLetterDetailActivity detail = TestBackend.next();
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.item_user_name)).getText().toString());
        assertEquals("Dirty floor", ((TextView) detail.findViewById(R.id.user_letter_content)).getText().toString());
        TestBackend.store(SV + "submitExposureState", "{\"IsSuccess\":true}");
        detail.findViewById(R.id.start_update).performClick();
        assertTrue(TestBackend.await(() -> TestBackend.body("/" + SV + "submitExposureState") != null));
        assertTrue(TestBackend.body("/" + SV + "submitExposureState").contains("lp1"));
    }

    /** As the live store's view: the store's letters. */
    private static UserLetterListActivity listed(String letters) throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getStoreExposListOne", "{\"IsSuccess\":true,\"posTip\":\"letters\",\"posList\":[" + letters + "]}");
        SuperviseScreensTest.supervise().startUserLetterListActivity(TestBackend.home(), "sa1", "st1", "shop1");
        return TestBackend.next();
    }

    /** A letter whose keys give no report time is listed and opens. */
    @Test
    public void aLetterWithoutItsTimeListsAndOpens() throws Exception {
        UserLetterListActivity list = listed("{\"posId\":\"p3\",\"exposureLabelId\":\"lp3\",\"accText\":\"Cid\",\"posState\":1,\"posDetail\":\"Loud music\","
                + "\"keyList\":[{\"keyName\":\"问题\",\"keyText\":\"Noise\"},{\"keyName\":\"距离\",\"keyText\":\"3km\"}]}");
        TestBackend.clickText(list, "Cid");
        UserLetterDetailActivity detail = TestBackend.next();
        assertEquals("3km", ((TextView) detail.findViewById(R.id.item_letter_range)).getText().toString());
        assertEquals("Loud music", ((TextView) detail.findViewById(R.id.user_letter_content)).getText().toString());
    }

    /** Handling a letter fails at the server: the detail says so and takes no more waiting. */
    @Test
    public void handlingThatFailsIsToldOnTheDetail() throws Exception {
        UserLetterListActivity list = listed(letter("p1", "Ann", 1));
        TestBackend.clickText(list, "Ann");
        UserLetterDetailActivity detail = TestBackend.next();
        new java.io.File(TestBackend.folder(), SV + "submitExposureState.json").delete(); // the server answers with an error
        int toasts = ShadowToast.shownToastCount();
        TestBackend.clickText(detail, detail.getString(R.string.integral_user_letter_update));
        assertTrue(TestBackend.await(() -> ShadowToast.shownToastCount() > toasts && !TestBackend.shows(detail, "数据提交中...")));
    }

    /** A pull for the next page of letters fails; the next pull asks for that page again. */
    @Test
    public void aPageOfLettersThatFailedIsAskedForAgain() throws Exception {
        UserLetterListActivity list = listed(letter("p1", "Ann", 1));
        ListView rows = list.findViewById(R.id.user_letter_list);
        assertTrue(TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        View pull = list.findViewById(R.id.letter_list_refresh);
        TestBackend.store(SV + "getStoreExposListOne", "{\"IsSuccess\":false,\"Message\":\"Busy\"}");
        TestBackend.drag(pull, 0, -600);
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast("Busy")));
        TestBackend.store(SV + "getStoreExposListOne", "{\"IsSuccess\":true,\"posTip\":\"letters\",\"posList\":[" + letter("p2", "Bob", 1) + "]}");
        TestBackend.drag(pull, 0, -600);
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Bob")));
        String sent = TestBackend.body("/" + SV + "getStoreExposListOne");
        assertTrue(sent, sent.contains("\"pageIndex\":\"2\""));
    }

    /** Tapping a supervise message's notification opens the letter that it names, as the stand-in gives it. */
    @Test
    public void tappedNoticeOpensTheLetterItNames() throws Exception {
        TestBackend.login();
        TestBackend.store(SV + "getStoreExposDetail", "{\"IsSuccess\":true,\"posId\":\"p9\",\"posText\":\"Noise\",\"posState\":1,\"posDetail\":\"Loud music\","
                + "\"keyList\":[{\"keyText\":\"Noise\"},{\"keyText\":\"2km\"},{\"keyText\":\"2026/12/02\"}]}");
        // as the notification of a supervise message, tapped: the broadcast that MessageOperateHandler puts in it
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(SupNotificationReceiver.ACTION_NAME).setPackage(app.getPackageName())
                .putExtra(SupNotificationReceiver.SUPERVISE_MESSAGEDTO, "p9"));
        TestBackend.settle(500);
        UserLetterDetailActivity detail = opened();

        assertTrue(TestBackend.await(() -> "Loud music".equals(((TextView) detail.findViewById(R.id.user_letter_content)).getText().toString())));
        assertTrue(TestBackend.body("/" + SV + "getStoreExposDetail").contains("p9"));
    }
}
