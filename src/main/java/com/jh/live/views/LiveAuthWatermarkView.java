/*
 * Draws a repeated, tilted text watermark over the screen and can stamp a bitmap watermark into an
 * image. Construction inflates nine row layouts and stores one fifth of the screen width and
 * height. setWaterMarkContent fills every row with copies of the text and then calls changeHV,
 * which spreads the rows sideways and tilts them. addWatermark is static, shares no state with the
 * view, and draws a scaled image into a corner of another bitmap.
 */
package com.jh.live.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

public class LiveAuthWatermarkView extends RelativeLayout {

	private View mView;

	private LinearLayout ll_watermark_1;
	private LinearLayout ll_watermark_2;
	private LinearLayout ll_watermark_3;
	private LinearLayout ll_watermark_4;
	private LinearLayout ll_watermark_5;
	private LinearLayout ll_watermark_6;
	private LinearLayout ll_watermark_7;
	private LinearLayout ll_watermark_8;
	private LinearLayout ll_watermark_9;

	/**
	 * One fifth of the screen width and height, not the full size, set once in initView. changeHV
	 * uses one of them as the horizontal step between rows.
	 */
	private int mScreenWidth, mScreenHeight;
	
	/**
	 * Becomes true on the first setWaterMarkContent call and is never reset. Callers read it
	 * through isSetContent.
	 */
	private boolean mIsSetContent = false;

	public LiveAuthWatermarkView(Context context) {
		super(context);
		initView(context);
	}

	public LiveAuthWatermarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LiveAuthWatermarkView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.view_live_auth_watermark, this, true);
		ll_watermark_1 = mView.findViewById(R.id.ll_watermark_1);
		ll_watermark_2 = mView.findViewById(R.id.ll_watermark_2);
		ll_watermark_3 = mView.findViewById(R.id.ll_watermark_3);
		ll_watermark_4 = mView.findViewById(R.id.ll_watermark_4);
		ll_watermark_5 = mView.findViewById(R.id.ll_watermark_5);
		ll_watermark_6 = mView.findViewById(R.id.ll_watermark_6);
		ll_watermark_7 = mView.findViewById(R.id.ll_watermark_7);
		ll_watermark_8 = mView.findViewById(R.id.ll_watermark_8);
		ll_watermark_9 = mView.findViewById(R.id.ll_watermark_9);
		
		// Measured once at construction, so later rotations do not update these values. changeHV
		// picks between them instead.
		mScreenWidth = DisplayUtils.getScreenWidth(getContext()) / 5;
		mScreenHeight = DisplayUtils.getScreenHeight(getContext()) / 5;
	}
	
	public void changeHV(boolean isH) {
		// Rows 1 to 4 go left and rows 6 to 9 go right by whole steps, and row 5 stays in place.
		// For example, on a 1080-pixel-wide screen in portrait the step is 216, so row 1 moves
		// -864 and row 9 moves +864. Passing true uses the height step instead.
		int margin = isH ? mScreenHeight : mScreenWidth;
		ll_watermark_1.setTranslationX(-margin * 4);
		ll_watermark_2.setTranslationX(-margin * 3);
		ll_watermark_3.setTranslationX(-margin * 2);
		ll_watermark_4.setTranslationX(-margin * 1);
		
		ll_watermark_6.setTranslationX(margin * 1);
		ll_watermark_7.setTranslationX(margin * 2);
		ll_watermark_8.setTranslationX(margin * 3);
		ll_watermark_9.setTranslationX(margin * 4);
		
		// Every row, row 5 included, gets the same -30 degree tilt, so the copies form slanted
		// bands.
		ll_watermark_1.setRotation(-30);
		ll_watermark_2.setRotation(-30);
		ll_watermark_3.setRotation(-30);
		ll_watermark_4.setRotation(-30);
		ll_watermark_5.setRotation(-30);
		ll_watermark_6.setRotation(-30);
		ll_watermark_7.setRotation(-30);
		ll_watermark_8.setRotation(-30);
		ll_watermark_9.setRotation(-30);
	}

	public void setWaterMarkContent(String content) {
		// Each call appends new text views and does not remove earlier ones. A second call
		// therefore doubles the copies in every row.
		mIsSetContent = true;
		
		int color = getContext().getResources().getColor(R.color.transparent_wihte);
		// The size is given in sp, the unit setTextSize reads, so the platform scales it for
		// display density.
		int size = 10;
		// The gap before every copy except the first in a row, converted from 5 sp to pixels.
		int margin = DisplayUtils.sp2px(getContext(), 5);

		// Row 1 gets 4 copies, and rows 2 to 9 get 8 each.
		for (int i = 0; i < 4; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			// The first copy has no left padding, so each row starts flush and the gap appears
			// only between copies.
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_1.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_2.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_3.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_4.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_5.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_6.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_7.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_8.addView(tv_water);
		}

		for (int i = 0; i < 8; i++) {
			TextView tv_water = new TextView(getContext());
			tv_water.setText(content);
			tv_water.setTextColor(color);
			tv_water.setTextSize(size);
			if(i != 0){
				tv_water.setPadding(margin, 0, 0, 0);
			}
			tv_water.setSingleLine(true);
			ll_watermark_9.addView(tv_water);
		}
		
		// Spacing is always based on the width here. Callers switch to height spacing with
		// changeHV(true).
		changeHV(false);
	}

	public boolean isSetContent() {
		return mIsSetContent;
	}

	/**
	 * @param watermark 水印图片
	 * @param src 原图bitmap
	 * @param srcWaterMarkImageWidth 选择的影像的宽
	 * @param offsetX 水印左下角（左侧时）或右下角（右侧时）相对于src图片的水平偏移
	 * @param offsetY 水印底边相对于src图片底边的偏移
	 * @param addInLeft true 画在左下角，false 画在右下角
	 */
	 public static void addWatermark(Bitmap watermark, Bitmap src, int srcWaterMarkImageWidth, int offsetX, int offsetY,
	 boolean addInLeft) {
	 int w = src.getWidth();
	 int h = src.getHeight();
	 // The check runs before any drawing, so a zero-sized source fails fast instead of reaching
	 // the Canvas.
	 if (w == 0 || h == 0) {
	 throw new RuntimeException("AlbumBuilder: 加水印的原图宽或高不能为0！");
	 }
	 int watermarkW = watermark.getWidth();
	 int watermarkH = watermark.getHeight();
	
	 // The watermark shrinks with the source width relative to the reference width, clamped to
	 // [0.4, 1]. For example, a 540-wide source with a reference of 1080 gives 0.5, so a 200x100
	 // watermark becomes 100x50. A 270-wide source would give 0.25, which is raised to 0.4. A
	 // reference of 0 makes the float division infinite, and that is clamped to 1.
	 float scale = (float) w / srcWaterMarkImageWidth;
	 if (scale > 1) {
	 scale = 1;
	 } else if (scale < 0.4) {
	 scale = 0.4f;
	 }
	
	 // Truncates to whole pixels. A very small watermark could round down to a zero dimension.
	 watermarkW = (int) (watermarkW * scale);
	 watermarkH = (int) (watermarkH * scale);
	
	 Bitmap newSrcB = Bitmap.createScaledBitmap(watermark, watermarkW,
	 watermarkH, true);
	
	 // The Canvas draws directly into src, so the caller's bitmap is changed in place. A Canvas
	 // can only wrap a mutable bitmap.
	 Canvas cv = new Canvas(src);
	 Paint paint = new Paint();
	 paint.setAntiAlias(true);
	 if (addInLeft) {
	 // Positions use the scaled watermarkH and watermarkW, so the offsets are measured from the
	 // scaled image's edges. For example, with h=1000, scaled height 50 and offsetY 20, the top
	 // edge is at y=930.
	 cv.drawBitmap(newSrcB, offsetX, h - watermarkH - offsetY, paint);
	 } else{
		 cv.drawBitmap(newSrcB, w - offsetX - watermarkW, h - watermarkH -
		 offsetY, paint);
	 }
	 }
}
