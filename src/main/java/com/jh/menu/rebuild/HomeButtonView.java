package com.jh.menu.rebuild;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The menu button as the menu views of com.jh.menu name it; the placer template's button.
 */
public class HomeButtonView extends com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.HomeButtonView {

	public HomeButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HomeButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeButtonView(Context context) {
		super(context);
	}
}
