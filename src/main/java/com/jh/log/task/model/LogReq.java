package com.jh.log.task.model;

/**
 * Request of the error log service.
 */
public class LogReq {
	private LogList logs;

	public LogList getLogs() {
		return logs;
	}

	public void setLogs(LogList logs) {
		this.logs = logs;
	}
}
