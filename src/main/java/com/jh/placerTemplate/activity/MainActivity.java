/*
 * Builds and runs the app's main screen: a fragment container, an optional activity area and a
 * bottom menu whose items come from the parsed layout and menu configuration. Startup has two
 * phases. onCreate sets up the window, content view, sticky event registration and login callback,
 * then a delayed Handler message calls init, which finds views, creates or reuses fragments in
 * fMap and installs the menu click handler. Menu clicks pass through that handler's gates before
 * gotoFragment, events or the default handler show something. Shared state lives in fMap, homeId,
 * mJHMenuItem, isHome and the static TemplateConstants.defaultLoad array.
 */
package com.jh.placerTemplate.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.app.util.BaseToastV;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.about.view.CheckUpdateView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.appmanager.AppManager;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.common.login.contants.PublicContants;
import com.jh.common.login.event.LoginSuccessNotifyCCPEvent;
import com.jh.common.scheme.activity.ExcessiveActivity;
import com.jh.common.utils.ReplaceInitWebParameters;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.QGPYJBottomViewRedDtoEvent;
import com.jh.event.UpdateRemindEvent;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.getparameter.GetParameterCallBack;
import com.jh.getparameter.GetParameterManager;
import com.jh.getparameter.GetParameterResponseDTO;
import com.jh.immediatelocationinterface.interfaces.ILocationLocationInterface;
import com.jh.immediatelocationinterface.interfaces.LocationImmedIate;
import com.jh.lbscomponentinterface.interfaces.ILBSInterfaceManager;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.mcshellComponentInterface.constants.MCShellConstants;
import com.jh.mcshellComponentInterface.constants.MCTabShellConstants;
import com.jh.mcshellComponentInterface.event.ReDrawEvent;
import com.jh.mcshellComponentInterface.event.ReDrawEventMC;
import com.jh.organizationinterface.data.OrganizationResponseData;
import com.jh.organizationinterface.event.OrganizationEvent;
import com.jh.organizationinterface.interfaces.IOrganizationView;
import com.jh.organizationinterface.interfaces.OrganizationResultCallBack;
import com.jh.placerTemplate.PlacerTemplateApp;
import com.jh.placerTemplate.activity.yijie.ScrollTabToFirstEvent;
import com.jh.placerTemplate.activity.yijie.YijieTabFragment;
import com.jh.placerTemplate.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplate.analytical.layout.model.BottomMenu;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.event.NotifyClickEvent;
import com.jh.placerTemplate.external.news.NewsController;
import com.jh.placerTemplate.model.StorePlacerCache;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.placerTemplate.placer.event.SelectEvent;
import com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.YJHomeButtonView;
import com.jh.placerTemplate.placer.widget.bottomMenu.view.MainMenuView;
import com.jh.placerTemplate.reflect.AddressPartReflection;
import com.jh.placerTemplateThirdStage.activity.RectangleThirdStageActivity;
import com.jh.placerTemplateTwoStage.activity.RectangleTwoStageDialogActivity;
import com.jh.publicInterfaces.IPublicRedEvent;
import com.jh.publicInterfaces.IWebViewGoBack;
import com.jh.reddotcomponent.manager.RedDotDataManager;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.BottomStateEvent;
import com.jh.templateinterface.event.CPlusLogoutEvent;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.OnActivityDestroyEvent;
import com.jh.templateinterface.event.OnPauseEvent;
import com.jh.templateinterface.event.OnResumeEvent;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.DensityUtil;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.GetWebUrl;
import com.jh.utils.UrlResolution;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.file.CPlusSharePreference;
import com.tallelin.logincomponentinterface.interfaces.ICPlusLogout;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.PlacerTemplateInterface.Interface.IActivityBottomShow;
import com.pelmedor.PlacerTemplateInterface.event.GoHomeEvent;
import com.pelmedor.PlacerTemplateInterface.event.MainDestroyEvent;
import com.pelmedor.PlacerTemplateInterface.event.MainOnCreateEvent;
import com.pelmedor.PlacerTemplateInterface.event.PlacerDialogEvent;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Activity that acts as the layout host (addActivityView), reports the bottom bar height
 * (getBottomHeight) and receives login, logout and login-cancel notifications once onCreate
 * registers it with LoginReceiver.
 */
@SuppressWarnings("deprecation")
@SuppressLint({"UseSparseArrays", "HandlerLeak"})
public class MainActivity extends JHFragmentActivity implements
		IActivityLayout, IActivityBottomShow,LoginCallback {
	// Header bar that holds the title; setTitle$ hides or shows it depending on the selected
	// item's business code and URL.
	private LinearLayout include_nav_return_layout1;
	private TextView title;
	// Location label; setTitle$ shows it only for home items and only when an LBS manager
	// implementation was found in initView.
	private TextView tv_location;
	// Area filled by addActivityView; it stays untouched for layout type "25".
	private LinearLayout activityView;
	// Bottom menu container; hideBottomView collapses it to zero height, and resQGPRedQTOView
	// searches its children for the red-dot view.
	private FrameLayout bottomView;
	// Looked up and filled only when the layout type is "25", so it is null with the other layout.
	private LinearLayout qgp_botton;
	private View qgp_line_view;
	private RelativeLayout qgp_novice_guide_rv;
	// Bottom menu items in layout order, rebuilt by initBottomData and walked by initFragment; the
	// single-item case collapses the bottom bar.
	private ArrayList<JHMenuItem> bottomitems = new ArrayList<JHMenuItem>();
	// Same items keyed by the layout widget id that selected them from the main menu; isBottomView
	// looks entries up by item id.
	private Map<String, JHMenuItem> bottomitemsMap = new HashMap<String, JHMenuItem>();
	// fMap key of the fragment to show when the local broadcast asks for the start page: the
	// trimmed business for home items, otherwise the key chosen in initFragment.
	private String homeId;
	// True while the home fragment is the visible one; the home-click branch uses it to choose
	// between re-selecting the current home and switching back to it.
	private boolean isHome;
	// Fragments already added to the container. Keys are "home", a business code, a URL or an item
	// id, depending on how the item was mapped. gotoFragment replaces entries, onActivityResult
	// forwards results to every value, and onDestroy clears it.
	private Map<String ,Fragment> fMap = new HashMap<String, Fragment>();
	// Created in init and unregistered in onDestroy.
	private BroadcastReceiver receiver;
	// Authority component, looked up in init; when it is null every authority check in the click
	// handler is skipped.
	private IGetAuthority mIGetAuthority;
	// homeJHMenuItem is the home or yijiehome bottom item found by initFragment; the backup is the
	// last default-load non-home item. goHomePager tries them in that order.
	private JHMenuItem homeJHMenuItem,homeJHMenuItemBackup;
	// Id of the item for which gotoFragment last built a new fragment, or of the last clicked home
	// item; a cached StoreInfo fragment is reused only for this id.
	private String menuItemId;
	// Set when a default-load bottom item has business "businessShop"; setTitle$ then always shows
	// the app name.
	private boolean isBusinessShop;
	// Red-dot component, looked up only after init has run, so red-dot deletes requested earlier
	// are skipped.
	private IPublicRedEvent mIPublicRedEvent;
	/**
	 * 是否已经创建了
	 */
	private boolean mIsCreade = false;
	// Bound to the thread that creates the activity (the main thread). Message 0 is sent 200 ms
	// after onCreate and drives the deferred startup.
	private Handler handelr = new Handler(){
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Slot 2 is cleared, or a new three-slot array is created, so that initBottomData and
			// initFragment can index slots 0 to 2 without a null array.
			if(TemplateConstants.defaultLoad != null){
				TemplateConstants.defaultLoad[2] = null;
			}else{
				TemplateConstants.defaultLoad = new String[3];
			}
			// initFragment throws InterruptedException when the activity is already finishing or
			// destroyed; it is printed here and the rest of init is skipped.
			try {
				MainActivity.this.init();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Looked up after init, so the receiver and click handler that use it see null until
			// this line has run.
			mIPublicRedEvent =(IPublicRedEvent) ImplerControl.getInstance()
					.getImpl("CPlusMessage", "IPublicRedEvent", null);
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs before
        // setContentView and super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Hardware acceleration is turned on unless the qgpwashcarcomponent component is present
		// on an API level below 21.
		if(!Components.hasComponent("qgpwashcarcomponent") || Build.VERSION.SDK_INT >= 21){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		super.onCreate(savedInstanceState);
		// Fresco is initialized before any content view is set.
		Fresco.initialize(getApplicationContext());
		// Layout type "25" inflates the alternate layout that has the qgp_botton bar and novice
		// guide view that initView looks up.
		if("25".equals(PlacerTemplateApp.layoutType)){
			setContentView(R.layout.placer_template_activity_main_fragment_25);
		}else{
			setContentView(R.layout.placer_template_activity_main_fragment);
		}
		// Sticky registration makes the bus deliver sticky events posted before this activity
		// existed to its onEventMainThread methods.
		EventControler.getDefault().registerSticky(this);
		// init runs later from the handler, so view fields such as title and bottomView are still
		// null when onCreate returns.
		handelr.sendEmptyMessageDelayed(0, 200);
		checkApprovalFlag();
		gotoSchemePage();
		// Listeners receive this activity as the event's context.
		MainOnCreateEvent event = new MainOnCreateEvent();
		event.setContext(MainActivity.this);
		EventControler.getDefault().post(event);
		// Registers this activity for the login, logout and loginCancel callbacks below.
		LoginReceiver.registerCallBack(this, this);
		// The immediate-location service starts only when its component implementation is present;
		// otherwise nothing happens.
		ILocationLocationInterface iLocationInterface = (ILocationLocationInterface) ImplerControl.getInstance()
				.getImpl(LocationImmedIate.ComponentName,
						"ILocationLocationInterface", null);
		if (iLocationInterface != null){
			iLocationInterface.startImmedIateLocationService(this);
		}
	}

	private void gotoSchemePage() {
		ExcessiveActivity.gotoSchemePage(this);
	}

	// Reads approvalFlag from approvaladdress.xml in assets; any value other than "1" shows a
	// non-cancelable beta notice that only its button closes.
	private void checkApprovalFlag() {
		String flag = AppSystem.getInstance().readXMLFromAssets("approvaladdress.xml", "approvalFlag");
		if(!flag.equals("1")){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.is_beta_version)
			.setCancelable(false)
			.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	// Steps are ordered so that the pending startup message is removed and no init call can reach
	// a destroyed activity. Listeners and receivers are dropped after super.onDestroy, and the
	// app-wide context is reset to the application context because onResume stored this activity
	// there.
	@Override
	protected void onDestroy() {
		// Clears the place cache that updateRectangleParameter reads.
		StorePlacerCache.getInstance(MainActivity.this).clear();
		if(fMap != null){
			fMap.clear();
		}
		if(bottomView != null){
			bottomView.removeAllViews();
		}
		MenuBinder.release();
		// Removes a startup message that may not have fired yet.
		handelr.removeMessages(0);
		super.onDestroy();
		EventControler.getDefault().unregister(this);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		
		WidgetControler.clearAndDes();
		// Tells listeners the main screen is gone, after its own bus registration has been
		// removed, so this activity does not receive the event.
		EventControler.getDefault().post(new MainDestroyEvent());
		AppManager.clearActivitys(this);
		AppSystem.getInstance().setContext(this.getApplicationContext());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Broadcasts the pause with this activity as context; onResume posts the matching resume
		// event.
		OnPauseEvent onPauseEvent = new OnPauseEvent("", 0);
		onPauseEvent.setContext(this);
		EventControler.getDefault().post(onPauseEvent);
	}
	
	// Order matters: the authority component is fetched before the click handler that reads it,
	// initView runs before initDatas because initDatas writes to title, and the broadcast receiver
	// is registered last.
	private void init() throws InterruptedException{
		mIGetAuthority = (IGetAuthority)ImplerControl.getInstance().getImpl("authority", "IGetAuthority", null);
		// Starts the news data request through NewsController.
		NewsController.getInstance().getNewsData();
		initView();
		initDatas();
		initHomeClick();
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("com.jh.ttt.broadcast".equals(action)) {
					int content = intent.getIntExtra("ttt_content", 0);
					if(content == 1){
						Fragment f = fMap.get("yijiehome".equals(homeId) ? "home" : homeId);
						if(f!=null){
							hideFragment();
							// Other fragments are hidden first, so only the start fragment stays
							// visible.
							getSupportFragmentManager().beginTransaction().show(f).commitAllowingStateLoss();
							setSelected(mJHMenuItem.getId());
							// The home flag is true only when the start page is a home or
							// yijiehome item.
							isHome(("home".equals(homeId) || "yijiehome".equals(homeId) ? true : false));
							setTitle$(mJHMenuItem);
						}
					}
				}
			}
		};
		// Local broadcasts stay inside this app process.
		IntentFilter filter = new IntentFilter("com.jh.ttt.broadcast");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			String args = intent.getStringExtra("goHomePage");
			if ("goHomePage".equals(args)) {
				goHomePager();
				return;
			}
			final String url = intent.getStringExtra(GetWebUrl.WEBURL);
			final String reddot =  intent.getStringExtra(GetWebUrl.MESSAGE_RED);
			// Intents without a URL extra change nothing.
			if (TextUtils.isEmpty(url)) {
				return;
			}
			// The delay gives the activity one second to come to the front before another screen
			// is started on top of it.
			new Handler().postDelayed(new Runnable() {
@Override
public void run() {
	IStartCordovaActivity startCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance()
			.getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME,
					"IStartCordovaActivity", null);
	if (startCordovaActivity != null
			&& url.contains("file:///android_asset/www")) {
		startCordovaActivity.startCordovaActivity(MainActivity.this,
				replaceCplusAppSign(url), "消息", replaceCplusAppSign(url));
	} else {
		JHWebReflection.startJHWebview(MainActivity.this,
				new JHWebViewData(replaceCplusAppSign(url), ""), true);
	}
	if(null != mIPublicRedEvent){
		mIPublicRedEvent.delete(reddot);
	}
}
}, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	// Replaces every "&cplusAppSign" marker with an appSign parameter built from the stored login
	// account and encrypted password. Uri.encode escapes the "$" joiner, so account A and stored
	// value B give "&appSign=A%24B". URLs without the marker are returned unchanged.
	private String replaceCplusAppSign(String url){
		if (url.contains("&cplusAppSign")) {
	        CPlusSharePreference cp = CPlusSharePreference.getInstance(AppSystem.getInstance().getContext());
	        url = url.replace("&cplusAppSign", "&appSign=" + Uri.encode(cp.getLoginAccount() + "$" + cp.getLoginPassEncrypt()));
        }
		return url;
	}
	
	@Override
	protected void onResume() {
		// The app-wide context points at this activity while it is in front; onDestroy puts the
		// application context back.
		super.onResume();
		AppSystem.getInstance().setContext(this);
		OnResumeEvent event = new OnResumeEvent("", 0);
		event.setContext(this);
		EventControler.getDefault().post(event);
		// A saved notify key is delivered once. One second later it is posted as a
		// NotifyClickEvent and then overwritten with "", so the next resume finds it empty.
		final String notifykey = SharedPreferencesUtil.getInstance().getNotifykey();
		if(!TextUtils.isEmpty(notifykey)){
			handelr.postDelayed(new Runnable() {
				@Override
				public void run() {
					NotifyClickEvent notifyEvent = new NotifyClickEvent();
					notifyEvent.setKey(notifykey);
					EventControler.getDefault().post(notifyEvent);
					SharedPreferencesUtil.getInstance().saveNotifykey("");
				}
			}, 1000);
		}
	}
	
	// Finds the header, location, activity and bottom views, and fetches the LBS manager that
	// decides whether the location label may appear. Layout type "25" additionally shows the home
	// button bar and the novice guide.
	private void initView() {
		include_nav_return_layout1 = (LinearLayout) findViewById(R.id.include_nav_return_layout1);
		title = (TextView) findViewById(R.id.title);
		tv_location = (TextView) findViewById(R.id.tv_location);
		activityView = (LinearLayout) findViewById(R.id.activityView);
		
		bottomView = (FrameLayout) findViewById(R.id.bottomView);
		// A null LBS manager keeps the location label hidden in setTitle$.
		mLbsManager = (ILBSInterfaceManager) ImplerControl.getInstance().getImpl("lbscomponent", "ILBSInterfaceManager", null);

		if("25".equals(PlacerTemplateApp.layoutType)){
			qgp_botton = (LinearLayout) findViewById(R.id.qgp_botton);
			qgp_botton.setVisibility(View.VISIBLE);
			if(qgp_botton != null){
				// The home button view is built with the base context, not the activity.
				qgp_botton.addView(new YJHomeButtonView(getBaseContext()));
			}
			qgp_novice_guide_rv =  (RelativeLayout) findViewById(R.id.qgp_novice_guide_rv);
			if(qgp_novice_guide_rv != null){
				qgp_novice_guide_rv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						qgp_novice_guide_rv.setVisibility(View.GONE);
					}
				});
				// Preferences "txad" key "isNew" defaults to true, so the guide shows on the first
				// run; it is then stored as false with apply, and a tap on the guide hides it.
				SharedPreferences sharedPreferences=getSharedPreferences("txad", Context.MODE_PRIVATE);
				boolean isFirst = sharedPreferences.getBoolean("isNew", true);
				if (isFirst) {
					qgp_novice_guide_rv.setVisibility(View.VISIBLE);
					sharedPreferences.edit().putBoolean("isNew", false).apply();
				}
			}
		}
	}

	public void showLbsView() {
		if(mHomFragment != null && mHomFragment.getIsOrganization()){
			//组织了,在TabFragment里面显示
		}
	}

	// Hides the location label unless the home TabFragment reports organization mode; that case is
	// left to the fragment.
	public void hideLbsView() {
		if( mHomFragment == null ||  !mHomFragment.getIsOrganization()){
			tv_location.setVisibility(View.GONE);
		}
	}
	
	// Without a LayoutControllerImpl instance a single home fragment is shown right away with the
	// app name as title. Otherwise the bottom items come from the layout, their fragments are
	// created, and the bar is collapsed when there is only one item. Called from init and reDraw.
	@SuppressWarnings("deprecation")
	private void initDatas() throws InterruptedException {
		LayoutControllerImpl instance = LayoutControllerImpl.getInstance();
		if(instance == null){
			Fragment tabF;
			// The yijie component, when installed, selects YijieTabFragment instead of TabFragment
			// for the home page.
			if(isHasYijieComponent()){
				tabF = new YijieTabFragment();
			}else {
				tabF = new TabFragment();
			}
			// Transactions are issued only while the activity is not destroyed; the fMap entry and
			// title are set either way.
			if (MainActivity.this != null && !MainActivity.this.isDestory()) {
				getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tabF).commitAllowingStateLoss();
				getSupportFragmentManager().beginTransaction().show(tabF).commitAllowingStateLoss();
			}
			fMap.put("home", tabF);
			title.setText(AppSystem.getInstance().getAPPName());
		}else{
			ArrayList<Container> layout = instance.getLayout();
			initTabIndicator(layout);
			initFragment();
			hideBottomView();
		}
	}
	
	// The first pass only checks whether a default-load item has business "businessShop". The
	// second pass gives each bottom item its component name, fMap key and fragment type. Home
	// items always get a fragment. Other items get one only when they are default-load; the rest
	// are created on first click.
	private void initFragment() throws InterruptedException {
		// Aborts the whole init through the handler's catch when the activity is going away, so no
		// fragment transaction is issued on a dead activity.
		if (isFinishing() || isDestory()) {
			throw new InterruptedException("");
		} else {
			List<Fragment> l = getSupportFragmentManager().getFragments();
			// A null list is treated as no fragments added yet, so a hidden home fragment is added
			// first and registered under "home".
			if (l == null) {
				addHomeFragment();
			}
			Iterator<JHMenuItem> iterator = bottomitems.iterator();
	        while (iterator.hasNext()) { 
	        	JHMenuItem itemHome = iterator.next();
	        	if(itemHome.getBusiness().trim().equals("businessShop") && itemHome.isDefaultLoad()){
	        		isBusinessShop = true;
	        		break;
	        	}
	 
	        }
			iterator = bottomitems.iterator();
	        while (iterator.hasNext()) { 
	        	final JHMenuItem item = iterator.next();
	        	// Home items save their code and navigate note in GetParameterManager and reuse
	        	// the "home" fragment when one exists. mHomFragment is set only when that fragment
	        	// is a TabFragment.
	        	if(item.getBusiness().trim().equals("home") || item.getBusiness().equals("yijiehome")){
					 homeJHMenuItem = item;
					GetParameterManager.setmLayoutID(item.getCode());
					GetParameterManager.setmNavigateNote(homeJHMenuItem.getNavigateNote());
					Fragment tabFragment;
					if(fMap.containsKey("home")){
						tabFragment =  fMap.get("home");
					}else {
						if(isHasYijieComponent()){
							tabFragment = new YijieTabFragment();
						}else {
							tabFragment = new TabFragment();
						}
						getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tabFragment).commitAllowingStateLoss();
						fMap.put("home", tabFragment);
					}
					if(tabFragment instanceof TabFragment){
						mHomFragment = (TabFragment) tabFragment;
					}
					// A non-default home is hidden and clears the home flag. A default home hides
					// all others, is shown, becomes homeId and the current item, and sets the
					// title.
					if(!item.isDefaultLoad()){
					    isHome(false);
						getSupportFragmentManager().beginTransaction().hide(tabFragment).commitAllowingStateLoss();
					}else {
						 hideFragment();
						 getSupportFragmentManager().beginTransaction().show(tabFragment).commitAllowingStateLoss();
						 isHome(true);
						 homeId = item.getBusiness().trim();
						 mJHMenuItem = item;
						 setTitle$(item);
					}
					// When slot 0 is null (no default-load item was found in the bottom menu) or
					// slot 2 names this item, the home fragment is shown and becomes the start
					// page anyway.
					if (TemplateConstants.defaultLoad[0] == null || item.getId().equals(TemplateConstants.defaultLoad[2])) {
						setTitle$(item);
						getSupportFragmentManager().beginTransaction().show(tabFragment).commitAllowingStateLoss();
						homeId = item.getBusiness().trim();
						mJHMenuItem = item;
					}
				}else{
					// Component name, key and type all start as the trimmed business. The chain
					// below renames the component, and for some codes sets type to the item name.
					// Example: "customer" becomes component "customerService", with key and type
					// still "customer".
					Fragment tabFragment = null;
					String componentName = item.getBusiness().trim();
					String key = item.getBusiness().trim();
					String type = item.getBusiness().trim();
					if (item.getBusiness().trim().equals("customer")) {
						componentName = "customerService";
					}
					else if(item.getBusiness().trim().equals("chatMessage")){
						componentName = "contactPublicComponent";
					} else if (item.getBusiness().trim().equals("PavilionNet")) {
						componentName = "qgpshopsconnectcomponent";
					}else if (item.getBusiness().trim().equals("CommodityCategory")) {
						componentName = "qgpgoodssortcomponent";
					}
					else if(item.getBusiness().trim().equals("StoreInfo")){
						componentName = "StoreInfo";
					}else if(item.getBusiness().trim().equals("StoreInfoMap")){
						componentName = "StoreInfoMap";
					}else if(item.getBusiness().trim().equals("StoreList")){
						componentName = "StoreList";
					}else if(item.getBusiness().trim().equals("StoreEditList")){
						componentName = "StoreEditList";
					}
					else if("follow".equals(item.getBusiness().trim())){
						componentName = "follow";
					}
					else if (item.getBusiness().trim().equals("ShoppingCart")) {
						componentName = "ShoppingCart";
					}else if (item.getBusiness().trim().equals("QGPGoodsMine")) {
						componentName = "qgpgoodsminecomponent";
					}else if (item.getBusiness().trim().equals("StoreHomePage")) {
						componentName = "qgpshophomecomponent";
						type = item.getName();
					}else if (item.getBusiness().trim().equals("GoodsLive")) {
						componentName = "qgplivecomponent";
						type = item.getName();
					}else if (item.getBusiness().trim().equals("couponcenter")) {
						componentName = "qgpgoodsactivecomponent";
						type = item.getName();
					} else if (item.getBusiness().trim().equals("GoodsZSHHome")) {
						componentName = "qgpzshcomponent";
						type = item.getName();
					} else if (item.getBusiness().trim().equals("OnlyRecommend")||
							item.getBusiness().trim().equals("FollowRecommend")) {
						componentName = "newsRecommend";
					} else if("brivatix".equals(item.getBusiness().trim())){
						componentName = "brivatix";
						type = item.getName();
					}
					else if ("JH_Patrol".equals(item.getBusiness().trim())) {
						componentName = "JH_Patrol";
					}
					else if ("JH_PatrolRecords".equals(item.getBusiness().trim())) {
						componentName = "JH_PatrolRecords";
					}
					else if ("JH_PatrolMap".equals(item.getBusiness().trim())) {
						componentName = "JH_PatrolMap";
					}
					else if ("JH_PatrolStore".equals(item.getBusiness().trim())) {
						componentName = "JH_PatrolStore";
					}
					else if ("JH_PatrolBusiness".equals(item.getBusiness().trim())) {
						componentName = "JH_PatrolBusiness";
					}
					else if ("JH_PatrolRecordsBusiness".equals(item.getBusiness().trim())) {
						componentName = "JH_PatrolRecordsBusiness";
					}
					else if ("JH_PatrolMapBusiness".equals(item.getBusiness().trim())) {
						componentName = "JH_PatrolMapBusiness";
					}
					else{
						// Web items marked jhFragment=1 or isfragment=1 are skipped with continue
						// unless they are default-load. A default one returns from initFragment
						// after navigation, so later items in the list are not visited.
						if (item.getURL() != null
								&& (item.getURL().contains("jhFragment=1") || item.getURL().contains("isfragment=1"))) {
							if(item.isDefaultLoad()){
								replaceDomainForURL(item);
								
								// Cordova is chosen only when the item has a local URL, the URL
								// carries jhCordova=1, the local URL has a query part and the
								// Cordova IShowFragment implementation exists.
								boolean gotoCordova = false;
								if (!TextUtils.isEmpty(item.getLocalUrl())
										&& item.getURL().contains("jhCordova=1")) {
									String localUrl = item.getLocalUrl();

									if (!TextUtils.isEmpty(localUrl)
											&& localUrl.contains("?")) {
										
										IStartCordovaActivity startCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity", null);
										
										if (startCordovaActivity != null){
											gotoCordova = true;
										}
									}
								}
								if(gotoCordova){
					        		componentName = CordovaConstants.CORDOVA_COMPONENT_NAME;
									key = item.getURL();
									type = GsonUtil.format(item);
					        	}else {
					        		componentName = JHWebviewConstants.COMPONENTNAME;
									key = item.getURL();
									// The web view fragment's type is the item as JSON plus the
									// "__cplus" suffix; the Cordova type is the JSON alone. Both
									// use the item URL as the fMap key.
									type = GsonUtil.format(item)+"__cplus";
					        	}
								final String tmpComponentName = componentName;
								final String tmpkey = key;
								final String tmptype = type;
								final JHMenuItem item2 = item;
								// The Cordova path is asynchronous. On success the fragment gets a
								// bundle whose "itemString" holds a new item with the
								// parameter-replaced local URL and the original title. A failure
								// only shows a toast.
								if (gotoCordova) {
									CodavarDto dto = new CodavarDto();
									dto.fragment = 1;
									dto.title = item.getName();
									new Util().viewLinkAddCode(this, item.getURL(), item.getLocalUrl(), dto,
											new Util.RelpaceCallBack() {
										@Override
										public void success(String localUrl, String url, Object callParams) {
											CodavarDto dto = (CodavarDto) callParams;
											JHMenuItem item1 = new JHMenuItem();
											item1.setLocalUrl(ReplaceInitWebParameters.replaceParamters(MainActivity.this, localUrl));
											item1.setName(dto.title);
											Bundle bundle = new Bundle();
											bundle.putString("itemString", GsonUtil.format(item1));
											gotoFragment(item2, tmpComponentName, tmpkey, tmptype, true, bundle);
										}

										@Override
										public void fail() {
											BaseToastV.getInstance(MainActivity.this).showToastLong("获取数据失败");
										}
									});
									return ;
								}
								gotoFragment(item2, tmpComponentName, tmpkey, tmptype, true);
								return;
							}
							continue;
						}else if ("NewsColumn".equals(componentName)) {
							key = item.getId();
							type = item.getExtended().trim();
						}else if(item.getBusiness().trim().equals("MessageCenter")){
							componentName = "MessageCenterComponent";
							if(item.isDefaultLoad()){
								type = "homepage";
							}
						}
						else if(item.getBusiness().trim().equals(MCShellConstants.MCSHELL_COMPONENT_NAME)){
							// After reDraw() the shell component is told to redraw, with a flag
							// saying whether this item is the start page.
							if(reDraw){
								ReDrawEventMC drawEvent = new ReDrawEventMC();
								drawEvent.setHome(item.isDefaultLoad());
								EventControler.getDefault().post(drawEvent);
							}
							
							if(item.isDefaultLoad()){
								// A default shell item sends the user to login first when nobody
								// is logged in and the CPlus component is absent.
								if(!ILoginService.getIntance().isUserLogin() && !Components.hasCPlus()){
									LoginActivity.startLogin(MainActivity.this,true);
								}
								type = "homepage";
							}
						}
						else if(item.getBusiness().trim().equals(MCTabShellConstants.MCTABSHELL_COMPONENT_NAME)){
							if(reDraw){
								ReDrawEvent drawEvent = new ReDrawEvent();
								drawEvent.setHome(item.isDefaultLoad());
								EventControler.getDefault().post(drawEvent);
							}
							
							if(item.isDefaultLoad()){
								if(!ILoginService.getIntance().isUserLogin() && !Components.hasCPlus()){
									LoginActivity.startLogin(MainActivity.this,true);
								}
								type = "homepage";
							}
						}
						else if("ShopGoods".equals(componentName)){
							componentName = "ShopGoodsListcomponent";
							key = item.getId();
							type = item.getExtended().trim();
						}else if(item.getBusiness().trim().equals("MyPaperNew")){
							type = item.getName().trim();
						}else if(item.getBusiness().trim().equals(LiveContants.LIVECOMCONTANTS)){
							componentName=LiveContants.LIVECOMCONTANTS;
							key = item.getId();
							type = item.getExtended().trim();
						}else if(item.getBusiness().trim().equals("CABShell")){
							componentName = "CABShell";
							key = item.getId();
							type = item.getExtended().trim();
							}
					}
					// Default-load items become the start page and the home fallback for
					// goHomePager. A cached fragment is reused; otherwise the component builds
					// one, which is added hidden and stored under its key.
					if(item.isDefaultLoad()){
						homeId = key;
						mJHMenuItem = item;
						homeJHMenuItemBackup = item;
					if(fMap.containsKey(key)){
						tabFragment = fMap.get(key);
					}else {
						IShowFragment	fragment = (IShowFragment) ImplerControl
								.getInstance().getImpl(componentName, "IShowFragment",
										null);
						if(fragment != null){
							// The message center and both shell components get a fragment only for
							// the "homepage" type; for other types tabFragment stays null and
							// nothing is added.
							if(componentName.equals("MessageCenterComponent") && !type.equals("homepage")){
							}else if(componentName.equals(MCShellConstants.MCSHELL_COMPONENT_NAME) && !type.equals("homepage")){
							}else if(componentName.equals(MCTabShellConstants.MCTABSHELL_COMPONENT_NAME) && !type.equals("homepage")){
							}
							else{
								tabFragment = fragment.getFragment(type);
							}
						}
						if(tabFragment != null){						
							// Arguments are set before the add so that the fragment can read its
							// menu item.
							setFragmentMenuData(item,tabFragment);
							getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tabFragment).commitAllowingStateLoss();
							getSupportFragmentManager().beginTransaction().hide(tabFragment).commitAllowingStateLoss();
							fMap.put(key, tabFragment);
						}
					}
					if(tabFragment != null){
						// The fragment is shown when slot 2 names this item, or when slot 2 is
						// empty and the item is default-load; otherwise it is hidden. Before
						// showing, the calling main thread sleeps for one second.
						if(item.getId().equals(TemplateConstants.defaultLoad[2])){
							Thread.sleep(1000);
							hideFragment();
							getSupportFragmentManager().beginTransaction().show(tabFragment).commitAllowingStateLoss();
							setTitle$(item);
						}else if(TemplateConstants.defaultLoad[2] == null && item.isDefaultLoad()){
							Thread.sleep(1000);
							hideFragment();
							getSupportFragmentManager().beginTransaction().show(tabFragment).commitAllowingStateLoss();
							setTitle$(item);
						}else{
							getSupportFragmentManager().beginTransaction().hide(tabFragment).commitAllowingStateLoss();
						}
					}
					}
					}
	        }
		}
	}

	// Adds the home fragment hidden under "home" and sets the app name as title; initFragment
	// later decides whether it is shown.
	private void addHomeFragment() {
		Fragment tabF ;
		if(isHasYijieComponent()){
			tabF = new YijieTabFragment();
		}else {
			tabF = new TabFragment();
		}
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tabF).commitAllowingStateLoss();
		getSupportFragmentManager().beginTransaction().hide(tabF).commitAllowingStateLoss();
		fMap.put("home", tabF);
		title.setText(AppSystem.getInstance().getAPPName());
	}
	
	// Decides both the home fragment class and whether yijie-specific events such as
	// ScrollTabToFirstEvent are posted.
	private boolean isHasYijieComponent(){
		return Components.hasComponent("qgpyijiecomponent");
	}

	// Setter for the isHome flag, which the home-click branch reads.
	private void isHome(boolean home) {
		isHome = home;
	}
	
	// Read from appId.xml by initTabIndicator; the value "11" keeps the location label out of
	// title updates.
	String layoutType;
	// Only acts on default-load items: it sets the app name as title, shows the location label for
	// home items when an LBS manager exists, and hides the header for the listed business codes or
	// URL markers.
	private void setTitle(JHMenuItem item){
		boolean isDefaultLoad = item.isDefaultLoad();
		if (isDefaultLoad) {
			defaultLoadPage = true;
			title.setText(AppSystem.getInstance().getAPPName());

			if(!layoutType.equals("11")){
				tv_location.setVisibility(item.getBusiness().trim().equals("home") || item.getBusiness().trim().equals("yijiehome") ? (mLbsManager == null ? View.GONE : View.VISIBLE) : View.GONE);
			}
			
			Map<String, String> urlRequest = UrlResolution
					.URLRequest(item.getURL());

			String state = urlRequest.get("state");
			String jhWebView = urlRequest.get("jhFragment");

			if (("tallelin".equalsIgnoreCase(state) && "1".equals(jhWebView))
					|| item.getURL().contains("hideTitle=1") || "CommodityCategory".equals(item.getBusiness().trim())
					|| "StoreHomePage".equals(item.getBusiness().trim()) || "QGPGoodsMine".equals(item.getBusiness().trim())
					|| "couponcenter".equals(item.getBusiness().trim()) || "GoodsLive".equals(item.getBusiness().trim())
					|| "GoodsZSHHome".equals(item.getBusiness().trim()) || "PavilionNet".equals(item.getBusiness().trim())
					|| "more".equalsIgnoreCase(item.getBusiness().trim())
					|| "ShopGoods".equalsIgnoreCase(item.getBusiness().trim())
					|| "MessageCenter".equalsIgnoreCase(item.getBusiness().trim())
					|| MCShellConstants.MCSHELL_COMPONENT_NAME.equalsIgnoreCase(item.getBusiness().trim())
					|| MCTabShellConstants.MCTABSHELL_COMPONENT_NAME.equalsIgnoreCase(item.getBusiness().trim())) {
				include_nav_return_layout1.setVisibility(View.GONE);
			}
		}
	}
	
	// Gives outside code the title view so that it can change the header text.
	public TextView getNowTitle() {
		return title;
	}

	// Item of the start page; the start-page broadcast selects it and uses it for the title.
	private JHMenuItem mJHMenuItem;
	// Organization name from the custom parameter request in login; used as title in reset mode.
	public String mOrgName;
	// Home fragment as a TabFragment, or null when the home page is another fragment class.
	private TabFragment mHomFragment;
	// Sets the title only when a fragment exists for the item under its business key (yijiehome
	// counts as "home"), its URL or its id. The title is the app name for the default item (slot
	// 1) or in businessShop mode, the organization name in reset mode when it is known, and
	// otherwise the item name. The header bar is then hidden or shown on its own test.
	private void setTitle$(JHMenuItem item){
		boolean isDefaultItem = false;
		if(TemplateConstants.defaultLoad[1] != null){
			isDefaultItem = TemplateConstants.defaultLoad[1].trim().equals(item.getId());
		}
		String key = "yijiehome".equals(item.getBusiness().trim()) ? "home" : item.getBusiness().trim();
		if (fMap.containsKey(key) || fMap.containsKey(item.getURL())  || fMap.containsKey(item.getId())) {
			if(isDefaultItem || isBusinessShop){
				title.setText(AppSystem.getInstance().getAPPName());
			}else{
				if(GetParameterManager.isResetVigorous() && !TextUtils.isEmpty(mOrgName)){
					title.setText(mOrgName);
				}else{
					title.setText(item.getName().trim());
				}
			}
			if(!"11".equals(layoutType)){
				if( mHomFragment == null ||  !mHomFragment.getIsOrganization()){
					tv_location.setVisibility(item.getBusiness().trim().equals("home") || item.getBusiness().trim().equals("yijiehome") ? (mLbsManager == null ? View.GONE : View.VISIBLE) : View.GONE);
				}
			}
		} 
		Map<String, String> urlRequest = UrlResolution.URLRequest(item.getURL());
		String state = urlRequest.get("state");
		String jhWebView = urlRequest.get("jhFragment");

		// The header is hidden for a specific state parameter together with jhFragment=1, for any
		// URL containing hideTitle=1 and for the listed business codes. Some are compared
		// case-insensitively and some exactly: "shopgoods" hides it, but "commoditycategory" does
		// not match "CommodityCategory".
		if (( "tallelin".equalsIgnoreCase(state) && "1".equals(jhWebView)) || item.getURL().contains("hideTitle=1")
				|| "more".equalsIgnoreCase(item.getBusiness().trim())
				|| "CommodityCategory".equals(item.getBusiness().trim())
				|| "StoreHomePage".equals(item.getBusiness().trim())
				|| "QGPGoodsMine".equals(item.getBusiness().trim())
				|| "GoodsLive".equals(item.getBusiness().trim())
				|| "couponcenter".equals(item.getBusiness().trim())
				|| "GoodsZSHHome".equals(item.getBusiness().trim())
				|| "PavilionNet".equals(item.getBusiness().trim())
				|| "ShopGoods".equalsIgnoreCase(item.getBusiness().trim())
				|| "MessageCenter".equalsIgnoreCase(item.getBusiness().trim())
				|| MCShellConstants.MCSHELL_COMPONENT_NAME.equalsIgnoreCase(item.getBusiness().trim())
                || MCTabShellConstants.MCTABSHELL_COMPONENT_NAME.equalsIgnoreCase(item.getBusiness().trim())
				|| "CABShell".equalsIgnoreCase(item.getBusiness().trim())
				|| "FollowRecommend".equalsIgnoreCase(item.getBusiness().trim())
				|| "OnlyRecommend".equalsIgnoreCase(item.getBusiness().trim())
				|| "MyPaperNew".equalsIgnoreCase(item.getBusiness().trim())
				|| "NewDiscover".equalsIgnoreCase(item.getBusiness().trim())
				|| "brivatix".equalsIgnoreCase(item.getBusiness().trim())
				|| LiveContants.LIVECOMCONTANTS.equalsIgnoreCase(item.getBusiness().trim())
				|| "StoreInfoMap".equalsIgnoreCase(item.getBusiness().trim())
				|| "StoreList".equalsIgnoreCase(item.getBusiness().trim())
				|| "StoreEditList".equalsIgnoreCase(item.getBusiness().trim())
				|| "JH_Patrol".equalsIgnoreCase(item.getBusiness().trim())
				|| "JH_PatrolMap".equalsIgnoreCase(item.getBusiness().trim())
				|| "JH_PatrolStore".equalsIgnoreCase(item.getBusiness().trim())
				|| "JH_PatrolBusiness".equalsIgnoreCase(item.getBusiness().trim())
				|| "JH_PatrolMapBusiness".equalsIgnoreCase(item.getBusiness().trim())
				|| "JH_PatrolRecordsBusiness".equalsIgnoreCase(item.getBusiness().trim())
				|| "JH_PatrolRecords".equalsIgnoreCase(item.getBusiness().trim())) {
			include_nav_return_layout1.setVisibility(View.GONE);
		} else {
			include_nav_return_layout1.setVisibility(View.VISIBLE);
		}
	}
	
	// Only the first container whose position is "bottom" is used. Each Widget element in it goes
	// to initBottomData, and with no such container bottomitems stays empty.
	private void initTabIndicator(ArrayList<Container> layout) {
		layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
		Container con = null;
		Iterator<Container> iterator = layout.iterator();
		while (iterator.hasNext()) {
			 Container container = iterator.next();
			 if("bottom".equals(container.position)){
				 con = container;
				 break;
			 }
		}
		
		if(con != null){
			Iterator<?> elementIterator = con.elements.iterator();
	        while (elementIterator.hasNext()) { 
	              Object obj =elementIterator.next();
	              if (obj instanceof Widget) {
				Widget w = (Widget) obj;
				initBottomData(w);
			}
	 
	        }
		}
	}

	// Only BottomMenu widgets count, and each one clears the lists, so the last BottomMenu wins.
	// Child widgets whose ids are missing from the main menu are dropped. A later default-load
	// item overwrites slots 0 and 1.
	private void initBottomData(Widget widget) {
		if (widget instanceof BottomMenu) {
			bottomitems.clear();
			bottomitemsMap.clear();
			Vector<Widget> widgets = widget.elements;
			MenuControllerImpl instance = MenuControllerImpl.getInstance();
			if (instance != null) {
				HashMap<String, JHMenuItem> mainMenu = instance.getMainMenu();
				boolean isHave = false;
				for (Widget w : widgets) {
					if (mainMenu.containsKey(w.id)) {
						JHMenuItem item = mainMenu.get(w.id);
						bottomitems.add(item);
						bottomitemsMap.put(w.id,item);
						if(item.getId().equals(TemplateConstants.defaultLoad[2])){
							isHave = true;
						}
						if(item.isDefaultLoad()){
							TemplateConstants.defaultLoad[0] = item.getBusiness();
							TemplateConstants.defaultLoad[1] = item.getId();
						}
					}
				}
				/**判断初始画面是否存在于底部菜单中***/
				if(!isHave){
					if(TemplateConstants.defaultLoad != null){
						TemplateConstants.defaultLoad[2] = null;
					}
				}
			}
		}
	}
	
	// True when the item's id is a key of the bottom-item map.
	private boolean isBottomView(JHMenuItem item){
		JHMenuItem bottomItem = bottomitemsMap.get(item.getId());
		if(null != bottomItem){
			return true;
		}
		return false;
	}
	
	// Overload without arguments for the fragment.
	public boolean gotoFragment(JHMenuItem item,String componentName,String key,String type,boolean isRefresh){
		return gotoFragment(item, componentName, key, type, isRefresh,null);
	}
	
	// A cached fragment is reused when its key exists, no refresh is asked for, and the item is
	// not StoreInfo or is the same StoreInfo item as last time. Otherwise a new fragment replaces
	// the cached one, or, when the component only serves the business type, it opens in
	// RectangleContentActivity. Returns false when nothing could be shown.
	public boolean gotoFragment(JHMenuItem item,String componentName,String key,String type,boolean isRefresh,Bundle bundle){
		// Example: a cached StoreInfo key with menuItemId "7" is reused for item "7", but rebuilt
		// for item "8".
		if(fMap.containsKey(key) && !isRefresh && 
				(!item.getBusiness().trim().equals("StoreInfo")  || 
						item.getId().equals(menuItemId) && item.getBusiness().trim().equals("StoreInfo"))){
			Fragment f = fMap.get(key);
			if(f!=null){
				// An already visible qgpgoodsminecomponent fragment is left as it is and counts as
				// handled.
				if(componentName.equals("qgpgoodsminecomponent") && !f.isHidden()){
					return true;
				}
				hideFragment();
				getSupportFragmentManager().beginTransaction().show(f).commitAllowingStateLoss();
				setSelected(item.getId());
				isHome(false);
				// Records a data-collection entry with the item id each time a fragment is shown.
				DataCollectManager.collectDataByCurrentServiceType("0x0007", item==null?null:item.getId());
				setTitle$(item);
				return true;
			}
		}else{
			// Remembered for the StoreInfo reuse test above and for home clicks.
			menuItemId = item.getId();
			
			IShowFragment	fragment = null;
			// JoaNativeOffice / JoaNativeMyself 先走 JC6_native 组件
			if ("JoaNativeOffice".equals(item.getBusiness()) || "JoaNativeMyself".equals(item.getBusiness()))
			{
				fragment = (IShowFragment) ImplerControl
						.getInstance().getImpl("JC6_native", "IShowFragment",
								null);
			}
			if(fragment == null)
			{
				fragment = (IShowFragment) ImplerControl
						.getInstance().getImpl(componentName, "IShowFragment",
								null);
			}
			
			Fragment tabFragment = null;
			
			if(fragment != null){
				tabFragment = fragment.getFragment(type);
			}
			if(tabFragment != null){
				if(bundle != null){
					// Caller-supplied arguments are set before the add, which Fragment requires.
					tabFragment.setArguments(bundle);
				}
				getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, tabFragment).commitAllowingStateLoss();
				getSupportFragmentManager().beginTransaction().hide(tabFragment).commitAllowingStateLoss();
				// The previous fragment under the same key is removed from the manager so that
				// only the new one stays in the container.
				if(fMap.get(key) != null){
					getSupportFragmentManager().beginTransaction().remove(fMap.get(key)).commitAllowingStateLoss();
				}
				fMap.put(key, tabFragment);
				if(tabFragment != null){
					setFragmentMenuData(item,tabFragment);
					hideFragment();
					getSupportFragmentManager().beginTransaction().show(tabFragment).commitAllowingStateLoss();
					setSelected(item.getId());
					isHome(false);
					setTitle$(item);
				}
				DataCollectManager.collectDataByCurrentServiceType("0x0007", item==null?null:item.getId());
				return true;
			}else if(fragment != null){
				// When the component has no fragment for the requested type, it is asked again
				// with the trimmed business code.
				tabFragment = fragment.getFragment(item.getBusiness().trim());
			}
			
			if(tabFragment != null){
				// The fragment is handed to RectangleContentActivity through a static field that
				// must be set before the activity starts.
				RectangleContentActivity.fragment = tabFragment;
				Intent i = new Intent(MainActivity.this, RectangleContentActivity.class);
				i.putExtra("title", item.getName());
				startActivity(i);
			    return true;
			}
		}
		return false;
	}
	
	// Set to true by setTitle for default-load items.
	private boolean defaultLoadPage;
	// Kept so that goHomePager can replay a home click through the same gates as a user tap.
	DefaultMenuClickHandler clickHandler;
	/**防误点**/
	private static final int MIN_CLICK_DELAY_TIME = 1000;
	// Time of the last accepted click on the generic path; it starts at 0, so the first click
	// always passes.
	private long lastClickTime = 0;
	private ILBSInterfaceManager mLbsManager;
	// Installs the handler on the MenuBinder singleton; onDestroy calls MenuBinder.release.
	private void initHomeClick() {
		MenuBinder.getInstance(this).setHandler(clickHandler = new DefaultMenuClickHandler(){
		@Override
		public boolean click(Context context, JHMenuItem item) {
			if (!ILoginService.getIntance().isUserLogin()
					&& GetParameterManager.isResetVigorous(item.getCode(), item.getNavigateNote())) {
				LoginActivity.startLogin(MainActivity.this);
				return true;
			}
			if(GetParameterManager.isResetVigorous(item.getCode(), item.getNavigateNote())){
				if(!GetParameterManager.isOrganization()){
					BaseToastV.getInstance(MainActivity.this).showToastLong("您还没有加入组织，请联系组织管理员");
					return true;
				}
				GetParameterManager.setIsOnClick(true);//采集组织 点击事件
			}
			if(MenuControllerImpl.getInstance() != null && MenuControllerImpl.getInstance().getMainMenu() != null){
				JHMenuItem mJHMenuItem = MenuControllerImpl.getInstance().getMainMenu().get(item.getId());
				if(null != mJHMenuItem){
					// The menu's copy gets its domain replaced before any of its URLs are read,
					// and the red dot for its business is deleted.
					replaceDomainForURL(mJHMenuItem);
					if(null != mIPublicRedEvent){
						mIPublicRedEvent.delete(mJHMenuItem.getBusiness().trim());
					}
				}else{
					BaseToastV
							.getInstance(AppSystem.getInstance().getContext())
							.showToastShort("当前数据有误，请重新刷新获取新数据");
					return true;
				}
				if(null != mIGetAuthority){
					// Cancelled news items ask the authority component with level 0; a false
					// answer stops the click.
					if(mJHMenuItem.isNewsCancel()){
						boolean isShow = mIGetAuthority.showToast(context, "PlacerAuthority",0,mJHMenuItem.getNavigateNote());
						if(!isShow){
							return true;
						}
					}
					int authority = mIGetAuthority.getAuthority(mJHMenuItem.getAuthority(), "PlacerAuthority", null);
					// An authority level of 0 while nobody is logged in opens the login screen
					// instead.
					if (!ILoginService.getIntance().isUserLogin() && authority == 0) {
						LoginActivity.startLogin(MainActivity.this);
						return true;
					}
					boolean isShow = mIGetAuthority.showToast(context, "PlacerAuthority",authority,mJHMenuItem.getNavigateNote());
					if(!isShow){
						return true;
					}
					// NewsColumn items also check the authority group found in their extended
					// JSON. A parse error leaves dto null, and the extra check is skipped.
					if("NewsColumn".equals(mJHMenuItem.getBusiness())){
						String trim = mJHMenuItem.getExtended().trim();
						SideiItemDto dto = null;
						try {
							dto = GsonUtil.parseMessage(trim, SideiItemDto.class);
						} catch (GsonUtil.JSONException e) {
							e.printStackTrace();
						}
						if(dto !=null){
							int authority2 = mIGetAuthority.getAuthority(dto.getAuthorityGroup(), "PlacerAuthority", null);
							boolean isShow2 = mIGetAuthority.showToast(context, "PlacerAuthority",authority2,mJHMenuItem.getNavigateNote());
							if(!isShow2){
								return true;
							}
						}
						
					}
					
					
				}
				
				// Parent items open the third-stage screen when jumpType is 1, or the two-stage
				// screen when invokeActivity is empty. Both tests call trim or compare fields
				// directly, so they expect non-null values.
				if(mJHMenuItem.getParentflag() == 1 && mJHMenuItem.getJumpType() == 1){
					RectangleThirdStageActivity.startActivity(context, mJHMenuItem.getId(), mJHMenuItem.getName());
					return true;
				}if(mJHMenuItem.getParentflag() == 1 && "".equals(mJHMenuItem.getInvokeActivity().trim())){
					com.jh.placerTemplateTwoStage.utils.Util.goRectangleTwoStage(MainActivity.this, mJHMenuItem.getId());
					DataCollectManager.collectDataByCurrentServiceType("0x0007", mJHMenuItem==null?null:mJHMenuItem.getId());
					return true;
				}if(mJHMenuItem.getBusiness().equals("home") || mJHMenuItem.getBusiness().equals("yijiehome")){
					menuItemId = mJHMenuItem.getId();
					// A home tap while home is already showing just re-selects the tab, and with
					// the yijie component also posts the event that scrolls its tabs back to the
					// first one.
					if(isHome && isBottomView(mJHMenuItem)){
						Fragment f =  fMap.get("home");
						 boolean isHomeTab ;
						 if(isHasYijieComponent()){
							 isHomeTab = f instanceof YijieTabFragment;
						 }else {
							 isHomeTab = f instanceof TabFragment;
						 }
						 
						 if(f!=null && isHomeTab){
							 if(isHasYijieComponent()){
								ScrollTabToFirstEvent event = new ScrollTabToFirstEvent();
								event.setJump(true);
								EventControler.getDefault().post(event);
							 }
							 setSelected(mJHMenuItem.getId());
						 }
						setTitle$(mJHMenuItem);
					}else {
						Fragment f = fMap.get("home");
						boolean isHomeTab ;
						if(isHasYijieComponent()){
							isHomeTab = f instanceof YijieTabFragment;
						}else {
							isHomeTab = f instanceof TabFragment;
						}
						if(f !=null && isHomeTab){
							hideFragment();
							getSupportFragmentManager().beginTransaction().show(f).commitAllowingStateLoss();
							setSelected(mJHMenuItem.getId());
							setTitle$(mJHMenuItem);
						}
						// The home flag is set even when no home fragment of the expected class
						// exists.
						isHome(true);
					}
					DataCollectManager.collectDataByCurrentServiceType("0x0007", mJHMenuItem==null?null:mJHMenuItem.getId());
					return true;
				}else if(isBottomView(mJHMenuItem)){
					// Same business-to-component mapping as initFragment, with a few differences:
					// ShoppingCart, QGPGoodsMine, MessageCenter, the shells and CABShell need a
					// login first, and some branches read the passed item instead of the menu's
					// copy.
					String componentName = mJHMenuItem.getBusiness().trim();
					String key = mJHMenuItem.getBusiness().trim();
					String type = mJHMenuItem.getBusiness().trim();
					boolean isRefresh = false;
					if (mJHMenuItem.getBusiness().trim().equals("customer")) {
						componentName = "customerService";
					}else if(mJHMenuItem.getBusiness().trim().equals("chatMessage")){
						componentName = "contactPublicComponent";
					}else if (mJHMenuItem.getBusiness().trim().equals("PavilionNet")) {
						componentName = "qgpshopsconnectcomponent";
					}else if (mJHMenuItem.getBusiness().trim().equals("CommodityCategory")) {
						componentName = "qgpgoodssortcomponent";
					}
					else if (mJHMenuItem.getBusiness().trim().equals("OnlyRecommend")||
							mJHMenuItem.getBusiness().trim().equals("FollowRecommend")) {
						componentName = "newsRecommend";
					}
					else if(mJHMenuItem.getBusiness().trim().equals("StoreInfo")){
						componentName = "StoreInfo";
					}else if(mJHMenuItem.getBusiness().trim().equals("StoreInfoMap")){
						componentName = "StoreInfoMap";
					}else if(mJHMenuItem.getBusiness().trim().equals("StoreList")){
						componentName = "StoreList";
					}else if(mJHMenuItem.getBusiness().trim().equals("StoreEditList")){
						componentName = "StoreEditList";
					}
					else if(mJHMenuItem.getBusiness().trim().equals("follow")){
						componentName = "follow";
					}else if ("brivatix".equals(mJHMenuItem.getBusiness().trim())) {
						componentName = "brivatix";
						type = item.getName();
					}else if ("JH_Patrol".equals(mJHMenuItem.getBusiness().trim())) {
						type = item.getName();
					}else if ("JH_PatrolMap".equals(mJHMenuItem.getBusiness().trim())) {
						type = item.getName();
					}else if ("JH_PatrolRecords".equals(mJHMenuItem.getBusiness().trim())) {
						type = item.getName();
					}else if ("JH_PatrolStore".equals(mJHMenuItem.getBusiness().trim())) {
						type = item.getName();
					}else if ("JH_PatrolBusiness".equals(mJHMenuItem.getBusiness().trim())) {
						type = item.getName();
					}else if ("JH_PatrolMapBusiness".equals(mJHMenuItem.getBusiness().trim())) {
						type = item.getName();
					}else if ("JH_PatrolRecordsBusiness".equals(mJHMenuItem.getBusiness().trim())) {
						type = item.getName();
					}
					else if (item.getBusiness().trim().equals("ShoppingCart")) {
						if (!ILoginService.getIntance().isUserLogin()) {
							// Login is started with the item's default flag, its id and the
							// shopping cart request code, and the click ends there.
							LoginActivity.startLogin(context,item.isDefaultLoad(),"",null,item.getId(),PublicContants.SHOPPINGCART_REQUSETCODE);
							return true;
						}
						componentName = "ShoppingCart";
					}  else if (item.getBusiness().trim().equals("QGPGoodsMine")) {
						if (!ILoginService.getIntance().isUserLogin()) {
							LoginActivity.startLogin(context,item.isDefaultLoad(),"",null,item.getId(),PublicContants.SHOPPINGCART_REQUSETCODE);
							return true;
						}
						componentName = "qgpgoodsminecomponent";
					} else if (item.getBusiness().trim()
							.equals("StoreHomePage")) {
						componentName = "qgpshophomecomponent";
						type = item.getName();
					} else if(item.getBusiness().trim().equals("GoodsLive")){
						componentName = "qgplivecomponent";
						type = item.getName();
					} else if (item.getBusiness().trim()
							.equals("couponcenter")) {
						componentName = "qgpgoodsactivecomponent";
						type = item.getName();
					} else if (item.getBusiness().trim()
							.equals("GoodsZSHHome")) {
						componentName = "qgpzshcomponent";
						type = item.getName();
					} else{
						// Cordova fragments need jhFragment=1, jhCordova=1, a non-empty local URL
						// and getLocalsource to pass. isRefresh=1 in the URL forces a rebuild, and
						// the Cordova path is only taken when that component is also installed.
						if(mJHMenuItem.getURL()!=null && mJHMenuItem.getURL().contains("jhFragment=1") && mJHMenuItem.getURL().contains("jhCordova=1")){
							String string = mJHMenuItem.getLocalUrl() == null ? null : mJHMenuItem.getLocalUrl().trim();
							if (!TextUtils.isEmpty(string) && getLocalsource(context, mJHMenuItem)) {
								if (mJHMenuItem.getURL().contains("isRefresh=1")) {
									isRefresh = true;
								}
								boolean gotoCordova = false;
								String localUrl = item.getLocalUrl();
								if (!TextUtils.isEmpty(localUrl)
										&& localUrl.contains("?")) {
									String filePath = localUrl.substring(0,
											localUrl.indexOf("?"));
									String fileName = filePath.replace(
											"file:///android_asset/", "");
									try {
										IShowFragment fragment = (IShowFragment) ImplerControl
												.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME,
														"IShowFragment", null);

										if (fragment != null)
											gotoCordova = true;
									} catch (Exception e) {
										e.printStackTrace();
									} 
									if(!Components.hasComponent(CordovaConstants.CORDOVA_COMPONENT_NAME)){
										gotoCordova = false;
									}
								}
								if(gotoCordova){
					        		componentName = CordovaConstants.CORDOVA_COMPONENT_NAME;
									key = mJHMenuItem.getURL();
									type = GsonUtil.format(mJHMenuItem);
					        	}else {
					        		componentName = JHWebviewConstants.COMPONENTNAME;
									key = item.getURL();
									type = GsonUtil.format(item)+"__cplus";
					        	}
								final String tmpComponentName = componentName;
								final String tmpkey = key;
								final String tmptype = type;
								final JHMenuItem item2 = item;
								if (gotoCordova) {
									CodavarDto dto = new CodavarDto();
									dto.fragment = 1;
									dto.title = item.getName();
									new Util().viewLinkAddCode(MainActivity.this, item.getURL(), item.getLocalUrl(), dto, new Util.RelpaceCallBack() {
										@Override
										public void success(String localUrl, String url, Object callParams) {
											CodavarDto dto = (CodavarDto) callParams;
											JHMenuItem item1 = new JHMenuItem();
											String localUrlNew = ReplaceInitWebParameters.replaceParamters(MainActivity.this, localUrl);
											if(!TextUtils.isEmpty(localUrlNew)){
												item1.setLocalUrl(localUrlNew);
												item1.setName(dto.title);
												Bundle bundle = new Bundle();
												bundle.putString("itemString", GsonUtil
														.format(item1));
												gotoFragment(
														item2, tmpComponentName,
														tmpkey,
														tmptype,
														(localUrl.contains("isRefresh=1")),
														bundle);
											}
										}
										@Override
										public void fail() {
											BaseToastV.getInstance(
													MainActivity.this)
													.showToastLong("获取数据失败");
										}
									});
								}else{
									gotoFragment(item2, tmpComponentName, tmpkey, tmptype, isRefresh);
								}
								// Returns before the asynchronous Cordova call finishes; its
								// outcome is not reported to the caller.
								return true;
							}
						}
						// The plain web view fragment is keyed by the URL and typed as the item
						// JSON, without the "__cplus" suffix used in initFragment.
						if(mJHMenuItem.getURL() !=null&&(mJHMenuItem.getURL().contains("jhFragment=1") || mJHMenuItem.getURL().contains("isfragment=1"))){
							if(mJHMenuItem.getURL().contains("isRefresh=1")){
								isRefresh = true;
							}
							componentName = JHWebviewConstants.COMPONENTNAME;
							key = mJHMenuItem.getURL();
							type = GsonUtil.format(mJHMenuItem);
						}else if ("NewsColumn".equals(componentName)) {
							key = mJHMenuItem.getId();
							type = mJHMenuItem.getExtended().trim();
						}else if("ShopGoods".equals(componentName)){
							componentName = "ShopGoodsListcomponent";
							key = mJHMenuItem.getId();
							type = mJHMenuItem.getExtended().trim();
						}else if("MessageCenter".equals(componentName)){
							if (!ILoginService.getIntance().isUserLogin()) {
								LoginActivity.startLogin(MainActivity.this);
								return true;
							}
							componentName = "MessageCenterComponent";
							if(mJHMenuItem.isDefaultLoad()){
								type = "homepage";
							}
							// Resets the message-center red dot once the click has passed the
							// login check.
							removeMCenterRedPoint(componentName);
						}else if(MCShellConstants.MCSHELL_COMPONENT_NAME.equals(componentName)){
							if (!ILoginService.getIntance().isUserLogin()) {
								LoginActivity.startLogin(MainActivity.this);
								return true;
							}
							if(mJHMenuItem.isDefaultLoad()){
								type = "homepage";
							}
						}else if(MCTabShellConstants.MCTABSHELL_COMPONENT_NAME.equals(componentName)){
							if (!ILoginService.getIntance().isUserLogin()) {
								LoginActivity.startLogin(MainActivity.this);
								return true;
							}
							if(mJHMenuItem.isDefaultLoad()){
								type = "homepage";
							}
						}
						else if(mJHMenuItem.getBusiness().trim().equals("MyPaperNew")){
							type = mJHMenuItem.getName().trim();
						}else if(mJHMenuItem.getBusiness().trim().equalsIgnoreCase(LiveContants.LIVECOMCONTANTS)){
							componentName=LiveContants.LIVECOMCONTANTS;
							key = mJHMenuItem.getId();
							type = mJHMenuItem.getExtended().trim();
						}else if(mJHMenuItem.getBusiness().trim().equals("CABShell")){
							if (!ILoginService.getIntance().isUserLogin()) {
								LoginActivity.startLogin(MainActivity.this);
								return true;
							}
							componentName = "CABShell";
							key = item.getId();
							type = item.getExtended().trim();
							if(mJHMenuItem.isDefaultLoad()){
								type = "homepage";
							}
							removeCABShellRedPoint(componentName);
						}
					}
					// When gotoFragment shows nothing, a data-collection entry is recorded and the
					// click continues to the generic handling below.
					if(gotoFragment(mJHMenuItem, componentName, key, type, isRefresh)){
						return true;
					}
					DataCollectManager.collectDataByCurrentServiceType("0x0007", mJHMenuItem==null?null:mJHMenuItem.getId());
				}
				// Clicks closer than MIN_CLICK_DELAY_TIME return false. With lastClickTime 5000, a
				// click at 5800 (800 ms later) is rejected, and one at 6100 is accepted and
				// becomes the new lastClickTime.
				long currentTime = System.currentTimeMillis();
				if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
					lastClickTime = currentTime;
				}else{
					return false;
				}
				// Function items with extended data, other than "contact", go through
				// updateRectangleParameter when the home item is in reset mode. Otherwise they are
				// posted as a ClickEvent that targets RectangleContentActivity.
				if(!TextUtils.isEmpty(mJHMenuItem.getExtended().trim()) 
						&& mJHMenuItem.getType().equals("function")
						&& !TextUtils.isEmpty(mJHMenuItem.getBusiness().trim()) 
						&& !mJHMenuItem.getBusiness().trim().equalsIgnoreCase("contact") ){
					Log.i("dev", "news:"+System.currentTimeMillis());
					if(homeJHMenuItem != null && GetParameterManager.isResetVigorous(homeJHMenuItem.getCode())){
						updateRectangleParameter(mJHMenuItem);
					}else{
					ClickEvent event = new ClickEvent("", 0);
					event.setContext(MainActivity.this);
					event.setObject(mJHMenuItem);
					event.setClas(RectangleContentActivity.class);
					EventControler.getDefault().post(event);
					DataCollectManager.collectDataByCurrentServiceType("0x0007", mJHMenuItem==null?null:mJHMenuItem.getId());
					}
					return true;
				}
				// oaLogout function items use the CPlus logout implementation; without it the
				// click falls through to the default handler.
				if (mJHMenuItem.getBusiness().trim().equalsIgnoreCase("oaLogout")
						&& mJHMenuItem.getType().equals("function")){
					ICPlusLogout iCPlusLogout = (ICPlusLogout) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "ICPlusLogout", null);
					if (null != iCPlusLogout) {
						iCPlusLogout.cplusLogout(MainActivity.this);
						return true;
					}
				}
				// Everything not handled above goes to the default handler with the menu's copy of
				// the item.
				return super.click(context, mJHMenuItem);
				
			}
			return true;
		}

		// True when the local URL has a query part and the Cordova IShowFragment implementation
		// exists. It trims the local URL, so that URL must not be null.
		public boolean getLocalsource(Context context, JHMenuItem item) {
			String localUrl = item.getLocalUrl().trim();
			if (!TextUtils.isEmpty(localUrl) &&localUrl.contains("?")) {
					IShowFragment fragment = (IShowFragment) ImplerControl
							.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IShowFragment", null);

					if (fragment != null)
						return true;
			}
			return false;
		}
		@Override
		public boolean click(Context context, SideiItemDto item) {		
			ClickEvent event = new ClickEvent("", 0);
			event.setContext(MainActivity.this);
			event.setObject(item);
			event.setClas(RectangleContentActivity.class);
			EventControler.getDefault().post(event);
			return true;
		}
		});
	}
	
	// Looks up the cached place by the item's name. A hit sets its id as the parameter before the
	// ClickEvent is posted, so that the opened page sees it. A miss only shows a toast.
	private void updateRectangleParameter(JHMenuItem menuItem) {
		StorePlacerCache.ResStore model = StorePlacerCache.getInstance(MainActivity.this).getData(menuItem.getName());
		if(model != null){
			GetParameterManager.setParameterID(model.getId());
			ClickEvent event = new ClickEvent("", 0);
			event.setContext(MainActivity.this);
			event.setObject(menuItem);
			event.setClas(RectangleContentActivity.class);
			EventControler.getDefault().post(event);
			DataCollectManager.collectDataByCurrentServiceType("0x0007", menuItem==null?null:menuItem.getId());

		}else{
			BaseToastV.getInstance(MainActivity.this).showToastShort("未获取到栏目");
		}
	}

	// With exactly one bottom item the bar's layout height becomes 0, so the view stays attached
	// but takes no space; with zero or several items it is left alone.
	private void hideBottomView() {
		if(bottomitems!= null && bottomitems.size() == 1){
			ViewGroup.LayoutParams params = bottomView.getLayoutParams();
			params.height = 0;
			bottomView.setLayoutParams(params);
		}
	}
	
	// Opens the two-stage dialog activity with the column id and the window geometry from the
	// event, using scale_in for both enter and exit.
	public void onEventMainThread(PlacerDialogEvent event) {
		Intent i = new Intent(MainActivity.this, RectangleTwoStageDialogActivity.class);
				i.putExtra("oneColum", event.id);
				i.putExtra("width", event.width);
				i.putExtra("height", event.height);
				i.putExtra("gravity", event.gravity);
				i.putExtra("x", event.x);
				i.putExtra("y", event.y);
				startActivity(i);
				overridePendingTransition(R.anim.scale_in,R.anim.scale_in);
	}

	public void onEventMainThread(QGPYJBottomViewRedDtoEvent event){
		resQGPRedQTOView(event);
		
	}
	// Acts only with the yijie component. It expects the menu view as the first child of
	// bottomView's first child, and any cast or null failure there is swallowed, leaving menuView
	// null. The first tagged item with business QGPGoodsMine gets its red dot shown or hidden.
	private void resQGPRedQTOView(QGPYJBottomViewRedDtoEvent event) {
		if(! isHasYijieComponent()){
			return;
		}
		if(event == null){
			return;
		}
		View pointView = null;
		MainMenuView menuView = null;
		try {
			menuView = (MainMenuView)
			((ViewGroup)bottomView.getChildAt(0)).
			getChildAt(0);
		} catch (Exception e) {
		}
		if (menuView != null){
			int childCount = menuView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = menuView.getChildAt(i);
				Object object = view.getTag();
				if(object instanceof JHMenuItem){
					JHMenuItem item = (JHMenuItem) object;
					if(item.getBusiness().equals("QGPGoodsMine")){
						pointView = view.findViewById(R.id.homebutton_point);
						break;
					}
				}
			}
			if(pointView != null){
				pointView.setBackgroundResource(R.drawable.qgp_info_bg_reddot);
				pointView.setVisibility(event.isHasMsgUnRed() ? View.VISIBLE : View.GONE);

			}
		}

	}


	// Hides every non-null fragment in its own transaction; commitAllowingStateLoss lets this run
	// after state is saved without an IllegalStateException.
	private void hideFragment() {
		List<Fragment> list = getSupportFragmentManager().getFragments();
		if(list != null){
			for (Fragment f : list) {
				if(f != null){
					getSupportFragmentManager()
					.beginTransaction().hide(f).commitAllowingStateLoss();
				}
			}
		}
	}

	/**
	 * 设置活动布局
	 */
	@Override
	public void addActivityView(View view) {
		// Layout type "25" ignores this call. A null view still clears the area and leaves it
		// visible but empty; other views get a 3 dp padding.
		if(activityView != null && !"25".equals(PlacerTemplateApp.layoutType)){
			activityView.setVisibility(View.VISIBLE);
			activityView.removeAllViews();
			if (view != null) {
				int dp = DensityUtil.dip2px(AppSystem.getInstance().getContext(), 3.0f);
				activityView.setPadding(dp, dp, dp, dp);
				activityView.addView(view);
			}
		}
	}

	// Selection is broadcast on the event bus rather than set on a view.
	private void setSelected(String id) {
		SelectEvent event = new SelectEvent();
		event.setId(id);
		EventControler.getDefault().post(event);
	}
	
	// Once set, every later initFragment run posts redraw events to the shell components.
	private boolean reDraw;
	public void reDraw() throws InterruptedException{
		// Clears slot 2 as the startup handler does and rebuilds the menu data; views and the
		// click handler are not created again.
		reDraw = true;
		if(TemplateConstants.defaultLoad != null){
			TemplateConstants.defaultLoad[2] = null;
		}else{
			TemplateConstants.defaultLoad = new String[3];
		}
		initDatas();
	}

	public boolean isHome() {
		return isHome;
	}
	
	@Override
	public void onBackPressed() {
		// Only the first visible fragment is asked, and only web view fragments can consume the
		// back press.
		boolean isGoBack = false;
		if(getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null){
			Iterator<Fragment> iterator = getSupportFragmentManager().getFragments().iterator();
			while (iterator.hasNext()) {
				 Fragment fragment = iterator.next();
				 if(fragment != null && !fragment.isHidden()){
					 if (fragment instanceof IWebViewGoBack) {
							isGoBack = ((IWebViewGoBack)fragment).isWebViewGoBack();
					}
					 // 只处理第一个可见的 Fragment
					 break;
				 }
			}
		}
		if (!isGoBack) {
			// Without the CPlus component, back sends the app to the home screen instead of
			// finishing this activity; with it, the default back behaviour runs.
			if(!Components.hasCPlus()){
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
			}else{
				super.onBackPressed();
			}
		}
	}
	
	public void onEventMainThread(final OnActivityDestroyEvent event) {
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results with data are forwarded to every cached fragment before the default dispatch;
		// results without data go only to super.
		if(data != null){
			Set<Map.Entry<String, Fragment>> entrySet = fMap.entrySet();
			Iterator<Map.Entry<String, Fragment>> iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Fragment> next = iterator.next();
				next.getValue().onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// Any non-null CPlus logout event closes this screen.
	public void onEventMainThread(final CPlusLogoutEvent event) {
		if(event != null){
			finish();
		}
	}
	
	public void onEventMainThread(final GoHomeEvent event) {
		goHomePager();
	}

	public void onEventMainThread(final UpdateRemindEvent updateRemindEvent) {
			// Shows the update prompt built from the event's update info.
			CheckUpdateView checkUpdateView = new CheckUpdateView(MainActivity.this);
			checkUpdateView.setUpdateinfo(updateRemindEvent.getUpdateinfo());
			checkUpdateView.showUpdateSelectView();
	}

	// Replays a click through the installed handler so that the same login and authority gates
	// apply; before initHomeClick has run, nothing happens.
	private void goHomePager() {
		if (homeJHMenuItem != null && clickHandler != null) {
			clickHandler.click(this, homeJHMenuItem);
		}else if(homeJHMenuItemBackup != null && clickHandler != null){
			clickHandler.click(this, homeJHMenuItemBackup);
		}
	}
	
	public void onEventMainThread(final BottomStateEvent event) {
		// Shows or hides the whole bottom bar as the event asks.
		bottomView.setVisibility(event.isShow()?View.VISIBLE:View.GONE);
	}
	/**
	 * 消息中心删除红点
	 */
	public void removeMCenterRedPoint(String business) {
		// Stores a newly created RedDotNumModel for the business under the "message" group.
		RedDotNumModel numModel = new RedDotNumModel();
		RedDotDataManager.getInstance().addRedNum("message",business,numModel);
	}
	/**
	 * 删除朋友圈公告红点
	 */
	public void removeCABShellRedPoint(String business) {
		// Same as above for the "friends_notice" group.
		RedDotNumModel numModel = new RedDotNumModel();
		RedDotDataManager.getInstance().addRedNum("friends_notice",business,numModel);
	}
	// Only NewDiscover, StoreInfo and the two shell components receive the menu item as the
	// serializable argument "JHMenuItem"; for other businesses the fragment is left as it is.
	private void setFragmentMenuData(JHMenuItem item,Fragment f){
		if(item.getBusiness().trim().equalsIgnoreCase("NewDiscover") || item.getBusiness().trim().equalsIgnoreCase("StoreInfo") ||
				item.getBusiness().trim().equalsIgnoreCase(MCShellConstants.MCSHELL_COMPONENT_NAME) ||
				item.getBusiness().trim().equalsIgnoreCase(MCTabShellConstants.MCTABSHELL_COMPONENT_NAME)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("JHMenuItem", item);
			f.setArguments(bundle);
		}
	}

	private void replaceDomainForURL(JHMenuItem mJHMenuItem)
	{
		// Hands the item to the CPlus client cache for domain replacement; without that component
		// the item is left as it is.
		IPublicClientCache publicClientCache =(IPublicClientCache) ImplerControl.getInstance().getImpl(
        		CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
		if (null != publicClientCache)
		{
			publicClientCache.domainReplace(mJHMenuItem);
		}
	}

	@Override
	public int getBottomHeight() {
		// Reports a fixed 44 dp bottom bar height converted to pixels.
		return DensityUtil.dip2px(this, 44);
	}
	
	@Override
	public void logout(String userId) {
		// Only user id "4" runs the login handling again with the current user id; every other
		// value is ignored.
		if( "4".equals(userId)){
			// 状态切换
			login(ILoginService.getIntance().getLoginUserId(),false);
		}
	}
	
	@Override
	public void login(String userId, boolean isAnon) {//登录成功
		// With the yijie component, the red dot reflects the unread count right away: 0 hides it,
		// any other count shows it.
		if(isHasYijieComponent()){
			int unredCount = AddressPartReflection.getQGPUnRedMessageCount();
			QGPYJBottomViewRedDtoEvent qgpevent = new QGPYJBottomViewRedDtoEvent();
			qgpevent.setHasMsgUnRed(unredCount == 0 ? false : true);
			resQGPRedQTOView(qgpevent);
		}
		// On success the organization name is stored for titles and the home fragment is
		// refreshed; a failure is ignored.
		GetParameterManager.getCustomParameter(new GetParameterCallBack(){

			@Override
			public void success(GetParameterResponseDTO obj) {
				mOrgName = obj.getOrgName();
				if( mHomFragment != null){
					mHomFragment.refresh();
				}
			}

			@Override
			public void fail(String errMsg) {

			}
			
		});
		
		 // The organization result reaches the home fragment and the event bus only when
		 // mHomFragment exists. The login-success event is posted only when the organization
		 // component is present.
		 IOrganizationView mIOrganizationView = (IOrganizationView) ImplerControl.getInstance().getImpl("jh_organization", "IOrganizationView", null);
		 if(mIOrganizationView != null){

			 mIOrganizationView.syncOrganization(new  OrganizationResultCallBack() {
				@Override
				public void onResultCallBack(boolean status,OrganizationResponseData result, int position) {
					if( mHomFragment != null){
						mHomFragment.setDataOrganization(status,result, position);
						
						OrganizationEvent event = new OrganizationEvent();
						event.setStatus(status);
						event.setData(result);
						event.setPosition(position);
						EventControler.getDefault().post(event);
						LogUtil.println("onEventMainThread_mHomFragment post:" + event.isStatus());
					}
				}
			 });
			 	LoginSuccessNotifyCCPEvent   event = new LoginSuccessNotifyCCPEvent();
				EventControler.getDefault().post(event);
		 }
	}

	@Override
	public void loginCancel() {
		if( mHomFragment != null){
			OrganizationEvent event = new OrganizationEvent();
			event.setStatus(false);
			event.setData(null);
			event.setPosition(0);
			EventControler.getDefault().post(event);
			
			mHomFragment.setDataOrganization(false,null, 0);
		}
	}
}
