package com.jh.precisecontrolcom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home grid's inspection items open their parts' screens, for a user who is logged in. */
@RunWith(RobolectricTestRunner.class)
public class InspectMenuTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    @Test
    public void eachInspectionItemOfTheHomeGridOpensItsScreen() throws Exception {
        TestBackend.store("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/GetBusStoreRelatThreeLists",
                "{\"IsSuccess\":true,\"datas\":[{\"storeId\":\"s1\",\"storeName\":\"Noodle House\",\"isFormal\":\"1\"}]}");
        TestBackend.store("api/UserManage/GetRoleInfo", "{\"IsSuccess\":true,\"Content\":{\"HasRole\":true,\"RoleCode\":\"JianChaAdmin\"}}");
        Activity main = home("inspect_electron");
        String[][] items = {
                {"inspect_gover", "common.activitys.MapGoverManagerActivity"},
                {"inspect_store_map", "common.activitys.MapGoverManagerActivity"},
                {"inspect_ai", "aiexamine.activity.AIExamineRecordListActivity"},
                {"inspect_rectify", "selfexamination.activitys.SelfRectificationListActivity"},
                {"inspect_store_change", "patrol.activitys.ChangeStoreActivity"},
                {"inspect_random", "randomexamine.activities.RandomInspectionActivity"},
                {"inspect_worklist", "randomexamine.activities.InspectTaskListActivity"},
                {"inspect_electron", "electronexamine.ui.ElectronExamineAndManagerActivity"}};
        for (String[] item : items) {
            View cell = menuCell(main.getWindow().getDecorView(), item[0]);
            assertNotNull(item[0], cell);
            cell.performClick();
            TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(item[0] + ": " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), started);
            assertEquals(item[0], "com.jh.precisecontrolcom." + item[1], started.getComponent().getClassName());
            TestBackend.settle(1100); // the home screen takes one tap a second
        }
    }

    /** As a person who is logged in: taps the home grid's item and is shown the screen that it opens. */
    public static <T extends Activity> T openFromMenu(final String id) throws Exception {
        Activity main = home(id);
        menuCell(main.getWindow().getDecorView(), id).performClick();
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TestBackend.next();
    }

    /** A person logs in and is shown the home screen, with its grid up to the given item. */
    private static Activity home(final String id) throws Exception {
        TestBackend.login();
        // the home screen of an earlier test is closed: its redraw on the login's layout update would take this one's cells
        final Activity main = TestBackend.home();
        TestBackend.await(() -> menuCell(main.getWindow().getDecorView(), id) != null);
        return main;
    }

    /** The grid cell that the menu binder bound to the item with this id. */
    static View menuCell(View view, String id) {
        Object item = view.getTag(Integer.MIN_VALUE);
        if (item instanceof JHMenuItem && id.equals(((JHMenuItem) item).getId())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuCell(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
