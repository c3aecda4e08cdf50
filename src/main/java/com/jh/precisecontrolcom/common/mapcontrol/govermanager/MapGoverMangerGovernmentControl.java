/*
 * Drives one map mode: it loads store markers for business type 4 from the server, filtered by the
 * selected business types and color buttons, and shows them through the presenter. Responses are
 * applied only while the shared init control still reports type 4 as the current type. mDatas
 * holds the stores in the same order as the markers given to the presenter, and mClickPosition
 * indexes into it, with -1 meaning no selection. Outside search mode, initData fetches once the
 * camera first settles; map moves, icon clicks and closing the filter panel fetch again.
 * getMapIcon and upDateTaskData set a bottom action button that opens a report detail screen
 * through the report component.
 */
package com.jh.precisecontrolcom.common.mapcontrol.govermanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.app.util.BaseToast;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.businterface.IStoreDetailViewCallback;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.precisecontrolcom.common.adapter.ListIconAdapter;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.impl.MapControlAbstract;
import com.jh.precisecontrolcom.common.impl.MapGoverManagerImpl;
import com.jh.precisecontrolcom.common.model.res.ResBusinessType;
import com.jh.precisecontrolcom.common.model.res.ResGetMapStoreData;
import com.jh.precisecontrolcom.common.model.res.ResGoverManagerSelfPatrolBusiness;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.reprotinterface.constants.ReportConstants;
import com.jh.reprotinterface.interfaces.IReprotProblem;

import java.util.ArrayList;
import java.util.List;

public class MapGoverMangerGovernmentControl extends MapControlAbstract {

	/**
	 * Index into mDatas of the marker brought to front, or -1 for none. getMapIcon sets and clears
	 * it, and every getHttpData call resets it.
	 */
	private int mClickPosition = -1;
	/**
	 * Marker position n is mDatas.get(n). The list is replaced by each accepted fetch, or by
	 * setSearchData with a single entry.
	 */
	private List<ResGetMapStoreData.StoreBasicList> mDatas;
	/**
	 * Incremented on each getHttpData call. A callback applies its result only if its captured
	 * value still equals this field.
	 */
	private int flag = 0;
	private AreaDto area;
	/**
	 * Last size flag passed to getMapIcon, reused when upDateTaskData redraws the selected icon.
	 */
	private  boolean isSmail;
	/**
	 * The map colors of the selected buttons are sent as a request filter. The list is replaced by
	 * the button list from each accepted fetch response.
	 */
	private List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists;
	/**
	 * Shared control that supplies the local area, the business filter types and the current mode
	 * type.
	 */
	private MapControlAbstract mInitControl;
	public MapGoverMangerGovernmentControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter,
										   boolean isSearch, List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists, MapControlAbstract initControl) {
		super(context, presenter, isSearch);
		this.iconLists = iconLists;
		this.mInitControl = initControl;
	}

	@Override
	public ResGetMapStoreData.StoreBasicList getSelectModel() {
		if(mDatas!=null && mClickPosition >= 0 && mClickPosition < mDatas.size()){
			return mDatas.get(mClickPosition);
		}else{
			return null;
		}

	}

	/**
	 * Case-insensitive id match. Returns false when there is no selection or the selected store
	 * has a null id.
	 */
	private boolean isSelectedStore(String storeId) {
		ResGetMapStoreData.StoreBasicList selected = getSelectModel();
		return selected != null && selected.getStoreId() != null && selected.getStoreId().equalsIgnoreCase(storeId);
	}

	@Override
	public void setSearchData(final ResGetMapStoreData.StoreBasicList model) {
		mDatas = new ArrayList<>();
		mDatas.add(model);
		List<MapModel> models = new ArrayList<MapModel>();
		MapModel moModel = new MapModel();
		moModel.setOrdinateLon(model.getLongitude() + "");
		moModel.setOrdinateLat(model.getLatitude() + "");
		models.add(moModel);
		presenter.setMapListData(models);
		mBasehandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				presenter.setMarkerClick(0);
			}
		}, 500);
	}

	@Override
	public void initData() {
		if (!isSearch) {
			initIconList(iconLists);

			presenter.drawMapCircle(null);
			presenter.setOnCamereChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
				@Override
				public void onMapChangeFinish(CameraPosition cameraPosition) {
					presenter.setOnCamereChangeFinish(null);
					getHttpData();
				}
			});
			// When no local area is known, no camera move is posted, and the one-shot listener
			// waits for whatever camera change comes next.
			area=mInitControl.getLocalAreaMsg();
			if (area != null) {
				mBasehandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						presenter.setMapChange(new LatLng(area.getLat(), area.getLng()), 1950f);
					}
				}, 100);
			}

		}
	}

	@Override
	public void onQrCodeResult(String code) {

	}

	@Override
	public void startStoreQrCode() {
		BaseToast.getInstance(context, "此模式不支持扫码").show();
	}

	@Override
	public void onRightFilterBusinesDismiss() {
		getHttpData();
	}

	@Override
	public View getMapIcon(boolean isFront, int type, final int position, boolean isSmail) {
		this.isSmail = isSmail;
		if (isFront) {
			mClickPosition = position;

			if ( mDatas.get(position).getMapColor() == 1 ||
					mDatas.get(position).getMapColor() == 2) {
				presenter.setStoreDetailView(R.drawable.icon_report_do_task, new PbClickListener() {
					@Override
					public void onClickView(View view) {
						if (mDatas != null && position < mDatas.size()) {
							gotoDoTask(position, mDatas.get(position), 1);
						}
					}
				});
			} else if (mDatas.get(position).getMapColor() == 0) {
				presenter.setStoreDetailView(R.drawable.icon_report_scramble_task, new PbClickListener() {
					@Override
					public void onClickView(View view) {
						if (mDatas != null && position < mDatas.size()) {
							gotoDoTask(position, mDatas.get(position), 0);
						}
					}
				});
			}

		} else {
			if (mClickPosition == position) {
				mClickPosition = -1;
			}
		}
		return MapViewUtils.getGoverIconLayout(mDatas, context, isFront, type, position, isSmail,
				mInitControl.getCurrentType());
	}

	@Override
	public void onViewEvent(PreciseBusinessEvent event) {
		if (event.getIntFlag() ==  2) {
			if (event.getStFlag() != null && event.getStFlag().equalsIgnoreCase("update")) {
				if (mDatas != null && mClickPosition != -1 && mClickPosition < mDatas.size()) {
					ResGetMapStoreData.StoreBasicList model = mDatas.get(mClickPosition);
					String storeId = model.getStoreId();
					upDateTaskData(storeId);
				}
			}
		} else if (event.getIntFlag() == 5) {
			upDateTaskData(event.getStFlag());
		}
	}

	/**
	 * Refetches a single store using the same filters as getHttpData, with storeId passed so the
	 * server narrows the result. The result is used only while the mode is still type 4.
	 */
	public void upDateTaskData(final String storeId) {
		List<ResBusinessType> listFilter = mInitControl.getFilterType();
		// Holds the bus type of each selected business filter. It stays empty when the shared
		// control has no filter list.
		List<String> filterString = new ArrayList<String>();
		if (mInitControl.getFilterType() != null){
			for (ResBusinessType filter : listFilter){
				if (filter.getIsSelected()) {
					filterString.add(filter.getBusType());
				}
			}
		}
		// Holds the map colors of the selected icon buttons, for example buttons with colors 0 and
		// 2 selected gives [0, 2].
		List<Integer> colorInt = new ArrayList<>();
		if (iconLists != null){
			for(ResGoverManagerSelfPatrolBusiness.NumberButtonList btn :iconLists) {
				if (btn.getIsSelect()){
					colorInt.add(btn.getMapColor());
				}
			}
		}
		MapViewUtils.getGoverStoreList(HttpUrls.getGoverStoreByType(4), storeId,
				mInitControl.getLocalAreaMsg(), presenter.getLatLngBounds(), "", colorInt, filterString,
				new ICallBack<ResGetMapStoreData>() {
					@Override
					public void success(ResGetMapStoreData obj) {
						if (mInitControl.getCurrentType() == 4 && obj != null && obj.getIsSuccess()
								&& obj.getContent() != null) {
							List<ResGetMapStoreData.StoreBasicList> thisDatas = obj.getContent().getStoreBasicList();
							// Only the first returned store is used, and only if its id matches
							// storeId case-insensitively.
							if (thisDatas != null && thisDatas.size() > 0) {
								ResGetMapStoreData.StoreBasicList data = thisDatas.get(0);
								if (data != null && !TextUtils.isEmpty(data.getStoreId()) && data.getStoreId().equalsIgnoreCase(storeId)) {
									// When this store is the selected one, it is swapped in place
									// and its icon redrawn; with no selection, the store is appended
									// and one marker added, keeping marker indexes aligned with
									// mDatas. A different selection is left alone.
									if (mClickPosition != -1 && isSelectedStore(storeId)){
										mDatas.remove(mClickPosition);
										mDatas.add(mClickPosition, thisDatas.get(0));
										View v = MapViewUtils.getGoverIconLayout(mDatas, context, true, 0,
												mClickPosition, isSmail,
												mInitControl.getCurrentType() );
										presenter.refreshIcon(mClickPosition, v);
										if (data.getMapColor() == 1 ||
												data.getMapColor() == 2) {
											presenter.setStoreDetailView(R.drawable.icon_report_do_task, new PbClickListener() {
												@Override
												public void onClickView(View view) {
													// These handlers read mClickPosition when clicked,
													// not when created, so they follow the current
													// selection.
													if (mDatas != null && mClickPosition >= 0 && mClickPosition < mDatas.size()) {
														gotoDoTask(mClickPosition, mDatas.get(mClickPosition), 1);
													}
												}
											}, true);
										} else if (data.getMapColor() == 0) {
											presenter.setStoreDetailView(R.drawable.icon_report_scramble_task, new PbClickListener() {
												@Override
												public void onClickView(View view) {
													if (mDatas != null && mClickPosition >= 0 && mClickPosition < mDatas.size()) {
														gotoDoTask(mClickPosition, mDatas.get(mClickPosition), 0);
													}
												}
											}, true);
										}

									}else if (mClickPosition == -1){
										if (mDatas == null){
											mDatas = new ArrayList<ResGetMapStoreData.StoreBasicList>();
										}

										mDatas.add(thisDatas.get(0));
										MapModel model = new MapModel();
										model.setOrdinateLon(data.getLongitude() + "");
										model.setflagId(data.getStoreId(true));
										model.setOrdinateLat(data.getLatitude() + "");
										List<MapModel> list = new ArrayList<MapModel>();
										list.add(model);
										presenter.addMapIcon(list);
									}

								}
							} else if (mClickPosition != -1 && isSelectedStore(storeId)){
								presenter.clearMarker(mClickPosition, false);
							}
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {

					}
				});
	}

	@Override
	public void onMapMoveEvent() {
		if (!isSearch) {
			getHttpData();
		}
	}
	
	/**
	 * The report component is looked up by name at runtime; if none is registered, a toast is
	 * shown instead. taskType is 1 for do-task or 0 for scramble, as chosen in getMapIcon. The
	 * current address and location are passed as strings.
	 */
	private void gotoDoTask(int position, ResGetMapStoreData.StoreBasicList storeBasicList, int taskType){
		IReprotProblem iReprotProblem = (IReprotProblem) ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME,"IReprotProblem",null);
		if (iReprotProblem != null){
			iReprotProblem.startReprotDetailActivity(context, taskType,
					storeBasicList.getStoreId(), presenter.getSelfAddress(),
					presenter.getSelfLocation().latitude + "",presenter.getSelfLocation().longitude + "");
		}else{
			BaseToast.getInstance(context, "功能未开放").show();
		}
	}

	/**
	 * Example: call A captures 1 and call B captures 2. When A's response arrives, 1 does not
	 * equal 2, so A's response is only logged and B's data is kept.
	 */
	public void getHttpData() {
		mClickPosition = -1;
		// Responses of superseded requests are ignored by comparing against this counter
		flag++;
		final int  flagtype = flag;
		List<ResBusinessType> listFilter = mInitControl.getFilterType();
		List<String> filterString = new ArrayList<String>();
		if (mInitControl.getFilterType() != null){
			for (ResBusinessType filter : listFilter){
				if (filter.getIsSelected()) {
					filterString.add(filter.getBusType());
				}
			}
		}
		List<Integer> colorInt = new ArrayList<>();
		if (iconLists != null){
			for(ResGoverManagerSelfPatrolBusiness.NumberButtonList btn :iconLists) {
				if (btn.getIsSelect()){
					colorInt.add(btn.getMapColor());
				}
			}
		}
		// An empty store id asks for all matching stores inside the current map bounds.
		MapViewUtils.getGoverStoreList(HttpUrls.getGoverStoreByType(4), "",
				mInitControl.getLocalAreaMsg(), presenter.getLatLngBounds(), "", colorInt, filterString,
				new ICallBack<ResGetMapStoreData>() {
					@Override
					public void success(ResGetMapStoreData obj) {
						if ( flagtype == flag
								&& mInitControl.getCurrentType() == 4) {
							if (obj != null && obj.getIsSuccess() && obj.getContent() != null) {
								if (obj.getContent().getNumberButtonList() != null) {
									// The server's button list replaces iconLists and is redrawn
									// with a null click callback.
									iconLists = obj.getContent().getNumberButtonList();
									presenter.setIconListData(obj.getContent().getNumberButtonList(), true, null, mInitControl.getCurrentType());
								}
								// Null entries in the returned list produce no marker.
								mDatas = MapViewUtils.ShuaiXuanMapDatas(obj.getContent().getStoreBasicList());
								if (mDatas != null && mDatas.size() > 0) {

									List<MapModel> models = new ArrayList<MapModel>();
									for (ResGetMapStoreData.StoreBasicList data : mDatas) {
										if (data != null) {
											MapModel model = new MapModel();
											model.setOrdinateLon(data.getLongitude() + "");
											model.setflagId(data.getStoreId(true));
											model.setOrdinateLat(data.getLatitude() + "");
											models.add(model);
										}
									}
									presenter.setMapListData(models);
								} else {
									// An empty result clears all markers and the circle.
									presenter.clearMarker();
									presenter.drawMapCircle(null);
								}
							} else {
								// Shows the server message, or the store_list_fail string when
								// there is no response or no message.
								BaseToast.getInstance(context, obj == null || TextUtils.isEmpty(obj.getMessage()) ?
										context.getResources().getString(R.string.store_list_fail) : obj.getMessage()).show();
							}
						} else {
							Log.e("zhaiyd", flagtype + "--" + flag);
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if ( flagtype == flag
								&& mInitControl.getCurrentType() == 4) {
							// Network state is reported only for the latest request in mode 4.
							MapViewUtils.showNetState(context, isNoNetWork);
						} else {
							Log.e("zhaiyd", flagtype + "--" + flag);
						}

					}
				});
	}

	@Override
	public int getSelectPosition() {
		return mClickPosition;
	}

	@Override
	public void onMarkerClick(final int position) {
		final int positionFlag = position;
		MapViewUtils.getStoreDetailView(context, mDatas.get(position).getName(),mDatas.get(position).getStoreId(), MapViewUtils.StoreState.GOVERNMENT, -1, new IStoreDetailViewCallback() {

			@Override
			public void onViewCall(View v) {
				if (mInitControl.getCurrentType() == 4 && v != null && positionFlag == mClickPosition) {
					presenter.showBottomView(v);
				}
			}
		});

	}

	private void initIconList(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconData) {
		// Each icon click refetches, and getHttpData reads the buttons' selected states from
		// iconLists.
		presenter.setIconListData(iconData, true, new ListIconAdapter.OnViewItemClick() {
			@Override
			public void onItemClick(int position) {
				//icon点击事件
				getHttpData();
			}
		}, mInitControl.getCurrentType());
	}
}
