package com.jh.placerTemplate.analytical.layout.model;

public class Text extends Widget {
	public String text = "";

	public String textColor = "";

	// 字号（sp）
	public float textSize = 14;

	// 对齐：left、center、right
	public String gravity = "";
}
