package com.jh.news.impl;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.SpUtil;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.more.activity.NewsSearchActivity;
import com.jh.news.more.activity.UploadChromeClient;
import com.jh.news.mycomment.view.activity.MyCommentActivity;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.newui.CustomShared;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.template.JHMenuItemClickImpl;
import com.template.SideiItemDtoClickImpl;

import java.util.Date;

/**
 * The news component's interface for other components (news/INewsInterface).
 */
public class NewsInterfaceImpl implements INewsInterface {

	/** The comment red dot that a comment push sets and MyCommentActivity clears. */
	@Override
	public boolean getCommentsRedPoint(Context context, String userId) {
		return new SpUtil(CustomShared.SPNAME).getBoolean(CustomShared.RECOMMENTSREDDOT + userId, false);
	}

	@Override
	public void gotoNewsComment(Context context) {
		Intent intent = new Intent(context, MyCommentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Opens the article through the read limits (authority and gold groups) of the news lists. */
	@Override
	public void gotoNewsDetail(Context context, String newsId, String group, String title, String gold,
			String detailUrl, String shareUrl, int publishMethod, Date publishTime, int newsType) {
		ReturnNewsDTO news = new ReturnNewsDTO();
		news.setNewsId(newsId);
		news.setAuthorityGroup(group);
		news.setTitle(title);
		news.setGold(gold);
		news.setDetailUrl(detailUrl);
		news.setShareUrl(shareUrl);
		news.setPublishMethod(publishMethod);
		news.setPublishTime(publishTime);
		news.setNewsType(newsType);
		news.setNewsState(newsType);
		LimitReadManager manager = new LimitReadManager(context);
		manager.setClickPosition(0);
		manager.setNewsLimitReadCallback(new NewsLimitReadCallbackImpl(context));
		manager.clickToReadNews(news, null);
	}

	/** No screen of the part publishes news; nothing calls this. */
	@Override
	public void gotoNewsPublish(Context context) {
	}

	@Override
	public void gotoNewsSearch(Context context) {
		Intent intent = new Intent(context, NewsSearchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void gotoUploadChromeClient(Context context, CusTomTable customTable) {
		UploadChromeClient.startHtmlActivity(context, customTable);
	}

	/** A menu item (its column read from the item) or a column (SideiItemDto) opens that column. */
	@Override
	public void newsClickEvent(ClickEvent clickEvent) {
		if (clickEvent.getObject() instanceof JHMenuItem) {
			new JHMenuItemClickImpl().executeClickEvent(clickEvent);
		} else {
			new SideiItemDtoClickImpl().executeClickEvent(clickEvent);
		}
	}

	/** No carousel hands its clicks to news; nothing calls this. */
	@Override
	public void newsTurnViewClickEvent(TurnViewClickEvent clickEvent) {
	}
}
