/*
 * A Dialog subclass that only forwards the context, cancelable flag and cancel listener to
 * Dialog's constructor and adds no behaviour of its own.
 */
package com.ixririo.audioplay.view.wheel;

import android.app.Dialog;
import android.content.Context;

public class WheelChooseDialog extends Dialog {

    protected WheelChooseDialog(Context context, boolean cancelable,
                               OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
