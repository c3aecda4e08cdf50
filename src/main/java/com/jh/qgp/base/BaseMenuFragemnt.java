package com.jh.qgp.base;

/**
 * Fragment shown as one entry of a menu page; the page asks it first when the back key is
 * pressed.
 */
public abstract class BaseMenuFragemnt extends BaseQGPFragment {

    /** Returns true when the fragment handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }
}
