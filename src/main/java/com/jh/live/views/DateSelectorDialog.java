package com.jh.live.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Picks a date on three wheels (year, month, day). Month and day are two-digit strings such as
 * "05"; the day wheel follows the length of the chosen month.
 */
public class DateSelectorDialog extends Dialog implements View.OnClickListener {

	private static final int YEAR_SPAN = 50;

	protected ArrayList<DataModel> mYears = new ArrayList<DataModel>();
	protected ArrayList<DataModel> mMonths = new ArrayList<DataModel>();
	protected ArrayList<DataModel> mDays = new ArrayList<DataModel>();
	protected String mCurrentYear;
	protected String mCurrentMonth;
	protected String mCurrentDay;

	private Context mContext;
	private WheelView mViewYear;
	private WheelView mViewMonth;
	private WheelView mViewDay;
	private TextView tvCancel;
	private TextView tvConfirm;
	private TextView tvTitle;

	public interface OnChangedListener {
		void onConfirmed(String year, String month, String day);

		void onCanceled();
	}

	public OnChangedListener listener;

	public DateSelectorDialog(Context context) {
		this(context, R.style.WheelDialogStyle);
	}

	public DateSelectorDialog(Context context, int themeResId) {
		super(context, themeResId);
		getWindow().setGravity(Gravity.BOTTOM);
		mContext = context;
		setContentView(R.layout.dialog_select_date);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = thisYear - YEAR_SPAN; i <= thisYear + YEAR_SPAN; i++) {
			mYears.add(model(String.valueOf(i)));
		}
		for (int i = 1; i <= 12; i++) {
			mMonths.add(model(twoDigits(i)));
		}
		mViewYear = (WheelView) findViewById(R.id.id_year);
		mViewMonth = (WheelView) findViewById(R.id.id_month);
		mViewDay = (WheelView) findViewById(R.id.id_day);
		tvCancel = (TextView) findViewById(R.id.btn_cancel);
		tvConfirm = (TextView) findViewById(R.id.btn_confirm);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		mViewYear.setCls(3);
		mViewMonth.setCls(3);
		mViewDay.setCls(3);
		mViewYear.setData(mYears);
		mViewMonth.setData(mMonths);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		mViewYear.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				mCurrentYear = text;
				resetDays();
			}

			public void selecting(int id, String text) {
			}
		});
		mViewMonth.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				mCurrentMonth = text;
				resetDays();
			}

			public void selecting(int id, String text) {
			}
		});
		mViewDay.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				mCurrentDay = text;
			}

			public void selecting(int id, String text) {
			}
		});
		setShowDate(null);
	}

	private static DataModel model(String value) {
		DataModel temp = new DataModel();
		temp.setCode(value);
		temp.setName(value);
		return temp;
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * Fills the day wheel for the chosen year and month, keeping the chosen day where the month
	 * has it and taking the month's last day otherwise.
	 */
	private void resetDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Integer.parseInt(mCurrentYear), Integer.parseInt(mCurrentMonth) - 1, 1);
		int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int day = mCurrentDay == null ? 1 : Math.min(Integer.parseInt(mCurrentDay), count);
		mDays.clear();
		for (int i = 1; i <= count; i++) {
			mDays.add(model(twoDigits(i)));
		}
		mViewDay.setData(mDays);
		mViewDay.setDefault(day - 1);
		mCurrentDay = twoDigits(day);
	}

	/**
	 * Moves the wheels to a date written as year-month-day; an empty or unreadable text, or a
	 * year outside the wheel, shows today.
	 */
	public void setShowDate(String date) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (!TextUtils.isEmpty(date)) {
			String[] parts = date.trim().split("-");
			try {
				if (parts.length == 3) {
					int y = Integer.parseInt(parts[0].trim());
					int m = Integer.parseInt(parts[1].trim());
					int d = Integer.parseInt(parts[2].trim());
					if (Math.abs(y - year) <= YEAR_SPAN && m >= 1 && m <= 12 && d >= 1 && d <= 31) {
						year = y;
						month = m;
						day = d;
					}
				}
			} catch (NumberFormatException e) {
				// not a date: today stays
			}
		}
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		mViewYear.setDefault(year - (thisYear - YEAR_SPAN));
		mViewMonth.setDefault(month - 1);
		mCurrentYear = String.valueOf(year);
		mCurrentMonth = twoDigits(month);
		mCurrentDay = twoDigits(day);
		resetDays();
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setDisplayWidth(int width) {
		mViewYear.setDefaultDisplayWidth(width);
		mViewMonth.setDefaultDisplayWidth(width);
		mViewDay.setDefaultDisplayWidth(width);
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Neither button dismisses the dialog here; the listener does it.
		if (R.id.btn_cancel == v.getId()) {
			if (listener != null) {
				listener.onCanceled();
			}
		} else if (R.id.btn_confirm == v.getId()) {
			if (listener != null) {
				listener.onConfirmed(mCurrentYear, mCurrentMonth, mCurrentDay);
			}
		}
	}

	/**
	 * 显示时宽度铺满屏幕
	 */
	@Override
	public void show() {
		super.show();
		if (mContext instanceof Activity) {
			Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.width = display.getWidth();
			getWindow().setAttributes(lp);
		}
	}
}
