/*
 * Parameterless callback signalling that the selected time has changed.
 */
package com.jh.publicintelligentsupersion.views.pickview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
