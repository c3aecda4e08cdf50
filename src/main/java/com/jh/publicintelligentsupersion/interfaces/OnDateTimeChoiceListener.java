/*
 * Callback that hands over the chosen date as a DataString.
 */
package com.jh.publicintelligentsupersion.interfaces;

import com.jh.publicintelligentsupersion.model.DataString;

public interface OnDateTimeChoiceListener {
    public void onDateChoice(DataString data);
}
