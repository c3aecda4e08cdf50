package com.jh.precisecontrolcom.patrolnew.fragment;

/**
 * Base of the patrol task pages: the patrol list pages' base (toast, screen size, day picker).
 */
public class PatrolBaseFragment extends com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment {
}
