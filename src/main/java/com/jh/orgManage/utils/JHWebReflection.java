/*
 * Static helpers that reach the web view component only through ImplerControl, looking up an
 * implementation of a named interface under JHWebviewConstants.COMPONENTNAME on every call. Each
 * helper casts the result to that interface and forwards its arguments. When nothing is found, it
 * prints a message to standard error and returns null, an empty string, or nothing. Nothing is
 * cached, so a component registered later is found on the next call. Each lookup string must match
 * the interface the result is cast to, or the cast fails at run time.
 */
package com.jh.orgManage.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IGetJHWebActIntent;
import com.jh.webviewinterface.interfaces.IGetJHWebView;
import com.jh.webviewinterface.interfaces.IGetJHWebViewActName;
import com.jh.webviewinterface.interfaces.IGetJHWebViewFragment;
import com.jh.webviewinterface.interfaces.IJHWebViewInterface;
import com.jh.webviewinterface.interfaces.IRefreshJHWeb;
import com.jh.webviewinterface.interfaces.IRegister2JHWebView;
import com.jh.webviewinterface.interfaces.IShowJHWebTitle;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.interfaces.IUnRegister2JHWebView;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class JHWebReflection {

	/**
	 * Same as the three-argument form below with isNew set to false.
	 */
	public static void startJHWebview(Context context, JHWebViewData jhWebViewData)
	{
		IStartJHWebViewActivity  jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IStartJHWebViewActivity", null);
	if(jhWebViewActivity!=null)
	{
		jhWebViewActivity.startJHWebViewActivity(context, jhWebViewData,false);
	}else
		System.err.println("start jhwebactivity error");
	
	}
	
	/**
	 * isNew is passed straight through, and the implementation decides what it does.
	 */
	public static void startJHWebview(Context context, JHWebViewData jhWebViewData,boolean isNew)
	{
		IStartJHWebViewActivity  jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IStartJHWebViewActivity", null);
	if(jhWebViewActivity!=null)
	{
		jhWebViewActivity.startJHWebViewActivity(context, jhWebViewData,isNew);
	}else
		System.err.println("start jhwebactivity error");
	
	}
	
	/**
	 * Returns null when the component is missing; otherwise the implementation's result is cast to
	 * the support Fragment, so it must be that type.
	 */
	public static Fragment getJHWebviewFragment(JHWebViewData jhWebViewData)
	{
		Fragment f = null;
		IGetJHWebViewFragment  jhWebViewFragment = (IGetJHWebViewFragment) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebViewFragment", null);
		if(jhWebViewFragment!=null)
		{
			f = (Fragment) jhWebViewFragment.getJHWebViewFragment(jhWebViewData);
		}else
			System.err.println("start getJHWebviewFragment error");
		return f;
	}
	
	/**
	 * Returns null when no implementation is found, so callers must check the result before adding
	 * it to a layout.
	 */
	public static View getJHWebView(Context context)
	{
		View jhwebview = null;
		IGetJHWebView iGetJHWebView= (IGetJHWebView) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebView", null);
		if(iGetJHWebView!=null)
		{
			jhwebview = iGetJHWebView.getJHWebView(context);
		}else
			System.err.println("getJHWebView error");
	
		return jhwebview;
	}
	
	
	
	/**
	 * Adds an operation class to the web view's registry; unregisterOperationClass removes it
	 * again when given the same class object.
	 */
	public static void registerOperationClass(Class<? extends IJHWebViewInterface> operationClass)
	{
		
		IRegister2JHWebView iRegister2JHWebView= (IRegister2JHWebView) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IRegister2JHWebView", null);
		if(iRegister2JHWebView!=null)
		{
			iRegister2JHWebView.addOperationClass(operationClass);
		}else
			System.err.println("RegisterShouldOverideUrl error");
	
	}
	
	
	/**
	 * Looks up a separate unregister interface, so registering can succeed while unregistering
	 * finds no implementation.
	 */
	public static void unregisterOperationClass(Class<? extends IJHWebViewInterface> operationClass)
	{
		
		IUnRegister2JHWebView iRegister2JHWebView= (IUnRegister2JHWebView) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IUnRegister2JHWebView", null);
		if(iRegister2JHWebView!=null)
		{
			iRegister2JHWebView.removeOperationClass(operationClass);
		}else
			System.err.println("RegisterShouldOverideUrl error");
	
	}
	
	
	public static String getJHWebActName()
	{
		// Starts as an empty string, so callers get a non-null name even without the component.
		String jhwWebActName = "";
		IGetJHWebViewActName iGetJHWebViewActName= (IGetJHWebViewActName) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebViewActName", null);
		if(iGetJHWebViewActName!=null)
		{
			jhwWebActName = iGetJHWebViewActName.getJHWWebActName();
		}else
			System.err.println("getJHWebActName error");
		return jhwWebActName;
	}
	
	/**
	 * Returns null when the component is missing; the intent is only built here, not started.
	 */
	public static Intent getJHWebViewActIntent(Context context, JHWebViewData jhWebViewData,boolean isNew)
	{
		Intent jhWebActIntent =null;
		IGetJHWebActIntent iGetJHWebActIntent= (IGetJHWebActIntent) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebActIntent", null);
		if(iGetJHWebActIntent!=null)
		{
			jhWebActIntent = iGetJHWebActIntent.getJHWebActIntent(context, jhWebViewData,isNew);
		}else
			System.err.println("getJHWebViewActIntent error");
	
		return jhWebActIntent;
	}
	
	/**
	 * Same lookup with isNew fixed to false.
	 */
	public static Intent getJHWebViewActIntent(Context context, JHWebViewData jhWebViewData)
	{
		Intent jhWebActIntent =null;
		IGetJHWebActIntent iGetJHWebActIntent= (IGetJHWebActIntent) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebActIntent", null);
		if(iGetJHWebActIntent!=null)
		{
			jhWebActIntent = iGetJHWebActIntent.getJHWebActIntent(context, jhWebViewData,false);
		}else
			System.err.println("getJHWebViewActIntent error");
	
		return jhWebActIntent;
	}
	
	/**
	 * Refreshes the given url; the no-argument reFresh and reFreshHomePage use the same
	 * IRefreshJHWeb lookup.
	 */
	public static void reFresh(String url)
	{
		IRefreshJHWeb iRefreshJHWeb= (IRefreshJHWeb) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IRefreshJHWeb", null);
		if(iRefreshJHWeb!=null)
		{
			iRefreshJHWeb.reFresh(url);
		}else
			System.err.println("reFresh url error");
	}

	/**
	 * What is reloaded is decided by the implementation.
	 */
	public static void reFresh() {

		IRefreshJHWeb iRefreshJHWeb = (IRefreshJHWeb) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME, "IRefreshJHWeb", null);
		if (iRefreshJHWeb != null)
			iRefreshJHWeb.reFresh();
		else
			System.err.println("reFresh error");

	}

	public static void reFreshHomePage() {
		IRefreshJHWeb iRefreshJHWeb = (IRefreshJHWeb) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME, "IRefreshJHWeb", null);
		if (iRefreshJHWeb != null)
			iRefreshJHWeb.reFreshHomePage();
		else
			System.err.println("reFreshHomePage  error");
	}
	
	/**
	 * 显示或隐藏返回按钮 
	 * @param visiable
	 */
	public static void setRetunBtVisibility(int visiable){
		// The six title helpers share the IShowJHWebTitle lookup and pass visiable through
		// unchanged.
		IShowJHWebTitle iShowJHWebTitle =(IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IShowJHWebTitle", null);
		if (iShowJHWebTitle != null)
			iShowJHWebTitle.setRetunBtVisibility(visiable);
		else
			System.err.println("setRetunBtVisibility  error");
	}
	
	/**
	 * 显示或隐藏所有标题
	 * @param visiable
	 */
	public static void setAllTitleVisibility(int visiable){
		IShowJHWebTitle iShowJHWebTitle =(IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IShowJHWebTitle", null);
		if (iShowJHWebTitle != null)
			iShowJHWebTitle.setAllTitleVisibility(visiable);
		else
			System.err.println("setAllTitleVisibility  error");
	}
	
	/**
	 * 显示或隐藏左边关闭按钮
	 * @param visiable
	 */
	public static void setLeftCloseBtVisibility(int visiable){
		IShowJHWebTitle iShowJHWebTitle =(IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IShowJHWebTitle", null);
		if (iShowJHWebTitle != null)
			iShowJHWebTitle.setLeftCloseBtVisibility(visiable);
		else
			System.err.println("setLeftCloseBtVisibility  error");
	}
	
	/**
	 * 显示或隐藏右边所有控件
	 * @param visiable
	 */
	public static void setRightViewVisibility(int visiable){
		IShowJHWebTitle iShowJHWebTitle =(IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IShowJHWebTitle", null);
		if (iShowJHWebTitle != null)
			iShowJHWebTitle.setRightViewVisibility(visiable);
		else
			System.err.println("setRightViewVisibility  error");
	}
	
	/**
	 * 显示或隐藏标题栏
	 * @param visiable
	 */
	public static void setTitleVisibility(int visiable){
		IShowJHWebTitle iShowJHWebTitle =(IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IShowJHWebTitle", null);
		if (iShowJHWebTitle != null)
			iShowJHWebTitle.setTitleVisibility(visiable);
		else
			System.err.println("setTitleVisibility  error");
	}
	
	/**
	 * 显示或隐藏右边关闭按钮
	 * @param visiable
	 */
	public static void setRightCloseVisibility(int visiable){
		// The wrapper is named setRightCloseVisibility, but the forwarded method is
		// setRightCloseBtVisibility.
		IShowJHWebTitle iShowJHWebTitle =(IShowJHWebTitle) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IShowJHWebTitle", null);
		if (iShowJHWebTitle != null)
			iShowJHWebTitle.setRightCloseBtVisibility(visiable);
		else
			System.err.println("setRightCloseVisibility  error");
	}

}
