/*
 * Plain data holder for one layout container: sizing shares, placement and orientation strings,
 * integer padding and margins, unit-bearing size expressions, a visibility string and a list of
 * child elements of any type.
 */
package com.jh.placerTemplate.analytical.layout.model;

import java.util.ArrayList;

/**
 * 容器
 * 
 */
public class Container {

	// 0～1，按平均对待计算，与父视图的可用剩余空间尺寸的比例
	public double proportion = 0;

	// 0～1，同比计算每层视图的可用剩余空间，优先级高
	public float weight = 0;

	// 开始位置：top，中间位置：middle，底端位置：bottom
	public String position = "";

	// 放置样式：vertical，横放
	public String orientation = "";

	// 填充
	public int paddingLeft = 0;
	public int paddingRight = 0;
	public int paddingBottom = 0;
	public int paddingTop = 0;

	// 外边缘
	public int marginLeft = 0;
	public int marginRight = 0;
	public int marginBottom = 0;
	public int marginTop = 0;

	// 背景色表达式
	public String backgroundColor = "";

	public String background = "";

	// 带单位表达式
	public String width = "";
	public String height = "";

	/**
	 * Children are held as plain Objects, so any reader must check each element's class before
	 * using it.
	 */
	public ArrayList<Object> elements = new ArrayList<Object>();

	// 是否隐藏
	public String visible;

	// 类型--Title/Button等
	public String type = "";
}
