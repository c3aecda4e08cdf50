/*
 * Keeps the state behind a paged list of live stores, namely keyword, current area, current
 * location and a six-field filter, and turns it into list and filter requests run on
 * JHTaskExecutor. Refresh, filter change and load-more all end in getLiveStoreList, whose
 * initRequest reads the current page and filter, and whose result handlers report through separate
 * refresh and load-more callback methods. The starting area and location come from local DBHelper
 * data, in three steps: cached history, then the storeArea value in storeConfigure.xml, then a
 * fixed area code. Whichever value is chosen is written back into the cache.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.contants.LiveComContants;
import com.jh.live.db.DBHelper;
import com.jh.live.personals.callbacks.ILiveStoreListCallback;
import com.jh.live.tasks.GetLiveStoreListFilterTask;
import com.jh.live.tasks.GetLiveStoreListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreFilterDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreFilterSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreListDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreListSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreListSubFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;

/**
 * 直播门店列表接口
 */
public class LiveStoreListModel extends BaseModel {
	/**
	 * Presenter callback narrowed to the store-list interface by getPresenterCallback. Every
	 * result handler checks it for null, so responses that arrive before it is set are dropped.
	 */
	private ILiveStoreListCallback mCallback;
	/**
	 * Current page, starting at 1. refreshList and filterList reset it to 1, and loadMoreList
	 * raises it before the request. resetPageNum steps it back when a load-more fails or returns
	 * nothing.
	 */
	private int mPageNum = 1;
	private int mPageSize = 20;
	private String mSeachContent = ""; // 搜索关键字
	/**
	 * Filter sent with every list request. filterList changes one dimension at a time, and
	 * clearFilter blanks all six fields with empty strings rather than null.
	 */
	private ReqLiveStoreListSubFilterDto mFilter = new ReqLiveStoreListSubFilterDto();
	/**
	 * Area and location are only held here. getLiveStoreList reads them when it builds the
	 * request: a null area leaves the area code unset, and a null location sends empty
	 * coordinates.
	 */
	private AreaDto mCurrentArea; // 当前显示的地址
	private LocationDto mCurrentLocation; // 当前显示的位置

	public LiveStoreListModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ILiveStoreListCallback) mBasePresenterCallback;
	}

	public void clearFilter() {
		mFilter.setAreaCode("");
		mFilter.setDistance("");
		mFilter.setGovGrade("");
		mFilter.setMarketCode("");
		mFilter.setRestaurantType("");
		mFilter.setTradeAreaCode("");
	}

	public AreaDto getCurrentArea() {
		return mCurrentArea;
	}

	public void setCurrentArea(AreaDto current) {
		this.mCurrentArea = current;
	}
	
	public LocationDto getCurrentLocation() {
		return mCurrentLocation;
	}

	public void setCurrentLocation(LocationDto current) {
		this.mCurrentLocation = current;
	}
	
	
	/**
	 * 通过areaCode获得area
	 */
	public AreaDto getAreaByCode(String code) {
		// A new helper is opened on each call; the model keeps no database handle between calls.
		DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
		return db.getAreaByCode(code);
	}

	/**
	 * 通过areaCode获得area 的上级区域
	 */
	public AreaDto getParentArea(String code) {
		DBHelper db = new DBHelper(AppSystem.getInstance().getContext());
		return db.selectParentArea(code);
	}

	/**
	 * 获取搜索关键字
	 */
	public String getSeachContent() {
		return mSeachContent;
	}

	/**
	 * 设置搜索关键字
	 */
	public void setSeachContent(String seachContent) {
		this.mSeachContent = seachContent;
	}

	/**
	 * 初始化时获取区域数据， 根据条件顺序我们先从缓存中获取， 第一种没有获取第二种
	 */
	public AreaDto getCacheArea() {
		// Resolves the start area in three steps: the latest history row, then the storeArea value
		// read from storeConfigure.xml in assets, then a fixed area code. The second and third
		// results are inserted into history so the first step finds them next time.
		DBHelper oDbHelper = new DBHelper(AppSystem.getInstance().getContext());
		AreaDto area = oDbHelper.selectLastHistoryArea();
		if (area == null) {
			// 第一种没有获取第二种
			String storeArea = AppSystem.getInstance().readXMLFromAssets(
					"storeConfigure.xml", "storeArea");

			if (!TextUtils.isEmpty(storeArea)) {
				area = new DBHelper(AppSystem.getInstance().getContext())
						.getAreaByCode(storeArea);

				if (area != null) {
					// 缓存到数据库中
					DBHelper oDbHelper3 = new DBHelper(AppSystem.getInstance()
							.getContext());
					oDbHelper3.insertHistoryArea(area.getCode(),
							area.getName(), area.getSpellCode(),
							area.getLevel(), area.getGroupIndex(),
							area.getLat(), area.getLng(), area.getNelat(),
							area.getNelng(), area.getSwlat(), area.getSwlng());
					// Stamps the returned object with the current time. The history row itself is
					// inserted from the fields passed above.
					area.setTime(System.currentTimeMillis());
				}
			}
		}

		// Reached when history is empty and the configured code is blank or matches no area.
		if (area == null) {
			// 第二种没有获取第三种
			area = new DBHelper(AppSystem.getInstance().getContext())
					.getAreaByCode("110000");
			// 缓存到数据库中
			DBHelper oDbHelper3 = new DBHelper(AppSystem.getInstance()
					.getContext());
			oDbHelper3.insertHistoryArea(area.getCode(), area.getName(),
					area.getSpellCode(), area.getLevel(), area.getGroupIndex(),
					area.getLat(), area.getLng(), area.getNelat(),
					area.getNelng(), area.getSwlat(), area.getSwlng());
			area.setTime(System.currentTimeMillis());
		}
		return area;
	}

	/**
	 * 初始化时获取位置数据， 根据条件顺序我们先从缓存中获取， 第一种没有获取第二种
	 */
	public LocationDto getCacheLocation() {
		DBHelper oDBHelper = new DBHelper(AppSystem.getInstance().getContext());
		// Follows the same three-step order as getCacheArea but keeps only latitude and longitude.
		// A fallback is stored through updateLastLocation rather than in the area history.
		LocationDto cacheLocation = oDBHelper.selectLastLocation();

		if (cacheLocation == null) {
			// 第一种没有获取第二种
			String storeArea = AppSystem.getInstance().readXMLFromAssets(
					"storeConfigure.xml", "storeArea");
			if (!TextUtils.isEmpty(storeArea)) {
				DBHelper oDBHelperArea = new DBHelper(AppSystem.getInstance()
						.getContext());
				AreaDto mCacheArea = oDBHelperArea.getAreaByCode(storeArea);
				if (mCacheArea != null) {
					cacheLocation = new LocationDto();
					cacheLocation.setmCacheLat(mCacheArea.getLat());
					cacheLocation.setmCacheLng(mCacheArea.getLng());
					DBHelper oDBCacheLoc = new DBHelper(AppSystem
							.getInstance().getContext());
					oDBCacheLoc.updateLastLocation(mCacheArea.getLat(),
							mCacheArea.getLng());
				}
			}
		}

		if (cacheLocation == null) {
			AreaDto area = new DBHelper(AppSystem.getInstance().getContext())
					.getAreaByCode("110000");
			cacheLocation = new LocationDto();
			cacheLocation.setmCacheLat(area.getLat());
			cacheLocation.setmCacheLng(area.getLng());
			DBHelper oDBCacheLoc = new DBHelper(AppSystem.getInstance()
					.getContext());
			oDBCacheLoc.updateLastLocation(area.getLat(), area.getLng());
		}
		return cacheLocation;
	}

	public void updateLocation(double dLat, double dLng) {
		// 添加到缓存中
		DBHelper oDBHelper = new DBHelper(AppSystem.getInstance()
				.getContext());
		// Overwrites the cached last location, which is the first thing getCacheLocation looks up.
		oDBHelper.updateLastLocation(dLat, dLng);
	}

	public void updateArea(AreaDto areaDto) {
		// 插入到缓存中
		DBHelper oDbHelper3 = new DBHelper(AppSystem.getInstance()
				.getContext());
		// Records a chosen area in history so the first step of getCacheArea returns it later.
		// Unlike getCacheArea, it sets no time on the object.
		oDbHelper3.insertHistoryArea(areaDto.getCode(), areaDto.getName(),
				areaDto.getSpellCode(), areaDto.getLevel(),
				areaDto.getGroupIndex(), areaDto.getLat(), areaDto.getLng(),
				areaDto.getNelat(), areaDto.getNelng(), areaDto.getSwlat(),
				areaDto.getSwlng());
	}

	/**
	 * 获取筛选条件项
	 */
	public void getFilter(final String areaCode, final int level) {
		GetLiveStoreListFilterTask getFilterTask = new GetLiveStoreListFilterTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResLiveStoreFilterDto>() {
					@Override
					public void success(ResLiveStoreFilterDto obj) {
						// A delivered response can still report a business failure. That case goes
						// to getFilterFail with the no-network flag false, so the presenter can
						// tell it apart from a transport failure.
						if (obj.isIsSuccess()) {
							// 获取筛选条件成功
							if (mCallback != null) {
								mCallback.getFilterSuccess(obj);
							}
						} else {
							// 业务异常
							if (mCallback != null) {
								mCallback.getFilterFail(obj.getMessage(), false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 获取筛选条件失败
						if (mCallback != null) {
							mCallback.getFilterFail(errMsg, isNoNetWork);
						}
					}
				}) {
			@Override
			public ReqLiveStoreFilterDto initRequest() {
				ReqLiveStoreFilterDto req = new ReqLiveStoreFilterDto();
				// The area code is sent as level, a dash, then the code; for example, level 3 and
				// code X give "3-X". getLiveStoreList builds the current area in the same form.
				ReqLiveStoreFilterSubDto reqSub = new ReqLiveStoreFilterSubDto();
				// 获取平台
				reqSub.setAppId(AppSystem.getInstance().getAppId());
				// 用户ID
				reqSub.setUserId(ContextDTO.getCurrentUserId());
				// 区域Code
				reqSub.setAreaCode(level + "-" + areaCode);
				req.setGetStoreFilterInfosSearchDTO(reqSub);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(getFilterTask);
	}

	/**
	 * 筛选条件改变刷新列表
	 */
	public void filterList(String value, int type) {
		// Any filter change restarts paging at the first page and refreshes, so the list is
		// replaced rather than appended.
		mPageNum = 1;
		if (type == LiveComContants.FILTER_ITEM_TYPE_CATEGORY) {
			mFilter.setRestaurantType(value);
		} else if (type == LiveComContants.FILTER_ITEM_TYPE_AREA) {
			// Area and nearby distance exclude each other, so setting one blanks the other; trade
			// area and market do the same below. A type that matches no branch changes nothing but
			// still refreshes.
			mFilter.setAreaCode(value);
			mFilter.setDistance("");
		} else if (type == LiveComContants.FILTER_ITEM_TYPE_NEARBY) {
			mFilter.setDistance(value);
			mFilter.setAreaCode("");
		} else if (type == LiveComContants.FILTER_ITEM_TYPE_TRADE) {
			mFilter.setTradeAreaCode(value);
			mFilter.setMarketCode("");
		} else if (type == LiveComContants.FILTER_ITEM_TYPE_MARKET) {
			mFilter.setMarketCode(value);
			mFilter.setTradeAreaCode("");
		} else if (type == LiveComContants.FILTER_ITEM_TYPE_GRADE) {
			mFilter.setGovGrade(value);
		}

		getLiveStoreList(true);
	}

	/**
	 * 下拉刷新
	 */
	public void refreshList() {
		mPageNum = 1;
		getLiveStoreList(true);
	}

	/**
	 * 上滑加载更多
	 */
	public void loadMoreList() {
		// The page is raised before the request so initRequest sends the next page; for example, 2
		// becomes 3. If that page fails or comes back empty, resetPageNum returns it to 2.
		mPageNum++;
		getLiveStoreList(false);
	}

	/**
	 * 获取直播门店列表
	 * 
	 * @param isRefresh
	 *            是否刷新
	 */
	private void getLiveStoreList(final boolean isRefresh) {
		GetLiveStoreListTask getStoreListTask = new GetLiveStoreListTask(
				AppSystem.getInstance().getContext(),
				new ICallBack<ResLiveStoreListDto>() {
					@Override
					public void success(ResLiveStoreListDto obj) {
						// Refresh and load-more report through separate callback methods, so the
						// presenter can either replace the list or append to it.
						if (isRefresh) {
							if (obj.isIsSuccess()) {
								// 获取直播门店列表成功
								if (mCallback != null) {
									mCallback.refreshListSuccess(obj);
								}
							} else {
								// 业务异常
								if (mCallback != null) {
									mCallback.refreshListFail(obj.getMessage(),
											false);
								}
							}
						} else {
							// A missing or empty page on load-more steps the page number back, so
							// the next load-more asks for the same page again.
							if (obj == null
									|| obj.getStoreList() == null
									|| obj.getStoreList().size() == 0) {
								resetPageNum();
							}

							if (obj.isIsSuccess()) {
								// 获取直播门店列表成功
								if (mCallback != null) {
									mCallback.loadMoreListSuccess(obj);
								}
							} else {
								// 业务异常
								if (mCallback != null) {
									mCallback.loadMoreListFail(
											obj.getMessage(), false);
								}
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						// 获取直播门店列表失败
						if (isRefresh) {
							if (mCallback != null) {
								mCallback.refreshListFail(errMsg, isNoNetWork);
							}
						} else {
							// Only load-more undoes its page increment. Refresh always sends page
							// 1, so it has nothing to undo.
							resetPageNum();

							if (mCallback != null) {
								mCallback.loadMoreListFail(errMsg, isNoNetWork);
							}
						}
					}
				}) {
			// Reads the model's fields when the task calls this method, so the request carries the
			// page, keyword, area, location and filter as they are at that moment.
			@Override
			public ReqLiveStoreListDto initRequest() {
				ReqLiveStoreListDto req = new ReqLiveStoreListDto();
				ReqLiveStoreListSubDto reqSub = new ReqLiveStoreListSubDto();
				// 获取平台
				reqSub.setAppId(AppSystem.getInstance().getAppId());
				// 设置分页大小
				reqSub.setPageSize(mPageSize);
				// 设置分页索引
				reqSub.setPageIndex(mPageNum);
				// 设置搜索关键字
				reqSub.setSearchContent(mSeachContent);
				// 设置当前显示的地址
				if(mCurrentArea != null){
					// Uses the same level-dash-code form as the filter request.
					reqSub.setAreaCode(mCurrentArea.getLevel() + "-" + mCurrentArea.getCode());
				}
				// 设置当前显示的位置
				if (mCurrentLocation != null) {
					reqSub.setLng(String.valueOf(mCurrentLocation.getmCacheLng()));
					reqSub.setLat(String.valueOf(mCurrentLocation.getmCacheLat()));
				} else {
					reqSub.setLng("");
					reqSub.setLat("");
				}
				// 筛选条件
				reqSub.setFilter(mFilter);
				// 用户ID
				reqSub.setUserId(ContextDTO.getCurrentUserId());
				req.setStoreListSearchDTO(reqSub);
				return req;
			}
		};
		// Store-list tasks are queued with addTaskFirst, while filter requests use addTask.
		JHTaskExecutor.getInstance().addTaskFirst(getStoreListTask);
	}

	/**
	 * 重置分頁(出错或请求0数据)
	 */
	private void resetPageNum() {
		// Clamped at 1. For example, a failed load-more that went from page 1 to 2 goes back to 1,
		// and a value already at 1 stays at 1.
		mPageNum--;
		if (mPageNum <= 0) {
			mPageNum = 1;
		}
	}
	
}
