package com.jh.calendarview;

public class Calendar {
}
