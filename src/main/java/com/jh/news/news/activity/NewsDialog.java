package com.jh.news.news.activity;

import android.content.Context;

import com.jh.common.dialog.NewsPushDialog;

/**
 * 新闻页的确认对话框：一句提示，左右两个按钮；即应用通用的对话框
 */
public class NewsDialog extends NewsPushDialog {

	public NewsDialog(Context context, String message, boolean cancelable) {
		super(context, message, cancelable);
	}
}
