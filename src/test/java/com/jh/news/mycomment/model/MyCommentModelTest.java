package com.jh.news.mycomment.model;

import android.widget.ListView;

import com.jh.common.login.LoginAPPTypeManager;
import com.jh.news.mycomment.view.activity.MyCommentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.jh.news.mycomment.view.activity.MyCommentActivityTest.MINE;
import static com.jh.news.mycomment.view.activity.MyCommentActivityTest.news;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCommentModelTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** When the comments request fails ("get comment error"), my comments shows the ones saved from the last answer. */
    @Test
    public void failedRequestShowsTheSavedComments() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.login();
        assertTrue(TestBackend.await(() -> LoginAPPTypeManager.getInstance().getUserIdentitySync() == 1));
        TestBackend.store(MINE, "{\"IsSuccess\":true,\"Data\":{\"CommentCount\":2,\"NewsList\":[" + news("n1", "Rain") + ","
                + news("n2", "Snow") + "]}}");
        TestBackend.clickText(TestBackend.home(), "我的评论");
        ListView first = TestBackend.<MyCommentActivity>next().findViewById(R.id.mycomment_listview);
        assertTrue(TestBackend.await(() -> first.getAdapter() != null && first.getAdapter().getCount() == 2));

        assertTrue(new File(TestBackend.folder(), MINE + ".json").delete()); // the server answers 404 now
        TestBackend.clickText(TestBackend.home(), "我的评论");
        ListView again = TestBackend.<MyCommentActivity>next().findViewById(R.id.mycomment_listview);
        assertTrue(TestBackend.await(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2));
    }
}
