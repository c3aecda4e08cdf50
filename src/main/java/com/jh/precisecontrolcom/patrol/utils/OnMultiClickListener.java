package com.jh.precisecontrolcom.patrol.utils;

import android.view.View;

import com.jh.publicintelligentsupersion.utils.PbClickListener;

/**
 * A click listener that lets through one click per short interval (a double tap submits once).
 */
public abstract class OnMultiClickListener extends PbClickListener {

    @Override
    public void onClickView(View v) {
        onMultiClick(v);
    }

    public abstract void onMultiClick(View v);
}
