/*
 * Forwards inputs from the IDirectBoss caller to a DirectBossM built around that callback, and
 * starts the model's load and submit calls. The setters store store, brand, suggestion text,
 * location, image path and label values in the model, so call them before submitBossMsg.
 * getProblemData starts the topic load, while getTitleDatas and getSpecialSuggest read lists the
 * model already holds. setIntegralType tells the model whether an integral component can be found.
 */
package com.jh.supervisecom.presenter;

import com.jh.component.getImpl.ImplerControl;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.supervisecom.entity.dto.DataModel;
import com.jh.supervisecom.entity.req.DirectBossCommitReq;
import com.jh.supervisecom.entity.resp.DirectBossDtoRes;
import com.jh.supervisecom.iv.IDirectBoss;
import com.jh.supervisecom.model.DirectBossM;

import java.util.ArrayList;
import java.util.List;

public class DirectBossP {
	private DirectBossM mModel;
	
	/**
	 * Request results go to callBack, not back through this presenter; the model is the only state
	 * this class keeps.
	 */
	public DirectBossP(IDirectBoss callBack) {
		mModel = new DirectBossM(callBack);
	}
	
	/**storeAppID*/
	public void setStoreAppId(String mStoreAppId){
		mModel.setStoreAppId(mStoreAppId);
	}
	
	/**storeId*/
	public void setStoreId(String mStoreId){
		mModel.setStoreId(mStoreId);
	}
	
	/**品牌ID*/
	public void setShopAppId(String mShopAppId){
		mModel.setShopAppId(mShopAppId);
	}
	
	/**其他建议*/
	public void setSuggestContent(String other_suggest){
		mModel.setContent(other_suggest);
	}
	
	/**纬度*/
	public void setLat(String lat){
		mModel.getLat(lat);
	}
	
	/**经度*/
	public void setLng(String lng){
		mModel.getLng(lng);
	}
	
	/**图片路径*/
	public void setImagePath(String imgPath){
		mModel.getImgPath(imgPath);
	}
	
	/**获得建议主题*/
	public void getProblemData(){
		mModel.getProblemData();
	}
	
	/**提交内容*/
	public void submitBossMsg(){
		mModel.submitDirectBossMsg();
	}
	
	/**填入请求的标签列表*/
	public void setLabelList(List<DirectBossCommitReq.LabelList> list){
		mModel.setReqLabelList(list);
	}
	
	/**
	 * 获得初始标签列表
	 */
	public ArrayList<DataModel> getTitleDatas(){
		return mModel.getSuggest();
	}
	
	/**
	 * 获得初始特殊标签列表
	 */
	public List<DirectBossDtoRes.InitModel.LabelListRes> getSpecialSuggest(String name){
		return mModel.getSuggestTitle(name);
	}
	
	/**
	 * 判断是否有积分，用到了积分组件
	 */
	public void setIntegralType(){
		// The model gets 0 when an IIntegralInterface implementation can be found and 1 when the
		// lookup returns null.
		if (getIntegral() != null) {
			mModel.setIntegralType(0);
		} else {
			mModel.setIntegralType(1);
		}
	}
	
	/**
	 * The lookup runs again on each call. Null means it found nothing under the IntegralContants
	 * key, and any other object is cast to IIntegralInterface.
	 */
	public static IIntegralInterface getIntegral() {
		IIntegralInterface integral = null;
		String industry = IntegralContants.INTEGRALCOMCONTANTS;
		Object obj = ImplerControl.getInstance().getImpl(industry,
				"IIntegralInterface", null);
		if (obj != null) {
			integral = (IIntegralInterface) obj;
		}
		return integral;
	}
}
