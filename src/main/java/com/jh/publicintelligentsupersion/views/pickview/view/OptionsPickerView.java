package com.jh.publicintelligentsupersion.views.pickview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jh.publicintelligentsupersion.views.pickview.builder.OptionsPickerBuilder;
import com.jh.publicintelligentsupersion.views.pickview.wheelview.interfaces.IPickerViewData;

import java.util.List;

/**
 * A bottom dialog to pick one of a list of options on the system's number spinner, with cancel and
 * confirm buttons above it. Confirm tells the builder's listener of the index picked.
 */
public class OptionsPickerView implements View.OnClickListener {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final NumberPicker picker;
    private final Button confirm;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        LinearLayout buttons = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        confirm = new Button(builder.context);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);
        picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        content.addView(picker);
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (builder.outSideColor != -1) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.outSideColor));
            }
        }
    }

    /** The options, shown by their picker text (IPickerViewData) or as strings. */
    public void setPicker(List<?> options1Items) {
        String[] names = new String[options1Items.size()];
        for (int i = 0; i < names.length; i++) {
            Object item = options1Items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.length - 1));
        picker.setDisplayedValues(names.length == 0 ? null : names);
        picker.setValue(Math.min(builder.option1, picker.getMaxValue()));
    }

    public void show() {
        if (builder.restoreItem) {
            picker.setValue(Math.min(builder.option1, picker.getMaxValue()));
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == confirm && builder.listener != null) {
            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, v);
        }
    }
}
