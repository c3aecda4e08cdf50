/*
 * Opens three food safety pages. gotoFoodSafety turns fixed JSON into a news column descriptor and
 * starts a column activity by class name, but only if the news component supplies an
 * INewsInterface implementation. The two login-gated methods each build an online URL and a
 * packaged asset URL for the same page. When the Cordova component is present they hand both to
 * its launcher; otherwise they open the online URL in the in-app web view.
 */
package com.jh.mypersonalpager.BrateBex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.app.util.SpUtil;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

/**
 * 食品安全相关页面入口
 * 
 */
public class FoodSafetyReflection extends BaseReflection {

	/**
	 * 打开食品安全栏目页面
	 * 
	 * */
	public void gotoFoodSafety(Context context) {
		// This is the column descriptor, written with single-quoted keys. It is parsed into a
		// SideiItemDto.
		String columnJson=
				"{'PartId':'386f668f-00ee-4e52-9e74-376eb4bb102b','PartName':'在线学习','Order':11,'OrderStatus':0,'Icon':null,'Image':'','WordColor':null,'BgColor':null,'PartStyle':0,'IsContributor':null,'LinkUrl':null,'ArticleListURL':'http://articles.platform.example/HMApp/MApp/ShareIndex?appId=APP_ID_PLACEHOLDER&fId=386f668f-00ee-4e52-9e74-376eb4bb102b&fname=食品安全','AuthorityGroup':''}";
		SideiItemDto dto=GsonUtil.parseMessage(columnJson, SideiItemDto.class);
		// The implementation is only checked for null, as a sign that the news component is
		// installed. None of its methods are called.
		INewsInterface newsInterfImpl = (INewsInterface) ImplerControl
				.getInstance().getImpl(NewsConstants.NEWS_COMPONENT_NAME,
						"INewsInterface",
						null);
		// When the news implementation is missing, nothing happens and the user sees no message.
		// Otherwise the finish_firstParts flag is saved in the startinitactivity preferences
		// before the activity starts.
		if(newsInterfImpl!=null){( new SpUtil("startinitactivity")).putBoolean("finish_firstParts", true, true);
		Intent now = new Intent();
		// The target is given as a class name string, so that activity must be registered in the
		// app for the start to succeed.
		now.setClassName(context, "com.jh.placerTemplate.activity.RectangleContentActivity");
		// The descriptor travels as the fragment extra, tagged with the news component name and
		// marked mandatory.
		dto.setComponentName(NewsConstants.NEWS_COMPONENT_NAME);
		dto.setMandatory(true);
		now.putExtra("fragment", dto);
		context.startActivity(now);}
	}

	/**
	 * 打开餐厅等级页面
	 * 
	 * */
	public void gotoRestaurantLevel(Context context) {
		if (checkLogin(context)) {
			String domin="https://workflow.platform.example/jc6/";
			String url = domin +"OAPlus/view/workFlow/form.html?fr=do&apptid=8a2c5ae05caa2c7c015d2ada311317b7&flowflag=0&newpage=1&newWebView=1&hideShare=1&appId=APP_ID_PLACEHOLDER&appServer=jc6&jhCordova=1&needLogin=1&state=STATE#JHChat_redirect"; // 线上配置
			// This is the packaged asset copy of the same form. It carries the online domain in
			// serviceUrl.
			String staticUrl = "file:///android_asset/www/OAPlus/view/workFlow/form.html?fr=do&apptid=8a2c5ae05caa2c7c015d2ada311317b7&flowflag=0&newpage=1&newWebView=1&hideShare=1&appId=APP_ID_PLACEHOLDER&appServer=jc6&jhCordova=1&needLogin=1&state=STATE#JHChat_redirect&serviceUrl="
					+ domin;// 本地页面地址
			
			if (Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME)) {
				IStartCordovaActivity iStartCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
				if (iStartCordovaActivity!= null) {
					// The context must be an Activity here, or the cast throws ClassCastException.
					// If the component is present but gives no implementation, nothing opens.
					iStartCordovaActivity.startCordovaActivity((Activity)context, staticUrl, "餐厅等级设定", url);
				}	
			}else{
				 // Without the Cordova component, only the online URL is used.
				 JHWebReflection.startJHWebview(context, new JHWebViewData(url,
						"餐厅等级设定"));
			 }
		}
	}

	/**
	 * 去食品安全知识库
	 * 
	 * */

	public void gotoFoodSafetyKnowledge(Context context) {
		if (checkLogin(context)) {
			String domin="https://workflow.platform.example/jc6/";
			
			String url = domin +"OAPlus/view/knowledge/myKnowledge.html?&newWebView=1&hideShare=1&hideShare=1&appId=APP_ID_PLACEHOLDER&appServer=jc6&jhCordova=1&needLogin=1&state=STATE#JHChat_redirect"; // 线上配置
			// Same split as in gotoRestaurantLevel: the asset page carries the online domain in
			// serviceUrl.
			String staticUrl = "file:///android_asset/www/OAPlus/view/knowledge/myKnowledge.html?&newWebView=1&hideShare=1&appId=APP_ID_PLACEHOLDER&appServer=jc6&jhCordova=1&needLogin=1&state=STATE#JHChat_redirect&serviceUrl="
					+ domin;// 本地页面地址
			
			if (Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME)) {
				IStartCordovaActivity iStartCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
				if (iStartCordovaActivity!= null) {
					iStartCordovaActivity.startCordovaActivity((Activity)context, staticUrl, "食品安全知识库", url);
				}	
			}else{
				 JHWebReflection.startJHWebview(context, new JHWebViewData(url,
						"食品安全知识库"));
			 }
		}

	}

}
