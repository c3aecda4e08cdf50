/*
 * Single callback that ProgressDialogUtil calls when its dialog is cancelled.
 */
package com.pelmedor.cordova.core;

public interface IDialogCancleListener {
    void onCancle();
}
