package com.jh.qgp.goods.factory.shop;

import android.app.Activity;

import com.jh.qgp.QGPMenuTest;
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
public class ShopGoodsListActivityNewTest {

    static final String LIST = "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    @Test
    public void shopGoodsFromTheMenuShowTheServersGoodsAndOpenTheirDetail() throws Exception {
        TestBackend.store(LIST, "{\"isSuccess\":true,\"Code\":0,\"realCount\":2,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0},"
                + "{\"Id\":\"g2\",\"AppId\":\"a1\",\"Name\":\"Black tea\",\"Pic\":\"g2.png\",\"Price\":15,\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0}]}");
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Black tea")));
        assertTrue(QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        assertEquals("com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity", TestBackend.next().getClass().getName());
        assertTrue(TestBackend.body("/Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku").contains("\"CommodityId\":\"g1\""));
    }

    /** 筛选 of the goods (no shops to choose among): neither the shop list nor its chosen shop shows (the chosen shop stood there without its list). */
    @Test
    public void theFilterShowsNoChosenShopWithoutItsList() throws Exception {
        TestBackend.store(LIST, "{\"isSuccess\":true,\"Code\":0,\"realCount\":1,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0}]}");
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea")));
        TestBackend.clickText(list, "筛选");
        assertTrue(TestBackend.await(() -> TestBackend.windows(list).get(0).findViewById(R.id.choose_submit) != null));
        android.view.View panel = TestBackend.windows(list).get(0);
        assertTrue(panel.findViewById(R.id.choose_submit).isShown());
        assertTrue("a chosen shop shows without its list", !panel.findViewById(R.id.choose_appshop_name).isShown() && !panel.findViewById(R.id.choose_applist).isShown());
    }
}
