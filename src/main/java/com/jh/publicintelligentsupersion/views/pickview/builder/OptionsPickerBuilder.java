package com.jh.publicintelligentsupersion.views.pickview.builder;

import android.content.Context;

import com.jh.publicintelligentsupersion.views.pickview.listener.OnOptionsSelectListener;
import com.jh.publicintelligentsupersion.views.pickview.view.OptionsPickerView;

/**
 * Builds an OptionsPickerView: the listener told of the option picked, the option shown first, the
 * text size and the colours of its dividers and of the dimmed screen around it.
 */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public int contentTextSize;
    public int dividerColor;
    public int outSideColor = -1;
    public int option1;
    public boolean restoreItem;
    public boolean centerLabel;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** The option shown first; the second level has none here. */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        return this;
    }

    /** Whether the picker goes back to the first option when it is shown again. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        this.restoreItem = restoreItem;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public OptionsPickerBuilder setOutSideColor(int outSideColor) {
        this.outSideColor = outSideColor;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
