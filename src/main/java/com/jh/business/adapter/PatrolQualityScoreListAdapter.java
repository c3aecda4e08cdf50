/*
 * Shows quality-score items in a RecyclerView, one row per item with its name and formatted score.
 * setData replaces the contents of the adapter's own list and redraws; the views are inflated with
 * the Context given to the constructor.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.business.model.PatrolQualityScore;
import com.jh.patrol.util.StrUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolQualityScoreListAdapter extends RecyclerView.Adapter<PatrolQualityScoreListAdapter.ViewHolder>  {
	private List<PatrolQualityScore> otherList = new ArrayList<PatrolQualityScore>();
	private Context context = null;

	public PatrolQualityScoreListAdapter(Context mcontext) {
		context = mcontext;
	}

	/**
	 * Clears and refills the list the adapter owns, then redraws. A null argument throws from
	 * addAll.
	 */
	public void setData(List<PatrolQualityScore> mOtherList) {
		if(otherList != null) {
			otherList.clear();
		}
		otherList.addAll(mOtherList);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.fragment_quality_scorelist_item, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		PatrolQualityScore result = otherList.get(position);
		holder.score_text.setText(result.getItemName());
		// The raw score goes through StrUtils.StringFormat before it is shown.
		holder.score_num.setText(StrUtils.StringFormat(result.getItemScore()));
	}



	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemCount() {
		return otherList.size();
	}

	/**
	 * Registers itself as each row's click listener, but onClick has an empty body, so taps have
	 * no effect.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public TextView score_text;
		public TextView score_num;

		public ViewHolder(View itemView) {
			super(itemView);
			score_text = (TextView) itemView.findViewById(R.id.score_text);
			score_num = (TextView) itemView.findViewById(R.id.score_num);
			itemView.setOnClickListener(this);
		}

		@Override public void onClick(View v) {

		}
	}
}
