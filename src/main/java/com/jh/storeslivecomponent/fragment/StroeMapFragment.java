/*
 * Hosts the nearby-stores map screen: a child StoreForLiveFragment draws the map, while this
 * fragment owns the search box, area picker, filter popup, message banner and a dial view of
 * today's report times. Every data request goes through StroeMapPresenterNew with a freshly
 * incremented mTaskTag, and results arriving via setLiveMapInfo or setErrorMsg are applied only
 * when their tag still equals the latest one. The child map reports its viewport through
 * setReqParams, which starts most loads. One-time prompts (tip bubble, register guide,
 * notification check, daily sign-in) are tracked in the "StroeMapFragment" shared preferences.
 * initViews opens those preferences, so onCreateView must run before onActivityCreated and the
 * other methods that use shard or editor.
 */
package com.jh.storeslivecomponent.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.integralinterface.callback.IRegisterIntegratCallBack;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.dto.RegisterIntegratRes;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.jhcommonbaseui.views.DialTimeView;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.messagecentercomponentinterface.event.CommunicateEvent;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.net.NetStatus;
import com.jh.publicInterfaces.IWebViewGoBack;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.expandtab.PoPWindow;
import com.jh.reprotinterface.constants.ReportConstants;
import com.jh.reprotinterface.data.GetConfigData;
import com.jh.reprotinterface.data.GetTodayByPersonageData;
import com.jh.reprotinterface.interfaces.IReprotProblem;
import com.jh.reprotinterface.interfaces.OnReportConfigCallBack;
import com.jh.reprotinterface.interfaces.OnReportTodayByPersonageCallBack;
import com.jh.signininterface.interfaces.ISignInInterface;
import com.jh.storeslivecomponent.activity.StroresLiveListActivity;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IMapFragment;
import com.jh.storeslivecomponent.popup.MapFilterPopupWindow;
import com.jh.storeslivecomponent.presenter.StroeMapPresenterNew;
import com.jh.storeslivecomponent.utils.ComponentUtil;
import com.jh.storeslivecomponent.utils.DateUtils;
import com.jh.storeslivecomponent.utils.NotificationUtil;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.storeslivecomponent.views.BootstropRegisterDialog;
import com.jh.storeslivecomponent.views.MessageView;
import com.jh.storeslivecomponent.views.StoreMenuDialog;
import com.jh.storeslivecomponent.xml.MapFilterXML;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;
import com.jh.storeslivecomponentinterface.interfaces.IReqParamsPointCallBack;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.umeng.UmengConstant;
import com.pelmedor.umeng.UmengUtils;

import java.util.List;

/**
 * @功能:附近门店地图的碎片
 *
 */
public class StroeMapFragment extends Fragment implements IReqParamsPointCallBack, IMapFragment,
		View.OnClickListener , IWebViewGoBack, MapFilterPopupWindow.IOnMapFilterListener{

	/**
	 * Request code for the area picker; onActivityResult acts only on a result carrying this code
	 * together with RESULT_OK.
	 */
	private static final int REQ_CODE = 0x0805;
	private RelativeLayout store_info_menu;
	private StoreForLiveFragment mapFragment;
	/**
	 * Stays null until initViews opens the preferences file, so checkNotify and showContinueDialog
	 * must not run before onCreateView.
	 */
	private SharedPreferences shard;
	// 控制是否提示注册
	private boolean isShowBootRegisterDialog = true;
	// 控制是否提示气泡
	private boolean isShowMenuDialog = true;
	// 引导注册弹出框
	private BootstropRegisterDialog bootDialog;
	// 申请入驻弹出框
	private PoPWindow menuPopupWindow;

	private View shores_view_nodata;
	private TextView tv_no_data_refresh;

	private RelativeLayout search_rl;
	private EditText store_info_search_et;

	/**
	 * Shared editor for the same file; each write in this class is followed by commit so it is
	 * stored straight away.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * Incremented before each presenter request and echoed back in the callbacks. For example, a
	 * search sends tag 5 and a filter click then sends 6; when the tag-5 result arrives, 5 != 6,
	 * so it is dropped.
	 */
	private long mTaskTag = 0;

	private RelativeLayout rl_back;
	private RelativeLayout rl_area;
	private TextView areaname_tv;
	private TextView store_info_messageview;
	private View rl_search;
	private ImageView iv_map_filter;
	private MessageView msgView;
	/**
	 * Set to false after a search so that tapping the filter icon does nothing; it is set back to
	 * true only when the search text becomes empty.
	 */
	private boolean mIsCanFilter = true;
	private MapFilterPopupWindow mMapFilter;
	private Context mContext;
	private StroeMapPresenterNew mapPresenter;
	private AlertDialog dialog;
	private ImageView iv_map_report;
	//时间点View
	DialTimeView mDialTimeView;
	AreaDto mAreaDto;
	
	private StoreMenuDialog menuDialog;
	
	/**
	 * Any message hides the banner. showMessageView removes pending what=1 messages so that an
	 * older delayed hide cannot cut a new message short. The same handler also runs the delayed
	 * and posted runnables in onResume and onActivityResult.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			hideMessageView();

		};
	};
	/**
	 * Makes msgView.getHttpMsg run at most once per fragment instance, even though getMsg is
	 * called on every resume and unhide.
	 */
	private boolean isGetMsg = false;
	/**
	 * Set only through the one-argument constructor; the no-argument constructor leaves it false,
	 * which hides the back button.
	 */
	private boolean isShowBack;
	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard when the fragment pauses so that it does not stay open over the next
		// screen.
		hideSoftInputFromWindow();
	}

	public StroeMapFragment() {
		
	}
	
	public StroeMapFragment(boolean isShowBack) {
		this.isShowBack = isShowBack;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Captured before the presenter is built, because the presenter receives it as its
		// context.
		mContext = getActivity();

		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		// The presenter gets this fragment as its IMapFragment view and reports results back
		// through those callbacks.
		mapPresenter = new StroeMapPresenterNew(mContext, this);

		// Registers with the event bus so that onEventMainThread receives CommunicateEvent;
		// onDestroy unregisters it.
		EventControler.getDefault().register(this);
		
		// The report component is looked up by name and may be absent; when it is null, location
		// tracking is simply not started.
		IReprotProblem iReprotProblem = (IReprotProblem)ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
		if(null != iReprotProblem){
			iReprotProblem.startLocationUtils(getContext());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view_fragment = inflater.inflate(R.layout.background_layout, null);
		// initViews must come first because initMapFragment and setListeners use the views it
		// finds.
		initViews(view_fragment);
		initMapFragment();
		setListeners();
		
		
		getReportConfig();
		//商城埋点
		UmengUtils.onEvent(getContext(), UmengConstant.hdygcy_task , UmengConstant.hdygcy_home);
		
		return view_fragment;

	}
	
	//第一次进行的逻辑处理
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// isShowMenuDialog is read from preferences in initViews. On the first run the stored flag
		// is set to false before the bubble appears, so it shows once per install, and the
		// register prompt is chained to the bubble's dismissal. On later runs the register prompt
		// is checked straight away.
		if (isShowMenuDialog) {
			editor.putBoolean("isShowMenuDialog", false);
			editor.commit();
			// 弹出提示注册气泡
			menuDialog = new StoreMenuDialog(getActivity());
			menuDialog.showDialog(new View.OnClickListener() {
				public void onClick(View v) {
					menuDialog.dismiss();
					checkBootRegister(); // 气泡关闭之后在弹出注册弹出框
				}
			});
		} else {
			checkBootRegister();
		}
		getMsg();
		getUnreadMsg();
		checkNotify();

	}
	
	/**
	 * When the fetched config enables reporting, this sets tagShowDialTimeView, clears mIsCreated
	 * so that later isShowDialTimeView calls may consult the cached config, shows the dial, and
	 * loads today's points.
	 */
	private void getReportConfig(){
		IReprotProblem iReprotProblem = (IReprotProblem)ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
		if(null != iReprotProblem){
			iReprotProblem.getConfigData(new OnReportConfigCallBack() {
				
				@Override
				public void onReportConfig(GetConfigData data) {
					if(null != data && data.getData().isIsShowReport()){
						tagShowDialTimeView = true;
						mIsCreated = false;
						setDialTimeView();
						getTodayByPersonageData();
					}
				}
			});
		}
		
	}
	
	/**
	 * 检测通知是否打开
	 */
	private void checkNotify(){
		// The "checkNotify" flag is stored before the dialog appears, so the prompt is offered at
		// most once per install. It is offered only while system notifications are off for the
		// app.
		boolean flag = shard.getBoolean("checkNotify", false);
		if (!flag
				&& !NotificationUtil
						.isNotificationEnabled(getActivity())) {
			editor.putBoolean("checkNotify", true);
			editor.commit();
			// The dialog is built once and reused; if it is already showing, it is dismissed and
			// then shown again.
			if (dialog == null) {
				AlertDialog.Builder build = new AlertDialog.Builder(
						getActivity());
				build.setTitle("\""
						+ AppSystem.getInstance().getAPPName()
						+ "\"想给您发送通知");
				build.setMessage("\"通知\"可能包含提醒、声音和图标标记。这些可在\"设置\"中配置");
				// The positive button only dismisses the dialog; the negative button dismisses it
				// and then opens the notification settings through NotificationUtil.goToSetting.
				build.setPositiveButton("忽略",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setNegativeButton("设置",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.dismiss();
								NotificationUtil
										.goToSetting(getActivity());
							}
						});
				dialog = build.create();
			} else if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog.show();
		}
	}

	/**
	 * Called on the main thread by EventControler for each CommunicateEvent to update the unread
	 * badge. The null check covers events that arrive before initViews has found msgView.
	 */
	public void onEventMainThread(CommunicateEvent event) {
		if (msgView != null) {
			msgView.setCommunicateSize(event.mum);
		}
	}

	public void getMsg() {
		IMessageCenterInterface inter = ComponentUtil.getMessage();
		// The message view is shown and filled only when the message-center component exists and
		// reports a message item; isGetMsg then blocks any repeat request.
		if (!isGetMsg && inter != null) {
			if (inter.hasMessageItem()) {
				isGetMsg = true;
				msgView.setVisibility(View.VISIBLE);
				msgView.getHttpMsg(inter);
			}
		}
	}

	public void getUnreadMsg() {
		IMessageCenterInterface inter = ComponentUtil.getMessage();
		if (inter != null && msgView != null) {
			msgView.setCommunicateSize(inter.getUnReadNum(getActivity()));
		}
	}

	private void checkBootRegister() {

		LogUtil.println("checkBootRegister" + isShowBootRegisterDialog + "--"
				+ (!ILoginService.getIntance().isUserLogin() )+ "--"+ (ComponentUtil.getIntegral() != null ) );
		// The register guide is requested only when it has not been turned off, the user is logged
		// out, and the integral component is present. With no network, a toast is shown instead. A
		// failed request is ignored, and only a successful response triggers setBootRegisterDialog
		// with its text.
		if (isShowBootRegisterDialog && !ILoginService.getIntance().isUserLogin()
				&& ComponentUtil.getIntegral() != null) {
			if (!NetStatus.hasNet(getActivity())) {
				Toast.makeText(getActivity(), "无网络连接，请检查网络！", Toast.LENGTH_SHORT)
						.show();
			} else {
				ComponentUtil.getIntegral().getRegisterIntegratMsg(getActivity(),
						new IRegisterIntegratCallBack() {
							@Override
							public void success(RegisterIntegratRes res) {
								if (res.getIsSuccess()) {
									setBootRegisterDialog(res.getInterText());
								}
							}

							@Override
							public void fail(boolean isnet, String mes) {

							}
						});
			}
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		getMsg();
		// After an 800 ms delay, and only for a logged-in user, a non-empty new-person message
		// from the integral component is first marked as seen and shown; tapping it chains to
		// showContinueDialog. With no message, or no component, the sign-in prompt is checked
		// directly.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				if (ILoginService.getIntance().isUserLogin()) {
					LogUtil.println("onResume---0");
					
					IIntegralInterface inter = (IIntegralInterface)ImplerControl.getInstance().getImpl(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
					
					if(inter != null){
						String st = inter.hasNewPersonMes(AppSystem.getInstance().getContext(), ILoginService.getIntance().getLastUserId());
						if(!TextUtils.isEmpty(st)){
							inter.updateNewPMesStatus(getActivity(), ILoginService.getIntance().getLastUserId());
							inter.showIntegraltDialog(getActivity()).showIntegralView(st, new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									showContinueDialog();
								}
							});
							
						}else{
							showContinueDialog();
						}
					}else{
						showContinueDialog();
					}
					
				}
			}
		}, 800);
		// Refreshes the dial's points on every resume, so times reported elsewhere appear when the
		// user returns.
		getTodayByPersonageData();
	}
	
	private void getTodayByPersonageData(){
		IReprotProblem iReprotProblem = (IReprotProblem)ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
		// Points are fetched only while the dial is enabled; otherwise any existing points are
		// cleared at the end of this method.
		if(isShowDialTimeView()){
			iReprotProblem.getTodayByPersonageData(getContext(), new OnReportTodayByPersonageCallBack() {
				
				@Override
				public void onReportGetTodayByPersonage(GetTodayByPersonageData data) {
					if(null != data){
						// A null response, or a null or empty list, clears the dial. Otherwise the
						// dial is cleared first so that points from an earlier fetch do not remain
						// next to the new ones.
						if(null == data.getData() || data.getData().size() == 0){
							if(null != mDialTimeView){
								mDialTimeView.resetPoint();
							}
							return;
						}
						
						if(null != mDialTimeView){
							mDialTimeView.resetPoint();
						}
						
						for (String date : data.getData()) { // date "12:34"
							// Entries without a colon are skipped. Each part goes through
							// Integer.parseInt, which throws NumberFormatException if a part is
							// not a plain number.
							if(date.contains(":")){
								String[] time = date.split(":"); // time 12:34 转为12 ， 34
								if(null != mDialTimeView){
									mDialTimeView.setPoint(Integer.parseInt(time[0]), Integer.parseInt(time[1]));	
								}
							}
						}
					}else{
						if(null != mDialTimeView){
							mDialTimeView.resetPoint();
						}
					}
					
				}
			});
		}else{
			if(null != mDialTimeView)
			mDialTimeView.resetPoint();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is shown again, it refreshes messages and may show the daily sign-in
		// prompt. When it is hidden, the dialog reference is dropped so the next check does not
		// treat the old dialog as still open.
		if (!hidden) {
			getMsg();
			showContinueDialog();
		} else {
			signDialog = null;
		}
	}

	private Dialog signDialog;

	/**
	 * Shows the continuous sign-in prompt at most once per user per day, keyed by user id in
	 * preferences with the date as the value. Traced: with today stored, the flag becomes true and
	 * nothing is shown. On the next day in the same instance, the flag is still true, the stored
	 * date differs, and no dialog is open, so the flag resets and the prompt shows and stores the
	 * new date. A dialog still open from earlier blocks a second one.
	 */
	public void showContinueDialog() {
		ISignInInterface signIn = ComponentUtil.getSigncom();
		if (ComponentUtil.getIntegral() != null && signIn != null
				&& ILoginService.getIntance().isUserLogin()) {
			String userId = ILoginService.getIntance().getLastUserId();
			String thisDay = DateUtils.getThisDay();
			if (!isShowContiune && shard.getString(userId, "NO_LOGIN_USER").equalsIgnoreCase(thisDay)) {
				isShowContiune = true;
			}
			if (isShowContiune) {
				// 当前用户是否针对此日期提示过连续签到
				String date = shard.getString(userId, "NO_LOGIN_USER");
				if (!date.equalsIgnoreCase(thisDay)) {
					if (null == signDialog || !signDialog.isShowing()) {
						isShowContiune = false;
					}
				}
			}
			
			// 当天首次进入应用需要提示连续签到
			if (!isShowContiune) {
				isShowContiune = true;
				// The date is saved before the dialog is opened, so a crash or dismissal still
				// counts as prompted for today.
				editor.putString(userId, thisDay);
				editor.commit();
				LogUtil.println("StroeMapFragment--showContinueDialog--");
				signDialog = signIn.appShowContinueSign(getActivity(),
						AppSystem.getInstance().getAppId(), userId);
			}
		}
	}

	/**
	 * 是否已经提示过连续签到
	 */
	private boolean isShowContiune = false;

	private void initMapFragment() {
		// A new child is created on every call, including from the no-data refresh button. The
		// no-data view is shown only when the activity is missing or finishing.
		mapFragment = new StoreForLiveFragment();

		if (mapFragment != null && getActivity() != null && !getActivity().isFinishing()) {
			shores_view_nodata.setVisibility(View.GONE);
			FragmentTransaction t = getChildFragmentManager().beginTransaction();
			t.add(R.id.stores_info_container_map, mapFragment);
			// commitAllowingStateLoss does not throw if the activity state has already been saved;
			// the cost is that the add may be lost on restore.
			t.commitAllowingStateLoss();

			// 设置回调
			mapFragment.setReqParamsCallBack(this);

		} else {
			shores_view_nodata.setVisibility(View.VISIBLE);
			BaseToastV.getInstance(mContext).showToastShort(
					getString(R.string.stores_no_component));
		}
		// While the child shows a store card, the dial is hidden; when the card closes, the dial
		// returns only if reporting is enabled.
		mapFragment.setOnIsShowStore(new StoreForLiveFragment.OnIsShowStore() {
			
			@Override
			public void onIsShow(boolean isShow) {
				if(isShow){
					mDialTimeView.setVisibility(View.GONE);
				}else{
					if(isShowDialTimeView())
					mDialTimeView.setVisibility(View.VISIBLE);
				}
				
			}
		});

	}

	/**
	 * Once true it is never set back to false in this class, so the dial stays enabled for the
	 * fragment's lifetime.
	 */
	boolean tagShowDialTimeView = false;
	public boolean isShowDialTimeView() {
		IReprotProblem iReprotProblem = (IReprotProblem)ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
		if(null != iReprotProblem){
			GetConfigData configData = iReprotProblem.getConfigData();
			// The cached config can turn the flag on only while mIsCreated is false, that is,
			// after getReportConfig's callback has cleared it.
			if(null != configData && !mIsCreated && configData.getData().isIsShowReport()){
				tagShowDialTimeView = true;
			}
		}
		return tagShowDialTimeView;
	}

	/**
	 * 进行网络请求
	 */
	private void initData() {
		// Leaves the loading text visible until setLiveMapInfo hides it or setErrorMsg replaces
		// it.
		showMessageView("加载中...");
		mapPresenter.getNetData(++mTaskTag);

	}

	/**
	 * 设置引导注册弹出框
	 */

	public boolean setBootRegisterDialog(String intergrate) {
		boolean isDialog = false;
		// Cleared in memory so that the guide is not requested again by this instance. Only the
		// "no more reminders" button persists the choice. Returns true only when a new dialog is
		// created, and false if one is already showing.
		isShowBootRegisterDialog = false;
		if (bootDialog == null || !bootDialog.isShowing()) {
			bootDialog = new BootstropRegisterDialog(getActivity());
			bootDialog.showBootstrop(intergrate);
			bootDialog.addOnDialogViewClick(new BootstropRegisterDialog.OnDialogViewClick() {
				@Override
				public void onRegister(Dialog dialog, View btn) {
					getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));

				}

				@Override
				public void onExit(Dialog dialog, View btn) {

				}

				@Override
				public void onNoSpeak(Dialog dialog, View btn) {
					editor.putBoolean("isShowBootRegisterDialog", false);
					editor.commit();
				}
			});
			isDialog = true;
		}
		return isDialog;
	}

	/**
	 * The pending hide is removed, but no new one is scheduled here; showMsg and setErrorMsg add a
	 * 3-second hide, while loading text stays until a result arrives.
	 */
	private void showMessageView(String msg) {
		store_info_messageview.setText(msg);
		store_info_messageview.setVisibility(View.VISIBLE);
		handler.removeMessages(1);
	}


	private void hideMessageView() {
		store_info_messageview.setVisibility(View.GONE);
		
	}

	private void setListeners() {
		store_info_menu.setOnClickListener(this);
		rl_area.setOnClickListener(this);
		rl_back.setOnClickListener(this);
		tv_no_data_refresh.setOnClickListener(this);
		store_info_search_et.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mapFragment.hiddeStoreInfo();

			}
		});

		// Returns false even after a search so the editor's default action handling still runs.
		store_info_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					UmengUtils.onEvent(getContext(), UmengConstant.hdygcy_task,UmengConstant.hdygcy_home_seach);
					searchData();
				}
				return false;
			}
		});
		store_info_search_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Every edit clears the presenter's stored keyword, but only an empty box restores the
			// filter icon and re-enables filtering. For example, deleting "ab" down to "" reaches
			// length 0 and unlocks the filter.
			@Override
			public void afterTextChanged(Editable s) {
				// 如果字符串为空，则显示展示地图数据视图
				if (s.length() == 0) {
					iv_map_filter.setImageResource(R.drawable.icon_map_filter);
					mIsCanFilter = true;
				}
				mapPresenter.setSearchData("");
			}
		});

		// Gaining focus closes the child's store card, just as a tap on the box does, so the
		// keyboard does not cover it.
		store_info_search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mapFragment.hiddeStoreInfo();
				}
			}

		});

		iv_map_filter.setOnClickListener(this);
		iv_map_report.setOnClickListener(this);
	}

	private void initViews(View view_fragment) {
		store_info_menu = (RelativeLayout) view_fragment
				.findViewById(R.id.store_info_menu);
		rl_search = view_fragment
				.findViewById(R.id.rl_search);
		
		store_info_search_et = (EditText) view_fragment
				.findViewById(R.id.store_info_search_et);
		rl_back = (RelativeLayout) view_fragment.findViewById(R.id.rl_back);
		rl_area = (RelativeLayout) view_fragment.findViewById(R.id.rl_area);
		areaname_tv = (TextView) view_fragment.findViewById(R.id.areaname_tv);
		search_rl = (RelativeLayout) view_fragment
				.findViewById(R.id.search_rl);
		iv_map_filter = (ImageView) view_fragment
				.findViewById(R.id.iv_map_filter);
		iv_map_report = (ImageView) view_fragment
				.findViewById(R.id.iv_map_report);
		//初始化时间点View
		mDialTimeView = (DialTimeView) view_fragment
				.findViewById(R.id.dial_view);

		// Set to true before the check, so at creation time the dial is shown only if
		// tagShowDialTimeView was already true; the cached config is ignored here.
		mIsCreated = true;
		if(isShowDialTimeView())
			setDialTimeView();
		
		shores_view_nodata = view_fragment
				.findViewById(R.id.shores_view_nodata);
		tv_no_data_refresh = (TextView) view_fragment
				.findViewById(R.id.tv_no_data_refresh);
		// 提示信息
		store_info_messageview = (TextView) view_fragment
				.findViewById(R.id.store_info_messageview);
		msgView = (MessageView) view_fragment.findViewById(R.id.store_msg);

		if (isShowBack) {
			rl_back.setVisibility(View.VISIBLE);
		} else {
			rl_back.setVisibility(View.GONE);
		}
		// Relies on the presenter built in onCreate, which runs before onCreateView.
		areaname_tv.setText(mapPresenter.getCacheAreaName());

		// The popup reports filter clicks and config load results back to this fragment through
		// IOnMapFilterListener.
		mMapFilter = new MapFilterPopupWindow(getActivity());
		mMapFilter.setOnMapFilterClickListener(this);
		mMapFilter.initPopup();

		// 读取shardpreference的数据
		shard = getActivity().getSharedPreferences("StroeMapFragment",
				Context.MODE_PRIVATE);
		editor = shard.edit();
		isShowBootRegisterDialog = shard.getBoolean(
				"isShowBootRegisterDialog", true);
		isShowMenuDialog = shard.getBoolean("isShowMenuDialog", true);

	}
	boolean mIsCreated = true;
	/**
	 * The centre background is applied now and again in the view's prepare callback. A centre tap
	 * sends a logged-out user to login and a logged-in user to the report task types, or shows a
	 * toast if the component is missing.
	 */
	private void setDialTimeView() {
		mDialTimeView.setVisibility(View.VISIBLE);
		mDialTimeView.setOnCreatePrepareListener(new DialTimeView.OnCreatePrepareListener() {
			
			@Override
			public void onPrepare() {
				mDialTimeView.setCenterViewGroupBg(R.drawable.bg_report_select);
			}
		});
		mDialTimeView.setCenterViewGroupBg(R.drawable.bg_report_select);
		mDialTimeView.setCentClick(new DialTimeView.OnCircleClickListener() {
			
			@Override
			public void onSmallClick() {
				
			}
			
			@Override
			public void onCenterClick(View v) {
				if(!ILoginService.getIntance().isUserLogin()){
					LoginActivity.startLogin(getContext() , false);
				}else{
					IReprotProblem iReprotProblem = (IReprotProblem)ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
					if(null != iReprotProblem){
						iReprotProblem.startReportTaskTypesActivity(getActivity());
					}else{
						BaseToast.getInstance(getActivity(), "功能未开放").show();
					}
				}
				
			}
		});
		// Whole-dial tap, for a logged-in user: it opens contributions only when the component
		// exists and there is at least one point. An empty point list does nothing, and a toast
		// appears when the component or the point list is null.
		mDialTimeView.setOnClickListener(new PbClickListener() {
			
			@Override
			public void onClickView(View view) {
				if(!ILoginService.getIntance().isUserLogin()){
					LoginActivity.startLogin(getContext() , false);
				}else{
					IReprotProblem iReprotProblem = (IReprotProblem)ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
					if(null != iReprotProblem && mDialTimeView.getPoints() != null){
						if(mDialTimeView.getPoints().size() > 0){
							iReprotProblem.StartMyContributionActivity(getActivity());
						}
					}else{
						BaseToast.getInstance(getActivity(), "功能未开放").show();
					}
				}
			}
		});
	}

	/**
	 * Adding 0.5 before truncation rounds positive values to the nearest pixel. For example, 10 dp
	 * at density 2.0 gives 10*2 + 0.5 = 20.5, which becomes 20.
	 */
	public int dip2Px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}


	/**
	 * 展示数据信息
	 */

	@Override
	public void setLiveMapInfo(
			List<GetLiveMapListChildResNew> getLiveMapListRes,
			boolean isShowPrevious, boolean isShowNext, int totalCounts,
			int pageCounts, int pageNum, int totleNumber, int sunShineNumber, boolean isSearchResult,long taskTag) {
		// The icon is GONE initially or after a config error, so the first delivered page makes it
		// visible, prepares the popup view and loads its data. This runs even for stale tags.
		if(iv_map_filter.getVisibility() == View.GONE){
			//如果筛选菜单控件隐藏着，说明第一次加载成功，需要刷新筛选菜单
			iv_map_filter.setVisibility(View.VISIBLE);// 第一次加载成功后需要显示
			//如果popo菜单还没有成功初始化，则先成功初始化
			mMapFilter.initView();
			//使用筛选菜单已经加载到内存中的数据进行更新筛选菜单数据
			setLoadedFilterConfig();
		}
		
		// Only the newest request may update the count, the banner and the map; older responses
		// are discarded here.
		if (taskTag == mTaskTag) {
			StoresLiveUtils.changeNum(totleNumber);
			hideMessageView();
			if (mapFragment != null) {
				// Stops if the activity is gone, so the child is not updated after its host has
				// finished.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				mapFragment.setLiveMapInfo(getLiveMapListRes, isShowPrevious,
						isShowNext, totalCounts, pageCounts, pageNum , isSearchResult);
			}
		}
	}

	/**
	 * 调用搜索接口，进行搜索
	 */

	private void searchData() {
		// If the filter config is not loaded yet, it is loaded first. On success, a normal load
		// starts and searchData is called again, which then takes the search branch because the
		// config is now present.
		if(mapPresenter.isCanSearch()){
			if (MapFilterXML.getInstance().getFirsts() == null) {
				//为空进行加载数据
				mMapFilter.loadConfig(new MapFilterPopupWindow.IOnMapFilterListener() {
					@Override
					public void onFilterClick() {
					}
					@Override
					public void onLoadConfigError() {
						StroeMapFragment.this.onLoadConfigError();
					}
					@Override
					public void onLoadConfigSuccess() {
						StroeMapFragment.this.onLoadConfigSuccess();
						//第一次加载成功后才进行数据加载
						initData();
						searchData();
					}
				});
			} else {
				String searchContent = store_info_search_et.getText().toString().trim();
				showMessageView("加载中...");
				// The trimmed text is sent with a new tag; after this, filtering stays locked
				// until the box is cleared.
				mapPresenter.getSeachData(searchContent , ++mTaskTag);
				//更新筛选视图隐藏
				iv_map_filter.setImageResource(R.drawable.icon_map_filter_unclick);
				mIsCanFilter = false;
				hideSoftInputFromWindow();

			}
		}
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (R.id.rl_back == id) { // 隐藏软键盘
			((StroresLiveListActivity) getActivity()).hideSoftInput();
		} else if (R.id.store_info_menu == id) {

			showMenuPopWindow();

		} else if (R.id.tv_no_data_refresh == id) {
			// 重新加载数据
			initMapFragment();
		} else if (R.id.rl_area == id) {
			IStartChangeAreaInterface iStartChangeArea = (IStartChangeAreaInterface)
					ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS , "IStartChangeAreaInterface" , null);
			if (null != iStartChangeArea) {
				// Passes the cached area code so the picker can start from it; the chosen area
				// returns through onActivityResult under REQ_CODE.
				iStartChangeArea.startChangeAreaActivity(getActivity(), REQ_CODE , mapPresenter.getCacheCode() , true);
			}
			UmengUtils.onEvent(getContext(), UmengConstant.hdygcy_task , UmengConstant.hdygcy_home_area);

		}else if (R.id.iv_map_filter == id){
			if(mIsCanFilter){
				hideSoftInputFromWindow();
				// The anchor is the clicked filter icon, which is attached to the window. It is
				// only used as the showAtLocation parent, with no offset from the left.
				mMapFilter.showAtLocation(v,
						Gravity.LEFT, 0, 0);
			}

		}else if (R.id.llayout_menu_claim == id) {
			menuPopupWindow.dismiss();
			ISettledPlatformInterface platformInterface = (ISettledPlatformInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS ,"ISettledPlatformInterface", null);
			if (platformInterface != null) {
				platformInterface.toPlatformActivity();
			}
		}else if (R.id.iv_map_report == id){
			IReprotProblem iReprotProblem = (IReprotProblem)ImplerControl.getInstance().getImpl(ReportConstants.COMPONENTNAME, "IReprotProblem", null);
			if(null != iReprotProblem){
				iReprotProblem.startReportTaskTypesActivity(getActivity());
			}else{
				BaseToast.getInstance(getActivity(), "功能未开放").show();
			}
		}
	}

	/**
	 * 从地图中获取范围中心和中方形的经纬度。
	 */
	@Override
	public void setReqParams(Location areaCenter, Location sreenCenter,
			Location northEast, Location southWest,boolean isChangeArea) {
		// An area change reloads everything with a new tag and does not save the bounds. Any other
		// viewport change saves the four points first, so that initData's request uses them.
		if (isChangeArea) { // 切换区域的时候需要清空关键词
			Log.d("fk", "SMF:setReqParams isChangeArea");
			showMessageView("加载中...");
			mapPresenter.getAllData(++mTaskTag);
		} else {
			Log.d("fk", "SMF:setReqParams not ChangeArea");
			mapPresenter.saveParamPoints(areaCenter, sreenCenter, northEast,
					southWest);
			initData();
		}
	}

	@Override
	public void goAnotherPage(int flipOverType) {
		// 0 requests the previous page and 1 the next page; any other value shows the loading text
		// but sends no request.
		showMessageView("加载中...");
		// 0：上一页，1：下一页
		if (flipOverType == 0) {
			mapPresenter.getPreviousData(++mTaskTag);
		} else if (1 == flipOverType) {
			mapPresenter.getNextData(++mTaskTag);
		}

	}

	@Override
	public void setSearchArea(Location northEast, Location southWest,ICameraChangeFinish chageFinish) {
		mapFragment.setSearchArea(northEast, southWest,chageFinish);
	}

	@Override
	public void setErrorMsg(String errorMsg, boolean isSearchResult,long taskTag) {
		// For the newest request only: the error shows for 3 seconds, and the child map is cleared
		// with an empty list reset to page 1.
		if(taskTag == mTaskTag){
			showMessageView(errorMsg);
			handler.sendEmptyMessageDelayed(1, 3000);
			if (mapFragment != null) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				mapFragment.setLiveMapInfo(null, false, false, 0, 0, 1,
						isSearchResult);
			}
		}
		

	}

	@Override
	public void setSearchAreaCenter(Location northEast, Location southWest,String longitude, String latitude,ICameraChangeFinish chageFinish) {
		mapFragment.setSearchAreaCenter(northEast, southWest,longitude, latitude,chageFinish);
	}

	@Override
	public void hideSoftInputFromWindow() {
		// Focus moves to the search container first so that the edit box loses focus before the
		// keyboard is hidden.
		search_rl.requestFocus();
		CommonUtils.hideSoftInputFromWindow(store_info_search_et);
	}

	@Override
	public boolean isWebViewGoBack() {
		// Reports whether the child is showing a store card, so the host can close that card
		// instead of leaving the screen.
		return mapFragment.isShowStroeInfo(); 
	}
	@Override
	public void showMsg(String msg) {
		showMessageView(msg);
		handler.sendEmptyMessageDelayed(1, 3000);
	}


	// 处理从地区切换页面返回的地区信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQ_CODE == requestCode && Activity.RESULT_OK == resultCode) {
        	Log.d("fk", "SMF:onActivityResult");
            AreaDto areaDto = (AreaDto) data.getSerializableExtra(LiveContants.RESULT_CHANGE_AREA);
            if(areaDto != null){
            	// "000000" marks the whole-country choice. It stores the area locally, clears the
            	// keyword, and focuses the search box with the keyboard shown, without starting a
            	// data request.
            	if(areaDto.getCode().equals("000000")){//全国
					Log.d("fk", "SMF:onActivityResult 全国");
					setAreaName(areaDto.getName());
	            	//设置缓存区域信息
	            	mapPresenter.setLocalCacheArea(areaDto);
					mapPresenter.setSearchData("");// 切换区域之后也需要这个数据
					store_info_search_et.requestFocus();
	            	StoresLiveUtils.showInputMethod(mContext, store_info_search_et);
				}else{
					Log.d("fk", "SMF:onActivityResult 区");
	            	setAreaName(areaDto.getName());
	            	//设置缓存区域信息
	            	mapPresenter.setCacheArea(areaDto);
	            	//加载所选区域的数据
	            	handler.post(new Runnable() {
	    				
	    				@Override
	    				public void run() {
	    					mapPresenter.getAllAreaData();
	    					
	    				}
	    			});
				}
            	Log.d("fk", "SMF:onActivityResult 刷新筛选");
            	// Both branches refresh the filter data. Clearing the text then fires
            	// afterTextChanged, which clears the keyword again and re-enables filtering.
            	setLoadedFilterConfig();
            	store_info_search_et.setText("");
            }
        }
    }
    @Override
    public void setRangeArea(AreaDto area) {
        // The area is kept so the screen can use it later; the child map is centred on its
        // latitude and longitude.
        mAreaDto = area;
        mapFragment.setRangeArea(area.getLat(), area.getLng());
    }

    @Override
    public void setLocationPoint(double lat , double lng) {
        mapFragment.setLocationPoint(lat , lng);
    }
    
    @Override
    public void setAllRegion(AreaDto area) {
    }

	@Override
	public void setAreaName(String areaName) {
		areaname_tv.setText(areaName);
	}

	@Override
	public void setAllArea(Location northEast, Location southWest,ICameraChangeFinish chageFinish) {
		mapFragment.setAllArea(northEast, southWest,chageFinish);
	}

	@Override
	public void setAreaCenter(String longitude, String latitude,ICameraChangeFinish chageFinish) {
		mapFragment.setAreaCenter(longitude, latitude,chageFinish);
	}

	//---------------------MapFilterPopupWindow 回调接口
	@Override
	public void onFilterClick() {
		//筛选按钮点击事件
		showMessageView("加载中...");
		// Reloads with a new tag so that any in-flight older response is ignored.
		mapPresenter.getNetData(++mTaskTag);
	}

	@Override
	public void onLoadConfigError() {
		//地图筛选加载失败：进行提示，同时将筛选按钮隐藏
		BaseToastV.getInstance(mContext).showToastShort("地图筛选数据错误");
		// The icon is hidden after a failed load; the next delivered page shows it again through
		// setLiveMapInfo.
		iv_map_filter.setVisibility(View.GONE);
	}

	@Override
	public void onLoadConfigSuccess() {
		Log.d("fk", "SMF:onLoadConfigSuccess");
		iv_map_filter.setVisibility(View.VISIBLE);//第一次加载成功后需要显示
		setLoadedFilterConfig();
	}

	/**设置已经初始化好的 筛选视图显示数据*/
	private void setLoadedFilterConfig(){
		Log.d("fk", "SMF:setLoadedFilterConfig");
		// The popup's data is refreshed first, then its current selection is passed to the
		// presenter so the next request uses it.
		mMapFilter.refreshData();
		mapPresenter.setStoreTypeNum(mMapFilter.getSearchFilter());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus stops delivering events to this
		// fragment after it is destroyed.
		EventControler.getDefault().unregister(this);
	}

	/**
	 * 显示popupwindow
	 */
	public void showMenuPopWindow() {
		// The popup is built once and reused. Its view sends clicks to this fragment's onClick.
		if(menuPopupWindow == null) {
			View view = getActivity().getLayoutInflater().inflate(R.layout.popup_map_menu,	null);
			view.setLayoutParams(new android.view.ViewGroup.LayoutParams(TextUtil.dp2px(getActivity(), 130), TextUtil
					.dp2px(getActivity(), 48)));
			menuPopupWindow = new PoPWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			menuPopupWindow.setFocusable(true);
			menuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			menuPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			view.setOnClickListener(this);
		}

		int[] location = new int[2];
		rl_search.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		
		// The popup is placed 150 dp in from the screen's right edge, just below rl_search. For
		// example, width 1080 px at density 3 gives 1080 - 450 = 630 px; with rl_search at y 200
		// and height 150, the popup's top is at 350.
		menuPopupWindow.showAtLocation(rl_area, Gravity.TOP | Gravity.START,
				getResources().getDisplayMetrics().widthPixels - TextUtil.dp2px(getActivity(), 150), y + rl_search.getHeight());
	}
}
