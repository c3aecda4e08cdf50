package com.jh.placerTemplate.placer;

import com.jh.placerTemplate.analytical.layout.model.Widget;

/**
 * A view built from a layout widget; the controller tells it when the menu data is ready or the
 * widget is reused for another model.
 */
public interface INotifyData {
	void notify$();

	void reNotify$();

	void initView$(Widget widget);

	String getWidgetID();
}
