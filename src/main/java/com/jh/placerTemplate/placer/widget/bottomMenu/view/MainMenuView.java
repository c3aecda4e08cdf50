package com.jh.placerTemplate.placer.widget.bottomMenu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.placer.event.SelectEvent;
import com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.HomeButtonView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.pelmedor.commonlib.R;

/**
 * Bottom menu: one button per child widget of the bottom-menu model whose id names a menu item,
 * in model order. Each button carries its item as tag, its click goes to the menu binder, and a
 * SelectEvent marks the selected one; the default-load item starts selected.
 */
public class MainMenuView extends android.widget.LinearLayout implements INotifyData {
	protected Widget widget;

	public MainMenuView(Context context, Widget widget) {
		super(context);
		setOrientation(HORIZONTAL);
		// the buttons share the container's whole width
		setLayoutParams(new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		initView$(widget);
	}

	@Override
	public void initView$(Widget widget) {
		this.widget = widget;
		removeAllViews();
		MenuControllerImpl controller = MenuControllerImpl.getInstance();
		if (controller == null) {
			return;
		}
		for (Widget w : widget.elements) {
			JHMenuItem item = controller.getJHMenuItem(w.id);
			if (item == null) {
				continue;
			}
			HomeButtonView button = (HomeButtonView) LayoutInflater.from(getContext())
					.inflate(R.layout.placer_template_mainmenu_button, this, false);
			button.setJHMenuItem(item);
			button.setText(item.getName());
			button.setParameter(w);
			button.setTag(item);
			MenuBinder.getInstance(getContext()).setClickListener(button, item);
			addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			button.setBackState(false);
			button.setSelected(item.isDefaultLoad());
		}
	}

	@Override
	public void notify$() {
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}

	@Override
	public void reNotify$() {
	}

	public void onEventMainThread(SelectEvent event) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setSelected(((JHMenuItem) child.getTag()).getId().equals(event.getId()));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
	}
}
