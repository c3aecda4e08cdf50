package com.jh.foodorigin.activity;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragmentActivity;

/**
 * Activity of the food origin pages: the collecting activity, with a short toast.
 */
public class FoodsBaseFragmentActivity extends BaseCollectFragmentActivity {

    public void showMessage(Context context, String msg) {
        if (context != null) {
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
        }
    }
}
