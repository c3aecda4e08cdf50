package com.jh.news.mypublish.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import com.jh.common.login.LoginAPPTypeManager;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {

    static final String MINE = "Pelmedor.AMP.News.SV.MPulishedSV.svc/QueryNativeData";

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @After
    public void leaveHome() {
        TestBackend.leaveHome();
    }

    /** The menu item lists the user's published news; a tap opens that news. */
    @Test
    public void listsThePublishedNewsAndOpensOne() throws Exception {
        // the login asks for the user's identity, which the news lists wait for
        TestBackend.store("Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/GetUserIdentity", "{\"Identity\":1,\"OrgId\":\"o1\"}");
        TestBackend.login();
        assertTrue(TestBackend.await(() -> LoginAPPTypeManager.getInstance().getUserIdentitySync() == 1));
        TestBackend.store(MINE, "{\"Code\":0,\"Data\":[" + news("n1", "Rain") + "," + news("n2", "Snow") + "]}");
        TestBackend.clickText(TestBackend.home(), "我的发布");
        MyPublishActivity mine = TestBackend.next();
        ListView list = mine.findViewById(R.id.my_publish_listview);
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent news = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jh.news.news.activity.NewsContentActivity", news.getComponent().getClassName());
    }

    static String news(String id, String title) {
        return "{\"Id\":\"" + id + "\",\"Title\":\"" + title + "\",\"NewsState\":0,\"PublishTime\":\"/Date(1765000000000)/\","
                + "\"DetailUrl\":\"" + System.getProperty("backend.address") + "news/" + id + "?a=1\"}";
    }
}
