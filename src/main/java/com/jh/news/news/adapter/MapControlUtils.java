/*
 * Maps article type codes to fully qualified class names in four lookup tables: view controls,
 * recommendation list items, news list items and data-control implementations. Each table is a
 * static HashMap built on the first call to its getter. Every later call returns that same
 * instance, so edits made by one caller are seen by all callers. A type missing from a table
 * yields null from get. The tables differ, so the same type can resolve to different classes
 * depending on which getter is used.
 */
package com.jh.news.news.adapter;

import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import java.util.HashMap;
import java.util.Map;

public class MapControlUtils {
	/**
	 * Each field stays null until its getter first runs.
	 */
	private static HashMap<Integer, String> newsMapControl;
	private static HashMap<Integer, String> viewMapControl;
	private static HashMap<Integer, String> adapterMapControl;
	private static HashMap<Integer, String> newsData;

	public static Map<Integer, String> getNewsRecommendViewControl() {
		// LEFT and RIGHT both resolve to the same left view control class.
		if (viewMapControl == null) {
			viewMapControl = new HashMap<Integer, String>();
			viewMapControl
					.put(NewsArticleType.NEWSARTICLETYPE_DEFAULT,
							"com.pelmedor.newsRecommend.control.RecommendViewControl");
			viewMapControl.put(NewsArticleType.NEWSARTICLETYPE_LEFT,
					"com.dalmetec.viewDataControl.LeftViewControl");
			viewMapControl.put(NewsArticleType.NEWSARTICLETYPE_RIGHT,
					"com.dalmetec.viewDataControl.LeftViewControl");
			viewMapControl.put(NewsArticleType.NEWSARTICLETYPE_PHOTO, "com.dalmetec.viewDataControl.AtlasViewControl");
			viewMapControl.put(NewsArticleType.NEWSARTICLETYPE_CARD,"com.dalmetec.viewDataControl.CardViewControl");
			viewMapControl.put(NewsArticleType.NEWSARTICLETYPE_COMMERCIA,"com.jh.commercia.recommend.CommerciaViewControl");
			viewMapControl.put(NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA,"com.ixririo.category.recommend.CategoryStoryControl");
			viewMapControl.put(NewsArticleType.NEWSARTICLETYPE_FORUM,"com.dalmetec.viewDataControl.ForumViewControl");
		}
		return viewMapControl;

	}

	public static Map<Integer, String> getNewsRecommendAdapterControl() {
		// Same keys as getNewsAdapterControl, except that LEFT maps to the right-hand item here
		// and NEW_MULTIMEDIA is absent.
		if (adapterMapControl == null) {
			adapterMapControl = new HashMap<Integer, String>();
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC,
					"com.dalmetec.LeftNewsRecommendItemThree");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_PHOTO,
					"com.dalmetec.RightNewsRecommendItem");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_DEFAULT,
					"com.jh.news.news.DefaultNewsRecommendItem");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_LEFT, "com.dalmetec.RightNewsRecommendItem");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_RIGHT, "com.dalmetec.RightNewsRecommendItem");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_FORUM, "com.dalmetec.RightNewsRecommendItem");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_CARD,
					"com.dalmetec.RightNewsRecommendItem");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA,
					"com.ixririo.category.recommend.item.CategoryStoryItem");
			adapterMapControl.put(NewsArticleType.NEWSARTICLETYPE_ONLYTEXT,
					"com.dalmetec.OnlyTextRecommendItem");

		}
		return adapterMapControl;

	}

	public static Map<Integer, String> getNewsAdapterControl() {
		// MULTIMEDIA and NEW_MULTIMEDIA share one item class, and only LEFT maps to the left-hand
		// item.
		if (newsMapControl == null) {
			newsMapControl = new HashMap<Integer, String>();
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC,
					"com.dalmetec.LeftNewsRecommendItemThree");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_PHOTO,
					"com.dalmetec.RightNewsRecommendItem");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_DEFAULT,
					"com.jh.news.news.DefaultNewsRecommendItem");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_LEFT, "com.dalmetec.LeftNewsRecommendItem");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_RIGHT, "com.dalmetec.RightNewsRecommendItem");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_FORUM, "com.dalmetec.RightNewsRecommendItem");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_CARD,
					"com.dalmetec.RightNewsRecommendItem");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA,
					"com.ixririo.category.recommend.item.CategoryStoryItem");
			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA,"com.ixririo.category.recommend.item.CategoryStoryItem");

			newsMapControl.put(NewsArticleType.NEWSARTICLETYPE_ONLYTEXT,
					"com.dalmetec.OnlyTextRecommendItem");

		}
		return newsMapControl;
	}

	public static Map<Integer, String> getNewsData() {
		// Every listed type except MULTIMEDIA shares one data-control implementation. Unlike the
		// other tables, this one has PHOTODOUBLE and no DEFAULT or ONLYTEXT entry.
		if (newsData == null) {
			newsData = new HashMap<Integer, String>();
			newsData.put(NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC,
					"com.dalmetec.dataImpl.NewsDataControlimpl");
			newsData.put(NewsArticleType.NEWSARTICLETYPE_PHOTODOUBLE,
					"com.dalmetec.dataImpl.NewsDataControlimpl");
			newsData.put(NewsArticleType.NEWSARTICLETYPE_LEFT,
					"com.dalmetec.dataImpl.NewsDataControlimpl");
			newsData.put(NewsArticleType.NEWSARTICLETYPE_RIGHT, "com.dalmetec.dataImpl.NewsDataControlimpl");
			newsData.put(NewsArticleType.NEWSARTICLETYPE_FORUM, "com.dalmetec.dataImpl.NewsDataControlimpl");
			newsData.put(NewsArticleType.NEWSARTICLETYPE_CARD,
					"com.dalmetec.dataImpl.NewsDataControlimpl");
			newsData.put(NewsArticleType.NEWSARTICLETYPE_PHOTO,
					"com.dalmetec.dataImpl.NewsDataControlimpl");
			newsData.put(NewsArticleType.NEWSARTICLETYPE_MULTIMEDIA,
					"com.ixririo.category.recommend.item.NewsDataControlimpl");
		}
		return newsData;
	}

}
