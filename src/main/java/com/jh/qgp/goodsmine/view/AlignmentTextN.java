/*
 * A text view built on AlignmentText2 whose layout constructor calls setLines with -1; its
 * setLines override only passes the value on to the parent.
 */
package com.jh.qgp.goodsmine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.view.AlignmentText2;

/**
 * 对齐无线展示的TextView
 */
public class AlignmentTextN extends AlignmentText2 {

    public AlignmentTextN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLines(-1);
    }

    /**
     * 设置最大几行
     *
     * @param row -1不限
     */
    @Override
    public void setLines(int row) {
        super.setLines(row);
    }
}
