/*
 * Shows a user's personal page: name, head icon, signature, level icons and a QR code, followed by
 * menu groups built from the menu controller's configuration. onCreate reads the intent extras,
 * builds the menu views and fills the header from those extras. onStart then refreshes base info
 * and level through tasks on a shared executor. The QR reply reaches the shared reqDto field
 * either through GetQRUrlTask or through a QRcodeUrlEvent from the event bus, and a tap on the QR
 * icon reads it. The login callback and the event registration made in onCreate are undone in
 * onDestroy.
 */
package com.jh.mypersonalpager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToast;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhpersonal.common.MyPageMenuItem;
import com.jh.jhpersonal.common.PersonalXMLAnalysis;
import com.jh.jhpersonal.dto.MenuGroupItem;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.mypersonalpager.analytical.menu.MenuControllerImpl;
import com.jh.mypersonalpager.entity.ReqDto;
import com.jh.mypersonalpagerinterface.interfaces.IGotoMyPersonalPager;
import com.jh.publicInterfaces.IGetView;
import com.jh.settingcomponentinterface.constants.SettingConstants;
import com.jh.settingcomponentinterface.interfac.ISettingInterface;
import com.jh.ssquareinterfacecomponent.callback.GetUserLevelCallback;
import com.jh.ssquareinterfacecomponent.dto.AppEnvironment;
import com.jh.ssquareinterfacecomponent.dto.UserLevelDTO;
import com.jh.ssquareinterfacecomponent.dto.UserLevelGrowValueImageDTO;
import com.jh.ssquareinterfacecomponent.task.GetUserLevelTask;
import com.jh.templateinterface.event.QRcodeUrlEvent;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.DensityUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyPersonalPagerActivity extends BaseCollectActivity implements
		View.OnClickListener, IGotoMyPersonalPager {
	private Dialog dialog;
	private ImageView my_qr_code;
	private String qRCodeUrl;
	private ImageView mMyIcon;
	private TextView mMyName;
	private TextView mMyLevel;
	private LinearLayout mMyLevelIcons;
	private TextView mMyDescription;
	private String mUserId;
	private String mAppId;
	private String mUserName;
	private String mHeaderIcon;

	/**
	 * Parsed QR code reply; it stays null until one of the two parsing paths succeeds, and onClick
	 * does nothing while it is null.
	 */
	private ReqDto reqDto;
	private Context mContext;
	private LinearLayout ll_my_pager_content;

	private LoginCallback loginCallback;

	/**
	 * Pixel size of each level icon, 24dp converted once in onCreate; getLevelImage uses it for
	 * both width and height.
	 */
	private int dp2Px;

	private final int Share_RedPager = 0;
	private final int CrowdSaling_RedPager = 1;
	private final int CrowdRefunding_RedPager = 2;
	private Handler handler = new Handler();
	private ConcurrenceExcutor concurrenceExcutor;
	private String lastUserId;
	/**
	 * True only when the userid extra equals the last logged-in user id; it decides whether the
	 * info item opens settings or a chat, and whether an empty name falls back to getUserName.
	 */
	private boolean isMe;
	private LinearLayout ll_orderView;
	/**
	 * Menu groups keyed by group index; getView walks the keys from 0 upward.
	 */
	private Map<Integer, ArrayList<SonMenuItem>> map;
	private boolean isOrgUser;
	private JHTopTitle jhTopTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		concurrenceExcutor = new ConcurrenceExcutor(10);
		// Registration lets onEventAsync receive QRcodeUrlEvent; it is removed again in onDestroy.
		EventControler.getDefault().register(this);
		setShowTitle(true);
		setContentView(R.layout.squ_activity_my_personal_page);
		loginCallback = new LoginCallback() {
			@Override
			public void logout(String userId) {
				// Logging out closes this page.
				finish();
			}

			@Override
			public void login(String userId, boolean isAnon) {

			}

            @Override
            public void loginCancel() {

            }
        };

		LoginReceiver.getInstance(this);
		// The same callback instance must later be passed to unregisterCallBack in onDestroy.
		LoginReceiver.registerCallBack(this, loginCallback);
		mContext = MyPersonalPagerActivity.this;
		getIntentData();
		dp2Px = Dp2Px(mContext, 24);
		lastUserId =ILoginService.getIntance().getLastUserId();
		// Compared against the raw extra, before setUserData replaces an empty mUserId with the
		// current user id.
		isMe = lastUserId.equals(mUserId);
		initTitle();
		// getView must run before setViews and setUserData, because both use the views it looks
		// up.
		getView();

		setViews();
		// The first fill uses only the intent extras and an empty signature; onStart refreshes it
		// from stored user info.
		setUserData(mUserName, mHeaderIcon, "");


	}

	private void initTitle() {
		jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
		IWidget iWidget = jhTopTitle.getWidget(1);
		iWidget.setOnDefaultClickListener(0);
		iWidget.setVisible(0);
		jhTopTitle.setText(0, "个人主页");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the header and level icons are refreshed whenever the page
		// returns to the front.
		getUserBaseInfo();
		getUserLevelInfo();
	}



	private void setViews() {
		// Caps the name at half the display width minus 20dp; a 1080px display at density 3 gives
		// 540 - 60 = 480px.
		mMyName.setMaxWidth((getWindowManager().getDefaultDisplay().getWidth() / 2)
				- Dp2Px(this, 20));
	}

	/**
	 * The event bus calls this for a QRcodeUrlEvent; its image URL field carries JSON that is
	 * parsed into reqDto, and a parse failure keeps the previous value.
	 */
	public void onEventAsync(QRcodeUrlEvent event) {
		try {
			reqDto = GsonUtil.parseMessage(event.getImgUrl(), ReqDto.class);
		} catch (GsonUtil.JSONException e) {
			e.printStackTrace();
		}
	}

	private void setUserData(String username, String headerIco, String Signature) {
		// mUserId falls back to the current user's id only when the "userid" extra is empty; the
		// chat in setClick and startPersonalShare use this value.
		if (TextUtils.isEmpty(mUserId)) {
			mUserId = ContextDTO.getCurrentUserId();
		}
		// A non-empty name wins; otherwise only the own page falls back to getUserName, and
		// another user's page keeps whatever text the name view already had.
		if (!TextUtils.isEmpty(username)) {
			mMyName.setText(username);
		} else {
			if (isMe) {
				mMyName.setText(getUserName());
			}
		}
		// The default head drawable is passed as the placeholder for the icon load.
		ImageLoader.getInstance(mContext).load1(mMyIcon, headerIco,
				R.drawable.userheaddefault);
		// The signature text is read from stored preferences, which getUserBaseInfo updates before
		// it calls here.
		if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance()
				.getSIGNNAME())) {
			mMyDescription.setText(SharedPreferencesUtil.getInstance()
					.getSIGNNAME());
		} else {
			mMyDescription.setText("这个家伙很懒，什么也没有留下。");
		}

	}

	/**
	 * 获取用户基本信息
	 */
	private void getUserBaseInfo() {
		BasicUserInfo basicUserInfo = UserInfoController.getDefault()
				.getBasicUserInfo();
		// When no basic user info is held, neither the header nor the QR code is refreshed.
		if (null != basicUserInfo) {
			SharedPreferencesUtil.getInstance().saveSIGNNAME(
					basicUserInfo.getDescription());
			setUserData(basicUserInfo.getName(), basicUserInfo.getHeadIcon(),
					basicUserInfo.getDescription());
			// The QR request is built from the head icon URL; on success a non-empty reply is
			// parsed into reqDto, and failures leave it unchanged.
			GetQRUrlTask getQRUrlTask = new GetQRUrlTask(basicUserInfo.getHeadIcon(), new IResultCallBack<String>() {
				@Override
				public void success(String objc) {
					if (!TextUtils.isEmpty(objc)) {
						try {
							reqDto = GsonUtil.parseMessage(objc, ReqDto.class);
						} catch (GsonUtil.JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void fail(String s) {

				}
			});
			concurrenceExcutor.executeTaskIfNotExist(getQRUrlTask);

		}

	}

	/**
	 * Adds 0.5 before truncating so the result rounds to the nearest pixel: 23dp at density 1.5
	 * gives 34.5 + 0.5 = 35.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 获取上一个Activity中所有的数据
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras leave these fields null; isOrgUser defaults to false and selects
			// which menu set getView loads.
			mUserId = intent.getStringExtra("userid");
			mAppId = intent.getStringExtra("appId");
			mUserName = getIntent().getStringExtra("username");
			mHeaderIcon = getIntent().getStringExtra("headerIco");
			isOrgUser = getIntent().getBooleanExtra("isOrgUser", false);
		}
	}

	/**
	 * 请求用户等级信息
	 */
	private void getUserLevelInfo() {
		// Level is requested for the logged-in user from ContextDTO, not for mUserId; a null
		// result leaves the level views unchanged.
		GetUserLevelTask getUserLevelTask = new GetUserLevelTask(
				ContextDTO.getCurrentUserId(), new GetUserLevelCallback() {
					@Override
					public void getUserLevelDTO(UserLevelDTO userLevelDTO) {

						if (userLevelDTO != null) {
							setUserLevelIcon(userLevelDTO);
						}

					}
				});
		concurrenceExcutor.addTask(getUserLevelTask);
	}



	private void getView() {
		mMyIcon = (ImageView) findViewById(R.id.my_icon);
		mMyName = (TextView) findViewById(R.id.my_name);
		mMyLevel = (TextView) findViewById(R.id.my_level);
		my_qr_code = (ImageView) findViewById(R.id.my_qr_code);
		my_qr_code.setOnClickListener(this);
		mMyLevelIcons = (LinearLayout) findViewById(R.id.my_level_icon);
		mMyDescription = (TextView) findViewById(R.id.my_description);
		ll_my_pager_content = (LinearLayout) findViewById(R.id.ll_my_pager_content);
		ll_orderView = (LinearLayout) findViewById(R.id.ll_orderView);
		// With no menu controller the map is empty, and no menu groups are built.
		if (MenuControllerImpl.getInstance() != null) {
			map = MenuControllerImpl.getInstance().getSonMapMenuItems(isOrgUser);
		} else {
			 map = new HashMap<>();
		}
		// i walks candidate keys from 0 and j counts the groups found, so the loop stops once
		// map.size() groups are built; keys {0, 2} give i=0 built, i=1 skipped, i=2 built and
		// done.
		for (int i = 0, j = 0; j < map.size(); i++) {
			final ArrayList<SonMenuItem> list = map.get(i);
			if(list != null){
				j++;
				LinearLayout layout = new LinearLayout(mContext);
				LinearLayout.LayoutParams myparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Groups are separated only by a 10dp bottom margin.
				myparams.setMargins(
						DensityUtil.dip2px(mContext, 0),
						DensityUtil.dip2px(mContext, 0),
						DensityUtil.dip2px(mContext, 0),
						DensityUtil.dip2px(mContext, 10));
				layout.setLayoutParams(myparams);
				layout.setOrientation(LinearLayout.VERTICAL);
				for (int k = 0; k < list.size(); k++) {
					final SonMenuItem item = list.get(k);
					//如果是view就处理
					if (item.getEvent().trim().startsWith("view:")) {
						String view[] = item.getEvent().split(":");
						IGetView cls = (IGetView) ImplerControl.getInstance().getImpl("mypersonalpager", "IGetView", view[1]);
						if (cls != null) {
							View viewGroup = cls.getView(mContext);
							ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							// The OrderState view goes into its own container; other custom views
							// are tagged with "icon:name" and go into the main content.
							if("OrderState".equals(item.getComponentId())){
								ll_orderView.addView(viewGroup, params);
							}else{
								viewGroup.setTag(item.getIcon() + ":" + item.getName());
								// Custom views are added to the content right away, before their
								// group's layout is added at the end of the group, so they appear
								// ahead of that group's text rows.
								ll_my_pager_content.addView(viewGroup, params);
							}
						}
					} else {
						// 否则就是textView
						final TextView tv = (TextView) View.inflate(
								mContext, R.layout.my_pager_list_item,
								null);
						tv.setText(list.get(k).getName());
						final String icon = list.get(k).getIcon();
						// A "res/" icon names a drawable by its last path segment, e.g.
						// "res/drawable/ic_x" looks up "ic_x"; a lookup failure is caught and the
						// row stays without an icon.
						if (icon.startsWith("res/")) {
							try {
								int id = AppSystem.getInstance().getContext().getResources()
										.getIdentifier(icon.substring(icon.lastIndexOf("/") + 1, icon.length()),
										"drawable", AppSystem.getInstance().getContext().getPackageName());
								Drawable drawable = getResources().getDrawable(
										id);
								drawable.setBounds(0, 0, DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 23));
								tv.setCompoundDrawables(drawable, null, null, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (icon.startsWith("assets/")) {
							// An "assets/" icon is loaded by its file name through MoreMenuView.
							Drawable drawable = MoreMenuView.formAssert(AppSystem.getInstance().getContext(), icon.substring(icon.lastIndexOf("/") + 1));
							drawable.setBounds(0, 0, DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 23));
							tv.setCompoundDrawables(drawable, null, null, null);
						} else if (icon.startsWith("http://") || icon.startsWith("https://")) {
							// Remote icons are fetched off the main thread at 46x46 and set on the
							// row in onPostExecute; icons with any other prefix give the row no
							// icon.
							new AsyncTask<Integer, Void, Bitmap>() {

								@Override
								protected Bitmap doInBackground(
										Integer... params) {
									return ImageLoader.getInstance(mContext)
											.getBitmap(icon, 46, 46);
								}

								@Override
								protected void onPostExecute(Bitmap result) {
									super.onPostExecute(result);
									BitmapDrawable drawable = new BitmapDrawable(
											result);
									drawable.setBounds(0, 0,
											DensityUtil.dip2px(MyPersonalPagerActivity.this, 23),
											DensityUtil.dip2px(MyPersonalPagerActivity.this, 23));
									tv.setCompoundDrawables(drawable, null, null, null);
								}

								@Override
								protected void onPreExecute() {
									super.onPreExecute();
								}

							}.execute(0);
						}
						// Backgrounds form one framed group: a lone row gets the full frame, and
						// for three rows k=0 gets up, k=1 middle and k=2 down.
						if (k == 0 && list.size() == 1) {
							tv.setBackgroundResource(R.drawable.setting_frame_all);
						}
						if (k == 0 && list.size() > 1) {
							tv.setBackgroundResource(R.drawable.setting_frame_up);
						}
						if (k > 0 && k < list.size() - 1) {
							tv.setBackgroundResource(R.drawable.setting_frame_middle);
						}
						if (k > 0 && k == list.size() - 1) {
							tv.setBackgroundResource(R.drawable.setting_frame_down);
						}
						tv.setPadding(DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10), DensityUtil.dip2px(mContext, 10));
						layout.addView(tv);
						setClick(list, k, tv);
					}
				}
				ll_my_pager_content.addView(layout);
			}
		}
	}

	private void setClick(final ArrayList<SonMenuItem> list, final int k, final TextView tv) {
		// The info item depends on whose page this is: the own page opens the settings component's
		// personal info, another user's page starts a chat with the intent's user, app id, name
		// and icon; a missing implementation shows an unsupported toast.
		if ("info".equals(list.get(k).getComponentId())) {
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isMe) {
						ISettingInterface cls = (ISettingInterface) ImplerControl
								.getInstance().getImpl(
										SettingConstants.COMPONENTNAME,
										"ISettingInterface", null);
						if (cls != null) {
							cls.gotoPersonalInfo(mContext);
						} else {
							BaseToast.getInstance(mContext, "不支持此功能!")
									.show();
						}
					} else {
						if (AppEnvironment.chat != null) {
							AppEnvironment.chat.chat(
									MyPersonalPagerActivity.this,
									mUserId, mAppId,
									mUserName, mHeaderIcon);
						} else {
							BaseToast.getInstance(mContext, "不支持此功能!")
									.show();
						}
					}
				}

			});
		} else {
			// Other items go to MenuBinder with this activity attached as the item's object.
			list.get(k).setObj(this);
			MenuBinder.getInstance(this).setClickListener(tv, list.get(k));
		}
	}

	@Override
	public void onClick(View v) {
		int ViewId = v.getId();
		if (ViewId == R.id.my_qr_code) {
			// The dialog is built once and reused on later taps; onDestroy dismisses it if it is
			// still showing.
			if (dialog == null) {
				dialog = new Dialog(this, R.style.MyDialog);
				dialog.setContentView(R.layout.dialog);
			}
			ImageView iv_qrcode = (ImageView) dialog
					.findViewById(R.id.iv_qrcode);
			// A successful reply's message is the QR image URL; a failed reply's message is shown
			// as a toast, and no reply yet means the tap does nothing.
			if (reqDto != null && reqDto.isIsSuccess()) {

				ImageLoader.load(mContext, iv_qrcode, reqDto.getMessage(), 0);
				dialog.show();
			} else {
				if (reqDto != null) {
					Toast.makeText(getApplicationContext(),
							reqDto.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * 跳转到个人分享界面
	 *
	 */
	public void startPersonalShare() {
		// Uses mUserId, which setUserData has already replaced with the current user id if the
		// extra was empty.
		startPersonalShare(this, mUserId, mUserName, mHeaderIcon, mAppId);
	}


	@Override
	protected void onDestroy() {
		LoginReceiver.getInstance(this);
		LoginReceiver.unregisterCallBack(this, loginCallback);
		EventControler.getDefault().unregister(this);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Clears the shared menu controller when the page closes.
		MenuControllerImpl.getInstance().clear();
		super.onDestroy();
	}



	/**
	 * 设置用户等级图标
	 *
	 * @param userLevelDTO
	 */
	private void setUserLevelIcon(UserLevelDTO userLevelDTO) {
		mMyLevel.setVisibility(View.VISIBLE);
		mMyLevelIcons.setVisibility(View.VISIBLE);
		// Old icons are removed first, because onStart calls this again on each start.
		mMyLevelIcons.removeAllViews();
		mMyLevel.setText("Lv" + userLevelDTO.getLevel());
		List<UserLevelGrowValueImageDTO> userLevelGrowValueImageDTOList = userLevelDTO
				.getUserLevelGrowValueImageDTOList();
		if (userLevelGrowValueImageDTOList != null) {
			for (UserLevelGrowValueImageDTO icon : userLevelGrowValueImageDTOList) {
				// Each entry adds getImageCount copies of its image; an entry with count 3 adds
				// three icons, and entries with an empty URL add none.
				for (int i = 0; i < icon.getImageCount(); i++) {
					ImageView imageView = getLevelImage();
					if (!TextUtils.isEmpty(icon.getImageUrl())) {
						String puerray = icon.getImageUrl();
						// Relative URLs become a file-server request under the RankFileAddress
						// base; absolute http or https URLs are used as they are.
						if (!icon.getImageUrl().startsWith("http://")
								&& !icon.getImageUrl().startsWith("https://")) {
							puerray = AddressConfig.getInstance().getAddress(
									"RankFileAddress")
									+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL="
									+ icon.getImageUrl();
						}
						ImageLoader.load(mContext, imageView, puerray,
								R.drawable.squ_ic_tree_space);
						mMyLevelIcons.addView(imageView);
					}
				}
			}
		}
	}

	private ImageView getLevelImage() {
		ImageView imageView = new ImageView(mContext);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dp2Px, dp2Px);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	/**
	 * 跳转到我的个人主页
	 *
	 * @param mContext
	 * @param userid
	 * @param username
	 * @param headerIco
	 * @param Signature
	 * @param appId
	 */
	public static void startMyPersonalPager(Context mContext, String userid,
			String username, String headerIco, String Signature, String appId, boolean isOrgUser) {
		// Packs the arguments into extras under the keys that getIntentData reads back.
		Intent intent = new Intent(mContext,
				MyPersonalPagerActivity.class);
		intent.putExtra("userid", userid);
		intent.putExtra("username", username);
		intent.putExtra("headerIco", headerIco);
		intent.putExtra("signature", Signature);
		intent.putExtra("appId", appId);
		intent.putExtra("isOrgUser", isOrgUser);
		mContext.startActivity(intent);
	}

	/**
	 * 跳转到个人分享界面
	 *
	 * @param mContext
	 * @param userid
	 * @param username
	 * @param headerIco
	 */
	public void startPersonalShare(Context mContext,
			String userid, String username, String headerIco, String appId) {

		try {
			// Class.forName never returns null; when the class is missing the catch reports it
			// and the share screen is not started.
			Class cls = Class.forName("com.jh.square.activity.PersonalShareActivity");
			if(cls == null){
				BaseToast.getInstance(mContext, "不支持此功能!").show();
				return;
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			BaseToast.getInstance(mContext, "不支持此功能!").show();
			return;
		}

		Intent intent = new Intent();
		// The target is named by string, the same class whose presence was checked above.
		intent.setClassName(this, "com.jh.square.activity.PersonalShareActivity");
		intent.putExtra("userid", userid);
		intent.putExtra("appId", appId);
		intent.putExtra("username", username);
		intent.putExtra("headerIco", headerIco);
		mContext.startActivity(intent);
	}

	@Override
	public void startMyPager(Context mContext, String userid, String username,
			String headerIco, String Signature,String appId, boolean isOrgUser) {
		startMyPersonalPager(mContext, userid, username, headerIco, Signature,appId, isOrgUser);
	}

	@Override
	public SonMenuItem getPagerItemObject(Context mContext, String componentId) {
		// Parses the personal-page XML on every call and returns the first item, across all
		// groups, whose component id matches ignoring case, or null when none does.
		PersonalXMLAnalysis xmlAnalysis = new PersonalXMLAnalysis();
		ArrayList<MenuGroupItem> menuGroups = xmlAnalysis.pase(mContext);
		if (menuGroups != null) {
			for (MenuGroupItem object : menuGroups) {
				ArrayList<MyPageMenuItem> menuItems = object.getmItems();
				if (menuItems == null || menuItems.size() == 0) {
					continue;
				}
				for (MyPageMenuItem item : menuItems) {
					String componentIds = item.getComponentId();
					if (componentIds != null
							&& componentIds.equalsIgnoreCase(componentId)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Entrance and exit are recorded under the same page code in onResume and onPause.
		DataCollectManager.collectDataEntrancePager("0x0009");

	}

	@Override
	protected void onPause() {
		super.onPause();
		DataCollectManager.collectDataExitPager("0x0009");
	}

	public String getUserName() {
		String userName = mUserName;
		// The account is used only when no name came in the intent and a user is logged in, masked
		// after its first four characters: "abcdefgh" becomes "abcd" + "****", and accounts of
		// four characters or fewer are shown unchanged.
		if (TextUtils.isEmpty(userName) && ILoginService.getIntance().isUserLogin()) {
			userName = ILoginService.getIntance().getAccount();
			if (userName != null) {
				int length = userName.length();
				if (length > 4) {
					String head = userName.substring(0, 4);
					String masked = userName.replaceAll(".", "*");
					masked = masked.substring(4);
					userName = head + masked;
				}
			}
		}
		return userName;
	}
}
