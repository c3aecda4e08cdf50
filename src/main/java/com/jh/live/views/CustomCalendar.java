package com.jh.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: a title row with the month between left and right arrows, a row of week days
 * and the days of the month. Days given to setDate (the times of their midnights) are marked; a
 * tapped day is reported as its number and "yyyy-MM-d".
 */
public class CustomCalendar extends View {

	public interface onClickListener {
		void onLeftRowClick();

		void onRightRowClick();

		void onTitleClick(String monthStr, Date month);

		void onWeekClick(int weekIndex, String weekStr);

		void onDayClick(int day, String dayStr);
	}

	private static final String[] WEEKS = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int ROWS = 8;

	private Calendar month = Calendar.getInstance();
	private List<Long> records = new ArrayList<Long>();
	private int selectedDay = -1;
	private boolean isCheck;
	private onClickListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float downX, downY;

	public CustomCalendar(Context context) {
		this(context, null);
	}

	public CustomCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		month.set(Calendar.DAY_OF_MONTH, 1);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnClickListener(onClickListener listener) {
		this.listener = listener;
	}

	/** Marks the days whose midnight times are given. */
	public void setDate(List<Long> hasRecords) {
		records = hasRecords == null ? new ArrayList<Long>() : hasRecords;
		invalidate();
	}

	/** Whether the last tapped day stays marked as chosen. */
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
		invalidate();
	}

	/** Shows the month of a "yyyy-MM-" string. */
	public void setRenwu(String yearMonth) {
		String[] parts = yearMonth.split("-");
		setRenwu(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
	}

	public void setRenwu(int year, int monthOfYear) {
		month.set(year, monthOfYear - 1, 1);
		invalidate();
	}

	/** Moves the shown month by the given number of months. */
	public void monthChange(int change) {
		month.add(Calendar.MONTH, change);
		selectedDay = -1;
		invalidate();
	}

	private String monthStr() {
		return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime());
	}

	private boolean hasRecord(int day) {
		Calendar c = (Calendar) month.clone();
		c.set(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return records.contains(c.getTimeInMillis());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : width * ROWS / 7;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellW = getWidth() / 7f, cellH = getHeight() / (float) ROWS;
		paint.setTextSize(cellH * 0.4f);
		paint.setColor(Color.parseColor("#333333"));
		canvas.drawText("<", cellW / 2, cellH * 0.65f, paint);
		canvas.drawText(monthStr(), getWidth() / 2f, cellH * 0.65f, paint);
		canvas.drawText(">", getWidth() - cellW / 2, cellH * 0.65f, paint);
		paint.setColor(Color.parseColor("#999999"));
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEKS[i], cellW * (i + 0.5f), cellH * 1.65f, paint);
		}
		int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			int cell = offset + day - 1;
			float cx = cellW * (cell % 7 + 0.5f), cy = cellH * (cell / 7 + 2.5f);
			if (isCheck && day == selectedDay) {
				paint.setColor(Color.parseColor("#FF6600"));
				canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(hasRecord(day) ? Color.parseColor("#FF6600") : Color.parseColor("#333333"));
			}
			canvas.drawText(String.valueOf(day), cx, cy + cellH * 0.15f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			return true;
		}
		if (event.getActionMasked() != MotionEvent.ACTION_UP || listener == null) {
			return true;
		}
		float cellW = getWidth() / 7f, cellH = getHeight() / (float) ROWS;
		int col = (int) (downX / cellW), row = (int) (downY / cellH);
		if (row == 0) {
			if (col == 0) {
				listener.onLeftRowClick();
			} else if (col == 6) {
				listener.onRightRowClick();
			} else {
				listener.onTitleClick(monthStr(), month.getTime());
			}
		} else if (row == 1) {
			listener.onWeekClick(col, WEEKS[Math.min(col, 6)]);
		} else {
			int day = (row - 2) * 7 + col - (month.get(Calendar.DAY_OF_WEEK) - 1) + 1;
			if (day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				selectedDay = day;
				invalidate();
				listener.onDayClick(day, new SimpleDateFormat("yyyy-MM-", Locale.CHINA).format(month.getTime()) + day);
			}
		}
		return true;
	}
}
