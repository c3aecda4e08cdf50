package com.jh.placerTemplateTwoStage.placer.widget.scrollView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplateTwoStage.placer.widget.gridView.GridView;

public class ScrollView extends com.jh.placerTemplate.placer.widget.scrollView.ScrollView {
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Scroll) widget;
		// widget must be assigned before init(), which reads its elements, divider and column
		// values.
		init();
	}
	
	/**
	 * The Grid built and shown here copies the scroll's elements with one column per element, with
	 * the visible columns capped at PlacerTemplateApp.colums.
	 */
	private void init(){
		Grid grid = new Grid();
		grid.elements = this.widget.elements;
		grid.dividerColor = this.widget.dividerColor;
		grid.divider = this.widget.divider;
		grid.colums=widget.elements.size();
		// For example, with widget.colums 8 and PlacerTemplateApp.colums 5, xColums becomes 5; an
		// unset widget.colums (0) takes PlacerTemplateApp.colums too, as the grid divides by it.
		grid.xColums = widget.colums>PlacerTemplateApp.colums||widget.colums==0?PlacerTemplateApp.colums:widget.colums;
		// The grid sets LinearLayout params on itself, so it sits in a row of its own.
		LinearLayout row = new LinearLayout(context);
		row.addView(new GridView(context, grid));
		addView(row);
	}

	public ScrollView(Context context) {
		super(context);
	}

	@Override
	public void notify$() {

	}
	@Override
	public String getWidgetID() {
		return widget.id;
	}
}
