package com.jh.shoppingcartcomponent.activity;

import android.app.Activity;

import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    static final String ITEMS = "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/GetShoppongCartItemsNew3";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void cartFromTheMenuListsTheUsersGoodsFromTheServer() throws Exception {
        TestBackend.store(ITEMS, "{\"Success\":true,\"Data\":{\"ShopList\":[{\"AppId\":\"a1\",\"AppName\":\"Tea shop\",\"IsHasCoupon\":false,\"List\":[{\"Id\":\"g1\",\"ShopCartItemId\":\"c1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\","
                + "\"Price\":12,\"DiscountPrice\":-1,\"CommodityNumber\":2,\"Stock\":5,\"State\":0,\"ShopCartState\":0,\"AddShopCartTime\":\"/Date(1797000000000)/\"},"
                + "{\"Id\":\"g2\",\"ShopCartItemId\":\"c2\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\","
                + "\"Price\":15,\"DiscountPrice\":-1,\"CommodityNumber\":1,\"Stock\":5,\"State\":0,\"ShopCartState\":0,\"AddShopCartTime\":\"/Date(1797000000000)/\"}]}]}}");
        TestBackend.login();
        final Activity cart = QGPMenuTest.openFromMenu("qgpshoppingcart");
        TestBackend.await(() -> QGPMenuTest.shown(cart.getWindow().getDecorView()).contains("Black tea"));
        assertTrue(QGPMenuTest.dump(cart.getWindow().getDecorView(), ""), QGPMenuTest.shown(cart.getWindow().getDecorView()).contains("Green tea"));
        assertTrue(TestBackend.body("/" + ITEMS).contains("u1"));
    }
}
