/*
 * Feeds the grid one cell per cached child widget, each drawn as an image widget sized to the
 * cell. setGridView replaces the cached list with its own copy, stores the cell size and the Grid,
 * and refreshes the grid. Until it is first called getCount is 0, so no cells are asked for before
 * the Grid whose divider color getView reads is set. Each cell reuses the one image view held in
 * its ViewHolder.
 */
package com.jh.placerTemplate.placer.widget.gridView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.widget.imageView.ImageView$;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter$ extends BaseAdapter {
	private int itemWidth;
	private int itemHeight;
	private Grid widget;
	/**
	 * Kept across getView calls, so an element with marginBottom 0 keeps the previous cell's
	 * border.
	 */
	private int border = 1;//线
	private int index = 0;
	private Context context;
	public  boolean isMeasure;
	/**
	 * The adapter's own list; setGridView clears and refills it, so later changes to the caller's
	 * list do not reach the grid.
	 */
	protected List<Widget> elements_cache;
	
	public GridViewAdapter$(Context context){
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return elements_cache == null ? 0 : elements_cache.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < elements_cache.size() ? elements_cache.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setGridView(Widget widget,List<Widget> list,int itemWidth,int itemHeight){
		this.widget = (Grid) widget;
		if(elements_cache == null){
			elements_cache = new ArrayList<Widget>();
		}
		elements_cache.clear();
		elements_cache.addAll(list);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		index = 0;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.placer_template_gridview_item, null);
			holder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			// The size is applied to new views here and to reused views below, so every cell takes
			// the current size.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth,itemHeight);
			convertView.setLayoutParams(layoutParams);
			holder.image = new ImageView$(context);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			// The holder's image is still a child of this container, and a view can have only one
			// parent, so the container is emptied before the image is added again.
			holder.mLinearLayout.removeAllViews();
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
		}
		Widget w = elements_cache.get(position);
		// Writes the cell size into the model widget itself, so it carries the size last drawn.
		w.width = itemWidth;
		w.height = itemHeight;
		Image image;
		if(w instanceof Image){
			image = (Image) w;
		}else {
			// A child that is not an Image is drawn as a fresh Image with id "1" instead of with
			// its own data.
			image = new Image();
			image.id = "1";
		}
		// Border is half the bottom margin with a floor of 1: marginBottom 6 gives 3, and
		// marginBottom 1 gives 0, which is raised to 1.
		if(image.marginBottom != 0 && border != image.marginBottom/2){
			border = image.marginBottom / 2;
		}
		if(border < 1){
			border = 1;
		}
		image.borderColor = widget.dividerColor;
		image.paddingTop = border;
		image.paddingRight = border;
		image.paddingBottom = border;
		image.paddingLeft = border;
		holder.image.setImageView(image,true);
		holder.mLinearLayout.addView(holder.image);
		return convertView;
	}
	
	private class ViewHolder{
		LinearLayout mLinearLayout;
		ImageView$ image;
	}
}
