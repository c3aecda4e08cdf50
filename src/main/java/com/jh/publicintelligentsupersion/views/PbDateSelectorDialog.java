package com.jh.publicintelligentsupersion.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog to pick a date; confirming reports the year, month (1-12) and day as text.
 */
public class PbDateSelectorDialog extends Dialog {
    private final TextView titleView;
    private final DatePicker picker;
    private OnDateChangedListener listener;

    public interface OnDateChangedListener {
        void onConfirmed(String year, String month, String day);

        void onCanceled();
    }

    public PbDateSelectorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        Button confirm = new Button(context);
        confirm.setText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        picker = new DatePicker(context);
        root.addView(picker);
        setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCanceled();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirmed(String.valueOf(picker.getYear()), String.valueOf(picker.getMonth() + 1),
                            String.valueOf(picker.getDayOfMonth()));
                }
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /** Shows the dialog at the bottom, width px wide. */
    public void setDisplayWidth(int width) {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
