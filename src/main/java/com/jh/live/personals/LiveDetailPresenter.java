/*
 * Presenter for the live detail screen. It stores live id, store id, category id, app id, live
 * keys, name, picture, auth and navigation parameters in LiveDetailModel, and asks the model for
 * the live detail and an auth key. Detail and auth-key results are forwarded to the view callback
 * when it is set. The two getLiveFactoryParam methods build a FactoryParamDto for playback: one
 * from a detail response, the other from values already held in the model. The second has keys, id
 * and name only once those have been set.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.auth.dtos.result.ResLiveAuthDto;
import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveDetailViewCallback;
import com.jh.live.models.LiveDetailModel;
import com.jh.live.personals.callbacks.ILiveDetailCallback;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.liveinterface.dto.StartNaviDetailParams;

import java.util.List;

/**
 * 直播详情P 
 */
public class LiveDetailPresenter extends BasePresenter implements ILiveDetailCallback {
	private LiveDetailModel mModel;
	private ILiveDetailViewCallback mViewCallback;
	public LiveDetailPresenter(Context context, IBaseViewCallback baseViewCallback){
		super(context, baseViewCallback);
	}
	@Override
	public void getViewCallback() {
		// The cast throws ClassCastException unless the view implements ILiveDetailViewCallback.
		mViewCallback = (ILiveDetailViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new LiveDetailModel(this);
	}
	
	public String getmLiveId() {
		return mModel.getmLiveId();
	}
	public void setmLiveId(String mLiveId) {
		mModel.setmLiveId(mLiveId);
	}
	public String getmStoreId() {
		return mModel.getmStoreId();
	}
	public void setmStoreId(String mStoreId) {
		mModel.setmStoreId(mStoreId);
	}
	
	public String getmCategoryId() {
		return mModel.getmCategoryId();
	}

	public void setmCategoryId(String mCategoryId) {
		mModel.setmCategoryId(mCategoryId);
	}
	
	/**
	 * The value written here is read back by getAppId through the model's getmAppId.
	 */
	public void setAPPId(String APPId) {
		mModel.setAPPId(APPId);
	}
	
	public String getAppId() {
		return mModel.getmAppId();
	}

	/**
	 * These keys are what getLiveFactoryParamByLiveKeys later puts into its parameter object.
	 */
	public void setLiveKeys(List<ResLiveKeysDto> key) {
		mModel.setLiveKeys(key);
	}

	public List<ResLiveKeysDto> getLiveKeys() {
		return mModel.getLiveKeys();
	}
	
	public void setLiveName(String name) {
		mModel.setLiveName(name);
	}


	public String getLiveName() {
		return mModel.getLiveName();
	}

	public String getLivePic() {
		return mModel.getLivePic();
	}

	public void setLivePic(String livePic) {
		mModel.setLivePic(livePic);
	}

	
	@Override
	public void getLiveDetailSuccessed(ResLiveDetailDto data) {
		if(mViewCallback != null){
			mViewCallback.getLiveDetailSuccessed(data);
		}
	}

	@Override
	public void getLiveDetailFailed(String message, boolean def) {
		if(mViewCallback != null){
			mViewCallback.getLiveDetailFailed(message, def);
		}
	}
	
	
	@Override
	public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
		if(mViewCallback != null){
			mViewCallback.getJHLiveAuthKeySuccessed(data);
		}
	}

	@Override
	public void getJHLiveAuthKeyFailed(String message, boolean def) {
		if(mViewCallback != null){
			mViewCallback.getJHLiveAuthKeyFailed(message, def);
		}
	}

	/**
	 * The detail comes back in getLiveDetailSuccessed or getLiveDetailFailed. Its data can then be
	 * given to getLiveFactoryParam.
	 */
	public void getLiveDetail() {
		mModel.getLiveDetail();
	}

	public ResLiveAuthDto getLiveAuth() {
		return mModel.getLiveAuth();
	}
	public void setLiveAuth(ResLiveAuthDto mLiveAuth) {
		mModel.setLiveAuth(mLiveAuth);
	}

	public void getLiveComment() {
	}
	/**
	 * The key comes back in getJHLiveAuthKeySuccessed or getJHLiveAuthKeyFailed.
	 */
	public void getJHLiveAuthKey() {
		mModel.getJHLiveAuthKey();
	}

	public StartNaviDetailParams getNavigation() {
		return mModel.getNavigation();
	}

	public void setNavigation(StartNaviDetailParams navigation) {
		mModel.setNavigation(navigation);
	}
	
	/**
	 * 获取参数（播放使用）
	 * @param data 详情返回
	 * @param nWidth 播放对象宽
	 * @param nHeight 播放对象高
	 * @param iPlayQPResultCallBack  图片质量回调
	 * @param iPlayResultCallBack  视频通知回调
	 */

	public FactoryParamDto getLiveFactoryParam(ResLiveDetailDto data, int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack){
		// data must be non-null, since its getters are called directly. The default image URL,
		// keys, live id and name come from data, and the size and both callbacks come from the
		// arguments.
		FactoryParamDto factoryParam = new FactoryParamDto();
		factoryParam.setDefImgUrl(data.getDefPicUrl());
		factoryParam.setWidthAndHeight(nWidth, nHeight);
		factoryParam.setiPlayQPResultCallBack(iPlayQPResultCallBack);
		factoryParam.setiPlayResultCallBack(iPlayResultCallBack);
		factoryParam.setKeys(data.getLiveKeys());
		// Both builders set the same quality value of 4, so a change here needs the same change in
		// the other builder.
		factoryParam.setViedoQP(4);
		factoryParam.setLiveId(data.getLiveId());
		factoryParam.setLiveName(data.getLiveName());

		return factoryParam;
	}

	/**
	 * 通过内存变量获取参数（播放用）
	 */
	public FactoryParamDto getLiveFactoryParamByLiveKeys(int nWidth, int nHeight, IPlayQPResultCallBack iPlayQPResultCallBack, IPlayResultCallBack iPlayResultCallBack){
		// Unlike getLiveFactoryParam, this builder sets no default image URL. Its keys, id and
		// name are read from the model at call time through getLiveKeys, getmLiveId and
		// getLiveName.
		FactoryParamDto factoryParam = new FactoryParamDto();
		factoryParam.setWidthAndHeight(nWidth, nHeight);
		factoryParam.setiPlayQPResultCallBack(iPlayQPResultCallBack);
		factoryParam.setiPlayResultCallBack(iPlayResultCallBack);
		factoryParam.setKeys(getLiveKeys());
		factoryParam.setViedoQP(4);
		factoryParam.setLiveId(getmLiveId());
		factoryParam.setLiveName(getLiveName());

		return factoryParam;
	}

}
