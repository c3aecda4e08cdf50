package com.jh.albums.editsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.albums.editsdk.core.IMGMode;
import com.jh.albums.editsdk.core.IMGText;
import com.jh.albums.editsdk.widget.OnIMGLisener;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture editor: shows the picture fitted in the view, draws with the finger in DOODLE mode
 * (undo and redo step by step) and holds text stickers. saveBitmap burns the drawing and the
 * texts into a new bitmap of the picture's size; clearView drops them.
 */
public class IMGView extends FrameLayout {
    private Bitmap bitmap;
    private final RectF frame = new RectF();
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.RED;
    private float penWidth = 8;
    private final List<Doodle> doodles = new ArrayList<Doodle>();
    private final List<Doodle> redoDoodles = new ArrayList<Doodle>();
    private final List<IMGStickerTextView> stickers = new ArrayList<IMGStickerTextView>();
    private IMGStickerTextView currentSticker;
    private Doodle drawing;
    private OnIMGLisener lisener;

    private static class Doodle {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public IMGView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setOnIMGLisener(OnIMGLisener lisener) {
        this.lisener = lisener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setPenWidth(float width) {
        penWidth = width;
    }

    /** Colours the sticker last added or picked. */
    public void setTextColor(int color) {
        if (currentSticker != null) {
            currentSticker.setColor(color);
        }
    }

    public void addStickerText(IMGText text) {
        final IMGStickerTextView sticker = new IMGStickerTextView(getContext(), text);
        sticker.getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentSticker = sticker;
                    if (lisener != null) {
                        lisener.onTextForeChange(sticker);
                    }
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
        addView(sticker, params);
        stickers.add(sticker);
        currentSticker = sticker;
        sticker.getEditText().requestFocus();
    }

    public void undoDoodle() {
        if (!doodles.isEmpty()) {
            redoDoodles.add(doodles.remove(doodles.size() - 1));
            changed();
        }
    }

    public void redoDoodle() {
        if (!redoDoodles.isEmpty()) {
            doodles.add(redoDoodles.remove(redoDoodles.size() - 1));
            changed();
        }
    }

    /** Drops the drawing and the texts not yet saved. */
    public void clearView() {
        doodles.clear();
        redoDoodles.clear();
        for (IMGStickerTextView sticker : stickers) {
            removeView(sticker);
        }
        stickers.clear();
        currentSticker = null;
        changed();
    }

    /**
     * The picture with the drawing and texts burnt in, at the picture's own size; the editor
     * itself is cleared.
     */
    public Bitmap saveBitmap() {
        if (bitmap == null || frame.isEmpty()) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float scale = bitmap.getWidth() / frame.width();
        canvas.scale(scale, scale);
        canvas.translate(-frame.left, -frame.top);
        for (Doodle doodle : doodles) {
            canvas.drawPath(doodle.path, doodle.paint);
        }
        for (IMGStickerTextView sticker : stickers) {
            sticker.getEditText().clearFocus();
            sticker.getEditText().setCursorVisible(false);
            canvas.save();
            canvas.translate(sticker.getLeft() + sticker.getTranslationX(), sticker.getTop() + sticker.getTranslationY());
            sticker.draw(canvas);
            canvas.restore();
        }
        clearView();
        return result;
    }

    private void changed() {
        invalidate();
        if (lisener != null) {
            lisener.onDoubleUndoRodo(doodles.size(), redoDoodles.size());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode != IMGMode.DOODLE) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            drawing = new Doodle();
            drawing.paint.setStyle(Paint.Style.STROKE);
            drawing.paint.setStrokeCap(Paint.Cap.ROUND);
            drawing.paint.setStrokeJoin(Paint.Join.ROUND);
            drawing.paint.setColor(penColor);
            drawing.paint.setStrokeWidth(penWidth);
            drawing.path.moveTo(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            if (drawing != null) {
                drawing.path.lineTo(event.getX(), event.getY());
                invalidate();
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (drawing != null) {
                doodles.add(drawing);
                redoDoodles.clear();
                drawing = null;
                changed();
            }
            break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0) {
            return;
        }
        float scale = Math.min(getWidth() * 1f / bitmap.getWidth(), getHeight() * 1f / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, frame, null);
        canvas.save();
        canvas.clipRect(frame);
        for (Doodle doodle : doodles) {
            canvas.drawPath(doodle.path, doodle.paint);
        }
        if (drawing != null) {
            canvas.drawPath(drawing.path, drawing.paint);
        }
        canvas.restore();
    }
}
