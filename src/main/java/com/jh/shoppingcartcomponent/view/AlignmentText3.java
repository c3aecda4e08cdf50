/*
 * A view extending AlignmentText2 that calls setLines(10) when constructed; the setLines override
 * only delegates to the superclass.
 */
package com.jh.shoppingcartcomponent.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.view.AlignmentText2;

public class AlignmentText3 extends AlignmentText2 {

    public AlignmentText3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLines(10);
    }

    @Override
    public void setLines(int lines){
        super.setLines(lines);
    }
}
