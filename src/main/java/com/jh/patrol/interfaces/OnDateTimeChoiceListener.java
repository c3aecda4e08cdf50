package com.jh.patrol.interfaces;

import com.jh.patrol.model.DataString;

/**
 * 日期选择结果
 */
public interface OnDateTimeChoiceListener {
    void onDateChoice(DataString dataString);
}
