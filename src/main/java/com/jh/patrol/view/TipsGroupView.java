/*
 * Lays out a list of text tags as wrapped rows inside a vertical LinearLayout, each row a
 * horizontal LinearLayout filled until the measured widths pass a screen-based limit. The setters
 * must be called before initViews, because it reads the background and colour fields while
 * inflating each tag. Each tag reports clicks to the callback with its index and the matching
 * entry of objects, using onClick1 when isHistory is set and onClick otherwise. The context must
 * be an Activity, since the width limit comes from its window's display.
 */
package com.jh.patrol.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.patrol.interfaces.OnTipsGroupItemClick;
import com.pelmedor.commonlib.R;

import java.util.List;

public class TipsGroupView<T> extends LinearLayout {
    private Context context;

    /**
     * 已选下的背景颜色和字体颜色
     */
    private int checkedBackground = R.drawable.patrol_border_blue;
    /**
     * Checked and unchecked tags share the same drawable unless setLoadBgAndColor replaces them.
     */
    private int defaultBackground = R.drawable.patrol_border_blue;
    /**
     * Resolved while the view is constructed, after the View superclass has its resources; checked
     * tags default to the grey-low colour and unchecked tags to white.
     */
    private int checkedTextColor = getResources().getColor(R.color.patrol_grey_low_color);
    private int defaultTextColor = getResources().getColor(R.color.patrol_white_color);
    private int defaultTextSize = R.dimen.patrol_28px;

    /**
     * Zero means no override; a non-zero drawable id is applied to each tag first and is then
     * replaced whenever the checked/unchecked styling runs.
     */
    private int defaultBackgroundResource = 0;
    //是否根据boolean的值判断加载背景和颜色
    private boolean isLoadBgAndColor = true;

    public TipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public TipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public TipsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * When false, booleans is ignored and tags keep the layout's styling or the setLoadBg
     * background.
     */
    public void setIsLoadBgAndColor(boolean isLoadBgAndColor){
        this.isLoadBgAndColor = isLoadBgAndColor;
    }

    public void setLoadBg(int defaultBackground){
        this.defaultBackgroundResource = defaultBackground;
    }

    /**
     * The backgrounds are drawable ids but the text colours are colour ints, not colour resource
     * ids, because they go straight to setTextColor.
     */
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
     * Preconditions: booleans, when not null, must have an entry for each item, and objects must
     * too by the time a tag is clicked, or get(j) throws. Null or empty checkItems adds nothing,
     * and each call appends rows after any already added.
     */
    public void initViews(List<String> checkItems, List<Boolean> booleans, final List<T> objects, final OnTipsGroupItemClick<T> onItemClick, final boolean isHistory) {
        boolean isNewLine = true;
        LinearLayout checkItemsView = null;
        LinearLayout.LayoutParams leparams = null;
        LinearLayout.LayoutParams leparams2;
        // 当前行显示的尺寸
        int currentWidth = 0;
        int screenWidth = getScreenWidth();

        if (null == checkItems || checkItems.size() < 1) {
            return;
        }
        int size = checkItems.size();
        for (int i = 0; i < size; i++) {
            // A new row and its params are made only for the first tag or right after the previous
            // row was added.
            if (isNewLine) {
                checkItemsView = new LinearLayout(context);
                checkItemsView.setOrientation(HORIZONTAL);
                leparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                leparams.topMargin = 12;
            }

            View view = null;
            view =LayoutInflater.from(context).inflate(R.layout.patrol_tips_gridview_item, null);

            final TextView itemView = (TextView) view.findViewById(R.id.foods_format_name);

            if(defaultBackgroundResource != 0) {
                itemView.setBackgroundResource(defaultBackgroundResource);
            }

            // j copies the loop index so the click listener captures a fixed value.
            final int j = i;
            itemView.setText(checkItems.get(j));
            if (isLoadBgAndColor && booleans != null){
                // booleans.get(j) is unboxed, so a null entry throws NullPointerException.
                if (booleans.get(j)){
                    itemView.setBackgroundResource(checkedBackground);
                    itemView.setTextColor(checkedTextColor);
                }else{
                    itemView.setBackgroundResource(defaultBackground);
                    itemView.setTextColor(defaultTextColor);
                }
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null){
                        if (isHistory){
                            onItemClick.onClick1(j, objects.get(j));
                        }else{
                            onItemClick.onClick(j, objects.get(j));
                        }
                    }
                }
            });

            leparams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            leparams2.leftMargin = 10;
            // 计算当前行的尺寸判断是否需要换行
            int viewWidth = getViewWidth(view);
            currentWidth += viewWidth + 10;
            // 尺寸超过屏幕尺寸换行显示
            if (currentWidth > screenWidth && !isNewLine) {
                currentWidth = 0;
                addView(checkItemsView, leparams);
                isNewLine = true;
                i--;
                continue;
            }
            isNewLine = false;
            checkItemsView.addView(view, leparams2);
        }
        // The last row is added after the loop and always holds at least one tag, since every row
        // starts with a placed tag.
        addView(checkItemsView, leparams);
    }

    /**
     * Same wrapping as the other initViews, but with the alternate item layout, a 20 px row gap, a
     * 4 px left margin, 8 px counted per tag and a limit of 9/11 of getScreenWidth().
     */
    public void initViews(List<String> checkItems, List<Boolean> booleans, final List<T> objects, final OnTipsGroupItemClick<T> onItemClick, final boolean isHistory, int sumWidth) {
        boolean isNewLine = true;
        LinearLayout checkItemsView = null;
        LinearLayout.LayoutParams leparams = null;
        LinearLayout.LayoutParams leparams2;
        // 当前行显示的尺寸
        int currentWidth = 0;
        // Integer arithmetic multiplies before dividing, e.g. 1060 * 9 / 11 = 867.
        int screenWidth = getScreenWidth() * 9/11;

        if (null == checkItems || checkItems.size() < 1) {
            return;
        }
        int size = checkItems.size();
        for (int i = 0; i < size; i++) {
            if (isNewLine) {
                checkItemsView = new LinearLayout(context);
                checkItemsView.setOrientation(HORIZONTAL);
                leparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                leparams.topMargin = 20;
            }

            View view = null;
            view =LayoutInflater.from(context).inflate(R.layout.patrol_tips_gridview_item_new, null);

            final TextView itemView = (TextView) view.findViewById(R.id.foods_format_name);

            if(defaultBackgroundResource != 0) {
                itemView.setBackgroundResource(defaultBackgroundResource);
            }

            final int j = i;
            itemView.setText(checkItems.get(j));
            if (isLoadBgAndColor && booleans != null){
                if (booleans.get(j)){
                    itemView.setBackgroundResource(checkedBackground);
                    itemView.setTextColor(checkedTextColor);
                }else{
                    itemView.setBackgroundResource(defaultBackground);
                    itemView.setTextColor(defaultTextColor);
                }
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null){
                        if (isHistory){
                            onItemClick.onClick1(j, objects.get(j));
                        }else{
                            onItemClick.onClick(j, objects.get(j));
                        }
                    }
                }
            });

            leparams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            leparams2.leftMargin = 4;
            // 计算当前行的尺寸判断是否需要换行
            int viewWidth = getViewWidth(view);
            currentWidth += viewWidth + 8;
            // 尺寸超过屏幕尺寸换行显示
            if (currentWidth > screenWidth && !isNewLine) {
                currentWidth = 0;
                addView(checkItemsView, leparams);
                isNewLine = true;
                i--;
                continue;
            }
            isNewLine = false;
            checkItemsView.addView(view, leparams2);
        }
        addView(checkItemsView, leparams);
    }

    /**
     * 获取当前屏幕的宽度
     * @return int
     */
    private int getScreenWidth(){
        // Casts context to Activity, so a view created with a non-Activity context throws
        // ClassCastException here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Reserves 20 pixels, e.g. a 1080-pixel-wide display gives a limit of 1060.
        return dm.widthPixels - 20;
    }

    /**
     * 测量并返回view的宽度
     */
    private int getViewWidth(View view){
        // UNSPECIFIED in both directions lets the detached tag measure at its content size before
        // it has any parent to constrain it.
        int w = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

}
