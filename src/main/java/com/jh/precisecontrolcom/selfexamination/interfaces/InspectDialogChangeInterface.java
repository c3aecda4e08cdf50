/*
 * Dialog callback with one method for each of the dialog's two buttons.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

public interface InspectDialogChangeInterface {
    void clickTrueBtn();

    void clickFalseBtn();
}
