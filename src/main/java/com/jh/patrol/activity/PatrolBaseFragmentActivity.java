package com.jh.patrol.activity;

/**
 * Fragment activity of the patrol pages: the inspection pages' base (collecting activity, short
 * toast, screen size).
 */
public class PatrolBaseFragmentActivity extends com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity {
}
