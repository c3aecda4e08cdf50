/*
 * Draws a centered 16:21 frame over this layout's children. The area outside the frame is dimmed,
 * the frame gets a thin border and thick L-shaped corner marks, and the first TextView child is
 * shifted horizontally once, relative to the frame. onDraw recomputes the frame on every pass and
 * stores its size as a fraction of the view in wScale and hScale, which getwScale and gethScale
 * return; both read 1 before the first draw. All sizes are in dp scaled by the display density.
 */
package com.jh.albums.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WaterRectView extends RelativeLayout {
    private Paint paint;
    private int heightPadding, widthPadding;
    private int widthScale = 16;
    private int heightScale = 21;
    private float wScale = 1;
    private float hScale = 1;
    private String corner_rect_length = "#87BA4B";
    private String cornerColor = "#87BA4B";
    private float cornerWidth, cornerLength;
    private int mStrokeWidth;
    private Context context;
    private float desity;
    /**
     * Set on the first draw so that changeX moves the text only once; later layout changes do not
     * move it again.
     */
    private boolean isChange = false;

    public WaterRectView(Context context) {
        super(context);
        this.context = context;
        desity = context.getResources().getDisplayMetrics().density;
        initView();
    }

    public WaterRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        desity = context.getResources().getDisplayMetrics().density;
        initView();
    }

    public WaterRectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        desity = context.getResources().getDisplayMetrics().density;
        initView();
    }

    private void initView() {
        // Needed because a ViewGroup skips onDraw by default, and all of this view's drawing
        // happens there.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        heightPadding = (int) (35 * desity);
        widthPadding = (int) (30 * desity);
        cornerWidth = 3 * desity;
        cornerLength = 48 * desity;
        mStrokeWidth = (int) (1 * desity);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect mFrameRect = new Rect();
        int width = getWidth() - 2 * widthPadding;
        int height = getHeight() - 2 * heightPadding;

        int cropWidth = width;
        // Fits the 16:21 frame to the padded width first and falls back to the padded height when
        // that is too tall. At density 3 on a 1080x1920 view the padded area is 900x1710, and
        // cropHeight 21*900/16 = 1181 fits. On 1920x1080 the padded area is 1740x870, cropHeight
        // 2283 is too tall, so it becomes 870 and cropWidth becomes 16*870/21 = 662.
        int cropHeight = heightScale * width / widthScale;

        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = widthScale * height / heightScale;
        }
        wScale = cropWidth / (float) getWidth();
        hScale = cropHeight / (float) getHeight();
        // Centers the frame; for 1080x1920 at density 3 this gives left 90, right 990, top 369 and
        // bottom 1551.
        mFrameRect.left = (getWidth() - cropWidth) / 2;
        mFrameRect.right = getWidth() - (getWidth() - cropWidth) / 2;
        mFrameRect.top = (getHeight() - cropHeight) / 2;
        mFrameRect.bottom = getHeight() - (getHeight() - cropHeight) / 2;
        changeX(mFrameRect.left);
        drawRectBg(canvas, mFrameRect);

        drawRectCorner(mFrameRect, canvas);
    }

    public float getwScale() {
        return wScale;
    }

    public float gethScale() {
        return hScale;
    }

    public void drawRectBg(Canvas canvas, Rect rect) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRect(0, 0, width, rect.top, paint);
        // The four bands cover everything outside the frame; the +1 offsets start the right and
        // bottom bands one pixel past the frame edges.
        canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, paint);
        canvas.drawRect(rect.right + 1, rect.top, width, rect.bottom + 1, paint);
        canvas.drawRect(0, rect.bottom + 1, width, height, paint);

    }

    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    private void changeX(int x) {
        if (!isChange) {
            isChange = true;
            int size = getChildCount();
            for (int i = 0; i < size; i++) {
                if (getChildAt(i) instanceof TextView) {

                    // Only the first TextView child is moved. Its translation is half its width,
                    // minus the frame's left edge, minus 30dp, minus half of the 14dp font height
                    // plus 14dp.
                    int textLength = getChildAt(i).getWidth() / 2;
                    float textH = (getFontHeight(14 * desity) + 14 * desity) / 2;
                    float trans = textLength - x - 30 * desity - textH;

                    getChildAt(i).setTranslationX(trans);

                    break;
                }
            }
        }
    }

    private void drawRectCorner(Rect mFrameRect, Canvas canvas) {

        // 画边缘
        paint.setStrokeWidth(mStrokeWidth);
        paint.setColor(Color.parseColor(corner_rect_length));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(mFrameRect, paint);
        paint.reset();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(cornerColor));
        // 画边角
        canvas.drawRect(mFrameRect.left, mFrameRect.top, mFrameRect.left + cornerLength, mFrameRect.top + cornerWidth, paint);
        canvas.drawRect(mFrameRect.left, mFrameRect.top, mFrameRect.left + cornerWidth, mFrameRect.top + cornerLength, paint);

        canvas.drawRect(mFrameRect.right - cornerLength, mFrameRect.top, mFrameRect.right, mFrameRect.top + cornerWidth, paint);
        canvas.drawRect(mFrameRect.right - cornerWidth, mFrameRect.top, mFrameRect.right, mFrameRect.top + cornerLength, paint);
        // 画边角
        canvas.drawRect(mFrameRect.left, mFrameRect.bottom - cornerLength, mFrameRect.left + cornerWidth, mFrameRect.bottom, paint);
        canvas.drawRect(mFrameRect.left, mFrameRect.bottom - cornerWidth, mFrameRect.left + cornerLength, mFrameRect.bottom, paint);

        canvas.drawRect(mFrameRect.right - cornerLength, mFrameRect.bottom - cornerWidth, mFrameRect.right, mFrameRect.bottom, paint);
        canvas.drawRect(mFrameRect.right - cornerWidth, mFrameRect.bottom - cornerLength, mFrameRect.right, mFrameRect.bottom, paint);
        paint.reset();
    }

}
