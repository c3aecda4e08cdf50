package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * The supervision pages' title bar: the live TitleBar, whose title can also be cut short.
 */
public class TitleBar extends com.jh.live.views.TitleBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleEllipsize(TextUtils.TruncateAt where) {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setSingleLine(true);
        title.setEllipsize(where);
    }
}
