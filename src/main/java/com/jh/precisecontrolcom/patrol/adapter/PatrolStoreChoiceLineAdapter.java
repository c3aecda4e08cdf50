/*
 * Shows a list of category rows, each with a header that can expand to show a two-column grid of
 * sub-types, which PatrolStoreChoiceLineItemAdapter renders. Tapping a header calls changeClickUi.
 * That makes the tapped row the only checked row, resets every row's sub-types so that just the
 * first is checked, and redraws the list. On redraw, onBindViewHolder expands the checked row and
 * collapses the rest. setData copies references into the adapter's own list, so the check flags
 * set here change the caller's PatrolStoreOperation objects.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.model.PatrolStoreOperation;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnStoreTypeDto;
import com.jh.precisecontrolcom.patrol.utils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLineAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLineAdapter.ViewHolder>{

	private List<PatrolStoreOperation> otherList = new ArrayList<>();
	private Context context = null;


	public PatrolStoreChoiceLineAdapter(Context mcontext){
		context = mcontext;
	}

	/**
	 * otherList is created at construction and never reassigned, so it is cleared and refilled in
	 * place; mOtherList must not be null or addAll throws.
	 */
	public void setData(List<PatrolStoreOperation> mOtherList){
		if(otherList != null){
			otherList.clear();
		}
		otherList.addAll(mOtherList);
		notifyDataSetChanged();
	}

	@Override
	public PatrolStoreChoiceLineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context)
				.inflate(R.layout.fragment_patrol_check_store_choice_line_item, parent, false);
		ViewHolder ret = new ViewHolder(v);
		return ret;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		PatrolStoreOperation result =  otherList.get(position);
		holder.patrol_choice_text.setText(result.getName());

		// The checked row gets green text, a green border, the selected icon and a visible
		// sub-type grid; an unchecked row gets grey styling, the drop-down icon and a collapsed
		// grid.
		if(result.isCheck()){
			holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.self_inspect_0FAF1C));
			holder.patrol_choice_item.setBackgroundResource(R.drawable.border_patrol_check_green_light);
			holder.patrol_choice_right.setVisibility(View.VISIBLE);
			holder.patrol_choice_right.setImageResource(R.drawable.icon_patrol_check_xuanzhong);

			holder.item_recycleview_layout.setVisibility(View.VISIBLE);
		} else {
			holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.self_inspect_666666));
			holder.patrol_choice_item.setBackgroundResource(R.drawable.border_patrol_check_grey_e);
			holder.patrol_choice_right.setVisibility(View.VISIBLE);
			holder.patrol_choice_right.setImageResource(R.drawable.icon_patrol_check_xiala);

			holder.item_recycleview_layout.setVisibility(View.GONE);
		}

		// A fresh nested adapter is made on every bind, so a recycled holder never shows the
		// previous row's sub-types; it shares the row's ReturnStoreType objects, so choices made
		// inside it stay on the model.
		PatrolStoreChoiceLineItemAdapter itemAdapter = new PatrolStoreChoiceLineItemAdapter(context);
		holder.item_recycleview.setAdapter(itemAdapter);
		itemAdapter.setData(result.getOperations());
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public TextView patrol_choice_text;
		public LinearLayout patrol_choice_item,item_recycleview_layout;
		public ImageView patrol_choice_left,patrol_choice_right;
		public RecyclerView item_recycleview;
		public ViewHolder(View itemView) {
			super(itemView);
			patrol_choice_item = (LinearLayout) itemView.findViewById(R.id.patrol_choice_item);
			item_recycleview_layout = (LinearLayout) itemView.findViewById(R.id.item_recycleview_layout);
			patrol_choice_left = (ImageView) itemView.findViewById(R.id.patrol_choice_left);
			patrol_choice_right = (ImageView) itemView.findViewById(R.id.patrol_choice_right);
			patrol_choice_text = (TextView) itemView.findViewById(R.id.patrol_choice_text);

			item_recycleview = (RecyclerView) itemView.findViewById(R.id.item_recycleview);
			patrol_choice_item.setOnClickListener(this);


			// Two columns per grid row; vertical scrolling is turned off so the nested grid does
			// not scroll on its own inside the outer list.
			FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 2) {
				@Override
				public boolean canScrollVertically() {
					return false;
				}
			};
			item_recycleview.setLayoutManager(layoutManager);
			item_recycleview.setHasFixedSize(true);

		}

		@Override
		public void onClick(View v) {
			// If the holder is no longer bound, this is RecyclerView.NO_POSITION (-1); no index
			// then matches, so every row is unchecked and collapsed.
			int position = getAdapterPosition();
			changeClickUi(position);
		}
	}

	@Override
	public int getItemCount() {
		return otherList.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Example with three rows and a tap on index 1: rows 0 and 2 become unchecked and row 1
	 * checked; in each row every sub-type is cleared, then its first sub-type is checked.
	 * getOperations must not return null for any row, or the loop throws.
	 */
	private synchronized void changeClickUi(int position) {
		boolean isCheck = false;
		for (int i = 0; i < otherList.size(); i++) {
			if (i == position) {
				otherList.get(i).setCheck(true);
			} else {
				otherList.get(i).setCheck(false);
			}
			List<ReturnStoreTypeDto.ReturnStoreType> typelist = otherList.get(i).getOperations();
			for(ReturnStoreTypeDto.ReturnStoreType type : typelist){
				type.setCheck(isCheck);
			}
			// 默认选中第一个子类型
			if(!typelist.isEmpty()){
				typelist.get(0).setCheck(true);
			}
		}
		notifyDataSetChanged();
	}
}
