/*
 * Feeds the grid one cell per cached child widget, each drawn as an image widget sized to the
 * cell. setGridView swaps in a copy of the given list, stores the cell size and the Grid, and
 * refreshes the grid. Before its first call getCount is 0, so no cell is asked for until the Grid
 * read by getView for its divider color exists. Each cell reuses the single image view kept in its
 * ViewHolder.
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
import com.jh.placerTemplate.placer.widget.imageView.ImageView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private int itemWidth;
	private int itemHeight;
	private Grid widget;
	/**
	 * Survives between getView calls, so an element whose marginBottom is 0 keeps the border of
	 * the cell drawn before it.
	 */
	private int border = 1;//线
	private int index = 0;
	private Context context;
	public  boolean isMeasure;
	/**
	 * Owned by the adapter; setGridView clears and refills it, so the caller's list can change
	 * afterwards without affecting the grid.
	 */
	protected List<Widget> elements_cache;
	
	public GridViewAdapter(Context context){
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
			// The cell size is set when a view is first made and again whenever a view is reused.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth,itemHeight);
			convertView.setLayoutParams(layoutParams);
			holder.image = new ImageView(context);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			// A view has only one parent and the holder's image still sits in this container, so
			// the container is emptied before the image goes back in below.
			holder.mLinearLayout.removeAllViews();
			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
		}
		Widget w = elements_cache.get(position);
		// The cell size is stored on the model widget itself, which therefore holds the size last
		// drawn.
		w.width = itemWidth;
		w.height = itemHeight;
		Image image;
		if(w instanceof Image){
			image = (Image) w;
		}else {
			// Children that are not Image instances are shown as a new Image with id "1" rather
			// than with their own data.
			image = new Image();
			image.id = "1";
		}
		// The border is half the bottom margin, at least 1: marginBottom 8 gives 4, and
		// marginBottom 1 gives 0, which becomes 1.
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
		ImageView image;
	}
}
