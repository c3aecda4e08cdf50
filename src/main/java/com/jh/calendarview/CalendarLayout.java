package com.jh.calendarview;

public class CalendarLayout {
}
