package com.jh.placerTemplateTwoStage.utils;

/**
 * 二级页面下拉刷新
 */
public class RefreshEvent {
	public RefreshEvent(String msg, int tag) {
	}
}
