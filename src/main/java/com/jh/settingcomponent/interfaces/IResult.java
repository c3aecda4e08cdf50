package com.jh.settingcomponent.interfaces;

/**
 * Result of a setting task; callers cast the payload to the task's reply type.
 */
public interface IResult {

	void success(Object result);

	void fail(Object errmessage);
}
