/*
 * Shows a goods detail web page in a WebView inside a custom scroll view, and grows the WebView to
 * the page's full content height. The host must inject the model with setmModel before calling
 * initData, and onCreateView must have run, because initData reads the model's detail URL and
 * toggles views found in initView. Control runs from initData to loadUrl, whose WebViewClient
 * shows the progress dialog while the page loads and hides it when loading ends. When loading
 * ends, injected JavaScript calls back through the "App" bridge into resize, which sets the
 * WebView height. The go-top button hands off to the host activity.
 */
package com.jh.qgpgoodscomponentnew.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.net.NetStatus;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoShowInterface;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoView;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.utils.WebViewUtils;
import com.jh.qgp.view.CommonProgressDialog;
import com.jh.qgp.view.RelativeGoodsGridView;
import com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsDetailsController;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsDetailsModel;
import com.jh.qgpgoodscomponentnew.view.CustScrollWebView;
import com.jh.system.application.AppSystem;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

public class QGPGoodsDetailWebFragment extends Fragment implements View.OnClickListener {
	
	private QGPGoodsDetailsModel mModel;
	private QGPGoodsDetailsController mController;

	private WebView webview;
	private CommonProgressDialog progressDialog;
	
	private View rootView;
	
	/**
	 * Guards loadUrl so the page load, the JavaScript bridge and the WebViewClient are set up only
	 * once per fragment instance.
	 */
	private boolean hasInited = false;
	
	private LinearLayout graphicRelativeLL;
	private LinearLayout graphicVideoLL;
	private RelativeLayout graphicVideoRl;
	private IGoodsVideoShowInterface mGoodsVideoView;
	private  IGoodsVideoView videoView;
	private ViewGroup.LayoutParams videoParamsVertical;
	
	private RelativeGoodsGridView relativeGoodsGridview;
	private CustScrollWebView scrollView;
	private TextView goTop;
	
	private TextView qgp_goods_details_nonet_info_tv;
	
	private boolean moreLikeTitleLL_show = false;   // 标识
	
	public IGoodsVideoView getVideoView() {
		return videoView;
	}

	private View detailView;
	public void setmController(QGPGoodsDetailsController mController) {
		this.mController = mController;
	}
	public void setmModel(QGPGoodsDetailsModel mModel) {
		this.mModel = mModel;
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	// The view is inflated without a parent, and the fragment manager attaches the returned
    	// root itself.
    	rootView = inflater.inflate(R.layout.qgp_fragment_goods_details_graphic_new, null);
    	
    	initView();
    	
        return rootView;
    }
    
    private void initView() {

    	scrollView = (CustScrollWebView) rootView.findViewById(R.id.qgp_detail_web_graphic_scrollview);
    	webview = (WebView) rootView.findViewById(R.id.qgp_detail_web_graphic_webview);
		
		goTop = (TextView)rootView.findViewById(R.id.detail_web_gotop);
		qgp_goods_details_nonet_info_tv = (TextView)rootView.findViewById(R.id.qgp_goods_details_nonet_info_tv);

		goTop.setOnClickListener(this);
        
    }
    
    /**
     * Cleared only on the online branch, so a first call made offline leaves it true and a later
     * initData can still start the load.
     */
    private boolean is_firstLoadData = true;
    public void initData() {
    	initData(false);
    }
    
    /**
     * @param isFromActivity 为true时隐藏回到顶部按钮
     */
    public void initData(boolean isFromActivity) {

		if(isFromActivity){
			goTop.setVisibility(View.GONE);
		}else{
			goTop.setVisibility(View.VISIBLE);
		}
		if(null != scrollView){
			// Each call resets the scroll position to the top before the network check.
			scrollView.goTop();
		}
		if (NetStatus.hasNet(getActivity())) {
			qgp_goods_details_nonet_info_tv.setVisibility(View.GONE);
			webview.setVisibility(View.VISIBLE);
	    	if (is_firstLoadData) {	// 避免多次加载
	    		is_firstLoadData = false;
	    		loadUrl(mModel.getGoodsDetailWebUrl());
	    	}
		}else{
			qgp_goods_details_nonet_info_tv.setVisibility(View.VISIBLE);
			webview.setVisibility(View.GONE);
		}


    }
    
	/**
	 * Later calls are ignored once hasInited is set, even with a different URL.
	 */
	public void loadUrl(String url) {
		if (webview != null && !hasInited) {
			hasInited = true;
			WebViewUtils.showWebView(webview, url);
			// Registers this fragment under the JavaScript name "App", so page scripts can call
			// the resize method below.
			webview.addJavascriptInterface(this, "App");
			webview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					view.setVisibility(View.VISIBLE);
					super.onPageStarted(view, url, favicon);
					showLoaddingDialog();
				}
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					dissmissLoaddingDialog();
					// Measures the page body height in CSS pixels and passes it back to resize
					// through the bridge.
					webview.loadUrl("javascript:App.resize(document.body.scrollHeight)");
				}
				@Override
				public WebResourceResponse shouldInterceptRequest(WebView view,
						String url) {
					
					return super.shouldInterceptRequest(
							view, url);
				}
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					boolean isSuper = true;
					// For links to another goods detail, the WebView first shrinks to 54dp (for
					// example 108px at density 2). The default handler then returns false, so this
					// same WebView loads the new page, and onPageFinished resizes it again.
					if (url.contains("btp.shop.example/CommodityDetail/index?id=")) {
						// 商品详情页内跳转时，先将WebView缩到54dp高
						FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) webview
							.getLayoutParams();
						lp.width = getResources().getDisplayMetrics().widthPixels;
						lp.height = (int) (54 *getResources().getDisplayMetrics().density);
						webview.setLayoutParams(lp);
						isSuper = super.shouldOverrideUrlLoading(view, url);
					}else if(url.startsWith("http") || url.startsWith("https")){
						JHWebViewData jhWebViewData = new JHWebViewData();
						jhWebViewData.setUrl(url);
						JHWebReflection.startJHWebview(getActivity(),jhWebViewData);
						isSuper = true;
					}else{
						// Non-http schemes get the default WebViewClient handling.
						isSuper = super.shouldOverrideUrlLoading(view, url);
					}
					return isSuper;
				}

			});
			
		}
	}
	
	@JavascriptInterface  
	public void resize(final float height) { 
		if (getActivity() != null) {
			final float tmepHeight = height;
			getActivity().runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) webview
							.getLayoutParams();
					// getResources() throws on a fragment that is no longer attached, which is why
					// the detached case reads its metrics from the application context.
					if (isAdded()) {	// 如果当前界面在使用，则用当前的density
						lp.width = getResources().getDisplayMetrics().widthPixels;
						lp.height = (int) (tmepHeight * getResources()
								.getDisplayMetrics().density);
						webview.setLayoutParams(lp);
					} else {	// 如果界面已经销毁，则使用全局的density
						lp.width = AppSystem.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
						lp.height = (int) (tmepHeight * AppSystem.getInstance().getContext()
								.getResources().getDisplayMetrics().density);
						webview.setLayoutParams(lp);
					}
				}

			});
		}
	}
	
	@Override
	public void onClick(View v) {
        // The cast requires the host activity to be a QGPGoodsDetailNewActivity, and throws
        // ClassCastException otherwise.
        if(v==goTop){
        	((QGPGoodsDetailNewActivity)getActivity()).clickGotop();
        }
     }
    
    public void showLoaddingDialog() {
    	// The dialog is created lazily once and then reused for every later page load.
    	if (progressDialog == null && getActivity() != null) {
    		progressDialog = new CommonProgressDialog(getActivity());
    		progressDialog.setMessage("正在加载...");
    	}
    	if (getActivity() != null) {
    		// The dialog is skipped while the activity is finishing, because a window cannot be
    		// shown over a closing activity.
    		if(!getActivity().isFinishing()){
    			progressDialog.show();
    		}
    	}
    }
    
    public void dissmissLoaddingDialog() {
    	// This may be called when the dialog was never created or shown, and then it does nothing.
    	if (progressDialog != null && progressDialog.isShowing()) {
    		progressDialog.dismiss();
    	}
    }
    
}
