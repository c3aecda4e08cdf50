package com.ixririo.audiorecord.view.bottomdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：一排竖线，最新的音量在右边，向左移动；暂停时停止移动。
 */
public class VoiceLineView extends View {
    private static final int LINES = 40;
    private static final int MAX_VOLUME = 100;
    private final int[] mVolumes = new int[LINES];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPause = true;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF3A8EE6);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setContinue() {
        mPause = false;
    }

    public void setPause() {
        mPause = true;
    }

    /**
     * @param volume 音量（分贝，0~100）
     */
    public void setVolume(int volume) {
        if (mPause) {
            return;
        }
        System.arraycopy(mVolumes, 1, mVolumes, 0, LINES - 1);
        mVolumes[LINES - 1] = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) LINES;
        float mid = getHeight() / 2f;
        for (int i = 0; i < LINES; i++) {
            float half = Math.max(1, mid * mVolumes[i] / MAX_VOLUME);
            float x = step * i + step / 2;
            canvas.drawLine(x, mid - half, x, mid + half, mPaint);
        }
    }
}
