/*
 * Keeps ISendFiles listeners in a static list, without duplicates. sendFiles hands the same file
 * list to each listener and then empties the list, so each listener gets one delivery per
 * registration and must call addListener again before the next send.
 */
package com.pelmedor.filemanagernewcomponent.utils;

import com.pelmedor.filemanagernewinterface.dto.FileInfos;
import com.pelmedor.filemanagernewinterface.interfaces.ISendFiles;
import com.pelmedor.filemanagernewinterface.interfaces.ISendFilesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送文件管理器
 */
public class SendFilesManager implements ISendFilesManager {
	private static SendFilesManager instance;
	// Shared by all instances: the component registry makes its own instance through the constructor.
	private static List<ISendFiles> listeners = new ArrayList<ISendFiles>();

	private SendFilesManager() {
	}

	public static SendFilesManager getInstance() {
		if (instance == null) {
			instance = new SendFilesManager();
		}
		return instance;
	}

	/**
	 * 发送文件
	 */

	public void sendFiles(List<FileInfos> files) {
		for (ISendFiles iSendFile : listeners) {
			iSendFile.send(files);
		}
		listeners.clear();

	}

	/**
	 * 设置发送文件监听服务
	 */

	@Override
	public void addListener(ISendFiles listener) {
		// contains uses equals, so adding the same listener twice keeps one entry.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}

	}

}
