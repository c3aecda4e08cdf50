/*
 * Lists the text of each option guide, using the self_inspect_FFFFFF color for checked items and
 * self_inspect_999999 for the rest; rows appear only after setData fills the adapter's own list.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolinterface.model.OptionGuide;

import java.util.ArrayList;
import java.util.List;

/**
 * 项点拍照文本说明
 * 
 */
public class SelfInspectPhotoTextAdapter extends RecyclerView.Adapter<SelfInspectPhotoTextAdapter.ViewHolder> {

	/**
	 * Starts empty, so getItemCount is 0 until setData runs.
	 */
	private List<OptionGuide> otherList = new ArrayList<OptionGuide>();
	private Context context = null;

	public SelfInspectPhotoTextAdapter(Context mcontext) {
		this.context = mcontext;
	}

	/**
	 * Clears the adapter's own list and copies the caller's items into it, then redraws every row.
	 */
	public void setData(List<OptionGuide> mOtherList) {
		if (otherList != null)
			otherList.clear();
		otherList.addAll(mOtherList);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.activity_inspect_option_photo_textrecycle_one, parent,
				false);
		ViewHolder ret = new ViewHolder(v);
		return ret;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		OptionGuide result = otherList.get(position);
		holder.check_photo_text.setText(result.getText());
		// Both branches set a color because rows are recycled: setting only one would let a
		// checked row's color carry over to an unchecked item.
		if (result.isChecked()) {
			holder.check_photo_text.setTextColor(context.getResources().getColor(R.color.self_inspect_FFFFFF));
		} else {
			holder.check_photo_text.setTextColor(context.getResources().getColor(R.color.self_inspect_999999));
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

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public TextView check_photo_text;

		public ViewHolder(View itemView) {
			super(itemView);
			check_photo_text = (TextView) itemView.findViewById(R.id.check_photo_text);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			int position = getAdapterPosition();
		}
	}
}
