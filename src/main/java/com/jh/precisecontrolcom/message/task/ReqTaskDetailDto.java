/*
 * Request body carrying a single task id, read and written through its accessors.
 */
package com.jh.precisecontrolcom.message.task;

public class ReqTaskDetailDto {

	private String TaskId;

	public String getTaskId() {
		return TaskId;
	}

	public void setTaskId(String taskId) {
		TaskId = taskId;
	}
}
