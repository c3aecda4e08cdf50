package com.jh.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.jh.device.activity.DeviceBindActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import static com.jh.device.activity.DeviceListActivityTest.clickMenu;
import static com.jh.device.activity.DeviceListActivityTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRcodeActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** As the device: the scanner's beep is a short sound. */
    @Before
    public void beep() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** As a person: picks, in the album that the scanner opened, a picture of the code of this text. */
    public static void pickCode(Activity scanner, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scanner.findViewById(R.id.photoAlbum).performClick();
        Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void menuScannerOpensTheWebPageOfTheCodeInAnAlbumPicture() throws Exception {
        TestBackend.login();
        clickMenu("qrscan");
        QRcodeActivity scanner = opened();
        pickCode(scanner, "http://127.0.0.1:8070/app/shop.html?id=7");

        assertTrue(TestBackend.await(scanner::isFinishing));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JHWebViewData page = (JHWebViewData) web.getSerializableExtra(JHWebviewConstants.PASSDATA);
        assertEquals("http://127.0.0.1:8070/app/shop.html?id=7", page.getUrl());
    }

    /** The device bind form asks the scanner for a result: the code read fills its SN. */
    @Test
    public void scannedCodeFillsTheBindFormsSn() throws Exception {
        TestBackend.login();
        DeviceBindActivity bind = Robolectric.buildActivity(DeviceBindActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class).putExtra("storeId", "st1")).setup().get();
        TestBackend.clickText(bind, "扫一扫"); // the SN field's scan, by its word
        ShadowActivity.IntentForResult asked = shadowOf(bind).peekNextStartedActivityForResult();
        QRcodeActivity scanner = TestBackend.next();
        pickCode(scanner, "SN-0042");

        assertTrue(TestBackend.await(scanner::isFinishing));
        shadowOf(bind).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("SN-0042", ((TextView) bind.findViewById(R.id.device_sn)).getText().toString());
    }
}
