package com.jh.precisecontrolcom.patrol.view;

public class MyRecyclerViewDivider {
}
