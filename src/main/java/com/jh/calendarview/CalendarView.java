package com.jh.calendarview;

public interface CalendarView {
}
