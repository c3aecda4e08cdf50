/*
 * Binds each exam record to the shared detail row layout as labelled time, content and result
 * rows, then appends the score in parentheses. The result is coloured green for a pass and red for
 * anything else.
 */
package com.jh.employeefiles.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.employeefiles.R;
import com.jh.employeefiles.model.FileExamModel;
import com.jh.publicintelligentsupersion.adapter.MyBaseAdapter;
import com.jh.publicintelligentsupersion.utils.TextUtil;

public class FileExamAdapter extends MyBaseAdapter<FileExamModel> {
	
	public FileExamAdapter(Context pContext) {
		super(pContext);
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getItemLayoutId(int itemViewType) {
		return R.layout.item_list_employee_detail;
	}

	@Override
	public void handleItem(int itemViewType, int position,
			final FileExamModel item, ViewHolder holder, boolean isRecycle) {
		TextUtil.setTextViewValue(holder.get(R.id.text_one_01, TextView.class), "考试时间：", "");
		TextUtil.setTextViewValue(holder.get(R.id.text_one_02, TextView.class), item.getExamTime(), "无");
		TextUtil.setTextViewValue(holder.get(R.id.text_two_01, TextView.class), "考试内容：", "");
		TextUtil.setTextViewValue(holder.get(R.id.text_two_02, TextView.class), item.getExamName(), "无");
		TextUtil.setTextViewValue(holder.get(R.id.text_three_01, TextView.class), "考试结果：", "");
		TextView textRes = holder.get(R.id.text_three_02, TextView.class);
		String textResSt = item.getExamPractice();
		// An empty result is shown as "不合格" and coloured red below, like any other non-pass
		// result.
		TextUtil.setTextViewValue(textRes, textResSt, "不合格");
		// Only text equal to "合格", ignoring case, counts as a pass. Any other text, and an empty
		// or null result, takes the red branch.
		if (!TextUtils.isEmpty(textResSt)) {
			if (textResSt.equalsIgnoreCase("合格")) {
				textRes.setTextColor(Color.parseColor("#0DCC62"));
			} else {
				textRes.setTextColor(Color.parseColor("#FF6969"));
			}
		} else {
			textRes.setTextColor(Color.parseColor("#FF6969"));
		}
		// The parentheses wrap whatever getExamScore returns, so a score of 85 is shown as "(85)".
		TextUtil.setTextViewValue(holder.get(R.id.text_three_03, TextView.class), "(" + item.getExamScore() + ")", "");
	}
	
}
