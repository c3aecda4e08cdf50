package com.jh.publicintelligentsupersion.utils;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextFilterUtils {

    /** Limits the text of editText to maxLength characters. */
    public static void setFilters(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
