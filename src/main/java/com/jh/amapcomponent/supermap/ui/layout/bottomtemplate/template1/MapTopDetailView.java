/*
 * Builds the store detail panel shown on a map and lets the user act on it. getView returns an
 * inflated layout at once and fills in the title, status, address, pictures and community label
 * later, when the detail request answers. The class is its own multi-click listener: the address
 * row opens navigation, and the community label fetches a community list, shows a chooser popup
 * and posts the chosen community. The context, storeId and content fields set through getView are
 * shared by these handlers, so getView must run first. Shared-preference keys
 * (RoleCode_SingleView, MapType, ProcessType) decide which parts appear.
 */
package com.jh.amapcomponent.supermap.ui.layout.bottomtemplate.template1;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.amapcomponent.supermap.api.HttpUrls;
import com.jh.amapcomponent.supermap.mode.requset.CommunityAddStoreRequset;
import com.jh.amapcomponent.supermap.mode.requset.CommunityAddStoreResponse;
import com.jh.amapcomponent.supermap.mode.requset.CommunityBean;
import com.jh.amapcomponent.supermap.mode.requset.CommunityListRequset;
import com.jh.amapcomponent.supermap.mode.requset.CommunityListResponse;
import com.jh.amapcomponent.supermap.mode.requset.MapSingleDetailRequest;
import com.jh.amapcomponent.supermap.mode.response.MapSingleDetailData;
import com.jh.amapcomponent.supermap.ui.widget.CommunityListPopu;
import com.jh.amapcomponent.supermap.utils.MapCommonViewUtils;
import com.jh.amapcomponent.supermap.utils.OnMultiClickListener;
import com.jh.amapcomponent.supermap.utils.SharedPMapUtils;
import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.DisplayUtils;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图门店详情布局
 */
public class MapTopDetailView extends OnMultiClickListener {

	/**
	 * Status label, looked up only once detail data arrives; addToCommunity reads its visibility
	 * and width when it recomputes the community label width.
	 */
	private TextView storeState = null;
	private TextView titleView;
	private TextView communityView;
	private CommunityListPopu normalManagerPopu;
	/**
	 * Latest store detail; null until the detail request succeeds, and updated in place after a
	 * successful community change.
	 */
	private MapSingleDetailData.Content content;
	private Context context; 
	private String storeId;

	/**
	 * Returns the view before any data is shown; all binding happens in the callback, so a caller
	 * sees an empty layout until the response arrives.
	 */
	public View getView(final Context context,final String storeId) {		
		this.context = context;	
		this.storeId = storeId;
		final View v = LayoutInflater.from(context).inflate(
				R.layout.map_view_store_detail_layout, null);				
		// If the role code is 0 no request is sent, so this callback never runs and the layout
		// stays unfilled.
		getHttpData(new ICallBack<MapSingleDetailData>() {
			@Override
			public void success(MapSingleDetailData obj) {
				if(null != obj) {
					if(obj.getIsSuccess()){
						content= obj.getContent();
						if(null != content) {
							//初始化界面
							int roleType = SharedPMapUtils.getInstance().getInt("RoleCode_SingleView",0);
							// The default of 2 keeps the address row from being made visible when
							// the key is absent.
							final int processType = SharedPMapUtils.getInstance().getInt("ProcessType",2);

							titleView = (TextView) v.findViewById(R.id.text_bottom_store_title);
							communityView = (TextView) v.findViewById(R.id.community_view);
							//角色为200或202时，把storeName存入标题的tag
							if(roleType == 200||roleType == 202){
								TextUtil.setTextViewValue(titleView, content.getName(), "");
								titleView.setTag(content.getStoreName());
							}else{
								TextUtil.setTextViewValue(titleView, content.getName(), "");
							}

							storeState = (TextView) v.findViewById(R.id.text_bootom_warning);
							int mapType= SharedPMapUtils.getInstance().getInt("MapType",3);
							// The status label is switched on here only when MapType reads 0; the
							// default of 3 skips the whole block.
							if(mapType == 0){
								storeState.setVisibility(View.VISIBLE);
								int stateType = content.getStoreStatus();
								// 门店状态：0正常；1异常；2停业
								if(stateType == 0){
									MapCommonViewUtils.setDetailTextData(context,storeState,"正常","#2CD773",true);
								}else if(stateType == 1){
									MapCommonViewUtils.setDetailTextData(context, storeState,"异常","#FF6A34",true);
								}else if(stateType == 2){
									MapCommonViewUtils.setDetailTextData(context,storeState,"停业","#99A0B6",true);
								}else{
									storeState.setVisibility(View.GONE);
								}

								// Roles 200 and 202 hide the status even on map type 0 and give
								// the title two lines within 250 px instead.
								if(roleType == 200||roleType == 202){
									storeState.setVisibility(View.GONE);
									titleView.setMaxWidth(250);
									titleView.setSingleLine(false);
									titleView.setMaxLines(2);
								}

								storeState.setOnClickListener(new OnMultiClickListener(){
									@Override
									public void onMultiClick(View v) {
										
									}
								});
							}

							LinearLayout llAddress = (LinearLayout) v.findViewById(R.id.llayout_address);
							llAddress.setOnClickListener(MapTopDetailView.this);
							TextView address = (TextView) v.findViewById(R.id.text_address);
							TextUtil.setTextViewValue(address, content.getAddress(), "");
							if(processType != 2){
								llAddress.setVisibility(View.VISIBLE);
							}								
							View parentImg = v.findViewById(R.id.llayout_store_img);
							parentImg.setOnClickListener(new OnMultiClickListener(){
								@Override
								public void onMultiClick(View v) {
									
								}
							});
							// At most two pictures are bound: index 0 goes to frsco_01, index 1 to
							// frsco_02, then the loop stops, and the picture container is revealed
							// only when at least one URL exists.
							if(content.getPicUrl()!=null && content.getPicUrl().size()>0){						
								List<String> datas = content.getPicUrl();
								for (int i=0; i < datas.size(); i++) {
									if(i == 0){
										SimpleDraweeView simpleDraweeView1 = (SimpleDraweeView) v.findViewById(R.id.frsco_01);
										parentImg.setVisibility(View.VISIBLE);
										simpleDraweeView1.setVisibility(View.VISIBLE);
										FrescoUtils.setSimpleUrl(context,simpleDraweeView1,datas.get(0), TextUtil.dp2px(context,48),TextUtil.dp2px(context,32));
									}else if(i == 1){	
										SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) v.findViewById(R.id.frsco_02);
										parentImg.setVisibility(View.VISIBLE);
										simpleDraweeView2.setVisibility(View.VISIBLE);
										FrescoUtils.setSimpleUrl(context,simpleDraweeView2,datas.get(1), TextUtil.dp2px(context,48),TextUtil.dp2px(context,32));
										break;
									}									
								}
							}

							//从门店详情获取社区数据，没有社区显示：无社区，根据ProcessType判断
							if(SharedPMapUtils.getInstance().getInt("ProcessType", -1) == 0) {
								communityView.setText(!TextUtils.isEmpty(content.getCommunityName()) ? content.getCommunityName() : "无社区");
								communityView.setVisibility(View.VISIBLE);
								communityView.setOnClickListener(MapTopDetailView.this);
								titleView.setMaxWidth(DensityUtil.dip2px(context, 130));

								// Widths are read at this moment and are 0 if the view has not
								// been laid out yet. For example, a 1080 px screen at density 3
								// gives 1080 - 330 - 300 (title) - 0 (status gone) = 450 px for
								// the community label.
								int titleViewWidth = titleView.getWidth();
								int storeStateWidth = 0;
								if (storeState.getVisibility() != View.GONE) {
									storeStateWidth = storeState.getWidth();
								}
								int communityWidth = (MapTopDetailView.getScreenWidth(context)
										- DensityUtil.dip2px(context, 110)) - titleViewWidth - storeStateWidth;
								communityView.setMaxWidth(communityWidth);
							}else{
								titleView.setMaxWidth(DensityUtil.dip2px(context, 208));
							}
						}
					}
				}
			}

			@Override
			public void fail(String errCode, boolean isNetWorkError) {
				BaseToast.getInstance(context,"网络异常").show();
			}
		}, storeId);
		// The panel spans the parent's width and takes only the height its content needs.
		v.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return v;

	}

	public void setData(View v){
	
	}	

	/**
	 * 点位详情接口
	 */
	public static void getHttpData(ICallBack<MapSingleDetailData> callBack, String id) {
		MapSingleDetailRequest request = new MapSingleDetailRequest();
		request.setStoreId(id);
		request.setAppId(AppSystem.getInstance().getAppId());
		request.setUserId(ILoginService.getIntance().getLastUserId());
		int roleCode= SharedPMapUtils.getInstance().getInt("RoleCode_SingleView",0);
		if(roleCode == 200||roleCode == 202) {
			roleCode = 40;
		}
		if(roleCode != 0){
			request.setRoleCode(roleCode);
			HttpUtil.getHttpData(request, HttpUrls.getBaseAddress(), callBack, MapSingleDetailData.class);
		}
	}
	@Override
	public void onMultiClick(View view) {
		// Navigation needs both the StoreInfo map implementation and loaded content; if either is
		// missing a toast is shown instead.
		if(view.getId() == R.id.llayout_address){
			IShowMapView showMapView= (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo", "IShowMapView", null);
			if(showMapView!=null && content != null){
				showMapView.showNaviView(context, content.getLongitude(),content.getLatitude(),"","");
			}else{
				BaseToast.getInstance(context, "地图导航不可使用").show();
			}
		}else if(view.getId() == R.id.community_view){//社区逻辑,门店详情逻辑
			// content is non-null here because the community label only gets this listener after
			// content was loaded.
			if(SharedPMapUtils.getInstance().getInt("ProcessType", -1) == 0) {
				//弹出社区选择框，传递原社区id和原社区名
				getCommunityListByLocationId(content.getLocationId(),content.getCommunityId(),content.getCommunityName());
			}
		}
	}

	/**
	 * 按位置获取社区列表
	 */
	private void getCommunityListByLocationId(final String locationId,final String oldCommunityId,final String oldCommunityName) {
		CommunityListRequset requset = new CommunityListRequset();
		requset.setAppId(AppSystem.getInstance().getAppId());
		requset.setClientType(SharedPMapUtils.getInstance().getInt("ClientType", 1));
		requset.setOrgId(SharedPMapUtils.getInstance().getString("orgId"));
		requset.setUserId(ILoginService.getIntance().getLastUserId());
		requset.setLocationId(locationId);
		// An unsuccessful response does nothing; only a transport failure shows a toast.
		HttpUtil.getHttpData(requset, HttpUrls.getCommunityListByLocationId(), new ICallBack<CommunityListResponse>() {
			@Override
			public void success(CommunityListResponse obj) {
				if(obj != null && obj.isSuccess()){
					List<CommunityBean> communityBeans = obj.getContent();
					if(communityBeans != null && communityBeans.size() > 0){
						showCommunityPopu(storeId, oldCommunityId, oldCommunityName, communityBeans);
					}else{
						// An empty or null list is replaced by one placeholder row with no select
						// value, so the popup still opens and picking that row sends nothing.
						if(communityBeans == null){
							communityBeans = new ArrayList<CommunityBean>();
						}
						CommunityBean bean = new CommunityBean();
						bean.setSelectName("暂无数据");
						communityBeans.add(bean);
						showCommunityPopu(storeId, oldCommunityId, oldCommunityName, communityBeans);
					}
				}
			}
			@Override
			public void fail(String errCode, boolean isNetWorkError) {
				BaseToast.getInstance(context,"网络异常").show();
			}
		}, CommunityListResponse.class);
	}

	/**
	 * 弹出社区选择框
	 */
	private void showCommunityPopu(final String storeId,final String oldCommunityId,final String oldCommunityName,List<CommunityBean> communityBeans) {
		// The popup is created once and reused. Its item listener reads the current storeId and
		// old community values when an item is picked, while later calls only refresh the
		// adapter's current id and list.
		if(normalManagerPopu == null) {
			normalManagerPopu = new CommunityListPopu(context, communityBeans, new CommunityListPopu.IListener() {
				@Override
				public void onItemClicked(CommunityBean communityBean, int position) {
					// The old community passed on is read from content at click time, so after a
					// change it reflects the updated community.
					if(!TextUtils.isEmpty(communityBean.getSelectValue())) {
						//添加到该社区中
						addToCommunity(MapTopDetailView.this.storeId,content.getCommunityId(),content.getCommunityName(),communityBean.getSelectValue(),communityBean.getSelectName());
					}
				}
			});
		}
		//设置列表数据
		normalManagerPopu.getAdapter().setCurrentCommunityId(oldCommunityId);
		// Marks the store's current community in the list and swaps in the new rows before
		// showing.
		normalManagerPopu.getAdapter().setList(communityBeans);
		normalManagerPopu.getAdapter().notifyDataSetChanged();
		normalManagerPopu.show();
	}

	/**
	 * 添加到社区中
	 */
	private void addToCommunity(final String storeId, final String oldCommunityId, final String oldCommunityName, final String communityId, final String communityName) {
		// Moves the store from its old community to the chosen one; the old id and name let the
		// server know which link to replace.
		CommunityAddStoreRequset requset = new CommunityAddStoreRequset();
		requset.setAppId(AppSystem.getInstance().getAppId());
		requset.setClientType(SharedPMapUtils.getInstance().getInt("ClientType", 1));
		requset.setOrgId(SharedPMapUtils.getInstance().getString("orgId"));
		requset.setUserId(ILoginService.getIntance().getLastUserId());
		requset.setStoreId(storeId);
		requset.setOldCommunityId(oldCommunityId);
		requset.setOldCommunityName(oldCommunityName);
		requset.setCommunityId(communityId);
		requset.setCommunityName(communityName);
		HttpUtil.getHttpData(requset, HttpUrls.addToCommunity(), new ICallBack<CommunityAddStoreResponse>() {
			@Override
			public void success(CommunityAddStoreResponse obj) {

				if(obj != null && obj.isSuccess()){
					// On success the label width is recomputed the same way as in getView (screen
					// minus 110 dp, title and visible status) before the new name is set.
					if(communityView != null) {
						int titleViewWidth = titleView.getWidth();
						int storeStateWidth = 0;
						if(storeState.getVisibility() != View.GONE) {
							storeStateWidth = storeState.getWidth();
						}
						int communityWidth = (MapTopDetailView.getScreenWidth(context)
								- DisplayUtils.dip2px(context, 110)) - titleViewWidth - storeStateWidth;
						communityView.setMaxWidth(communityWidth);
						communityView.setText(communityName);
					}

					// Keeping content in step means the next popup highlights the new community
					// and the next move reports it as the old one.
					if(content != null){
						content.setCommunityId(communityId);
						content.setCommunityName(communityName);
					}
				}
			}

			@Override
			public void fail(String errCode, boolean isNetWorkError) {
				BaseToast.getInstance(context,"网络异常").show();
			}
		}, CommunityAddStoreResponse.class);
	}

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		// Returns the default display's width in pixels, using the deprecated Display.getWidth.
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}
}
