package com.jh.common.about.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareToOthersView;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sharing the app with friends, from the share row that the settings and personal pages build. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void shareRowOpensTheQrCodeWhichEnlargesAndCloses() throws Exception {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // as ShareReflection.newInstanceShareToOthersView: the share component's view
        IShareToOthersView row = ((IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null))
                .getShareToOthersView(settings);
        row.getOnClickListener().onClick(new View(settings));
        ShareToFriendActivity share = TestBackend.next();

        share.findViewById(R.id.qrcode_qrcode).performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        big.findViewById(R.id.bigQrcodeIV).performClick();
        assertFalse(big.isShowing());
    }
}
