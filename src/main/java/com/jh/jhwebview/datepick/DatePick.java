package com.jh.jhwebview.datepick;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.ClientBusinessDTO;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.ResultTypeEnum;
import com.jh.jhwebview.event.WebEvent;
import com.jh.util.GsonUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 网页调用 showDatePickfunction：选择日期（yyyy-MM-dd），经 setDatePickInfo 回传网页
 */
public class DatePick implements IBusinessDeal {
	private DatePickerDialog dialog;

	@Override
	public void onStart(Activity activity, String strJson, final String urlTag) {
		Calendar now = Calendar.getInstance();
		dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				post(ResultTypeEnum.ok, String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day), urlTag);
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				post(ResultTypeEnum.cancle, null, urlTag);
			}
		});
		dialog.show();
	}

	private void post(ResultTypeEnum type, String date, String urlTag) {
		ClientBusinessDTO dto = new ClientBusinessDTO();
		dto.setCode(type.getCode());
		dto.setMessage(type.getMessage());
		dto.setBusinessJson(date);
		WebEvent event = new WebEvent();
		event.setJsToWeb("javascript:setDatePickInfo(" + GsonUtil.format(dto) + "," + urlTag + ")");
		EventControler.getDefault().post(event);
	}

	@Override
	public void onBack() {
		onDestory();
	}

	@Override
	public void onDestory() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
