package com.jh.foodorigin.fragment;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;

/**
 * Fragment of the food origin pages: the collecting fragment, with a short toast.
 */
public class FoodsBaseFragment extends BaseCollectFragment {

    public void showMessage(Context context, String msg) {
        if (context != null) {
            BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
        }
    }
}
