/*
 * Reports keyboard hide or show changes through isHide, plus clicks on the edit field.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

public interface OnKeyboardHide_Show {

    void onKeyboardHide_Show(boolean isHide);
    void onEditClick();

}
