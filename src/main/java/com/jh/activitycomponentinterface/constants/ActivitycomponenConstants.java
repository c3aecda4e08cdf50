package com.jh.activitycomponentinterface.constants;

public class ActivitycomponenConstants {
	// 活动组件名称
	public static final String componentName = "Activitycomponent";
}
