package com.jh.patrol.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.patrol.interfaces.OnDateTimeChoiceListener;
import com.jh.patrol.model.DataString;
import com.jh.patrol.model.PatrolDateTime;
import com.jh.patrol.util.PatrolDateTimeDialogUtil;

import java.util.Calendar;

/**
 * Fragment of the patrol pages: the collecting fragment, with a short toast, the screen size
 * (after getSysNum) and a day picker whose choice (yyyy-MM-dd) comes to getDate.
 */
public class PatrolBaseFragment extends BaseCollectFragment implements OnDateTimeChoiceListener {
	protected int width;
	protected int height;

	public void showMessage(Context context, String message) {
		if (context != null) {
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
		}
	}

	public void getSysNum(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	/** Opens the day picker on today. */
	public void showDatePickerDialog() {
		new PatrolDateTimeDialogUtil().showPatrolPow(getActivity(), null, this,
				new PatrolDateTime("0", Calendar.getInstance(), null));
	}

	@Override
	public void onDateChoice(DataString dataString) {
		getDate(dataString.getStr());
	}

	/** The day picked, as yyyy-MM-dd; subclasses filter by it. */
	public void getDate(String choiceDate) {
	}
}
