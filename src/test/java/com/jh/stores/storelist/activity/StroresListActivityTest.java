package com.jh.stores.storelist.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jh.amapcomponent.view.RouteFragment;
import com.pelmedor.commonlib.AppStart;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store list: the stores near the user, one store's place and the way there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.Gps.class)
public class StroresListActivityTest {

    private static final String STORES = "Pelmedor.AMP.BTP.SV.StoreSV.svc/GetStoreByLocation";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void storesNearbyAreListedAndOneShowsItsPlaceAndWay() throws Exception {
        Activity list = nearbyStores("{\"Stroes\":["
                + "{\"StoreName\":\"East Store\",\"Address\":\"1 East Rd\",\"Phone\":[{\"PhoneNumber\":\"010-1111\"}],\"XAxis\":116.4,\"YAxis\":39.9,\"Distance\":1200},"
                + "{\"StoreName\":\"West Store\",\"Address\":\"9 West Rd\",\"Phone\":[{\"PhoneNumber\":\"010-2222\"}],\"XAxis\":116.3,\"YAxis\":39.8,\"Distance\":800}]}");
        assertTrue(TestBackend.await(() -> list.findViewById(R.id.shoreslist_listview) != null));
        ListView stores = list.findViewById(R.id.shoreslist_listview);
        assertTrue(TestBackend.await(() -> stores.getAdapter().getCount() == 2));
        String asked = TestBackend.body("/" + STORES);
        assertTrue(asked, asked.contains("\"latitude\":39.9") && asked.contains("\"pageIndex\":1")); // the first page, where the phone is
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21)); // the GPS's next fix, at the same place: the list is not asked again
        AppStart.gps();
        TestBackend.settle(2000);
        assertEquals(1, TestBackend.asked("/" + STORES));
        stores.performItemClick(null, 0, 0);
        Activity place = TestBackend.next();
        assertTrue(place instanceof ShowStoreLocationActivity);
        assertTrue(TestBackend.shows(place, "1 East Rd"));
        place.findViewById(R.id.shores_route).performClick();
        ShowStoreRouteActivity route = TestBackend.next(); // the map part plans the way to the store
        assertTrue(route.getSupportFragmentManager().findFragmentById(R.id.rl_route_container) instanceof RouteFragment);
    }

    @Test
    public void aStoreWithoutPhonesIsListedBesideTheOthersAndItsBlankPhoneCallsNobody() throws Exception {
        Activity list = nearbyStores("{\"Stroes\":["
                + "{\"StoreName\":\"East Store\",\"Address\":\"1 East Rd\",\"Phone\":[],\"XAxis\":116.4,\"YAxis\":39.9,\"Distance\":1200},"
                + "{\"StoreName\":\"West Store\",\"Address\":\"9 West Rd\",\"Phone\":[{\"PhoneNumber\":\"010-2222\"}],\"XAxis\":116.3,\"YAxis\":39.8,\"Distance\":800}]}");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "1 East Rd") && TestBackend.shows(list, "010-2222")));
        View row = (View) TestBackend.findText(list.getWindow().getDecorView(), "1 East Rd").getParent();
        row.findViewById(R.id.stores_phone).performClick(); // the store has no number to call
        TestBackend.settle(500);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(TestBackend.shows(list, "9 West Rd"));
    }

    /** The phone turned on the list of its one store: the store is still shown. */
    @Test
    public void theOneStoreStaysShownWhenThePhoneTurns() throws Exception {
        Activity list = nearbyStores("{\"Stroes\":[{\"StoreName\":\"East Store\",\"Address\":\"1 East Rd\",\"Phone\":[{\"PhoneNumber\":\"010-1111\"}],\"XAxis\":116.4,\"YAxis\":39.9,\"Distance\":1200}]}");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "1 East Rd")));
        Activity turned = TestBackend.turn(list);
        assertTrue(TestBackend.shows(turned, "1 East Rd"));
    }

    /** The phone turned on the list of two stores: both are still shown. */
    @Test
    public void theStoresStayListedWhenThePhoneTurns() throws Exception {
        Activity list = nearbyStores("{\"Stroes\":["
                + "{\"StoreName\":\"East Store\",\"Address\":\"1 East Rd\",\"Phone\":[],\"XAxis\":116.4,\"YAxis\":39.9,\"Distance\":1200},"
                + "{\"StoreName\":\"West Store\",\"Address\":\"9 West Rd\",\"Phone\":[],\"XAxis\":116.3,\"YAxis\":39.8,\"Distance\":800}]}");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "9 West Rd")));
        Activity turned = TestBackend.turn(list);
        assertTrue(TestBackend.shows(turned, "1 East Rd") && TestBackend.shows(turned, "9 West Rd"));
    }

    /** Opens 附近门店 from the home screen of a signed-in user, whose phone may locate it, with the stores that the server answers. */
    private static Activity nearbyStores(String stores) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        TestBackend.login();
        TestBackend.store(STORES, stores);
        // as the phone, with its GPS on: its fix comes as soon as the screen listens, before the SDK's network positioning fails for want of cells and Wi-Fi
        AppStart.gps();
        TestBackend.clickText(TestBackend.home(), "附近门店");
        return TestBackend.next();
    }
}
