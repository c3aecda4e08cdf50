/*
 * A TextView that draws its text bold, since all three constructors turn on fake bold on its
 * paint.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class FakeBoldText extends TextView {


    public FakeBoldText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public FakeBoldText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FakeBoldText(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 描述：把字体加粗
     * @param context
     */
    private void initView(Context context){
        TextPaint paint = getPaint();
        // Fake bold thickens the glyph strokes when drawing instead of switching to a bold
        // typeface, so it works with whatever font is set.
        paint.setFakeBoldText(true);
    }

}
