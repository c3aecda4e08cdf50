package com.jh.app.util;

/**
 * Runs one BaseTask on the shared ConcurrenceExcutor.
 */
public class BaseExcutor {
	private final BaseTask task;

	public BaseExcutor(BaseTask task) {
		this.task = task;
	}

	public void execute() {
		ConcurrenceExcutor.getInstance().addTask(task);
	}
}
