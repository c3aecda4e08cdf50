package com.jh.publicintelligentsupersion.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jh.publicintelligentsupersion.views.dto.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of names: the chosen one stands in the middle between two lines, with two more
 * above and below. Dragging moves the choice by whole items (selecting() on each step) and
 * endSelect() reports it when the finger is lifted. Its width is the display width given divided
 * by setCls(), the number of wheels that share the display.
 */
public class PbWheelView extends View {
    private static final int SHOW_COUNT = 5;
    private List<? extends DataModel> itemList = new ArrayList<DataModel>();
    private int selected;
    private float downY;
    private float offsetY;
    private int cls = 1;
    private int displayWidth;
    private final int itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public PbWheelView(Context context) {
        this(context, null);
    }

    public PbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setData(List<? extends DataModel> data) {
        itemList = data == null ? new ArrayList<DataModel>() : data;
        selected = 0;
        offsetY = 0;
        invalidate();
    }

    public void resetData(List<? extends DataModel> data) {
        setData(data);
    }

    public void setDefault(int index) {
        if (index >= 0 && index < itemList.size()) {
            selected = index;
            offsetY = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return selected < itemList.size() ? itemList.get(selected).getName() : "";
    }

    public void setCls(int cls) {
        this.cls = Math.max(1, cls);
        requestLayout();
    }

    public void setDefaultDisplayWidth(int width) {
        displayWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && displayWidth > 0
                ? displayWidth / cls : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        for (int i = -SHOW_COUNT / 2 - 1; i <= SHOW_COUNT / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= itemList.size() || itemList.get(index).getName() == null) {
                continue;
            }
            float y = center + i * itemHeight + offsetY;
            float scale = Math.max(0f, 1f - Math.abs(y - center) / (itemHeight * (SHOW_COUNT / 2 + 1)));
            paint.setTextSize(textSize * (0.8f + 0.2f * scale));
            paint.setColor(i == 0 ? 0xFF333333 : 0xFF999999);
            paint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            canvas.drawText(itemList.get(index).getName(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY = event.getY() - downY;
                while (offsetY > itemHeight / 2f && selected > 0) {
                    selected--;
                    offsetY -= itemHeight;
                    downY += itemHeight;
                    notifySelect(false);
                }
                while (offsetY < -itemHeight / 2f && selected < itemList.size() - 1) {
                    selected++;
                    offsetY += itemHeight;
                    downY -= itemHeight;
                    notifySelect(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                invalidate();
                notifySelect(true);
                break;
            default:
                break;
        }
        return true;
    }

    private void notifySelect(boolean end) {
        if (onSelectListener == null || selected >= itemList.size()) {
            return;
        }
        if (end) {
            onSelectListener.endSelect(selected, itemList.get(selected).getName());
        } else {
            onSelectListener.selecting(selected, itemList.get(selected).getName());
        }
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
