package com.jh.precisecontrolcom.selfexamination.adapter;

public class TabViewPagerAdapter {
}
