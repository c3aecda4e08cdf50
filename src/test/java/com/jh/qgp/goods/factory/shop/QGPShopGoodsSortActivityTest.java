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
        shop.findViewById(R.id.iv_qgpshopgoods_act2_sort).performClick();
        Activity sorts = TestBackend.next();
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(sorts.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("全部商品", "Tea", "Green", "Cups"))));
    }
}
