/*
 * Shows one image scaled to the screen width and, when tapped, opens a web link in the app's web
 * view. If the link's bracketed jhParams list names licence_number, storeName, companyName or
 * storeId, the constructor asks the detail model for the store's base info. Taps are ignored until
 * that callback arrives, and the link is then rewritten with the real values. Links without such
 * names open as given. When the image url is empty, no image is loaded and no tap handler is set.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.live.fragments.callbacks.ICustomStoreBaseInfo;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.tasks.dtos.results.GetCustomStoreRes;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 单图片
 */
public class LiveStoreImageModeView extends ALiveStoreView implements ICustomStoreBaseInfo{

	private ImageView image;
	private String web;
	private Context context;
	private String url;
	private GetCustomStoreRes baseInfo;
	private boolean isGetSuccess;
	
	public LiveStoreImageModeView(Context context) {
		super(context);
		this.context = context;
	}
	
	public LiveStoreImageModeView(Context context,String web, String url ,int type,int hight,LiveStoreDetailModel mDetailModel) {
		this(context);
		this.url = url;
		this.web = web;
		this.type = type;
		this.hight = hight;
		// initView runs before the check below. The click handler it sets reads isGetSuccess only
		// at tap time, so the value assigned next is the one taps see.
		initView();
		
		//判断是否需要动态更新数据
		if(isHasReplaceParamters(this.web)){
			mDetailModel.getStoreBaseInfo(this);
			isGetSuccess = false;
		}else{
			isGetSuccess = true;
		}
	}
	private void initView() {
		View v = LayoutInflater.from(context).inflate(R.layout.livestore_simpleimageview, null);
		image = (ImageView) v.findViewById(R.id.store_img);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(params);
		addView(v);
		if(!TextUtils.isEmpty(url)){
			int weith = context.getResources().getDisplayMetrics().widthPixels;
			JHImageLoader
			.with(context)
			.toAdaptWidth(weith)
			.url(url)
			.into(image);
			
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stays false until getStoreBaseInfoSuccessed runs. A failed lookup only shows
					// a toast and keeps it false, so taps do nothing.
					if(isGetSuccess){
						JHWebViewData data = new JHWebViewData();
						//判断链接是否需要替换店铺参数
						if(isHasReplaceParamters(web)){
							if(isGetSuccess){
								data.setUrl(replaceParamters(web));
								JHWebReflection.startJHWebview(context, data);
							}
						}else{
							   data.setUrl(web);
							   JHWebReflection.startJHWebview(context, data);
						}
					}
				}
			});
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

	/**
	 * Looks only at the text from the first "[" in the URL up to, but not including, the first
	 * "]". For example, "a?jhParams=[userId|storeId]" yields "[userId|storeId", which returns
	 * true.
	 */
	public  boolean isHasReplaceParamters(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("jhParams=")) {
				int startP = url.indexOf("[");
				int endP = url.indexOf("]");
				String paramters = url.substring(startP, endP);
				if (paramters.contains("licence_number")
						|| paramters.contains("storeName")
						|| paramters.contains("companyName")
						|| paramters.contains("storeId")) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Removes each named field's "|name" token from the URL, then appends "&name=value" from
	 * baseInfo. For example, "a?jhParams=[userId|storeId]" with store id S1 becomes
	 * "a?jhParams=[userId]&storeId=S1". Without baseInfo, the tokens are still removed but no
	 * values are appended.
	 */
	public String replaceParamters(String url){
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("jhParams=")) {
				boolean hasLicence,hasStoreName,hasCompanyName,hasStoreId;
				hasLicence = hasStoreName = hasCompanyName = hasStoreId = false; 
				int startP = url.indexOf("[");
				int endP = url.indexOf("]");
				String paramters = url.substring(startP, endP);
				if(paramters.contains("licence_number")){
					url = url.replace("|licence_number", "");
					hasLicence = true;
				}
				
				if(paramters.contains("storeName")){
					url = url.replace("|storeName", "");
					hasStoreName = true;
				}
				
				if(paramters.contains("storeId")){
					url = url.replace("|storeId", "");
					hasStoreId = true;
				}
				
				if(paramters.contains("companyName")){
					url = url.replace("|companyName", "");
					hasCompanyName = true;
				}
				
				StringBuffer buffer = new StringBuffer(url);
				if(baseInfo != null){
					if(hasLicence){
						buffer.append("&licence_number="+baseInfo.getLicenceCode());
					}
					if(hasStoreName){
						buffer.append("&storeName="+baseInfo.getStoreName());
					}
					if(hasCompanyName){
						buffer.append("&companyName="+baseInfo.getCompanyName());
					}
					if(hasStoreId){
						buffer.append("&storeId="+baseInfo.getStoreId());
					}
					
					return buffer.toString();
				}
			}
		}
		return url;
	}
	
	@Override
	public void getStoreBaseInfoSuccessed(GetCustomStoreRes res) {
		this.baseInfo = res;
		isGetSuccess = true;
	}

	@Override
	public void getStoreBaseInfoFailed(String errMsg, boolean isNoNetWork) {
		  BaseToastV.getInstance(getContext()).showToastShort(errMsg);
	}

}
