package com.jh.placerTemplateThirdStage.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.activity.RectangleTwoStageActivity;
import com.jh.placerTemplateTwoStage.activity.RectangleTwoStageDialogActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;
import com.pelmedor.moremenu.MoreMenuActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A column's group opens the third stage, whose list comes from the back end's layout update; its
 * items open their own floating page.
 */
@RunWith(RobolectricTestRunner.class)
public class RectangleThirdStageActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void groupOfTheUpdatedColumnListsItsItems() throws Exception {
        String base = System.getProperty("backend.address");
        // the update: the bundled menu with a group (parentflag 1) and two items, the group a text of the column
        String menu = TestBackend.asset("menuitem.xml");
        int start = menu.lastIndexOf("<item>", menu.indexOf("<id>column</id>"));
        String column = menu.substring(start, menu.indexOf("</item>", start) + 7);
        String items = column.replace("column", "group").replace("服务", "门店")
                + column.replace("column", "patrol").replace("服务", "巡查").replace("<parentflag>1", "<parentflag>0")
                        .replaceFirst("<iconum>[^<]*</iconum>", "<iconum>res_patrol</iconum>")
                + column.replace("column", "check").replace("服务", "自查").replace("<parentflag>1", "<parentflag>0");
        TestBackend.store("files/menu3", menu.replace("</mainmenu>", items + "</mainmenu>"));
        TestBackend.store("files/layout3", TestBackend.asset("layout.xml"));
        TestBackend.store("files/column3", TestBackend.asset("layout_two_stage.xml").replaceFirst("<Grid", "<Text id=\"group\" /><Grid")
                .replace("</layouts>", "<layout id=\"group\"><Container position=\"middle\"><Grid id=\"g\" colums=\"2\">"
                        + "<Image id=\"patrol\" /><Image id=\"check\" /><Image id=\"qrscan\" /></Grid></Container></layout>"
                        + "<layout id=\"patrol\"><Container position=\"middle\"><Text id=\"check\" /></Container></layout></layouts>"));
        // the app signs in anonymously before its first request
        TestBackend.store("Pelmedor.AMP.App.SV.UserAppSV.svc/UserRegisterLoginBind",
                "{\"IsSuccess\":true,\"ContextDTO\":{\"LoginUserID\":\"a1\",\"SessionID\":\"s1\"}}");
        TestBackend.store("Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo", "{\"LayoutVersion\":\"3\","
                + "\"AndroidMenuUrl\":\"" + base + "files/menu3\",\"LayoutUrl\":\"" + base + "files/layout3\","
                + "\"ColumnLayoutUrl\":\"" + base + "files/column3\"}");
        TestBackend.settle(2000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle(2000);

        // a person pulls the home page down: the update is fetched and drawn
        ((PullToRefreshView) main.findViewById(R.id.enterpriserefreshview)).headerRefreshing();
        assertTrue(TestBackend.await(() -> MenuControllerImpl.getInstance().getMainMenu().containsKey("group")));
        TestBackend.clickText(main, "服务");
        Activity column2 = TestBackend.next();
        assertTrue(column2 instanceof RectangleTwoStageActivity);
        TestBackend.clickText(column2, "门店");
        RectangleThirdStageActivity third = TestBackend.next();

        RecyclerView list = (RecyclerView) third.findViewById(R.id.rcy_menu);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("门店", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());

        // an item of the bundled menu: its bundled icon lets it take the tap, which opens its screen
        TestBackend.clickText(third, "扫一扫");
        assertEquals("com.jh.zxing.activity.QRcodeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // an item with a "res" icon opens its own layout as a floating page over the home screen
        TestBackend.clickText(third, "巡查");
        Activity dialog = TestBackend.next();
        assertTrue(dialog instanceof RectangleTwoStageDialogActivity);
        TestBackend.clickText(dialog, "自查");
    }

    @Test
    public void bundledGroupOfTheServiceColumnListsItsItemsWhichOpen() throws Exception {
        Activity home = TestBackend.home();
        TestBackend.await(() -> text(home.findViewById(R.id.bottomView), "服务") != null);
        View tab = text(home.findViewById(R.id.bottomView), "服务"); // the bottom menu's tab
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        Activity column = TestBackend.next();
        TestBackend.clickText(column, "门店服务");
        RectangleThirdStageActivity third = TestBackend.next();
        assertEquals("门店服务", ((TextView) third.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = third.findViewById(R.id.rcy_menu);
        assertEquals(3, list.getChildCount()); // each row laid out on the screen
        for (int i = 0; i < 3; i++) assertTrue(list.getChildAt(i).isShown() && list.getChildAt(i).getHeight() > 0);
        assertEquals(1, count(third.getWindow().getDecorView(), "返回")); // one back word, over its picture
        TestBackend.clickText(third, "直播门店");
        assertEquals("com.jh.live.activitys.LiveStoreListActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        TestBackend.clickText(third, "返回");
        assertTrue(third.isFinishing());
    }

    /** A group of the column without a layout of its own opens the more menu, which lists its items. */
    @Test
    public void groupWithoutLayoutOpensTheMoreMenu() throws Exception {
        String base = System.getProperty("backend.address");
        TestBackend.store("files/menu4", TestBackend.asset("menuitem.xml").replace("<name>更多</name>", "<name>提醒</name>"));
        TestBackend.store("files/layout4", TestBackend.asset("layout.xml"));
        TestBackend.store("files/column4", TestBackend.asset("layout_two_stage.xml").replaceFirst("<Grid", "<Text id=\"moremsg\" /><Grid"));
        TestBackend.store("Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo", "{\"LayoutVersion\":\"4\","
                + "\"AndroidMenuUrl\":\"" + base + "files/menu4\",\"LayoutUrl\":\"" + base + "files/layout4\","
                + "\"ColumnLayoutUrl\":\"" + base + "files/column4\"}");
        MainActivity main = TestBackend.home();
        TestBackend.settle(2000);
        ((PullToRefreshView) main.findViewById(R.id.enterpriserefreshview)).headerRefreshing();
        assertTrue(TestBackend.await(() -> "提醒".equals(MenuControllerImpl.getInstance().getMainMenu().get("moremsg").getName())));
        TestBackend.clickText(main, "服务");
        TestBackend.clickText(TestBackend.next(), "提醒");
        Activity more = TestBackend.next();
        assertTrue(more instanceof MoreMenuActivity);
        assertTrue(TestBackend.shows(more, "消息提醒") && TestBackend.shows(more, "免打扰"));
    }

    /** A scroll row of the column shows its items, which open their screens. */
    @Test
    public void scrollOfTheColumnShowsItsItems() throws Exception {
        String base = System.getProperty("backend.address"); // version 2: the cases that run after it update to 3 and 4
        TestBackend.store("files/menu2", TestBackend.asset("menuitem.xml").replace("<name>扫一扫</name>", "<name>扫码</name>"));
        TestBackend.store("files/layout2", TestBackend.asset("layout.xml"));
        TestBackend.store("files/column2", TestBackend.asset("layout_two_stage.xml")
                .replaceFirst("<Grid", "<Scroll id=\"sc\"><Image id=\"qrscan\" isTextView=\"1\" /></Scroll><Grid"));
        TestBackend.store("Pelmedor.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo", "{\"LayoutVersion\":\"2\","
                + "\"AndroidMenuUrl\":\"" + base + "files/menu2\",\"LayoutUrl\":\"" + base + "files/layout2\","
                + "\"ColumnLayoutUrl\":\"" + base + "files/column2\"}");
        MainActivity main = TestBackend.home();
        TestBackend.settle(2000);
        ((PullToRefreshView) main.findViewById(R.id.enterpriserefreshview)).headerRefreshing();
        assertTrue(TestBackend.await(() -> "扫码".equals(MenuControllerImpl.getInstance().getMainMenu().get("qrscan").getName())));
        TestBackend.clickText(main, "服务");
        Activity column = TestBackend.next();
        assertTrue(TestBackend.shows(column, "扫码"));
        TestBackend.clickText(column, "扫码");
        assertEquals("com.jh.zxing.activity.QRcodeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static int count(View view, String text) {
        int n = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) n += count(((ViewGroup) view).getChildAt(i), text);
        return n;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
