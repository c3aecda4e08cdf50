package com.jh.goodslisttemplate.common.view;

import android.content.Context;

/**
 * The goods list templates' loading dialog, the same as the goods pages'.
 */
public class CommonProgressDialog extends com.jh.qgp.view.CommonProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
