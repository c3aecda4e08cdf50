package com.jh.log.appender;

import com.jh.log.LogMessage;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Where log entries go.
 */
public abstract class Appender {

	public abstract void append(LogMessage msg, String log) throws Exception;

	/** Whether the entry is formatted before it is appended. */
	public abstract boolean needPattern();

	/** The log text followed by the stack trace of the throwable, when there is one. */
	protected String getThrowMessage(String log, Throwable e) {
		if (e == null) {
			return log;
		}
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return log + "\n" + writer.toString();
	}
}
