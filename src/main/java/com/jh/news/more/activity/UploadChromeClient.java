package com.jh.news.more.activity;

import android.content.Context;

import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.paymentcomponentinterface.model.CusTomTable;

/**
 * 投稿：在应用的网页中打开投稿页（CusTomTable 的地址与名称）
 */
public class UploadChromeClient {

	public static void startHtmlActivity(Context context, CusTomTable table) {
		JHWebReflection.startJHWebview(context, new JHWebViewData(table.getHrefUrl(), table.getName()));
	}
}
