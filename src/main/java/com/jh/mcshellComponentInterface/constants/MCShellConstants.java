package com.jh.mcshellComponentInterface.constants;

public class MCShellConstants {
	// 消息中心壳组件名称
	public static final String MCSHELL_COMPONENT_NAME = "MCShell";
}
