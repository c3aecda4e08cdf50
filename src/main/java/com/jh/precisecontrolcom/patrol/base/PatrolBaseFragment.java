package com.jh.precisecontrolcom.patrol.base;

/** Base of the patrol list pages: the patrol one (toast, screen size, day picker). */
public class PatrolBaseFragment extends com.jh.patrol.fragment.PatrolBaseFragment {
}
