package com.jh.signature.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jh.precisecontrolcom.patrol.PatrolCheckTest;
import com.jh.precisecontrolcom.patrol.activitys.PatrolCheckOptionListActivity;
import com.jh.precisecontrolcom.patrol.utils.PatrolCheckOptionUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** The patrol's inspector signs: the drawn signature is saved, shown on the patrol and uploaded. */
    @Test
    public void inspectorsDrawnSignatureIsShownOnThePatrolAndUploaded() throws Exception {
        TestBackend.store("Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile", "\"2026/12/sign.png\"");
        Activity photo = PatrolCheckTest.patrolPhoto();
        PatrolCheckOptionUtils.getInstance().setAddress("1 Main St");
        photo.findViewById(com.jh.commonlib.precisecontrolcom.R.id.photo_right_ok).performClick();
        PatrolCheckOptionListActivity patrol = TestBackend.next();
        TestBackend.settle(600);
        TestBackend.clickText(patrol, "巡查员签名"); // the inspector's, by its word
        SignatureActivity sign = TestBackend.next();

        // the pad over the screen, and under it 返回, 清空 and 保存 side by side
        View pad = sign.findViewById(R.id.sign_view), root = sign.getWindow().getDecorView();
        View[] words = {TestBackend.findText(root, "返回"), TestBackend.findText(root, "清空"), TestBackend.findText(root, "保存")};
        int[] at = new int[2], next = new int[2];
        for (View word : words) assertTrue(TestBackend.contrast((android.widget.TextView) word) >= 4.5);
        for (int i = 0; i < 2; i++) {
            words[i].getLocationOnScreen(at);
            words[i + 1].getLocationOnScreen(next);
            assertTrue(at[1] == next[1] && at[0] + words[i].getWidth() <= next[0]);
        }
        pad.getLocationOnScreen(at);
        assertTrue(at[1] + pad.getHeight() <= next[1] && pad.getHeight() >= root.getHeight() * 3 / 4);
        TestBackend.clickText(sign, "保存"); // nothing signed yet
        TestBackend.drag(pad, 100, 60); // a finger signs, as the launcher's drag
        TestBackend.settle(1100); // the save button takes one tap a second
        TestBackend.clickText(sign, "保存");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestBackend.await(sign::isFinishing));

        RecyclerView signs = patrol.findViewById(com.jh.commonlib.precisecontrolcom.R.id.sign_recycle1);
        assertTrue(TestBackend.await(() -> TestBackend.runServices() >= 0 && TestBackend.body("/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile") != null));
        assertEquals(1, signs.getAdapter().getItemCount());
    }
}
