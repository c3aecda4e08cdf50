package com.jh.newsinterface.interfaces;

import android.content.Context;

import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.turnviewinterface.event.TurnViewClickEvent;

import java.util.Date;

/**
 * 资讯组件（及按菜单业务注册的组件）对外接口
 */
public interface INewsInterface {
	/**
	 * 是否有新评论需显示红点
	 */
	boolean getCommentsRedPoint(Context context, String userId);

	void gotoNewsComment(Context context);

	void gotoNewsDetail(Context context, String newsId, String group, String title, String gold, String detailUrl,
			String shareUrl, int publishMethod, Date publishTime, int newsType);

	void gotoNewsPublish(Context context);

	void gotoNewsSearch(Context context);

	/**
	 * 在网页中打开投稿等栏目
	 */
	void gotoUploadChromeClient(Context context, CusTomTable customTable);

	/**
	 * 菜单、浮动菜单的点击
	 */
	void newsClickEvent(ClickEvent clickEvent);

	/**
	 * 轮播图的点击
	 */
	void newsTurnViewClickEvent(TurnViewClickEvent clickEvent);
}
