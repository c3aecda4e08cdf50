/*
 * Holds the sort order, count, last id, and the category, creator and media-type filters for a
 * story-list request, and passes the fixed GetStoryList path to BBStoryServerAPI.
 */
package com.ixririo.videoplay.net;

import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;

import java.util.List;

public class GetStoryListAPI extends BBStoryServerAPI {
	private static final String GET_STORY_LIST_PATH = "/Pelmedor.AMP.MVP.SV.StorySV.svc/GetStoryList";
	private String mAppId;
	private int mSortBy; // 排序
	private boolean mIsAsc;
	private int mCount;
	private String mLastId;
	private List<String> mCategoryIds;
	private List<String> mCreatorIds;
	private List<Integer> mediaTypeList;
	/**
	 * Sets only the path; every field keeps its default value of null, 0 or false.
	 */
	public GetStoryListAPI(String path) {
		super(path);
	}
	/**
	 * The three lists are stored by reference, not copied.
	 */
	public GetStoryListAPI(String appId, int sortBy, boolean isAsc, int count,String lastId,
			List<String> categoryIds, List<String> creatorIds,List<Integer>MediaTypeList) {
		super(GET_STORY_LIST_PATH);
		this.mAppId = appId;
		this.mSortBy = sortBy;
		this.mIsAsc = isAsc;
		this.mCount = count;
		this.mLastId = lastId;
		this.mCategoryIds = categoryIds;
		this.mCreatorIds = creatorIds;
		this.mediaTypeList=MediaTypeList;
	}
}
