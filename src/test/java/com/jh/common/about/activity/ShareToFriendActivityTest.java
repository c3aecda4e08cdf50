package com.jh.common.about.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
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
        int[] bar = new int[2], code = new int[2];
        share.findViewById(R.id.titlerl).getLocationOnScreen(bar);
        qr.getLocationOnScreen(code);
        assertTrue(bar[1] + share.findViewById(R.id.titlerl).getHeight() <= code[1]); // under the title bar
        TestBackend.clickText(share, "放大"); // the code's word
        assertTrue(TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        TestBackend.settle(100);
        ImageView bigQr = big.findViewById(R.id.bigQrcodeIV);
        assertTrue(bigQr.isShown() && bigQr.getDrawable() != null && bigQr.getHeight() > 0);
        TestBackend.clickText(share, "关闭"); // the big code's word
        assertFalse(big.isShowing());
    }

    /** 分享 → 二维码: a dialog shows the QR code of the short link that the server gave for the share. */
    @Test
    public void qrCodeShareShowsTheShortLinksCode() throws Exception {
        TestBackend.store("Pelmedor.AMP.App.SV.ShareInfoSV.svc/GetAppShareContentInfos", "{\"IsSuccess\":true,"
                + "\"ShareContent\":\"好用\",\"ShareTopic\":\"应用\",\"ShareGotoUrl\":\"http://127.0.0.1:1/app\"}");
        TestBackend.store("Pelmedor.JAP.ShortUrl.SV.ShortUrlManageSV.svc/GenShortUrl", "\"http://127.0.0.1:1/s/q7\"");
        TestBackend.login();
        TestBackend.clickText(TestBackend.home(), "个人中心");
        TestBackend.clickText(TestBackend.next(), "分享");
        ShareToFriendActivity share = TestBackend.next();
        TestBackend.clickText(share, "二维码");
        assertTrue(TestBackend.await(() -> TestBackend.shows(share, "二维码分享")));
        ImageView code = (ImageView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        assertTrue(code.isShown() && code.getHeight() > 0);
        Bitmap picture = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
        assertEquals("http://127.0.0.1:1/s/q7", new QRCodeReader().decode(read).getText());
    }
}
