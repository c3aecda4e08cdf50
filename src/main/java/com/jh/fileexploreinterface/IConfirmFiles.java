package com.jh.fileexploreinterface;

import java.util.List;

/**
 * 文件选择页面确认选中的文件
 */
public interface IConfirmFiles {
	void confirm(List<FileInfo> files);
}
