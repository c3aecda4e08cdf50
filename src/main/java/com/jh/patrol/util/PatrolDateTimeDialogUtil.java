/*
 * Shows a full-screen dialog anchored to the bottom in which the user picks a date, a time, a date
 * and time, a month-day, a year-month or one entry of a list, and passes the result to an
 * OnDateTimeChoiceListener. showPatrolPow stores the request and callback and measures the screen
 * once. showDialogList then inflates the layout, tints the picker dividers, lets initListener set
 * up the pickers for the request type, and opens the dialog. Picker listeners keep the date, time
 * and choiceData fields current, and the confirm button turns them into the DataString given to
 * the callback. The dialog and its context are static, so every instance works on the most
 * recently opened dialog until it is dismissed.
 */
package com.jh.patrol.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jh.patrol.interfaces.OnDateTimeChoiceListener;
import com.jh.patrol.model.DataString;
import com.jh.patrol.model.PatrolDateTime;
import com.pelmedor.commonlib.R;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

public class PatrolDateTimeDialogUtil {
	/**
	 * Screen size in pixels. Zero means not measured yet; once set, it sizes the dialog window and
	 * is passed to the opening animation.
	 */
	int width = 0, height = 0;
	/**
	 * listType 0 选择日期 1选择列表 2选择时分 3选择月-日 4选择日期和时分 5选择年-月
	 * **/
	String type = "0";
	/**
	 * Text that confirm hands back. The time is HH:mm with a two-digit hour and minute, for
	 * example hour 9 and minute 5 give 09:05. The date takes the form set by the type. Both are
	 * seeded when the pickers are set up and rewritten by the picker listeners.
	 */
	String time = "";
	String date = "";
	/**
	 * Static, so every instance shares it. It holds the most recently created dialog and is
	 * cleared only by that dialog's own dismiss listener.
	 */
	static Dialog dialog = null;
	View emptyView;
	TextView patrol_pow_cancle, patrol_pow_true;
	static Context mcontext = null;
	RelativeLayout patrol_pow_line;
	NumberPicker numberPicker;
	TimePicker timePicker;
	DatePicker datePicker;
	View patrol_pow_empty_view;
	/**
	 * Result handed to the callback. For type 1 it is the selected list item itself; for other
	 * types it is the fresh DataString made in showPatrolPow, filled on confirm.
	 */
	private DataString choiceData;
	PatrolDateTime dateTime;// 召应数据
	private OnDateTimeChoiceListener mChoiceBack = null;
	/**
	 * A color resource id, not a color value, because it is resolved through getColor when the
	 * button text and picker dividers are tinted.
	 */
	int themeColor = R.color.patrol_green_color;
	
	/**
	 * Nothing is shown unless the type is 1 or the request carries a calendar, so for every other
	 * shown type the time and date setup can read that calendar. The context must be an Activity,
	 * because getSysNum casts it.
	 */
	public void showPatrolPow(Context context, View nono,
			OnDateTimeChoiceListener cliclBack, PatrolDateTime mDateTime) {
		if (context != null) {
			dateTime = mDateTime;
			choiceData  = new DataString();
			mcontext = context;
			mChoiceBack = cliclBack;
			if (width == 0 || height == 0) {
				getSysNum(mcontext);
			}
			if ("1".equals(dateTime.getType()) || dateTime.getCalendar() != null) {
				showDialogList(mcontext);
			}
		}
	}
	
	/**
	 * Works like the other overload, but first replaces the theme color used for the button text
	 * and the picker dividers.
	 */
	public void showPatrolPow(Context context, View nono,
			OnDateTimeChoiceListener cliclBack, PatrolDateTime mDateTime,int mThemeColor) {
		if (context != null) {
			themeColor = mThemeColor;
			dateTime = mDateTime;
			choiceData  = new DataString();
			mcontext = context;
			mChoiceBack = cliclBack;
			if (width == 0 || height == 0) {
				getSysNum(mcontext);
			}
			if ("1".equals(dateTime.getType()) || dateTime.getCalendar() != null) {
				showDialogList(mcontext);
			}
		}
	}

	/**
	 * Checks the shared static dialog, so it acts on whichever dialog is current, even one opened
	 * by another instance.
	 */
	public void hiddenPatrolPow() {
		// 如果有Pow并且显示，则隐藏
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			hiddenDismiss();
		}
	}

	/**
	 * Reads the default display's pixel size through the Activity's window manager; a context that
	 * is not an Activity fails the cast.
	 */
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;// 获取屏幕分辨率宽度
		height = dm.heightPixels;
	}

	public void showDialogList(Context context) {
		if (context != null) {
			try {
				mcontext = context;
				View view = View.inflate(context,
						R.layout.patrol_pow_choice_date_time, null);
				emptyView = view.findViewById(R.id.patrol_pow_empty_view);
				patrol_pow_cancle = (TextView) view
						.findViewById(R.id.patrol_pow_cancle);
				patrol_pow_true = (TextView) view
						.findViewById(R.id.patrol_pow_true);
				datePicker = (DatePicker) view.findViewById(R.id.datePicker);
				timePicker = (TimePicker) view.findViewById(R.id.timePicker);
				numberPicker = (NumberPicker) view
						.findViewById(R.id.numberPicker);
				patrol_pow_line = (RelativeLayout) view
						.findViewById(R.id.patrol_pow_line);
				setDatePickerDividerColor(datePicker);
				setDatePickerDividerColor(timePicker);
				setDatePickerDividerColor(numberPicker);
				initListener();
				patrol_pow_cancle.setTextColor(mcontext.getResources().getColor(themeColor));
				patrol_pow_true.setTextColor(mcontext.getResources().getColor(themeColor));
				view.measure(0, 0);

				AnimalUtils.showTranslationUpAnimal(emptyView, patrol_pow_line,
						400, height);
				// The dismiss listener compares against the dialog captured here. Dismissing an
				// older dialog after a newer one has opened therefore leaves the newer dialog's
				// static references in place.
				dialog = new Dialog(context, R.style.patrol_dialog);
				final Dialog shownDialog = dialog;
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						if (dialog == shownDialog) {
							dialog = null;
							mcontext = null;
						}
					}
				});
				// The dialog is shown before its content and window attributes are set. The window
				// then fills the screen from the bottom, with a transparent background and window
				// animations turned off.
				dialog.show();
				dialog.setContentView(view);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM);
				lp.width = width;
				lp.height = height;
				lp.alpha = 1f;
				dialogWindow.setAttributes(lp);
				dialogWindow.setWindowAnimations(0);
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the type into the field once, makes cancel and the empty area close the dialog, and
	 * shows only the pickers the type needs. Confirm builds the result by type: 2 sends the time,
	 * 4 sends the date, a space and the time, and 0, 3 and 5 send the date alone. Type 1 sends the
	 * selected list item unchanged; the id is cleared only for the other types.
	 */
	private void initListener() {
		if (dateTime != null) {
			type = dateTime.getType();
			patrol_pow_cancle.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hiddenDismiss();
				}
			});
			patrol_pow_true.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (!"1".equals(type)) {
						choiceData.setId("");
						if ("2".equals(type)) {
							choiceData.setStr(time);
						} else if ("4".equals(type)) {
							choiceData.setStr(date + " " + time);
						} else if ("0".equals(type)||"3".equals(type)||"5".equals(type)) {
							choiceData.setStr(date);
						}
					}
					mChoiceBack.onDateChoice(choiceData);
					hiddenDismiss();
				}
			});
			emptyView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hiddenDismiss();
				}
			});
			// Every date-based type shows the DatePicker, and initDate sets its value and the
			// matching date text.
			if ("0".equals(type) || "4".equals(type) ||"3".equals(type) ||"5".equals(type)) {
				datePicker.setVisibility(View.VISIBLE);
				datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				initDate(dateTime.getCalendar());
			}
			// A limit of zero means no limit. Setting a limit can move the picker's date into
			// range, so the date text is rebuilt from the picker instead of being kept from
			// initDate. The picker month is zero-based, so index 0 is written as 01.
			if ("0".equals(type)&&dateTime!=null) {
				if(dateTime.getMaxChoiceTime() != 0){
					datePicker.setMaxDate(dateTime.getMaxChoiceTime());
				}
				if(dateTime.getMinChoiceTime() !=0){
					datePicker.setMinDate(dateTime.getMinChoiceTime());
				}
				date = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
			}
			if ("2".equals(type) || "4".equals(type)) {
				timePicker.setVisibility(View.VISIBLE);
				timePicker.setIs24HourView(true);
				timePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				// Sets the picker to the calendar's time and seeds the time text with it, so
				// confirming without touching the picker returns the hour and minute shown.
				timePicker.setCurrentHour(dateTime.getCalendar().get(Calendar.HOUR_OF_DAY));
				timePicker.setCurrentMinute(dateTime.getCalendar().get(Calendar.MINUTE));
				time = String.format("%02d:%02d", dateTime.getCalendar().get(Calendar.HOUR_OF_DAY),dateTime.getCalendar().get(Calendar.MINUTE));
				timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
					@Override
					public void onTimeChanged(TimePicker view, int hourOfDay,int minute) {
						time = String.format("%02d:%02d", hourOfDay,minute);
					}
				});
			}
			// The list must hold at least one item, since the first becomes the default choice.
			// Wrapping is off, so the wheel stops at index 0 and at size minus one. Each scroll
			// replaces choiceData with the item at the new index.
			if ("1".equals(type)) {
				choiceData = (DataString) dateTime.getStrList().get(0);
				numberPicker.setVisibility(View.VISIBLE);
				numberPicker.setMaxValue(dateTime.getStrList().size() - 1);
				numberPicker.setMinValue(0);
				numberPicker.setValue(0);
				numberPicker.setWrapSelectorWheel(false);
				numberPicker
						.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				numberPicker.setDisplayedValues(getArrStr(dateTime.getStrList()));
				numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
							@Override
							public void onValueChange(NumberPicker picker,int oldVal, int newVal) {
								choiceData = (DataString) dateTime.getStrList().get(picker.getValue());
							}
						});
			}
		}
	}

	/**
	 * Starts the hide animation on the empty area and the sheet, then dismisses; the dismiss
	 * listener clears the static dialog and context.
	 */
	private void hiddenDismiss() {
		AnimalUtils.hiddenTwoViewAnimal(emptyView, patrol_pow_line, 400);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Maps each item to its text in list order, so picker index i shows item i, which the value
	 * listener later reads back.
	 */
	public String[] getArrStr(List<DataString> strList) {
		String[] strArr = new String[strList.size()];
		for (int i = 0; i < strList.size(); i++) {
			strArr[i] = strList.get(i).getStr();
		}
		return strArr;
	}

	/**
	 * Does nothing unless a dialog has been created. It acts on the most recently created dialog
	 * until that dialog is dismissed.
	 */
	public static void setNoCancle() {
		if (mcontext != null && dialog != null) {
			dialog.setCancelable(false);
		}
	}
	
	/**
	 * 日期设置
	 */
	int year1 = 0, month1 = 0, day1 = 0;
	/**
	 * Loads the calendar into year1, month1 and day1 and sets the first date text. Type 3 gives
	 * MM-dd and hides the first spinner of the picker's inner row. Type 5 gives yyyy-MM and hides
	 * the third spinner. Every other type gives yyyy-MM-dd. A null calendar leaves the picker and
	 * the text unchanged.
	 */
	private void initDate(Calendar calendar) {
			if(calendar!=null){
				year1 = calendar.get(Calendar.YEAR);
				// month1 以 1 开始，DatePicker 的月份以 0 开始
				month1 = calendar.get(Calendar.MONTH) + 1;
				day1 = calendar.get(Calendar.DAY_OF_MONTH);
				if ("3".equals(type)) {
					date = String.format("%02d-%02d", month1, day1);
					ViewGroup rootView = ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0));
					rootView.getChildAt(0).setVisibility(View.GONE);
				}else if ("5".equals(type)) {
					date = String.format("%d-%02d", year1,month1);
					ViewGroup rootView = ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0));
					rootView.getChildAt(2).setVisibility(View.GONE);
				}else{
					date = String.format("%d-%02d-%02d", year1, month1, day1);
				}
				// The listener's year1 parameter shadows the field, so the fields are assigned
				// through the outer this. For example, monthOfYear 2 stores month1 as 3.
				datePicker.init(year1, month1 - 1, day1,new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view,int year1, int monthOfYear, int dayOfMonth) {
								PatrolDateTimeDialogUtil.this.year1 = year1;
								PatrolDateTimeDialogUtil.this.month1 = monthOfYear+1;
								PatrolDateTimeDialogUtil.this.day1 = dayOfMonth;
								// Once the picker changes, the text keeps the same form as the
								// mode's initial value.
								if ("3".equals(type)) {
									date = String.format("%02d-%02d",PatrolDateTimeDialogUtil.this.month1,PatrolDateTimeDialogUtil.this.day1);
								} else if ("5".equals(type)) {
									date = String.format("%d-%02d",PatrolDateTimeDialogUtil.this.year1,PatrolDateTimeDialogUtil.this.month1);
								} else {
									date = String.format("%d-%02d-%02d",PatrolDateTimeDialogUtil.this.year1,PatrolDateTimeDialogUtil.this.month1,PatrolDateTimeDialogUtil.this.day1);
								}
							}
						});
			}
	}

	/**
	 * Expects the spinner layout: the picker's first child holds a row in which every child is a
	 * NumberPicker, and each of those gets its divider tinted.
	 */
	private void setDatePickerDividerColor(DatePicker datePicker) {
		LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
		for (int i = 0; i < mSpinners.getChildCount(); i++) {
			NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
			changeLineColor(picker);
		}
	}

	/**
	 * Tints the selection divider of the numberPicker field, using the same reflective write as
	 * changeLineColor.
	 */
	private void setDatePickerDividerColor(NumberPicker datePicker) {
		NumberPicker picker = numberPicker;
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker, new ColorDrawable(mcontext.getResources()
							.getColor(themeColor)));// 颜色设置
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * Finds the hour and minute wheels inside the timePicker field by the platform id names "hour"
	 * and "minute", then tints each one through changeLineColor.
	 */
	private void setDatePickerDividerColor(TimePicker datePicker) {
		Resources systemResources = Resources.getSystem();
		int hourNumberPickerId = systemResources.getIdentifier("hour", "id","android");
		int minuteNumberPickerId = systemResources.getIdentifier("minute","id", "android");
		NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
		NumberPicker minuteNumberPicker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
		changeLineColor(hourNumberPicker);
		changeLineColor(minuteNumberPicker);
	}

	/**
	 * Replaces NumberPicker's private mSelectionDivider with a drawable in the theme color. If no
	 * such field exists, nothing changes; access or resource errors are printed, not thrown.
	 */
	private void changeLineColor(NumberPicker picker) {
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker, new ColorDrawable(mcontext.getResources().getColor(themeColor)));// 颜色设置
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * From API 21 it hides the view with the platform id "day" and returns. API 14 to 20 read the
	 * mDaySpinner, mMonthSpinner and mYearSpinner fields, and older versions read the mDayPicker,
	 * mMonthPicker and mYearPicker fields. It then hides the day and shows the month and year;
	 * missing fields are only logged.
	 */
	public void hidePicker(DatePicker picker, int flag) {
		Class c = picker.getClass();
		Field fd = null;
		Field fm = null;
		Field fy = null;

		try {
			if( Build.VERSION.SDK_INT>=21) {
				int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
				if (daySpinnerId != 0) {
					View daySpinner = picker.findViewById(daySpinnerId);
					if (daySpinner != null) {
						daySpinner.setVisibility(View.GONE);
					}
				}
				return;
			}else if(Build.VERSION.SDK_INT>=14){
				fd = c.getDeclaredField("mDaySpinner");
				fm = c.getDeclaredField("mMonthSpinner");
				fy = c.getDeclaredField("mYearSpinner");
			}else{
				fd = c.getDeclaredField("mDayPicker");
				fm = c.getDeclaredField("mMonthPicker");
				fy = c.getDeclaredField("mYearPicker");
			}

			fd.setAccessible(true);
			fm.setAccessible(true);
			fy.setAccessible(true);

			View vd = (View) fd.get(picker);
			View vm = (View) fm.get(picker);
			View vy = (View) fy.get(picker);

			vd.setVisibility(View.GONE);
			vm.setVisibility(View.VISIBLE);
			vy.setVisibility(View.VISIBLE);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch(IllegalArgumentException e){
		e.printStackTrace();
	}catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
