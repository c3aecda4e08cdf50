package com.jh.placerTemplate.analytical.layout.model;

public class Grid extends Widget {
	// 列数
	public int colums = 0;
	// 一屏最多显示的列数
	public int xColums = 0;
	// 分隔线
	public boolean divider;

	public String dividerColor = "";

	// 背景图（drawable名称）
	public String backgroundImage = "";
}
