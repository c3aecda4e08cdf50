package com.jh.messagecentercomponent.utils;

import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心的全局状态：服务器下发的会话分组（消息 code 到分组）以及分组请求的状态
 */
public class MCGlobalVariable {
	// 消息中心显示的消息 code 及其分组
	public static List<String> msgCodeList = new ArrayList<String>();
	public static Map<String, BusinessGroupDTO> map = new HashMap<String, BusinessGroupDTO>();
	// 最近一次请求得到的 code 及其分组
	public static List<String> tempMsgCodeList = new ArrayList<String>();
	public static Map<String, BusinessGroupDTO> tempMap = new HashMap<String, BusinessGroupDTO>();
	// 分组已更新，查询消息前先清空旧的业务消息
	public static boolean clearDB = false;
	private static boolean settingsFileResult = false;
	// 0：没有待补的请求；1：带回调的请求失败，待补
	private static int makeUpState = 0;

	public static boolean isSettingsFileResult() {
		return settingsFileResult;
	}

	public static void setSettingsFileResult(boolean result) {
		settingsFileResult = result;
	}

	public static int getMakeUpState() {
		return makeUpState;
	}

	public static void setMakeUpState(int state) {
		makeUpState = state;
	}
}
