package com.jh.app.util;

/**
 * Runs BaseTasks one at a time, in the order they were given.
 */
public class SerialExcutor {
	private static SerialExcutor instance;
	private final ConcurrenceExcutor excutor = new ConcurrenceExcutor(1);

	public static synchronized SerialExcutor getInstance() {
		if (instance == null) {
			instance = new SerialExcutor();
		}
		return instance;
	}

	public void execute(BaseTask task) {
		excutor.addTask(task);
	}
}
