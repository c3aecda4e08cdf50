/*
 * Receives an untyped Object on dismissal, which callers must cast themselves.
 */
package com.jh.publicintelligentsupersion.views.pickview.listener;

/**
 * 弹出框消失了监听
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
