/*
 * Shows a bottom-sheet dialog for picking a date, a time, both, or one item from a list, and hands
 * the choice to an OnDateTimeChoiceListener. The PatrolDateTime type string picks the mode: "0"
 * full date, "1" list item, "2" time, "3" month-day, "4" date plus time, "5" year-month.
 * showPatrolPow stores the arguments and calls showDialogList. showDialogList inflates the layout,
 * recolors picker dividers through reflection on NumberPicker, wires buttons and pickers in
 * initListener, and shows a screen-sized window at the bottom. As the pickers scroll they update
 * the date, time or choiceData fields; confirm turns these into a DataString for the callback,
 * then dismisses. The dialog and its context are static, so every instance shares them until the
 * shown dialog closes.
 */
package com.jh.publicintelligentsupersion.utils;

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

import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceCancelListener;
import com.jh.publicintelligentsupersion.interfaces.OnDateTimeChoiceListener;
import com.jh.publicintelligentsupersion.model.DataString;
import com.jh.publicintelligentsupersion.model.PatrolDateTime;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

/**
 * 巡更时间选择封装
 */
public class PatrolDateTimeDialogUtil{
    /**
     * Static, so shared by all instances: they hold the most recently shown dialog and its
     * context, and that dialog's dismiss listener sets both back to null.
     */
    static Context mcontext = null;
    static Dialog dialog = null;
    /**
     * 确定按钮
     */
    TextView patrol_pow_true;
    /**控件宽高度*/
    int width = 0, height = 0;
    /**
     * 取消按钮
     */
    TextView patrol_pow_cancle;
    /**
     * 选择区
     */
    RelativeLayout patrol_pow_line;
    /**
     * 点击此区域POW关闭
     */
    View patrol_pow_empty_view;
    /**日期选择控件*/
    DatePicker datePicker;
    /**
     * Result passed to the callback. For type "1" it is the selected list item itself; for other
     * types, confirm fills its str with the formatted text and sets its id to "".
     */
    private DataString choiceData;
    /**选择类型 (默认选择日期)*/
    String type = "0";
    /**选择后的时间和日期文本*/
    String time = "",date = "";
    /**确定、取消按钮字体颜色，默认绿色*/
    int themeColor = R.color.patrol_green_color;
    /**时间选择控件*/
    TimePicker timePicker;
    /**通用的选择控件*/
    NumberPicker numberPicker;
    /**选择参数*/
    PatrolDateTime  dateTime;
    /**
     * Called on confirm with no null check, so it must be set by showPatrolPow before the user can
     * confirm.
     */
    private OnDateTimeChoiceListener mChoiceBack = null;
    private OnDateTimeChoiceCancelListener mOnTimeCancelListener;
    /**
     * Filled by initDate. month1 is 0-based until the picker reports a change, then holds the
     * 1-based month.
     */
    int year1 = 0,month1 = 0,day1 = 0;
    /**
     * Region of the inflated layout outside the selection area; tapping it closes the dialog the
     * same way cancel does.
     */
    View emptyView;

    /**
     * Static, so it acts on whichever dialog was shown last by any instance; it does nothing when
     * no dialog is open.
     */
    public static void setNoCancle(){
        if(mcontext != null && dialog != null){
            dialog.setCancelable(false);
        }
    }


    /**
     * mDateTime must not be null, since its type is read directly. Screen size is read only once
     * per instance. Nothing is shown unless the type is "1" or a calendar is set.
     */
    public void showPatrolPow(Context context,View emptyView,
            OnDateTimeChoiceListener cliclBack,
            PatrolDateTime mDateTime){
        if(context!=null){
            this.dateTime = mDateTime;
            choiceData = new DataString();
            mcontext = context;
            mChoiceBack = cliclBack;
            //获取系统宽高
            if(width==0||height==0)getSysNum(mcontext);
            if("1".equals(dateTime.getType())
                    || dateTime.getCalendar() != null){
                showDialogList(mcontext);
            }
        }
    }

    /**pow弹出视图*/
    public void showPatrolPow(Context context,
            OnDateTimeChoiceListener cliclBack,
            PatrolDateTime mDateTime,int mThemeColor){
         // mThemeColor is a color resource id; it is resolved with getColor for both buttons and
         // all picker dividers.
         if(context!=null){
             themeColor = mThemeColor;
            this.dateTime = mDateTime;
            choiceData = new DataString();
            mcontext = context;
            mChoiceBack = cliclBack;
             if(width==0||height==0)getSysNum(mcontext);
            if("1".equals(dateTime.getType()) || dateTime.getCalendar() != null){
                showDialogList(mcontext);
            }
        }
    }

    /**隐藏POW*/
    public void hiddenPatrolPow(){
        // Closes only a dialog that is currently showing, through the same path as the buttons.
        if(mcontext != null && dialog != null&&dialog.isShowing()){
            hiddenDismiss();
        }
    }

    public void setmOnTimeCancelListener(OnDateTimeChoiceCancelListener mOnTimeCancelListener) {
        this.mOnTimeCancelListener = mOnTimeCancelListener;
    }


    /*** 获取屏幕的宽度和高度*/
    public void getSysNum(Context mContext) {
        // Casts the context to Activity, so any other context throws ClassCastException. The pixel
        // size stored here later becomes the dialog window's size.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.width = dm.widthPixels;
        this.height = dm.heightPixels;
    }

    /**
     * 显示DialogList
     */
    public void showDialogList(Context context) {
        if(context != null) {
            try {
                mcontext = context;
                //加载dialog相关和监听
                View view =  android.view.View.inflate(mcontext,R.layout.layout_pow_choice_date_time,null);
                emptyView = view.findViewById(R.id.patrol_pow_empty_view);
                patrol_pow_cancle = (TextView)view.findViewById(R.id.patrol_pow_cancle);
                patrol_pow_true = (TextView)view.findViewById(R.id.patrol_pow_true);
                datePicker = (DatePicker)view.findViewById(R.id.datePicker);
                timePicker = (TimePicker)view.findViewById(R.id.timePicker);
                numberPicker = (NumberPicker)view.findViewById(R.id.numberPicker);
                patrol_pow_line = (RelativeLayout)view.findViewById(R.id.patrol_pow_line);
                //设置转动分界线颜色
                setDatePickerDividerColor(datePicker);
                setDatePickerDividerColor(timePicker);
                setDatePickerDividerColor(numberPicker);
                initListener();
                //设置文本字体颜色
                patrol_pow_cancle.setTextColor(mcontext.getResources().getColor(themeColor));
                patrol_pow_true.setTextColor(mcontext.getResources().getColor(themeColor));
                // A measure spec of 0 is UNSPECIFIED with size 0, so the view measures to its
                // wanted size before the slide animation starts.
                view.measure(0,0);
                //滑动显示动画
                AnimalUtils.showTranslationUpAnimal(emptyView, patrol_pow_line,400,height);

                // Replaces the static reference; setNoCancle and hiddenPatrolPow act on this
                // newest dialog.
                dialog = new Dialog(context, R.style.patrol_dialog);
                // Captured so the dismiss listener can tell whether the static field still points
                // at this dialog. That way a newer dialog's reference is not cleared when an older
                // one closes.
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
                dialog.show();
                dialog.setContentView(view);
                Window dialogWindow = dialog.getWindow();
                //设置Window背景透明
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM);
                // The window gets the full screen size from getSysNum and sits at the bottom; its
                // transparent background lets the empty view show what lies behind.
                lp.width = width;
                lp.height = height;
                lp.alpha = 1.0f;
                dialogWindow.setAttributes(lp);
                // 0 turns off the window's own enter and exit animation.
                dialogWindow.setWindowAnimations(0);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With no dateTime, no button or picker gets a listener, and type keeps its default "0".
     */
    private void initListener(){
        if(dateTime != null){
            type = dateTime.getType();
            patrol_pow_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hiddenDismiss();
                }
            });
            patrol_pow_true.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type "1" skips formatting and sends the list item chosen in the number
                    // picker unchanged.
                    if(!"1".equals(type)) {
                        choiceData.setId("");
                        if ("2".equals(type)) {
                            choiceData.setStr(time);
                        } else if ("4".equals(type)) {
                            // Type "4" joins the two parts with a space, e.g. date D and time
                            // "09:05" give "D 09:05".
                            choiceData.setStr(date + " " + time);
                        } else if ("0".equals(type) || "3".equals(type)||"5".equals(type)) {
                            choiceData.setStr(date);
                        }
                    }
                    // The callback runs before dismissal, while the dialog is still open.
                    mChoiceBack.onDateChoice(choiceData);
                    hiddenDismiss();
                }
            });
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiddenDismiss();
                }
            });
            // Date-based modes; each needs a non-null calendar, because initDate does nothing
            // without one and date stays as it was.
            if("0".equals(type)
                    ||"4".equals(type)||"3".equals(type)||"5".equals(type)){
                datePicker.setVisibility(View.VISIBLE);
                //DatePicker获得焦点后  进行上下滑动 会弹出软键盘  进入软件盘输入状态,导致数字被覆盖,getValueText()为null
                datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                initDate(dateTime.getCalendar());
            }

            if ("0".equals(type) && dateTime != null) {
                // The limits are epoch milliseconds; 0 means no limit on that side.
                if (dateTime.getMaxChoiceTime() != 0) {
                    // 设置最大日期
                    datePicker.setMaxDate(dateTime.getMaxChoiceTime());
                }
                if (dateTime.getMinChoiceTime() != 0) {
                    // 设置最小日期
                    datePicker.setMinDate(dateTime.getMinChoiceTime());
                }
                // Re-read from the picker after the limits are applied, so if a limit moved the
                // shown date, date matches what is displayed.
                date = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            }
            // Time modes read the calendar directly, so it must not be null here.
            if("2".equals(type)
                    ||"4".equals(type)){
                timePicker.setVisibility(View.VISIBLE);
                timePicker.setIs24HourView(true); // 使用24小时制
                timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
                // The picker is set to the calendar's hour and minute, and time is built from
                // them here. For example, 9:05 gives "09:05".
                timePicker.setCurrentHour(dateTime.getCalendar().get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(dateTime.getCalendar().get(Calendar.MINUTE));
                time = String.format("%02d:%02d", dateTime.getCalendar().get(Calendar.HOUR_OF_DAY),
                                    dateTime.getCalendar().get(Calendar.MINUTE));
                // 设置滚动事件监听器
                timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                        time = String.format("%02d:%02d", hourOfDay, minute);
                    }
                });
            }
            // The list needs at least one item: item 0 is read at once and becomes the result if
            // the user confirms without scrolling.
            if("1".equals(type)) {
                choiceData = dateTime.getStrList().get(0);
                numberPicker.setVisibility(View.VISIBLE);
                // With 3 items the range is 0..2, matching the 3 displayed labels from getArrStr;
                // the range must be set before the labels.
                numberPicker.setMaxValue(dateTime.getStrList().size()-1);
                numberPicker.setMinValue(0);
                numberPicker.setValue(0);
                numberPicker.setWrapSelectorWheel(false);
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberPicker.setDisplayedValues(getArrStr(dateTime.getStrList()));
                // 设置滚动事件监听器
                numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // picker.getValue() equals newVal here, so choiceData follows the item
                        // under the wheel.
                        choiceData = dateTime.getStrList().get(picker.getValue());
                    }
                });
            }
        }
    }

    /**
     * Cancel, confirm and the empty view all close through here. dismiss fires the dialog's
     * dismiss listener, which clears the static fields.
     */
    private void hiddenDismiss(){
        AnimalUtils.hiddenTwoViewAnimal(emptyView, patrol_pow_line,400);//滑动隐藏
        if(dialog != null)dialog.dismiss();
    }

    /**
     * Keeps list order, so index i in the number picker maps to strList.get(i); an empty list
     * gives an empty array.
     */
    public String[] getArrStr(List<DataString>  strList){
        String[] strArr = new String[strList.size()];
        for(int i = 0; i < strList.size(); i++){
            strArr[i] = strList.get(i).getStr();
        }
        return strArr;
    }
    /**
     * calendar is only read; the caller's object is not changed.
     */
    private void initDate(Calendar calendar){
        //得到Calendar类型的开始日期
        if(calendar != null){
            year1 = calendar.get(Calendar.YEAR);
            // month1 holds the calendar's month as a 0-based index. For 15 Jan, the result is
            // month1 = 0 (January), and init shows January.
            month1 = calendar.get(Calendar.MONTH);
            day1 = calendar.get(Calendar.DAY_OF_MONTH);
            // These strings are replaced by the block after init, which formats with the 1-based
            // month.
            if("3".equals(type)){
                date = String.format("%02d-%02d", month1, day1);
                ((ViewGroup)((ViewGroup)datePicker.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
            }else if("5".equals(type)){
				 date = String.format("%d-%02d", year1, month1);
                ((ViewGroup)((ViewGroup)datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}else {
                date = String.format("%d-%02d-%02d", year1, month1, day1);
            }
            // From here on, each scroll rebuilds date in the current type's format.
            datePicker.init(year1, month1, day1, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The picker reports a 0-based month. For type "3", scrolling to the 15th of
                    // March gives monthOfYear 2, month1 3 and date "03-15".
                    year1 = year;
                    month1 = monthOfYear + 1;
                    day1 = dayOfMonth;
                    // After any change, date keeps the form of the type.
                    if("3".equals(type)){
                        date = String.format("%02d-%02d", month1, day1);
                    }else if("5".equals(type)){
                        date = String.format("%d-%02d", year1, month1);
                    }else {
                        date = String.format("%d-%02d-%02d", year1, month1, day1);
                    }
                }
            });
            // The spinner hiding is repeated here; hiding an already hidden view has no further
            // effect.
            if("3".equals(type)){
            	// month1 is 0-based here, so 1 is added. For a calendar on 15 Jan, month1 = 0 and
            	// the result is "01-15".
            	date = String.format("%02d-%02d", month1 + 1, day1);
                ((ViewGroup)((ViewGroup)datePicker.getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
            }else if("5".equals(type)){
				 date = String.format("%d-%02d", year1, month1 +1);
                ((ViewGroup)((ViewGroup)datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}else {
				date = String.format("%d-%02d-%02d", year1, month1 + 1, day1);
			}
        }
    }
    /**设置日期选择控件分割线颜色*/
    private void setDatePickerDividerColor(DatePicker datePicker) {
        // Divider changing:
        // 获取 mSpinners
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        // Assumes the spinner-style layout, in which every child of this inner row is a
        // NumberPicker; the cast fails otherwise.
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        // 获取 NumberPicker
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            changeLineColor((NumberPicker)mSpinners.getChildAt(i));
        }
    }
    /**设置图形界面分割线颜色*/
    private void setDatePickerDividerColor(NumberPicker datePicker) {
        // Recolors the numberPicker field's divider, the list picker shown for type "1".
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // The divider is a private NumberPicker field found by name. If no field has that
            // name, the loop ends without changing anything.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(mcontext.getResources().getColor(themeColor)));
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

    private void setDatePickerDividerColor(TimePicker datePicker) {
        // Divider changing:
        // 获取 timePicerId
        Resources systemResources = Resources.getSystem();
        // getIdentifier returns 0 when the name does not exist in the android package.
        int hourNumberPickerId = systemResources.getIdentifier("hour","id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
        // 获取 NumberPicker
        NumberPicker hourNumberPicker =  (NumberPicker) timePicker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker =  (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
        changeLineColor(hourNumberPicker);
        changeLineColor(minuteNumberPicker);
    }


    /**
     * Reflection failures are only printed; the picker keeps its default divider and setup
     * continues.
     */
    private void changeLineColor(NumberPicker picker){
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(mcontext.getResources().getColor(themeColor)));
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

    @SuppressWarnings("deprecation")
    public void hidePicker(DatePicker picker, int flag){
        // Hides the day spinner and leaves month and year showing. From API 21 it uses the system
        // "day" view id; API 14 to 20 use the mDaySpinner fields, and older versions the
        // mDayPicker fields.
        Class<? extends DatePicker> c = picker.getClass();
        Field fd = null, fm = null, fy = null;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                // On this path only the day view is hidden, and the method returns before the
                // month and year handling below.
                if (daySpinnerId != 0) {
                    View daySpinner = picker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                        return;
                    }
                }
            } else if(android.os.Build.VERSION.SDK_INT >= 14) {
                fd = c.getDeclaredField("mDaySpinner");
                fm = c.getDeclaredField("mMonthSpinner");
                fy = c.getDeclaredField("mYearSpinner");
            } else{
                fd = c.getDeclaredField("mDayPicker");
                fm = c.getDeclaredField("mMonthPicker");
                fy = c.getDeclaredField("mYearPicker");
            }
            // 新系统上未找到日控件时没有可用的字段
            if(fd == null  || fm == null  || fy == null)
                return;
            fd.setAccessible(true);
            fm.setAccessible(true);
            fy.setAccessible(true);
            View vd = (View) fd.get(picker);
            View vm = (View) fm.get(picker);
            View vy = (View) fy.get(picker);
            // Day is hidden while month and year are forced visible, leaving a month-year picker.
            vd.setVisibility(View.GONE);
            vm.setVisibility(View.VISIBLE);
            vy.setVisibility(View.VISIBLE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
