/*
 * Button that counts down after startTimer and stays unclickable until the countdown ends or
 * stopTimer is called. A background thread sends one message per second to a main-looper Handler,
 * and the Handler updates the text and clickability. The thread and the handler share isTimer and
 * tempDelayTime. The thread polls isTimer between ticks, so a stop takes effect within one tick.
 */
package com.jh.common.regisiter.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 定时器按钮，点击后开启定时器，倒计时结束前不可再点击
 */
public class GetSecurityCodeButton extends Button {
	/**
	 * Message codes for a tick and for an early stop; the Handler matches on them.
	 */
	private static final int SECURITY_CODE_FLAG = 2014;
	private static final int SECURITY_CODE_BREAK_FLAG = 2015;
	private boolean isTimer = false;
	private long timerIndex = 1000;// 毫秒
	private int delayTime =120;//秒
	
	/**
	 * First tick index for the next countdown; values above 0 shorten it.
	 */
	private int tempDelayTime=0;

	public GetSecurityCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public GetSecurityCodeButton(Context context) {
		super(context);
	}

	/**
	 * 开始计时
	 */
	public void startTimer() {
		setClickable(false);
		setTimer(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// With tempDelayTime 0 and delayTime 120, this sends ticks 0 to 120, showing "120
				// S" down to "1 S". Tick 120 restores the button.
				for (int i = tempDelayTime; i <= delayTime; i++) {
					// isTimer is read only once per loop, so after stopTimer the thread can still
					// sleep for up to one tick before it posts the break message.
					if (!isTimer()) {
						Message message = new Message();
						message.what = SECURITY_CODE_BREAK_FLAG;
						handler.sendMessage(message);
						break;
					}
					Message message = new Message();
					message.what = SECURITY_CODE_FLAG;
					message.arg1 = i;
					handler.sendMessage(message);					
					SystemClock.sleep(timerIndex);
				}
			}
		}).start();
	}

	/**
	 * 停止计时
	 */
	public void stopTimer() {
		setTimer(false);
	}

	/**
	 * Bound to the main looper, so the text and clickability change on the UI thread, whichever
	 * thread sent the message.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SECURITY_CODE_FLAG) {
				// Only the final tick restores the label, the clickable state and the color
				// captured in normalColor.
				if (msg.arg1 == delayTime) {
					tempDelayTime=0;
					setText("获取验证码");
					setClickable(true);
					setTextColor(normalColor);
					setTimer(false);
				} else {
					setText(delayTime - msg.arg1 + " S");
				}

			} else if (msg.what == SECURITY_CODE_BREAK_FLAG) {
				// An early stop shows the retry label but leaves the text color as it was.
				tempDelayTime=0;
				setText("重新获取");
				setClickable(true);
			}
		}
	};
	/**
	 * Read once when the button is created, after the superclass has applied its text color.
	 */
	private int normalColor = this.getCurrentTextColor();

	/**
	 * Changes only the color; the final tick later resets it to normalColor.
	 */
	public void setButtonhasClickedColor(int color) {
		setTextColor(color);
	}

	public boolean isTimer() {
		return isTimer;
	}

	private void setTimer(boolean isTimer) {
		this.isTimer = isTimer;
	}

	/**
	 * Sets the start index for the next startTimer. For example, 100 makes the countdown show "20
	 * S" down to "1 S". It goes back to 0 when a countdown ends or stops.
	 */
	public void setTempDelayTime(int delayTime) {
		this.tempDelayTime = delayTime;
	}
}
