package com.jh.app.util;

/**
 * Told, on the main thread, when a ConcurrenceExcutor has no task left waiting or running.
 */
public interface AllTaskFinish {
	void finish();
}
