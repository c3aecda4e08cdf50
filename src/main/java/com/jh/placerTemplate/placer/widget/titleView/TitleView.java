package com.jh.placerTemplate.placer.widget.titleView;

import android.content.Context;
import android.view.Gravity;

import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * Title widget: shows the name of the menu item that has the widget's id.
 */
public class TitleView extends android.widget.TextView implements INotifyData {
	private Widget widget;

	public TitleView(Context context, Widget widget) {
		super(context);
		setGravity(Gravity.CENTER);
		this.widget = widget;
	}

	@Override
	public void notify$() {
		MenuControllerImpl controller = MenuControllerImpl.getInstance();
		JHMenuItem item = controller == null ? null : controller.getJHMenuItem(widget.id);
		if (item != null) {
			setText(item.getName());
		}
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}

	@Override
	public void reNotify$() {
		notify$();
	}

	@Override
	public void initView$(Widget widget) {
		this.widget = widget;
		notify$();
	}
}
