package com.jh.goodslisttemplate;

import android.app.Activity;
import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods list's 筛选 panel, as the shop goods menu item opens it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListFilterTest {

    private static final String LIST = "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    /** 筛选 opened and at once 取消: the list is not left dimmed (the dim, due half a second on, came after the panel had closed). */
    @Test
    public void aFilterCancelledAtOnceLeavesTheListUndimmed() throws Exception {
        TestBackend.store(LIST, oneGood("g1", "Green tea", 12));
        TestBackend.login();
        final Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        assertTrue(TestBackend.await(() -> TestBackend.shows(list, "Green tea")));
        assertTrue(TestBackend.tap(TestBackend.findText(list.getWindow().getDecorView(), "筛选")));
        assertTrue(TestBackend.shows(list, "取消")); // the panel is open
        TestBackend.tap(TestBackend.findText(TestBackend.windows(list).get(0), "取消"));
        assertFalse(TestBackend.shows(list, "取消"));
        TestBackend.settle(1000);
        assertEquals(1f, list.getWindow().getAttributes().alpha, 0f);
    }

    /** The list's answer of one good in stock, whose picture is named by its id. */
    private static String oneGood(String id, String name, int price) {
        return "{\"isSuccess\":true,\"Code\":0,\"realCount\":1,\"comdtyList\":[{\"Id\":\"" + id + "\",\"AppId\":\"a1\",\"Name\":\"" + name
                + "\",\"Pic\":\"" + id + ".png\",\"Price\":" + price + ",\"DiscountPrice\":-1,\"Intensity\":10,\"Stock\":5,\"State\":0}]}";
    }
}
