package com.pelmedor.self.activity;

/**
 * Activity of the self-inspection pages: the patrol pages' one (a short toast and the screen size).
 */
public class PatrolBaseActivity extends com.jh.patrol.activity.PatrolBaseActivity {
}
