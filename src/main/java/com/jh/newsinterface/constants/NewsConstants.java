package com.jh.newsinterface.constants;

public class NewsConstants {
	// 资讯组件名称
	public static final String NEWS_COMPONENT_NAME = "news";
}
