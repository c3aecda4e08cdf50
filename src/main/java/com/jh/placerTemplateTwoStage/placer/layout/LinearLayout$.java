/*
 * Renders a Container model as nested linear layouts. The constructors that take a Container store
 * it and the context, plus an optional layout type, before calling init(). initElements walks the
 * container's elements: each child Container becomes another instance with the same layout type,
 * and each Widget becomes a view drawn by the WidgetControler for that type.
 */
package com.jh.placerTemplateTwoStage.placer.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;

public class LinearLayout$ extends com.jh.placerTemplate.placer.layout.LinearLayout$ {
	private int layoutType;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public LinearLayout$(Context context, Container container, int layoutType) {
		super(context);
		this.context = context;
		this.container = container;
		this.layoutType = layoutType;
		init();
	}

	/**
	 * Leaves layoutType at its default 0, so widgets here, and in nested containers built from
	 * this one, are drawn by the controller for type 0.
	 */
	public LinearLayout$(Context context, Container container) {
		super(context);
		this.context = context;
		this.container = container;
		init();
	}

	public LinearLayout$(Context context) {
		super(context);
	}

	public LinearLayout$(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();

	}

	@Override
	protected void initElements() {
		// Nested containers become nested LinearLayout$ built with this layout's layoutType,
		// so their widgets use the same widget controller.
		for (Object obj : container.elements) {
			if (obj instanceof Container) {
				Container c = ((Container) obj);
				addView(new LinearLayout$(context, c, layoutType));
			}
			// An element that is neither a Container nor a Widget adds nothing, and a widget whose
			// drawn view is null is skipped.
			if (obj instanceof Widget) {
				Widget w = (Widget) obj;
				View view = WidgetControler.getInstance(getContext(), layoutType).draw(w, context);
				if (view != null) {
					addView(view);
				}
			}
		}
	}

	// 当view从窗口删除时
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public LinearLayout$(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public String getPackageName() {
		return context.getPackageName();
	}

}
