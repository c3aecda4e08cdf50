/*
 * Callback that receives a View for a caller-defined layout to set up.
 */
package com.jh.publicintelligentsupersion.views.pickview.listener;

import android.view.View;

/**
 * 自定义布局监听
 */
public interface CustomListener {
    void customLayout(View v);
}
