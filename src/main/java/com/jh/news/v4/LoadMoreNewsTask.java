package com.jh.news.v4;

import com.jh.news.imageandtest.newdb.NewLoadMoreNewsTask;
import com.jh.news.news.model.HotSpotNewsDTO;

import java.util.List;

/**
 * 栏目新闻加载的公用判断，与 NewLoadMoreNewsTask 的相同
 */
public class LoadMoreNewsTask {

	/** 有不是空位（全 0 id）的轮播新闻 */
	public static boolean hasTurnNews(List<HotSpotNewsDTO> hotSpotNewsDTO) {
		return NewLoadMoreNewsTask.hasTurnNews(hotSpotNewsDTO);
	}

	/** 栏目有新闻或轮播 */
	public static boolean partHasNews(PartDTO part) {
		return NewLoadMoreNewsTask.partHasNews(part);
	}

	/** partId 在列表中的位置，没有为 -1 */
	public static int getPartIndex(String partId, List<PartDTO> parts) {
		return NewLoadMoreNewsTask.getPartIndex(partId, parts);
	}
}
