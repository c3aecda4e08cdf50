package com.jh.qgpgoodscomponentnew.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QGPGoodsDetailNewActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    @Test
    public void detailOpenedFromTheShopListShowsTheServersGoodsWhosePicturesEnlarge() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\","
                + "\"MarketPrice\":\"20\",\"DiscountPrice\":-1,\"Intensity\":\"10\",\"Stock\":5,\"State\":0,\"Pictures\":[{\"PicturesPath\":\"g1.png\"},{\"PicturesPath\":\"g1b.png\"}],"
                + "\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"},\"EquipmentUrl\":\"\",\"CloudviewUrl\":\"\"}}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("Green tea from the hills")));

        ViewPager pictures = (ViewPager) detail.findViewById(R.id.qgp_fragment_goods_detail_turnview);
        pictures.getChildAt(0).performClick();
        Activity show = TestBackend.next();
        assertEquals(QGPGoodsImageShowActivity.class, show.getClass());
        assertEquals(2, ((ViewPager) show.findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void theDetailsBarShowsAddToCartAndBuyWhichSaveTheGoodsInTheCartAndOpenTheOrderPage() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"Intensity\":\"10\",\"DiscountPrice\":-1,\"Stock\":5,"
                + "\"Pictures\":[],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"}}}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew", "{\"ResultCode\":0,\"Data\":\"c1\"}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/CheckCommodityV5", "[{\"Id\":\"g1\",\"ColorAndSize\":\"null,null\",\"State\":0,\"Stock\":5,"
                + "\"Price\":\"12.5\",\"DiscountPrice\":-1,\"Intensity\":\"10\",\"LimitBuyEach\":-1,\"LimitBuyTotal\":-1}]");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("加入购物车", "立即购买"))));
        assertTrue(detail.findViewById(R.id.qgp_goods_buy_tv).getGlobalVisibleRect(new android.graphics.Rect())); // on the screen, in the bar at its foot
        QGPMenuTest.tap(detail.getWindow().getDecorView(), "加入购物车");
        assertTrue(TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("加入购物车成功")));
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew").contains("\"CommodityId\":\"g1\""));
        QGPMenuTest.tap(detail.getWindow().getDecorView(), "立即购买");
        TestBackend.await(() -> org.robolectric.Shadows.shadowOf(detail.getApplication()).peekNextStartedActivity() != null);
        com.jh.webviewinterface.dto.JHWebViewData page = (com.jh.webviewinterface.dto.JHWebViewData) TestBackend.next().getIntent()
                .getSerializableExtra(com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants.PASSDATA);
        assertTrue(page.getUrl().contains("Mobile/CreateOrder?appId=a1"));
    }

    @Test // the reminders' store reads the time from Robolectric's clock, which the test moves to the alarm's time
    @org.robolectric.annotation.Config(instrumentedPackages = "com.jh.qgp.goods.secondskill.db")
    public void aFlashSaleReminderSetOnTheDetailRingsItsAlarmWithANotification() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        // a flash sale that starts in 40 minutes: its reminder (half an hour ahead) is due in 10 minutes
        long start = System.currentTimeMillis() + 40 * 60000;
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"Name\":\"Flash tea\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"DiscountPrice\":-1,"
                + "\"Intensity\":\"10\",\"Stock\":5,\"State\":0,\"PromotionTypeNew\":1,\"PromotionState\":2,\"OutPromotionId\":\"k1\",\"PromotionStartTime\":\"/Date(" + start + ")/\","
                + "\"PromotionEndTime\":\"/Date(" + (start + 3600000) + ")/\",\"Pictures\":[{\"PicturesPath\":\"g1.png\"}],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},"
                + "\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"},\"EquipmentUrl\":\"\",\"CloudviewUrl\":\"\"}}");
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("开抢提醒")));
        QGPMenuTest.tap(detail.getWindow().getDecorView(), "开抢提醒");
        assertTrue(QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("取消提醒"));

        android.app.AlarmManager alarms = (android.app.AlarmManager) detail.getSystemService(android.content.Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = org.robolectric.Shadows.shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(start - com.jh.qgp.core.CoreApi.getInstance().getNotifyTime(), alarm.triggerAtTime);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(alarm.triggerAtTime)); // the alarm's time has come
        alarm.operation.send();
        android.app.NotificationManager notices = (android.app.NotificationManager) detail.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertTrue(TestBackend.await(() -> org.robolectric.Shadows.shadowOf(notices).getAllNotifications().stream()
                .anyMatch(n -> String.valueOf(n.tickerText).contains("您关注的Flash tea商品"))));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp") // a phone's screen, where two reviews fit under the tabs
    public void commentsBlockOfTheDetailShowsTheScoresAndItsTapOpensTheGoodsReviews() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"Intensity\":\"10\",\"DiscountPrice\":-1,\"Stock\":5,"
                + "\"Pictures\":[],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"}}}");
        TestBackend.store("api/v1/Commodities/g1/Scores", "{\"TotalCount\":2,\"Evaluate\":{\"GoodCount\":1},\"Records\":["
                + "{\"UserName\":\"Ann\",\"Content\":\"Fresh and fragrant\",\"PhotosArr\":[]},{\"UserName\":\"Bob\",\"Content\":\"A bit bitter\",\"PhotosArr\":[]}]}");
        TestBackend.store("api/v1/Commodities/g1/ScoreStatis", "{\"TotalCount\":2,\"GoodCount\":1,\"MediumCount\":1,\"BadCount\":0,\"HasImgCount\":0,\"AppendCount\":0,\"Score\":4}");
        TestBackend.store("api/v1/Commodities/g1/Evaluations", "{\"Items\":[{\"UserName\":\"Ann\",\"ShowTime\":\"/Date(1764583200000)/\",\"Score\":5,\"Content\":\"Fresh and fragrant\",\"PhotosArr\":[]},"
                + "{\"UserName\":\"Bob\",\"ShowTime\":\"/Date(1764669600000)/\",\"Score\":3,\"Content\":\"A bit bitter\",\"PhotosArr\":[]}]}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("商品评价 (2)")));
        assertTrue(QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("50%好评"));
        QGPMenuTest.tap(detail.getWindow().getDecorView(), "商品评价 (2)");
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_goods_detail_content)).getCurrentItem());
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("全部(2)", "Ann", "Fresh and fragrant", "Bob", "A bit bitter"))));
    }

    @Test
    public void theGoodsSuitsOfTheDetailFromTheServerOpenTheSuitPageListingTheirGoods() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"Intensity\":\"10\",\"DiscountPrice\":-1,\"Stock\":5,"
                + "\"Pictures\":[],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"}}}");
        TestBackend.store("Pelmedor.AMP.ZPH.SV.SetMealSV.svc/GetSetMealActivitysByCommodityId", "{\"Success\":true,\"Data\":[{\"Id\":\"s1\",\"Theme\":\"Tea and cup\",\"MealPrice\":20,"
                + "\"PreferentialPrice\":5,\"SetMealItemsCdtos\":[{\"CommodityId\":\"g1\",\"ComAttStockDto\":{\"CommodityStocks\":[],\"ComAttibutes\":[]},\"OPrice\":12,\"CommodityDto\":{\"Id\":\"g1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"Stock\":5}},"
                + "{\"CommodityId\":\"g9\",\"ComAttStockDto\":{\"CommodityStocks\":[],\"ComAttibutes\":[]},\"OPrice\":13,\"CommodityDto\":{\"Id\":\"g9\",\"Name\":\"Clay cup\",\"Pic\":\"g9.png\",\"Price\":13,\"Stock\":5}}]},"
                + "{\"Id\":\"s2\",\"Theme\":\"Two teas\",\"MealPrice\":22,\"PreferentialPrice\":3,\"SetMealItemsCdtos\":[{\"CommodityId\":\"g1\",\"ComAttStockDto\":{\"CommodityStocks\":[],\"ComAttibutes\":[]},\"OPrice\":12,"
                + "\"CommodityDto\":{\"Id\":\"g1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"Stock\":5}}]}]}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        final android.view.View suits = detail.findViewById(R.id.gdal_qgp_goodsdetial_suit);
        final android.widget.TextView price = (android.widget.TextView) detail.findViewById(R.id.tv_qgp_goodsdetail_suit_price);
        // the block shows the price of the suit with the best saving (the goods' pictures lay out by the cached images' widths)
        assertTrue(TestBackend.await(() -> price.getText().toString().endsWith(" 20.00") && suits.getVisibility() == android.view.View.VISIBLE));
        assertTrue(TestBackend.body("/Pelmedor.AMP.ZPH.SV.SetMealSV.svc/GetSetMealActivitysByCommodityId").contains("\"commodityId\":\"g1\""));
        suits.performClick();
        final Activity suit = TestBackend.next();
        assertEquals(com.jh.qgp.goodsuit.activity.GoodsSuitActivity.class, suit.getClass());
        boolean ok = TestBackend.await(() -> QGPMenuTest.shown(suit.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Tea and cup", "Two teas", "Green tea", "Clay cup")));
        assertTrue(String.valueOf(QGPMenuTest.shown(suit.getWindow().getDecorView())), ok);
    }

    /** As a person: the goods list from the menu, and a tap on Green tea; its detail's answer also holds these fields. */
    public static Activity greenTeaDetail(String fields) throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"Intensity\":\"10\",\"DiscountPrice\":-1,\"Stock\":5,"
                + fields + "\"Pictures\":[],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"}}}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        return TestBackend.next();
    }

    /** Suits that save nothing: the detail stays, showing its goods, and the suit block stays hidden. */
    @Test
    public void goodsSuitsThatSaveNothingLeaveTheDetailShowingItsGoods() throws Exception {
        String suits = "Pelmedor.AMP.ZPH.SV.SetMealSV.svc/GetSetMealActivitysByCommodityId";
        TestBackend.store(suits, "{\"Success\":true,\"Data\":[{\"Id\":\"s1\",\"Theme\":\"Tea and cup\",\"MealPrice\":25,\"PreferentialPrice\":0,"
                + "\"SetMealItemsCdtos\":[{\"CommodityId\":\"g1\",\"ComAttStockDto\":{\"CommodityStocks\":[],\"ComAttibutes\":[]},\"OPrice\":12,"
                + "\"CommodityDto\":{\"Id\":\"g1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"Stock\":5}}]}]}");
        try {
            final Activity detail = greenTeaDetail("");
            assertTrue(TestBackend.await(() -> TestBackend.body("/" + suits) != null));
            TestBackend.settle(1000);
            assertTrue(QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("Green tea from the hills"));
            assertEquals(android.view.View.GONE, detail.findViewById(R.id.gdal_qgp_goodsdetial_suit).getVisibility());
        } finally {
            new java.io.File(TestBackend.folder(), suits + ".json").delete(); // the other cases' goods have no suits
        }
    }

    /** Goods taken off the shelf that still have stock: the detail says so over its disabled buttons. */
    @Test
    public void goodsTakenOffTheShelfWithStockLeftSayIt() throws Exception {
        final Activity detail = greenTeaDetail("\"State\":1,");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("Green tea from the hills")));
        assertTrue(QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("已下架"));
        assertFalse(detail.findViewById(R.id.qgp_goods_buy_tv).isEnabled());
    }

    /** A collect that the server refuses says so and leaves the button at 收藏 (any answer read as collected). */
    @Test
    public void aCollectThatTheServerRefusesSaysItFailed() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/SaveCommodityCollection", "{\"ResultCode\":1}");
        final Activity detail = greenTeaDetail("");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("Green tea from the hills")));
        final android.widget.TextView collect = detail.findViewById(R.id.detail_collect_tv);
        collect.performClick();
        assertTrue(TestBackend.await(() -> "收藏失败，请重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("收藏", collect.getText().toString());
        new java.io.File(TestBackend.folder(), "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/SaveCommodityCollection.json").delete();
    }

    @Test
    public void theGoodsPageShowsTheGoodsAndItsShopAgainAfterTheReviewsAndTheDetails() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"Intensity\":\"10\",\"DiscountPrice\":-1,\"Stock\":5,"
                + "\"Pictures\":[],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"}}}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("Green tea from the hills")));
        for (String tab : new String[] {"评价", "详情", "商品"}) TestBackend.clickText(detail, tab);
        assertTrue(QGPMenuTest.shown(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Green tea from the hills", "¥12.50", "Tea shop")));
        TestBackend.drag(detail.findViewById(R.id.qgp_fragment_goods_detail_scroll_view), 0, -300); // up to the shop's buttons
        TestBackend.clickText(detail, "店铺");
        Activity shop = TestBackend.next();
        assertEquals(com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2.class, shop.getClass());
        assertEquals("a1", com.jh.qgp.goods.impl.GoodsShowInterfaceImpl.getShopAddId(shop));
    }

    /** The goods panel: the picked colour reads white on red, the others dark on grey; 减少 and 增加 read white on a ground as wide as the word. */
    @Test
    public void thePanelsPickedColourLooksPickedAndItsCountWordsStandOnTheirGround() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"Intensity\":\"10\",\"DiscountPrice\":-1,\"Stock\":5,"
                + "\"Pictures\":[],\"ComAttibutes\":[{\"Attribute\":\"颜色\",\"SecondAttribute\":\"红\"},{\"Attribute\":\"颜色\",\"SecondAttribute\":\"绿\"}],"
                + "\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"}}}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        TestBackend.clickText(detail, "加入购物车");
        assertTrue(TestBackend.await(() -> TestBackend.shows(detail, "绿")));
        android.view.View panel = TestBackend.windows(detail).get(0);
        android.widget.TextView red = (android.widget.TextView) TestBackend.findText(panel, "红");
        android.widget.TextView green = (android.widget.TextView) TestBackend.findText(panel, "绿");
        assertEquals(green.getCurrentTextColor(), red.getCurrentTextColor());
        TestBackend.clickText(detail, "红");
        assertTrue(red.isSelected());
        assertNotEquals(green.getCurrentTextColor(), red.getCurrentTextColor());
        assertNotEquals(ground(green.getBackground().getCurrent()), ground(red.getBackground().getCurrent())); // the picked one has its own ground

        for (String word : new String[] {"减少", "增加"}) {
            android.widget.TextView shown = (android.widget.TextView) TestBackend.findText(panel, word);
            android.view.View control = ((android.view.ViewGroup) shown.getParent()).getChildAt(0);
            assertTrue(word + " " + control.getWidth() + " wide under " + shown.getPaint().measureText(word), control.getWidth() >= shown.getPaint().measureText(word));
            assertTrue(word, control.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && ((android.graphics.drawable.ColorDrawable) control.getBackground()).getColor() != android.graphics.Color.WHITE);
        }
    }

    /** The detail's more-goods grid, made anew as the phone turns, still lists its goods (its answer comes from a server out of reach, so the grid is given them). */
    @Test
    public void theMoreGoodsGridStillListsItsGoodsAfterThePhoneTurns() throws Exception {
        java.util.List<com.jh.qgp.goods.yjrecommend.YJRecommendResDTO.YJRecommendDTO> goods = com.jh.util.GsonUtil.parseList("[{\"Id\":\"g2\",\"Name\":\"Black tea\",\"Price\":9},"
                + "{\"Id\":\"g3\",\"Name\":\"Clay cup\",\"Price\":13}]", com.jh.qgp.goods.yjrecommend.YJRecommendResDTO.YJRecommendDTO.class);
        android.support.v4.app.FragmentActivity screen = org.robolectric.Robolectric.setupActivity(android.support.v4.app.FragmentActivity.class);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.jh.qgpgoodscomponentnew.fragment.GoodsMoreRecommendedFragment(goods)).commitNow();
        final android.support.v4.app.FragmentActivity turned = TestBackend.turn(screen);
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(turned.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Black tea", "Clay cup"))));
    }

    private static int ground(android.graphics.drawable.Drawable drawable) {
        return ((android.graphics.drawable.GradientDrawable) drawable).getColor().getDefaultColor();
    }
}
