/*
 * Runs the app's update check when a page asks for it. It builds a CheckUpdateView and calls its
 * click listener directly, as if the view had been tapped. The request JSON and tag are ignored.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.content.Context;

import com.jh.common.about.view.CheckUpdateView;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.tencent.smtt.sdk.WebView;

/**
 * 检查更新
 */
public class CheckUpdateX5Control implements IBusinessDeal {

    private WebView mView;
    private Context context;

    public CheckUpdateX5Control(WebView mView) {
        this.mView = mView;
    }

    @Override
    public void onStart(Activity activity, String strJson, String urlTag) {
        context = activity;
        CheckUpdateView checkUpdateView = new CheckUpdateView(context);
        // The webview is passed as the clicked view, because the listener is called outside a real
        // tap.
        checkUpdateView.onClickListener.onClick(mView);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }
}
