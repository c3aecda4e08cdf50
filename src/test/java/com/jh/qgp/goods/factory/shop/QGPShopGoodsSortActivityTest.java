package com.jh.qgp.goods.factory.shop;

import android.app.Activity;

import com.jh.qgp.QGPMenuTest;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QGPShopGoodsSortActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The shops and goods' details that the test opened, closed after it as a phone closes left screens, so that they hear no later test's login or answers. */
    private static final java.util.List<Activity> details = new java.util.ArrayList<>();

    @After
    public void close() {
        QGPMenuTest.closeAll();
        for (Activity detail : details) org.robolectric.util.ReflectionHelpers.callInstanceMethod(detail, "performDestroy");
        details.clear();
    }

    /**
     * A shop's first goods page (as a coupon opens it): 返回, the search bar and 分类 side by side at the top, the shop's
     * header (its name, 自营, 关注) under them and above the tabs and the list (it lay at the foot, over the list);
     * it lists the shop's categories from its sort button.
     */
    @Test
    public void aShopsSortButtonListsItsCategories() throws Exception {
        TestBackend.store("api/v1/Shops/a1/Categories", "[{\"id\":\"c1\",\"name\":\"Tea\",\"children\":[{\"id\":\"c11\",\"name\":\"Green\"}]},"
                + "{\"id\":\"c2\",\"name\":\"Cups\",\"children\":[]}]");
        Activity shop = shop();
        inARow(shop, "返回", "搜索店铺商品", "分类");
        whole(shop, "关注"); // the header's button, beside the shop's name
        assertTrue("关注 is not between the title bar and the tabs",
                seen(shop, "搜索店铺商品").bottom <= seen(shop, "关注").top && seen(shop, "关注").bottom <= seen(shop, "首页").top);
        TestBackend.clickText(shop, "分类");
        Activity sorts = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(sorts.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("全部商品", "Tea", "Green", "Cups"))));
    }

    /**
     * A category picked on the shop's sort screen opens the search result, which lists the shop's goods of that
     * category under its title bar. The list shows its sorts and 切换显示 side by side, each word whole on the
     * screen; each sort tapped by its word asks the server for the list in that order, 价格 turning red as the
     * chosen sort.
     */
    @Test
    public void aShopsGoodsListIsOrderedByTheSortTappedByItsWord() throws Exception {
        Activity found = greenTeas(good("g1", "Sencha", "12", true, "包邮") + "," + good("g2", "Matcha", "15", true, "新品"));
        assertTrue(TestBackend.query("/api/v1/Commodities").contains("ShopId=a1&CategoryId=c11"));
        inARow(found, "返回", "清除", "分类"); // the title bar, above the goods
        assertTrue(seen(found, "分类").bottom <= seen(found, "Sencha").top);
        for (String word : new String[] {"综合", "奖品券", "销量", "价格", "切换显示"}) whole(found, word);
        android.widget.TextView price = (android.widget.TextView) TestBackend.findText(found.getWindow().getDecorView(), "价格");
        android.widget.TextView sales = (android.widget.TextView) TestBackend.findText(found.getWindow().getDecorView(), "销量");
        assertEquals(sales.getCurrentTextColor(), price.getCurrentTextColor());
        String[][] sortsSent = {{"奖品券", "SortingField=1&SortingDirection=1"}, {"销量", "SortingField=2&SortingDirection=-1"},
                {"价格", "SortingField=3&SortingDirection=1"}, {"综合", "SortingField=0&SortingDirection=-1"}};
        for (String[] sort : sortsSent) {
            TestBackend.clickText(found, sort[0]);
            assertTrue(sort[0], TestBackend.await(() -> TestBackend.query("/api/v1/Commodities").contains(sort[1])));
            if (sort[0].equals("价格")) assertNotEquals(sales.getCurrentTextColor(), price.getCurrentTextColor()); // the chosen sort reads red
        }
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).contains("Sencha")));
        assertEquals(top(found, "Sencha"), top(found, "Matcha")); // two goods side by side
    }

    /** A shop's tabs: the chosen one, 首页 at first, is underlined, and the line goes to the tab tapped by its word and to the page turned by a swipe. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShopsChosenTabIsUnderlinedAndFollowsATapAndAPageTurn() throws Exception {
        Activity shop = shop();
        assertEquals("首页", underlined(shop));
        TestBackend.clickText(shop, "商品");
        assertEquals("商品", underlined(shop));
        TestBackend.drag(shop.findViewById(R.id.vp_qgpshopgoods_act2), -200, 0);
        TestBackend.settle(1000);
        assertEquals("上新", underlined(shop));
    }

    /**
     * A shop's 上新: each date over its own goods, with their tags (售罄 for the sold-out one); a good tapped opens
     * its detail (the date row had no date view and stopped the app).
     */
    @Test
    public void aShopsNewGoodsStandUnderTheirDatesAndOpenTheirDetail() throws Exception {
        String day = "{\"groupName\":\"12月16日\",\"commodities\":", before = "{\"groupName\":\"12月15日\",\"commodities\":";
        TestBackend.store("api/v1/Shops/a1/NewCommodities", "{\"items\":[" + day + good("g1", "Sencha", "12", true, "新品") + "}," + day
                + good("g2", "Matcha", "15", false, "包邮") + "}," + before + good("g3", "Oolong", "18", true, "热卖") + "}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":{\"Id\":\"g3\",\"AppId\":\"a1\","
                + "\"AppName\":\"Tea shop\",\"Name\":\"Oolong, rolled\",\"Pic\":\"g3.png\",\"Price\":\"18\",\"DiscountPrice\":-1,\"Intensity\":\"10\",\"Stock\":5,\"State\":0,"
                + "\"Pictures\":[{\"PicturesPath\":\"g3.png\"}],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"},"
                + "\"EquipmentUrl\":\"\",\"CloudviewUrl\":\"\"}}");
        Activity shop = shop();
        TestBackend.clickText(shop, "上新");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(shop.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Sencha", "新品", "Matcha", "售罄"))));
        assertTrue(top(shop, "12月16日") < top(shop, "Sencha") && top(shop, "Sencha") == top(shop, "Matcha"));
        TestBackend.drag(shop.findViewById(R.id.rlv_newgoods), 0, -200);
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(shop.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("12月15日", "Oolong", "热卖"))));
        assertTrue(top(shop, "Matcha") < top(shop, "12月15日") && top(shop, "12月15日") < top(shop, "Oolong"));
        QGPMenuTest.tap(shop.getWindow().getDecorView(), "Oolong");
        Activity detail = detail();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).contains("Oolong, rolled")));
    }

    /** The one tab whose foot shows a line that stands out of the ground beside its word, as the screen is drawn. */
    private static String underlined(Activity shop) {
        android.view.View root = shop.getWindow().getDecorView();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(drawn);
        canvas.drawColor(android.graphics.Color.WHITE);
        root.draw(canvas);
        String line = null;
        for (String word : new String[] {"首页", "商品", "上新", "促销"}) {
            android.graphics.Rect tab = seen(shop, word);
            int x = tab.left + ((android.widget.TextView) TestBackend.findText(root, word)).getPaddingLeft() / 2; // beside the word, in the tab
            if (TestBackend.contrast(drawn.getPixel(x, tab.bottom - 1), drawn.getPixel(x, tab.centerY())) > 3) {
                assertTrue("both " + line + " and " + word + " are underlined", line == null);
                line = word;
            }
        }
        return line;
    }

    /**
     * A shop's goods after 切换显示 lie one under another, each row its picture beside its title and price, as high
     * as its content (each row took the list's height, so one good showed per screen).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShopsGoodsInListModeShowThreeOnTheScreen() throws Exception {
        Activity found = greenTeas(good("g1", "Sencha", "12", true, "包邮") + "," + good("g2", "Matcha", "15", true, "新品") + "," + good("g3", "Oolong", "18", true, "热卖"));
        TestBackend.clickText(found, "切换显示");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).contains("Oolong")));
        assertTrue(top(found, "Sencha") < top(found, "Matcha") && top(found, "Matcha") < top(found, "Oolong")); // one under another
        for (String[] good : new String[][] {{"Sencha", "12"}, {"Matcha", "15"}, {"Oolong", "18"}}) {
            whole(found, good[0]);
            whole(found, good[1]);
            android.view.View row = ((android.support.v7.widget.RecyclerView) found.findViewById(R.id.rlv_goods))
                    .findContainingItemView(TestBackend.findText(found.getWindow().getDecorView(), good[0]));
            android.view.View image = row.findViewById(R.id.goodslist_image);
            android.graphics.Rect picture = new android.graphics.Rect();
            assertTrue(good[0] + "'s picture is not shown whole beside it", image.getGlobalVisibleRect(picture)
                    && picture.height() == image.getHeight() && picture.right <= seen(found, good[0]).left);
            assertTrue(good[0] + "'s price is not in its row", TestBackend.findText(row, good[1]) != null);
        }
    }

    /**
     * A shop's 首页 and 促销 list their goods two by two, each cell its picture over its tags (售罄 first for one sold
     * out), name and price (the cells had no tag slots, and the app stopped as soon as they listed goods); 首页 lists
     * all three (its list, in the page's scroll view, laid out only the goods that fit the screen's rest); 促销's second
     * label lists its own goods; a tap on a good in each opens its detail.
     */
    @Test
    public void aShopsFirstPageAndPromotionsListTheirGoodsWithTagsAndOpenTheirDetail() throws Exception {
        TestBackend.store("api/v1/Shops/a1/WindowCommodities", "{\"items\":[" + good("g1", "Jasmine", "12", true, "包邮") + ","
                + good("g2", "Biluochun", "15", false, "新品") + "," + good("g3", "Tieguanyin", "18", true, "热卖") + "]}");
        TestBackend.store("api/v1/Shops/a1/PromotionLabels", "[{\"id\":\"p1\",\"name\":\"满减\"},{\"id\":\"p2\",\"name\":\"折扣\"}]");
        String promotion = "{\"startTime\":\"/Date(1765843200000)/\",\"endTIme\":\"/Date(1766448000000)/\",\"commodities\":{\"items\":[";
        TestBackend.store("api/v1/Shops/a1/PromotionCommodities", promotion + good("g4", "Puer", "20", true, "包邮") + "]}}");
        Activity shop = shop();
        android.view.View firstPage = shop.findViewById(R.id.qgp_goods_shop_goods_rv);
        assertTrue(TestBackend.await(() -> TestBackend.findText(firstPage, "Tieguanyin") != null));
        for (String[] good : new String[][] {{"Jasmine", "12", "包邮"}, {"Biluochun", "15", "售罄"}, {"Biluochun", "15", "新品"}, {"Tieguanyin", "18", "热卖"}}) {
            inItsCell(firstPage, good);
        }
        assertTrue(top(shop, "Jasmine") == top(shop, "Biluochun") && top(shop, "Biluochun") < top(shop, "Tieguanyin")); // two by two
        QGPMenuTest.tap(firstPage, "Jasmine");
        assertEquals(DETAIL, detail().getClass().getName());
        TestBackend.clickText(shop, "促销");
        android.view.View promoted = shop.findViewById(R.id.qgp_goods_shop_sale_goods_rv);
        assertTrue(TestBackend.await(() -> TestBackend.findText(promoted, "Puer") != null));
        inItsCell(promoted, new String[] {"Puer", "20", "包邮"});
        TestBackend.store("api/v1/Shops/a1/PromotionCommodities", promotion + good("g5", "Longjing", "30", false, "新品") + "]}}");
        TestBackend.clickText(shop, "折扣");
        assertTrue(TestBackend.await(() -> TestBackend.findText(promoted, "Longjing") != null));
        assertTrue(TestBackend.query("/api/v1/Shops/a1/PromotionCommodities").contains("promotionId=p2"));
        inItsCell(promoted, new String[] {"Longjing", "30", "售罄"});
        QGPMenuTest.tap(promoted, "Longjing");
        assertEquals(DETAIL, detail().getClass().getName());
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku").contains("\"CommodityId\":\"g5\""));
    }

    /** A shop's 首页 with more goods than a page, scrolled to its end: it asks for page 2 and shows its goods under the first page's (load-more was off). */
    @Test
    public void aShopsFirstPageLoadsItsNextPageAtItsEnd() throws Exception {
        TestBackend.store("api/v1/Shops/a1/WindowCommodities", page("Window", 1, 20));
        Activity shop = shop();
        android.view.View firstPage = shop.findViewById(R.id.qgp_goods_shop_goods_rv), scroll = shop.findViewById(R.id.qgp_goods_shop_xrfv);
        assertTrue(TestBackend.await(() -> TestBackend.findText(firstPage, "Window20") != null));
        TestBackend.store("api/v1/Shops/a1/WindowCommodities", page("Window", 21, 22));
        assertTrue(TestBackend.await(() -> { // scrolled, as a person does, to its end
            TestBackend.drag(scroll, 0, -3000);
            return "page=2&limit=20".equals(TestBackend.query("/api/v1/Shops/a1/WindowCommodities"));
        }));
        assertTrue(TestBackend.await(() -> TestBackend.findText(firstPage, "Window22") != null));
        android.view.View cell = ((android.support.v7.widget.RecyclerView) firstPage).findContainingItemView(TestBackend.findText(firstPage, "Window21"));
        assertTrue(TestBackend.await(() -> { // at the end, the last row's cell in sight (its name may stand under the tabs' edge)
            TestBackend.drag(scroll, 0, -3000);
            return cell.getGlobalVisibleRect(new android.graphics.Rect());
        }));
        assertTrue(top(shop, "Window20") < top(shop, "Window21"));
    }

    /**
     * A shop's 商品 with more goods than a page, scrolled to its end: it asks for page 2 and shows its goods under the
     * first page's; pulled down at its top, it asks for page 1 again (its list stood beside its empty refresh layout).
     */
    @Test
    public void aShopsGoodsTabLoadsItsNextPageAtItsEndAndPageOneOnAPullDown() throws Exception {
        TestBackend.store("api/v1/Shops/a1/Commodities", page("Goods", 1, 20));
        Activity shop = shop();
        TestBackend.clickText(shop, "商品");
        android.view.View list = shop.findViewById(R.id.rlv_goods), pulled = shop.findViewById(R.id.xrv_qgp_goods);
        assertTrue(TestBackend.await(() -> TestBackend.findText(list, "Goods1") != null));
        TestBackend.store("api/v1/Shops/a1/Commodities", page("Goods", 21, 22));
        assertTrue(TestBackend.await(() -> { // scrolled, as a person does, to its end
            TestBackend.drag(pulled, 0, -3000);
            return TestBackend.query("/api/v1/Shops/a1/Commodities").contains("&Page=2&");
        }));
        assertTrue(TestBackend.await(() -> { // and on, till the next page shows
            TestBackend.drag(pulled, 0, -3000);
            return inSight(list, "Goods21");
        }));
        assertTrue(TestBackend.await(() -> { // and a little back: the first page's last goods stand above
            TestBackend.drag(pulled, 0, 50);
            return inSight(list, "Goods20");
        }) && top(shop, "Goods20") < top(shop, "Goods21"));
        assertTrue(TestBackend.await(() -> { // pulled down: back to the top, and on
            TestBackend.drag(pulled, 0, 600);
            return TestBackend.query("/api/v1/Shops/a1/Commodities").contains("&Page=1&");
        }));
    }

    /** The shop's goods name+from to name+to, as the stand-in answers a page of them. */
    private static String page(String name, int from, int to) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i <= to; i++) items.append(i > from ? "," : "").append(good("g" + i, name + i, String.valueOf(i), true, "包邮"));
        return "{\"items\":[" + items + "]}";
    }

    /** As a person sees a row: the word within the list's height on the screen. */
    private static boolean inSight(android.view.View list, String word) {
        android.view.View view = TestBackend.findText(list, word);
        int[] row = new int[2], at = new int[2];
        if (view != null) view.getLocationOnScreen(row);
        list.getLocationOnScreen(at);
        return view != null && view.isShown() && at[1] <= row[1] && row[1] + view.getHeight() <= at[1] + list.getHeight();
    }

    /**
     * A shop's 上新 with a full page of dates (20): scrolled to its end by a finger, it asks for page 2 and shows its good
     * after page 1's last; a pull down at its top asks for page 1 again (its list stood beside its empty refresh view, so
     * only page 1 was ever asked for).
     */
    @Test
    public void aShopsNewGoodsLoadTheirNextPageAtTheEndAndPageOneOnAPullDown() throws Exception {
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 20; i++) page.append(i == 0 ? "" : ",").append("{\"groupName\":\"12月" + (30 - i) + "日\",\"commodities\":").append(good("n" + i, "New" + i, "1" + i, true, "新品")).append("}");
        TestBackend.store("api/v1/Shops/a1/NewCommodities", "{\"items\":[" + page + "]}");
        Activity shop = shop();
        TestBackend.clickText(shop, "上新");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(shop.getWindow().getDecorView()).contains("New0")));
        TestBackend.store("api/v1/Shops/a1/NewCommodities", "{\"items\":[{\"groupName\":\"11月30日\",\"commodities\":" + good("n20", "Next", "30", true, "新品") + "}]}");
        pages(shop, R.id.rlv_newgoods, "/api/v1/Shops/a1/NewCommodities", "New19", "Next");
    }

    /** As 上新, a shop's 促销 with a full page of its label's goods (20): the next page at the end, page 1 on a pull down. */
    @Test
    public void aShopsPromotionGoodsLoadTheirNextPageAtTheEndAndPageOneOnAPullDown() throws Exception {
        String promotion = "{\"startTime\":\"/Date(1765843200000)/\",\"endTIme\":\"/Date(1766448000000)/\",\"commodities\":";
        TestBackend.store("api/v1/Shops/a1/PromotionLabels", "[{\"id\":\"p1\",\"name\":\"满减\"}]");
        TestBackend.store("api/v1/Shops/a1/PromotionCommodities", promotion + page("Sale", 0, 19) + "}");
        Activity shop = shop();
        TestBackend.clickText(shop, "促销");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(shop.getWindow().getDecorView()).contains("Sale0")));
        TestBackend.store("api/v1/Shops/a1/PromotionCommodities", promotion + page("More", 20, 20) + "}");
        pages(shop, R.id.qgp_goods_shop_sale_goods_rv, "/api/v1/Shops/a1/PromotionCommodities", "Sale19", "More20");
    }

    /** A shop's 促销 pulled down when its promotions are gone: the old label's time, rule and goods go with them (they stayed under the no-data text). */
    @Test
    public void aShopsPromotionsGoneOnAPullDownTakeTheirTimeRuleAndGoodsAway() throws Exception {
        TestBackend.store("api/v1/Shops/a1/PromotionLabels", "[{\"id\":\"p1\",\"name\":\"满减\"}]");
        TestBackend.store("api/v1/Shops/a1/PromotionCommodities", "{\"startTime\":\"/Date(1765843200000)/\",\"endTIme\":\"/Date(1766448000000)/\",\"commodities\":" + page("Sale", 0, 0) + "}");
        Activity shop = shop();
        TestBackend.clickText(shop, "促销");
        android.view.View list = shop.findViewById(R.id.qgp_goods_shop_sale_goods_rv), time = shop.findViewById(R.id.qgp_goods_shop_sale_time), rule = shop.findViewById(R.id.qgp_goods_shop_sale_rule);
        assertTrue(TestBackend.await(() -> TestBackend.findText(list, "Sale0") != null && time.isShown() && rule.isShown()));
        TestBackend.store("api/v1/Shops/a1/PromotionLabels", "[]");
        swipe(shop, list, 300); // the pull down
        assertTrue(TestBackend.await(() -> shop.findViewById(R.id.gqp_goods_nodata).isShown()));
        assertTrue("the old promotion is still shown", !time.isShown() && !rule.isShown() && !list.isShown());
    }

    /**
     * A shop's lists at their end: 首页's 更多 waits for its last page; after a short page, 商品's footer and 上新's note,
     * under its goods, say that there is no more (the footer asked to pull up for more, the note was empty, above the list).
     */
    @Test
    public void aShopsListsSayAtTheirEndThatThereIsNoMore() throws Exception {
        TestBackend.store("api/v1/Shops/a1/WindowCommodities", page("Window", 1, 20));
        TestBackend.store("api/v1/Shops/a1/Commodities", page("Goods", 1, 2));
        TestBackend.store("api/v1/Shops/a1/NewCommodities", "{\"items\":[{\"groupName\":\"12月16日\",\"commodities\":" + good("n1", "New1", "11", true, "新品") + "}]}");
        Activity shop = shop();
        assertTrue(TestBackend.await(() -> TestBackend.findText(shop.findViewById(R.id.qgp_goods_shop_goods_rv), "Window20") != null));
        assertTrue("更多 shows before the last page", !shop.findViewById(R.id.qgp_goods_shop_more_goodslist).isShown());
        TestBackend.clickText(shop, "商品");
        android.view.View goods = shop.findViewById(R.id.rlv_goods);
        assertTrue(TestBackend.await(() -> TestBackend.findText(goods, "Goods2") != null));
        assertTrue(TestBackend.await(() -> { // scrolled to its end
            TestBackend.drag(shop.findViewById(R.id.xrv_qgp_goods), 0, -3000);
            return TestBackend.findText(goods, "没有更多了") != null;
        }));
        assertEquals("没有更多了 is not a row of its own under the goods", goods.getWidth(), TestBackend.findText(goods, "没有更多了").getWidth());
        TestBackend.clickText(shop, "上新");
        android.view.View news = shop.findViewById(R.id.rlv_newgoods);
        assertTrue(TestBackend.await(() -> TestBackend.findText(news, "New1") != null && TestBackend.findText(shop.findViewById(R.id.tv_newgoodsfooter_hint), "没有更多了") != null));
        int[] note = new int[2], list = new int[2];
        shop.findViewById(R.id.tv_newgoodsfooter_hint).getLocationOnScreen(note);
        news.getLocationOnScreen(list);
        assertTrue("上新's note is not under its list", list[1] + news.getHeight() <= note[1]);
    }

    /**
     * As a finger on the shop's list: scrolled to its end, it asks for page 2, whose good shows after page 1's last one;
     * scrolled back to its top and pulled down, it asks for page 1 again.
     */
    private static void pages(Activity shop, int id, String path, String last, String next) throws Exception {
        android.view.View list = shop.findViewById(id);
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) swipe(shop, list, -300);
        assertTrue("no next page asked for", TestBackend.await(() -> TestBackend.query(path).contains("page=2")));
        assertTrue(TestBackend.await(() -> list.canScrollVertically(1))); // page 2's rows below page 1's
        for (int i = 0; i < 20 && !QGPMenuTest.shown(list).contains(next); i++) swipe(shop, list, -60);
        assertTrue(next + " is not under " + last, top(shop, last) < top(shop, next));
        for (int i = 0; i < 40 && list.canScrollVertically(-1); i++) swipe(shop, list, 300);
        swipe(shop, list, 300); // the pull down at its top
        assertTrue("no first page asked for again", TestBackend.await(() -> TestBackend.query(path).contains("page=1")));
    }

    /** A finger laid on the middle of the shown view and moved by dy, through the screen's views as on a phone. */
    private static void swipe(Activity screen, android.view.View view, float dy) {
        android.view.View root = screen.getWindow().getDecorView();
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888))); // as each frame of a phone, which ends a page turn
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = 0;
        for (int i = 0; i <= 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the frames before it lands and between its moves
            if (i == 0) t = android.os.SystemClock.uptimeMillis();
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The shop's category Green picked on its sort screen, as a person reaches it (the shop, 分类, Green): its search result, once it shows the answered goods' Matcha. */
    private static Activity greenTeas(String goods) throws Exception {
        TestBackend.store("api/v1/Shops/a1/Categories", "[{\"id\":\"c1\",\"name\":\"Tea\",\"children\":[{\"id\":\"c11\",\"name\":\"Green\"}]}]");
        TestBackend.store("api/v1/Commodities", "{\"items\":[" + goods + "]}");
        TestBackend.clickText(shop(), "分类");
        Activity sorts = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(sorts.getWindow().getDecorView()).contains("Green")));
        QGPMenuTest.tap(sorts.getWindow().getDecorView(), "Green");
        Activity found = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).contains("Matcha")));
        return found;
    }

    /** As a person: the shop a1's first goods page, as its entry opens it, once logged in. */
    private static Activity shop() throws Exception {
        TestBackend.login();
        new GoodsShowInterfaceImpl().gotoShopGoodsFirstPagerListActivity(TestBackend.home(), new ShopGoodsListTransInfo("a1", "Tea shop", null));
        return detail();
    }

    /** The good's detail (or shop) that a tap opened, closed after the test. */
    private static Activity detail() throws Exception {
        Activity detail = TestBackend.next();
        details.add(detail);
        return detail;
    }

    private static final String DETAIL = "com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity";

    private static String good(String id, String name, String price, boolean inStock, String tag) {
        return "{\"id\":\"" + id + "\",\"appId\":\"a1\",\"name\":\"" + name + "\",\"pic\":\"" + id + ".png\",\"price\":\"" + price
                + "\",\"discountPrice\":-1,\"hasStock\":" + inStock + ",\"tags\":[\"" + tag + "\"]}";
    }

    /** The list's cell that shows the good's name {name, price, tag}: its picture above the name, its price and the tag in it. */
    private static void inItsCell(android.view.View list, String[] good) {
        android.view.View cell = ((android.support.v7.widget.RecyclerView) list).findContainingItemView(TestBackend.findText(list, good[0]));
        android.view.View picture = cell.findViewById(R.id.iv_qgp_goods_shop_goodsImg);
        int[] name = new int[2], image = new int[2];
        TestBackend.findText(cell, good[0]).getLocationOnScreen(name);
        picture.getLocationOnScreen(image);
        assertTrue(good[0] + "'s picture is not above its name", picture.isShown() && picture.getHeight() > 0 && image[1] + picture.getHeight() <= name[1]);
        assertTrue(good[0] + " has not its price " + good[1], TestBackend.findText(cell, good[1]) != null);
        assertTrue(good[0] + " has not its tag " + good[2], TestBackend.findText(cell, good[2]) != null);
    }

    /** As a person reads a word: shown whole on the screen, neither squeezed to nothing nor cut. */
    private static void whole(Activity screen, String word) {
        android.widget.TextView view = (android.widget.TextView) TestBackend.findText(screen.getWindow().getDecorView(), word);
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(word + " is not shown whole", view != null && view.getGlobalVisibleRect(seen)
                && seen.width() >= view.getPaint().measureText(word) && seen.height() >= view.getLineHeight());
    }

    /** As a person reads a bar: each word whole, in one row with the word before it and to its right, not over it. */
    public static void inARow(Activity screen, String... words) {
        android.graphics.Rect before = null;
        for (String word : words) {
            whole(screen, word);
            android.graphics.Rect at = seen(screen, word);
            assertTrue(word + " does not stand right of the word before it", before == null
                    || before.right <= at.left && at.top < before.bottom && before.top < at.bottom);
            before = at;
        }
    }

    private static android.graphics.Rect seen(Activity screen, String word) {
        android.graphics.Rect seen = new android.graphics.Rect();
        TestBackend.findText(screen.getWindow().getDecorView(), word).getGlobalVisibleRect(seen);
        return seen;
    }

    private static int top(Activity screen, String word) {
        int[] at = new int[2];
        TestBackend.findText(screen.getWindow().getDecorView(), word).getLocationOnScreen(at);
        return at[1];
    }
}
