/*
 * Runs one worker thread that takes download tasks from a shared queue and executes them in turn,
 * without end.
 */
package com.utils.download;

import com.utils.download.callback.FileDownBaseTask;

import java.util.concurrent.LinkedBlockingQueue;

//进行调度执行任务的队列
public class Depatch {
	private Thread thread;
	private  LinkedBlockingQueue<FileDownBaseTask> queue;
	
    
	Depatch(LinkedBlockingQueue<FileDownBaseTask> queue){
		this.queue=queue;
		thread=new Thread(new Runnable() {
			public void run() {
				while(true) {
				FileDownBaseTask baseTask = null;
				try {
					baseTask = queue.take();
					baseTask.run();
				} catch (InterruptedException e) {
					e.printStackTrace();
					if (baseTask != null) {
						baseTask.fail(e.getMessage());
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
					if (baseTask != null) {
						// Errors thrown by fail are caught so one bad task cannot stop this
						// worker's loop.
						try {
							baseTask.fail(e.getMessage());
						} catch (RuntimeException failError) {
							failError.printStackTrace();
						}
					}
				}
				}
			}
		});
		thread.start();
	}
}
