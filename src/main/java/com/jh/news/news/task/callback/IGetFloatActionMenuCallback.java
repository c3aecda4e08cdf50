/*
 * Callback for the floating menu fetch: it receives the parsed result on success and a message on
 * failure.
 */
package com.jh.news.news.task.callback;

import com.jh.quickmenuinterface.dto.QuickMenuResult;

public interface IGetFloatActionMenuCallback {
	abstract void success(QuickMenuResult quickMenuResult);
	abstract void fail(String error);
}
