/*
 * Shows a bottom dialog where the user picks a date, a time, a month and day, a year and month, a
 * date with a time, or one entry from a caller's list, and hands the choice to
 * OnDateTimeChoiceListener.onDateChoice as a DataString. showPatrolPow stores the request, caches
 * the screen size and calls showDialogList, which inflates the layout, tints the picker dividers
 * through reflection, wires the listeners in initListener and shows the dialog. Picker listeners
 * keep the date and time strings, or choiceData for the list type, current, and the confirm button
 * passes them to the callback before hiddenDismiss. The dialog and context fields are static, so
 * every instance, and the static setNoCancle, shares the most recently shown dialog.
 */
package com.pelmedor.self.utils;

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

import com.pelmedor.commonlib.R;
import com.pelmedor.self.interfaces.OnDateTimeChoiceListener;
import com.pelmedor.self.model.DataString;
import com.pelmedor.self.model.PatrolDateTime;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

public class PatrolDateTimeDialogUtil {
    /**
     * Screen size in pixels, read by getSysNum. Zero means it has not been read yet.
     * showDialogList uses these values as the dialog window size.
     */
    int width = 0;
    int height = 0;
    /**
     * Static, so each instance and the static setNoCancle see the dialog most recently shown by
     * any instance. The dismiss listener clears it together with mcontext.
     */
    static Dialog dialog = null;
    static Context mcontext = null;
    TextView patrol_self_pow_cancle;
    TextView patrol_self_pow_true;
    DatePicker datePicker;
    TimePicker timePicker;
    NumberPicker numberPicker;
    RelativeLayout patrol_self_pow_line;
    View emptyView;
    View patrol_self_pow_empty_view;
    /**
     * Picker type as a string code, taken from dateTime in initListener. Every branch below
     * compares against it.
     */
    String type = "0";
    /**
     * Current selections kept as formatted text: time as HH:mm, and date in a format chosen by
     * type. The confirm handler reads them.
     */
    String time = "";
    String date = "";
    private DataString choiceData;//类型为1时，选择的数字
    PatrolDateTime dateTime ;//初始化传递过来的数据包
    private OnDateTimeChoiceListener mChoiceBack = null;//选择器回调到哪里

    /**
     * A color resource id, not a color value. It is resolved through getResources().getColor for
     * the button text and the picker dividers. The five-argument showPatrolPow replaces it, and
     * the new value stays for later calls on this instance.
     */
    int themeColor = R.color.patrol_self_green_color;
    /**
     * Selected date with a 1-based month, written by initDate and its date listener.
     */
    int year1 = 0,month1 = 0,day1 = 0;

    /**
     * 选择器信息（不要轻易修改此数值）：
     *      0 选择 年月日
     *      1 选择 实现定义的类型
     *      2 选择 时间（时分）
     *      3 选择 月日
     *      4 选择 年月日时
     *      5 选择 年月
     */

    public void showPatrolPow(Context context , View view , OnDateTimeChoiceListener cliclBack, PatrolDateTime mDateTime){
        // A null context does nothing. mDateTime must be non-null, because its type is read before
        // anything is shown.
        if(context != null ){
            dateTime = mDateTime;
            choiceData = new DataString();
            mcontext = context;
            mChoiceBack = cliclBack;
            // The screen size is read once per instance, and getSysNum needs the context to be an
            // Activity.
            if(width == 0 || height == 0){
                getSysNum(mcontext);
            }
            // Only the list type (1) can open without a Calendar. For every other type, a null
            // Calendar means no dialog is shown.
            if("1".equals(dateTime.getType()) || dateTime.getCalendar() != null) {
                showDialogList(mcontext);
            }
        }
    }

    /**
     * Same steps as the four-argument form, but themeColor is set first so the buttons and
     * dividers use it.
     */
    public void showPatrolPow(Context context , View view , OnDateTimeChoiceListener cliclBack, PatrolDateTime mDateTime, int mThemeColor){
        if(context != null ) {
            themeColor = mThemeColor;
            dateTime = mDateTime;
            choiceData = new DataString();
            mcontext = context;
            mChoiceBack = cliclBack;
            if(width == 0 || height == 0){
                getSysNum(mcontext);
            }
            if("1".equals(dateTime.getType()) || dateTime.getCalendar() != null) {
                showDialogList(mcontext);
            }
        }
    }

    public void hiddenPatrolPow(){
        // Does nothing unless a dialog is showing. Because dialog and mcontext are static, this
        // can also close a dialog opened by another instance.
        if(mcontext != null && dialog != null && dialog.isShowing()){
            hiddenDismiss();
        }
    }

    // 获取系统分辨率
    public void getSysNum(Context mContext) {
        // The context must be an Activity, or the cast below throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * 显示日期时间选择弹窗
     *
     * @param context  上下文
     */
    public void showDialogList(Context context) {

        if (context != null) {
            try {
                this.mcontext = context;
                // Every view is looked up before initListener, which uses all of them.
                // initListener sets VISIBLE only the pickers that the type needs.
                View view = View.inflate(context, R.layout.patrol_self_pow_choice_date_time, null);
                emptyView = view.findViewById(R.id.patrol_self_pow_empty_view);
                patrol_self_pow_cancle = (TextView) view.findViewById(R.id.patrol_self_pow_cancle);
                patrol_self_pow_true = (TextView) view.findViewById(R.id.patrol_self_pow_true);
                datePicker = (DatePicker) view.findViewById(R.id.datePicker);
                timePicker = (TimePicker) view.findViewById(R.id.timePicker);
                numberPicker = (NumberPicker) view.findViewById(R.id.numberPicker);
                patrol_self_pow_line = (RelativeLayout) view.findViewById(R.id.patrol_self_pow_line);
                //修改颜色
                setDatePickerDividerColor(datePicker);
                setDatePickerDividerColor(timePicker);
                setDatePickerDividerColor((NumberPicker)numberPicker);
                initListener();
                patrol_self_pow_cancle.setTextColor(mcontext.getResources().getColor(themeColor));
                patrol_self_pow_true.setTextColor(mcontext.getResources().getColor(themeColor));
                // measure(0, 0) passes UNSPECIFIED specs, so getMeasuredHeight returns the panel's
                // natural height. The slide-up animation uses that height as its travel distance.
                view.measure(0, 0);
                patrol_self_pow_line.measure(0, 0);
                AnimalUtils.showTranslationUpAnimal(emptyView,patrol_self_pow_line,300,patrol_self_pow_line.getMeasuredHeight());
                // The static reference is replaced without dismissing any dialog it held before.
                dialog = new Dialog(context , R.style.patrol_self_dialog);
                final Dialog shownDialog = dialog;
                // The listener compares against this dialog, so a newer dialog already stored in
                // the static field is not cleared when this older one is dismissed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        if (dialog == shownDialog) {
                            dialog = null;
                            mcontext = null;
                        }
                    }
                });
                // The content is set after show. The window is then placed at the bottom and sized
                // to the cached screen size, and its window animations are set to 0.
                dialog.show();
                dialog.setContentView(view);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM);
                lp.width = width;// 宽度
                lp.height = height;// 高度
                lp.alpha = 1f;
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(0);

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //初始化监听事件及初始化数据
    private void initListener(){
        // With a null dateTime no listeners are set, so the buttons and the empty view do nothing.
        if (dateTime != null){
            type = dateTime.getType();

            patrol_self_pow_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiddenDismiss();
                }
            });
            patrol_self_pow_true.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For every type except 1, the id is cleared and the text is taken from the
                    // current strings. Type 4 joins date and time with one space, giving
                    // year-MM-dd HH:mm. For type 1, choiceData is already the selected list entry.
                    // For a type outside 0 to 5, the text is not set.
                    if( !"1".equals(type)){
                        choiceData.setId("");//日期没有固定的ID
                        if("2".equals(type)){
                            choiceData.setStr(time);//只有时间
                        }else if("4".equals(type)){
                            choiceData.setStr(date+" "+time);//既有日期又有时间
                        }else if("0".equals(type) || "3".equals(type) || "5".equals(type)){/** 0年月日  3月日  5年月*/
                            choiceData.setStr(date);//只有日期
                        }
                    }
                    // mChoiceBack must be non-null here. It is called before hiddenDismiss.
                    mChoiceBack.onDateChoice(choiceData);
                    hiddenDismiss();
                }
            });
            // Tapping the empty view closes the dialog like cancel, with no callback.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiddenDismiss();
                }
            });

            // Types 0, 3, 4 and 5 use the date picker. Blocking descendant focus keeps its inner
            // fields from taking focus and opening text input.
            if ("0".equals(type) || "4".equals(type)  || "3".equals(type)  || "5".equals(type)) {
                datePicker.setVisibility(View.VISIBLE);
                datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                initDate(dateTime.getCalendar());
            }
            if ("0".equals(type) && dateTime != null) {//只有是选择年月日时最大值最小值才能生效
                // A limit of 0 means no limit. The date text is rebuilt from the picker after the
                // limits are set, because setting them can move the shown date into range; for
                // example, a starting day after the maximum ends up on the maximum.
                if(dateTime.getMaxChoiceTime() != 0 ) {
                    datePicker.setMaxDate(dateTime.getMaxChoiceTime());
                }
                if(dateTime.getMinChoiceTime() != 0 ) {
                    datePicker.setMinDate(dateTime.getMinChoiceTime());
                }
                date = String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
            }
            // Types 2 and 4 use the time picker in 24-hour mode.
            if ("2".equals(type) || "4".equals(type)) {
                timePicker.setVisibility(View.VISIBLE);
                timePicker.setIs24HourView(true);
                timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
                // The initial time text comes from the passed Calendar, so type 2 or 4 needs a
                // non-null Calendar; otherwise this throws before the dialog appears. The picker is
                // set to the same hour and minute.
                timePicker.setCurrentHour(dateTime.getCalendar().get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(dateTime.getCalendar().get(Calendar.MINUTE));
                // Both parts are padded to two digits; for example, hour 9 and minute 5 give
                // "09:05". The listener below rewrites the text the same way.
                time = String.format("%02d:%02d", dateTime.getCalendar().get(Calendar.HOUR_OF_DAY), dateTime.getCalendar().get(Calendar.MINUTE));
                timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                        time = String.format("%02d:%02d", hourOfDay,minute);
                    }

                });
            }
            // The list must be non-empty, because entry 0 is read at once and becomes the choice
            // if the user confirms without scrolling.
            if ("1".equals(type)) {
                choiceData = (DataString) dateTime.getStrList().get(0);
                numberPicker.setVisibility(View.VISIBLE);
                // The range is set before setDisplayedValues, which needs at least max - min + 1
                // strings. With 3 entries the range is 0 to 2 and getArrStr gives 3 labels.
                // Wrapping is off, so the wheel stops at both ends.
                numberPicker.setMaxValue(dateTime.getStrList().size() - 1);
                numberPicker.setMinValue(0);
                numberPicker.setValue(0);
                numberPicker.setWrapSelectorWheel(false);
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                numberPicker.setDisplayedValues(getArrStr(dateTime.getStrList()));
                numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override  public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        // The picker value is an index into the same list that getArrStr read, so
                        // each label stays matched to its entry.
                        choiceData = (DataString) dateTime.getStrList().get(picker.getValue());
                    }
                });
            }
        }
    }

    private void hiddenDismiss(){
        // Starts the 300 ms hide animation on the empty view and the panel, then dismisses at
        // once. The dismiss listener clears the static fields if this is still the current dialog.
        AnimalUtils.hiddenTwoViewAnimal(emptyView,patrol_self_pow_line,300);
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    //分离字符数据
    public String [] getArrStr(List<DataString> strList){
        // Keeps list order, so array index i holds the label of strList entry i.
        String[] strArr = new String[strList.size()];
        for(int i = 0 ; i < strList.size() ; i++){
            strArr [i] = strList.get(i).getStr();
        }
        return strArr;
    }

    /**
     * Static, so it acts on the most recently shown dialog of any instance. After this call the
     * back key no longer cancels that dialog.
     */
    public static void setNoCancle(){
        if(mcontext != null && dialog != null){
            dialog.setCancelable(false);
        }
    }

    private void initDate(Calendar calendar ){
        // A null calendar leaves both the date text and the picker unchanged.
        if(calendar != null ){
            year1 = calendar.get(Calendar.YEAR);
            // month1 is kept 1-based; for example, Calendar.MONTH 4 gives 5 and "05" in the text.
            month1 = calendar.get(Calendar.MONTH) + 1;
            day1 = calendar.get(Calendar.DAY_OF_MONTH);
            if("3".equals(type)){/** 0年月日  3月日  5年月*/
                // Type 3 text holds only month and day; for example, month 5 and day 7 give
                // "05-07". Type 5 below gives the year and a two-digit month.
                date = String.format("%02d-%02d", month1,day1);
                // Type 3 hides the first child of the picker's spinner row, and type 5 hides the
                // third. This walks the same layout as setDatePickerDividerColor, and the field at
                // each index follows the picker's own spinner order.
                ViewGroup rootLayout = (ViewGroup)(datePicker.getChildAt(0));
                ViewGroup parent1 = (ViewGroup)(rootLayout.getChildAt(0));
                View v1 = parent1.getChildAt(0);
                v1.setVisibility(View.GONE);
            }else if("5".equals(type)){
                date = String.format("%d-%02d", year1,month1);
                ViewGroup rootLayout = (ViewGroup)(datePicker.getChildAt(0));
                ViewGroup parent1 = (ViewGroup)(rootLayout.getChildAt(0));
                View v1 = parent1.getChildAt(2);
                v1.setVisibility(View.GONE);
            }else{
                date = String.format("%d-%02d-%02d",year1,month1,day1);
            }
            // DatePicker 的月份从 0 开始
            datePicker.init(year1,month1 - 1,day1, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    /**此方法但调用的时候，monthOfYear 会减一*/
                    year1 = year;
                    month1 = monthOfYear + 1;
                    day1 = dayOfMonth;
                    // The text is rebuilt with the same per-type format as above, so confirm sends
                    // the format the dialog opened with.
                    if("3".equals(type)){
                        date = String.format("%02d-%02d", month1,day1);
                    }else if("5".equals(type)){
                        date = String.format("%d-%02d", year1,month1);
                    }else{
                        date = String.format("%d-%02d-%02d",year1,month1,day1);
                    }
                }
            });
        }
    }

    private void setDatePickerDividerColor(DatePicker datePicker) {
        // Assumes the spinner layout, where child 0 holds a row whose children are all
        // NumberPickers. A different structure makes these casts throw ClassCastException.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            // Get the 月，日，年 NumberPicker
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            changeLineColor(picker);
        }
    }

    // Set divider color of the number picker
    private void setDatePickerDividerColor(NumberPicker datePicker) {
        // Divider changing:
        // 获取 mSelectionDivider 域的引用
        NumberPicker picker = numberPicker;
        // Tints the numberPicker field, whatever is passed in. It finds NumberPicker's private
        // mSelectionDivider by name and replaces it with a ColorDrawable of the theme color. If no
        // such field exists nothing changes, and reflection errors are printed and ignored.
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

    private void setDatePickerDividerColor(TimePicker datePicker) {

        // The hour and minute pickers inside the timePicker field are found by the platform's own
        // view ids, looked up by name in the system resources.
        Resources systemResources = Resources.getSystem();
        int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
        NumberPicker hourNumberPicker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
        changeLineColor(hourNumberPicker);
        changeLineColor(minuteNumberPicker);
    }

    private void changeLineColor(NumberPicker picker) {
        // Same reflection as the NumberPicker overload, but on the given picker. The loop stops at
        // the first match.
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

    public void hidePicker(DatePicker picker, int flag){
        // Hides the day field and keeps month and year.
        Class<? extends DatePicker> c = picker.getClass();
        Field fd = null;
        Field fm = null;
        Field fy = null;
        try {
            // On API 21 and later, only the day spinner is hidden, if found, and the method returns.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = picker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
                return;
            } else {
                // Below API 21, the day, month and year views are read from private DatePicker
                // fields whose names differ below API 14. All three fields are looked up before
                // any view changes, so a missing one ends in a printed NoSuchFieldException with
                // nothing hidden.
                if (Build.VERSION.SDK_INT < 14) {
                    fd = c.getDeclaredField("mDayPicker");
                    fm = c.getDeclaredField("mMonthPicker");
                    fy = c.getDeclaredField("mYearPicker");
                }else {
                    fd = c.getDeclaredField("mDaySpinner");
                    fm = c.getDeclaredField("mMonthSpinner");
                    fy = c.getDeclaredField("mYearSpinner");
                }
            }
            fd.setAccessible(true);
            fm.setAccessible(true);
            fy.setAccessible(true);
            View vd = (View)fd.get(picker);
            View vm = (View)fm.get(picker);
            View vy = (View)fy.get(picker);
            // The day view is hidden, and month and year are forced visible.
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
