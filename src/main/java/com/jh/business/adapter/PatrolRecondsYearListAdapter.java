/*
 * Shows patrol records as a vertical timeline with one row per record. setData copies records into
 * the adapter's own list and asks for a redraw. getView inflates or reuses a row, colors its
 * connector lines by position, and passes the record to updateUi for the text and the status ring.
 * The list size read in getView decides which row counts as the last one.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.model.PatrolRecords;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecondsYearListAdapter extends BaseAdapter {

	private List<PatrolRecords> otherList = new ArrayList<PatrolRecords>();

	private Context context = null;

	public PatrolRecondsYearListAdapter(Context mcontext) {
		this.context = mcontext;
	}

	/**
	 * Copies the entries instead of keeping motherList, so later changes to motherList do not
	 * reach the adapter; motherList must not be null, since addAll on null throws.
	 */
	public void setData(List<PatrolRecords> motherList) {
		otherList.clear();
		otherList.addAll(motherList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return otherList.size();
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setListData(List<PatrolRecords> motherList) {
		// Keeps the caller's list object itself and does not ask for a redraw.
		this.otherList = motherList;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		// Row views are built once and then recycled, and the holder stored with setTag saves
		// repeated findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_patrol_yearrecords_list_item,null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_recond_topline = (TextView) convertView.findViewById(R.id.patrol_item_line_top);
			mHolder.patrol_recond_bottomline = (TextView) convertView.findViewById(R.id.patrol_item_line_bottom);
			mHolder.patrol_recond_time = (TextView) convertView.findViewById(R.id.patrol_record_time);
			mHolder.patrol_recond_des = (TextView) convertView.findViewById(R.id.patrol_record_des);
			mHolder.patrol_item_status = convertView.findViewById(R.id.patrol_item_status);
			mHolder.patrol_recond_item_layout = (LinearLayout) convertView.findViewById(R.id.patrol_recond_item_layout);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		// The first row's top line and the last row's bottom line are painted white, so the
		// timeline does not run past its ends; with a single record, position 0 is also size-1, so
		// both lines turn white.
		if(position==0){
			mHolder.patrol_recond_topline.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			mHolder.patrol_recond_topline.setBackgroundColor(context.getResources().getColor(R.color.patrol_line_e));
		}
		if(position==(otherList.size()-1)){
			mHolder.patrol_recond_bottomline.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			mHolder.patrol_recond_bottomline.setBackgroundColor(context.getResources().getColor(R.color.patrol_line_e));
		}
		PatrolRecords check = otherList.get(position);
		updateUi(mHolder,check);
		return convertView;
	}

	private void updateUi(VoucherOtherViewHolder mHolder ,PatrolRecords reconds) {
		mHolder.patrol_recond_des.setText(reconds.getRemark());
		mHolder.patrol_recond_time.setText(reconds.getSubDateStr());
		String color = reconds.getColor();
		if(!TextUtils.isEmpty(color)){
			try {
				// mutate() gives this row its own drawable state, so the stroke set here does not
				// spread to other views that use the same background resource.
				GradientDrawable background =(GradientDrawable) mHolder.patrol_item_status.getBackground().mutate();
				// Draws a 15-pixel ring in the record's color around a fill taken from resources.
				// If the color string cannot be parsed or the background is not a
				// GradientDrawable, the exception is dropped and the view keeps its current
				// background.
				background.setStroke(15,Color.parseColor(color));
				background.setColor(context.getResources().getColor(R.color.patrol_white_color));
			} catch (Exception e) {
			}
		}
	}

	public class VoucherOtherViewHolder {
		TextView patrol_recond_bottomline,patrol_recond_topline;
		TextView patrol_recond_time, patrol_recond_des;
		View patrol_item_status;
		LinearLayout patrol_recond_item_layout;
	}

}
