/*
 * Callback with one method for each of two buttons.
 */
package com.pelmedor.self.interfaces;

public interface DialogChangeInterface {

	void clickTrueBtn();

	void clickFalseBtn();
}
