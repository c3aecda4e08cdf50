package com.jh.placerTemplate.analytical.layout;

import com.jh.placerTemplate.analytical.layout.model.Container;

import java.util.ArrayList;

/**
 * 主框架布局的处理类：保存解析出的容器列表。
 */
public class LayoutControllerImpl {

	private static LayoutControllerImpl controller = null;
	private ArrayList<Container> layout;

	private LayoutControllerImpl(ArrayList<Container> layout) {
		this.layout = layout;
	}

	/**
	 * Each parse replaces the layout.
	 */
	static void setLayout(ArrayList<Container> layout) {
		controller = new LayoutControllerImpl(layout);
	}

	/**
	 * Returns null until a layout has been parsed.
	 */
	public static LayoutControllerImpl getInstance() {
		return controller;
	}

	public ArrayList<Container> getLayout() {
		return layout;
	}
}
