package com.jh.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.TestBackend;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The live stores' tests: a person logged in clicks a home grid item; what a screen shows. */
public final class LiveMenu {

    private LiveMenu() {
    }

    /** Logs in, opens the home screen and clicks the grid item of menuitem.xml with this id. */
    public static MainActivity click(String itemId) throws Exception {
        TestBackend.leaveHome(); // the home screen of an earlier test is left
        TestBackend.login();
        MainActivity main = TestBackend.home();
        View[] item = new View[1];
        TestBackend.await(() -> (item[0] = find(main.getWindow().getDecorView(), itemId)) != null);
        if (item[0] == null) throw new AssertionError("no home grid item " + itemId + " in " + texts(main));
        item[0].performClick();
        TestBackend.settle(1000);
        return main;
    }

    private static View find(View view, String itemId) {
        Object tag = view.getTag(Integer.MIN_VALUE);
        if (tag instanceof JHMenuItem && itemId.equals(((JHMenuItem) tag).getId())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the last toast, once the main looper has run what was posted to it. */
    public static String toast() throws Exception {
        TestBackend.settle(300);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> into = new ArrayList<String>();
        texts(view, into);
        return into;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) { // rows are laid out only as far as the screen goes
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts(list.getAdapter().getView(i, null, list), into);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
