/*
 * Shows a web component named by a menu item passed as JSON in the fragment arguments, loading its
 * page only once the component's files are in place. It registers with ComFilesCopyControl for
 * copy callbacks, derives the component name from the item's URL, and starts doData either at view
 * creation (isForce "0") or whenever the fragment is shown (isForce "1"). doData queues the copy
 * task, waits for its callbacks, loads directly, or asks the update service. onCompleted rewrites
 * the URL to its SD-card form and loads it if the file exists. onPause removes the web view and
 * onResume reloads firstUrl.
 */
package com.pelmedor.cordova.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.net.NetworkUtils;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.pelmedor.PlacerTemplateInterface.event.MainDestroyEvent;
import com.pelmedor.cordova.activity.IWebViewLoadResult;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.common.SharePreferenceCordova;
import com.pelmedor.cordova.core.ICopyFileCallBack;
import com.pelmedor.cordova.serviceImpl.ResourcesUpdateServiceImpl;
import com.pelmedor.cordova.task.ResourcesTask;

/**
 * 应用中心首页combHome加载的CordovaFragment界面使用的是这个类
 *
 */
public class CordovaFragment_Home extends CordovaFragment implements
		ICopyFileCallBack {

	/**
	 * Cached at view creation so callbacks that arrive later can show toasts and pass a context to
	 * the update service.
	 */
	private FragmentActivity activity;
	/**
	 * Parsed from the "itemString" argument; its local URL and name drive loading and the title,
	 * and its remote URL feeds the update service.
	 */
	private JHMenuItem item;
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 注册临时压缩包拷贝到内置后的回调
		ComFilesCopyControl.getInstance().register(this);
		activity = getActivity();
		Bundle bundle = getArguments();
		String itemString = bundle.getString("itemString", "");
		
		if (bundle != null) {
			// item must be non-null after this, because its URL and name are read unconditionally
			// below and again in onCompleted.
			item = GsonUtil.parseMessage(itemString, JHMenuItem.class);
		}
		
		String httpsUrl = item.getLocalUrl();
		httpsUrl = NetworkUtils.replaceHttpToHttps(httpsUrl);
		firstUrl = httpsUrl;
		showWebViewTitle(item.getName());
		componentName = CordovaFileUtil.getComNameByUrl(firstUrl);// 截取传入地址里面的组件目录名称
		// "0" loads once here; "1" defers loading to onHiddenChanged, which then runs on every
		// show.
		isForce = SharePreferenceCordova.getInstance(AppSystem.getInstance().getContext()).getIsForce();
		if (!TextUtils.isEmpty(componentName)) {
			if(isForce.equals("0")){
				doData();
			}
		} else {
			Toast.makeText(activity, "加载失败-地址错误", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// In force mode each show reruns doData even after a load; otherwise only a show before
		// anything loaded and with a known component name does.
		if(isForce.equals("1")){
			if (!hidden) {
				doData();
			}
		}else{
			if (!hidden && !alreadyLoadUrl && !TextUtils.isEmpty(componentName)) {
				doData();
			}
		}
		
		super.onHiddenChanged(hidden);
		
	}

	/**
	 * Global status 0 queues ResourcesTask, whose result comes back through the ICopyFileCallBack
	 * methods. With status 1 or 2, a component status of 2 is treated as ready and loads at once.
	 * Otherwise status 1 waits for a callback and status 2 falls to dealUpdate.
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
	public void onDestroy() {
		// 反注册
		ComFilesCopyControl.getInstance().unRegister(this);
		// Unregistering here keeps the copy control from calling a destroyed fragment.
		super.onDestroy();
	}
	
	@Override
	public void specialUIDeal() {
		closeTextView.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
	}
	
	private String firstUrl;// 模块加载的第一个地址
	/**
	 * Set by onCompleted and onFaild; onHiddenChanged and onAllCompleted skip loading once it is
	 * true.
	 */
	private boolean alreadyLoadUrl;// 标识是否加载了地址，防止重复加载
	private String componentName;// 模块名称
	/**
	 * The first finished page that differs from firstUrl; the back button stays hidden on it.
	 */
	private String secondUrl;
	private String isForce;
	@Override
	public IWebViewLoadResult getWebViewLoadResult() {
		return new IWebViewLoadResult() {
			@Override
			public void onReceivedError(int code, String msg, String url) {
				if (appView != null) {
					// The back button is shown only when the web view has history to go back to.
					backButton.setVisibility(appView.canGoBack() ? View.VISIBLE
							: View.GONE);
				}
			}

			@Override
			public void onPageFinishedLoading(WebView webView, String url) {
				loadLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				refreshUrl = url;
				String innerTitle = webView.getTitle();
				// 页面标题只是地址时不显示
				if (!TextUtils.isEmpty(innerTitle)) {
					// For a title such as "index.html?a=1", "index.html" is checked against the
					// URL. A title beginning with "?" gives index 0 and takes the else branch.
					if (innerTitle.indexOf("?") > 0) {
						String nTitle = innerTitle.substring(0,
								innerTitle.indexOf("?"));
						if (url.contains(nTitle)) {
							innerTitle = "";
						}
					} else {
						if (!TextUtils.isEmpty(url) && url.contains(innerTitle)) {
							innerTitle = "";
						}
					}
				}

				if (null != titleTextView) {
					if (!TextUtils.isEmpty(innerTitle)) {
						titleTextView.setText(innerTitle);
					}
				}
				if (appView != null) {
					backButton.setVisibility(appView.canGoBack() ? View.VISIBLE
							: View.GONE);
				}
				
				
				// Overrides the visibility set above, so both firstUrl and secondUrl behave as
				// root pages without a back button.
				if(!url.trim().equals(firstUrl.trim()) && TextUtils.isEmpty(secondUrl)){
					secondUrl = url;
					backButton.setVisibility(View.GONE);
				}else if(!TextUtils.isEmpty(secondUrl) && secondUrl.trim().equals(url.trim())){
					backButton.setVisibility(View.GONE);
				}
			}
		};
	}

	public void onEventMainThread(MainDestroyEvent event) {
		// 主界面退出
		ComFilesCopyControl.getInstance().unRegister(this);
		// 取消事件监听
		EventControler.getDefault().unregister(this);
	}

	// 加载 URL
	@Override
	public void onCompleted(String comName, boolean fromUpdate) {
		// Callbacks for other components are ignored.
		if (componentName.equals(comName)) {
			// 本次操作完成
			String httpsUrl = item.getLocalUrl();
			// firstUrl takes the SD-card form so that onResume reloads the copied page rather than
			// the asset URL.
			String newlaunchUrl = ComAddressUtil.changeAssetsUrlToSDCardUrl(NetworkUtils.replaceHttpToHttps(httpsUrl));
			firstUrl = newlaunchUrl;
			String filePath = newlaunchUrl;
			filePath = filePath.replace("file:///", "");
			int loc = filePath.indexOf("?");
			String newS = loc >= 0 ? filePath.substring(0, loc) : filePath;
			
			boolean fileExist = CordovaFileUtil.isSDCardFileExist(newS);
			ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
			if (fileExist) {
				loadUrl(newlaunchUrl);
				// The update check is skipped when this call itself came from the update service.
				if (componentName.equals("www")) {// 只影响www模块
					if(!fromUpdate){
						resourcesUpdateService.updateWithH5Exist(activity, comName, null);
					}
				}
			} else {
				// A missing www page hands the item's remote URL, in https form, to the update
				// service.
				if (componentName.equals("www") && !fromUpdate) {// 只影响www模块
					String httpsUrl1 = NetworkUtils.replaceHttpToHttps(item.getURL());
					resourcesUpdateService.updateWithH5NotExist(activity, comName,
							httpsUrl1, null);
				} else {
					Toast.makeText(activity, "加载失败",
							Toast.LENGTH_SHORT).show();
				}
			}
			// Set even when the file was missing, so onAllCompleted does not retry.
			alreadyLoadUrl = true;
		}
	}

	@Override
	public void onFaild(String comName, String errorMsg, boolean fromUpdate) {
		if (componentName.equals(comName)) {
			// 本次操作完成
			Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT)
					.show();
			// Unless the failure came from the update service, the www component is passed to the
			// update service.
			if(!fromUpdate){
				dealUpdate();
			}
			alreadyLoadUrl = true;
		}
	}

	@Override
	public void onAllCompleted() {
		// 所有拷贝程序结束，再次加载检查是否拷贝成功
		if (!alreadyLoadUrl) {
			// This runs after every copy finishes, as a last check for a component not yet loaded.
			if (CopyStatusManager.getInstance().getComCopyStatus(componentName) == 2) {
				onCompleted(componentName, false);// 不是来自版本更新服务
			} else {
				Toast.makeText(activity, "加载失败",
						Toast.LENGTH_SHORT).show();
				dealUpdate();
			}
		}
	}

	private void dealUpdate() {
		// Other components get no update; a null URL is passed here.
		if (componentName.equals("www")) {// 只影响www模块
			ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
			resourcesUpdateService.updateWithH5NotExist(activity, componentName,
					null, null);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Because the view is removed on pause, each resume rebuilds it by loading firstUrl again.
		removeCordovView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		loadUrl(firstUrl);
	}
}
