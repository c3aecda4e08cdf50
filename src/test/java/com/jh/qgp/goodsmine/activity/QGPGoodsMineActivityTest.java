package com.jh.qgp.goodsmine.activity;

import android.app.Activity;
import android.widget.TextView;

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
public class QGPGoodsMineActivityTest {

    static final String COUNTS = "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetUserInfoCount";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void close() {
        QGPMenuTest.closeAll();
    }

    @Test
    public void goodsCentreFromTheMenuShowsTheUsersCountsAndOpensTheSettings() throws Exception {
        TestBackend.store(COUNTS, "{\"UserId\":\"u1\",\"ColCommodityCnt\":3,\"ColAppCnt\":2,\"BrowseCount\":1200}");
        TestBackend.login();
        final Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        final TextView goods = (TextView) mine.findViewById(R.id.tv_qgp_mine_goodsCollectCount);
        assertTrue(TestBackend.await(() -> "3".equals(goods.getText().toString())));
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_qgp_mine_shopCollectCount)).getText().toString());
        assertEquals("999+", ((TextView) mine.findViewById(R.id.tv_qgp_mine_browseHistoryCount)).getText().toString());
        assertTrue(TestBackend.body("/" + COUNTS).contains("u1"));

        mine.findViewById(R.id.ll_qgp_mine_fragment_setting).performClick();
        Activity settings = TestBackend.next();
        assertTrue(QGPMenuTest.shown(settings.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("管理收货地址", "清除缓存", "关于易捷加油")));
    }
}
