package com.jh.news.limit;

import android.content.Context;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;

/**
 * 限制阅读：新闻带权限组时须登录并在组内，带金币组时须付金币；能读时交给回调打开新闻
 */
public class LimitReadManager {
	private static final String AUTHORITY_KEY = "PlacerAuthority";
	private Context context;
	private int clickPosition;
	private NewsLimitReadCallbackImpl callback;

	public LimitReadManager(Context context) {
		this.context = context;
	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
	}

	public void setNewsLimitReadCallback(NewsLimitReadCallbackImpl callback) {
		this.callback = callback;
	}

	/**
	 * 点击列表中的新闻
	 */
	public void clickToReadNews(ReturnNewsDTO news, PartDTO part) {
		if (news == null || callback == null || !canRead(news)) {
			return;
		}
		callback.gotoNewsContent(news, part, clickPosition);
		callback.notifyList();
	}

	/**
	 * 点击推荐阅读中的新闻
	 */
	public void clickToRecommendContent(ReturnNewsDTO news) {
		clickToReadNews(news, null);
	}

	private boolean canRead(ReturnNewsDTO news) {
		if (news.getAuthorityGroupFromJson() != null && !news.getAuthorityGroupFromJson().isEmpty()) {
			IGetAuthority authority = (IGetAuthority) ImplerControl.getInstance().getImpl("authority",
					"IGetAuthority", null);
			if (authority == null) {
				callback.noPermission("您没有阅读权限");
				return false;
			}
			int value = authority.getAuthority(news.getAuthorityGroup(), AUTHORITY_KEY, null);
			if (!authority.showToast(context, AUTHORITY_KEY, value, null)) {
				return false;
			}
		}
		if (news.getGoldGroupFromJson() != null && !news.getGoldGroupFromJson().isEmpty()) {
			if (!ILoginService.getIntance().isUserLogin()) {
				callback.noPermission("请先登录");
				return false;
			}
			// 金币阅读须付金币，本应用没有付金币的组件，所以不能读
			callback.noPermission("该新闻需付金币阅读");
			return false;
		}
		return true;
	}
}
