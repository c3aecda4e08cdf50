/*
 * Builds a wrapped list of tappable tag labels: initViews inflates one item view per string,
 * measures its natural width, and packs items left to right into horizontal rows that it stacks
 * inside this vertical container. A running width total is compared with the screen width minus 20
 * pixels. When an item would overflow a row that already holds something, that row is committed
 * and the item is retried in a new row. Each label reports its array index to the FoodsOnItemClick
 * callback, through onClick1 for history tags and onClick otherwise.
 */
package com.jh.foodorigin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.foodorigin.interfaces.callback.FoodsOnItemClick;
import com.pelmedor.commonlib.R;

import java.util.List;

public class FoodsSearchTipsGroupView extends LinearLayout {
    /**
     * Used to inflate items and create rows; getScreenWidth casts it to Activity, so this view
     * must be built with an Activity context.
     */
    private Context context;

    public FoodsSearchTipsGroupView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public FoodsSearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public FoodsSearchTipsGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Appends rows after whatever children the view already holds; nothing here removes earlier
     * rows.
     */
    public void initViews(String[] tagslist, final FoodsOnItemClick itemClick, final boolean isHistory) {
        LinearLayout.LayoutParams param2 = null;
        int viewWidth = 0;// 用来记录已经添加的View的总宽度
        // 获取屏幕宽度
        int screenWidth = getScreenWidth();
        boolean isFirst = true;
        LinearLayout layout = null;
        int size = tagslist.length;
        for (int i = 0; i < size; i++) {
            if (isFirst) {
                layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                param2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every row, including the first, gets a 20-pixel gap above it.
                param2.topMargin = 20;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.foods_tips_gridview_item, null);
            TextView origin_name = (TextView) view.findViewById(R.id.foods_format_name);
            origin_name.setText(tagslist[i]);
            // Copies the loop index into a final for the listener; after an i-- retry the item is
            // inflated again with the same index, so a click still maps to tagslist[i].
            final int j = i;
            origin_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick != null) {
                        if (isHistory) {
                            itemClick.onClick1(j);
                        } else {
                            itemClick.onClick(j);
                        }
                    }
                }
            });
            LayoutParams param = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.leftMargin = 16;
            // Each item costs its measured width plus the 16-pixel left margin. With a 1080-pixel
            // screen the budget is 1060: three 300-pixel items cost 316 each and total 948, which
            // fits, while a fourth would reach 1264 and start a new row.
            int viewSize = getViewWidth(view) + 16;
            viewWidth = viewWidth + viewSize;
            // On overflow the current row is added, the width counter is reset and i-- retries the
            // same tag in a new row. A single tag wider than the screen is placed alone in an
            // empty row.
            if (viewWidth > screenWidth && !isFirst) {
                // 当前行放不下,换行后重新放置该项
                viewWidth = 0;
                addView(layout, param2);
                isFirst = true;
                i--;
            } else {
                isFirst = false;
                layout.addView(view, param);
            }
        }
        // Adds the last row even if it is still being filled. An empty array adds nothing,
        // because layout stays null.
        if (layout != null) {
            addView(layout, param2);
        }
    }

    /**
     * List form of initViews; the tags are turned into an array, so the indices passed to the
     * callback match list positions.
     */
    public void initViews(List<String> mTags, final FoodsOnItemClick click, boolean isHistory) {
        initViews(mTags.toArray(new String[0]), click, isHistory);
    }

    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels - 20;// 整体控件的左右两个边距
    }

    // 获取view的宽度
    private int getViewWidth(View view) {
        // UNSPECIFIED specs measure the width the item wants with no parent limit, so the row
        // check sees the full text width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        return width;
    }

}
