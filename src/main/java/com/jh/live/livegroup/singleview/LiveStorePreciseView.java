/*
 * Builds the store's precise-area view from the precise-control component and adds it as the only
 * child, once, at construction. When precise is empty or the component cannot be found, nothing is
 * added and the view stays empty.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IMapPrecise;

/**
 * 精准圈区域视图
 * 
 */
public class LiveStorePreciseView extends ALiveStoreView {

	private Context context;
	private String precise;
	private LiveStoreDetailModel model;

	public LiveStorePreciseView(Context context) {
		super(context);
		this.context = context;
	}


	public LiveStorePreciseView(Context context,int hight,int type,LiveStoreDetailModel model,String precise) {
		this(context);
		this.hight=hight;
		this.type=type;
		this.model=model;
		this.precise=precise;
		
		View v=getViewData();
		if(v!=null){
			addView(v);
		}
		
	}
	
	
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

	protected void setViewData(Object t) {
		
	}

	/**
	 * Returns null when precise is empty or the IMapPrecise component is not available; otherwise
	 * it passes precise, the store id and the store name, so the model must be non-null whenever
	 * precise is set.
	 */
	protected View getViewData(){
		View lv = null ;
		if(!TextUtils.isEmpty(precise)){
			//精准圈
			IMapPrecise impl = (IMapPrecise) ImplerControl.getInstance()
					.getImpl(PreciseConstants.COMPONENTNAME,
							"IMapPrecise", null);
			if (impl!=null) {
				lv=impl.getStoreDetailArenView(context, precise, model.getStoreId(), model.getStoreName());
			}
		}
		return lv;
	}

	
	public void setErrowView(){
	}

	
}
