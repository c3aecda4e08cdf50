/*
 * Drives the search screen's data: it loads the main and child search entries from bundled XML
 * configs, fetches server settings and hot words as tasks on a concurrent executor, reads and
 * writes hot words and search history through the database helper, and runs searches. Results are
 * not returned to callers; each outcome is posted as an event through the global event controller,
 * carrying the tag given to the constructor. Server settings decide which main entries are shown
 * and set the network default search type, after which a main-type event is posted again.
 */
package com.jh.search.model;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseModel;
import com.jh.net.NetStatus;
import com.jh.net.NetworkUtils;
import com.jh.search.config.SearchChildConfigLoader;
import com.jh.search.config.SearchMainConfigLoader;
import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.MainItem;
import com.jh.search.db.SearchDBHelper;
import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.search.dto.HotKeyResultDTO;
import com.jh.search.dto.HotKeyWordDTO;
import com.jh.search.dto.SearchConfigAndHotKeyResultDTO;
import com.jh.search.dto.SearchConfigSettingsDTO;
import com.jh.search.event.HotKeyEvent;
import com.jh.search.event.SearchHistoryEvent;
import com.jh.search.event.SearchMainTypeEvent;
import com.jh.search.task.GetSearchConfigAndHotKeyTask;
import com.jh.search.task.SearchTask;
import com.jh.search.task.callback.ISearchCallBack;
import com.jh.search.utils.HttpUtils;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.dto.SearchDto;
import com.jh.searchinterface.dto.SearchResultDTO;
import com.jh.searchinterface.event.SearchEvent;

import java.util.List;
import java.util.Map;

public class SearchViewModel extends IBaseModel {

	/**
	 * Parsed once from mainSearchConfig.xml; the show flags of its items are rewritten when server
	 * settings arrive.
	 */
	private List<MainItem> mMainConfig;
	/**
	 * Child entries keyed by search id, parsed once from childSearchConfig.xml; null until
	 * parseChildConfig runs.
	 */
	private Map<String, List<ChildItem>> mChildConfig;
	private List<HotKeyWordDTO> mHotKey;

	/**
	 * Default search type from server settings; stays UnAvailable until a response containing
	 * settings arrives.
	 */
	private SearchEnum.SearchType mNetSearchType = SearchEnum.SearchType.UnAvailable;
	private String Tag;
	private ConcurrenceExcutor mConcurrenceExcutor;

	public SearchViewModel(String Tag) {
		this.Tag = Tag;
		mConcurrenceExcutor = new ConcurrenceExcutor(5);
	}

	public SearchEnum.SearchType getNetSearchType() {
		return mNetSearchType;
	}

	public List<MainItem> getMainConfig() {
		return mMainConfig;
	}

	/**
	 * Linear scan comparing the enum's value with each item's type; returns null when the config
	 * is not loaded, is empty, or has no match.
	 */
	public MainItem getMainConfigByType(SearchEnum.SearchType type) {
		if (mMainConfig == null || mMainConfig.size() == 0) {
			return null;
		}
		int typeInt = type.getValue();
		for (MainItem item : mMainConfig) {
			if (item.getType() == typeInt) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Null both when the child config is not parsed yet and when the id has no entry.
	 */
	public List<ChildItem> getChildConfig(String searchId) {
		return mChildConfig == null ? null : mChildConfig.get(searchId);
	}

	public List<HotKeyWordDTO> getHotKey() {
		return mHotKey;
	}

	public void setHotKey(List<HotKeyWordDTO> mHotKey) {
		this.mHotKey = mHotKey;
	}
	
	

	/**
	 * 获取主Bean常量,并发送SearchMainTypeEvent 请求搜索配置信息
	 * 
	 * @param context
	 */

	public void parseMainConfig(Context context) {
		// The XML is parsed only on the first call. The event goes out before the network request,
		// so subscribers see the local config first, and a successful settings response posts it
		// again with server visibility applied.
		if (mMainConfig == null) {
			mMainConfig = new SearchMainConfigLoader().parse(context, "mainSearchConfig.xml");
		}
		this.sendSearchMainTypeEvent();
			// Without a network no settings request is made, and the local config stays as parsed.
			if (NetworkUtils.isNetworkAvailable(context)) {
				requestSearchConfigAndHotKey(false, SearchEnum.SearchType.UnAvailable);
			}
	}

	/**
	 * One task serves both uses: with isRequestHotKey false only the settings part of the result
	 * is applied, and with true only the hot words. The fail callback does nothing, so no event is
	 * posted on failure.
	 */
	private void requestSearchConfigAndHotKey(final boolean isRequestHotKey, final SearchEnum.SearchType type) {
		GetSearchConfigAndHotKeyTask task = new GetSearchConfigAndHotKeyTask(new ISearchCallBack<SearchConfigAndHotKeyResultDTO>() {

			@Override
			public void success(SearchConfigAndHotKeyResultDTO result) {
				if (result != null) {
					if(!isRequestHotKey) { //如果不是请求热词
						SearchConfigSettingsDTO setting = result.getAppSearchSettings();
						if(setting!=null) {
							// Visibility changes only when the settings belong to this app; the
							// default search type is taken either way.
							if(setting.getAppId().equals(AppSystem.getInstance().getAppId())) {
								for (MainItem item : mMainConfig) {// 遍历本地缓存的搜索入口信息
									// Every item is hidden first, so entries missing from the
									// range end up hidden, and so do all entries when the range is
									// null. For example, range "1,3" leaves only the items whose
									// type matches Library or Live shown.
									item.setShow(false);// 默认设置入口隐藏
									//searchRanges指后台配置的搜索入口
									if (setting.getSearchRange() == null) continue;
									for(SearchEnum.SearchType searchType:setting.getSearchRange() ) {
										if (searchType.getValue() == item.getType()) {
											item.setShow(true);//将有搜索权限的入口设置为显示
											break;
										}
									}
								}
							}
							mNetSearchType = setting.getSearchType();
						}
						// Posted whenever a result arrives, even when it holds no settings, so
						// subscribers refresh after every successful settings response.
						sendSearchMainTypeEvent();
					}
					
					if(isRequestHotKey) {
						HotKeyResultDTO hotKey = result.getHotWords();
						if (hotKey != null) {
							List<HotKeyWordDTO> hotKeyDtos = hotKey.getJContent();
							// The type comes from the response header, not from the requested
							// type. Each word is stamped with that type and the same current time,
							// which checkNotifyHotKeyEvent then compares with the stored time.
							SearchEnum.SearchType type = hotKey.getHeader().getProject();
							if (hotKeyDtos != null && hotKeyDtos.size() > 0) {
								long time = System.currentTimeMillis();
								for (int i = 0; i < hotKeyDtos.size(); i++) {
									hotKeyDtos.get(i).setSearchType(type.getValue());
									hotKeyDtos.get(i).setTime(time);
								}
							}
							// isFromNet true lets this result replace the database rows when it is
							// newer.
							checkNotifyHotKeyEvent(type, hotKeyDtos, true);
						}
					}
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNet) {

			}
		}, type);
		mConcurrenceExcutor.addTask(task);
	}

	private void sendSearchMainTypeEvent() {
		SearchMainTypeEvent event = new SearchMainTypeEvent(Tag);
		EventControler.getDefault().post(event);
	}

	/**
	 * 获取子Bean常量
	 * 
	 * @param context
	 */
	public void parseChildConfig(Context context) {
		// Parsed only once; later calls keep the cached map.
		if (mChildConfig == null) {
			mChildConfig = new SearchChildConfigLoader().parse(context, "childSearchConfig.xml");
		}
	}

	/**
	 * The database copy is announced first and a network fetch follows with no network check. The
	 * network result is announced only if it is empty or newer than what is stored.
	 */
	public void requestHotKey(SearchEnum.SearchType type) {
		List<HotKeyWordDTO> dtos = SearchDBHelper.getInstance().selectHotKeyWord(type);
		checkNotifyHotKeyEvent(type, dtos, false);
			requestSearchConfigAndHotKey(true, type);
	}

	/**
	 * Synchronized on this model, so the read of the last stored time and the insert or delete
	 * that follows are not interleaved with another call on the same instance.
	 */
	private synchronized void checkNotifyHotKeyEvent(SearchEnum.SearchType type, List<HotKeyWordDTO> dtos, boolean isFromNet) {
		// 网络有数据，且数据时间不对则替换数据库数据，反之使用数据库中的热词
		long lastTime = SearchDBHelper.getInstance().selectLastHotTime(type);
		// From the network: a null or empty list deletes the stored words and is announced. With a
		// stored time of 0 the list is stored and announced. Otherwise it is stored and announced
		// only if its first word is newer: stored 1000 and fetched 1200 replaces, while fetched
		// 1000 is dropped without an event.
		if (isFromNet) {
			if (dtos == null || dtos.size() == 0) {
				SearchDBHelper.getInstance().deleteHotKeyWord(type);
				notifyHotKeyEvent(type, dtos);
			} else {
				if (lastTime == 0) {
					SearchDBHelper.getInstance().insertHotKeyWord(type, dtos);
					notifyHotKeyEvent(type, dtos);
				} else {
					if (dtos.get(0).getTime() > lastTime) {
						SearchDBHelper.getInstance().insertHotKeyWord(type, dtos);
						notifyHotKeyEvent(type, dtos);
					}
				}
			}
		} else {
			// From the database: a stored time of 0 announces null. Otherwise the list is
			// announced only when its first word carries the stored time, and a null or empty list
			// posts nothing.
			if (lastTime == 0) {
				notifyHotKeyEvent(type, null);
			} else {
				if (dtos != null && dtos.size() > 0) {
					if (dtos.get(0).getTime() == lastTime) {
						notifyHotKeyEvent(type, dtos);
					}
				}
			}
		}
	}

	/**
	 * Shorthand for a successful event with an empty message; every hot-word event in this class
	 * is posted as a success.
	 */
	private void notifyHotKeyEvent(SearchEnum.SearchType type, List<HotKeyWordDTO> dtos) {
		notifyHotKeyEvent(type, dtos, true, "");
	}

	private void notifyHotKeyEvent(SearchEnum.SearchType type, List<HotKeyWordDTO> dtos, boolean isSuccess, String errMsg) {
		HotKeyEvent event = new HotKeyEvent(Tag);
		event.setSuccess(isSuccess);
		event.setType(type);
		event.setDtos(dtos);
		event.setMsg(errMsg);
		EventControler.getDefault().post(event);
	}

	/**
	 * Reads history for the user and type, passing size on to the helper, and posts the result in
	 * one event on the calling thread.
	 */
	public void requestSearchHistory(String uId, SearchEnum.SearchType type, int size) {
		List<HistorySearchKeyDTO> dtos = SearchDBHelper.getInstance().selectHistorySearch(uId, type, size);
		SearchHistoryEvent event = new SearchHistoryEvent(Tag);
		event.setType(type);
		event.setDtos(dtos);
		EventControler.getDefault().post(event);
	}

	/**
	 * Clears stored history without posting an event, so a list shown from an earlier history
	 * event is not updated by this call.
	 */
	public void clearSearchHistory(String uId, SearchEnum.SearchType type) {
		SearchDBHelper.getInstance().clearHistorySearch(uId, type);
	}

	public void requestSearchFilter(SearchEnum.SearchType type) {
		// 暂未实现
	}

	/**
	 * A search runs when there is a key, or when the type is Mall, which may search with an empty
	 * key. The outcome always arrives as a SearchEvent carrying the type, the refresh flag and the
	 * DTO's string form.
	 */
	public void search(final SearchDto searchDto, final boolean isRefresh) {
		if (!TextUtils.isEmpty(searchDto.getKey()) || SearchEnum.SearchType.Mall == searchDto.getSearchType()) {
			// Without a network a failed no-net event is posted at once, and no task or history
			// entry is created.
			if (!NetStatus.hasNet(AppSystem.getInstance().getContext())) {
				SearchEvent event = new SearchEvent(Tag, searchDto.getSearchType());
				event.setNoNet(true);
				event.setRefresh(isRefresh);
				event.setSuccess(false);
				event.setErrorMsg("无网络");
				event.setSearchDto(searchDto.toString());
				EventControler.getDefault().post(event);
				return;
			}
			SearchTask task = new SearchTask(new ISearchCallBack<SearchResultDTO>() {
				@Override
				public void success(SearchResultDTO result) {
					SearchEvent event = new SearchEvent(Tag, searchDto.getSearchType());
					event.setRefresh(isRefresh);
					event.setSuccess(true);
					event.setResult(result);
					event.setSearchDto(searchDto.toString());
					EventControler.getDefault().post(event);
				}
				@Override
				public void fail(String errMsg, boolean isNoNet) {
					SearchEvent event = new SearchEvent(Tag, searchDto.getSearchType());
					event.setNoNet(isNoNet);
					event.setRefresh(isRefresh);
					event.setSuccess(false);
					event.setErrorMsg(errMsg);
					event.setSearchDto(searchDto.toString());
					EventControler.getDefault().post(event);
				}
			}) {
				@Override
				public String initReqUrl() {
					return HttpUtils.getSearchUrl(searchDto);
				}
			};
			// History is written as soon as the task is queued, whatever the search outcome turns
			// out to be.
			mConcurrenceExcutor.addTask(task);
			if (!TextUtils.isEmpty(searchDto.getKey())) { // 有关键字才记录搜索历史记录，商城没有关键字也可搜索
				HistorySearchKeyDTO dto = new HistorySearchKeyDTO();
				dto.setKey(searchDto.getKey());
				dto.setSearchType(searchDto.getSearchType().getValue());
				dto.setUserId(ContextDTO.getUserId());
				SearchDBHelper.getInstance().insertHistorySearch(dto);
			}
		} else {
			// 关键字为空且不是商城搜索时，发送搜索失败事件
			SearchEvent event = new SearchEvent(Tag, searchDto.getSearchType());
			event.setRefresh(isRefresh);
			event.setSuccess(false);
			event.setErrorMsg("请输入搜索关键字");
			event.setSearchDto(searchDto.toString());
			EventControler.getDefault().post(event);
		}
	}
}
