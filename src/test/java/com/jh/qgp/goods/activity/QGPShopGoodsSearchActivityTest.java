package com.jh.qgp.goods.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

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
import static org.junit.Assert.assertTrue;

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
}
