package com.jh.mypersonalpager;

import android.app.Activity;

import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.mypersonalpager.activity.FavouriteTabActivity;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The personal page from the home menu, and its favourites: one tab for each part that keeps them, the goods and shops tabs listing the server's goods and shops. */
@RunWith(RobolectricTestRunner.class)
public class MyPersonalPagerActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void thePageOpensTheFavouritesOfEachPart() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs", "[{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\","
                + "\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5},{\"Id\":\"g2\",\"AppId\":\"a1\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"Stock\":5}]");
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps", "[{\"AppId\":\"s1\",\"AppName\":\"Tea House\",\"AppIcon\":\"s1.png\"},"
                + "{\"AppId\":\"s2\",\"AppName\":\"Rice Shop\",\"AppIcon\":\"s2.png\"}]");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        Activity page = TestBackend.next();
        assertTrue(page instanceof MyPersonalPagerActivity);
        TestBackend.clickText(page, "我的收藏");
        Activity favourites = TestBackend.next();
        assertTrue(favourites instanceof FavouriteTabActivity);
        for (String tab : new String[] {"News", "Media", "Goods", "Shops"}) {
            assertTrue(tab, TestBackend.await(() -> TestBackend.shows(favourites, tab)));
        }
        TestBackend.clickText(favourites, "Goods");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "Green tea") && TestBackend.shows(favourites, "Black tea")));
        TestBackend.clickText(favourites, "Shops");
        assertTrue(TestBackend.await(() -> TestBackend.shows(favourites, "Tea House") && TestBackend.shows(favourites, "Rice Shop")));
        assertFalse(TestBackend.shows(favourites, "暂无收藏")); // the empty view's text shows in the list's place only
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps").contains("\"PageIndex\":1"));
    }

    @Test
    public void itsSettingsSwitchTheFeedbackSoundOff() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "我的主页");
        TestBackend.clickText(TestBackend.next(), "设置");
        TestBackend.clickText(TestBackend.next(), "通知设置");
        TestBackend.clickText(TestBackend.next(), "反馈声音提醒");
        assertFalse(FeedBackActivityNew.soundAndLED);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("notifiOnOff", 0).getBoolean("feedbackKey", true));
    }
}
