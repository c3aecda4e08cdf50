/*
 * A vertical container that lays out text tags in wrapped rows, each row a horizontal LinearLayout
 * filled until the next tag would pass a width budget. Call the style setters before initViews,
 * because the tags read the styling fields when they are built. Each entry in the boolean list
 * picks the checked or default style for its tag. A click reports the tag's index and the matching
 * element of itemList: to onClick1 when isHistory is set, otherwise to onClick. getScreenWidth
 * casts the context, so it must be an Activity.
 */
package com.jh.precisecontrolcom.patrol.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.OnTipsGroupItemClick;

import java.util.List;

public class TipsGroupView<T> extends LinearLayout {

    private Context context;

    /**
     * Style resource ids are used only when isLoadBgAndColor is true and a boolean list is passed
     * to initViews.
     */
    private int checkedBackground = R.drawable.border_patrol_check_blue;
    private int defaultBackground = R.drawable.border_patrol_check_blue;
    private int checkedTextColor = R.color.self_inspect_999999;
    private int defaultTextColor = R.color.self_inspect_FFFFFF;
    private int defaultTextSize = R.dimen.self_inspect_14sp;
    /**
     * 0 means none; a non-zero id is set on every tag first, and the checked/default styling, when
     * it runs, overrides it.
     */
    private int defaultBackgroundResource = 0;

    private boolean isLoadBgAndColor = true;

    public TipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public TipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public TipsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setIsLoadBgAndColor(boolean isLoad) {
        this.isLoadBgAndColor = isLoad;
    }

    public void setLoadBg(int defaultBackground) {
        this.defaultBackgroundResource = defaultBackground;
    }

    public void setLoadBgAndColor(int checkedBackground, int defaultBackground, int checkedTextColor, int defaultTextColor) {
        this.checkedBackground = checkedBackground;
        this.defaultBackground = defaultBackground;
        this.checkedTextColor = checkedTextColor;
        this.defaultTextColor = defaultTextColor;
    }

    public void setLoadBgAndColor(int checkedBackground, int defaultBackground, int checkedTextColor, int defaultTextColor, int textSize) {
        this.checkedBackground = checkedBackground;
        this.defaultBackground = defaultBackground;
        this.checkedTextColor = checkedTextColor;
        this.defaultTextColor = defaultTextColor;
        this.defaultTextSize = textSize;
    }

    /**
     * items, booleanItems and itemList are matched by index, so the last two need at least as many
     * entries as items. A null or empty items list adds nothing. Existing rows are not cleared, so
     * repeated calls append more rows.
     */
    public void initViews(List<String> items, List<Boolean> booleanItems, final List<T> itemList, final OnTipsGroupItemClick<T> onItemClick, final boolean isHistory) {
        int length = 0;
        LinearLayout layout1 = null;
        LinearLayout.LayoutParams layoutLp = null;
        boolean isNewLine = true;
        int screenWidth = getScreenWidth();
        // The width is read before this check, so an Activity context is needed even when the list
        // is empty.
        if (items == null || items.size() < 1) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (isNewLine) {
                layout1 = new LinearLayout(context);
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                layoutLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutLp.topMargin = 12;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.patrol_check_tips_gridview_item, null);
            TextView itemView = (TextView) view.findViewById(R.id.foods_format_name);
            if (defaultBackgroundResource != 0) {
                itemView.setBackgroundResource(defaultBackgroundResource);
            }
            itemView.setText(items.get(i));
            if (isLoadBgAndColor && booleanItems != null) {
                if (booleanItems.get(i)) {
                    itemView.setBackgroundResource(checkedBackground);
                    itemView.setTextColor(ContextCompat.getColor(context, checkedTextColor));
                } else {
                    itemView.setBackgroundResource(defaultBackground);
                    itemView.setTextColor(ContextCompat.getColor(context, defaultTextColor));
                }
            }
            // The listener captures this per-item copy of the index, so each tag reports its own
            // position.
            final int j = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        if (isHistory) {
                            onItemClick.onClick1(j, itemList.get(j));
                        } else {
                            onItemClick.onClick(j, itemList.get(j));
                        }
                    }
                }
            });
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLp.leftMargin = 10;
            // The running row width adds each tag's measured width plus 10 px. Example: screen
            // 1080 gives a budget of 1060; 300 px tags give 310, 620, 930, then 1240, so the row
            // closes with three tags.
            length += getViewWidth(view) + 10;
            // 当前行已有内容且放不下时换行，超宽的单个条目独占一行
            if (length > screenWidth && !isNewLine) {
                // i-- makes the next pass handle the same tag again on a new row; length restarts
                // at 0, and that tag's width is counted anew.
                length = 0;
                this.addView(layout1, layoutLp);
                isNewLine = true;
                i--;
            } else {
                isNewLine = false;
                layout1.addView(view, itemLp);
            }
        }
        // The last row is added after the loop; the loop always ends with a tag placed in it, so
        // it is never empty.
        this.addView(layout1, layoutLp);
    }

    /**
     * Same row-wrapping rules with a narrower budget, a different item layout, a 20 px row gap and
     * 4 px left margins.
     */
    public void initViews(List<String> items, List<Boolean> booleanItems, final List<T> itemList, final OnTipsGroupItemClick<T> onItemClick, final boolean isHistory, int sumWidth) {
        int length = 0;
        LinearLayout layout1 = null;
        LinearLayout.LayoutParams layoutLp = null;
        boolean isNewLine = true;
        // Integer arithmetic: a 1080 px screen gives (1080 - 20) * 9 / 11 = 867 px per row.
        int screenWidth = getScreenWidth()*9/11;
        if (items == null || items.size() < 1) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (isNewLine) {
                layout1 = new LinearLayout(context);
                layout1.setOrientation(LinearLayout.HORIZONTAL);
                layoutLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutLp.topMargin = 20;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.patrol_check_tips_gridview_item_new, null);
            TextView itemView = (TextView) view.findViewById(R.id.foods_format_name);
            if (defaultBackgroundResource != 0) {
                itemView.setBackgroundResource(defaultBackgroundResource);
            }
            itemView.setText(items.get(i));
            if (isLoadBgAndColor && booleanItems != null) {
                if (booleanItems.get(i)) {
                    itemView.setBackgroundResource(checkedBackground);
                    itemView.setTextColor(ContextCompat.getColor(context, checkedTextColor));
                } else {
                    itemView.setBackgroundResource(defaultBackground);
                    itemView.setTextColor(ContextCompat.getColor(context, defaultTextColor));
                }
            }
            final int j = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        if (isHistory) {
                            onItemClick.onClick1(j, itemList.get(j));
                        } else {
                            onItemClick.onClick(j, itemList.get(j));
                        }
                    }
                }
            });
            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLp.leftMargin = 4;
            // Each tag counts 8 px of spacing against the budget, although its left margin is 4
            // px.
            length += getViewWidth(view) + 8;
            // 当前行已有内容且放不下时换行，超宽的单个条目独占一行
            if (length > screenWidth && !isNewLine) {
                length = 0;
                this.addView(layout1, layoutLp);
                isNewLine = true;
                i--;
            } else {
                isNewLine = false;
                layout1.addView(view, itemLp);
            }
        }
        this.addView(layout1, layoutLp);
    }

    /**
     * Display width in pixels minus 20, used as the row budget.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels - 20;
    }

    private int getViewWidth(View view) {
        // Measuring with UNSPECIFIED specs gives the item's natural size before it is attached to
        // a parent.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }
}
