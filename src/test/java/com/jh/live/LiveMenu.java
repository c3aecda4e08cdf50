package com.jh.live;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.pelmedor.commonlib.TestBackend;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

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

    /**
     * The texts a person sees under the view, in order: each shown with a size, on the screen and not under
     * another view; as a person reads on, a scrolling view is swiped to each text, and a list is read from
     * its top a screenful at a time (its rows as it lays them out).
     */
    public static List<String> texts(View view) {
        List<String> into = new ArrayList<String>();
        read(view, text -> !into.add(text.getText().toString()), new IdentityHashMap<View, String>());
        return into;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Reads the seen texts under the view in order until one is what the reader looks for, and returns it. */
    private static TextView read(View view, Predicate<TextView> looked, Map<View, String> read) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && scrolledTo(view)
                && !((TextView) view).getText().toString().equals(read.put(view, ((TextView) view).getText().toString()))
                && looked.test((TextView) view)) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        boolean list = group instanceof AbsListView || group instanceof RecyclerView;
        for (int turn = 0; list && turn < 50 && group.canScrollVertically(-1); turn++) swipe(group, -group.getHeight());
        for (int turn = 0; ; turn++) {
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = read(group.getChildAt(i), looked, read);
                if (found != null) return found;
            }
            if (!list || turn == 50 || !group.canScrollVertically(1)) return null;
            swipe(group, group.getHeight());
        }
    }

    private static void swipe(View scroller, int by) {
        if (scroller instanceof AbsListView) ((AbsListView) scroller).scrollListBy(by);
        else scroller.scrollBy(0, by);
    }

    /** As a person who swipes on to read: the nearest scrolling view, unless a list, brings the text to its middle. */
    private static boolean scrolledTo(View view) {
        if (seen(view) || !view.isShown()) return seen(view);
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View scroller = (View) parent;
            if (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)) {
                if (scroller instanceof AbsListView || scroller instanceof RecyclerView) return false; // read a screenful at a time
                int[] at = new int[2], from = new int[2];
                view.getLocationInWindow(at);
                scroller.getLocationInWindow(from);
                swipe(scroller, at[1] - from[1] - (scroller.getHeight() - view.getHeight()) / 2);
                return seen(view);
            }
        }
        return false;
    }

    /** Shown with a size, and what is drawn last at its middle on the screen is the view or inside it. */
    private static boolean seen(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return false;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View top = top(view.getRootView(), at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return true;
        }
        return false;
    }

    /** The view drawn last at the point that draws something there (a background, a text, a picture). */
    private static View top(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = top(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        boolean draws = view instanceof TextView ? ((TextView) view).getText().length() > 0
                : view instanceof ImageView ? ((ImageView) view).getDrawable() != null
                : !(view instanceof ViewGroup) && view.getClass() != View.class;
        return draws || view.getBackground() != null ? view : null;
    }

    /**
     * As a person: taps the text once it is seen, that is the nearest view around it that takes clicks,
     * or the list row that holds it (its list's item click), and lets the tap's work land.
     */
    public static void tap(Activity screen, String text) throws Exception {
        View[] seen = new View[1];
        TestBackend.await(() -> (seen[0] = read(screen.getWindow().getDecorView(), t -> text.contentEquals(t.getText()),
                new IdentityHashMap<View, String>())) != null);
        if (!TestBackend.tap(seen[0])) throw new AssertionError("no text \"" + text + "\" to tap among " + texts(screen));
        TestBackend.settle(1000);
    }

    /**
     * As a person: types the text into the shown field whose hint is given and presses the keyboard's action
     * key, which on a multi-line field is its Enter (a new line) and otherwise the field's action (search,
     * done...) as its imeOptions name it; then lets the action's work land.
     */
    public static void typeAndEnter(Activity screen, String hint, String text) throws Exception {
        EditText[] field = new EditText[1];
        TestBackend.await(() -> (field[0] = field(screen.getWindow().getDecorView(), hint)) != null);
        if (field[0] == null) throw new AssertionError("no shown field with the hint \"" + hint + "\" among " + texts(screen));
        field[0].requestFocus();
        field[0].setText(text);
        if ((field[0].getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) field[0].append("\n");
        else field[0].onEditorAction(field[0].getImeOptions() & EditorInfo.IME_MASK_ACTION);
        TestBackend.settle(1000);
    }

    /** Shown with a size, and nothing drawn over its middle: what is drawn last there is the field or the box it sits in. */
    private static boolean uncovered(View field) {
        if (!field.isShown() || field.getWidth() == 0 || field.getHeight() == 0) return false;
        int[] at = new int[2];
        field.getLocationInWindow(at);
        View top = top(field.getRootView(), at[0] + field.getWidth() / 2, at[1] + field.getHeight() / 2);
        for (View v = field; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == top) return true;
        }
        return false;
    }

    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint()) && uncovered(view)) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }
}
