package com.jh.search.controller;

import android.content.Context;

import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.search.dto.SearchHintDTO;
import com.jh.search.event.SearchHintEvent;
import com.jh.search.event.StartSearchHintEvent;
import com.jh.search.model.SearchViewModel;
import com.jh.search.task.SearchHintTask;
import com.jh.search.task.callback.ISearchCallBack;
import com.jh.search.utils.HttpUtils;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.dto.SearchDto;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Controller of a search view: keeps the parameters of the current search (type, address, key,
 * sort, filter, page), runs searches and hints through the view's model and helper, and hands the
 * view's requests for config, hot words and history to the model. Results come back as events
 * under the view's tag.
 */
public class SearchViewController extends IBaseActivityController {
	/** 搜索历史显示的条数 */
	private static final int HISTORY_SIZE = 10;

	private String Tag;
	private SearchViewModel mModel;
	private SearchDto mSearchDto;
	private SearchHintHelper mHintHelper;
	private ProgressDialog mProgress;

	public SearchViewController(Context context, String tag) {
		super(context);
		Tag = tag;
		mHintHelper = new SearchHintHelper(tag);
	}

	@Override
	public void setmIBaseModel(IBaseModel mIBaseModel) {
		mModel = (SearchViewModel) mIBaseModel;
	}

	public void parseSearchMainConfig() {
		mModel.parseMainConfig(mContext);
	}

	public void parseSearchChildConfig() {
		mModel.parseChildConfig(mContext);
	}

	public void requestHotKey(SearchEnum.SearchType type) {
		mModel.requestHotKey(type);
	}

	public void requestSearchHistory(SearchEnum.SearchType type) {
		mModel.requestSearchHistory(ContextDTO.getUserId(), type, HISTORY_SIZE);
	}

	public void clearSearchHistory(String userId, SearchEnum.SearchType type) {
		mModel.clearSearchHistory(userId, type);
	}

	/** The parameters of the current search; null after clearSearchDto until the next is set. */
	public SearchDto getSearchDto() {
		return mSearchDto;
	}

	private SearchDto searchDto() {
		if (mSearchDto == null) {
			mSearchDto = new SearchDto();
		}
		return mSearchDto;
	}

	/** 清除之前所有搜索条件 */
	public void clearSearchDto() {
		mSearchDto = null;
	}

	/** A new key for a type; the sort and filter chosen so far stay. */
	public void setSearchParams(SearchEnum.SearchType type, String url, String key, int page, int pagesize) {
		SearchDto dto = searchDto();
		dto.setSearchType(type);
		dto.setSearchBaseUrl(url);
		dto.setKey(key);
		setSearchParams(page, pagesize);
	}

	/** 排序方式，如 "sort_realprice_asc"；空为默认排序 */
	public void setSearchParams(String sort) {
		searchDto().setSort_type(sort);
	}

	public void setSearchParams(int page, int pagesize) {
		searchDto().setPage(page);
		searchDto().setPagesize(pagesize);
	}

	/** 筛选条件 */
	public void setSearchParams(String filt, int page, int pagesize) {
		searchDto().setFilt_type(filt);
		setSearchParams(page, pagesize);
	}

	public void clearSearchFilterType() {
		searchDto().setFilt_type(null);
	}

	/** A new search from its first page, with the progress dialog. */
	public void search() {
		search(true, true);
	}

	/**
	 * Searches with the current parameters; the task gets a copy of them, so that later changes
	 * don't alter a search on its way.
	 */
	public void search(boolean isRefresh, boolean isShowProgress) {
		if (mSearchDto == null || mSearchDto.getSearchType() == null) {
			return;
		}
		if (isShowProgress) {
			showProgress();
		}
		SearchDto dto = GsonUtil.parseMessage(GsonUtil.format(mSearchDto), SearchDto.class);
		mModel.search(dto, isRefresh);
	}

	/**
	 * Queues a hint request for what was typed; SearchHintHelper runs only the newest one, and its
	 * answer comes as a SearchHintEvent.
	 */
	public void pushSearchHintTask(final SearchEnum.SearchType type, final String key, final int hintcount,
			final boolean isShowResultCount) {
		SearchHintTask task = new SearchHintTask(new ISearchCallBack<List<SearchHintDTO>>() {
			@Override
			public void success(List<SearchHintDTO> result) {
				SearchHintEvent event = new SearchHintEvent(Tag);
				event.setType(type);
				event.setKey(key);
				event.setDtos(result);
				mEventHandler.post(event);
			}

			@Override
			public void fail(String errorMessage, boolean isNoNetWork) {
			}
		}, type) {
			@Override
			public String initReqUrl() {
				String project = type == SearchEnum.SearchType.Mall ? "items"
						: type == SearchEnum.SearchType.Live ? "live"
								: type == SearchEnum.SearchType.LiveStore ? "liveStore" : "news";
				String encoded;
				try {
					encoded = URLEncoder.encode(key, "gbk");
				} catch (UnsupportedEncodingException e) {
					encoded = key;
				}
				return HttpUtils.getHintUrl(type, "?project=" + project + "&key=" + encoded + "&count=" + hintcount
						+ "&show_count=" + (isShowResultCount ? "yes" : "no"));
			}
		};
		mHintHelper.pushSearchHintTask(task);
		mEventHandler.post(new StartSearchHintEvent(Tag));
	}

	public void showProgress() {
		if (mProgress == null) {
			mProgress = new ProgressDialog(mContext, "加载中", true);
		}
		if (!mProgress.isShowing()) {
			mProgress.show();
		}
	}

	public void hideProgress() {
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	public void onDestory() {
		hideProgress();
		mHintHelper.onDestroy();
	}
}
