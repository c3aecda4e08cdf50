/*
 * Shows a list of store reform records as Android ListView rows, each carrying inspection,
 * enforcement and reform details. Rows are built once per recycled view through a view holder,
 * then fully rebound by updateUi on each getView call. Every text falls back to the placeholder
 * "无" when its source value is null or empty, and reform codes are turned into labels by
 * getTypeText and getReformStatus. Tapping a row opens one of two detail activities chosen by
 * reform type. A separate button, shown only for one type and status pair, opens the reform
 * activity.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.activity.PatrolLawEnforcementDetailActivity;
import com.jh.business.activity.PatrolRecordsInfoActivity;
import com.jh.business.activity.PatrolStoreReformActivity;
import com.jh.business.model.PatrolStoreReform;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreReformListAdapter extends BaseAdapter {

	/**
	 * Backing rows; setData copies into this list, while setListData replaces it with the caller's
	 * own list.
	 */
	private List<PatrolStoreReform> otherList = new ArrayList<PatrolStoreReform>();
	private Context context = null;

	public PatrolStoreReformListAdapter(Context mcontext) {
		context = mcontext;
	}

	/**
	 * Copies the given items, so later changes to the caller's list are not seen until the next
	 * call.
	 */
	public void setData(List<PatrolStoreReform> motherList) {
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

	/**
	 * Keeps the caller's list itself, so outside changes to it appear in the rows after the next
	 * notify.
	 */
	public void setListData(List<PatrolStoreReform> motherList) {
		this.otherList = motherList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder cached in the row's tag, so findViewById runs only when a new row is inflated.
		VoucherOtherViewHolder mHolder;
		if (null == convertView) {
			// Inflated with a null parent, so the layout's root parameters come from the ListView
			// at attach time.
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_store_reform_list_item, null);
			mHolder = new VoucherOtherViewHolder();
			mHolder.reform_time = (TextView) convertView.findViewById(R.id.reform_time);
			mHolder.reform_person = (TextView) convertView.findViewById(R.id.reform_person);
			mHolder.reform_check_result = (TextView) convertView.findViewById(R.id.reform_check_result);
			mHolder.reform_handle_result = (TextView) convertView.findViewById(R.id.reform_handle_result);
			mHolder.reform_patrol_time = (TextView) convertView.findViewById(R.id.reform_patrol_time);
			mHolder.reform_patrol_person = (TextView) convertView.findViewById(R.id.reform_patrol_person);
			mHolder.reform_patrol_result = (TextView) convertView.findViewById(R.id.reform_patrol_result);
			mHolder.reform_type = (TextView) convertView.findViewById(R.id.reform_type);
			mHolder.reform_last_time = (TextView) convertView.findViewById(R.id.reform_last_time);
			mHolder.reform_re_time = (TextView) convertView.findViewById(R.id.reform_re_time);
			mHolder.reform_result = (TextView) convertView.findViewById(R.id.reform_result);
			mHolder.reform_turn = (TextView) convertView.findViewById(R.id.reform_turn);
			mHolder.patrol_recond_item_layout = (LinearLayout) convertView.findViewById(R.id.patrol_recond_item_layout);
			convertView.setTag(mHolder);
		} else {
			mHolder = (VoucherOtherViewHolder) convertView.getTag();
		}

		PatrolStoreReform check = otherList.get(position);
		updateUi(mHolder, check);
		return convertView;
	}

	/**
	 * Sets every field on each call because a recycled row still holds the previous record's text,
	 * visibility and listeners.
	 */
	private void updateUi(VoucherOtherViewHolder mHolder, final PatrolStoreReform reconds) {
		if (!TextUtils.isEmpty(reconds.getInspectDate())) {
			mHolder.reform_time.setText(getFormateDate(reconds.getInspectDate()));
		}else{
			mHolder.reform_time.setText("无");
		}
		if (!TextUtils.isEmpty(reconds.getInspectUserName())) {
			mHolder.reform_person.setText(reconds.getInspectUserName());
		}else{
			mHolder.reform_person.setText("无");
		}
		
		if (!TextUtils.isEmpty(reconds.getInspectResult())) {
			mHolder.reform_check_result.setText(reconds.getInspectResult());
		}else{
			mHolder.reform_check_result.setText("无");
		}
		if (!TextUtils.isEmpty(reconds.getProcessResult())) {
			mHolder.reform_handle_result.setText(reconds.getProcessResult());
		}else{
			mHolder.reform_handle_result.setText("无");
		}
		if (!TextUtils.isEmpty(reconds.getEnforceDate())) {
			mHolder.reform_patrol_time.setText(getFormateDate(reconds.getEnforceDate()));
		}else{
			mHolder.reform_patrol_time.setText("无");
		}
		if (!TextUtils.isEmpty(reconds.getEnforceUserName())) {
			mHolder.reform_patrol_person.setText(reconds.getEnforceUserName());
		}else{
			mHolder.reform_patrol_person.setText("无");
		}
		if (!TextUtils.isEmpty(reconds.getEnforceResult())) {
			mHolder.reform_patrol_result.setText(reconds.getEnforceResult());
		}else{
			mHolder.reform_patrol_result.setText("无");
		}
		
		if (!TextUtils.isEmpty(reconds.getReformType())) {
			mHolder.reform_type.setText(getTypeText(reconds.getReformType()));
		}else{
			mHolder.reform_type.setText("无");
		}
		
		if (!TextUtils.isEmpty(reconds.getRemainingTime())) {
			// Remaining time gets a unit suffix appended, e.g. "3" is shown as "3天".
			mHolder.reform_last_time.setText(reconds.getRemainingTime()+"天");
		}else{
			mHolder.reform_last_time.setText("无");
		}
		
		if (!TextUtils.isEmpty(reconds.getExecuteDate())) {
			mHolder.reform_re_time.setText(getFormateDate(reconds.getExecuteDate()));
		}else{
			mHolder.reform_re_time.setText("无");
		}
		
		if (!TextUtils.isEmpty(reconds.getReformStatus())) {
			mHolder.reform_result.setText(getReformStatus(reconds.getReformStatus()));
		}else{
			mHolder.reform_result.setText("无");
		}
		
		// Button shows only when type is "2" and status is "0"; e.g. type "2" with status "1"
		// hides it, as does any empty value.
		if(TextUtils.isEmpty(reconds.getReformType()) || TextUtils.isEmpty(reconds.getReformStatus()) || !"2".equals(reconds.getReformType())){
			mHolder.reform_turn.setVisibility(View.GONE);
		}else{
			if("0".equals(reconds.getReformStatus())){
				mHolder.reform_turn.setVisibility(View.VISIBLE);
				// The listener is replaced on every bind, so a recycled button always acts on the
				// current record.
				mHolder.reform_turn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Passes the store id and, under the key "InspectTaskId", the reform task
						// id.
						Intent tent=new Intent(context, PatrolStoreReformActivity.class);
						tent.putExtra("storeId", reconds.getStoreId());
						tent.putExtra("InspectTaskId", reconds.getReformTaskId()); 
						context.startActivity(tent);
					}
				});
			}else{
				mHolder.reform_turn.setVisibility(View.GONE);
			}
		}
		
		mHolder.patrol_recond_item_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent tent;
				// Only null or "0" opens the records screen; any other value, including an empty
				// string, opens the enforcement detail.
				if(reconds.getReformType()==null || "0".equals(reconds.getReformType()) ){
					tent = new Intent(context, PatrolRecordsInfoActivity.class);
					tent.putExtra("recondsId", reconds.getInspectRecordId());
				}else{
					tent = new Intent(context, PatrolLawEnforcementDetailActivity.class);
					tent.putExtra("storeId", reconds.getStoreId());
					tent.putExtra("InspectRecordId", reconds.getInspectRecordId());
				}
				context.startActivity(tent);
			}
		});
	}
	
	/**
	 * Values other than "0" and "1" all fall through to the third label.
	 */
	private String getTypeText(String type){
		return "0".equals(type)?"无需整改":"1".equals(type)?"执法复查":"商家整改";
	}
	
	/**
	 * Values other than "0", "1" and "2" all fall through to the fourth label.
	 */
	private String getReformStatus(String type){
		return "0".equals(type)?"未整改":"1".equals(type)?"待审核":"2".equals(type)?"未通过":"已通过";
	}
	
	public class VoucherOtherViewHolder {
		TextView reform_time;
		TextView reform_person;
		TextView reform_check_result;
		TextView reform_handle_result;
		TextView reform_patrol_time;
		TextView reform_patrol_person;
		TextView reform_patrol_result;
		TextView reform_type;
		TextView reform_last_time;
		TextView reform_re_time;
		TextView reform_result;
		TextView reform_turn;
		LinearLayout patrol_recond_item_layout;
	}
	/**
	 * Returns the input unchanged, so dates are shown exactly as received.
	 */
	private String getFormateDate(String strDate) {
		return strDate;
	}
}
