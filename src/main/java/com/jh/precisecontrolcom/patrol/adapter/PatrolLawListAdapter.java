/*
 * Binds a list of store patrol and enforcement records to list rows, and the same row layout
 * serves three display modes picked by the constructor's type argument. getView inflates or
 * recycles a row and caches its child views in a VoucherOtherViewHolder, then updateUi fills the
 * row from one PatrolInspectEnforce. In mode 0 each row shows a tappable choice icon that flips
 * the record's checked flag and reports the position to the IPatrolLawItemChoicedInterface. In
 * mode 2 the result text carries a reform-status suffix. In mode 1 a reform block is shown, and
 * getReFormStatus sets its colours and wires taps that start PatrolLawEnforcementDetailActivity or
 * PatrolStoreReformActivity with the record's ids as extras.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolLawEnforcementDetailActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolStoreReformActivity;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolLawItemChoicedInterface;
import com.jh.precisecontrolcom.patrol.model.PatrolInspectEnforce;

import java.util.ArrayList;
import java.util.List;

public class PatrolLawListAdapter extends BaseAdapter {
	/**
	 * Holds the very list passed to the constructor, not a copy, so the caller and this adapter
	 * share its contents.
	 */
	private List<PatrolInspectEnforce> otherList = new ArrayList<>();
	private Context context = null ;
	/**
	 * Display mode read by updateUi: 0 adds the choice toggle, 1 shows the reform block, 2 appends
	 * the reform status to the result text; any other value gets none of these extras.
	 */
	private int type = 1;
	private IPatrolLawItemChoicedInterface itemChoiced;
	/**
	 * itemChoiced is only called from the mode-0 choice click, so it can be null when type is not
	 * 0.
	 */
	public PatrolLawListAdapter(List<PatrolInspectEnforce> motherList , Context mcontext , int type, IPatrolLawItemChoicedInterface itemChoiced){
		otherList = motherList;
		context = mcontext;
		this.type = type;
		this.itemChoiced = itemChoiced;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws no rows.
		return otherList == null ? 0:otherList.size();
	}

	@Override
	public Object getItem(int position) {
		return otherList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Replaces the contents of the held list in place, so the list first given to the constructor
	 * is emptied and refilled, and then the view is redrawn.
	 */
	public void setListData(List<PatrolInspectEnforce> mOtherList) {
		if (otherList != null) {
			otherList.clear();
			otherList.addAll(mOtherList);
		}
		notifyDataSetChanged();
	}

	public void  AddAllListData(List<PatrolInspectEnforce> mOtherList){
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VoucherOtherViewHolder mHolder;

		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated with a null parent, so the layout's root layout parameters are not applied
			// from a parent.
			convertView = inflater.inflate(R.layout.fragment_patrol_check_law_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.law_title = (TextView) convertView.findViewById(R.id.law_title);
			mHolder.law_time = (TextView) convertView.findViewById(R.id.law_time);
			mHolder.reform_status = (TextView) convertView.findViewById(R.id.reform_status);
			mHolder.law_time_text = (TextView) convertView.findViewById(R.id.law_time_text);
			mHolder.law_address = (TextView) convertView.findViewById(R.id.law_address);
			mHolder.law_result = (TextView) convertView.findViewById(R.id.law_result);
			mHolder.law_result_text = (TextView) convertView.findViewById(R.id.law_result_text);
			mHolder.law_person = (TextView) convertView.findViewById(R.id.law_person);
			mHolder.law_enforce = (TextView) convertView.findViewById(R.id.law_enforce);
			mHolder.law_choice = (ImageView) convertView.findViewById(R.id.law_choice);
			mHolder.law_enforce_layout = (LinearLayout) convertView.findViewById(R.id.law_enforce_layout);
			mHolder.law_left_color = convertView.findViewById(R.id.law_left_color);
			mHolder.reform_type_text = (TextView) convertView.findViewById(R.id.reform_type_text);
			mHolder.reform_time_last_text = (TextView) convertView.findViewById(R.id.reform_time_last_text);
			mHolder.reform_turn = (TextView) convertView.findViewById(R.id.reform_turn);
			mHolder.reform_type = (LinearLayout) convertView.findViewById(R.id.reform_type);
			mHolder.reform_time_last = (LinearLayout) convertView.findViewById(R.id.reform_time_last);
			mHolder.patrol_recond_item_layout = (LinearLayout) convertView.findViewById(R.id.patrol_recond_item_layout);
			mHolder.law_person_layout = (LinearLayout) convertView.findViewById(R.id.law_person_layout);
			// The tag is how the else branch below gets the holder back when the row view is
			// reused.
			convertView.setTag(mHolder);
		}else{
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}
		
		PatrolInspectEnforce check =  otherList.get(position);
		updateUi(mHolder,check,position);
		return convertView;
	}

	/**
	 * Since rows are recycled, every branch here sets each view it touches both ways, so no state
	 * from an earlier record carries over to the next.
	 */
	private void updateUi(VoucherOtherViewHolder mHolder, final PatrolInspectEnforce reconds, final int position){
		mHolder.law_title.setText(reconds.getStoreName());
		mHolder.law_address.setText(reconds.getLocation());
		mHolder.law_person.setText(reconds.getInspectUserName());
		// The icon reflects the record's checked flag, which the mode-0 click below flips before
		// redrawing.
		if (reconds.isChecked()) {
			mHolder.law_choice.setImageResource(R.drawable.icon_patrol_law_choiced);
		} else {
			mHolder.law_choice.setImageResource(R.drawable.icon_patrol_law_choice);
		}
		String color = reconds.getColor();
		if (!TextUtils.isEmpty(color)) {
			// Stored colours may lack the leading hash, so one is added before parsing; for
			// example "E4393C" becomes "#E4393C".
			if (!color.contains("#")) {
				color = "#" + color;
			}
			mHolder.law_left_color.setBackgroundColor(Color.parseColor(color));
		} else {
			// A missing colour draws a fully transparent strip rather than keeping the previous
			// row's colour.
			mHolder.law_left_color.setBackgroundColor(Color.parseColor("#00000000"));
		}

		// An empty enforcer name marks a record not yet enforced, so the row shows the inspection
		// date and inspection result; otherwise it shows the enforcement date, result and
		// enforcer.
		if (TextUtils.isEmpty(reconds.getEnforceUserName())) {//未执法
			mHolder.law_time.setText(reconds.getInspectDate());
			mHolder.law_time_text.setText(context.getResources().getText(R.string.patrol_law_time_xuncha));
			mHolder.law_enforce_layout.setVisibility(View.GONE);
			mHolder.law_result.setText(reconds.getInspectResult());
			mHolder.law_result_text.setText(context.getResources().getText(R.string.patrol_law_result_handle));
		} else {//已执法
			mHolder.law_time.setText(reconds.getEnforceDate());
			mHolder.law_result_text.setText(context.getResources().getText(R.string.patrol_law_result));
			mHolder.law_time_text.setText(context.getResources().getText(R.string.patrol_law_time));
			mHolder.law_enforce_layout.setVisibility(View.VISIBLE);
			mHolder.law_result.setText(reconds.getEnforceResult());
			mHolder.law_enforce.setText(reconds.getEnforceUserName());
			// In mode 2 a known reform status is appended in brackets; for example result "X" with
			// status "2" shows "X(未通过)".
			if (type == 2 && !TextUtils.isEmpty(reconds.getReformStatus())) {
				mHolder.law_result.setText(reconds.getEnforceResult() + "(" + getTypeText(reconds.getReformStatus()) + ")");
			}
		}

		// Only mode 0 shows the choice icon and attaches its click listener; other modes hide it.
		if (type == 0) {
			mHolder.law_choice.setVisibility(View.VISIBLE);
			mHolder.law_choice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is flipped on the record itself, the callback gets the row
					// position, and notifyDataSetChanged redraws the list so the icon set above
					// shows the new state.
					reconds.setChecked(!reconds.isChecked());
					itemChoiced.itemChoiced(position);
					notifyDataSetChanged();
				}
			});
		} else {
			mHolder.law_choice.setVisibility(View.GONE);
		}

		// This check runs after the enforcement branch, so in mode 1 it hides the enforcer and
		// person layouts even when that branch made them visible.
		if(type == 1){
			//整改详情中处理整改显示内容
			mHolder.law_person_layout.setVisibility(View.GONE);
			mHolder.law_enforce_layout.setVisibility(View.GONE);
			//整改详情中整改显示内容
			mHolder.reform_status.setVisibility(View.VISIBLE);
			mHolder.reform_type.setVisibility(View.VISIBLE);
			mHolder.reform_time_last.setVisibility(View.VISIBLE);
			mHolder.reform_turn.setVisibility(View.VISIBLE);
			mHolder.reform_type_text.setText(getReformType(reconds.getReformType()));
			// Remaining time is shown as a count followed by 天; for example 3 becomes "3天".
			mHolder.reform_time_last_text.setText(reconds.getRemainingTime() + "天");
			getReFormStatus(mHolder,reconds.getReformType(),reconds.getReformStatus(),reconds);
		}else{
			mHolder.reform_status.setVisibility(View.GONE);
			mHolder.reform_type.setVisibility(View.GONE);
			mHolder.reform_time_last.setVisibility(View.GONE);
			mHolder.reform_turn.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Caches one row's child views; fields are package-visible and filled only in getView.
	 */
	public class VoucherOtherViewHolder {
		TextView law_title;
		TextView law_time;
		TextView law_time_text;
		TextView law_address;
		TextView law_result;
		TextView law_result_text;
		TextView law_person;
		TextView law_enforce;
		ImageView law_choice;
		LinearLayout law_enforce_layout,law_person_layout;
		View law_left_color;
		TextView reform_type_text;//整改类型text
		TextView reform_time_last_text;//剩余时间
		TextView reform_status;//整改状态
		TextView reform_turn;//整改按钮
		LinearLayout reform_type;//整改类型父布局
		LinearLayout reform_time_last;//剩余时间
		LinearLayout  patrol_recond_item_layout;//整改查看详情
	}

	/**
	 * 状态码转为文字
	 */
	private String getTypeText(String type) {
		// Maps a reform status code to its label: "0", "1" and "2" get their own text, and any
		// other value, null included, reads as passed (已通过).
		return "0".equals(type) ? "未整改" :
				"1".equals(type) ? "待审核" :
						"2".equals(type) ? "未通过" : "已通过";

	}

	private String getReformType(String type) {
		// "0" means no reform needed, "1" enforcement re-check, and any other value, null
		// included, merchant reform.
		return "0".equals(type) ? "无需整改": "1".equals(type) ? "执法复查" : "商家整改";
	}
	/**
	 * Picks the status label, text colour and the two background drawables from the reform status
	 * and reform type, wiring the action button only for the two states that have one.
	 */
	private void getReFormStatus(VoucherOtherViewHolder mHolder,final String ReformType,String ReformStatus,final  PatrolInspectEnforce reconds) {
		final String InspectRecordId = reconds.getInspectRecordId();
		final String InspectTaskId = reconds.getReformTaskId();
		final String storeId = reconds.getStoreId();

		int reformStatusBackgroundResource = 0;
		int reformTurnBackgroundResource = 0;
		int textColor = 0;

		// Tapping the row in mode 1 opens the enforcement detail screen for this store and
		// inspection record.
		mHolder.patrol_recond_item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent tent = new Intent(context,PatrolLawEnforcementDetailActivity.class);
				tent.putExtra("storeId",storeId);
				tent.putExtra("InspectRecordId",InspectRecordId);
				context.startActivity(tent);

			}
		});

		// A status of "0" also depends on the reform type, while "1", "2" and "3" set their styles
		// from the status alone.
		if ("2".equals(ReformStatus)) {
			//未通过
			mHolder.reform_status.setText("未通过");
			reformStatusBackgroundResource = R.drawable.border_patrol_check_white_red;
			textColor = R.color.self_inspect_E4393C;
		} else if ("1".equals(ReformStatus)) {
			//待审核
			mHolder.reform_status.setText("待审核");
			mHolder.reform_turn.setText("进入审核");
			reformTurnBackgroundResource = R.drawable.border_patrol_check_87ba4b;
			reformStatusBackgroundResource = R.drawable.border_patrol_check_white_ff923c;
			textColor = R.color.self_inspect_ff923c;
			// Pending review is one of the two states whose action button opens the store reform
			// screen.
			goToCheck(mHolder, storeId,InspectTaskId);
		} else if ("3".equals(ReformStatus)) {
			//已通过
			mHolder.reform_status.setText("已通过");
			reformStatusBackgroundResource = R.drawable.border_patrol_check_white_8abb4f;
			textColor = R.color.self_inspect_8ABB4F;
		} else if ("0".equals(ReformStatus)) {
			// With status "0", type "1" means a re-check is due and gets the action button; type
			// "2" means the merchant has not reformed; any other type changes nothing here.
			if ("1".equals(ReformType)) {
				//未复查
				mHolder.reform_status.setText("未复查");
				mHolder.reform_turn.setText("进入复查");
				reformStatusBackgroundResource = R.drawable.border_patrol_check_white_ff923c;
				reformTurnBackgroundResource = R.drawable.border_patrol_check_3ba7fe;
				textColor = R.color.self_inspect_ff923c;
				goToCheck(mHolder, storeId, InspectTaskId);
			} else if ("2".equals(ReformType)) {
				//未整改
				mHolder.reform_status.setText("未整改");
				textColor = R.color.self_inspect_E4393C;
				reformStatusBackgroundResource = R.drawable.border_patrol_check_white_red;
			}
		}

		// When no branch matched, textColor is still 0, which getColor would refuse, so the colour
		// is left as it is.
		if (textColor != 0) {
			mHolder.reform_status.setTextColor(context.getResources().getColor(textColor));
		}
		// Resource 0 removes the background, so states that set no drawable show both views
		// without one.
		mHolder.reform_status.setBackgroundResource(reformStatusBackgroundResource);
		mHolder.reform_turn.setBackgroundResource(reformTurnBackgroundResource);
	}

	/**
	 * Attaches the action button listener that starts PatrolStoreReformActivity with the store id
	 * and reform task id as extras.
	 */
	private void goToCheck(VoucherOtherViewHolder mHolder, final String storeId , final String InspectTaskId) {
		mHolder.reform_turn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent tent = new Intent(context,PatrolStoreReformActivity.class);
				tent.putExtra("storeId",storeId);
				tent.putExtra("InspectTaskId",InspectTaskId);
				context.startActivity(tent);
			}
		});
	}

}
