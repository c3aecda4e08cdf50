/*
 * Draws a scrollable timeline of max scale units spaced mScaleMargin pixels apart, with a tall
 * tick and an "N:00" label every 60 units and a short tick every 10. The bar is padded by half a
 * screen on the left (startX), and its width covers max plus one screen of units, so unit 0 and
 * unit max can each reach the screen middle. setNoVideoTime supplies start and end unit lists, and
 * the gaps between those periods are painted as darker bands. Dragging feeds a Scroller, and each
 * draw derives mCountScale from the scroller's final X. Releasing the finger clamps and snaps that
 * value, then reports it to the listener.
 */
package com.jh.live.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.util.ArrayList;

public class PlaybackScaleBar extends View {

	private Context mContext;
	private String tag = PlaybackScaleBar.class.getSimpleName();
	/**
	 * Timeline length in scale units; labels advance one "N:00" step per 60 units, so unit 1440 is
	 * labelled 24:00.
	 */
	private int max = 1440;
	private int realMax = 0;
	private int screenWidth = 720;
	private int mScaleMargin = 10;
	private int mScaleHeight = 40;
	private int mScaleMaxHeight = mScaleHeight * 2;

	private int mRectWidth = 0;
	private int mRectHeight = 214;
	private int mCountScale;
	/**
	 * With a 720 px screen this is 720 / 10 / 2 = 36, the number of units in half a screen; during
	 * drags it holds the previous mCountScale.
	 */
	private int mTempScale = screenWidth / mScaleMargin / 2;

	private int mScrollLastX;
	private int startX;
	private Scroller mScroller;
	private OnScrollListener onScrollListener;
	
	private int mScreenMidCountScale = screenWidth / mScaleMargin / 2;
	private int mScreenCountScale;
	private int mHalfCountScale;
	
	private Canvas mCanvas;
	private Rect mRect;

	private ArrayList<Integer> timeStartList = new ArrayList<Integer>();
	private ArrayList<Integer> timeEndtList = new ArrayList<Integer>();

	public interface OnScrollListener {
		void onScrollScale(int countScale, int midCountScale);
	}

	public PlaybackScaleBar(Context context) {
		this(context, null);
	}

	public PlaybackScaleBar(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public PlaybackScaleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.mContext = context;
		// getPhoneW casts the context to Activity, so this view must be created with an Activity
		// context.
		this.screenWidth = getPhoneW(mContext);
		mTempScale = screenWidth / mScaleMargin / 2;
		mScreenMidCountScale = screenWidth / mScaleMargin / 2;
		startX = screenWidth / 2;
		mScreenCountScale = screenWidth / mScaleMargin;
		mHalfCountScale = mScreenCountScale / 2;
		// For a 1080 px display: mScreenCountScale = 108, mHalfCountScale = 54, startX = 540,
		// realMax = 1548, and mRectWidth = 15480 px.
		realMax = max + mScreenCountScale;
		mRectWidth = realMax * mScaleMargin;
		this.mScroller = new Scroller(mContext);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		//保存画布
		this.mCanvas = canvas;
		
		// 设置控件尺寸
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(mRectWidth, mRectHeight);
		// Each draw resets the view to mRectWidth by mRectHeight pixels, so the whole padded
		// timeline can be scrolled.
		setLayoutParams(l);

		// 绘制矩形框
		mRect = new Rect(0, 0, mRectWidth, mRectHeight);
		Paint mPaint = new Paint();
		mPaint.setColor(Color.parseColor("#3AD0BE"));
		mPaint.setAntiAlias(true);// 抗锯齿
		mPaint.setDither(true);// 防止抖动
		mPaint.setStyle(Paint.Style.STROKE);
		
		// 设置画布背景颜色
		canvas.drawColor(Color.parseColor("#4AD1C0"));

		// 绘制内部边框
		canvas.drawRect(mRect, mPaint);
		
		// Gap bands go over the background and under the ticks, so ticks and labels stay visible
		// on them.
		onDrawNoTimeMovie(canvas);
		
		//绘制scale
		onDrawScale(canvas);

		//绘制指针
		onDrawPointer(canvas);
		super.onDraw(canvas);

	}

	public void setNoVideoTime(ArrayList<Integer> startList,
			ArrayList<Integer> endList) {
		this.timeStartList = startList;
		this.timeEndtList = endList;
		invalidate();

	}

	/**
	 * 绘制视频数据
	 * 
	 * @param canvas
	 */
	private void onDrawNoTimeMovie(Canvas canvas) {

		// Each band is a top-to-bottom line whose stroke width equals the band length in pixels,
		// centred at the band start plus half that width, so it fills the whole band.
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#02BC9B"));
		paint.setAntiAlias(true);// 抗锯齿
		paint.setDither(true);// 防止抖动
		
		//没有任何时段时整条填充
		if(timeStartList.size() == 0){
			// With no periods, the entire span from unit 0 to max is one band.
			int ti = this.max*this.mScaleMargin;
			paint.setStrokeWidth(ti);
			mCanvas.drawLine(this.startX+ti/2, 0, this.startX+ti/2, mRectHeight, paint);
			return ;
		}
		for (int i = 0; i < timeStartList.size(); i++) {

			int start = timeStartList.get(i);
			// timeEndtList is read at the same index, so it must be at least as long as
			// timeStartList.
			int end = timeEndtList.get(i);
			int next = 0;
			// next stays 0 for the last entry, and the branches below read 0 as "no following
			// period".
			if (i <= timeStartList.size() - 2) {
				next = timeStartList.get(i + 1);
			}

			int startLen;
			
			// 如果是第一个点
			if (i == 0) {
				// 如果第一个点刚好在0点
				if (start == 0) {
					// A first period starting at unit 0 only gets the gap after it. Example: end
					// 60 and next 120 give a 600 px band centred at startX + 600 + 300.
					startLen = ((next != 0 ? next : max) - end) * this.mScaleMargin;
					paint.setStrokeWidth(startLen);
					canvas.drawLine(this.startX + (end*this.mScaleMargin) + startLen/2, 0,
							this.startX + (end*this.mScaleMargin) + startLen/2, mRectHeight, paint);
				} else {
					
					// Otherwise the gap from unit 0 up to start is drawn first, then the gap from
					// end to the next start, or to max.
					startLen  = start * this.mScaleMargin;
					paint.setStrokeWidth(startLen);
					canvas.drawLine(this.startX+(startLen/2), 0,this.startX +  (startLen/2),mRectHeight, paint);
					
					// 如果有下一个点则绘制掉几个scale的宽度
					if (next != 0) {
						startLen = (next - end) * this.mScaleMargin;
					} else {
						startLen = (max - end) * this.mScaleMargin;
					}
					paint.setStrokeWidth(startLen);
					canvas.drawLine(this.startX + (end*this.mScaleMargin) + startLen/2, 0,
							this.startX + (end*this.mScaleMargin) + startLen/2, mRectHeight, paint);
				}
			} else if (i == timeStartList.size() - 1) {
				// 最后一个点
				if(end < 1440){
					
					// For the last period with end 180, this draws a 1800 px band and then a 12600
					// px band reaching 1440, both starting at startX + 1800.
					startLen = Math.min(end, 1440 - end)*this.mScaleMargin;
					paint.setStrokeWidth(startLen);
					canvas.drawLine(this.startX + (end*this.mScaleMargin) + startLen/2, 0,
							this.startX + (end*this.mScaleMargin) + startLen/2, mRectHeight, paint);
					
					startLen = (1440 - end)*this.mScaleMargin;
					paint.setStrokeWidth(startLen);
					canvas.drawLine(this.startX + (end*this.mScaleMargin) + startLen/2, 0,
							this.startX + (end*this.mScaleMargin) + startLen/2, mRectHeight, paint);
				}
			} else {
				
				// Between middle periods the gap runs from this end to the next start; touching
				// periods draw nothing.
				if((next - end) != 0){
					
					startLen = (next - end)*this.mScaleMargin;
					paint.setStrokeWidth(startLen);
					canvas.drawLine(this.startX + (end*this.mScaleMargin) + startLen/2, 0,
							this.startX + (end*this.mScaleMargin) + startLen/2, mRectHeight, paint);
				}				

			}
		}

	}

	/**
	 * 绘制刻度
	 * @param canvas
	 */
	private void onDrawScale(Canvas canvas) {
		if (canvas != null) {
			Paint mPaint = new Paint();// 画刻度上的数值
			mPaint.setStrokeWidth(4);// 画笔宽度
			mPaint.setColor(Color.parseColor("#119B83"));
			mPaint.setTextAlign(Paint.Align.CENTER);// 这个是设置刻度上面的数值的位置
			mPaint.setTextSize(36f);

			Paint linePaint = new Paint();// 用来画刻度线
			linePaint.setColor(Color.parseColor("#119B83"));
			linePaint.setStrokeWidth(8f);

			for (int j = 0; j <= max; j++) {
				if(j != 0){
					if(j / 60 == 24){
						canvas.drawLine(startX + this.max * mScaleMargin, 0, startX + this.max * mScaleMargin,
								mScaleMaxHeight, linePaint);
						canvas.drawText("24"+":00", startX + this.max * mScaleMargin, mScaleMaxHeight + 30, mPaint);
					}
					
					if (j % 60 == 0) {
						canvas.drawLine(startX + mScaleMargin*j, 0, startX + mScaleMargin*j, mScaleMaxHeight, linePaint);
						String time =  j / 60 + ":00";
						canvas.drawText(time, startX + (mScaleMargin*j), mScaleMaxHeight + 30, mPaint);
					} else if (j % 10 == 0) {
						// Ten-unit ticks use the 4 px text paint and half height, so they are
						// thinner and shorter than the hour ticks.
						canvas.drawLine(startX + mScaleMargin*j, 0, startX + mScaleMargin*j, mScaleHeight, mPaint);
					}
				}else if(j == 0){
					canvas.drawLine(startX, 0, startX, mScaleMaxHeight, linePaint);
					canvas.drawText("0:00", startX + 1, mScaleMaxHeight + 30, mPaint);
				}
				
				
			}
		}
	}

	/**
	 * 指针处理滑动划过的数值
	 * 
	 * @param canvas
	 */
	private void onDrawPointer(Canvas canvas) {
		
		if (canvas != null) {
			// Nothing is drawn here; only mCountScale is updated. Example on a 720 px screen:
			// finalX 204 gives rint(20.4) = 20, so mCountScale = 36 + 20 = 56. rint rounds halves
			// to even, so 20.5 also gives 20.
			int midCountScale = screenWidth / mScaleMargin / 2;
			int finalX = mScroller.getFinalX();
			int tmpCountScale = (int) Math.rint(finalX / (mScaleMargin * 1.0)); // 四舍五入
			mCountScale = midCountScale + tmpCountScale;
		}
		
	}
	
	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Each Scroller frame moves the view's scroll X and requests another frame until the
			// animation ends.
			scrollTo(mScroller.getCurrX(), 0);// 移动
			postInvalidate();
		}

		super.computeScroll();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (mScroller != null && !mScroller.isFinished()) {
				// Aborting jumps the scroller to its final position, which the moves below then
				// build on.
				mScroller.abortAnimation();
			}
			mScrollLastX = x;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			// 看滑动多少个scale
			int dataX = mScrollLastX - x;
			// Past either end, a drag is handed to the superclass only when it would go further
			// out: below zero while dragging right, or above realMax while dragging left. Drags
			// back toward the range still apply.
			if (mCountScale - mTempScale < 0 ) {
				if(mCountScale < 0){
					if(dataX < 0){
						return super.onTouchEvent(event);
					}
				}
			} else if(mCountScale - mTempScale > 0){
				if(mCountScale > realMax){
					if(dataX > 0){
						return super.onTouchEvent(event);
					}
				}
				
			}

			// The move is queued from the scroller's final X, not its current X.
			smoothScrollBy(dataX, 0);
			mScrollLastX = x;
			postInvalidate();
			// Stored so the next move can compare the new count against this one.
			mTempScale = mCountScale;
			break;
		}

		case MotionEvent.ACTION_UP: {

			// On a 720 px screen, mCountScale is kept within 36..1476, giving finalX from 0 to
			// (1476 − 36) × 10 = 14400, so unit 0 through unit 1440 can sit at the middle.
			if(mCountScale < mHalfCountScale){
				mCountScale = mHalfCountScale;
			}
			
			if(mCountScale > realMax - mHalfCountScale){
				mCountScale = realMax - mHalfCountScale;
			}
			
			int finalX = ((mCountScale - mScreenMidCountScale) * this.mScaleMargin);
			// Replaces the end point of the running scroll, so the view settles on a whole unit.
			mScroller.setFinalX(finalX);
			postInvalidate();
			
			if (onScrollListener != null) {
				// mHalfCountScale equals mScreenMidCountScale, so count minus it gives the
				// timeline unit at the middle.
				onScrollListener.onScrollScale(mCountScale,mHalfCountScale);
			}
			break;
		}
		default:
			return super.onTouchEvent(event);
		}

		return true;
	}

	public void restoredOriginal(int moveX) {
		// moveX is in scale units; scrolling to moveX × mScaleMargin brings that unit to the
		// middle, and mCountScale follows on the next draw.
		smoothScrollTo(moveX * mScaleMargin, 0);
		invalidate();
	}

	public void smoothScrollBy(int dx, int dy) {
		// Starting from the final position rather than the current one lets quick successive calls
		// add up.
		mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
	}

	public void smoothScrollTo(int fx, int fy) {
		int dx = fx - mScroller.getFinalX();
		int dy = fy - mScroller.getFinalY();
		smoothScrollBy(dx, dy);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public static int getPhoneW(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int disW = dm.widthPixels;
		return disW;
	}
}
