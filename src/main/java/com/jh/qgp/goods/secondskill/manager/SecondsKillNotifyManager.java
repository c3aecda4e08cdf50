/*
 * Keeps a list of items that implement INotifyTime and posts a SecondsKillNotifyEvent through the
 * core event controller when each item's start time arrives, measured against server time.
 * setNotifyData stops any pending run, copies the new list and starts a Runnable that reschedules
 * itself on the main-thread Handler. Each run posts the entry chosen by the previous run and
 * removes the list head. It then finds the next future entry and reposts itself after that delay.
 */
package com.jh.qgp.goods.secondskill.manager;

import android.os.Handler;
import android.os.Looper;

import com.jh.qgp.callback.INotifyTime;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.goods.event.SecondsKillNotifyEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *秒杀提醒管理类
 */
public class SecondsKillNotifyManager<T> {
	private List<T> notifylist;
	private Handler mHandler;
	private Runnable notifyRunnable;
	private INotifyTime<T> currentNotify; 
	/**
	 * Set by clear and clearQueueMessage and reset when a new schedule starts; while it is true
	 * the Runnable does nothing, not even reschedule.
	 */
	private boolean mNotifyRunnableStopped = false;
	private Object tag;
	
	public SecondsKillNotifyManager(){
		mHandler = new Handler(Looper.getMainLooper());
	}
	
	public void setNotifyData(List<T> list){
		clearQueueMessage();
		handleData(list);
	}
	
	/**
	 * The tag stays in place across later setNotifyData(list) calls until clear() resets it to
	 * null.
	 */
	public void setNotifyData(List<T> list,Object tag){
		this.tag = tag;
		setNotifyData(list);
	}
	
	private void handleData(List<T> list){
		if(notifylist == null){
			notifylist = new ArrayList<T>();
		}
		notifylist.clear();
		notifylist.addAll(list);
		sendToHanler();
	}
	
	private void sendToHanler(){
		mNotifyRunnableStopped = false;
		// the first run only schedules; an entry left over from earlier data must not be posted
		currentNotify = null;
		notifyRunnable = new Runnable() {
			@Override
			public void run() {
				if (!mNotifyRunnableStopped) {
					if(currentNotify!=null){
						SecondsKillNotifyEvent<T> event = new SecondsKillNotifyEvent<T>(currentNotify);
						if(tag != null){
							event.setTag(tag);
						}else{
							// Without a caller tag the event is tagged with itself.
							event.setTag(event);
						}
						CoreApi.getInstance().getEventControler().post(event);
						// Index 0 is the entry just posted, because getNotifyTime removed every
						// past entry ahead of it before choosing it.
						notifylist.remove(0);
					}
					long delayMillis = getNotifyTime();
					// A zero delay means the list holds no future entry, so the Runnable is not
					// reposted and the chain ends.
					if(mHandler != null && delayMillis != 0){
						mHandler.postDelayed(notifyRunnable, delayMillis);
					}
				}
			}
		};
		notifyRunnable.run();
	}

	/**
	 * Drops entries that have already started and returns the delay until the next one, or 0 if none is left.
	 */
	private long getNotifyTime() {
		long currentTime = CoreApi.getInstance().getServerTime();
		long notifyTime=0;
		for (Iterator<T> iterator = notifylist.iterator(); iterator.hasNext();) {
			// Each element must implement INotifyTime; any other T fails here with a
			// ClassCastException.
			INotifyTime<T> notifyItem = (INotifyTime<T>) iterator.next();
			// For example, a start of 1,030,000 ms against a server time of 1,000,000 ms gives
			// 30,000, so this entry becomes currentNotify and the next run comes 30 s later.
			notifyTime = notifyItem.getStartTime() - currentTime;
			if(notifyTime>0){
				currentNotify  =notifyItem;
				return notifyTime;
			}else{
				iterator.remove();
			}
		}
		return 0;
	}
	
	private void clearQueueMessage(){
		mNotifyRunnableStopped = true;
		if (mHandler != null && notifyRunnable != null) {
			mHandler.removeCallbacks(notifyRunnable);
		}
	}

	public void clear(){
		mNotifyRunnableStopped = true;
		if (mHandler != null && notifyRunnable != null) {
			mHandler.removeCallbacks(notifyRunnable);
		}
		tag = null;
	}
}
