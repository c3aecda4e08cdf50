package com.jh.mcshellComponentInterface.constants;

public class MCTabShellConstants {
	// 消息中心 Tab 壳组件名称
	public static final String MCTABSHELL_COMPONENT_NAME = "MCTabShell";
}
