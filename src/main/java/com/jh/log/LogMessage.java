package com.jh.log;

/**
 * One log entry handed to the appenders: when it happened, its logic type, the throwable that came
 * with it, and whether it is meant for the server's log collection.
 */
public class LogMessage {
	private final String date;
	private final int logicType;
	private final boolean upLoad;
	private final ThrowableInfo throwableInfo;

	public LogMessage(String date, int logicType, Throwable throwable, boolean upLoad) {
		this.date = date;
		this.logicType = logicType;
		this.throwableInfo = new ThrowableInfo(throwable);
		this.upLoad = upLoad;
	}

	public String getDate() {
		return date;
	}

	public int getLogicType() {
		return logicType;
	}

	public boolean isUpLoad() {
		return upLoad;
	}

	public ThrowableInfo getThrowableInfo() {
		return throwableInfo;
	}

	/** The throwable of an entry, null when there is none. */
	public static class ThrowableInfo {
		private final Throwable throwable;

		public ThrowableInfo(Throwable throwable) {
			this.throwable = throwable;
		}

		public Throwable getThrowable() {
			return throwable;
		}
	}
}
