package com.jh.placerTemplate.activity.yijie;

/**
 * 一级分类
 */
public class YijieSortEntity {
	private String Id;
	private String Name;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
