/*
 * A view extending AlignmentText2 that calls setLines(3) when constructed; the setLines override
 * only delegates to the superclass.
 */
package com.jh.shoppingcartcomponent.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.view.AlignmentText2;

public class AlignmentText4 extends AlignmentText2 {

    public AlignmentText4(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLines(3);
    }

    @Override
    public void setLines(int lines){
        super.setLines(lines);
    }
}
