package com.jh.placerTemplate.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts and its home screen is built from assets/layout.xml and menuitem.xml. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void homeShowsTheLayoutAndTheBottomMenuOfTheSettings() throws Exception {
        TestBackend.settle(2000); // the application's start-up tasks run first
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle(2000);

        List<String> home = texts(main.findViewById(R.id.fragment_container), new ArrayList<String>());
        assertTrue(home.toString(), home.contains("欢迎使用"));
        List<String> menu = texts(main.findViewById(R.id.bottomView), new ArrayList<String>());
        assertEquals("[首页, 资讯, 服务, 我的]", menu.toString());
    }

    @Test
    public void pullDownDrawsTheUpdatedMenuWhoseNumbersStandBetweenSpaces() throws Exception {
        String base = System.getProperty("backend.address");
        // the update as a server writes it: numbers set off by spaces, an unused number left empty
        String menu = TestBackend.asset("menuitem.xml").replaceAll("<order>(\\d+)</order>", "<order> $1 </order>")
                .replace("<package></package>", "<package></package><appnum></appnum>")
                .replace("<name>原料采购</name>", "<name>原料订购</name>");
        TestBackend.store("files/menu5", menu);
        TestBackend.store("files/layout5", TestBackend.asset("layout.xml"));
        // the app signs in anonymously before its first request
        TestBackend.store("Pelmedor.AMP.App.SV.UserAppSV.svc/UserRegisterLoginBind",
                "{\"IsSuccess\":true,\"ContextDTO\":{\"LoginUserID\":\"a1\",\"SessionID\":\"s1\"}}");
        TestBackend.store("Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo", "{\"LayoutVersion\":\"5\","
                + "\"AndroidMenuUrl\":\"" + base + "files/menu5\",\"LayoutUrl\":\"" + base + "files/layout5\"}");
        TestBackend.settle(2000);
        MainActivity main = TestBackend.home();
        TestBackend.settle(2000);

        // a person pulls the home page down: the update is fetched and drawn
        ((PullToRefreshView) main.findViewById(R.id.enterpriserefreshview)).headerRefreshing();
        assertTrue(TestBackend.await(() -> TestBackend.shows(main, "原料订购")));
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
