/*
 * Hands an int visibility value and a boolean self-select flag to a UI updater.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

public interface INotifyUIshow {
    void notityUIshow(int allDataVisibility, boolean showSelfSelect);

}
