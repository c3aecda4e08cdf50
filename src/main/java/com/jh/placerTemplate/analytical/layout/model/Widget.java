/*
 * Base layout data shared by Image, PointsIdentifier and Scroll: sizing shares, padding, margins,
 * id, location, integer width and height, a change flag and a stack of child widgets.
 */
package com.jh.placerTemplate.analytical.layout.model;

import java.util.Vector;

public class Widget {
	
	//0～1，按平均对待计算，与父视图的可用剩余空间尺寸的比例
	public float proportion = 0;
	//0～1，同比计算每层视图的可用剩余空间，优先级高
	public float weight = 0;
	//填充
	public int paddingLeft = 0;
	public int paddingRight = 0;
	public int paddingBottom = 0;
	public int paddingTop = 0;
	//外边缘
	public int marginLeft = 0;
	public int marginRight = 0;
	public int marginBottom = 0;
	public int marginTop = 0;
	public String id = "";
	public String location = "";
	//无单位表达式
	public int width = 0;
	public int height = 0;
	// 标识
	public boolean isChange;
	//元素栈
	public volatile Vector<Widget> elements = new Vector<Widget>();

}
