/*
 * Builds the small map marker: an icon plus a selection indicator, inflated in initView from each
 * constructor and added as a child of this frame.
 */
package com.jh.precisecontrolcom.randomexamine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jh.commonlib.precisecontrolcom.R;

public class MapSmailMarkerView extends FrameLayout {

    private Context mContext;
    private ImageView ivSmallView;
    private View view;
    private ImageView ivSmallSelect;

    public MapSmailMarkerView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    public MapSmailMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public MapSmailMarkerView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        // Inflated with no parent; addView below then gives it the frame's default parameters.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_small_marker_layout, null);
        ivSmallView = view.findViewById(R.id.iv_icom_btn);
        ivSmallSelect = view.findViewById(R.id.iv_map_select);
        this.addView(view);
    }

    public void setSelect(boolean isSelect) {
        // GONE removes the indicator from layout, unlike the larger marker's INVISIBLE, so this
        // view's measured size may change with selection.
        ivSmallSelect.setVisibility(isSelect ? VISIBLE : GONE);
    }
}
