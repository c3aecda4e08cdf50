package com.jh.qgpgoodscomponentnew.fragment;

import android.app.Activity;

import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen, where two reviews fit under the tabs
public class QGPGoodsDetailPingjiaFragmentTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    @Test
    public void reviewsTabOfTheGoodsDetailListsTheServersReviews() throws Exception {
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2", "{\"isSuccess\":true,\"comdtyList\":["
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea\",\"Pic\":\"g1.png\",\"Price\":12,\"DiscountPrice\":-1,\"Stock\":5}]}");
        TestBackend.store("Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPHNewSku", "{\"ResultCode\":0,\"Data\":"
                + "{\"Id\":\"g1\",\"AppId\":\"a1\",\"Name\":\"Green tea from the hills\",\"Pic\":\"g1.png\",\"Price\":\"12.5\",\"Intensity\":\"10\",\"DiscountPrice\":-1,\"Stock\":5,"
                + "\"Pictures\":[],\"ComAttibutes\":[],\"YJBInfo\":{\"Enabled\":false,\"CommodityList\":[]},\"YouKaInfo\":{\"title\":\"\",\"message\":\"\"}}}");
        TestBackend.store("api/v1/Commodities/g1/ScoreStatis", "{\"TotalCount\":2,\"GoodCount\":1,\"MediumCount\":1,\"BadCount\":0,\"HasImgCount\":0,\"AppendCount\":0,\"Score\":4}");
        TestBackend.store("api/v1/Commodities/g1/Evaluations", "{\"Items\":[{\"UserName\":\"Ann\",\"ShowTime\":\"/Date(1764583200000)/\",\"Score\":5,\"Content\":\"Fresh and fragrant\",\"PhotosArr\":[]},"
                + "{\"UserName\":\"Bob\",\"ShowTime\":\"/Date(1764669600000)/\",\"Score\":3,\"Content\":\"A bit bitter\",\"PhotosArr\":[]}]}");
        TestBackend.login();
        Activity list = QGPMenuTest.openFromMenu("qgpgoods");
        TestBackend.await(() -> QGPMenuTest.shown(list.getWindow().getDecorView()).contains("Green tea"));
        QGPMenuTest.tap(list.getWindow().getDecorView(), "Green tea");
        final Activity detail = TestBackend.next();
        TestBackend.clickText(detail, "评价");
        assertTrue(TestBackend.await(() -> QGPMenuTest.shown(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("全部(2)", "Ann", "Fresh and fragrant", "Bob", "A bit bitter"))));
        assertTrue(TestBackend.query("/api/v1/Commodities/g1/Evaluations").endsWith("&Type=0&Page=1"));
    }
}
