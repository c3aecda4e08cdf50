/*
 * A FrameLayout that derives one side from the other using a width-to-height ratio. The ratio
 * comes from the XML attribute or setRatio, and ratioLand, set through setRatioLand, replaces it
 * when the available width exceeds a positive height. A ratio of 0 leaves measuring unchanged, and
 * when neither side is exact the width is the smaller screen side.
 */
package com.ixririo.videoplay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.common.hardware.HardwareInfo;
import com.pelmedor.commonlib.R;

/**
 * 按宽高比测量尺寸的布局
 *
 */
public class RatioLayout extends FrameLayout {

    /**
     * Value 0 marks a ratio as unset.
     */
    private static final float DEFAULT_FLOAT = 0.0F;
    /**
     * Added before the int cast so results round to the nearest pixel.
     */
    private static final float HALF_FLOAT = 0.5f;

    /**
     * Created lazily in getPicWidth.
     */
    private HardwareInfo mHardwareInfo;

    private float ratio = DEFAULT_FLOAT;

    private float ratioLand = DEFAULT_FLOAT;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        // Only the portrait ratio is read from XML; ratioLand starts at 0.
        ratio = typed.getFloat(R.styleable.RatioLayout_ratio, DEFAULT_FLOAT);
        typed.recycle();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // Requests a new layout so the ratio takes effect on the next measure.
        requestLayout();
    }

    public void setRatioLand(float ratio) {
        this.ratioLand = ratio;
        requestLayout();
    }

	/**
	 * 获取屏幕宽高最小值作为图片宽度
	 * @return 屏幕宽高中的较小值
	 */
	public int getPicWidth() {
		if (mHardwareInfo == null) {			
			mHardwareInfo = new HardwareInfo(getContext());
		}
		int screenWidth = mHardwareInfo.getScreenWidth();
		int screenHeight = mHardwareInfo.getScreenHeight();

		// Example: a 1080×1920 screen gives 1080 in either orientation.
		return Math.min(screenWidth, screenHeight);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The ratio applies to the content area; padding is added back when the new specs are
        // built.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int widthResult = widthMeasureSpec;
        int heightResult = heightMeasureSpec;

        float rat = ratio;
        // Width greater than a positive height selects ratioLand. While it is 0, the size in that
        // orientation falls through to the plain FrameLayout measure.
        if (height > 0 && width > height) {
            rat = ratioLand;
        }

        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY
                && rat != DEFAULT_FLOAT) {

            // Example: width 1080 with a ratio of 16/9 gives 607.5 + 0.5, which is cast to a
            // height of 608.
            int newHeight = (int) ((float) width / rat + HALF_FLOAT);
            heightResult = MeasureSpec.makeMeasureSpec(newHeight + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);

        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY
                && rat != DEFAULT_FLOAT) {
            // The reverse case: an exact height of 608 with ratio 16/9 gives a width of about
            // 1081.
            int newWidth = (int) (height * rat + HALF_FLOAT);
            widthResult = MeasureSpec.makeMeasureSpec(newWidth + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY
                && rat != DEFAULT_FLOAT) {
			// With neither side fixed by the parent, the size comes from the screen rather than
			// from the given spec limits.
			int newWidth = getPicWidth();
            int newHeight = (int) ((float) newWidth / rat + HALF_FLOAT);

            widthResult = MeasureSpec.makeMeasureSpec(newWidth + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.EXACTLY);
            heightResult = MeasureSpec.makeMeasureSpec(newHeight + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }

        // When both sides are exact or the ratio is 0, the original specs pass through unchanged.
        super.onMeasure(widthResult, heightResult);
    }
}
