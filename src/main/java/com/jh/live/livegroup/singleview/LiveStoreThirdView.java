/*
 * Embeds a view supplied by another component, chosen by the "nameOfModule" field of a JSON string
 * passed to the constructor. Each branch looks up an implementation through ImplerControl by
 * component name and interface name. If one is found, it asks for a view, passing the store id (or
 * the app id for goods) and the "thirdModleTitle" value. The resulting view is kept in lv and
 * added as this container's child. Malformed JSON, a missing key, an unknown module name or a
 * missing component leaves lv null, and nothing is added.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.deviceinterface.constants.IntelligentDeviceContants;
import com.jh.deviceinterface.interfaces.IntelligentDeviceInterface;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.interfaces.INewGoodsViewInterface;
import com.jh.templateinterface.interfaces.IViewCallBack;
import com.jh.util.LogUtil;

import org.json.JSONObject;

public class LiveStoreThirdView extends ALiveStoreView {
	private LiveStoreDetailModel model;
	private View lv;
	private String jsonData;

	/**
	 * this(context) stores the context field first, which the view builders called from
	 * getViewData rely on.
	 */
	public LiveStoreThirdView(Context context, int High, int type,
			LiveStoreDetailModel model, String data) {
		this(context);
		this.hight = High;
		this.type = type;
		this.model = model;
		jsonData=data;
		View v = getViewData();
		if (v != null)
			this.addView(v);
	}

	public LiveStoreThirdView(Context context) {
		super(context);
		this.context=context;
	}

	private Context context;
	@Override
	public void onViewCreate() {

	}

	@Override
	public void onViewResume() {

	}

	@Override
	public void onViewStop() {

	}

	@Override
	public void onViewDestory() {

	}
 

	/**
	 * Returns lv after picking a builder. json.getString throws when either key is absent, and the
	 * catch then silently returns the current lv, which is null on this path. Only the goods,
	 * self-check and device branches substitute an empty title. The safety-index and patrol-record
	 * branches pass the title unchanged.
	 */
	protected View getViewData() {
		if(!TextUtils.isEmpty(jsonData)){
			 
			try {
				JSONObject json =  new JSONObject(jsonData);
				String flag = json.getString("nameOfModule");
				String title = json.getString("thirdModleTitle");
				if(flag.equalsIgnoreCase(GoodsContants.QGP_GV_GOODSCOMPONENT_NAME)){
					if(TextUtils.isEmpty(title)){
						title = "";
					}
					goToGoodList(title);
				}else if(flag.equalsIgnoreCase(PatrolSelfContants.FOODSORIGINCOMPONENTNAME)){
					if(TextUtils.isEmpty(title)){
						title = "";
					}
					gotoProtro(title);
				}else if(flag.equalsIgnoreCase(IntelligentDeviceContants.DEVICECOMPONENTNAME)){
					if(TextUtils.isEmpty(title)){
						title = "";
					}
					gotoIntelligentDevice(title);
				}else if(flag.equalsIgnoreCase("JH_SafetyIndex")){
					gotoSafeData(title);
				} else if(flag.equalsIgnoreCase("JH_PatrolRecord")){
					gotoJH_PatrolRecord(title);
				}
			} catch (Exception e) {
			}
		}
		return lv;
	}
	/**
	 * This is the only branch that tells the user when the component is missing; the device,
	 * safety and self-check branches fail silently.
	 */
	private void  gotoJH_PatrolRecord(String title){
		IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface)ImplerControl.getInstance().
				getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
						"IPatrolBusinessManageInterface", null);
		if(igsi != null){
			lv = igsi.getPatrolRecondsView(context,model.getStoreId(), title);
		}else{
			Toast.makeText(context, "未集成相关组件", Toast.LENGTH_SHORT).show();
		}
	}
	private void gotoIntelligentDevice(String title) {

		IntelligentDeviceInterface inter = (IntelligentDeviceInterface) ImplerControl.getInstance()
				.getImpl(IntelligentDeviceContants.DEVICECOMPONENTNAME, "IntelligentDeviceInterface",
						null);
		if (inter != null) {
			lv = inter.getIntelligentDeviceView(context, model.getStoreId(),title);

		} 
	
	}
	private void gotoSafeData(String title) {
		
		// Uses the same device interface lookup as gotoIntelligentDevice but asks for the safety
		// index view instead.
		IntelligentDeviceInterface inter = (IntelligentDeviceInterface) ImplerControl.getInstance()
				.getImpl(IntelligentDeviceContants.DEVICECOMPONENTNAME, "IntelligentDeviceInterface",
						null);
		if (inter != null) {
			lv = inter.getSafetyIndexView(context, model.getStoreId(),title);
			
		} 
		
	}

	private void gotoProtro(String title) {
		IPatrolSelfManageInterface inter = (IPatrolSelfManageInterface) ImplerControl.getInstance()
				.getImpl(PatrolSelfContants.FOODSORIGINCOMPONENTNAME, "IPatrolSelfManageInterface",
						null);
		if (inter != null) {
			lv = inter.getCheckSelfRecordsView(context, model.getStoreId(),title);

		} 
	
	}

	protected void setViewData(Object t) {

	}
	
	/**
	 * Unlike the other builders, this passes the model's app id rather than the store id. When the
	 * component is missing, the whole container is hidden.
	 */
	public void goToGoodList(String ProductName) {
		INewGoodsViewInterface mGood = (INewGoodsViewInterface) ImplerControl
				.getInstance().getImpl(GoodsContants.QGP_GV_GOODSCOMPONENT_NAME,
						"MyShopGoodsListTableView", null);
		if (mGood!= null) {
			// The callback refers to lv, which is only assigned after the component returns the
			// view, so a call into setVisible or setGone made before that assignment would find lv
			// unset.
			IViewCallBack back = new IViewCallBack() {
				
				@Override
				public void setVisible() {
					LogUtil.println("setVisible");
					lv.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void setGone() {
					LogUtil.println("setGone");
					// Hiding the goods list also triggers setErrowView, which does nothing in this
					// class.
					lv.setVisibility(View.GONE);
					setErrowView();
				}
			};
			lv = (View) mGood.getMyShopGoodsListTableView(context,
					back, model.getAppId(), ProductName);
		} else {
			setErrowView();
			this.setVisibility(GONE);
		}
	}
	
	public void setErrowView(){
	}
}
