package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jh.precisecontrolcom.selfexamination.model.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of Pickers: the chosen entry stands in the middle, two more above and below. Dragging
 * moves the wheel; when the finger lifts it stops on the nearest entry and tells the listener.
 */
public class PickerScrollView extends View {
    private static final int SHOWN_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<Pickers> data = new ArrayList<>();
    private int selected;
    private float moveOffset;
    private float lastY;
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = 40 * context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<Pickers> data) {
        this.data = data == null ? new ArrayList<Pickers>() : data;
        selected = 0;
        moveOffset = 0;
        invalidate();
    }

    public void setSelected(int position) {
        if (position >= 0 && position < data.size()) {
            selected = position;
            moveOffset = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * SHOWN_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * rowHeight + moveOffset;
            float distance = Math.abs(y - centerY) / rowHeight;
            if (distance > SHOWN_ROWS / 2 + 1) {
                continue;
            }
            float scale = Math.max(0.6f, 1 - distance * 0.15f);
            paint.setTextSize(rowHeight * 0.45f * scale);
            paint.setColor(distance < 0.5f ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0x99, 0x99, 0x99));
            Paint.FontMetrics fm = paint.getFontMetrics();
            String text = data.get(i).getShowConetnt() == null ? "" : data.get(i).getShowConetnt();
            canvas.drawText(text, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                while (moveOffset > rowHeight / 2 && selected > 0) {
                    selected--;
                    moveOffset -= rowHeight;
                }
                while (moveOffset < -rowHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    moveOffset += rowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onSelect(data.get(selected));
                }
                break;
            default:
                break;
        }
        return true;
    }
}
