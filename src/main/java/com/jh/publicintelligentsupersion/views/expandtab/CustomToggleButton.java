/*
 * Renders a tab title that toggles between two looks: checked shows green text with an up arrow,
 * unchecked shows grey text with a down arrow. A tap on the inner rlCusToggle view flips the state
 * and restyles through setChecked. It then hands the button to the OnToggleListener, which
 * ExpandTabView uses to open or close its dropdown.
 */
package com.jh.publicintelligentsupersion.views.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class CustomToggleButton extends RelativeLayout {

    private TextView tvTitle;
    private Context context;
    private boolean checked;
    private OnToggleListener onToggleListener;
    private View rlCusToggle;

    interface OnToggleListener {
        public abstract void onClick(View v);
    }

    /**
     * Inflates no layout, so tvTitle stays null and setText, getText and the styling in setChecked
     * do nothing.
     */
    public CustomToggleButton(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflating from layout XML goes through this constructor, which loads custom_toggle_button
     * and wires the click handler.
     */
    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.custom_toggle_button, this);
        tvTitle = (TextView) findViewById(R.id.title);
        rlCusToggle = findViewById(R.id.rlCusToggle);
        rlCusToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked) {
                    checked = false;
                    setChecked(checked);
                } else {
                    checked = true;
                    setChecked(checked);
                }
                // The listener is called without a null check, so setOnToggleListener must run
                // before the button can be tapped.
                onToggleListener.onClick(CustomToggleButton.this);
            }
        });
    }

    public void setText(String lable) {
        if (tvTitle != null) {
            // Titles longer than five characters are cut to their first five, e.g. "Residential"
            // shows as "Resid".
            if (lable != null && lable.length() > 5) {
                String st = lable.substring(0, 5);
                tvTitle.setText(st);
            } else {
                tvTitle.setText(lable);
            }
        }
    }

    public String getText() {
        if (tvTitle != null)
            return tvTitle.getText().toString();
        return null;
    }

    /**
     * Stores the state even when there is no title view, so isChecked stays correct. The arrow
     * sits to the right of the text with 5dp padding.
     */
    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        if (tvTitle != null) {
            if (checked) {
                tvTitle.setTextColor(Color.parseColor("#87BA4B"));
                Drawable drawable = context.getResources().getDrawable(R.drawable.public_icon_up);
                tvTitle.setCompoundDrawablePadding(TextUtil.dp2px(context, 5));
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tvTitle.setTextColor(Color.parseColor("#666666"));
                Drawable drawable = context.getResources().getDrawable(R.drawable.public_icon_down);
                tvTitle.setCompoundDrawablePadding(TextUtil.dp2px(context, 5));
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }

    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setOnToggleListener(OnToggleListener onToggleListener) {
        this.onToggleListener = onToggleListener;
    }

}
