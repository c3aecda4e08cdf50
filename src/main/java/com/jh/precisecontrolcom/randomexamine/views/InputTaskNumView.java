/*
 * Shows a four-character task number in four display cells and keeps the entered characters in one
 * buffer whose length tells which cell comes next. Callers fill it one character at a time with
 * add and remove, or all at once with setTextAll, and read it back with getText. A watcher on the
 * fourth cell reports the full number to the listener once that cell gets text while the buffer
 * holds four characters.
 */
package com.jh.precisecontrolcom.randomexamine.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.commonlib.precisecontrolcom.R;

/**
 * 输入任务编号view
 */

public class InputTaskNumView extends FrameLayout {

    private Context mContext;
    private NonTouchTextView tvFirst;
    private NonTouchTextView tvSecond;
    private NonTouchTextView tvThird;
    private NonTouchTextView tvForth;
    private StringBuilder mPassword;
    private OnInputFinishedListener mOnInputFinishedListener;

    public InputTaskNumView(@NonNull Context context) {
        this(context, null);
    }

    public InputTaskNumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputTaskNumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        initInputView();
        initEvent();
    }

    /**
     * 初始化布局
     */
    private void initInputView() {

        // Inflated without a parent, so the full-size parameters given to addView below decide its
        // size.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_input_task_num, null);

        tvFirst = v.findViewById(R.id.tv_input_num1);
        tvSecond = v.findViewById(R.id.tv_input_num2);
        tvThird = v.findViewById(R.id.tv_input_num3);
        tvForth = v.findViewById(R.id.tv_input_num4);
        mPassword = new StringBuilder();

        this.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initEvent() {
        tvForth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // add appends before setting the fourth cell, so the length is already 4 here;
                // remove clears that cell to empty text, which this check ignores. setTextAll sets
                // the fourth cell before appending, so the length is 3 at that moment and nothing
                // is reported.
                if (mOnInputFinishedListener != null && mPassword != null && mPassword.toString().length() == 4 && !TextUtils.isEmpty(s.toString())) {
                    mOnInputFinishedListener.onInputFinished(mPassword.toString());
                }
            }
        });
    }

    /**
     * The per-cell setters append without clearing, so only setTextAll resets the buffer before
     * using them.
     */
    public void setTextFirst(String i) {
        tvFirst.setText(i);
        mPassword.append(i);
    }

    public void setTextSecond(String i) {
        tvSecond.setText(i);
        mPassword.append(i);
    }

    public void setTextThird(String i) {
        tvThird.setText(i);
        mPassword.append(i);
    }

    public void setTextForth(String i) {
        tvForth.setText(i);
        mPassword.append(i);
    }

    public void setTextAll(String str) {

        // Null or shorter input changes nothing; characters past the fourth are dropped.
        if (str == null || str.length() < 4)
            return;

        // Clears the buffer so the setters rebuild it: "1234" fills the cells with 1, 2, 3 and 4,
        // and the buffer reads "1234".
        mPassword.setLength(0);
        setTextFirst(str.substring(0, 1));
        setTextSecond(str.substring(1, 2));
        setTextThird(str.substring(2, 3));
        setTextForth(str.substring(3, 4));
    }

    public void add(String str) {
        // At four characters further input is ignored.
        if (mPassword == null || mPassword.length() >= 4) {
            return;
        }

        mPassword.append(str);

        // The new length picks the cell: the third add leaves length 3 and fills the third cell.
        if (mPassword.length() == 1) {
            tvFirst.setText(str);
        } else if (mPassword.length() == 2) {
            tvSecond.setText(str);
        } else if (mPassword.length() == 3) {
            tvThird.setText(str);
        } else if (mPassword.length() == 4) {
            tvForth.setText(str);
        }
    }

    public void remove() {
        if (mPassword == null || mPassword.length() <= 0) {
            return;
        }

        // The cell matching the current length is cleared before the last character is deleted:
        // with "123" the third cell empties and the buffer becomes "12".
        if (mPassword.length() == 1) {
            tvFirst.setText("");
        } else if (mPassword.length() == 2) {
            tvSecond.setText("");
        } else if (mPassword.length() == 3) {
            tvThird.setText("");
        } else if (mPassword.length() == 4) {
            tvForth.setText("");
        }

        mPassword.deleteCharAt(mPassword.length() - 1);
    }

    public String getText() {
        return mPassword == null ? null : mPassword.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.mOnInputFinishedListener = onInputFinishedListener;
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String str);
    }

}
