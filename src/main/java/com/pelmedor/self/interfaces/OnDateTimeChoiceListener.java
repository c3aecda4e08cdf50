/*
 * Single-method callback that hands over the chosen date as a DataString.
 */
package com.pelmedor.self.interfaces;

import com.pelmedor.self.model.DataString;

public interface OnDateTimeChoiceListener {
	public void onDateChoice(DataString date);
}
