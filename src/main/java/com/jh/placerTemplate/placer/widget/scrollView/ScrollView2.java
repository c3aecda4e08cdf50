/*
 * Lays out a Scroll widget's elements as a single-row grid. It copies the elements and divider
 * settings into a Grid, makes the column count equal to the element count, and caps xColums at
 * PlacerTemplateApp.colums. A GridView then renders the grid. initView$ reuses the same Grid and
 * GridView and only copies in the new widget's values.
 */
package com.jh.placerTemplate.placer.widget.scrollView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.placer.widget.gridView.GridView;

public class ScrollView2 extends LinearLayout implements INotifyData{

    protected Context context;
	protected Scroll widget;
	protected GridView view;
	private Grid grid;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public ScrollView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollView2(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Scroll) widget;
		init();
	}
	
	private void init() {
		grid = new Grid();
		grid.elements = widget.elements;
		grid.dividerColor = widget.dividerColor;
		grid.divider = widget.divider;
		// One column per element keeps every element in one row. Example: widget.colums 6 with an
		// app limit of 4 gives xColums 4, while 3 stays 3.
		grid.colums = widget.elements.size();
		grid.xColums = (widget.colums > PlacerTemplateApp.colums ? PlacerTemplateApp.colums : widget.colums);
		view = new GridView(context, grid);
		view.notify$();
		addView(view);
	}
	
	public ScrollView2(Context context) {
		super(context);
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

	@Override
	public void initView$(Widget widget) {
		this.widget = (Scroll) widget;
		grid.elements = this.widget.elements;
		grid.dividerColor = this.widget.dividerColor;
		grid.divider = this.widget.divider;
		grid.colums = this.widget.elements.size();
		grid.xColums =  (this.widget.colums > PlacerTemplateApp.colums ? PlacerTemplateApp.colums : this.widget.colums);
		view.initView$(grid);
	}
}
