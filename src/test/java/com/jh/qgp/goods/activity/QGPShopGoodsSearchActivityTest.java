package com.jh.qgp.goods.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.qgp.QGPMenuTest;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsSortActivity;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsSortActivityTest;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QGPShopGoodsSearchActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    /** The shop's search title opens the goods search; the typed text lists the shop's goods found under a title bar of 返回, the word, 清除 and 分类, whose 分类 opens the shop's categories. */
    @Test
    public void searchFromTheShopListsTheGoodsFoundAndItsSortButtonOpensTheCategories() throws Exception {
        TestBackend.store("api/v1/Commodities", "{\"items\":[{\"id\":\"g1\",\"appId\":\"a1\",\"name\":\"Sencha\",\"pic\":\"g1.png\",\"price\":\"12\",\"hasStock\":true},"
                + "{\"id\":\"g2\",\"appId\":\"a1\",\"name\":\"Matcha\",\"pic\":\"g2.png\",\"price\":\"15\",\"hasStock\":true}]}");
        TestBackend.login();
        new GoodsShowInterfaceImpl().gotoShopGoodsFirstPagerListActivity(TestBackend.home(), new ShopGoodsListTransInfo("a1", "Tea shop", null));
        Activity shop = TestBackend.next();
        shop.findViewById(R.id.ll_qgpshopgoods_act2_searchtitle).performClick();
        Activity search = TestBackend.next();
        ((EditText) ((ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).setText("tea");
        TestBackend.clickText(search, "搜索");
        Activity found = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("tea", "Sencha", "Matcha"))));
        assertTrue(TestBackend.query("/api/v1/Commodities").contains("ShopId=a1&Key=tea"));
        QGPShopGoodsSortActivityTest.inARow(found, "返回", "tea", "清除", "分类"); // the title bar reads left to right
        TestBackend.clickText(found, "分类");
        assertEquals(QGPShopGoodsSortActivity.class, TestBackend.next().getClass());
    }

    /** A search result's 分类 with a category picked: the list is asked for that category and shows its goods, 综合 alone reading red. */
    @Test
    public void aCategoryPickedFromTheSearchResultListsItsGoodsUnderTheDefaultSort() throws Exception {
        TestBackend.store("api/v1/Shops/a1/Categories", "[{\"id\":\"c1\",\"name\":\"Tea\",\"children\":[{\"id\":\"c11\",\"name\":\"Green\"}]}]");
        TestBackend.store("api/v1/Commodities", "{\"items\":[{\"id\":\"g1\",\"appId\":\"a1\",\"name\":\"Sencha\",\"pic\":\"g1.png\",\"price\":\"12\",\"hasStock\":true}]}");
        TestBackend.login();
        new GoodsShowInterfaceImpl().gotoShopGoodsFirstPagerListActivity(TestBackend.home(), new ShopGoodsListTransInfo("a1", "Tea shop", null));
        Activity shop = TestBackend.next();
        shop.findViewById(R.id.ll_qgpshopgoods_act2_searchtitle).performClick();
        Activity search = TestBackend.next();
        ((EditText) ((ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).setText("tea");
        TestBackend.clickText(search, "搜索");
        Activity found = TestBackend.next();
        TestBackend.clickText(found, "价格");
        assertTrue(TestBackend.await(() -> TestBackend.query("/api/v1/Commodities").contains("SortingField=3")));
        TestBackend.store("api/v1/Commodities", "{\"items\":[{\"id\":\"g3\",\"appId\":\"a1\",\"name\":\"Gyokuro\",\"pic\":\"g3.png\",\"price\":\"30\",\"hasStock\":true}]}");
        TestBackend.clickText(found, "分类");
        android.content.Intent asked = shadowOf(found).getNextStartedActivityForResult().intent;
        Activity sorts = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(sorts.getWindow().getDecorView()).contains("Green")));
        QGPMenuTest.tap(sorts.getWindow().getDecorView(), "Green");
        shadowOf(found).receiveResult(asked, shadowOf(sorts).getResultCode(), shadowOf(sorts).getResultIntent()); // as the host, the sort screen closed
        assertTrue(TestBackend.await(() -> TestBackend.query("/api/v1/Commodities").contains("&CategoryId=c11&SortingField=0&")));
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(found.getWindow().getDecorView()).contains("Gyokuro")));
        assertFalse(QGPMenuTest.shown(found.getWindow().getDecorView()).contains("Sencha"));
        int plain = ((TextView) TestBackend.findText(found.getWindow().getDecorView(), "销量")).getCurrentTextColor();
        assertEquals(plain, ((TextView) TestBackend.findText(found.getWindow().getDecorView(), "价格")).getCurrentTextColor());
        assertNotEquals(plain, ((TextView) TestBackend.findText(found.getWindow().getDecorView(), "综合")).getCurrentTextColor());
    }
}
