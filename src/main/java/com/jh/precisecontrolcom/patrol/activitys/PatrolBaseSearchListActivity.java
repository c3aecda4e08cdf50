package com.jh.precisecontrolcom.patrol.activitys;

public class PatrolBaseSearchListActivity {
}
