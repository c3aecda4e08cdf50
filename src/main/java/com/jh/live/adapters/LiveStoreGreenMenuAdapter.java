/*
 * Binds dish menu entries, each an image, a name and a price, into a two-column grid, with the
 * layout and view lookup handled by MyBaseAdapter. Every item uses the single view type 0 and one
 * layout. handleItem sizes the image from the screen width, loads it with Fresco, and makes it
 * open the image viewer when a URL is present. Prices are formatted to two decimals with a "￥"
 * prefix.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.live.models.GreensMenuModel;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveStoreGreenMenuAdapter extends MyBaseAdapter<GreensMenuModel> {


    public LiveStoreGreenMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_grid_livestore_green_menu;
    }

    @Override
    public void handleItem(int viewType, int position, final GreensMenuModel item, ViewHolder holder,
            boolean isScrolling) {
        SimpleDraweeView spMenu = holder.get(R.id.sp_menu, SimpleDraweeView.class);
        TextView textName = holder.get(R.id.text_menu_name, TextView.class);
        TextView textPrice = holder.get(R.id.text_menu_price, TextView.class);
        // Two columns share the screen width minus 35 dp, and the image height is 12/17 of that
        // width. For example, a 1080 px screen at density 3 gives (1080 - 105) / 2 = 487 px wide
        // and 487 * 12 / 17 = 343 px tall, using integer division.
        int widths = (mContext.getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(mContext, 35.0F)) / 2;
        spMenu.setLayoutParams(new LinearLayout.LayoutParams(widths, widths * 12 / 17));
        FrescoUtils.setSimpleUrl(mContext, spMenu, item.getImageUrl(), widths, widths * 12 / 17);

        // Tapping is only wired up when there is an image URL. Otherwise any listener left on a
        // recycled view from an earlier bind is cleared.
        if(!TextUtils.isEmpty(item.getImageUrl())) {
            spMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imags = new ArrayList<>();
                    String url = item.getImageUrl();
                    imags.add(url);
                    ImageShowActivity.startViewPic(mContext, imags, 0);
                }
            });
        } else {
            spMenu.setOnClickListener(null);
        }

        TextUtil.setTextViewValue(textName, item.getName(), "");
        String price = item.getPrice();
        // Numeric prices are reformatted, so "12.5" becomes "￥12.50". A value that fails to parse
        // keeps its raw text after the symbol, and an empty price is passed on unchanged with no
        // symbol.
        if (!TextUtils.isEmpty(price)) {
            try {
                price = "￥" + formatPrice(Double.parseDouble(price));
            }catch (Exception e){
                price = "￥" + price;
            }

        }
        TextUtil.setTextViewValue(textPrice, price, "");
    }


    /**
     * Always gives at least one integer digit and exactly two decimals. For example, 3 becomes
     * "3.00", rounded by DecimalFormat's default half-even mode.
     */
    public static String formatPrice(Double price){
        NumberFormat nf = new DecimalFormat ("0.00");
        return nf.format(price);
    }
}
