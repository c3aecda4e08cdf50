package com.jh.qgp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.placerTemplate.activity.MainActivity;
import com.jh.placerTemplate.placer.widget.imageView.ImageView;
import com.jh.qgp.goods.factory.shop.ShopGoodsListActivityNew;
import com.jh.qgp.goodsmine.activity.QGPGoodsMineActivity;
import com.jh.shoppingcartcomponent.activity.ShoppingCartActivity;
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

/** The home grid's entries of the goods, goods-mine and shopping-pay parts open their screens. */
@RunWith(RobolectricTestRunner.class)
public class QGPMenuTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    /** As a person on the home screen: taps the grid item of the menu item id, returns the screen it opened. */
    public static <T extends Activity> T openFromMenu(String id) throws Exception {
        TestBackend.settle(2000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.settle(2000);
        View cell = find(main.getWindow().getDecorView(), id);
        if (cell == null) throw new AssertionError("no grid item " + id);
        cell.findViewById(R.id.rl_image_content).performClick();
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

    private static void collect(View view, List<String> into) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void gridItemsOpenTheShopGoodsTheGoodsCentreAndTheCart() throws Exception {
        TestBackend.login();
        assertEquals(ShopGoodsListActivityNew.class, openFromMenu("qgpgoods").getClass());
        assertEquals(QGPGoodsMineActivity.class, openFromMenu("qgpgoodsmine").getClass());
        assertEquals(ShoppingCartActivity.class, openFromMenu("qgpshoppingcart").getClass());
    }
}
