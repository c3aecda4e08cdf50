package com.jh.albums.editsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jh.albums.editsdk.core.IMGText;
import com.jh.albums.editsdk.core.sticker.IMGSticker;

/**
 * A text sticker: typed in place, moved by dragging it.
 */
public class IMGStickerTextView extends FrameLayout implements IMGSticker {
    private final IMGText text;
    private final EditText editText;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public IMGStickerTextView(Context context, IMGText text) {
        super(context);
        this.text = text;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setText(text.getText());
        editText.setTextColor(text.getColor());
        editText.setHint("请输入文字");
        addView(editText);
    }

    public IMGText getText() {
        text.setText(editText.getText().toString());
        return text;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setColor(int color) {
        text.setColor(color);
        editText.setTextColor(color);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                dragging = true;
            }
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - downX);
            setTranslationY(getTranslationY() + event.getRawY() - downY);
            downX = event.getRawX();
            downY = event.getRawY();
        }
        return true;
    }
}
