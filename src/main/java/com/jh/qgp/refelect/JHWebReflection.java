/*
 * Static entry points that let this module drive a separately packaged web-view component without
 * compiling against its classes. Every method asks the ImplerControl singleton for an
 * implementation under JHWebviewConstants.COMPONENTNAME and an interface name given as a string,
 * casts the result to that interface, and forwards the call. The lookup is repeated on every call,
 * and nothing is cached or shared between methods. When the lookup returns null, the method does
 * not throw: it prints to standard error and returns null, an empty string or nothing, and the two
 * activity starters also show a short toast.
 */
package com.jh.qgp.refelect;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jh.app.util.BaseToastV;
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

/**
 * Describe:网页 反射到网页组件的方法
 * 
 */
public class JHWebReflection {
	

	/**
	 * Describe:打开抽象网页的方法
	 * 
	 * @param context
	 *            context
	 * @param data
	 *            data
	 */
	public static void startJHWebview(Context context, JHWebViewData data) {
		// The two-argument form always asks for a new page by passing true for isNew; use the
		// three-argument overload to choose.
		IStartJHWebViewActivity webInstance = (IStartJHWebViewActivity) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
		if (webInstance != null) {
			webInstance.startJHWebViewActivity(context, data, true);
		} else {
			// This and the overload below are the only methods that also tell the user about a
			// missing component; every other method only writes to standard error.
			BaseToastV.getInstance(context).showToastShort("未打网页组件");
			System.err.println("start jhwebactivity error");
		}
	}

	/**
	 * Describe:打开抽象网页的方法
	 * 
	 * @param context
	 *            context
	 * @param data
	 *            data
	 * @param isNew
	 *            isNew
	 */
	public static void startJHWebview(Context context, JHWebViewData data, boolean isNew) {
		// Same lookup as the overload above, but isNew is forwarded to the component unchanged.
		IStartJHWebViewActivity webInstance = (IStartJHWebViewActivity) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
		if (webInstance != null) {
			webInstance.startJHWebViewActivity(context, data,isNew);
		} else {
			BaseToastV.getInstance(context).showToastShort("未打网页组件");
			System.err.println("start jhwebactivity error");
		}
	}

	
	/**
	 * 获取抽象网页的 Fragment
	 * 
	 * @param data
	 *            data
	 * @return Fragment view
	 */
	public static Fragment getJHWebviewFragment(JHWebViewData data) {
		// Stays null when the component is absent, so callers must null-check the result before
		// adding it to a FragmentManager.
		Fragment fragmentInstance = null;
		IGetJHWebViewFragment webInstance = (IGetJHWebViewFragment) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IGetJHWebViewFragment", null);
		if (webInstance != null) {
			// The cast requires the component to return an android.support.v4 Fragment; an object
			// of any other type would raise ClassCastException here.
			fragmentInstance = (Fragment) webInstance.getJHWebViewFragment(data);
		} else {
			System.err.println("start getJHWebviewFragment error");
		}
		return fragmentInstance;
	}
	
	
	/**
	 * 获取实体webview
	 * 
	 * @param context
	 */
	public static View getJHWebView(Context context) {
		// Null is returned when the component is missing; otherwise the view comes from the
		// component for the given context.
		View contentView = null;
		IGetJHWebView iGetJHWebView = (IGetJHWebView) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IGetJHWebView", null);
		if (iGetJHWebView != null) {
			contentView = iGetJHWebView.getJHWebView(context);
		} else {
			System.err.println("getJHWebView error");
		}
		return contentView;
	}
	/**
	 * Describe:RegisterShouldOverideUrl
	 */
	public static void registerOperationClass(
			Class<? extends IJHWebViewInterface> operationClass) {
		// Registers a class, not an instance, with the component; pass the same Class object to
		// unregisterOperationClass to remove it.
		IRegister2JHWebView re2JHWebViewImpl = (IRegister2JHWebView) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IRegister2JHWebView", null);
		if (re2JHWebViewImpl != null) {
			re2JHWebViewImpl.addOperationClass(operationClass);
		} else {
			System.err.println("RegisterShouldOverideUrl error");
		}
	}

	/**
	 * Describe:RegisterShouldOverideUrl
	 */
	public static void unregisterOperationClass(
			Class<? extends IJHWebViewInterface> urlJHWebViewInterfaceImpl) {
		// Mirror of registerOperationClass; if the component is missing, nothing is removed and
		// only a log line is written.
		IUnRegister2JHWebView regiumpl = (IUnRegister2JHWebView) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IUnRegister2JHWebView", null);
		if (regiumpl != null) {
			regiumpl.removeOperationClass(urlJHWebViewInterfaceImpl);
		} else {
			System.err.println("RegisterShouldOverideUrl error");
		}

	}

	/**
	 * Describe:获取jhWebview 的名字
	 * 
	 * @return name
	 */
	public static String getJHWebActName() {
		// Starts as an empty string so callers get a non-null value when the component is missing.
		String stringvalue = "";
		IGetJHWebViewActName jhWebActNameImpl = (IGetJHWebViewActName) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebViewActName", null);
		if (jhWebActNameImpl != null) {
			stringvalue = jhWebActNameImpl.getJHWWebActName();
		} else {
			System.err.println("getJHWebActName error");
		}
		return stringvalue;
	}
	
	
	
	/**
	 * Describe:获取打开网页的统一的 intent 的
	 * 
	 * @param context
	 *            context
	 * @param webViewData
	 *            webViewData
	 * @param isNew
	 *            isNew
	 * @return Intent intent
	 */
	public static Intent getJHWebViewActIntent(Context context, JHWebViewData webViewData,boolean isNew) {
		// Null when the component is missing; callers must check it before passing it to
		// startActivity.
		Intent mintent = null;
		IGetJHWebActIntent impl = (IGetJHWebActIntent) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebActIntent", null);
		if (impl != null) {
			mintent = impl.getJHWebActIntent(context, webViewData,isNew);
		} else {
			System.err.println("getJHWebViewActIntent error");
		}
		return mintent;
	}

	/**
	 * Describe:获取打开网页的统一的 intent 的
	 * 
	 * @param context
	 *            context
	 * @param webViewData
	 *            webViewData
	 * @return Intent intent
	 */
	public static Intent getJHWebViewActIntent(Context context, JHWebViewData webViewData) {
		Intent mintent = null;
		IGetJHWebActIntent impl = (IGetJHWebActIntent) ImplerControl
				.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME,
						"IGetJHWebActIntent", null);
		if (impl != null) {
			// Like startJHWebview(context, data), this overload fixes isNew to true.
			mintent = impl.getJHWebActIntent(context, webViewData,true);
		} else {
			System.err.println("getJHWebViewActIntent error");
		}
		return mintent;
	}

	
	/**
	 * Describe: 按 url 刷新网页
	 * 
	 */
	public static void reFresh(String backurl) {
		// The URL is handed to the component as is; no null or empty check happens here.
		IRefreshJHWeb impl = (IRefreshJHWeb) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IRefreshJHWeb", null);
		if (impl != null) {
			impl.reFresh(backurl);
		} else {
			System.err.println("reFresh url error");
		}

	}

	/**
	 * Describe: 刷新网页
	 * 
	 */

	public static void reFresh() {
		// Refreshes without a URL, so the component alone decides which page reloads.
		IRefreshJHWeb impl = (IRefreshJHWeb) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IRefreshJHWeb", null);
		if (impl != null) {
			impl.reFresh();
		} else {
			System.err.println("reFresh error");
		}

	}

	/**
	 * Describe: 刷新QGP 主界面。
	 * 
	 */

	public static void reFreshHomePage() {
		// Uses the same IRefreshJHWeb implementation as both reFresh overloads, through its
		// home-page method.
		IRefreshJHWeb impl = (IRefreshJHWeb) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IRefreshJHWeb", null);
		if (impl != null) {
			impl.reFreshHomePage();
		} else {
			System.err.println("reFreshHomePage  error");
		}

	}

	/**
	 * Describe: 设置顶部返回箭头的可见性
	 * 
	 */
	public static void setRetunBtVisibility(int visiable) {
		// Each visibility setter passes the int through unchanged to the IShowJHWebTitle
		// implementation, with no range check here.
		IShowJHWebTitle impl = (IShowJHWebTitle) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IShowJHWebTitle", null);
		if (impl != null) {
			impl.setRetunBtVisibility(visiable);
		} else {
			System.err.println("setRetunBtVisibility  error");
		}

	}

	/**
	 * Describe: 设置顶部标题栏的可见性
	 * 
	 */
	public static void setAllTitleVisibility(int visiable) {
		// Targets the whole title bar at once, unlike the setters around it, which each target one
		// element.
		IShowJHWebTitle impl = (IShowJHWebTitle) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IShowJHWebTitle", null);
		if (impl != null) {
			impl.setAllTitleVisibility(visiable);
		} else {
			System.err.println("setAllTitleVisibility  error");
		}

	}

	/**
	 * Describe: 设置左上角关闭按钮的可见性
	 * 
	 */
	public static void setLeftCloseBtVisibility(int visiable) {
		IShowJHWebTitle impl = (IShowJHWebTitle) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IShowJHWebTitle", null);
		if (impl != null) {
			impl.setLeftCloseBtVisibility(visiable);
		} else {
			System.err.println("setLeftCloseBtVisibility  error");
		}
	}

	/**
	 * Describe: 设置顶部右边区域的可见性
	 * 
	 */
	public static void setRightViewVisibility(int visiable) {
		IShowJHWebTitle impl = (IShowJHWebTitle) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IShowJHWebTitle", null);
		if (impl != null) {
			impl.setRightViewVisibility(visiable);
		} else {
			System.err.println("setRightViewVisibility  error");
		}

	}
	/**
	 * Describe: 设置标题的可见性
	 * 
	 */
	public static void setTitleVisibility(int visiable) {
		IShowJHWebTitle impl = (IShowJHWebTitle) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IShowJHWebTitle", null);
		if (impl != null) {
			impl.setTitleVisibility(visiable);
		} else {
			System.err.println("setTitleVisibility  error");
		}
	}
	
	/**
	 * Describe: 设置右侧关闭按钮的可见性
	 * 
	 */
	public static void setRightCloseVisibility(int visiable) {
		IShowJHWebTitle impl = (IShowJHWebTitle) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME,
						"IShowJHWebTitle", null);
		if (impl != null) {
			// The wrapper's name leaves out the Bt that the component's method name carries.
			impl.setRightCloseBtVisibility(visiable);
		} else {
			System.err.println("setRightCloseVisibility  error");
		}
	}
	
}
