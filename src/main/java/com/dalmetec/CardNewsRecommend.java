/*
 * Parses a JSON string into one news item at construction and, on drawView, hands it to a
 * read-limit manager whose callback opens the matching content screen. Image-set items (news state
 * 2) open an atlas viewer and are recorded as read in the local database. Video items (publish
 * method 2) and all others open their own content activities. getView returns null and setData
 * does nothing; the no-argument constructor skips init, leaving the manager and item unset.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardNewsRecommend<T extends Serializable> implements INewsListItem<T> {

	private Context context;
	private LimitReadManager manager;
	private String result;
	private ReturnNewsDTO newsDTO;

	public CardNewsRecommend(Context context, String result) {
		this.context = context;
		this.result = result;
		init();
	}

	public CardNewsRecommend() {
	}

	@Override
	public View getView(Context context) {
		return null;
	}

	private void init() {
		// Runs before the manager is built, because both the callback and drawView read this
		// parsed item.
		newsDTO = GsonUtil.parseMessage(result, ReturnNewsDTO.class);
		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {

			@Override
			public void gotoNewsContent(ReturnNewsDTO dto, PartDTO part,
					int position) {
				List<ReturnNewsDTO> mList = new ArrayList<ReturnNewsDTO>();
				mList.add(dto);
				if (dto.getNewsState() == 2) {
					// Status 4 is what CardNewsRecommendItem treats as already read when it
					// colours titles.
					dto.setStatus(4);
					AtlasContentActivity.ShowAtlasContentActivity(CardNewsRecommend.this.context, 0,
							mList, false, 0, AtlasContentActivity.AtlasType.Image, 0, null, -1, null);
					NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(dto.getNewsId());
				} else {
					if (dto.getPublishMethod() == 2) {//视频
						// The context is cast to Activity here and below, so it must be an
						// Activity.
						NewsContentActivity_forVideo.startNewsContentActivitywithClass((Activity) CardNewsRecommend.this.context, dto, "推荐", "",
								Integer.valueOf(5000),
								NewsContentActivity_forVideo.class);
					} else {
						NewsContentActivity.startNewsContentActivity(
								(Activity) CardNewsRecommend.this.context, dto, "推荐", "from_home_hot",
								Integer.valueOf(5000));
					}
				}
				// Marks the parsed item, not the callback's dto argument, as read.
				newsDTO.setHaveRead(true);
			}
		};
		manager.setNewsLimitReadCallback(callback);
	}

	@Override
	public void drawView() {
		manager.clickToReadNews(newsDTO, null);
	}

	@Override
	public void setData(ANewsDTO mANewsDTO, T partDto) {

	}

}
