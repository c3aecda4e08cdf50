/*
 * Settings screen for a logged-in user: a header with avatar and nickname, rows that open address,
 * account, notification, image-mode, help and about pages, a cache-size row that can clear the
 * image cache, and a logout button. The header is kept current by a cache observer attached in
 * initUserInfo, which re-reads the basic user info and redraws on each update. Each onStart
 * launches a background GetQRUrlTask; its response is parsed into reqDto, which the title's QR
 * button reads to show a dialog. The logout listener is registered in onCreate and removed in
 * onDestroy, which also dismisses any dialog still showing.
 */
package com.jh.qgp.goodsmine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.jh.accountManager.Constants.AccountManagerConstants;
import com.jh.accountManagerInterface.IFetchAccountPage;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.MemoryCache;
import com.jh.common.login.DoAfterLogout;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.net.JHHttpClient;
import com.jh.net.JHNetIOException;
import com.jh.net.JHUnsupportedEncodingException;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.goodsmine.myaddressmanagement.MyAddressManagement;
import com.jh.qgp.goodsmine.reflect.GoToMyYiJieGold;
import com.jh.qgp.goodsmine.reflect.TempReflectonUtil;
import com.jh.settingcomponent.view.SettingDialog;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**  
 * <p>Description: 用户自定义应用的设置界面</p>  
 */
public class QGPSettingActivity extends BaseQGPActivity implements View.OnClickListener {
	/**
	 * Label shown when the cache is below 0.1 MB or has just been cleared; clearCache compares the
	 * row text against this exact string to decide whether there is anything to clear.
	 */
	private final String CLEARAFTER = "0M";
	private ImageView usericonSDV;
	private TextView userNicknameTV;
	private Button quitBT;
	private TextView userClearCacheRightTV;
	private TextView userHelpLeftTV;
	// Dialog
	private SettingDialog clearCachedialog;
	private SettingDialog logcatDialog;
	private BasicUserInfo user;
	private Dialog dialog;
	private TextView userAboutLeftTV;
	private TextView userClearCacheLeftTV;
	// 通知与音效
	private View userNotifySoundRL;
	// 清除缓存
	private View userClearCacheRL;
	private TextView userNotifySoundLeftTV;
	// 账户与安全
	private View userAcountSafeRL;
	private TextView userPicloadLeftTV;
	// 帮助
	private View userHelpRL;
	private TextView userAcountSafeLeftTV;
	// 关于易捷加油
	private View userAboutRL;
	// 图像加载模式
	private View userPicloadRL;
	private TextView userAddressLeftTV;
	// 管理收货地址
	private View userAddressRL;

	// 用户信息
	private RelativeLayout userItemRL;
	private String lastUserId;
	/**
	 * Parsed QR-code response, null until GetQRUrlTask succeeds with a non-empty body that parses;
	 * read only by the QR button's click handler.
	 */
	private ReqDto reqDto;

	/**
	 * Kept as a field so the observer passed to UserInfoController stays referenced by the
	 * activity for its lifetime.
	 */
	private CacheObjectObserver basicUserinfoObserver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before getViews can find any of the row views with findViewById.
		setContentView(R.layout.activity_qgp_appsetting);
		// 监听注销
		ILoginService.getIntance().registerLogoutListener(
				doAfterLogout);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the foreground, so the QR request is issued again each time
		// rather than once per activity.
		getUserBaseInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 统计 设置(0x0011)进入1次
		DataCollectManager.collectDataEntrancePager("0x0011");

		// If the user logged out while another page was on top, this screen closes as soon as it
		// is shown again.
		if (!ILoginService.getIntance().isUserLogin()){
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 统计 设置(0x0011)退出1次
		DataCollectManager.collectDataExitPager("0x0011");
	}

	/**
	 * 功能：获得界面元素
	 */
	@Override
	public void getViews() {
		// 头部修改
		userItemRL = (RelativeLayout) findViewById(R.id.qgp_user_item);
		usericonSDV = (ImageView) findViewById(R.id.usericon_sdv);
		userNicknameTV = (TextView) findViewById(R.id.user_nickname_tv);

		// 管理收货地址
		userAddressRL = findViewById(R.id.qgp_mine_address_rl);
		// Every row reuses the same child ids, so each label is looked up inside its own row; an
		// activity-level lookup would return the first matching view, always the same one.
		userAddressLeftTV = (TextView) userAddressRL.findViewById(R.id.qgp_setting_left_tv);

		// 账户与安全
		userAcountSafeRL = findViewById(R.id.qgp_mine_accoutsafe_rl);
		userAcountSafeLeftTV = (TextView) userAcountSafeRL.findViewById(R.id.qgp_setting_left_tv);

		// 通知与音效
		userNotifySoundRL = findViewById(R.id.qgp_mine_notify_rl);
		userNotifySoundLeftTV = (TextView) userNotifySoundRL.findViewById(R.id.qgp_setting_left_tv);

		// 图像加载模式
		userPicloadRL = findViewById(R.id.qgp_mine_picload_rl);
		userPicloadLeftTV = (TextView) userPicloadRL.findViewById(R.id.qgp_setting_left_tv);

		// 清除缓存
		userClearCacheRL = findViewById(R.id.qgp_mine_clearcache_rl);
		userClearCacheLeftTV = (TextView) userClearCacheRL.findViewById(R.id.qgp_setting_left_tv);
		// The cache row swaps its arrow icon for a right-hand text view that shows the cache size.
		userClearCacheRL.findViewById(R.id.qgp_setting_right_iv).setVisibility(View.GONE);
		userClearCacheRightTV = (TextView) userClearCacheRL.findViewById(R.id.qgp_setting_right_tv);
		userClearCacheRightTV.setVisibility(View.VISIBLE);

		// 帮助
		userHelpRL = findViewById(R.id.qgp_mine_help_rl);
		userHelpLeftTV = (TextView) userHelpRL.findViewById(R.id.qgp_setting_left_tv);

		// 关于易捷加油
		userAboutRL = findViewById(R.id.qgp_mine_about_rl);
		userAboutLeftTV = (TextView) userAboutRL.findViewById(R.id.qgp_setting_left_tv);

		// 注销
		quitBT = (Button) findViewById(R.id.qgp_quit_bt);
	}

	/**
	 * 功能：初始界面元素设置
	 */
	@Override
	public void setViews() {

		// ----- 标题 start
		initTitle();
		// ----- 标题 end

		// ----- 重置用户信息 start
		initUserInfo();
		// ----- 重置用户信息 end

		// ----- 管理收货地址 start
		userAddressLeftTV.setText("管理收货地址");
		// ----- 管理收货地址 end

		// ----- 账户与安全 start
		userAcountSafeLeftTV.setText("账户与安全");
		// ----- 账户与安全 end

		// ----- 通知与音效 start
		userNotifySoundLeftTV.setText("通知与音效");

		// ----- 通知与音效 end

		// ----- 图像加载模式 start
		userPicloadLeftTV.setText("图像加载模式");
		// ----- 图像加载模式 end

		// ----- 清除缓存 start
		userClearCacheLeftTV.setText("清除缓存");
		// The size is computed only here; afterwards the label changes only when a clear is
		// confirmed, not on resume.
		userClearCacheRightTV.setText(getAppCache());
		userClearCacheRightTV.setBackgroundDrawable(null);
		// ----- 清除缓存 end

		// ----- 帮助 start
		userHelpLeftTV.setText("帮助");
		// ----- 帮助 end

		// ----- 关于易捷加油 start
		userAboutLeftTV.setText("关于易捷加油");
		// ----- 关于易捷加油 end
	}

	private void initTitle() {
		View view = findViewById(R.id.pro_title);
		Button back = (Button) view.findViewById(R.id.include_nav_save_button_return);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageButton share = (ImageButton) view.findViewById(R.id.include_nav_save_button_save);

		TextView textView = (TextView) view.findViewById(R.id.include_nav_textview_title);

		textView.setText("账户设置");
		share.setImageResource(R.drawable.qgp_mine_qrcode);
		// The button is hidden, so the QR dialog below can only open if its visibility is changed
		// elsewhere.
		share.setVisibility(View.GONE);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is built once and reused; on success Message carries the image
				// address given to ImageLoader, on failure Message is shown as a toast, and with
				// no response yet nothing happens.
				if (dialog == null) {
					dialog = new Dialog(QGPSettingActivity.this, R.style.MyDialog);
					dialog.setContentView(R.layout.dialog);// 设置布局文件
				}
				ImageView dialog_iv = (ImageView) dialog.findViewById(R.id.iv_qrcode);
				if (reqDto != null && reqDto.isIsSuccess()) {
					ImageLoader.load(QGPSettingActivity.this, dialog_iv, reqDto.getMessage(), 0);
					dialog.show();
				}else if(reqDto!=null){
					Toast.makeText(getApplicationContext(),reqDto.getMessage(),Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	/** 初始化用户信息 */
	private void initUserInfo() {
		basicUserinfoObserver = new CacheObjectObserver() {

			@Override
			public void update(CacheState cacheState) {
				// CHANGEED re-reads the user from the controller and CLEAR drops it; any other
				// state leaves user as it is, but the header is redrawn in every case.
				if (cacheState == CacheState.CHANGEED) {// 表示观察的数据更新了..
					user = UserInfoController.getDefault().getBasicUserInfo();

					if (user != null) {
						System.out.println("xyt settingactivity update " + "观察者更新了  " + "NAME: " + user.getName());
					} else {
						System.out.println("xyt settingactivity update " + "观察者更新了  " + "user == null: ");
					}

				} else if (cacheState == CacheState.CLEAR) {// 表示观察的数据消失了，如注销操作..
					user = null;
				}

				displayUserInfosData();
			}

			@Override
			public void error(String errorMessage) {

			}
		};

		// Returns the currently cached user and registers the observer, so the header is filled
		// now and again on each later update.
		user = UserInfoController.getDefault().getBaseAndAttachObserver(
				basicUserinfoObserver);
		displayUserInfosData();

	}

	/**
	 * 功能：显示用户个人信息
	 */
	private void displayUserInfosData() {
		// Login state decides first; a logged-in user whose info has not arrived yet still sees
		// the 未登录 placeholder through showLoginedView.
		boolean hasLogin = ILoginService.getIntance().isUserLogin();
		if (hasLogin) {
			Log.e("TAG", "设置中头像信息   确认登录");
			showLoginedView();
		} else {
			userNicknameTV.setText("未登录");
			usericonSDV.setImageResource(R.drawable.userheaddefault);
		}
	}

	/**
	 * 功能：显示登录后用户个人信息
	 */
	private void showLoginedView() {
		if (user == null) {
			userNicknameTV.setText("未登录");
			usericonSDV.setImageResource(R.drawable.userheaddefault);
		}else {
			String userNameStr = user.getName();
			if (!TextUtils.isEmpty(userNameStr)) {
				userNicknameTV.setText(userNameStr);
			}else{
				userNicknameTV.setText("");
			}
			String headIcon = user.getHeadIcon();
			// 用户头像
			if (!TextUtils.isEmpty(headIcon)) {
				ImageLoader.load(this, usericonSDV, headIcon, R.drawable.userheaddefault, 100, 100);
			}
		}

	}

	/** 获取缓存信息 */
	private String getAppCache() {
		double memorySize = MemoryCache.getInstance(this).getMemoryCacheSize();
		double fileSize = FileCache.getInstance(this).getFileCacheSize();

		// Both sizes are divided by 1024 twice, treating them as bytes: 52,428 + 0 gives about
		// 0.05 MB, while 1,572,864 gives exactly 1.5 MB.
		double totalCache = (memorySize + fileSize) / 1024.0 / 1024.0;

		DecimalFormat df = new DecimalFormat("#.##");
		String sStr = df.format(totalCache);

		// The threshold is checked on the formatted, rounded value: 0.05 formats to "0.05", parses
		// below 0.1 and returns "0M"; 1.5 formats to "1.5" and returns "1.5M".
		if (df.parse(sStr, new ParsePosition(0)).doubleValue() < 0.1) {
			return CLEARAFTER;
		}

		return sStr + "M";
	}

	/**
	 * 功能：界面响应事件
	 */
	@Override
	public void setListeners() {
		userItemRL.setOnClickListener(this);
		userAddressRL.setOnClickListener(this);
		userAcountSafeRL.setOnClickListener(this);
		userNotifySoundRL.setOnClickListener(this);
		userPicloadRL.setOnClickListener(this);
		userClearCacheRL.setOnClickListener(this);
		userHelpRL.setOnClickListener(this);
		userAboutRL.setOnClickListener(this);
		quitBT.setOnClickListener(this);
	}

	/**
	 * 功能：界面事件响应
	 */
	@Override
	public void onClick(View v) {
		// Each click is matched to its row by reference; the views compared here are the ones
		// registered in setListeners.
		if (v == userItemRL) {
			goToPersonalInfoSettingPage();
		} else if (v == userAddressRL) {
			goToAddressSettingPage();
		} else if (v == userAcountSafeRL) {
			goToAccountManagerPage();
		} else if (v == userNotifySoundRL) {
			TempReflectonUtil.goToNotifySoundPage(this);
		} else if (v == userPicloadRL) {
			startActivity(new Intent(this, QGPImageLodeModerActivity.class));
		} else if (v == userClearCacheRL) {
			clearCache();
		} else if (v == userHelpRL) {
			// 帮助
			GoToMyYiJieGold.goToHelpCenter(this);
		} else if (v == userAboutRL) {
			startActivity(new Intent(this, QGPAppAboutActivity.class));
		} else if (v == quitBT) {
			logout();
		}
	}
	

	/**
	 * 账号管理
	 */
	private void goToAccountManagerPage() {
		if (ILoginService.getIntance().isUserLogin()) {
			// The account page is looked up by component name at runtime; a null result means no
			// implementation is available, so a toast is shown instead.
			IFetchAccountPage fetchAccountPage = (IFetchAccountPage) ImplerControl
					.getInstance().getImpl(
							AccountManagerConstants.COMPONENTNAME,
							"IFetchAccountPage", null);
			if (fetchAccountPage != null) {
				fetchAccountPage.fetchAccountPage(this);
			} else {
				BaseToast.getInstance(this, "不支持此功能!").show();
			}
		} else {
			goToLoginActivity();
		}
	}

	/**
	 * 地址管理
	 */
	private void goToAddressSettingPage() {
		if (ILoginService.getIntance().isUserLogin()) {
			MyAddressManagement addressManager = new MyAddressManagement();
			addressManager.getAddress(this);
		} else {
			goToLoginActivity();
		}
	}

	/**
	 * 个人信息
	 */
	private void goToPersonalInfoSettingPage() {
		if (ILoginService.getIntance().isUserLogin()) {
			// With user info still loading, a toast is shown but the info page opens anyway.
			if (user == null) {
				BaseToastV.getInstance(this).showToastShort("用户信息正在获取中...");
			}
			startActivity(new Intent(this, QGPUserInfoActivity.class));
		} else {
			goToLoginActivity();
		}
	}

	/**
	 * The context argument is not used; the intent and start both use this activity.
	 */
	public void go2About(Context context) {
		Intent intent = new Intent(this, QGPAppAboutActivity.class);
		startActivity(intent);
	}

	/**
	 * 功能：清除缓存
	 */
	private void clearCache() {
		if (CLEARAFTER.equals(userClearCacheRightTV.getText())) {
			BaseToastV.getInstance(this).showToastShort("无缓存数据");
		} else {
			// The confirmation dialog is built lazily on first use and reused, with the left
			// button cancelling and the right one confirming.
			if (clearCachedialog == null) {
				clearCachedialog = new SettingDialog(this, "确定清除本地缓存？", true);
				clearCachedialog.setLeftMsg("取消");
				clearCachedialog.setRightMsg("确定");
				clearCachedialog.setLeftButtonOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clearCachedialog.dismiss();
					}
				});
				clearCachedialog.setRightButtonOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the ImageLoader cache is cleared, and the label is set straight to
						// CLEARAFTER without recomputing the size.
						new ImageLoader(QGPSettingActivity.this).clearCache();
						userClearCacheRightTV.setText(CLEARAFTER);
						BaseToastV.getInstance(QGPSettingActivity.this).showToastShort("清除缓存成功");
						clearCachedialog.dismiss();
					}
				});
			}
			clearCachedialog.show();
		}
	}

	/**
	 * 注销
	 */
	private void logout() {
		if (ILoginService.getIntance().isUserLogin()) {
			if (logcatDialog == null) {
				// Unlike the cache dialog, the left button here confirms and the right one
				// cancels.
				logcatDialog = new SettingDialog(this, "确定要退出登录吗？", true);
				logcatDialog.setLeftMsg("确认");
				logcatDialog.setRightMsg("取消");
				logcatDialog.setLeftButtonOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The logout call leads to doAfterLogout, which opens the login page, once
						// the login service notifies its listeners.
						realLogout();
						logcatDialog.dismiss();
					}
				});
				logcatDialog.setRightButtonOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						logcatDialog.dismiss();
					}
				});
			}
			logcatDialog.show();
		} else {
			goToLoginActivity();
		}
	}

    /**
     * 真实注销
     */
    private void realLogout() {
        ILoginService.getIntance().logout(QGPSettingActivity.this);
    }

	/**
	 * 跳转登录界面
	 */
	private void goToLoginActivity() {
		// The activity finishes first, then is still used as the context to start the login page.
		finish();
		LoginActivity.startLogin(this);
	}

	@Override
	public IBaseModel getIBaseModel() {
		return null;
	}

	@Override
	public IBaseActivityController getIBaseController() {
		return null;
	}

	/**
	 * 注销消息监听
	 */
	DoAfterLogout doAfterLogout = new DoAfterLogout() {

		@Override
		public void doAfterLogout() {
			LoginActivity.startLogin(QGPSettingActivity.this);
		}
	};


	@Override
	protected void onDestroy() {

		// Dialogs still showing are dismissed before destruction; Android otherwise reports a
		// leaked window for a dialog that outlives its activity.
		if (clearCachedialog != null && clearCachedialog.isShowing()){
			clearCachedialog.dismiss();
		}
		if (logcatDialog != null && logcatDialog.isShowing()){
			logcatDialog.dismiss();
		}
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}

		// 释放注册监听
		ILoginService.getIntance().unregisterLogoutListener(doAfterLogout);

		super.onDestroy();
	}

	private void getUserBaseInfo() {
		BasicUserInfo userInfo = UserInfoController.getDefault().getBasicUserInfo();
		// The request is sent only when cached user info exists; without it reqDto stays null and
		// the QR button does nothing.
		if (userInfo != null) {
			GetQRUrlTask task = new GetQRUrlTask(userInfo.getHeadIcon(),new IResultCallBack<String>() {
				@Override
				public void success(String result) {
					if (!TextUtils.isEmpty(result)) {
						try {
							reqDto = GsonUtil.parseMessage(result,
									ReqDto.class);
						} catch (GsonUtil.JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void fail(String errorMes) {

				}
			});
			ConcurrenceExcutor.getInstance().executeTaskIfNotExist(task);

		}

	}

	public class GetQRUrlTask extends BaseTask {

		/**
		 * The service address is read from configuration once, when the task object is created.
		 */
		private String url=AddressConfig.getInstance().getAddress("PIPAddress")+"Pelmedor.AMP.PIP.SV.QRCodeSV.svc/GetQRCode";
		private IResultCallBack<String> callback;
		private String colomns;
		private String imgUrl;

		public GetQRUrlTask(String imgUrl, IResultCallBack<String> iResultCallBack) {
			this.imgUrl = imgUrl;
			this.callback = iResultCallBack;
		}

		@Override
		public void doTask() throws JHException {

			// Every exception is caught and printed, so doTask returns normally with colomns left
			// null; the activity callback ignores an empty result.
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				JsonObject jsonObject = new JsonObject();
				JsonObject json = new JsonObject();
				jsonObject.addProperty("AppId", AppSystem.getInstance().getAppId());
				// This call can throw UnInitiateException, caught below, when the current user id
				// is not available.
				jsonObject.addProperty("UserId", ContextDTO.getCurrentUserIdWithEx());
				jsonObject.addProperty("ImgUrl", imgUrl);

				// The request body nests the fields:
				// {"CodeInfoDTO":{"AppId":…,"UserId":…,"ImgUrl":…}}.
				json.add("CodeInfoDTO", jsonObject);
				colomns = client.requestGzip(url, json.toString());
			} catch (JHNetIOException e) {
				e.printStackTrace();
			} catch (JHUnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void success() {
			super.success();
			if (callback!=null){
				callback.success(colomns);
			}
		}
		@Override
		public void fail(String errorMessage) {
			super.fail(errorMessage);
			if (callback!=null){
				callback.fail(errorMessage);
			}
		}
	}

	/**
	 * Field names are capitalised to match the keys of the JSON response so GsonUtil.parseMessage
	 * can fill them.
	 */
	public class ReqDto {
		/* { "IsSuccess": true, "Message": "" } */
		private boolean IsSuccess;
		private String Message;

		public boolean isIsSuccess() {
			return IsSuccess;
		}

		public void setIsSuccess(boolean isSuccess) {
			IsSuccess = isSuccess;
		}

		public String getMessage() {
			return Message;
		}

		public void setMessage(String message) {
			Message = message;
		}
	}

}
