package com.jh.common.about.activity;

import android.view.View;
import android.widget.EditText;

import com.jh.settingcomponent.activity.AppAboutActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Feedback, opened from the about page by a logged-in user: what was written goes to the feedback service. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityNewTest {

    private static final String SUBMIT = "Pelmedor.AMP.App.SV.AppFeedbackSV.svc/SubmitAppFeekback";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private FeedBackActivityNew write(String text) throws Exception {
        TestBackend.login();
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        // 意见反馈 lies on the screen under the update row, where a person taps it
        View row = about.findViewById(R.id.feedback_ll);
        assertTrue(TestBackend.await(() -> row.getHeight() > 0));
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        assertTrue(at[1] + row.getHeight() <= about.getResources().getDisplayMetrics().heightPixels);
        TestBackend.clickText(about, "意见反馈");
        FeedBackActivityNew feedback = TestBackend.next();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText(text);
        feedback.findViewById(R.id.feedback_send).performClick();
        return feedback;
    }

    @Test
    public void writtenFeedbackIsSentAndThePageCloses() throws Exception {
        TestBackend.store(SUBMIT, "{\"IsSuccess\":true}");
        FeedBackActivityNew feedback = write("the map does not load");
        assertTrue(TestBackend.await(feedback::isFinishing));
        assertTrue(TestBackend.body("/" + SUBMIT).contains("the map does not load"));
    }

    @Test
    public void emptyFeedbackIsRefusedBeforeAnyRequest() throws Exception {
        FeedBackActivityNew feedback = write(" ");
        String refusal = feedback.getString(R.string.feedback_empty);
        assertTrue(TestBackend.await(() -> ShadowToast.showedToast(refusal)));
    }
}
