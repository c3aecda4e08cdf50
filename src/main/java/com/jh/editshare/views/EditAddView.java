/*
 * Inflates the view_edit_add layout into itself and attaches no listeners or data. Each of the
 * three constructors runs the same inflation, so the view looks the same whether it is built in
 * code or from XML.
 */
package com.jh.editshare.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmedor.commonlib.R;

/**
 * 编辑加号view
 */
public class EditAddView extends RelativeLayout {

    private View mView;
    public EditAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public EditAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditAddView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this RelativeLayout, so the returned mView
        // is this view itself, not the layout's root.
        mView = inflater.inflate(R.layout.view_edit_add, this,true);
    }
}
