package com.pelmedor.filemanagernewinterface.interfaces;

import com.pelmedor.filemanagernewinterface.dto.FileInfos;

import java.util.List;

/**
 * 类说明： 发送文件监听
 */
public interface ISendFiles {
	/** 发送文件 */
	public void send(List<FileInfos> files);
}
