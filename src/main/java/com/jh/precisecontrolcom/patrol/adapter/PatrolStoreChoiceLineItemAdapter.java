/*
 * Renders one category's sub-types as tiles with single selection: tapping a tile makes it the
 * only checked entry and redraws the grid. setData copies references, so these ReturnStoreType
 * objects are the ones held by the parent row's operations list. A choice made here therefore
 * survives when the parent rebinds and builds a new adapter from that list. The parent's
 * changeClickUi can also reset these same flags, checking only the first tile.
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
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnStoreTypeDto;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLineItemAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLineItemAdapter.ViewHolder>{

	private List<ReturnStoreTypeDto.ReturnStoreType> otherList = new ArrayList<>();
	private Context context = null;


	public PatrolStoreChoiceLineItemAdapter(Context mcontext){
		context = mcontext;
	}

	/**
	 * The list is never null, so it is always cleared and refilled; a null argument makes addAll
	 * throw.
	 */
	public void setData(List<ReturnStoreTypeDto.ReturnStoreType> mOtherList){
		if(otherList != null){
			otherList.clear();
		}
		otherList.addAll(mOtherList);
		notifyDataSetChanged();
	}

	@Override
	public PatrolStoreChoiceLineItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context)
				.inflate(R.layout.fragment_patrol_check_store_choice_item, parent, false);
		ViewHolder ret = new ViewHolder(v);
		return ret;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		ReturnStoreTypeDto.ReturnStoreType result =  otherList.get(position);
		holder.patrol_choice_text.setText(result.getName());

		// Only the text colour and border show the selection; the right icon is hidden in both
		// states.
		if(result.isCheck()){
			holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.self_inspect_0FAF1C));
			holder.patrol_choice_item.setBackgroundResource(R.drawable.border_patrol_check_green_light);
			holder.patrol_choice_right.setVisibility(View.GONE);
		} else {
			holder.patrol_choice_text.setTextColor(context.getResources().getColor(R.color.self_inspect_666666));
			holder.patrol_choice_item.setBackgroundResource(R.drawable.border_patrol_check_grey_e);
			holder.patrol_choice_right.setVisibility(View.GONE);
		}

	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		public TextView patrol_choice_text;
		public LinearLayout patrol_choice_item;
		public ImageView patrol_choice_left,patrol_choice_right;
		public ViewHolder(View itemView) {
			super(itemView);
			patrol_choice_item = (LinearLayout) itemView.findViewById(R.id.patrol_choice_item);
			patrol_choice_left = (ImageView) itemView.findViewById(R.id.patrol_choice_left);
			patrol_choice_right = (ImageView) itemView.findViewById(R.id.patrol_choice_right);
			patrol_choice_text = (TextView) itemView.findViewById(R.id.patrol_choice_text);
			patrol_choice_item.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Is NO_POSITION (-1) when the holder is unbound, which leaves every tile unchecked
			// after changeClickUi.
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
	 * Example with four tiles and a tap on index 2: tiles 0, 1 and 3 are cleared and tile 2 is
	 * checked, so at most one tile is checked afterwards.
	 */
	private void changeClickUi(int position) {
		for (int i = 0; i < otherList.size(); i++) {
			if (i == position) {
				otherList.get(i).setCheck(true);
			} else {
				otherList.get(i).setCheck(false);
			}
		}
		notifyDataSetChanged();
	}
}
