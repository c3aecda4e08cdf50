/*
 * Receives the outcome of a file-info lookup: the parsed FileInfo list, or a failure message.
 */
package com.task.callback;

import com.utils.download.FileInfo;

import java.util.List;

public interface IFileinfoCallBack {
	void success(List<FileInfo> list);

	void fail(String msg);
}
