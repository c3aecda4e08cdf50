package com.jh.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A month calendar: the week days over a grid of six weeks, each day with its lunar day and, for
 * the days given by setSchemeDate, its mark. A tap selects a day; a swipe shows the next or the
 * previous month.
 */
public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private List<Calendar> schemes;
    private OnDateSelectedListener dateListener;
    private OnYearChangeListener yearListener;
    private final LinearLayout weekBar;
    private final MonthView monthView;
    private int curDayColor = 0xFF2F3856;
    private int curMonthColor = 0xFF333333;
    private int otherMonthColor = 0xFFC6C6C6;
    private int curMonthLunarColor = 0xFF666666;
    private int otherMonthLunarColor = 0xFFDDDDDD;

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        shownYear = curYear;
        shownMonth = curMonth;
        weekBar = new LinearLayout(context);
        for (String name : WEEK) {
            TextView week = new TextView(context);
            week.setText(name);
            week.setGravity(Gravity.CENTER);
            weekBar.addView(week, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar);
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 48 * getResources().getDisplayMetrics().density)));
        selected = day(curYear, curMonth, curDay);
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearListener = listener;
    }

    /** Marks these days (their scheme text and colour). */
    public void setSchemeDate(List<Calendar> schemes) {
        this.schemes = schemes;
        monthView.invalidate();
    }

    public void setTextColor(int curDayColor, int curMonthColor, int otherMonthColor, int curMonthLunarColor, int otherMonthLunarColor) {
        this.curDayColor = curDayColor;
        this.curMonthColor = curMonthColor;
        this.otherMonthColor = otherMonthColor;
        this.curMonthLunarColor = curMonthLunarColor;
        this.otherMonthLunarColor = otherMonthLunarColor;
        monthView.invalidate();
    }

    public void setWeeColor(int backgroundColor, int textColor) {
        weekBar.setBackgroundColor(backgroundColor);
        for (int i = 0; i < weekBar.getChildCount(); i++) {
            ((TextView) weekBar.getChildAt(i)).setTextColor(textColor);
        }
    }

    /** Shows and selects today. */
    public void scrollToCurrent() {
        showMonth(curYear, curMonth);
        select(day(curYear, curMonth, curDay), false);
    }

    private void showMonth(int year, int month) {
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (year != oldYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        monthView.invalidate();
        if (dateListener != null) {
            dateListener.onDateSelected(day, isClick);
        }
    }

    private Calendar day(int year, int month, int day) {
        if (schemes != null) {
            for (Calendar scheme : schemes) {
                if (scheme.isSameDay(year, month, day)) {
                    return scheme;
                }
            }
        }
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /** The day in cell i (0 to 41) of the shown month's grid. */
    private Calendar cell(int i) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, i - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector detector;

        MonthView(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    int column = (int) (e.getX() * 7 / getWidth());
                    int row = (int) (e.getY() * 6 / getHeight());
                    Calendar day = cell(row * 7 + column);
                    if (day.getMonth() != shownMonth) {
                        showMonth(day.getYear(), day.getMonth());
                    }
                    select(day, true);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                    if (Math.abs(vx) < Math.abs(vy)) {
                        return false;
                    }
                    int months = shownYear * 12 + shownMonth - 1 + (vx < 0 ? 1 : -1);
                    showMonth(months / 12, months % 12 + 1);
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / 7f;
            float h = getHeight() / 6f;
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < 42; i++) {
                Calendar day = cell(i);
                float cx = (i % 7 + 0.5f) * w;
                float top = (i / 7) * h;
                boolean inMonth = day.getMonth() == shownMonth;
                if (selected != null && selected.isSameDay(day.getYear(), day.getMonth(), day.getDay())) {
                    paint.setColor(0x332F3856);
                    canvas.drawCircle(cx, top + h / 2, Math.min(w, h) / 2 - 2, paint);
                }
                if (day.getScheme() != null && day.getScheme().length() > 0) {
                    paint.setColor(day.getSchemeColor() != 0 ? day.getSchemeColor() : Color.RED);
                    canvas.drawCircle(cx, top + h - 5 * density, 2.5f * density, paint);
                }
                boolean today = day.isSameDay(curYear, curMonth, curDay);
                paint.setTextSize(15 * density);
                paint.setColor(today ? curDayColor : inMonth ? curMonthColor : otherMonthColor);
                canvas.drawText(String.valueOf(day.getDay()), cx, top + h / 2, paint);
                paint.setTextSize(9 * density);
                paint.setColor(inMonth ? curMonthLunarColor : otherMonthLunarColor);
                canvas.drawText(day.getLunar(), cx, top + h / 2 + 12 * density, paint);
            }
        }
    }
}
