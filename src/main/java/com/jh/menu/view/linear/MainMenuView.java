package com.jh.menu.view.linear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.menu.JHMenuItem;
import com.jh.menu.rebuild.HomeButtonView;
import com.jh.placerTemplate.placer.widget.bottomMenu.util.IconToDrawUtil;

/**
 * Horizontal bottom menu of HomeButtonViews, each carrying its menu item as tag.
 */
public class MainMenuView extends LinearLayout {

	public MainMenuView(Context context) {
		super(context);
	}

	public MainMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The numbered icon (iconum) of the item. */
	public void setImageIcon(JHMenuItem item, HomeButtonView homeButtonView) {
		homeButtonView.setImageResource(IconToDrawUtil.getDrawResId(getContext(), item.getIconum()));
	}

	protected String getPackageName() {
		return getContext().getPackageName();
	}

	/** The button whose item has this id, or null. */
	public HomeButtonView getHomeButtonViewById(String id) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof HomeButtonView
					&& child.getTag() instanceof com.jh.templateinterface.menu.clickbinder.JHMenuItem
					&& id.equals(((com.jh.templateinterface.menu.clickbinder.JHMenuItem) child.getTag()).getId())) {
				return (HomeButtonView) child;
			}
		}
		return null;
	}
}
