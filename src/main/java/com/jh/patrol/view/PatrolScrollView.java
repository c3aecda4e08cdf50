package com.jh.patrol.view;

public class PatrolScrollView {
}
