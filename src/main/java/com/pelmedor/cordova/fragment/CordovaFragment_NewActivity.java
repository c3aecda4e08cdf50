/*
 * Opens a page given by "launchUrl" and "titleName" arguments inside the fixed "www" component.
 * With isForce "0" and a URL it loads at once; otherwise doData checks the copy status as the home
 * fragment does, and onCompleted loads the URL after updateWithH5Exist reports back. The
 * two-argument loadUrl exchanges a redirect marker in the URL for a code before loading, and
 * records the page it loads as firstUrl. firstUrl, secondUrl and curUrl then decide whether the
 * back button, onBackPressed and the pager go-back event step back in the web view or finish the
 * activity.
 */
package com.pelmedor.cordova.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.ICallBack;
import com.jh.common.utils.ReplaceInitWebParameters;
import com.jh.getcode.GetCodeManager;
import com.jh.getcode.GetCodeResponseDTO;
import com.jh.net.NetworkUtils;
import com.jh.templateinterface.event.OnPagerGoBackEvent;
import com.pelmedor.cordova.activity.IWebViewLoadResult;
import com.pelmedor.cordova.activity.JHCordovaActivity;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.common.SharePreferenceCordova;
import com.pelmedor.cordova.core.ICopyFileCallBack;
import com.pelmedor.cordova.serviceImpl.ResourcesUpdateServiceImpl;
import com.pelmedor.cordova.task.ResourcesTask;

public class CordovaFragment_NewActivity extends CordovaFragment implements
		ICopyFileCallBack {

	private String titleName;
	private String url;
	private String componentName;// 模块名称
	private String firstUrl;// 模块加载的第一个地址
	/**
	 * Set on every finished page; the pager go-back event clears it.
	 */
	private String curUrl;
	private String secondUrl;// 当第一次打开的是登陆界面,需要记住第二个地址,刷新还是模块加载的第一个地址
	private boolean alreadyLoadUrl;// 标识是否加载了地址，防止重复加载
	private String isForce;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		String httpsUrl = bundle.getString("launchUrl", "");
		httpsUrl = NetworkUtils.replaceHttpToHttps(httpsUrl);
		url = httpsUrl;
		titleName = bundle.getString("titleName", "");
		// Fixed, so onCompleted and dealUpdate always take their www branches.
		componentName = "www";
		isForce = SharePreferenceCordova.getInstance(AppSystem.getInstance().getContext()).getIsForce();
		// Any value other than "0" runs doData even when a URL was passed.
		if(isForce.equals("0")){
			if(!TextUtils.isEmpty(url)){
				loadUrl(url,titleName);
			}else{
				doData();
			}
		}else{
			doData();
		}
	}
	
	/**
	 * An empty URL falls back to the parent's launchUrl. A URL carrying the marker shows the
	 * loading layout while a code is fetched asynchronously; success, an empty result and failure
	 * each set firstUrl to the page they load.
	 */
	private void loadUrl(final String url,final String titleName) {
    	if(TextUtils.isEmpty(url)){
    		firstUrl = launchUrl;
			loadUrl(launchUrl);
		}else{
		    if (url.contains("state=STATE#JHChat_redirect")) {
                if (loadLayout != null) {
                    loadLayout.setVisibility(View.VISIBLE);
                }
                // The callback is built with the parent's launchUrl, not the url parameter.
                GetCodeManager.getCode(new ReplaceInitWebParameters.ReplaceCallBack(launchUrl) {
                    @Override
                    public void success(GetCodeResponseDTO obj) {
                        if (loadLayout != null) {
                            loadLayout.setVisibility(View.GONE);
                        }
                        if (obj != null) {
                            // Every form of the marker is removed, "…&", "&…" and "?…", wherever it
                            // sits among the parameters.
                            String newLink = url.replace("state=STATE#JHChat_redirect&", "").replace("&state=STATE#JHChat_redirect", "").replace("?state=STATE#JHChat_redirect", "");
                            // "?" starts the query when the URL has none left, otherwise "&" is added.
                            String lastLink = newLink + (newLink.contains("?") ? "&" : "?") + "code=" + obj.getCode();
                            // For example, "p.html?x=1&state=STATE#JHChat_redirect" becomes
                            // "p.html?x=1", then "p.html?x=1&code=" plus the code, before dealUrl.
                            // An empty result from dealUrl falls back to the original url.
                            lastLink = JHCordovaActivity.dealUrl(getActivity(), lastLink);
                            if (!TextUtils.isEmpty(lastLink)) {
                                firstUrl = lastLink;
                                loadUrl(lastLink);
                                showWebViewTitle(titleName);
                            } else {
                                firstUrl = url;
                                loadUrl(url);
                                showWebViewTitle(titleName);
                            }
                        } else {
                            firstUrl = url;
                            loadUrl(url);
                            showWebViewTitle(titleName);
                        }
                    }

                    @Override
                    public void fail(String errMsg) {
                        if (loadLayout != null) {
                            loadLayout.setVisibility(View.GONE);
                        }
                        // On failure the untouched URL, marker included, is loaded.
                        firstUrl = url;
                        loadUrl(url);
                        showWebViewTitle(titleName);
                    }
                });

            } else {
                firstUrl = url;
                loadUrl(url);
                showWebViewTitle(titleName);
            }
		}
	}

	/**
	 * onFaild and onAllCompleted do nothing here, so if the copy never reports success for www, no
	 * page loads from this path.
	 */
	private void doData() {
		int allComStatus = CopyStatusManager.getInstance().getAllComCopyStatus();
		int comStatus;
		comStatus = CopyStatusManager.getInstance().getComCopyStatus(componentName);

		if (allComStatus == 0) {
			// 未进入组件状态拷贝程序
			JHTaskExecutor.getInstance().addTask(ResourcesTask.newInstance());
		} else if (allComStatus == 1) {
			// 组件状态拷贝中
			if (comStatus == 2) {
				onCompleted(componentName, false);// 不是来自版本更新服务
			}
		} else if (allComStatus == 2) {
			if (comStatus == 2) {
				onCompleted(componentName, false);// 不是来自版本更新服务
			} else {
				dealUpdate();
			}
		}
	}

	@Override
	public void specialUIDeal() {
		// Routes the back button through the same rule as the hardware back key.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The web view steps back only when it has history, curUrl is known, and the current page
		// is neither firstUrl nor secondUrl. The secondUrl exception applies only when firstUrl is
		// the bundled login page under android_asset. Otherwise the activity finishes.
		if (isCanBack()) {
			if (appView != null && appView.canGoBack()
					&& !TextUtils.isEmpty(curUrl)
					&& !(curUrl.equals(secondUrl) && firstUrl.contains("file:///android_asset/www/OAPlus/view/login/oapluslogin.html"))
					&& !curUrl.equals(firstUrl)) {// appView是父类获取到的控件
				appView.goBack();
			} else {
				getActivity().finish();
			}
		}
	}

	protected void goBack() {
		// 先收起软键盘
		hideSoftInputMethod(getActivity());
		// Same rule as onBackPressed, but without the isCanBack gate and with the keyboard hidden
		// first.
		if (appView != null && appView.canGoBack() && !TextUtils.isEmpty(curUrl)
				&& !(curUrl.equals(secondUrl) && firstUrl.contains("file:///android_asset/www/OAPlus/view/login/oapluslogin.html"))
				&& !curUrl.equals(firstUrl)) {
			appView.goBack();
		} else {
			getActivity().finish();
		}

	}
	
	/**
	 * Set between onPause and onResume so a background fragment ignores pager go-back events.
	 */
	private boolean isOnPause = false;
	@Override
	public void onPause() {
		super.onPause();
		isOnPause = true;
	}
	@Override
	public void onResume() {
		super.onResume();
		isOnPause = false;
	}

	public void onEventMainThread(OnPagerGoBackEvent event) {
		if (isOnPause) {// 在后台就不响应
			return;
		}
		// With curUrl cleared, goBack's empty-URL check always fails, so this event finishes the
		// activity instead of stepping back.
		curUrl = null;
		goBack();
	}
	
	@Override
	public IWebViewLoadResult getWebViewLoadResult() {
		return new IWebViewLoadResult() {
			@Override
			public void onReceivedError(int code, String msg, String url) {
			}

			@Override
			public void onPageFinishedLoading(WebView webView, String url) {
				loadLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				refreshUrl = url;
				curUrl = url;
				String innerTitle = webView.getTitle();
				// 页面标题只是地址时不显示
				if (!TextUtils.isEmpty(innerTitle)) {
					if (innerTitle.indexOf("?") > 0) {
						String nTitle = innerTitle.substring(0,
								innerTitle.indexOf("?"));
						if (url.contains(nTitle)) {
							innerTitle = "";
						}
					} else {
						// Unlike the home fragment, url is not checked for emptiness before
						// contains.
						if (url.contains(innerTitle)) {
							innerTitle = "";
						}
					}
				}

				if (null != titleTextView) {
					if (!TextUtils.isEmpty(innerTitle)) {
						titleTextView.setText(innerTitle);
					}
				}
				
				
				// Records only the first page that differs from firstUrl, and only when firstUrl
				// is non-empty; it is never reset.
				if(!TextUtils.isEmpty(firstUrl.trim()) && !url.trim().equals(firstUrl.trim()) && TextUtils.isEmpty(secondUrl)){
					secondUrl = url;
				}
			}
		};
	}

	@Override
	public void onCompleted(String comName, boolean fromUpdate) {
		// For www, loading waits for the update service; both its success and its failure load the
		// same URL and title. When the call comes from the update service, nothing is loaded.
		if (componentName.equals(comName)) {
			ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
			if (componentName.equals("www")) {// 只影响www模块
				if(!fromUpdate){
					resourcesUpdateService.updateWithH5Exist(getActivity(), comName, new ICallBack<String>() {


						@Override
						public void fail(String errorMessage) {
							loadUrl(url,titleName);
						}

						@Override
						public void success(boolean isSuccess) {
							loadUrl(url,titleName);
						}
					});
				}
			}
			alreadyLoadUrl = true;
		}
	}

	@Override
	public void onFaild(String comName, String errorMsg, boolean fromUpdate) {
	}

	@Override
	public void onAllCompleted() {
	}

	private void dealUpdate() {
		// Always taken here because componentName is fixed to "www"; a null URL is passed.
		if (componentName.equals("www")) {// 只影响www模块
			ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
			resourcesUpdateService.updateWithH5NotExist(getActivity(), componentName,
					null, null);
		}
	}
}
