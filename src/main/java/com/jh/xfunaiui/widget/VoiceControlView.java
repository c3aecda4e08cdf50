package com.jh.xfunaiui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 按住说话的按钮：按住超过 LONG_PRESS 毫秒开始录音，松开时结束（不足 MIN_RECORD 毫秒算过短）；
 * 按下即松开为点击。录音时按钮放大显示。
 */
public class VoiceControlView extends ImageView {
	private static final long LONG_PRESS = 300;
	private static final long MIN_RECORD = 1000;
	private OnRecordListener listener;
	private boolean recording;
	private long recordStart;

	private final Runnable startRecord = new Runnable() {
		@Override
		public void run() {
			recording = true;
			recordStart = System.currentTimeMillis();
			setScaleX(1.2f);
			setScaleY(1.2f);
			if (listener != null) {
				listener.OnRecordStartClick();
			}
		}
	};

	public VoiceControlView(Context context) {
		super(context);
	}

	public VoiceControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRecordListener(OnRecordListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			postDelayed(startRecord, LONG_PRESS);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(startRecord);
			if (recording) {
				recording = false;
				setScaleX(1f);
				setScaleY(1f);
				if (listener != null) {
					listener.OnFinish(System.currentTimeMillis() - recordStart < MIN_RECORD ? 0 : 1);
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
				listener.onShortClick();
			}
			return true;
		default:
			return true;
		}
	}

	public interface OnRecordListener {
		void onShortClick();

		/**
		 * 开始录音
		 */
		void OnRecordStartClick();

		/**
		 * 录音结束：1 正常结束，0 时间过短
		 */
		void OnFinish(int retrunState);
	}
}
