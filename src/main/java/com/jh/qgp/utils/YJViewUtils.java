package com.jh.qgp.utils;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * The goods pages' view helpers, beside the app's ones.
 */
public class YJViewUtils extends com.jh.utils.YJViewUtils {

    /**
     * Shows the goods' tags in the TextViews of tagsParent, one each, as many as there are views;
     * the views left over are hidden (gone when gone is true, else invisible). A sold-out tag
     * ("售罄") is grey, the others red.
     */
    public static void showTagView(ViewGroup tagsParent, List<String> tags, boolean gone) {
        for (int i = 0; i < tagsParent.getChildCount(); i++) {
            TextView tagView = (TextView) tagsParent.getChildAt(i);
            if (tags == null || i >= tags.size()) {
                tagView.setVisibility(gone ? View.GONE : View.INVISIBLE);
                continue;
            }
            String tag = tags.get(i);
            tagView.setText(tag);
            tagView.setVisibility(View.VISIBLE);
            boolean soldOut = "售罄".equals(tag);
            tagView.setTextColor(Color.parseColor(soldOut ? "#999999" : "#F53434"));
            tagView.setBackgroundResource(soldOut ? R.drawable.qgp_active_goods_list_graybg : R.drawable.qgp_active_goods_list_redbg);
        }
    }
}
