/*
 * Binds each work-history entry to the shared employee-detail row layout. Its work time goes
 * beside a fixed start-time label and its company beside a fixed employer label, with "无" shown
 * when a value is empty.
 */
package com.jh.employeefiles.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jh.employeefiles.R;
import com.jh.employeefiles.model.EmployeeEntryModel;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class EmployeeEntryAdapter extends MyBaseAdapter<EmployeeEntryModel> {
	
	public EmployeeEntryAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public int getItemViewType(int position) {
		// There is only one view type, so every row gets the layout returned below.
		return 0;
	}

	@Override
	public int getItemLayoutId(int itemViewType) {
		return R.layout.item_list_employee_detail;
	}

	@Override
	public void handleItem(int itemViewType, int position,
			final EmployeeEntryModel item, ViewHolder holder, boolean isRecycle) {
		
		TextUtil.setTextViewValue(holder.get(R.id.text_one_01, TextView.class), "起始时间：", "");
		TextUtil.setTextViewValue(holder.get(R.id.text_one_02, TextView.class), item.getWorkTime(), "无");
		// Exam rows use this same layout and fill the middle row; an entry has only two fields, so
		// the middle row is hidden on every bind.
		holder.get(R.id.llayout_two).setVisibility(View.GONE);
		TextUtil.setTextViewValue(holder.get(R.id.text_three_01, TextView.class), "工作单位：", "");
		TextUtil.setTextViewValue(holder.get(R.id.text_three_02, TextView.class), item.getWorkCompany(), "无");
		
	}
	
}
