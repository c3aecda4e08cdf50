/*
 * Drives the map for a random-inspection view: it fetches stores inside the visible map bounds and
 * turns them into markers. A marker click draws track lines, shows detail and navigation buttons,
 * and can start a timed simulation. mDatas and mClickPosition are shared by all of this, and a
 * marker position from the presenter indexes mDatas. getStoreList runs on map moves, filter
 * dismissal, icon clicks and "update_all" events. A request counter drops replies that are stale
 * or that arrive after mInitControl has left type 2.
 */
package com.jh.precisecontrolcom.common.mapcontrol.govermanager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.fragment.PublicMapFragment;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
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
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.randomexamine.activities.VerifyIdentityActivity;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.storescomponentinterface.interfaces.IShowMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**-——————————— 政府面板的随机抽检界面使用地图管理类 ——————————————**/
public class MapGoverMangerRandomControl extends MapControlAbstract{
	/**
	 * Backs the markers: a marker position indexes this list, which each successful fetch or
	 * search replaces, possibly with null.
	 */
	private List<ResGetMapStoreData.StoreBasicList> mDatas;
	/**
	 * -1 means nothing is selected; getStoreList resets it because positions from an older list
	 * would point at the wrong store.
	 */
	private int mClickPosition = -1;
	/**
	 * These fixed coordinates serve as the initial camera target, the start point of every drawn
	 * line and the point sent with each store request.
	 */
	public static final double locationLat = 39.95;//纬度
	public static final double locationLng = 116.30;//经度
	/**
	 * Each holds two polylines of exactly two points, rebuilt on every marker click whose store
	 * has a non-empty data-diff.
	 */
	private List<List<LatLng>> resLine;
	private List<List<LatLng>> resPerson;
	/**
	 * Set to the clicked store's patrol id, then overwritten with its store id when the simulate
	 * button is pressed.
	 */
	private String patrolId;

	/**
	 * Counts are decremented locally on delete events and the whole list is replaced by the
	 * server's list after a fetch.
	 */
	private List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists;
	/**
	 * Supplies the current page type, the business filters and the local area code used by every
	 * fetch.
	 */
	private MapControlAbstract mInitControl;

	public MapGoverMangerRandomControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter, boolean isSearch) {
		super(context, presenter, isSearch);
	}

	/**
	 * Records process type 2 and the random-admin role code in shared preferences as soon as this
	 * mode is built.
	 */
	public MapGoverMangerRandomControl(Context context, MapGoverManagerImpl.ImapManagerPresenter presenter, boolean isSearch,List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconLists,MapControlAbstract initControl) {
		super(context, presenter, isSearch);
		this.iconLists = iconLists;
		mInitControl = initControl;
		SharedPPreciseUtils.getInstance().save("ProcessType", 2);
		SharedPPreciseUtils.getInstance().save("RoleCode_SingleView", MapViewUtils.RoleCode.RANDOM_ADMIN.getValue());
	}
	
	@Override
	public ResGetMapStoreData.StoreBasicList getSelectModel() {
		if(mDatas != null && mClickPosition >= 0 && mClickPosition < mDatas.size()){
			return mDatas.get(mClickPosition);
		}
		return null;
	}

	/**
	 * Shows a single searched store, then selects its marker 200 ms later through a posted
	 * runnable.
	 */
	@Override
	public void setSearchData(ResGetMapStoreData.StoreBasicList data) {
		mDatas = new ArrayList<>();
		mDatas.add(data);
		List<MapModel> models = new ArrayList<>();
		MapModel model = new MapModel();
		model.setOrdinateLon("" + data.getLongitude());
		model.setOrdinateLat("" + data.getLatitude());
		models.add(model);
		presenter.setMapListData(models);
		mBasehandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				presenter.setMarkerClick(0);
			}
		},200);
	}

	/**
	 * In search mode nothing is loaded here. Otherwise the camera listener removes itself on first
	 * use, so the camera move posted 100 ms later triggers exactly one initial fetch.
	 */
	@Override
	public void initData() {
		if(!isSearch){
			presenter.removeCircle();
			initIconList(iconLists);
			presenter.setOnCamereChangeFinish(new PublicMapFragment.OnMapChangeFinish() {
				@Override
				public void onMapChangeFinish(CameraPosition cameraPosition) {
					presenter.setOnCamereChangeFinish(null);
					getStoreList();
				}
			});
			mBasehandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					presenter.setMapChange(new LatLng(locationLat, locationLng), 5000);
				}
			},100);
		}
	}

	@Override
	public void onRightFilterBusinesDismiss() {
		getStoreList();
	}

	/**
	 * The click branch updates the selection, cancels any pending simulation message and task
	 * animation, and rebuilds the detail-panel buttons for this store.
	 */
	@Override
	public View getMapIcon(boolean click, int type, int position, boolean isSmail) {
		if(click){
			mClickPosition = position;
			currentModel = mDatas.get(position);
			mHandler.removeMessages(1);
			presenter.clearTaskAnim(1);
			if(currentModel != null && !TextUtils.isEmpty(currentModel.getDataDiff())){
				double endLat = mDatas.get(position).getLatitude();
				double endLong = mDatas.get(position).getLongitude();
				patrolId = mDatas.get(position).getPatrolId();
				//定义画线的起始位置
				LatLng endLatLng = new LatLng(endLat,endLong);
				LatLng startLatLng = new LatLng(locationLat,locationLng);
				// Random seeded with 20 returns the same first value d on every call, so the
				// offset is the same for every click: latitude +0.005·d and longitude −0.01·d.
				LatLng startPersonLatLng = new LatLng(endLatLng.latitude + 0.005* new Random(20).nextDouble(),endLatLng.longitude - 0.01* new Random(20).nextDouble());

				List<LatLng> resLine01 = new ArrayList<>();
				resLine01.add(startLatLng);
				resLine01.add(endLatLng);
				List<LatLng> resLine02 = new ArrayList<>();
				resLine02.add(startPersonLatLng);
				resLine02.add(endLatLng);

				List<LatLng> resPerson01 = new ArrayList<>();
				resPerson01.add(startLatLng);
				// The two person icons sit 0.001 degrees north-east and south-west of the store,
				// so they do not overlap its marker.
				resPerson01.add(new LatLng(endLatLng.latitude + 0.001,endLatLng.longitude + 0.001));
				List<LatLng> resPerson02 = new ArrayList<>();
				resPerson02.add(startPersonLatLng);
				resPerson02.add(new LatLng(endLatLng.latitude - 0.001,endLatLng.longitude - 0.001));

				resLine = new ArrayList<>();
				resPerson = new ArrayList<>();
				resLine.add(resLine01);
				resLine.add(resLine02);
				resPerson.add(resPerson01);
				resPerson.add(resPerson02);
				presenter.randomDrawLine(resLine, resPerson,R.drawable.ic_custome_track,R.drawable.ic_patrol_person, 4,position);
			}
			// A non-empty data-diff gets a clickable "模拟" label. Otherwise "演示" is set with no
			// listener.
			if(!TextUtils.isEmpty(mDatas.get(position).getDataDiff())) {
				presenter.setStoreDetailDemo("模拟", new PbClickListener() {
					@Override
					public void onClickView(View view) {
						presenter.startTaskAnima();
						patrolId = mDatas.get(position).getStoreId();
						presenter.setStoreDetailDemo("", null, true);
						// After 4 s, mHandler swaps the detail button to the identity-verification
						// action; a new click removes the message before it fires.
						mHandler.sendEmptyMessageDelayed(1, 4 * 1000);
					}
				}, false);
			}else{
				presenter.setStoreDetailDemo("演示",null,false);
			}
			//设置店铺详情的导航按钮
			presenter.setStoreDetailView(R.drawable.icon_gover_random, new PbClickListener() {
				@Override
				public void onClickView(View view) {
					ResGetMapStoreData.StoreBasicList data = mDatas.get(position);
					IShowMapView navigation = (IShowMapView) ImplerControl.getInstance().
							getImpl("StoreInfo", "IShowMapView", null);
					if (navigation != null && data != null) {
						navigation.showNaviView(context, data.getLongitude(), data.getLatitude(), "", "");
					} else {
						BaseToast.getInstance(context, "地图导航不可使用").show();
					}
				}
			});
		}else if(mClickPosition == position){
			mClickPosition = -1;
		}
		return MapViewUtils.getGoverIconLayout(mDatas, context, click, type, position, isSmail,mInitControl.getCurrentType());
	}

	private ListIconAdapter.OnViewItemClick onIconclick = new ListIconAdapter.OnViewItemClick() {
		@Override
		public void onItemClick(int position) {
			getStoreList();
		}
	};
	
	/**设置滚动的iconList**/
	private void initIconList(List<ResGoverManagerSelfPatrolBusiness.NumberButtonList> iconData){
		presenter.setIconListData(iconData, true, onIconclick,mInitControl.getCurrentType());
	}

	/**
	 * Only events with int flag 2 are handled. "delete" needs a current selection, and
	 * "update_all" reloads the stores.
	 */
	@Override
	public void onViewEvent(PreciseBusinessEvent intent) {
		if(intent.getIntFlag() == 2){
			if(mClickPosition != -1 && intent.getStFlag() != null && intent.getStFlag().equalsIgnoreCase("delete")){
				presenter.clearMarker(mClickPosition,false);
				presenter.clearTaskAnim(1);
				if(iconLists != null){
				// Only the first icon with map color 1 is handled: its count drops by one but not
				// below zero, the icons are redrawn and the method returns.
				for(ResGoverManagerSelfPatrolBusiness.NumberButtonList model :iconLists){
					if(model.getMapColor() == 1){
						if(model.getCount() > 0){
							model.setCount(model.getCount() -1);
						}
							presenter.setIconListData(iconLists, true, onIconclick,mInitControl.getCurrentType());
							return;
						}
					}
				}
			}else if(intent.getStFlag() != null && intent.getStFlag().equalsIgnoreCase("update_all")){
				getStoreList();
			}
		}
	}
	
	@Override
	public void startStoreQrCode() {
		BaseToast.getInstance(context, "此模式不支持扫码").show();
	}

	@Override
	public void onMapMoveEvent() {
		getStoreList();
	}
	/**
	 * Incremented on every request, so a callback can tell whether a newer request has been made
	 * since.
	 */
	private int flag = 0;
	/**
	 * Builds the request from the selected business types, the map colors of the selected icons, a
	 * fixed-point area with the local code and level, and the current map bounds.
	 */
	public void getStoreList(){
		mClickPosition = -1;
		flag = flag + 1;
		// Captured per request. After two quick calls, flag is 2 and the first reply carries 1, so
		// that reply is logged and ignored.
		final int flagtype = flag;
		List<ResBusinessType> listFilter = mInitControl.getFilterType();
		List<String> filterString = new ArrayList<>();
		// If the filter list is null, filterString stays empty and the request goes out without
		// business filters.
		if(mInitControl.getFilterType() != null){
			for(ResBusinessType filter : listFilter){
				if(filter.getIsSelected()){
					filterString.add(filter.getBusType());
				}
			}
		}
		List<Integer> colorInt = new ArrayList<>();
		if(iconLists != null){
			for(ResGoverManagerSelfPatrolBusiness.NumberButtonList btn :iconLists){
				if(btn.getIsSelect()){
					colorInt.add(btn.getMapColor());
				}
			}
		}
		AreaDto local = mInitControl.getLocalAreaMsg();
		AreaDto random = new AreaDto();
		random.setLng(locationLng);
		random.setLat(locationLat);
		if(local != null){
			random.setCode(local.getCode());
			random.setLevel(local.getLevel());
		}
		MapViewUtils.getGoverStoreList(HttpUrls.getGoverStoreByType(2), "",
				random, presenter.getLatLngBounds(),"", colorInt, filterString,
				new ICallBack<ResGetMapStoreData>() {
					
					@Override
					public void success(ResGetMapStoreData obj) {
						// The reply is also dropped when the user has moved to another page type,
						// since markers and icons would belong to a different mode.
						if(flagtype == flag && mInitControl.getCurrentType() == 2){
						if(obj != null && obj.getIsSuccess() && obj.getContent() != null){
							//修改底部icon的数据
							if(obj.getContent().getNumberButtonList() != null){
								iconLists = obj.getContent().getNumberButtonList();
								presenter.setIconListData(obj.getContent().getNumberButtonList(), true, onIconclick,mInitControl.getCurrentType());
							}
							// A null or empty store list clears all markers instead of leaving
							// markers from the previous list.
							mDatas = obj.getContent().getStoreBasicList();
							if(mDatas != null && mDatas.size() > 0){
								List<MapModel> models = new ArrayList<>();
								for(ResGetMapStoreData.StoreBasicList data : mDatas){
									if(data != null){
										MapModel model = new MapModel();
										// The marker id is the store id, and the list order gives
										// the position later passed to getMapIcon and
										// onMarkerClick.
										model.setflagId(data.getStoreId(true));//设置marker的id为storeId
										model.setOrdinateLon("" + data.getLongitude());
										model.setOrdinateLat("" + data.getLatitude());
										models.add(model);
									}
								}
								presenter.setMapListData(models);
							}else{
								presenter.clearMarker();
							}
						}else{
							// Falls back to the store_list_fail string when there is no reply or
							// its message is empty.
							BaseToast.getInstance(context, 
									(obj == null || TextUtils.isEmpty(obj.getMessage()))?context.getResources()
											.getString(com.jh.commonlib.precisecontrolcom.R.string.store_list_fail):obj.getMessage()).show();
						}
					}else{
						Log.e("devlog",flagtype+"--"+flag);
					}
					}
					
					@Override
					public void fail(String errMsg,boolean isNoNetWork) {
						// Network-state feedback is shown only for the latest request while still
						// on type 2.
						if(flagtype == flag && mInitControl.getCurrentType() == 2) {
							MapViewUtils.showNetState(context,isNoNetWork);
						}else{
							Log.e("devlog",flagtype+"--"+flag);
						}
					}
		});
		
	}

	/**
	 * The detail view loads through a callback. It is shown only if the page is still type 2 and
	 * this marker is still selected, so a late view cannot replace a newer store's view.
	 */
	@Override
	public void onMarkerClick(final int positionFlag) {
		MapViewUtils.getStoreDetailView(context, mDatas.get(positionFlag).getName(), mDatas.get(positionFlag).getStoreId(),
				MapViewUtils.StoreState.RANDOM, -1, new IStoreDetailViewCallback() {
					public void onViewCall(View v) {
						if(mInitControl.getCurrentType() == 2){//避免page滑动快时，解决数据同步的问题
							if(v != null && positionFlag == mClickPosition){
								presenter.showBottomView(v);
							}
						}
					};
				});
	}

	/**
	 * Set on every marker click and read when the verification button fires, so it reflects the
	 * most recent click.
	 */
	private ResGetMapStoreData.StoreBasicList currentModel;
	/**
	 * Any message delivered here ends the simulation animation and installs the verify-identity
	 * button, which starts VerifyIdentityActivity with currentModel's patrol, task and store ids.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			presenter.clearTaskAnim(2);
			presenter.setBottomSingleDetailTitle();
			presenter.setStoreDetailView(R.drawable.icon_gover_precise, new PbClickListener() {
				@Override
				public void onClickView(View view) {
					if (currentModel != null) {
						VerifyIdentityActivity.toStartActivity(context,
								currentModel.getPatrolId(),currentModel.getTaskId(),currentModel.getStoreId());
					}
				}
			},true);
		};
	};
	@Override
	public int getSelectPosition() {
		return mClickPosition;
	}

	/**
	 * Expects "self" or "<tag>:<index>". For "x:3", the first person of mDatas.get(3) whose user
	 * id differs from the current user gets the phone view, and later persons are ignored.
	 */
	@Override
	public void toCallPhone(String result) {
		String[] datas = result.split(":");
		if (datas[0].equals("self")) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("不能给自己打电话哦");
		} else {
			if (datas[1] != null) {
				List<ResGetMapStoreData.StoreBasicList.PeopleList> persons = mDatas.get(Integer.valueOf(datas[1])).getPeopleList();
				for (int i = 0; i < persons.size(); i++) {
					ResGetMapStoreData.StoreBasicList.PeopleList person = persons.get(i);
					if(!person.getUserId().equals(ParamUtils.getUserId())) {
						presenter.showPhoneView(person.getPhone());
						return;
					}
				}
			}
		}
	}
}
