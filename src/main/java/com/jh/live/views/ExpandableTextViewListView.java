package com.jh.live.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text cut to three lines with a "全文" / "收起" switch under it when it is longer. In a list the
 * row's position and the adapter's state array are passed with the text, so each row keeps its own
 * state when views are reused.
 */
public class ExpandableTextViewListView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView content;
    private final TextView toggle;
    private SparseBooleanArray expanded = new SparseBooleanArray();
    private int position = -1;

    public ExpandableTextViewListView(Context context) {
        this(context, null);
    }

    public ExpandableTextViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new TextView(context);
        toggle = new TextView(context);
        toggle.setTextColor(Color.parseColor("#FF5B8BD5"));
        toggle.setOnClickListener(this);
        addView(content);
        addView(toggle);
    }

    public void setText(CharSequence text) {
        setText(text, -1);
    }

    public void setText(CharSequence text, int position) {
        this.position = position;
        content.setText(text);
        content.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
        show();
    }

    /** In a list, the adapter keeps the rows' states in one array that outlives the reused views. */
    public void setText(CharSequence text, SparseBooleanArray states, int position) {
        expanded = states;
        setText(text, position);
    }

    public void setText(CharSequence text, int color, int position) {
        content.setTextColor(color);
        setText(text, position);
    }

    public int getLineHeight() {
        return content.getLineHeight();
    }

    private void show() {
        boolean open = expanded.get(position);
        content.setMaxLines(open ? Integer.MAX_VALUE : COLLAPSED_LINES);
        boolean longer = content.getLineCount() > COLLAPSED_LINES;
        toggle.setVisibility(longer ? VISIBLE : GONE);
        toggle.setText(open ? "收起" : "全文");
    }

    @Override
    public void onClick(View v) {
        expanded.put(position, !expanded.get(position));
        show();
    }
}
