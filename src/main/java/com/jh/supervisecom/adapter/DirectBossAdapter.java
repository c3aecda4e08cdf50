/*
 * Shows a list of labels, one text cell per entry, drawn from each label's name and selected flag.
 * getView reuses rows through a ViewHolder stored as the view's tag and restyles the cell on every
 * bind, so a label's look follows its current isSelect value whenever the list is redrawn.
 */
package com.jh.supervisecom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.resp.DirectBossDtoRes;

import java.util.List;

/**
 * The NewApi suppression covers setBackground, which the platform provides only from API level 16.
 */
@SuppressLint("NewApi")
public class DirectBossAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor keeps a reference to this list rather than a copy, so flipping a label's
	 * selected flag here shows once the adapter is notified.
	 */
	private List<DirectBossDtoRes.InitModel.LabelListRes> problemList;

	public DirectBossAdapter(Context context,
							 List<DirectBossDtoRes.InitModel.LabelListRes> problemList) {
		this.context = context;
		this.problemList = problemList;
	}

	@Override
	public int getCount() {
		return problemList.size();
	}

	@Override
	public Object getItem(int position) {
		return problemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_inte_direct_boss, null);
			holder.problem = (TextView) convertView
					.findViewById(R.id.problem_suggest);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final DirectBossDtoRes.InitModel.LabelListRes data = problemList.get(position);
		holder.problem.setText(data.getName());
		// Both branches set the background and the text colour, so a recycled cell never keeps the
		// styling of the label it showed before.
		if (problemList.get(position).isSelect()) {
			holder.problem.setBackground(context.getResources().getDrawable(R.drawable.integral_direct_item_bg_select));
			holder.problem.setTextColor(context.getResources().getColor(R.color.integral_direct_commit));
		} else {
			holder.problem.setBackground(context.getResources().getDrawable(R.drawable.integral_direct_item_bg_unselect));
			holder.problem.setTextColor(context.getResources().getColor(R.color.integral_direct_gray));
		}

		return convertView;
	}

	class ViewHolder {
		private TextView problem;
	}
}
