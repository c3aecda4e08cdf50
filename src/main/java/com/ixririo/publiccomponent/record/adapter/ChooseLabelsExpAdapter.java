/*
 * Expandable list adapter that shows a category tree, one level deep, with a selection icon and an
 * expand arrow. Groups come from the given list, and children come from each group's getChildList.
 * Both row kinds use the same layout, with separate view holders kept in the row tag. Selection
 * and expansion are read from each CategoryTreeDTO's flags, so callers change those flags and
 * refresh the adapter to update the icons.
 */
package com.ixririo.publiccomponent.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixririo.publiccomponent.record.entity.CategoryTreeDTO;
import com.ixririo.publiccomponent.util.ThemeUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ChooseLabelsExpAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	/**
	 * Held by reference, not copied, so changes to the caller's list show on the next refresh.
	 */
	private List<CategoryTreeDTO> mCategories;
	private LayoutInflater inflater;
	

	public ChooseLabelsExpAdapter(Context context, List<CategoryTreeDTO> categories) {
		this.mCategories = categories;
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes a non-null child list. getChildrenCount reports 0 for null, so the list should
		// not request a child then.
		return mCategories.get(groupPosition).getChildList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, and group ids follow the same scheme.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		ViewHolderChildren holder;
		if (convertView == null){
			// The row is inflated without a parent, so the list attaches it later.
			convertView = inflater.inflate(R.layout.chooselabelsitemlayout, null);
			holder = ViewHolderChildren.findAndCacheViews(convertView);
			convertView.setTag(holder);
		}else{
			// Reuses the holder stored in the tag by an earlier call, which avoids a findViewById
			// on each bind.
			holder = (ViewHolderChildren) convertView.getTag();
		}
        // Children have no arrow. INVISIBLE rather than GONE keeps its space, so the text lines up
        // with the group rows.
        holder.expandIcon.setVisibility(View.INVISIBLE);
        
        CategoryTreeDTO cat = mCategories.get(groupPosition).getChildList().get(childPosition);
        if (cat.isSelected()) {
            // The selected icon is looked up by name through ThemeUtil, while the unselected icon
            // is a fixed drawable.
            holder.selectIcon.setImageResource(ThemeUtil.getInstance().getDrawableResId(mContext, "label_item_selected"));
        } else {
            holder.selectIcon.setImageResource(R.drawable.label_item_normal);
        }
        holder.description.setText(cat.getName());
        
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mCategories.get(groupPosition).getChildList() == null?0:mCategories.get(groupPosition).getChildList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mCategories.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mCategories.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderGroup holder;
		if (convertView == null){
			convertView = inflater.inflate(R.layout.chooselabelsitemlayout, null);
			holder = ViewHolderGroup.findAndCacheViews(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolderGroup) convertView.getTag();
		}
		
		ViewHolderGroup item = holder;
		CategoryTreeDTO cat = mCategories.get(groupPosition);
		
		// The arrow follows the DTO's isExpand flag, not the isExpanded argument, so the caller
		// must keep that flag in sync.
		item.expandIcon.setVisibility(View.VISIBLE);
		if (cat.isExpand()){
			item.expandIcon.setImageResource(R.drawable.icon_expand);
		}else{
			item.expandIcon.setImageResource(R.drawable.icon_collapse);
		}
		
		// Groups with children hide the select icon, so only leaf groups show one. The image is
		// still set below, so it is correct if the group later becomes a leaf.
		if (cat.getChildList() != null && cat.getChildList().size() > 0) {
			item.selectIcon.setVisibility(View.INVISIBLE);
		} else {
			item.selectIcon.setVisibility(View.VISIBLE);
		}
		if (cat.isSelected()) {
		    item.selectIcon.setImageResource(ThemeUtil.getInstance().getDrawableResId(mContext, "label_item_selected"));
		} else {
		    item.selectIcon.setImageResource(R.drawable.label_item_normal);
		}
		
		item.description.setText(cat.getName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Both holder classes cache the same three views from the shared row layout.
	 */
	private static class ViewHolderGroup {
		private ImageView selectIcon;
		private ImageView expandIcon;
		private TextView description;

		private static ViewHolderGroup findAndCacheViews(View view) {
			ViewHolderGroup holder = new ViewHolderGroup();
			holder.selectIcon = (ImageView) view.findViewById(R.id.chooselabels_item_select);
			holder.description = (TextView) view.findViewById(R.id.chooselabels_item_des);
			holder.expandIcon = (ImageView) view.findViewById(R.id.chooselabels_item_expand);
			return holder;
		}
	}
	
	private static class ViewHolderChildren {
		private ImageView selectIcon;
		private ImageView expandIcon;
		private TextView description;

		private static ViewHolderChildren findAndCacheViews(View view) {
			ViewHolderChildren holder = new ViewHolderChildren();
			holder.selectIcon = (ImageView) view.findViewById(R.id.chooselabels_item_select);
			holder.description = (TextView) view.findViewById(R.id.chooselabels_item_des);
			holder.expandIcon = (ImageView) view.findViewById(R.id.chooselabels_item_expand);
			return holder;
		}
	}

}
