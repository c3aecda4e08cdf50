/*
 * Keeps a stack of search hint tasks and, on request, runs only the newest one on an executor
 * created with 10. Events whose tag matches this helper's tag drive it. A StartSearchHintEvent,
 * handled off the main thread, waits one second, then submits the top task and discards the rest.
 * A SearchHintCancelEvent drops queued tasks of the cancelled type and cancels running ones.
 * mProcessTask tracks submitted tasks; finished ones are pruned when the executor reports all
 * tasks done and during cancel handling. onDestroy unregisters from the event bus.
 */
package com.jh.search.controller;

import android.text.TextUtils;

import com.jh.app.util.AllTaskFinish;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.eventControler.EventControler;
import com.jh.search.event.SearchHintCancelEvent;
import com.jh.search.event.StartSearchHintEvent;
import com.jh.search.task.SearchHintTask;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class SearchHintHelper {
	private EventControler mEvent;
	private Stack<SearchHintTask> mStack;
	private ConcurrenceExcutor mExcutor;
	private List<SearchHintTask> mProcessTask;
	private String Tag;
	
	/**
	 * constructor
	 * @param tag 标签
	 */
	public SearchHintHelper(String tag){
		Tag = tag;
		mStack = new Stack<SearchHintTask>();
		mProcessTask = new ArrayList<SearchHintTask>();
		
		mExcutor = new ConcurrenceExcutor(10);
		mExcutor.setTaskFinishCallBack(new AllTaskFinish(){

			@Override
			public void finish() {
				synchronized (mProcessTask) {
					Iterator<SearchHintTask> iter = mProcessTask.iterator();
					while (iter.hasNext()) {
						SearchHintTask task = iter.next();
						if(task.hasFinish()){
							iter.remove();
						}
					}
				}
			}});
		
		mEvent = EventControler.getDefault();
		mEvent.register(this);
	}
	/**
	 * destroy
	 */
	public void onDestroy(){
		if(mEvent != null){
			mEvent.unregister(this);
		}
	}
	/**
	 * @param task
	 */
	public void pushSearchHintTask(SearchHintTask task){
		// Tasks only wait here; a later StartSearchHintEvent with this tag submits whichever task
		// is on top at that moment.
		mStack.push(task);
	}
	private void startSearchHintTask(){
		synchronized (mStack) {
			SearchHintTask task;
			try{
				task = mStack.pop();
			}catch(EmptyStackException ex){
				return;
			}
			// Older queued tasks are thrown away, so only the latest request pushed during the
			// one-second wait reaches the executor.
			mStack.clear();
			if(!mExcutor.hasTask(task)){
				mExcutor.addTaskFirst(task);
				synchronized (mProcessTask) {
					mProcessTask.add(task);
				}
			}
		}
	}
	private boolean checkEventTag(String tag){
		return TextUtils.equals(Tag, tag);
	}
	public void onEventAsync(StartSearchHintEvent event){
		if(checkEventTag(event.getTag())){
			try {
				// The one-second pause debounces input: tasks pushed meanwhile replace earlier
				// ones on top of the stack.
				Thread.sleep(1000);
				startSearchHintTask();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	public void onEventMainThread(SearchHintCancelEvent event){
		if(checkEventTag(event.getTag())){
			synchronized (mStack) {
				Iterator<SearchHintTask> iter = mStack.iterator();
				while (iter.hasNext()) {
					SearchHintTask task = iter.next();
					if(task.getSearchType().equals(event.getCancelType())){
						iter.remove();
					}
				}
			}
			
			synchronized (mProcessTask) {
				Iterator<SearchHintTask> iter = mProcessTask.iterator();
				while (iter.hasNext()) {
					SearchHintTask task = iter.next();
					if(task.hasFinish()){
						iter.remove();
					}else if(task.getSearchType().equals(event.getCancelType())){
						mExcutor.cancelTask(task);
					}
				}
			}
		}
		
	}
}
