package com.ixririo.publiccomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A story's description cut to three lines, with "展开" / "收起" under it when it is longer.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView desc;
    private final TextView toggle;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desc = new TextView(context);
        toggle = new TextView(context);
        toggle.setOnClickListener(this);
        addView(desc);
        addView(toggle);
    }

    public void setDesc(String text) {
        expanded = false;
        desc.setText(text);
        desc.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
        show();
    }

    private void show() {
        desc.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setVisibility(desc.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
        toggle.setText(expanded ? "收起" : "展开");
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        show();
    }
}
