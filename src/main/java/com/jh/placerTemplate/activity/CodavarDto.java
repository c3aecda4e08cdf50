package com.jh.placerTemplate.activity;

/**
 * 打开本地（Cordova）页面时带回的参数
 */
public class CodavarDto {
	public int fragment;
	public String title;
}
