package com.jh.qgp.collect;

import com.jh.app.taskcontrol.JHTaskExecutor;

/**
 * Starts the upload of the goods pages' collected actions.
 */
public class QGPDataCollectManager {

	/** Queues the upload task; it sends a batch once BATCH_SIZE actions are stored. */
	public static void colletData() {
		JHTaskExecutor.getInstance().addTask(QGPDataCollectTaskNew.getInstance());
	}
}
