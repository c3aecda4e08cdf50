/*
 * Supplies ListView rows for a store's rectification records: inspection and enforcement details,
 * reform type, remaining days, re-check date and reform status. An empty field shows "无". Tapping
 * a row opens either the patrol input screen through PatrolInspectInterfaceImpl or the
 * law-enforcement detail screen, depending on the reform type. A "turn" button appears only for
 * records of type "2" with status "0" and opens PatrolStoreReformActivity. setData copies into the
 * adapter's own list, while setListData adopts the caller's list itself.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.activitys.PatrolLawEnforcementDetailActivity;
import com.jh.precisecontrolcom.patrol.activitys.PatrolStoreReformActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.patrol.model.PatrolStoreReform;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreReformListAdapter extends BaseAdapter {
	private List<PatrolStoreReform> otherList = new ArrayList<>();
	private Context context = null;

	public PatrolStoreReformListAdapter(Context mcontext) {
		context = mcontext;
	}

	/**
	 * Copies the given items into the current list; a null argument makes addAll throw.
	 */
	public void setData(List<PatrolStoreReform> motherList){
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
	 * Description:设置数据
	 * **/
	public void setListData(List<PatrolStoreReform> motherList){
		// The caller's list becomes the storage. It must not be null, since getCount calls size()
		// on it, and a later setData would clear and refill that same caller list.
		otherList = motherList;
		notifyDataSetChanged();
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VoucherOtherViewHolder mHolder = null;
		// A new row inflates its layout and caches all its views in the tag; a recycled row reads
		// them back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_patrol_store_reform_list, null);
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
		updateUi(mHolder,check);


		return convertView;
	}

	public class VoucherOtherViewHolder {
		TextView reform_time,reform_person,reform_check_result,reform_handle_result,
				reform_patrol_time,reform_patrol_person,reform_patrol_result
				,reform_type,reform_last_time,reform_re_time,reform_result,reform_turn;
		LinearLayout patrol_recond_item_layout;

	}

	/**
	 * Every text, visibility and click listener is set again on each bind, so a recycled row shows
	 * no values from an earlier record, and the listeners capture the current record.
	 */
	private void updateUi(VoucherOtherViewHolder mHolder,final PatrolStoreReform reconds) {

		if (!TextUtils.isEmpty(reconds.getInspectDate())) {
			mHolder.reform_time.setText(getFormateDate(reconds.getInspectDate()));
		} else {
			mHolder.reform_time.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getInspectUserName())) {
			mHolder.reform_person.setText(reconds.getInspectUserName());
		} else {
			mHolder.reform_person.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getInspectResult())) {
			mHolder.reform_check_result.setText(reconds.getInspectResult());
		} else {
			mHolder.reform_check_result.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getProcessResult())) {
			mHolder.reform_handle_result.setText(reconds.getProcessResult());
		} else {
			mHolder.reform_handle_result.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getEnforceDate())) {
			mHolder.reform_patrol_time.setText(getFormateDate(reconds.getEnforceDate()));
		} else {
			mHolder.reform_patrol_time.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getEnforceUserName())) {
			mHolder.reform_patrol_person.setText(reconds.getEnforceUserName());
		} else {
			mHolder.reform_patrol_person.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getEnforceResult())) {
			mHolder.reform_patrol_result.setText(reconds.getEnforceResult());
		} else {
			mHolder.reform_patrol_result.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getReformType())) {
			mHolder.reform_type.setText(getTypeText(reconds.getReformType()));
		} else {
			mHolder.reform_type.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getRemainingTime())) {
			// The remaining time is shown with the day unit appended, e.g. "3" becomes "3天".
			mHolder.reform_last_time.setText(reconds.getRemainingTime() + "天");
		} else {
			mHolder.reform_last_time.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getExecuteDate())) {
			mHolder.reform_re_time.setText(getFormateDate(reconds.getExecuteDate()));
		} else {
			mHolder.reform_re_time.setText("无");
		}

		if (!TextUtils.isEmpty(reconds.getReformStatus())) {
			mHolder.reform_result.setText(getReformStatus(reconds.getReformStatus()));
		} else {
			mHolder.reform_result.setText("无");
		}

		// The button shows only when the type is "2" (shown as 商家整改) and the status is "0" (shown
		// as 未整改). Every other case sets GONE explicitly, so a recycled row never keeps a visible
		// button.
		if(!TextUtils.isEmpty(reconds.getReformType()) && !TextUtils.isEmpty(reconds.getReformStatus()) && "2".equals(reconds.getReformType())){
			if("0".equals(reconds.getReformStatus())){
				mHolder.reform_turn.setVisibility(View.VISIBLE);
				mHolder.reform_turn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent tent = new Intent(context, PatrolStoreReformActivity.class);
						// The target screen receives the store id and, under the key
						// "InspectTaskId", the reform task id.
						tent.putExtra("storeId",reconds.getStoreId());
						tent.putExtra("InspectTaskId",reconds.getReformTaskId());
						context.startActivity(tent);
					}
				});
			}else{
				mHolder.reform_turn.setVisibility(View.GONE);
			}
		}else{
			mHolder.reform_turn.setVisibility(View.GONE);
		}
		mHolder.patrol_recond_item_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null type or type "0" opens the input info screen with an empty middle
				// argument; any other type, including "1" and "2", opens the enforcement detail
				// screen for the record.
				if(null == reconds.getReformType() || "0".equals(reconds.getReformType())){
					PatrolInspectInterfaceImpl impl = new PatrolInspectInterfaceImpl();
					impl.gotoPatrolInputInfoActivity(context,reconds.getStoreId(),"",reconds.getInspectRecordId());
				}else{
					Intent tent = new Intent(context, PatrolLawEnforcementDetailActivity.class);
					tent.putExtra("storeId",reconds.getStoreId());
					tent.putExtra("InspectRecordId",reconds.getInspectRecordId());
					context.startActivity(tent);
				}
			}
		});
	}

	private String getTypeText(String type){
		// Maps "0" to 无需整改 and "1" to 执法复查; every other value, e.g. "2" or an unknown "7", falls
		// through to 商家整改.
		return "0".equals(type)? "无需整改" : "1".equals(type)? "执法复查" :  "商家整改";
	}

	private String getReformStatus(String type){
		// Maps "0" to 未整改, "1" to 待审核 and "2" to 未通过; any other value, e.g. "9", is shown as 已通过.
		return "0".equals(type)? "未整改" : "1".equals(type)? "待审核" :  "2".equals(type)? "未通过" :  "已通过";
	}

	/**
	 * Description:日期显示文本，原样返回
	 */
	private String getFormateDate(String strDate) {
		// The inspection, enforcement and re-check date fields all pass through here, so a format
		// change here applies to all three.
		return strDate;
	}
}
