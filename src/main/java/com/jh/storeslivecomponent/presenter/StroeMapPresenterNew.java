/*
 * Drives a paged store map: the model fetches a page, either a plain list or a search, chosen by
 * whether its search text is empty, and results go to the IMapFragment. The presenter keeps the
 * current page in pageIndex. Previous and next move it and tag the shared callback with a request
 * type, so a failed fetch can undo the move. Search and all-data requests use one-off callbacks,
 * and the search callback may move the map camera before showing results. The constructor builds
 * the model, calls initData, then registers this presenter, so area, location and name updates
 * from the model are passed on to the fragment.
 */
package com.jh.storeslivecomponent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.liveinterface.dto.AreaDto;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IGetStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.IMapFragment;
import com.jh.storeslivecomponent.interfaces.IViewCallBack;
import com.jh.storeslivecomponent.model.StroeMapModelNew;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;

import java.util.List;

public class StroeMapPresenterNew implements IViewCallBack{
	private StroeMapModelNew iMapModel;
	private Context mContext;
	private IMapFragment iMapFragment;//门店地图
	/**
	 * Shared by all paged requests; its reqType must be set before each one so a failure can roll
	 * pageIndex back.
	 */
	private IGetStoreMapCallBack mapListResultCallBack = new MapListResultCallBack(); // 地图结果返回
	/**
	 * Page numbers start at 1; fresh loads, searches and both all-area calls reset it to 1.
	 */
	private int pageIndex = 1 ; // 页码

	
	public StroeMapPresenterNew(Context context , IMapFragment fragment) {
		mContext = context ;
		iMapFragment = fragment;
		iMapModel = new StroeMapModelNew(mContext);
		iMapModel.initData();
		iMapModel.setViewCallBack(this);
	}
	
	public void getNetData(long taskTag) {
		pageIndex = 1;
		((MapListResultCallBack) mapListResultCallBack).setReqType(-1);
		getNetData(pageIndex,taskTag);
	}
	
	public void getPreviousData(long taskTag) {
		pageIndex--;
		((MapListResultCallBack) mapListResultCallBack).setReqType(0);
		// Example: on page 1, pageIndex drops to 0, so it is set back to 1 and tagged -1; a
		// failure then won't push it up to 2.
		if(pageIndex <= 0) {
			pageIndex = 1;
			((MapListResultCallBack) mapListResultCallBack).setReqType(-1);
		}
		getNetData(pageIndex,taskTag);
	}
	
	public void getNextData(long taskTag) {
		// Example: page 3 becomes 4 with type 1, and if the fetch fails the callback steps it back
		// to 3.
		pageIndex++;
		((MapListResultCallBack) mapListResultCallBack).setReqType(1);
		getNetData(pageIndex,taskTag);
	}
	
	public void getNetData(final int pageIndex,long taskTag) {
		// Stored first because the success callback reports the field's page to the fragment.
		this.pageIndex = pageIndex;
		// With no search text, the plain list is fetched with the search flag false; otherwise
		// paging stays inside the search results, with the flag true.
		if(TextUtils.isEmpty(iMapModel.getSearchContent())) {
			iMapModel.getNetData(pageIndex,false,taskTag,mapListResultCallBack);
		}else {
			iMapModel.getSearchData(pageIndex,true,taskTag,mapListResultCallBack);
		}
	}
	
	
	public boolean isCanSearch() {
		return iMapModel.isCanSearch();
	}
	
	public void getSeachData(String search,long taskTag) {
		pageIndex = 1;
		iMapModel.setSearchData(search);
		iMapModel.setParamPoint();
		// A one-off callback is used here, so the shared callback's reqType is untouched and a
		// failure doesn't change pageIndex.
		iMapModel.getSearchData(pageIndex,true,taskTag, new IGetStoreMapCallBack() {
			
			@Override
			public void getStoreMapSuccess(final List<GetLiveMapListChildResNew> datas,
					final boolean isShowPrevious,final boolean isShowNext, final int totalCounts, final int pageCounts,
					final int totleNumber, final int sunShineNumber,
					final boolean isSearchResult,final long taskTag) {
				
				// Display is wrapped in a callback so the fragment can run it after moving the
				// camera; pageIndex is read at that moment.
				ICameraChangeFinish cameraChangeFinish = new ICameraChangeFinish() {
					
					@Override
					public void cameraChangeFinish() {
						iMapFragment.setLiveMapInfo(datas, isShowPrevious, isShowNext, totalCounts, pageCounts, pageIndex, totleNumber,
								sunShineNumber, isSearchResult, taskTag);
					}
				};
				
				// With several results, the camera fits the search bounds. With exactly one, it
				// centres on that store. With none, it still fits the bounds when the cached area
				// code is "000000". Otherwise the data is shown at once, including when no area is
				// cached.
				if(datas != null && datas.size() > 1) {
					iMapFragment.setSearchArea(iMapModel.getNorthEast(), iMapModel.getSouthWest(), cameraChangeFinish);
				}else if(datas != null && datas.size() == 1){
					iMapFragment.setSearchAreaCenter(iMapModel.getNorthEast(), iMapModel.getSouthWest(),datas.get(0).getOrdinateLon(),datas.get(0).getOrdinateLat(), cameraChangeFinish);
				}else if(iMapModel.getCacheArea() != null && "000000".equals(iMapModel.getCacheArea().getCode())){
					iMapFragment.setSearchArea(iMapModel.getNorthEast(), iMapModel.getSouthWest(), cameraChangeFinish);
				}else {
					cameraChangeFinish.cameraChangeFinish();
				}
				
			}
			
			@Override
			public void getStoreMapFail(String result, boolean isSearchResult,long taskTag) {
				iMapFragment.setErrorMsg(result, isSearchResult,taskTag);
			}
		});
	}
	
	public void saveParamPoints(Location areaCenter,Location sreenCenter,Location northEast,Location southWest) {
		iMapModel.setParamPoint(areaCenter, sreenCenter, northEast, southWest);
	}
	
	/**
	 * reqType is 1 for next, 0 for previous and -1 for a fresh load.
	 */
	class MapListResultCallBack implements IGetStoreMapCallBack{
		private int reqType;
		
		public void setReqType(int reqType) {
			this.reqType = reqType;
		}
		
		@Override
		public void getStoreMapSuccess(List<GetLiveMapListChildResNew> result,
				boolean isShowPrevious,
				boolean isShowNext, int totalCounts, int pageCounts,
				int totleNumber, int sunShineNumber, boolean isSearchResult,long taskTag) {
			// pageIndex is the presenter's field, set before the request was made.
			iMapFragment.setLiveMapInfo(result, isShowPrevious, isShowNext, totalCounts, pageCounts, pageIndex, totleNumber,
					sunShineNumber, isSearchResult, taskTag);
		}
		
		@Override
		public void getStoreMapFail(String result, boolean isSearchResult,long taskTag) {
			// Undoes the step made before the request. Example: next from 3 to 4 fails, so it goes
			// back to 3; previous from 4 to 3 fails, so it goes back to 4.
			if (1 == reqType) {
				pageIndex--;
			}else if (reqType == 0) {
				pageIndex ++ ;
			}
			iMapFragment.setErrorMsg(result, isSearchResult,taskTag);
		}
	}

	
	public void setSearchData(String searchData){
		iMapModel.setSearchData(searchData);
	}
	
	public void setStoreTypeNum(String storetypenum){
		iMapModel.setStoreTypeNum(storetypenum);
	}

	@Override
	public void setRangeArea(AreaDto area) {
		 iMapFragment.setRangeArea(area);
	}

	@Override
	public void setLocationPoint(double lat, double lng) {
		 iMapFragment.setLocationPoint(lat, lng);

		
	}

	@Override
	public void setAllRegion(AreaDto AreaDto){

	}
	
	@Override
	public void setAreaName(String areaName) {
		iMapFragment.setAreaName(areaName);
	}
	

	public String getCacheAreaName(){

		// Fallback label used when no area is cached.
		return iMapModel.getCacheArea() != null ?  iMapModel.getCacheArea().getName() : "未设置区域";
	}
	
	public String getCueWords(){
		return iMapModel.getCueWords();
	}
	
	public String getCacheCode(){
		// Like getCacheAreaName, this checks the cached area; it returns null when none is cached.
		return iMapModel.getCacheArea() != null ? iMapModel.getCacheArea().getCode() : null;
	}
	
	/**
	 * Only resets paging and search and asks the fragment for whole-area bounds with no camera
	 * callback; it fetches no data itself.
	 */
	public void getAllAreaData(){
		pageIndex = 1;
		iMapModel.setSearchData("");
		iMapModel.setParamPoint();
		iMapFragment.setAllArea(iMapModel.getNorthEast(), iMapModel.getSouthWest(), null);
	}
	
	/**
	 * Clearing the search text makes the fetch an unfiltered list, shown at once without moving
	 * the camera.
	 */
	public void getAllData(long taskTag){
		pageIndex = 1;
		iMapModel.setSearchData("");
		iMapModel.getNetData(pageIndex,false,taskTag,new IGetStoreMapCallBack() {
			
			@Override
			public void getStoreMapSuccess(final List<GetLiveMapListChildResNew> result,
					final boolean isShowPrevious, final boolean isShowNext, final int totalCounts, final int pageCounts, 
					final int totleNumber,final int sunShineNumber,final boolean isSearchResult,final long taskTag) {
				
				ICameraChangeFinish cameraChangeFinish = new ICameraChangeFinish() {
					
					@Override
					public void cameraChangeFinish() {
						iMapFragment.setLiveMapInfo(result, isShowPrevious, isShowNext, totalCounts, pageCounts, pageIndex, totleNumber,
								sunShineNumber, isSearchResult, taskTag);
					}
				};
				
				cameraChangeFinish.cameraChangeFinish();
			}
			
			@Override
			public void getStoreMapFail(String result, boolean isSearchResult,long taskTag) {
				iMapFragment.setErrorMsg(result, isSearchResult,taskTag);
			}
		});
	}
	
	

	public void setCacheArea(AreaDto areaDto) {
		iMapModel.setCacheArea(areaDto);
		
	}

	public void setLocalCacheArea(AreaDto areaDto) {
		iMapModel.setLocalCacheArea(areaDto);
		
	}

	public AreaDto getCaCheAreaSql() {
		return iMapModel.getCaCheAreaSql();
	}

}
