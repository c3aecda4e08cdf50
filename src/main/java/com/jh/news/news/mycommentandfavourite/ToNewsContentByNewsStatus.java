/*
 * Routes a tap on a news item to the screen that shows it, choosing by the item's numeric news
 * state. Card, forum, left and right states open the article screen, atlas opens the picture
 * gallery, commercia launches the commercia plug-in intent, and any other state does nothing.
 * gotoContent builds a small ReturnNewsDTO and opens the screen directly. gotoContentWithLimit and
 * gotoContentWithMessage instead pass the full DTO through a LimitReadManager, and the callback,
 * overridden per branch, opens the screen. All three share startCommerciaActivity for the
 * commercia case.
 */
package com.jh.news.news.mycommentandfavourite;

import android.app.Activity;
import android.content.Intent;

import com.jh.news.com.message.AppMessage;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.newspubliccomponent.plug_in.CommerciaPlug_in;

import java.util.ArrayList;
import java.util.List;

public class ToNewsContentByNewsStatus {

	/**
	 * 打开新闻详情界面
	 *
	 * @param currentActivity
	 * @param newState
	 *            新闻状态，比如card，forum
	 * @param newId
	 *            新闻id
	 * @param title
	 *            新闻标题
	 * @param contentSummary
	 *            内容摘要
	 * @param detailUrl
	 *            详细信息请求地址
	 * @param shareUrl
	 *            分享的url
	 *
	 */
	public static void gotoContent(Activity currentActivity, int newState, String newId,
								   String title, String contentSummary, String detailUrl, String shareUrl, int position) {
		// Filled only in the article branch; the other branches pass the raw arguments straight
		// on.
		ReturnNewsDTO tempTheme = null;

		if (newState == AppMessage.newsType_card
				|| newState == AppMessage.newsType_forum
				|| newState == AppMessage.newsType_left
				|| newState == AppMessage.newsType_right) {
			// Only title, summary, id, detail URL and share URL are set here; every other field
			// keeps what the constructor gives it.
			tempTheme = new ReturnNewsDTO();
			tempTheme.setContent(contentSummary);
			tempTheme.setTitle(title);
			tempTheme.setNewsId(newId);
			tempTheme.setDetailUrl(detailUrl);
			tempTheme.setShareUrl(shareUrl);

			NewsContentActivity.startNewsContentActivity(currentActivity,
					tempTheme, "", "",5000);

		} else if (newState == AppMessage.newsType_atlas) {

			Intent intent = AtlasContentActivity.getIntent(currentActivity,
					newId, title, null, detailUrl, shareUrl);

			// Started for a result with 5000, the same code this method passes to the article
			// screen above.
			currentActivity.startActivityForResult(intent, 5000);
			
		} else if (newState == AppMessage.newsType_commercia) {
			// The literal "fromNote" is the configType for every commercia launch in this class.
			startCommerciaActivity(currentActivity, newId, "fromNote", title,
					detailUrl, shareUrl);

		} else if (newState == AppMessage.newsType_media) {
		}
	}

	/**
	 * 打开新闻详情界面，有新闻限制阅读设置（ReturnNewsDTO直接传过来，不在查询）
	 *
	 * @param currentActivity
	 * @param returnNewsDTO
	 */
	public static void gotoContentWithLimit(Activity currentActivity,
											ReturnNewsDTO returnNewsDTO, boolean isFinish) {
		// The DTO must be non-null, since its news state picks the branch; unlike gotoContent, the
		// whole DTO is handed on rather than a rebuilt one.
		int newState = returnNewsDTO.getNewsState();

		if (newState == AppMessage.newsType_card
				|| newState == AppMessage.newsType_forum
				|| newState == AppMessage.newsType_left
				|| newState == AppMessage.newsType_right) {

			// A new manager is made on each call, with click position 0 because no list position
			// is known here. The callback is set before clickToReadNews is called.
			LimitReadManager manager = new LimitReadManager(currentActivity);
			manager.setClickPosition(0);
			NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
					currentActivity) {

				@Override
				public void gotoNewsContent(ReturnNewsDTO theme, PartDTO partDTO,
											int position) {
					// A publish method of 2 opens the video article screen, and any other value
					// opens the plain article screen with code 6685. Both receive isFinish from
					// the enclosing call.
					if (theme.getPublishMethod() == 2) {
						NewsContentActivity_forVideo.startNewsContentActivitywithClass(currentActivity, theme, "", "",5000, NewsContentActivity_forVideo.class,isFinish);
					}else{
						NewsContentActivity.startNewsContentActivity(
								currentActivity, theme, "", "",6685,isFinish);
					}
				}
			};
			manager.setNewsLimitReadCallback(callback);
			// 点击阅读内容
			manager.clickToReadNews(returnNewsDTO, null);

		} else if (newState == AppMessage.newsType_atlas) {

			LimitReadManager manager = new LimitReadManager(currentActivity);
			manager.setClickPosition(0);
			NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
					currentActivity) {

				@Override
				public void gotoNewsContent(ReturnNewsDTO theme, PartDTO partDTO,
											int position) {
					// The fields come from the theme the manager passes back, not from the
					// original DTO.
					Intent intent = AtlasContentActivity.getIntent(currentActivity,
							theme.getNewsId(), theme.getTitle(), null,
							theme.getDetailUrl(), theme.getShareUrl());

					// Uses 6685, like the limited article path, not the 5000 used in gotoContent.
					currentActivity.startActivityForResult(intent, 6685);
				}
			};
			manager.setNewsLimitReadCallback(callback);
			// 点击阅读内容
			manager.clickToReadNews(returnNewsDTO, null);


		} else if (newState == AppMessage.newsType_commercia) {
			startCommerciaActivity(currentActivity,
					returnNewsDTO.getNewsId(), "fromNote",
					returnNewsDTO.getTitle(), returnNewsDTO.getDetailUrl(),
					returnNewsDTO.getShareUrl());

		} else if (newState == AppMessage.newsType_media) {
		}
	}

	/**
	 * 打开新闻详情界面，有新闻限制阅读设置（ReturnNewsDTO直接传过来，不在查询）
	 *
	 * @param currentActivity
	 * @param returnNewsDTO
	 */
	public static void gotoContentWithMessage(Activity currentActivity,
											  ReturnNewsDTO returnNewsDTO, PartDTO partDTO) {
		int newState = returnNewsDTO.getNewsState();

		if (newState == AppMessage.newsType_card
				|| newState == AppMessage.newsType_forum
				|| newState == AppMessage.newsType_left
				|| newState == AppMessage.newsType_right) {

			LimitReadManager manager = new LimitReadManager(currentActivity);
			manager.setClickPosition(0);
			// No override here, so what happens after the limit check is the default behaviour of
			// NewsLimitReadCallbackImpl. Only this branch hands partDTO to the manager; the atlas
			// branch passes null.
			NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
					currentActivity);
			manager.setNewsLimitReadCallback(callback);
			// 点击阅读内容
			manager.clickToReadNews(returnNewsDTO, partDTO);

		} else if (newState == AppMessage.newsType_atlas) {

			LimitReadManager manager = new LimitReadManager(currentActivity);
			manager.setClickPosition(0);
			NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(
					currentActivity) {

				@Override
				public void gotoNewsContent(ReturnNewsDTO theme, PartDTO partDTO,
											int position) {

					// The gallery takes a list, so the single item is wrapped in a one-element
					// list.
					List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
					list.add(theme);

					AtlasContentActivity.ShowAtlasContentActivity(currentActivity,
							0, list, false, 0,
							AtlasContentActivity.AtlasType.Image, 0, null, -1);

					// These run only after the gallery call returns: the in-memory item gets
					// status 4 and its id is recorded as read in the praise/step database.
					theme.setStatus(4);
					NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(
							theme.getNewsId());
				}
			};
			manager.setNewsLimitReadCallback(callback);
			// 点击阅读内容
			manager.clickToReadNews(returnNewsDTO, null);

		} else if (newState == AppMessage.newsType_commercia) {
			startCommerciaActivity(currentActivity,
					returnNewsDTO.getNewsId(), "fromNote",
					returnNewsDTO.getTitle(), returnNewsDTO.getDetailUrl(),
					returnNewsDTO.getShareUrl());

		} else if (newState == AppMessage.newsType_media) {
		}
	}

	/**
	 * Any exception while building or starting the plug-in intent is caught, so callers never see
	 * it; the stack trace is printed only when the exception carries a message.
	 */
	private static void startCommerciaActivity(Activity context,
											   String newId, String configType, String title, String detailUrl,
											   String shareUrl) {
		try {
			Intent intent = CommerciaPlug_in.getInstance().getCommerciaActivityIntent2(context,
					newId, configType, title, detailUrl, shareUrl);
			context.startActivity(intent);
		} catch (Exception e) {
			if (e.getMessage() != null){
				e.printStackTrace();
			}
		}
	}
}
