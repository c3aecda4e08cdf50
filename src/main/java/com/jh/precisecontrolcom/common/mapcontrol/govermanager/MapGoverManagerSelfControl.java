/*
 * Shows stores on a map for the mode where the init control's current type is 1, and keeps one
 * marker selected at a time. getHttpData is the main loader. It builds a request from the visible
 * bounds, the area, the selected business types and the selected icon colours, then turns the
 * reply into markers through the presenter. It runs from initData, map moves, icon-list clicks and
 * the closing of the business filter. mClickPosition is set by getMapIcon, and the async callbacks
 * in gotoDuBan, onMarkerClick and onViewEvent check it before they touch the UI. In search mode
 * the list comes only from setSearchData, as a single store.
 */
package com.jh.precisecontrolcom.common.mapcontrol.govermanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.precisecontrolcom.common.activitys.GoverSearchActivity;
import com.jh.precisecontrolcom.common.adapter.ListIconAdapter;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.res.ResBusinessType;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.patrol.model.res.ResExamine;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.net.params.TMSendRemindParam;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;

import java.util.ArrayList;
import java.util.List;

public class MapGoverManagerSelfControl extends MapControlAbstract {

	/**
	 * Store list behind the markers. Each successful load replaces it, and setSearchData replaces
	 * it with a one-element list; getMapIcon and onMarkerClick index into it by marker position.
	 */
	private List<ResGetMapStoreData.StoreBasicList> mDatas;
	/**
	 * Selected marker index, where -1 means none. getMapIcon sets it, and getHttpData resets it
	 * before every load.
	 */
	private int mClickPosition = -1;
	/**
	 * Request counter for getHttpData. Each call increments it and captures the new value. A
	 * callback whose captured value no longer matches is only logged: if calls 1 and 2 are in
	 * flight and reply 1 arrives last, 1 != 2, so it is ignored.
	 */
	private int flag = 0;
	/**
	 * Icon buttons whose selected colours filter the store request; the server's button list
	 * replaces it after each successful load.
	 */
	private List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists;
	/**
	 * Last size flag passed to getMapIcon, reused when onViewEvent redraws the selected icon.
	 */
	private boolean isSmail;
	/**
	 * Supplies the current type, the business filter and the area; most callbacks act only while
	 * its current type is 1.
	 */
	private MapControlAbstract mInitControl;

	public MapGoverManagerSelfControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter,
									  boolean isSearch,List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists, MapControlAbstract mInitControl) {
		super(context, presenter, isSearch);
		this.iconLists=iconLists;
		this.mInitControl = mInitControl;
		// Both preferences are written on every construction, so the most recently built control
		// decides the stored values.
		SharedPPreciseUtils.getInstance().save("ProcessType", 1);
		SharedPPreciseUtils.getInstance().save("RoleCode_SingleView", MapViewUtils.RoleCode.CHECK_ADMIN.getValue());
	}

	@Override
	public void setSearchData(ResGetMapStoreData.StoreBasicList data) {
		// A search shows exactly one store, so marker position 0 always refers to it.
		mDatas = new ArrayList<ResGetMapStoreData.StoreBasicList>();
		mDatas.add(data);
		List<MapModel> models = new ArrayList<MapModel>();
		MapModel model = new MapModel();
		model.setOrdinateLon(data.getLongitude() + "");
		model.setOrdinateLat(data.getLatitude() + "");
		models.add(model);
		presenter.setMapListData(models);
		// Marker 0 is clicked through the base handler after a 500 ms delay instead of directly
		// after setMapListData.
		mBasehandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				presenter.setMarkerClick(0);

			}
		}, 500);

	}

	@Override
	public void initData() {
		// In search mode nothing is loaded here; data arrives only through setSearchData.
		if (!isSearch) {
			presenter.removeCircle();
			initIconList(iconLists);
			getHttpData();
		}
	}


	@Override
	public void onRightFilterBusinesDismiss() {
		//如果有业务筛选，重新获取列表数据
		getHttpData();
	}

	@Override
	public View getMapIcon(boolean click, final int type, final int position,
			boolean isSmail) {
		// On selection the detail view icon depends on getDataDiff. A non-empty value gives a
		// supervise button that sends a reminder, and an empty value gives the supervised icon
		// with a no-op listener.
		if (click) {
			mClickPosition = position;
			if (!TextUtils.isEmpty(mDatas.get(position).getDataDiff())) {
				presenter.setStoreDetailView(R.drawable.icon_gover_supervise,
						new PbClickListener() {

							@Override
							public void onClickView(View view) {
								gotoDuBan(position, mDatas.get(position));
							}
						});
			} else {
				presenter.setStoreDetailView(
						R.drawable.icon_gover_supervised,
						new PbClickListener() {

							@Override
							public void onClickView(View view) {

							}
						});
			}
		} else if(mClickPosition==position){
			mClickPosition = -1;
		}
		this.isSmail = isSmail;
		return MapViewUtils
				.getGoverIconLayout(mDatas, context, click, type, position,
						isSmail,mInitControl.getCurrentType());
	}


	@Override
	public ResGetMapStoreData.StoreBasicList getSelectModel() {
		// Returns null when nothing is selected or the index falls outside the current list.
		if(mDatas!=null&&mClickPosition>=0&&mClickPosition<mDatas.size()){
			return mDatas.get(mClickPosition);
		}
		return null;
	}

	@Override
	public int getSelectPosition() {
		return mClickPosition;
	}

	/**
	 * 督办
	 * @param position
	 * @param model
	 */
	private void gotoDuBan(final int position, final ResGetMapStoreData.StoreBasicList model) {
		// Builds the reminder request from the app id, the selected store and the current user,
		// plus fixed type and event codes.
		TMSendRemindParam tmSendRemindParam = new TMSendRemindParam();
		tmSendRemindParam.setAppId(ParamUtils.getAppId());
		tmSendRemindParam.setStoreId(model.getStoreId());
		tmSendRemindParam.setFromUserId(ParamUtils.getUserId());
		tmSendRemindParam.setInspectionType("1");
		tmSendRemindParam.setIsSubTask("0");
		tmSendRemindParam.setNoticeEventEnum("30");
		HttpUtil.getHttpData(tmSendRemindParam,
				HttpUtils.SendRemind(),
				new ICallBack<ResExamine>() {

					@Override
					public void success(ResExamine obj) {
						// The reply is dropped if another marker has been selected meanwhile. On
						// success the detail view switches to the supervised icon, so the button
						// cannot be pressed again from this view.
						if (mClickPosition == position) {
							if(obj != null && obj.isIsSuccess()){
								presenter.setStoreDetailView(
										R.drawable.icon_gover_supervised,
										new PbClickListener() {

											@Override
											public void onClickView(View view) {
											}
										},
										true);
							}else {
								BaseToast.getInstance(context, "督办失败").show();
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (mClickPosition == position) {
							MapViewUtils.showNetState(context,
									isNoNetWork);
						}
					}
				}, ResExamine.class);
	}



	/**
	 * 获取门店信息
	 */
	public  void getHttpData() {
		// The list is about to be replaced, so any old selection index would point at the wrong
		// store.
		mClickPosition = -1;

		flag++;
		final int flagtype = flag;

		List<ResBusinessType>listFilter=mInitControl.getFilterType();
		List<String> filterString = new ArrayList<String>();
		// Only business types marked selected are sent; a null filter list sends an empty list.
		if(mInitControl.getFilterType()!=null) {
			for (ResBusinessType filter : listFilter) {
				if (filter.getIsSelected()) {
					filterString.add(filter.getBusType());
				}
			}
		}
		List<Integer> colorInt = new ArrayList<Integer>();
		// Only the map colours of selected icon buttons are sent as integers.
		if(iconLists!=null){
			for(ResGoverManagerSelfPatrolBusiness.NumberButtonList btn:iconLists){
				if(btn.getIsSelect()){
					colorInt.add(Integer.valueOf(btn.getMapColor()));
				}
			}
		}
		// Uses the type-1 store URL with the area and the presenter's current map bounds, so
		// results follow the visible region.
		MapViewUtils.getGoverStoreList(HttpUrls.getGoverStoreByType(1),"", mInitControl.getLocalAreaMsg(), presenter.getLatLngBounds(), "",
				colorInt,filterString, new ICallBack<ResGetMapStoreData>() {

					@Override
					public void success(ResGetMapStoreData obj) {
						// Applies only the latest request, and only while the init control is
						// still in type 1.
						if (flagtype == flag&&mInitControl.getCurrentType() == 1) {
							if (obj != null && obj.getIsSuccess()&&obj.getContent()!=null) {
								// The returned button list refreshes the icon list with a null
								// item listener and the current type.
								if(obj.getContent().getNumberButtonList()!=null){
									iconLists = obj.getContent().getNumberButtonList();
									presenter.setIconListData(obj.getContent().getNumberButtonList(), true, null,mInitControl.getCurrentType());
								}
								// The filtered list becomes the new backing list. Markers are
								// built only for non-null entries, keyed by getStoreId(true); an
								// empty or null result clears all markers.
								mDatas = MapViewUtils.ShuaiXuanMapDatas(obj.getContent()
										.getStoreBasicList());
								if (mDatas != null && mDatas.size() > 0) {
									Log.e("zhaiyd", ""+mDatas.size());
									List<MapModel> models = new ArrayList<MapModel>();
									for (ResGetMapStoreData.StoreBasicList data : mDatas) {
										if (data != null) {
											MapModel model = new MapModel();
											model.setflagId(data.getStoreId(true));
											model.setOrdinateLon(data
													.getLongitude()
													+ "");
											model.setOrdinateLat(data
													.getLatitude()
													+ "");
											models.add(model);
										}
									}
									presenter.setMapListData(models);
								}else {
									presenter.clearMarker();
								}
							} else {
									// Shows the server message, or the default store-list failure
									// text when there is no reply or the message is empty.
									BaseToast
											.getInstance(
													context,
													obj==null||TextUtils
															.isEmpty(obj
																	.getMessage()) ? context
															.getResources()
															.getString(
																	R.string.store_list_fail)
															: obj.getMessage())
											.show();
							}
						}else {
							Log.e("zhaiyd", flagtype+"--"+flag);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if (flagtype == flag&&mInitControl.getCurrentType() == 1) {
							MapViewUtils.showNetState(context,
									isNoNetWork);
						}else {
							Log.e("zhaiyd", flagtype+"--"+flag);
						}
					}
				});
	}

	/**
	 * 扫码得到storeId后查询门店，并打开搜索页
	 */
	@Override
	public void onQrCodeResult(String storeId) {
		// An empty scan result is ignored. The search page opens only if the first returned
		// store's id equals the scanned id, ignoring case; otherwise nothing happens.
		if(!TextUtils.isEmpty(storeId)) {
				MapViewUtils.getGoverStore(HttpUrls.getGoverStoreByType(1), mInitControl.getLocalAreaMsg(),storeId, new ICallBack<ResGetMapStoreData>() {

					@Override
					public void success(ResGetMapStoreData obj) {
						if (obj != null&&obj.getIsSuccess()&&obj.getContent()!=null) {
							List<ResGetMapStoreData.StoreBasicList> thisDatas =obj.getContent().getStoreBasicList();
							if (thisDatas != null && thisDatas.size() > 0) {
								final ResGetMapStoreData.StoreBasicList data=thisDatas.get(0);
								if(data!=null&&!TextUtils.isEmpty(data.getStoreId())&&data.getStoreId().equalsIgnoreCase(storeId)) {
									GoverSearchActivity.startSearchActivity(context,1,1, data);
								}
							} else {
								// Here obj is non-null, so an empty server message falls back to
								// the default failure text.
								BaseToast
										.getInstance(
												context,
												obj!=null&&TextUtils
														.isEmpty(obj
																.getMessage()) ? context
														.getResources()
														.getString(
																R.string.store_list_fail)
														: obj.getMessage())
										.show();
							}
						} else {
								BaseToast
										.getInstance(
												context,
												obj==null||TextUtils
														.isEmpty(obj
																.getMessage()) ? context
														.getResources()
														.getString(
																R.string.store_list_fail)
														: obj.getMessage())
										.show();
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						MapViewUtils.showNetState(context, isNoNetWork);
					}
				});
			}
	}

	@Override
	public void onMapMoveEvent() {
		// Each map move reloads for the new bounds, except in search mode.
		if (!isSearch) {
			getHttpData();
		}

	}

	@Override
	public void onViewEvent(PreciseBusinessEvent event) {
		// Handles only an "update" event with int flag 2, while a valid selection exists. It
		// refetches the selected store and swaps the fresh record into the list.
		if (event.getIntFlag() == 2
				&& event.getStFlag() != null
				&& event.getStFlag().equalsIgnoreCase(
						"update") && mDatas != null && mClickPosition != -1 && mClickPosition < mDatas.size()) {
			ResGetMapStoreData.StoreBasicList model= mDatas
							.get(mClickPosition);
					final String storeId =model.getStoreId();
					MapViewUtils.getGoverStore(HttpUrls.getGoverStoreByType(1), mInitControl.getLocalAreaMsg(),storeId, new ICallBack<ResGetMapStoreData>() {

						@Override
						public void success(ResGetMapStoreData obj) {
							if(mInitControl.getCurrentType() == 1) {
								if (obj != null&&obj.getIsSuccess()&&obj.getContent()!=null) {
									List<ResGetMapStoreData.StoreBasicList> thisDatas =obj.getContent().getStoreBasicList();
									if (thisDatas != null && thisDatas.size() > 0) {
										ResGetMapStoreData.StoreBasicList data=thisDatas.get(0);
										if(data!=null&&!TextUtils.isEmpty(data.getStoreId())&&data.getStoreId().equalsIgnoreCase(storeId)) {
											// The selection is checked again because it may have
											// changed while the request ran. The swap happens only
											// if the same store is still at that index.
											if (mClickPosition != -1 && mClickPosition < mDatas.size() && mDatas.get(mClickPosition) != null
													&& storeId.equalsIgnoreCase(mDatas.get(mClickPosition).getStoreId())) {
												mDatas.remove(mClickPosition);
												mDatas.add(mClickPosition, thisDatas.get(0));
												presenter.refreshIcon(mClickPosition,
														MapViewUtils.getGoverIconLayout(mDatas, context, true,0, mClickPosition, isSmail,mInitControl.getCurrentType()));
												presenter.refreshDetailState(data.getStoreStatus());
											}
										}
									} else {
										// When the store no longer comes back, the selected entry
										// gets status 2 and the selected marker is cleared.
										if(mDatas!=null&&mClickPosition>=0&&mClickPosition<mDatas.size()) {
											mDatas.get(mClickPosition).setStatus(2);
										}
										presenter.clearMarker(mClickPosition,false);
									}
								}
							}
						}

						@Override
						public void fail(String errMsg, boolean isNoNetWork) {
						}
					});
		}

	}

	@Override
	public void startStoreQrCode() {
			presenter.startStoreQrCode();
	}

	/**
	 * The detail view is built asynchronously; position must be valid in mDatas when this is
	 * called.
	 */
	@Override
	public void onMarkerClick(final int position) {
		final int positionFlag=position;
		MapViewUtils.getStoreDetailView(context,
				mDatas.get(position).getName(),
				mDatas.get(position).getStoreId(),
				MapViewUtils.StoreState.SELF, -1,
				new IStoreDetailViewCallback() {

					@Override
					public void onViewCall(View v) {
						if(mInitControl.getCurrentType() == 1) {
							if (v != null) {
								// The sheet is shown only if this marker is still selected when
								// the view arrives, so an earlier click's view cannot appear over
								// a later selection.
								if(positionFlag==mClickPosition) {
									presenter.showBottomView(v);
								}else {
									Log.e("zhaiyd","触发多次弹框错误");
								}
							}
						}
					}
				});
	}

	/**
	 * 初始化图标左侧的列表
	 */
	private void initIconList(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconData) {
		// Each click on an icon item reloads the stores so the new colour selection takes effect.
		presenter.setIconListData(iconData,true, new ListIconAdapter.OnViewItemClick() {

			@Override
			public void onItemClick(int position) {
				getHttpData();
			}
		},mInitControl.getCurrentType());
	}

}
