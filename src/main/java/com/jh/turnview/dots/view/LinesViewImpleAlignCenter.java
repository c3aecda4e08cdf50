/*
 * Carousel indicator that builds one thin line per item at runtime inside a horizontal container
 * taken from its layout. initDotView must run before the other methods, because it creates the
 * lines and records their count. Two colors from resources mark the default and the selected line.
 */
package com.jh.turnview.dots.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.common.app.util.CommonUtils;
import com.jh.turnview.dots.interfaces.IDotsView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * LinesView，有多少个点显示多少个，居中对齐
 */
public class LinesViewImpleAlignCenter extends IDotsView {

    /**
     * Line views in position order; each initDotView call rebuilds this list.
     */
    private List<View> list = new ArrayList<View>();
    private ImageView dotDefalut;
    private ImageView dotSelect;
    private LinearLayout turnview_parent;
    private int defalutColor;
    private int selectedColor;
    private Context context;
    private int number;

    public LinesViewImpleAlignCenter(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LinesViewImpleAlignCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @Override
    public void initDotView(int number) {
        super.initDotView(number);
        this.number = number;
        // Clearing the list and the container first lets initDotView be called again with a new
        // count without keeping the old lines.
        list.clear();
        turnview_parent.removeAllViews();
        for (int i = 0; i < number; i++) {
            ImageView image = new ImageView(context);
            // Each line is 14 by 2 dp; the 11 margins are raw pixels, not converted from dp.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(CommonUtils.dp2px(context,14), CommonUtils.dp2px(context,2));
            param.leftMargin = 11;
            param.rightMargin = 11;
            param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            image.setLayoutParams(param);
            turnview_parent.addView(image);
            list.add(image);
        }

    }

    private void initView(Context context) {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        View dotsView = LayoutInflater.from(context).inflate(R.layout.linesviewaligncenter, this, true);
        turnview_parent = (LinearLayout) dotsView.findViewById(R.id.turnview_parent);
        defalutColor = context.getResources().getColor(R.color.turnview_line_default);
        selectedColor = context.getResources().getColor(R.color.turnview_line_select);
    }

    @Override
    public void showDotView(int position, boolean isShow) {
        // position + 1 <= number means position < number. With number 3, position 3 gives 4 <= 3,
        // which is false, so nothing changes.
        if (position + 1 <= number) {
            list.get(position).setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public void initDotStatus() {
        // Covers only the lines created by the last initDotView call; before that call the list is
        // empty and nothing changes.
        for (View view : list) {
            view.setBackgroundColor(defalutColor);
        }
    }

    @Override
    public void selectDot(int position) {
        // Highlights one line without clearing the others, so initDotStatus must run first to
        // remove the previous selection.
        if (position + 1 <= number) {
            list.get(position).setBackgroundColor(selectedColor);
        }
    }
}
