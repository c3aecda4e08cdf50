/*
 * Items implementing this supply their own display text for picker wheels.
 */
package com.jh.publicintelligentsupersion.views.pickview.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
