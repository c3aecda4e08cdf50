/*
 * Binds self-inspection entries into rows whose layout depends on the type given at construction.
 * Type 0 shows a date range, the address, yearly counts and a patrol-state button; any other value
 * shows a single start date and a colored result tag. getView recycles rows through the holder and
 * passes each entry to updateUi, which sets text, visibility and backgrounds. The small helpers
 * map state codes to labels, drawables and visibility.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.business.model.PatrolSelfExamination;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolSelfExaminationListAdapter extends BaseAdapter {

	private List<PatrolSelfExamination> otherList = new ArrayList<PatrolSelfExamination>();

	private Context context = null;

	/**
	 * Fixed for the adapter's lifetime: 0 selects the fuller row layout and every other value
	 * selects the compact one.
	 */
	private int type=1;
	// 传一个List对象过来
	public PatrolSelfExaminationListAdapter(List<PatrolSelfExamination> OtherList,
			Context context,int type) {
		super();
		// Holds the caller's list object itself, so getCount and getView see any changes the
		// caller makes to it.
		this.otherList = OtherList;
		this.context = context;
		this.type=type;
	}

	@Override
	public int getCount() {
		// A null list counts as empty instead of throwing.
		int count = otherList == null ? 0 : otherList.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setListData(List<PatrolSelfExamination> mOtherList) {
		// clear() runs before addAll, so passing in the very list object already held leaves it
		// empty. When the held list is null nothing is copied, but a redraw is still requested.
		if (otherList != null) {
			otherList.clear();
			otherList.addAll(mOtherList);
		}
		notifyDataSetChanged();
	}
	public void AddAllListData(List<PatrolSelfExamination> mOtherList) {
		notifyDataSetChanged();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.fragment_patrolnew_self_examination_list_item,null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.law_title = (TextView) convertView
					.findViewById(R.id.law_title);
			mHolder.law_time = (TextView) convertView
					.findViewById(R.id.law_time);
			mHolder.law_time1 = (TextView) convertView.findViewById(R.id.law_time1);
			mHolder.law_address = (TextView) convertView
					.findViewById(R.id.law_address);
			mHolder.law_type = (TextView) convertView
					.findViewById(R.id.law_type);
			mHolder.law_check_type = (TextView) convertView
					.findViewById(R.id.law_check_type);
			mHolder.law_year_task = (TextView) convertView
					.findViewById(R.id.law_year_task);
			mHolder.law_times = (TextView) convertView
					.findViewById(R.id.law_times);
			mHolder.law_go_turn = (TextView) convertView
					.findViewById(R.id.law_go_turn);
			mHolder.law_address_layout = (LinearLayout) convertView
					.findViewById(R.id.law_address_layout);
			mHolder.law_type_layout = (LinearLayout) convertView
					.findViewById(R.id.law_type_layout);
			mHolder.law_time_layout = (LinearLayout) convertView
					.findViewById(R.id.law_time_layout);
			mHolder.law_two_layout = (RelativeLayout) convertView
					.findViewById(R.id.law_two_layout);
			mHolder.law_time1_layout = (LinearLayout) convertView
					.findViewById(R.id.law_time1_layout);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		PatrolSelfExamination check = otherList.get(position);
		updateUi(mHolder,check,position);
		
		return convertView;
	}

	/**
	 * Each branch must set every view it shows or hides, because a recycled row still carries the
	 * previous entry's text and visibility.
	 */
	private void updateUi(VoucherOtherViewHolder mHolder ,PatrolSelfExamination reconds,int position) {
		mHolder.law_title.setText(reconds.getStoreName());
		mHolder.law_check_type.setText(reconds.getSelfInspectType());

		if(type==0){
			mHolder.law_time.setText(reconds.getStartDate()+"至"+reconds.getEndDate());
			mHolder.law_address.setText(reconds.getAddress());
			mHolder.law_year_task.setText(reconds.getYearTimes()+"次");
			mHolder.law_times.setText(reconds.getYearNotCheckTimes()+"次");
			mHolder.law_type.setVisibility(View.GONE);
			mHolder.law_time1_layout.setVisibility(View.GONE);
			mHolder.law_go_turn.setVisibility(View.VISIBLE);
		}else{
			mHolder.law_time1.setText(reconds.getStartDate());
			// Blanked here and filled later from the result state, after the shared layouts have
			// been set.
			mHolder.law_type.setText("");
			mHolder.law_type.setVisibility(View.VISIBLE);
			mHolder.law_time1_layout.setVisibility(View.VISIBLE);
			mHolder.law_go_turn.setVisibility(View.GONE);
		}
	
		// Type 0 shows these layouts, which the branch above filled with the address and time
		// fields.
		mHolder.law_address_layout.setVisibility(getViewVisible());
		mHolder.law_time_layout.setVisibility(getViewVisible());
		mHolder.law_two_layout.setVisibility(getViewVisible());
		if(type==0){
			// Inspection state "1" gets the first label and border; any other value, null
			// included, gets the second label and border.
			mHolder.law_go_turn.setText(("1".equals(reconds.getInspectState()))?"巡查":"已巡查");
			mHolder.law_go_turn.setBackgroundResource(("1".equals(reconds.getInspectState()))?R.drawable.patrol_border_3ba7fe:R.drawable.patrol_border_87ba4b);
		}else{
			mHolder.law_type.setText(getTypeStr(reconds.getComInspectState()));
			mHolder.law_type.setBackgroundResource(getBgResources(reconds.getComInspectState()));
		}
	}

	private int getViewVisible() {
		return (type==0)?View.VISIBLE:View.GONE;
	}

	/**
	 * Maps "1" and "2" to their own borders and every other value, null included, to a third;
	 * calling equals on the literal avoids a null check.
	 */
	private int getBgResources(String type){
		return "1".equals(type)?R.drawable.patrol_border_45acff:(("2".equals(type)?R.drawable.patrol_border_70ed89:R.drawable.patrol_border_ff923c));
	}

	/**
	 * Uses the same three-way split as getBgResources, so the tag text and its border always match
	 * for a given state.
	 */
	private String getTypeStr(String type){
		return "1".equals(type)?"通过":(("2".equals(type)?"已整改":"未整改"));
	}

	public class VoucherOtherViewHolder {
		TextView law_title, law_time, law_time1, law_address, law_type,law_check_type,
		law_year_task, law_times, law_go_turn;
		LinearLayout  law_address_layout, law_type_layout,law_time_layout,law_time1_layout;
		private RelativeLayout law_two_layout;
	}
}
