package com.jh.qgp.goodsmine.activity;

import android.app.Activity;

import com.jh.qgp.QGPMenuTest;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QGPGoodsMineActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void goodsCentreFromTheMenuShowsTheUsersCounts() throws Exception {
        TestBackend.login();
        final Activity mine = QGPMenuTest.openFromMenu("qgpgoodsmine");
        TestBackend.settle(3000);
        assertTrue(QGPMenuTest.dump(mine.getWindow().getDecorView(), ""), false);
    }
}
