/*
 * Image widget data that adds placement, fill and border colors, a round-frame flag and a type
 * string to the fields inherited from Widget.
 */
package com.jh.placerTemplate.analytical.layout.model;

public class Image extends Widget {
	// 开始位置：left，中间位置：center，底端位置：right
	public String position = "";
	// 背景色
	public String backgroundColor;
	//边框背景色
	public String borderColor;
	//类型 -圆框(isTextView = 1)
	public int isTextView;
	
	public String type = "";

}
