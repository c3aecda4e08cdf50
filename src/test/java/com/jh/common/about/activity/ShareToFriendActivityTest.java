package com.jh.common.about.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing the app with friends, from the personal centre's share button: the QR code shown. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void sharePageShowsTheQrCodeWhichEnlargesAndCloses() throws Exception {
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "个人中心");
        Activity page = TestBackend.next();
        assertTrue(page.findViewById(R.id.iv_share).isShown()); // the share button of its title bar
        TestBackend.clickText(page, "分享"); // by its word
        ShareToFriendActivity share = TestBackend.next();

        ImageView qr = share.findViewById(R.id.qrcode_qrcode);
        assertTrue(qr.isShown() && qr.getDrawable() != null && qr.getHeight() > 0);
        assertTrue(share.findViewById(R.id.titlerl).getBottom() <= qr.getTop()); // under the title bar
        qr.performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        TestBackend.settle(100);
        ImageView bigQr = big.findViewById(R.id.bigQrcodeIV);
        assertTrue(bigQr.isShown() && bigQr.getDrawable() != null && bigQr.getHeight() > 0);
        bigQr.performClick();
        assertFalse(big.isShowing());
    }
}
