/*
 * Delivers the chosen date as a DataString object.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolcom.patrol.model.DataString;

public interface OnDateTimeChoiceListener {

    void onDateChoice(DataString dataString);

}
