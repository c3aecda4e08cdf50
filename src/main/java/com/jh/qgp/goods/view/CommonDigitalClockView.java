/*
 * A countdown view in which setEndTime stores a remaining time in milliseconds. start runs a
 * Runnable that reports the whole seconds left to a ClockListener once per second, subtracting
 * 1000 ms per tick, and calls timeEndNotify once the value drops below zero. end and reStart
 * cancel pending ticks through mTickerStopped and removeCallbacks, and setContentView only adds a
 * child layout.
 */
package com.jh.qgp.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

@Deprecated
public class CommonDigitalClockView extends RelativeLayout {
	
	private Context mContext;
	private Runnable mTicker;

	private ClockListener mClockListener;
	
	public void setContentView(View view){
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view, params);
	}
	
	public void setContentView(int resourceID){
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View view = inflater.inflate(resourceID, null);
		setContentView(view);
	}
	
	private long endTimeMillis;	//结束时间毫秒数
	private boolean mTickerStopped = false;

	public CommonDigitalClockView(Context context) {
		super(context);
		mContext = context;
	}

	public CommonDigitalClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	
	/**
	 * 描述：重新开始倒计时
	 */
	public void reStart() {
		// end sets the stop flag, so the flag must be cleared before start or the first tick would
		// return at once.
		end();
		mTickerStopped = false;
		start();
	}
	/**
	 * 描述：开始任务调度
	 */
	public void start() {
		if (mTicker == null) {
			mTicker = new Runnable() {

				public void run() {
					if (mTickerStopped) {
						return;
					}
					// Integer division truncates: 2500 ms reports 2, then 1500 reports 1 and 500
					// reports 0, and at -500 the countdown ends, so zero is reported once before
					// timeEndNotify.
					long distanceTime = endTimeMillis - 0;
					distanceTime = distanceTime / 1000;
					if(endTimeMillis < 0){
						mTickerStopped = true;
						//倒计时结束
						if(mClockListener != null){
							mClockListener.timeEndNotify();
						}
						return;
					}else{
						//倒计时未结束
						if(mClockListener != null){
							mClockListener.remainMinutesNotify(distanceTime);
						}

						long delaytime = 1000;
						endTimeMillis -= delaytime;
						postDelayed(mTicker, delaytime);
					}
				}
			};
		}
		// Removing pending callbacks first keeps a repeated start from running two tick chains at
		// once; the first tick then runs at once on the calling thread.
		removeCallbacks(mTicker);
			mTicker.run();
	}
	
	/**
	 * 描述：结束任务调度
	 */
	public void end() {
		mTickerStopped = true;
		removeCallbacks(mTicker);
	}
	
	public void setClockListener(ClockListener clockListener){
		this.mClockListener = clockListener;
	}
	
	public interface ClockListener{
		public void remainMinutesNotify(long remainMinutes);
		public void timeEndNotify();
	}

	public void setEndTime(long endTime) {
		this.endTimeMillis = endTime;
	}

}
