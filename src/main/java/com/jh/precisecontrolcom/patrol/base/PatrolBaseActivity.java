package com.jh.precisecontrolcom.patrol.base;

/** Base of the patrol law pages: the patrol one (toast, screen size). */
public class PatrolBaseActivity extends com.jh.patrol.activity.PatrolBaseActivity {
}
