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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QGPShopGoodsSortActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    /** A shop's first goods page (as a coupon opens it) lists the shop's categories from its sort button. */
    @Test
    public void aShopsSortButtonListsItsCategories() throws Exception {
        TestBackend.store("api/v1/Shops/a1/Categories", "[{\"id\":\"c1\",\"name\":\"Tea\",\"children\":[{\"id\":\"c11\",\"name\":\"Green\"}]},"
                + "{\"id\":\"c2\",\"name\":\"Cups\",\"children\":[]}]");
        TestBackend.login();
        new GoodsShowInterfaceImpl().gotoShopGoodsFirstPagerListActivity(TestBackend.home(), new ShopGoodsListTransInfo("a1", "Tea shop", null));
        Activity shop = TestBackend.next();
        TestBackend.clickText(shop, "分类");
        Activity sorts = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(sorts.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("全部商品", "Tea", "Green", "Cups"))));
    }

    /** A category picked on the shop's sort screen opens the search result, which lists the shop's goods of that category. */
    @Test
    public void aCategoryPickedOnTheSortScreenListsItsGoods() throws Exception {
        TestBackend.store("api/v1/Shops/a1/Categories", "[{\"id\":\"c1\",\"name\":\"Tea\",\"children\":[{\"id\":\"c11\",\"name\":\"Green\"}]}]");
        TestBackend.store("api/v1/Commodities", "{\"items\":[{\"id\":\"g1\",\"appId\":\"a1\",\"name\":\"Sencha\",\"pic\":\"g1.png\",\"price\":\"12\",\"hasStock\":true},"
                + "{\"id\":\"g2\",\"appId\":\"a1\",\"name\":\"Matcha\",\"pic\":\"g2.png\",\"price\":\"15\",\"hasStock\":true}]}");
        TestBackend.login();
        new GoodsShowInterfaceImpl().gotoShopGoodsFirstPagerListActivity(TestBackend.home(), new ShopGoodsListTransInfo("a1", "Tea shop", null));
        Activity shop = TestBackend.next();
        TestBackend.clickText(shop, "分类");
        Activity sorts = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(sorts.getWindow().getDecorView()).contains("Green")));
        QGPMenuTest.tap(sorts.getWindow().getDecorView(), "Green");
        Activity found = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Sencha", "Matcha"))));
        assertTrue(TestBackend.query("/api/v1/Commodities").contains("ShopId=a1&CategoryId=c11"));
    }

    /** The shop's goods list (the search result) shows its sorts by their words; 价格 tapped turns red, as the chosen sort, and orders the list anew. */
    @Test
    public void aShopsGoodsListIsOrderedByThePriceTappedByItsWord() throws Exception {
        TestBackend.store("api/v1/Shops/a1/Categories", "[{\"id\":\"c1\",\"name\":\"Tea\",\"children\":[{\"id\":\"c11\",\"name\":\"Green\"}]}]");
        TestBackend.store("api/v1/Commodities", "{\"items\":[{\"id\":\"g1\",\"appId\":\"a1\",\"name\":\"Sencha\",\"pic\":\"g1.png\",\"price\":\"12\",\"hasStock\":true}]}");
        TestBackend.login();
        new GoodsShowInterfaceImpl().gotoShopGoodsFirstPagerListActivity(TestBackend.home(), new ShopGoodsListTransInfo("a1", "Tea shop", null));
        Activity shop = TestBackend.next();
        assertTrue(QGPMenuTest.shown(shop.getWindow().getDecorView()).contains("搜索店铺商品")); // the search bar's word, in the bar that opens the search
        TestBackend.clickText(shop, "分类");
        Activity sorts = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(sorts.getWindow().getDecorView()).contains("Green")));
        QGPMenuTest.tap(sorts.getWindow().getDecorView(), "Green");
        Activity found = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("综合", "奖品券", "销量", "价格", "切换显示", "Sencha"))));
        android.widget.TextView price = (android.widget.TextView) TestBackend.findText(found.getWindow().getDecorView(), "价格");
        android.widget.TextView sales = (android.widget.TextView) TestBackend.findText(found.getWindow().getDecorView(), "销量");
        assertEquals(sales.getCurrentTextColor(), price.getCurrentTextColor());
        TestBackend.clickText(found, "价格");
        assertTrue(price.isSelected());
        assertNotEquals(sales.getCurrentTextColor(), price.getCurrentTextColor()); // the chosen sort reads red
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).contains("Sencha")));
    }
}
