/*
 * Widget subclass that adds a placement string and a rule string.
 */
package com.jh.placerTemplate.analytical.layout.model;

public class PointsIdentifier extends Widget{
	//开始位置：left，中间位置：center，底端位置：right
	public String position = "";
	
	public String rule = "";

}
