/*
 * Shows a two-level category list in a popup in which at most one leaf item is selected and at
 * most one group is expanded. The list listeners write the expand and select flags straight into
 * the shared CategoryTreeDTO objects, which the adapter renders, then refresh the adapter. The
 * chosen name, id and group position go to DealSelected. Fields named old... hold the previous
 * expanded group and selection so that each can be cleared later, with -1 meaning none.
 */
package com.ixririo.publiccomponent.record.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;

import com.ixririo.publiccomponent.record.adapter.ChooseLabelsExpAdapter;
import com.ixririo.publiccomponent.record.entity.CategoryTreeDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ChooseLabelsPop extends PopupWindow {
	private Context mContext;
	private List<CategoryTreeDTO> mCategories;
	private LayoutInflater inflater;
	private ExpandableListView expListView;
	/**
	 * Index of the group that is expanded now, or -1; the expand listener reads it to collapse the
	 * previous group.
	 */
	private int oldExpandPos = -1;
	/**
	 * Group whose own row is selected (only a childless group can be), or -1; it is cleared
	 * whenever a child is picked.
	 */
	private int oldGroupSelectPos = -1;
	/**
	 * The selected child is addressed by this child index together with oldParentSeletPos as its
	 * group index; both are -1 when no child is selected.
	 */
	private int oldChildSelectPos = -1;
	private int oldParentSeletPos = -1;
	private DealSelected dealSelected;
	private ChooseLabelsExpAdapter adapter;

	public interface DealSelected {
		/**
		 * pos is always the group position, also when a child was picked.
		 */
		abstract void deal(String categoryName, String id, int pos);
	}

	public void setDealSelected(DealSelected dealSelected) {
		this.dealSelected = dealSelected;
	}

	/**
	 * oldExpandPos is set before expandGroup, so the expand listener sees them equal and collapses
	 * no other group.
	 */
	public void setExpandGroupPos(int pos) {
		this.oldExpandPos = pos;
		if (expListView != null) {
			expListView.expandGroup(pos);
		}
	}

	/**
	 * Seeds the earlier selection so that the first click can clear its flag; the indices must be
	 * valid in mCategories and its child lists, or the next click throws from List.get.
	 */
	public void setSelectData(int oldGroupSelectPos, int oldChildSelectPos,
			int oldParentSeletPos) {
		this.oldGroupSelectPos = oldGroupSelectPos;
		this.oldChildSelectPos = oldChildSelectPos;
		this.oldParentSeletPos = oldParentSeletPos;
	}

	public ChooseLabelsPop(Context context, int width, int height,
			List<CategoryTreeDTO> categories) {
		super(context);
		this.mCategories = categories;
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.choose_lable_dialog, null);
		expListView = (ExpandableListView) view
				.findViewById(R.id.exp_listview_lable);
		// The adapter gets the same list object, so the flag changes made in the listeners show up
		// after notifyDataSetChanged.
		adapter = new ChooseLabelsExpAdapter(context, categories);
		expListView.setAdapter(adapter);
		initExpListView();
		this.setContentView(view);
		this.setWidth(width);
		this.setHeight(height);
		this.setFocusable(true);
		update();
		this.setOutsideTouchable(true);
		// An empty BitmapDrawable gives the popup a non-null background, which older Android
		// versions need before outside touches will dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
	}

	private void initExpListView() {
		expListView
				.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

					@Override
					public void onGroupExpand(int groupPosition) {
						// This keeps one group open at a time: expanding group 2 while group 0 is
						// open collapses 0 and clears its flag before group 2 is marked.
						if (oldExpandPos != -1 && oldExpandPos != groupPosition) {
							expListView.collapseGroup(oldExpandPos);
							mCategories.get(oldExpandPos).setExpand(false);
						}
						mCategories.get(groupPosition).setExpand(true);
						oldExpandPos = groupPosition;
					}
				});

		expListView
				.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
					@Override
					public void onGroupCollapse(int groupPosition) {
						mCategories.get(groupPosition).setExpand(false);
					}
				});

		expListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Only a group with no children acts as a selectable leaf; a group with
						// children is only expanded or collapsed by the default handling.
						if (adapter.getChildrenCount(groupPosition) == 0) {
							if (oldGroupSelectPos != -1
									&& oldGroupSelectPos != groupPosition) {
								mCategories.get(oldGroupSelectPos)
										.setSelected(false);
							}
							// Clears the previously selected child, which may sit in any group.
							if (oldChildSelectPos != -1
									&& oldParentSeletPos != -1) {
								mCategories
										.get(oldParentSeletPos)
										.getChildList()
										.get(oldChildSelectPos)
										.setSelected(false);
							}
							mCategories.get(groupPosition).setSelected(true);
							mCategories.get(groupPosition).setExpand(true);
							if (dealSelected != null) {
								String des = mContext
										.getString(R.string.store_category) + ":";
								dealSelected
										.deal(mCategories.get(groupPosition)
												.getName(),
												mCategories.get(groupPosition)
														.getId(), groupPosition);
							}
							// Resets the child tracking so that this group becomes the only
							// recorded selection.
							oldChildSelectPos = -1;
							oldParentSeletPos = -1;
							oldGroupSelectPos = groupPosition;
						}

						adapter.notifyDataSetChanged();
						// Returning false lets ExpandableListView go on with its own expand and
						// collapse of the group.
						return false;
					}
				});

		expListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						boolean flag = true;
						// Picking a child always clears the selected group-level leaf.
						if (oldGroupSelectPos != -1) {
							mCategories.get(oldGroupSelectPos)
									.setSelected(false);
						}
						if (oldChildSelectPos != -1 && oldParentSeletPos != -1) {
							// When the same child is clicked again, its flag is left as it is and
							// set once more below.
							if (oldChildSelectPos == childPosition
									&& oldParentSeletPos == groupPosition) {
								flag = true;
							} else {
								mCategories.get(oldParentSeletPos)
										.getChildList().get(oldChildSelectPos)
										.setSelected(false);
								flag = true;
							}
						}
						if (flag) {
							mCategories.get(groupPosition).getChildList()
									.get(childPosition).setSelected(true);
							if (dealSelected != null) {
								dealSelected.deal(mCategories.get(groupPosition)
										.getChildList().get(childPosition)
										.getName(), mCategories
										.get(groupPosition).getChildList()
										.get(childPosition).getId(),
										groupPosition);
							}
						}
						// The tracking is updated on every child click, so the next click clears
						// this child.
						oldChildSelectPos = childPosition;
						oldParentSeletPos = groupPosition;
						adapter.notifyDataSetChanged();
						return false;
					}
				});
	}
}
