package com.jh.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to the mark (0 to 5). When clickable, a touch sets the mark, in whole
 * stars with setIntegerMark(true), and tells the listener.
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mark;
    private boolean integerMark;
    private OnStarChangeListener listener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.parseColor("#FFFFB400"));
        empty.setColor(Color.parseColor("#FFDDDDDD"));
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(COUNT, mark));
        this.mark = integerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
    }

    public void setStarMark(Float mark) {
        setStarMark(mark == null ? 0f : mark.floatValue());
    }

    public void setStarMark(int mark) {
        setStarMark((float) mark);
    }

    public float getStarMark() {
        return mark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + size / 2 * (COUNT - 1), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        float step = COUNT > 1 ? (getWidth() - size) / (COUNT - 1) : 0;
        Path star = star(size);
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(i * step, 0);
            canvas.drawPath(star, empty);
            float part = Math.max(0, Math.min(1, mark - i));
            if (part > 0) {
                canvas.clipRect(0, 0, size * part, size);
                canvas.drawPath(star, fill);
            }
            canvas.restore();
        }
    }

    private static Path star(float size) {
        Path path = new Path();
        float r = size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        setStarMark(event.getX() / getWidth() * COUNT);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onStarChange(mark);
        }
        return true;
    }
}
