/*
 * Adapter that shows one icon for each drawable resource id in a list. It reuses recycled item
 * views through a holder kept in the view tag, so each view's child is looked up only once, when
 * it is inflated.
 */
package com.ixririo.publiccomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmedor.commonlib.R;

import java.util.List;

public class ExpressionPageAdapter extends MVPBaseAdapter {

	private LayoutInflater inflater;
	private List<Integer> expIcons;

	public ExpressionPageAdapter(List<Integer> exIcons, Context context){
		inflater = LayoutInflater.from(context);
		// The list is kept by reference, so later changes to it show up in getCount and getView.
		expIcons = exIcons;
	}

	@Override
	public int getCount() {
		return expIcons.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed resource id, not a view.
		return expIcons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currView = convertView;
		ViewHolder vh;
		// A new view is inflated and its holder stored as the tag; a recycled view brings its
		// holder back through getTag.
		if(convertView == null){
			currView = inflater.inflate(R.layout.expressiongridviewitem, null);
			vh = ViewHolder.findAndCacheViews(currView);
			currView.setTag(vh);
		}else{
			vh = (ViewHolder) currView.getTag();
		}

		// The icon is set as the background, which replaces whatever a recycled view showed
		// before.
		vh.itemIcon.setBackgroundResource(expIcons.get(position));

		return currView;
	}

	private static class ViewHolder {
		private ImageView itemIcon;

		private static ViewHolder findAndCacheViews(View view) {
			ViewHolder vh = new ViewHolder();
			vh.itemIcon = (ImageView) view
					.findViewById(R.id.expression_gridviewitem_imageview);
			return vh;
		}
	}

}
