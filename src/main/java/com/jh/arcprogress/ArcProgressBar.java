package com.jh.arcprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270-degree arc gauge: a background arc, a progress arc for progress/max, the progress (or the
 * text given by setProgressDesc) in the middle and a title under it.
 */
public class ArcProgressBar extends View {
    private static final float START = 135, SWEEP = 270;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String title = "";
    private String progressDesc;
    private int titleSize = 40, progressSize = 80, unitSize = 40;
    private int bgColor = Color.LTGRAY, progressColor = Color.WHITE;
    private float arcWidth = 7;
    private boolean showUnit;
    private int max = 100, progress;

    public ArcProgressBar(Context context) {
        super(context);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the look of the gauge: title and its text size, the colours of the two arcs, the size
     * of the progress text, the arc width in dp, the size of the "分" unit and whether it shows,
     * round arc ends, and the maximum.
     */
    public void drawArcProgress(String title, int titleSize, int bgColor, int progressColor, int progressSize,
                                int arcWidth, int unitSize, boolean showUnit, boolean roundCap, int max) {
        this.title = title == null ? "" : title;
        this.titleSize = titleSize;
        this.bgColor = bgColor;
        this.progressColor = progressColor;
        this.progressSize = progressSize;
        this.arcWidth = arcWidth * getResources().getDisplayMetrics().density;
        this.unitSize = unitSize;
        this.showUnit = showUnit;
        this.max = max;
        arcPaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressDesc(String desc) {
        this.progressDesc = desc;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) - arcWidth;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        oval.set(left, top, left + size, top + size);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setColor(bgColor);
        canvas.drawArc(oval, START, SWEEP, false, arcPaint);
        arcPaint.setColor(progressColor);
        float part = max > 0 ? Math.min(1f, Math.max(0f, progress / (float) max)) : 0f;
        canvas.drawArc(oval, START, SWEEP * part, false, arcPaint);
        textPaint.setColor(progressColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(progressSize);
        String text = progressDesc != null ? progressDesc : String.valueOf(progress);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawText(text, cx, cy, textPaint);
        if (showUnit) {
            float w = textPaint.measureText(text);
            textPaint.setTextSize(unitSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("分", cx + w / 2, cy, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        textPaint.setTextSize(titleSize);
        canvas.drawText(title, cx, cy + titleSize * 1.5f, textPaint);
    }
}
