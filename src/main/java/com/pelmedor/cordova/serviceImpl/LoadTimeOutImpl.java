/*
 * Detects a page load that runs too long or stalls, using two self-timed Handler messages, and
 * posts a TimeOutEvent when either fires. onPageStarted arms a 30-second overall limit and a
 * 1-second tick. Each tick increments num and re-arms itself, while onProgressChanged resets num
 * to zero. onPageFinished removes both messages.
 */
package com.pelmedor.cordova.serviceImpl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jh.eventControler.EventControler;
import com.pelmedor.cordova.event.TimeOutEvent;

public class LoadTimeOutImpl {

	private static final int load_overtime = 30000;
	
	private static final int CumulativeValue = 1000;
	
	private boolean loadPageFinished;
	
	private static final int ON_PAGE_FINISHED_ON_PAGE_FINISHED = 17;
	private static final int ON_PROGRESS_CHANGED = 18;
	
	private int num;
	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ON_PAGE_FINISHED_ON_PAGE_FINISHED:
				if(!loadPageFinished){
					EventControler.getDefault().post(new TimeOutEvent());
					onPageFinished();
				}
				break;
			case ON_PROGRESS_CHANGED:
				// The tick is re-armed before the check, so the onPageFinished call below must run
				// to remove the message just queued.
				num ++;
				handler.sendEmptyMessageDelayed(ON_PROGRESS_CHANGED, CumulativeValue);
				// With 1000 ms ticks, nine ticks without a progress reset means about 9 seconds
				// with no progress.
				if(num>=9){//连续9次计时内进度没有变化，认为超时。
					onPageFinished();
					EventControler.getDefault().post(new TimeOutEvent());
				}
				break;

			default:
				break;
			}

			super.handleMessage(msg);
		}
		
	};
	public void onPageStarted(){
		loadPageFinished = false;
		// num is reset here so a leftover count from a previous page does not shorten the idle window.
		num = 0;
		handler.sendEmptyMessageDelayed(ON_PAGE_FINISHED_ON_PAGE_FINISHED, load_overtime);
		handler.sendEmptyMessageDelayed(ON_PROGRESS_CHANGED, CumulativeValue);
	}
	public void onPageFinished(){
		loadPageFinished = true;
		handler.removeMessages(ON_PAGE_FINISHED_ON_PAGE_FINISHED);
		handler.removeMessages(ON_PROGRESS_CHANGED);

	}
	public void onProgressChanged(){
		num = 0;
	}
	
	

}
