package com.jh.live.activitys;

import android.view.MotionEvent;
import android.view.View;

import com.jh.intelligentcommunicate.activitys.NewlyNoticeActivity;
import com.jh.intelligentcommunicate.activitys.SenderNotifyListActivity;
import com.jh.live.LiveMenu;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store's place on a map (选择门店地址), asked for by the new notice's address button. */
@RunWith(RobolectricTestRunner.class)
public class SelectStoreAddressTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** Opened from a new notice for a map cut; confirming before a place is tapped asks for one, a tap places it. */
    @Test
    public void theNewNoticeAsksForAPlaceTappedOnTheMap() throws Exception {
        TestBackend.login();
        TestBackend.store("Pelmedor.AMP.Store.SV.ReleaseSV.svc/ReleaseList", "{\"IsSuccess\":true,\"relaList\":[]}");
        TestBackend.clickText(TestBackend.home(), "通知");
        SenderNotifyListActivity sent = TestBackend.next();
        sent.findViewById(R.id.fl_sender_add).performClick();
        NewlyNoticeActivity notice = TestBackend.next();
        notice.findViewById(R.id.iv_notice_address).performClick();
        assertEquals(SelectStoreAddressActivity.REQUEST_CODE, shadowOf(notice).peekNextStartedActivityForResult().requestCode);
        SelectStoreAddressActivity place = TestBackend.next();
        assertTrue(place.getIntent().getBooleanExtra("isScreenCut", false));

        place.findViewById(R.id.tv_confirm).performClick();
        // the location client's own toast may come after it on a slow machine
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("请在地图上选择门店位置")));

        View map = place.findViewById(R.id.map_view);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 120, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 120, 0));
        com.amap.api.maps.AMap amap = ((com.amap.api.maps.MapView) map).getMap();
        assertEquals(1, amap.getMapScreenMarkers().size());
    }
}
