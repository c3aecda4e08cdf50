package com.jh.signature.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign on with a finger: the strokes are drawn into a bitmap that save writes as a PNG.
 */
public class LinePathView extends View {
    private final Path mPath = new Path();
    private final Paint mGesturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float mX;
    private float mY;
    private boolean isTouched = false;
    private int mPenColor = Color.BLACK;
    private int mBackColor = Color.TRANSPARENT;
    private int mPaintWidth = 10;
    /** Set while the screen turns drawing off with setFocusableInTouchMode(false). */
    private boolean locked;

    public LinePathView(Context context) {
        super(context);
        initPaint();
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * A colour or width of 0 keeps the default (black pen, transparent ground, 10px).
     */
    public void init(Context context, int signColor, int backGroundColor, int paintWeight) {
        if (signColor != 0) {
            mPenColor = signColor;
        }
        if (backGroundColor != 0) {
            mBackColor = backGroundColor;
        }
        if (paintWeight > 0) {
            mPaintWidth = paintWeight;
        }
        initPaint();
    }

    private void initPaint() {
        mGesturePaint.setStyle(Paint.Style.STROKE);
        mGesturePaint.setStrokeCap(Paint.Cap.ROUND);
        mGesturePaint.setStrokeJoin(Paint.Join.ROUND);
        mGesturePaint.setStrokeWidth(mPaintWidth);
        mGesturePaint.setColor(mPenColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(mBackColor);
            isTouched = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mX = event.getX();
            mY = event.getY();
            mPath.moveTo(mX, mY);
            break;
        case MotionEvent.ACTION_MOVE:
            isTouched = true;
            float x = event.getX();
            float y = event.getY();
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            break;
        case MotionEvent.ACTION_UP:
            if (cacheCanvas != null) {
                cacheCanvas.drawPath(mPath, mGesturePaint);
            }
            mPath.reset();
            break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mGesturePaint);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        locked = !focusableInTouchMode;
    }

    public void clear() {
        if (cacheCanvas != null) {
            isTouched = false;
            mGesturePaint.setColor(mPenColor);
            cacheCanvas.drawColor(mBackColor, android.graphics.PorterDuff.Mode.CLEAR);
            cacheCanvas.drawColor(mBackColor);
            invalidate();
        }
    }

    public boolean getTouched() {
        return isTouched;
    }

    public void save(String path, boolean clearBlank, int blank) throws IOException {
        saveBitmap(path, clearBlank, blank);
    }

    /**
     * With clearBlank the picture is cut to the strokes' bounds plus blank pixels on each side.
     */
    public void saveBitmap(String path, boolean clearBlank, int blank) throws IOException {
        if (cacheBitmap == null) {
            return;
        }
        Bitmap bitmap = clearBlank ? clearBlank(cacheBitmap, blank) : cacheBitmap;
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    private Bitmap clearBlank(Bitmap bp, int blank) {
        int w = bp.getWidth();
        int h = bp.getHeight();
        int left = w, top = h, right = -1, bottom = -1;
        int[] pixels = new int[w];
        for (int y = 0; y < h; y++) {
            bp.getPixels(pixels, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if (pixels[x] != mBackColor) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return bp;
        }
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
