package com.jh.recommendcomponentinterface.constants;

public class RecommendcomponentConstants {
	// 推荐组件名称
	public static final String Recommendcomponent = "Recommendcomponent";
}
