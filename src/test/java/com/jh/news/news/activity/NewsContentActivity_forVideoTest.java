package com.jh.news.news.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.jh.common.app.application.JHApplication;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.aidl.SharedLoginService;
import com.jh.news.mycomment.view.activity.MyCommentActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jh.news.mycomment.view.activity.MyCommentActivityTest.MINE;
import static com.jh.news.mycomment.view.activity.MyCommentActivityTest.news;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alone in its JVM: the page ends its process when its last instance closes. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentActivity_forVideoTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** A video news tapped in my comments opens its page, which binds the main process's login service to ask for the login. */
    @Test
    public void videoNewsPageAsksTheLoginService() throws Exception {
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.login();
        assertTrue(TestBackend.await(() -> LoginAPPTypeManager.getInstance().getUserIdentitySync() == 1));
        TestBackend.store(MINE, "{\"IsSuccess\":true,\"Data\":{\"CommentCount\":1,\"NewsList\":["
                + news("v1", "Flood").replace("{", "{\"PublishMethod\":2,\"DetailUrl\":\"" + System.getProperty("backend.address") + "news/v1\",") + "]}}");
        TestBackend.store("news/v1", "<html><body>Water.</body></html>");
        TestBackend.store("Pelmedor.AMP.News.SV.AppNews5SV.svc/GetNewsAttachments", "{\"Code\":0,\"Data\":\"[]\"}");
        TestBackend.clickText(TestBackend.home(), "我的评论");
        MyCommentActivity mine = TestBackend.next();
        ListView list = mine.findViewById(R.id.mycomment_listview);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // as the host: a bind to the login service reaches the service running in the app's main process
        Application app = RuntimeEnvironment.getApplication();
        ComponentName login = new ComponentName(app, SharedLoginService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(login), login,
                Robolectric.buildService(SharedLoginService.class).create().get().onBind(null));
        list.performItemClick(list.getChildAt(0), 0, 0);
        NewsContentActivity_forVideo page = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.body("/news/v1") != null));
        // it runs in a process of its own, which it ends when closed
        assertTrue(app.getPackageManager().getActivityInfo(page.getComponentName(), 0).processName.endsWith(":NewsContentActivity_forVideo"));
        ((JHApplication) app).defaultProcess = false; // as the page's own process, which asks the bound service
        assertTrue(ILoginService.getIntance().isUserLogin());
    }

    /** Turning the phone redraws the open video news page, which stays, as does its process. */
    @Test
    public void turningTheVideoNewsPageKeepsIt() throws Exception {
        TestBackend.login();
        TestBackend.store(MINE, "{\"IsSuccess\":true,\"Data\":{\"CommentCount\":1,\"NewsList\":["
                + news("v2", "Storm").replace("{", "{\"PublishMethod\":2,\"DetailUrl\":\"" + System.getProperty("backend.address") + "news/v2\",") + "]}}");
        TestBackend.store("news/v2", "<html><body>Wind.</body></html>");
        TestBackend.clickText(TestBackend.home(), "我的评论");
        MyCommentActivity mine = TestBackend.next();
        ListView list = mine.findViewById(R.id.mycomment_listview);
        assertTrue(TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        NewsContentActivity_forVideo page = TestBackend.next();
        assertTrue(TestBackend.await(() -> TestBackend.body("/news/v2") != null));
        TestBackend.runningTask(3, page.getComponentName(), null); // as the host: the page is on top
        NewsContentActivity_forVideo turned = TestBackend.turn(page);
        assertTrue(turned != page && !turned.isFinishing());
    }
}
