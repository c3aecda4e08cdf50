/*
 * A web-page widget is built from a layout model and shows the web page of the menu item whose id
 * matches the model's id. The two-argument constructor stores the model, registers with
 * EventControler, applies weight, margins and padding, then installs the WebViewClient and
 * JavaScript settings. notify$ and RefreshListViewEvent resolve the menu item and load its URL
 * when the network is up. On finger-lift, onTouchEvent opens the activity the item names. The
 * registration made in init is undone in onDetachedFromWindow.
 */
package com.jh.placerTemplate.placer.widget.webView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.common.app.application.AppSystem;
import com.jh.event.QGPYJHeadLineEvent;
import com.jh.eventControler.EventControler;
import com.jh.net.NetworkUtils;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.templateinterface.event.RefreshListViewEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

public class WebView extends android.webkit.WebView implements INotifyData{
	
	/**
	 * Supplies the menu id, weight, margins and padding; initView$ can replace it and reapply only
	 * the layout values.
	 */
	private com.jh.placerTemplate.analytical.layout.model.WebView widget;
	private Context context;
	/**
	 * Stays null until notify$ or a refresh event resolves it; while null, touches do nothing.
	 */
	private JHMenuItem menuItem;

	
	/**
	 * Leaves context and widget null and skips init, so no event registration or layout values are
	 * applied.
	 */
	public WebView(Context context) {
		super(context);
	}
	
	/**
	 * The Widget must be the WebView model type or the cast throws ClassCastException.
	 */
	public WebView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (com.jh.placerTemplate.analytical.layout.model.WebView) widget;
		init();
	}

	private void initView() {
		// Both dimensions are MATCH_PARENT, so the weight sets this view's share of space inside a
		// parent LinearLayout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, widget.weight);
		layoutParams.setMargins(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
		this.setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
		this.setLayoutParams(layoutParams);
	}
	
	private void init() {
		// Registers before anything can load, so RefreshListViewEvent is delivered from
		// construction onward.
		EventControler.getDefault().register(this);
		initView();
		initParams();
	}
	
	private void initParams() {
		// Installs the client whose error callbacks replace a failed page.
		this.setWebViewClient(new MyWebViewClient());
		this.setHorizontalScrollBarEnabled(true);
		this.setScrollbarFadingEnabled(true);
		this.setVerticalScrollBarEnabled(true);
		// 启用支持javascript
		this.getSettings().setJavaScriptEnabled(true);
		// 禁止保存密码
		this.getSettings().setSavePassword(false);
		this.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
	}

	public void notify$() {
		// 根据配置的menuId查找菜单项，找不到则隐藏
		MenuControllerImpl controller = MenuControllerImpl.getInstance();
		if (controller != null) {
			// The model's id is the menu lookup key; if it matches nothing, the view is hidden
			// (GONE) instead of loading.
			menuItem = controller.getJHMenuItem(widget.id);
			if (menuItem == null) {
				this.setVisibility(View.GONE);
			} else {
				//判断是否有网络
				if(NetworkUtils.isNetworkAvailable(context)){
					//页面加载网页
					this.loadUrl(menuItem.getURL());
				}
				
				if("enterpriseCulture".equals(menuItem.getBusiness())){
					//添加分隔线
					ImageView img = new ImageView(context);
					LinearLayout.LayoutParams layoupra_parent = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					// Overrides MATCH_PARENT width to 1 pixel, so the grey image becomes a thin
					// vertical line with 10 pixel top and bottom margins.
					layoupra_parent.width = 1;
					layoupra_parent.setMargins(0, 10, 0, 10);
					img.setBackgroundColor(Color.parseColor("#cecece"));
					LinearLayout linearLayout = new LinearLayout(context);
					linearLayout.setOrientation(LinearLayout.VERTICAL);
					linearLayout.addView(img, layoupra_parent);
					
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					// Reads the layoutType entry of appId.xml in assets; when it equals "25", the
					// divider is built but never attached.
					String appId = AppSystem.getInstance().readXMLFromAssets("appId.xml","layoutType");
					if (!"25".equals(appId)) {
						// The divider container is added as a child of this web view itself.
						this.addView(linearLayout, layoutParams);
					}
				}
			}
		}
	}

	public void reNotify$() {
		
	}
	
	public void initView$(Widget widget) {
		this.widget = (com.jh.placerTemplate.analytical.layout.model.WebView) widget;
		initView();
	}
	
	@Override
	public String getWidgetID() {
		return null;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Balances the register call in init so this view stops receiving events once detached.
		EventControler.getDefault().unregister(this);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super.onTouchEvent is never called and true is always returned, so every touch is
		// consumed here.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:			
			
			if (menuItem != null) {
				try {
					if ("enterpriseCulture".equals(menuItem.getBusiness())) {
						//发布取消头条红点的event
						QGPYJHeadLineEvent headLineEvent = new QGPYJHeadLineEvent();
						headLineEvent.setName("易捷头条");
						headLineEvent.setSuccess(true);
						EventControler.getDefault().post(headLineEvent);
					}
					// A null invoke-activity string leaves the tap without effect.
					if (menuItem.getInvokeActivity() == null) {
						break;
					}
					// The class name is trimmed before lookup; if it is not found, the exception
					// is printed and no activity starts.
					Class<?> class1 = Class.forName(menuItem.getInvokeActivity().trim());
					Bundle b = new Bundle();
					// 将所需传递的参数传入b中
					b.putSerializable("JHMenuItem", menuItem);
					Intent it = new Intent(context, class1);
					it.putExtras(b);
					context.startActivity(it);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}			
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Acts only when isTwo() is false; unlike notify$, a missing menu item leaves visibility
	 * unchanged.
	 */
	public void onEventMainThread(RefreshListViewEvent event) {
		if(!event.isTwo()){
			MenuControllerImpl controller = MenuControllerImpl.getInstance();
			if (controller != null) {
				menuItem = controller.getJHMenuItem(widget.id);
				if (menuItem != null) {
					//判断是否有网络
					if(NetworkUtils.isNetworkAvailable(context)){
						//页面加载网页
						this.loadUrl(menuItem.getURL());
					}
				}
			}
		}
	}
	
	public class MyWebViewClient extends WebViewClient {

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(android.webkit.WebView view,
				int errorCode, String description,
				String failingUrl) {
			WebView.this.loadUrl("");
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(android.webkit.WebView view,
				SslErrorHandler handler, SslError error) {
			// After the page is replaced, the default handler cancels the request, so the page
			// with the certificate error is not shown.
			WebView.this.loadUrl("");
			super.onReceivedSslError(view, handler, error);
		}
	}
	
}
