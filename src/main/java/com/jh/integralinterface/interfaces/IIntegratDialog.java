package com.jh.integralinterface.interfaces;

import android.view.View;

/**
 * Dialog handle returned by showIntegraltDialog; the caller shows content through it and must
 * dismiss it.
 */
public interface IIntegratDialog {

    /**
     * Shows value in the dialog; listener handles clicks on the dialog's view.
     */
    public void showIntegralView(String value, View.OnClickListener listener);

    public void dismissDialog();
}
