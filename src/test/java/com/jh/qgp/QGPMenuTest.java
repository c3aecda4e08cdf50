package com.jh.qgp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.placerTemplate.placer.widget.imageView.ImageView;
import com.jh.qgp.goods.factory.shop.ShopGoodsListActivityNew;
import com.jh.qgp.goodsmine.activity.QGPGoodsMineActivity;
import com.jh.shoppingcartcomponent.activity.ShoppingCartActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home grid's entries of the goods, goods-mine and shopping-pay parts open their screens. */
@RunWith(RobolectricTestRunner.class)
public class QGPMenuTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private static final List<Activity> opened = new ArrayList<Activity>();
    private static Application tracked;

    /** As the host at a test's end: destroys the screens that the test opened, so none of them hears a later test's app. */
    public static void closeAll() {
        for (Activity activity : opened) {
            try {
                ReflectionHelpers.callInstanceMethod(activity, "performDestroy");
            } catch (RuntimeException e) {
                // a screen that fails to close leaves nothing that the next test needs
            }
        }
        opened.clear();
        // and the app's process with them: its goods database helpers hold the closed database
        ReflectionHelpers.setStaticField(com.jh.qgp.db.QGPDBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(com.jh.shoppingcartcomponent.db.ShoppingCartDBHelper.class, "instance", null);
    }

    /** As a person on the home screen: taps the grid item of the menu item id, returns the screen it opened. */
    public static <T extends Activity> T openFromMenu(final String id) throws Exception {
        TestBackend.settle(2000);
        WidgetControler.clearAndDes(); // an earlier test's home screen was never destroyed; its placer views go with it
        if (tracked != RuntimeEnvironment.getApplication()) RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { opened.add(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        tracked = RuntimeEnvironment.getApplication();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (!TestBackend.await(() -> find(main.getWindow().getDecorView(), id) != null)) throw new AssertionError("no grid item " + id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a person looks before tapping
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        find(main.getWindow().getDecorView(), id).findViewById(R.id.rl_image_content).performClick();
        return TestBackend.next();
    }

    private static View find(View view, String id) {
        if (view instanceof ImageView && id.equals(((ImageView) view).getWidgetID())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that a person sees under the view. */
    public static List<String> shown(View view) {
        List<String> into = new ArrayList<String>();
        collect(view, into);
        return into;
    }

    /** As a person: taps the row or button that shows the text. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no " + text + " in " + shown(root));
        TestBackend.tap(view);
    }

    private static View withText(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> into) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void gridItemsOpenTheShopGoodsTheGoodsCentreAndTheCart() throws Exception {
        TestBackend.login();
        assertEquals(ShopGoodsListActivityNew.class, openFromMenu("qgpgoods").getClass());
        assertEquals(QGPGoodsMineActivity.class, openFromMenu("qgpgoodsmine").getClass());
        assertEquals(ShoppingCartActivity.class, openFromMenu("qgpshoppingcart").getClass());
    }
}
