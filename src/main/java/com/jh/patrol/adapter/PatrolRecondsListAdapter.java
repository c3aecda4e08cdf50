/*
 * Lists patrol records as a timeline, each row showing shop name, remark, location and submit
 * time. Each row also has a line above and below and a status marker outlined in the record's
 * colour. getView reuses rows through the holder in the tag and colours the connector lines by
 * position. updateUi then fills in the text and tints the marker.
 */
package com.jh.patrol.adapter;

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

import com.jh.patrol.model.PatrolRecords;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PatrolRecondsListAdapter extends BaseAdapter {

	private List<PatrolRecords> otherList = null;
	private Context context = null;

	public PatrolRecondsListAdapter(List<PatrolRecords> motherList, Context mcontext) {
		this.otherList = motherList;
		this.context = mcontext;
	}

	@Override
	public int getCount() {
		return otherList.size();
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	/**
	 * Every item id is 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setListData(List<PatrolRecords> list) {
		otherList = list;
	}

	public View getView(final int position, View view, ViewGroup parent) {

		VoucherOtherViewHolder mHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_records_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.patrol_recond_topline = (TextView) view.findViewById(R.id.patrol_item_line_top);
			mHolder.patrol_recond_bottomline = (TextView) view.findViewById(R.id.patrol_item_line_bottom);
			mHolder.patrol_recond_shopname = (TextView) view.findViewById(R.id.patrol_record_shopname);
			mHolder.patrol_recond_time = (TextView) view.findViewById(R.id.patrol_record_time);
			mHolder.patrol_recond_location = (TextView) view.findViewById(R.id.patrol_record_location);
			mHolder.patrol_recond_des = (TextView) view.findViewById(R.id.patrol_record_des);
			mHolder.patrol_item_status = view.findViewById(R.id.patrol_item_status);
			mHolder.patrol_recond_item_layout = (LinearLayout) view.findViewById(R.id.patrol_recond_item_layout);
			view.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) view.getTag();
		}
		
		// The first row's top line and the last row's bottom line are painted white, so the
		// timeline has no stub beyond its ends. With a single record both lines are white.
		if(0 == position){
			mHolder.patrol_recond_topline.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			mHolder.patrol_recond_topline.setBackgroundColor(context.getResources().getColor(R.color.patrol_line_e));
		}
		// otherList.size()-1 is the last index, so with 3 records only position 2 gets a white
		// bottom line.
		if(otherList.size()-1 == position){
			mHolder.patrol_recond_bottomline.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			mHolder.patrol_recond_bottomline.setBackgroundColor(context.getResources().getColor(R.color.patrol_line_e));
		}
		
		
		final PatrolRecords check = otherList.get(position);
		updateUi(mHolder, check);
		return view;
	}

	private void updateUi(VoucherOtherViewHolder mHolder, final PatrolRecords model) {
		mHolder.patrol_recond_shopname.setText(model.getStoreName());
		mHolder.patrol_recond_des.setText(model.getRemark());
		mHolder.patrol_recond_location.setText(model.getLocation());
		mHolder.patrol_recond_time.setText(model.getSubDateStr());
		String colors = model.getColor();
		// A null or empty colour leaves the marker's drawable untouched, so a recycled row keeps
		// whatever outline it last had.
		if (!TextUtils.isEmpty(colors)) {
			try {
				// mutate() gives this view its own drawable state, so changing the stroke does not
				// alter other views that share the same background. If the background is not a
				// GradientDrawable, the cast throws and the catch below ignores it.
				GradientDrawable myGrad = (GradientDrawable)mHolder.patrol_item_status.getBackground().mutate();
				// The stroke width is 15 pixels. Color.parseColor accepts forms like "#RRGGBB" and
				// throws IllegalArgumentException for anything else, and the catch then leaves
				// this row's marker as it was.
				myGrad.setStroke(15, Color.parseColor(colors));
				myGrad.setColor(context.getResources().getColor(R.color.patrol_white_color));
			} catch (Exception e) {
			}
		}
		
	}

	public class VoucherOtherViewHolder {
		TextView patrol_recond_shopname;
		TextView patrol_recond_des;
		TextView patrol_recond_location;
		TextView patrol_recond_time;
		LinearLayout patrol_recond_item_layout;
		TextView patrol_recond_topline;
		TextView patrol_recond_bottomline;
		View patrol_item_status;
	}
}
