package com.jh.startpageInterface.constants;

/**
 * 启动页组件的常量
 */
public class StartpageConstants {
	public static final String STARTPAGE_COMPONENT_NAME = "startpage";
}
