/*
 * Shows a settings page with a user card, a search entry, app settings, about and share entries.
 * onViewCreated looks up the views and wires the click handlers, then attaches a cache observer to
 * the basic user info and renders the card. The observer renders the card again whenever the
 * cached info changes or is cleared, and onDestroy detaches it. The user field is shared by the
 * observer, the rendering code and the card's click handler. Search, the comment dot and sharing
 * are looked up at run time, and each entry falls back to a toast, a hidden dot or a hidden row
 * when its provider is missing.
 */
package com.jh.settingcomponent.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrateBex.MyPersonalPagerReflction;
import com.BrateBex.ShareReflection;
import com.jh.app.util.BaseToastV;
import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.event.MenuShowEvent;
import com.jh.eventControler.EventControler;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.publicshareinterface.interfaces.IShareToOthersView;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.jh.settingcomponent.activity.AppAboutActivity;
import com.jh.settingcomponent.activity.AppSettingActivity;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.utils.WebSpUtil;
import com.pelmedor.commonlib.R;

public class SettingFragment extends Fragment implements View.OnClickListener {
	private RelativeLayout userinforl;
	private ImageView userHead, userSex;
	private TextView userSignature, userName;
	private IShareToOthersView sharetoOtherView;
	private BasicUserInfo user;
	private JHTopTitle jhTopTitle;
	/**
	 * Text size passed to the share view together with selectColor.
	 */
	private final int TEXTSIZE = 16;
	private int selectColor = R.color.black_slight;
	/**
	 * Defaults to true; when true, widget 1 of the title bar is hidden.
	 */
	private boolean isShowInBottom = true;
	private ImageView hasMessage;
	/**
	 * Page code reported to DataCollectManager on entry in onResume and on exit in onPause.
	 */
	private static final String ENTRANCEPAGERCODE = "0x0008";
	private View view;
	/**
	 * Kept so that the same instance can be detached in initUserInfo and onDestroy and passed
	 * again from onClick.
	 */
	private CacheObjectObserver basicUserinfoObserver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing key keeps the default of true.
			isShowInBottom = bundle.getBoolean("isShowInBottom", true);
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored in a field because initview, initUserInfoView and the share callbacks look up
		// child views through it.
		view = inflater.inflate(R.layout.setting, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initview fills the widget fields that displayUserInfosData writes, and
		// initUserInfo sets user before the first render.
		initview();
		initUserInfo();
		displayUserInfosData();
	}

	/**
	 * 初始化布局
	 */
	private void initview() {
		jhTopTitle = (JHTopTitle) view.findViewById(R.id.jhtoptitle_lereturn);
		// When the page is not shown in the bottom bar, widget 1 becomes visible and gets the
		// default click listener with argument 0.
		IWidget widget = jhTopTitle.getWidget(1);
		if (isShowInBottom) {
			widget.setVisible(View.INVISIBLE);
		} else {
			widget.setVisible(View.VISIBLE);
			widget.setOnDefaultClickListener(0);

		}
		initUserInfoView();
		share();
		// 搜索事件
		view.findViewById(R.id.search_rl).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The search provider is resolved on each click; a null result shows a
						// short toast instead of opening search.
						ISearchInterface searchimpl = (ISearchInterface) ImplerControl
								.getInstance().getImpl(
										SearchContants.SEARCHCOMPONENT,
										"ISearchInterface", null);
						if (searchimpl != null) {
							searchimpl.StartSearchActivity(getActivity());
						} else {
							BaseToastV.getInstance(getActivity())
									.showToastShort("不支持此功能！");
						}
					}
				});

		view.findViewById(R.id.btnGoAppSetting).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						start_Activity(AppSettingActivity.class);
					}
				});

		view.findViewById(R.id.btnGoAppAbout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						start_Activity(AppAboutActivity.class);
					}
				});
		// The title is read from the "more" key of the "MainMenuView" preferences; an empty or
		// missing value falls back to the built-in default text.
		SharedPreferences shared = getActivity().getSharedPreferences(
				"MainMenuView", Context.MODE_PRIVATE);
		String title = shared.getString("more", "");
		jhTopTitle.setText(0,
				TextUtils.isEmpty(title) ? "更多" : title);
	}

	private void initUserInfo() {
		// Detaching the earlier observer first prevents a second call from leaving two observers
		// attached.
		if (basicUserinfoObserver != null) {
			UserInfoController.getDefault().detachBasicUserinfoObserver(
					basicUserinfoObserver);
		}
		basicUserinfoObserver = new CacheObjectObserver() {

			@Override
			public void update(CacheState cacheState) {
				// CLEAR drops the user so the card shows its empty state; CHANGEED reads the info
				// again, which can still be null; any other state renders again with the current
				// user.
				if (cacheState == CacheState.CLEAR) {
					user = null;
				} else if (cacheState == CacheState.CHANGEED) {
					user = UserInfoController.getDefault().getBasicUserInfo();
					if (user != null) {
						System.out
								.println("dbg settingactivity update 观察者更新了  NAME: "
										+ user.getName());
					} else {
						System.out
								.println("dbg settingactivity update 观察者更新了  user == null: ");
					}
				}
				displayUserInfosData();
			}

			@Override
			public void error(String errorMessage) {
			}

		};
		// Returns the currently cached info, which may be null, and attaches the observer for
		// later updates.
		user = UserInfoController.getDefault().getBaseAndAttachObserver(
				basicUserinfoObserver);
	}

	private void displayUserInfosData() {
		// There are three outcomes: logged in with info renders the card; logged in without info
		// shows an empty name and the default avatar; logged out shows the not-logged-in label
		// with the comment dot hidden.
		if (ILoginService.getIntance().isUserLogin()) {
			if (user != null) {
				// 【1】显示出个人签名
				String descriptionStr = user.getDescription();
				if (!TextUtils.isEmpty(descriptionStr)) {
					userSignature.setText(descriptionStr);
				} else {
					userSignature.setText("");
				}
				// 【2】 显示出用户名称
				String userNameStr = user.getName();
				if (!TextUtils.isEmpty(userNameStr)) {
					userName.setText(userNameStr);
				} else {
					userName.setText("");
				}
				// 【3】显示出用户性别
				String gender = user.getGender();
				// An empty gender leaves the sex icon's visibility unchanged; any value other than
				// the two recognized ones makes the icon visible without setting a background.
				if (!TextUtils.isEmpty(gender)) {
					userSex.setVisibility(View.VISIBLE);
					if (gender != null) {
						if (gender.equals("男")) {
							userSex.setBackgroundResource(R.drawable.male);
						} else if (gender.equals("女")) {
							userSex.setBackgroundResource(R.drawable.female);
						}
					}
				}
				// 【4】 显示出用户头像 userHead
				String headIcon = user.getHeadIcon();
				if (!TextUtils.isEmpty(headIcon)) {
					// Loads the head icon into the avatar at 100 by 100, with the default avatar
					// as the placeholder.
					ImageLoader.load(getActivity(), userHead, headIcon,
							R.drawable.userheaddefault, 100, 100);
				} else {
					userHead.setImageResource(R.drawable.userheaddefault);
				}
			} else {
				setUserinfor("");
			}
			boolean commentRed = false;
			// The comment dot is shown only if the news component exists and reports unread
			// comments for the current user.
			INewsInterface commentImpl = (INewsInterface) ImplerControl
					.getInstance().getImpl(
							NewsConstants.NEWS_COMPONENT_NAME,
							"INewsInterface",
							null);
			if (null != commentImpl) {
				commentRed = commentImpl.getCommentsRedPoint(getActivity(),
						ContextDTO.getCurrentUserId());
			}
			if (commentRed) {
				hasMessage.setVisibility(View.VISIBLE);
			} else {
				hasMessage.setVisibility(View.GONE);
			}
		} else {
			setUserinfor("未登录");
		}
		// Posted after every render, whatever the login state.
		MenuShowEvent event = new MenuShowEvent("", 0);
		EventControler.getDefault().post(event);
	}

	/**
	 * 设置用户信息
	 * 
	 * @param name
	 */
	private void setUserinfor(String name) {
		// Resets the card so that only the given name is shown: default avatar, empty signature,
		// and the sex icon and comment dot hidden.
		userSignature.setText("");
		userName.setText(name);
		userHead.setImageResource(R.drawable.userheaddefault);
		userSex.setVisibility(View.GONE);
		hasMessage.setVisibility(View.GONE);
	}

	/**
	 * 初始化个人信息的视图
	 */
	private void initUserInfoView() {
		// 有无新评论标志
		hasMessage = (ImageView) view.findViewById(R.id.hasMessage);
		userSignature = (TextView) view.findViewById(R.id.userSignature);// 个性签名
		userName = (TextView) view.findViewById(R.id.userName);// 用户名
		userHead = (ImageView) view.findViewById(R.id.userHead);// 用户头像
		userSex = (ImageView) view.findViewById(R.id.userSex);// 性别
		userinforl = (RelativeLayout) view.findViewById(R.id.mycomment_rl);
		// The fragment handles this row's clicks itself; onClick recognizes the row by comparing
		// against this field.
		userinforl.setOnClickListener(this);
	}

	/**
	 * 分享注册
	 */
	private void share() {
		// The share row gets a listener only if the check succeeds and the share view can be
		// created; a failed check hides the row, and a null share view leaves the row visible with
		// no listener.
		ElementJudgeUtil
				.shareElement(new ElementJudgeUtil.IElementJudgeBack() {

					@Override
					public void success() {
						sharetoOtherView = ShareReflection
								.newInstanceShareToOthersView(
										SettingFragment.this
												.getActivity());
						if (sharetoOtherView != null) {
							ShareReflection
									.executeSetTitlesAndSetTextSizeAndSetTextColor(
											sharetoOtherView,
											SettingFragment.this
													.getString(R.string.share_to_friends),
											TEXTSIZE, selectColor);
							View.OnClickListener shareListener = ShareReflection
									.getOnClickListenerComeFromSetting(sharetoOtherView);
							View view = SettingFragment.this.view
									.findViewById(R.id.ll_common_about_sharetoOther_view);
							view.setOnClickListener(shareListener);
						}
					}

					@Override
					public void faild(int type, String msg) {
						SettingFragment.this.view.findViewById(
								R.id.ll_common_about_sharetoOther_view).setVisibility(
								View.GONE);
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v == userinforl) {
			if (ILoginService.getIntance().isUserLogin()) {
				if (user != null) {
					// Opens the personal page with the cached user's name, head icon and
					// description.
					MyPersonalPagerReflction.gotoMyPager(getActivity(), ContextDTO.getCurrentUserId(), user.getName(),
							user.getHeadIcon(), user.getDescription(), AppSystem.getInstance().getAppId());
				} else {
					// The return value is ignored, so user is only filled in once the observer
					// receives an update.
					UserInfoController.getDefault().getBaseAndAttachObserver(
							basicUserinfoObserver);
					BaseToastV.getInstance(getActivity())
							.showToastShort("用户信息正在获取中...");
				}
			} else {
				// A logged-out user who taps the card is sent to login.
				LoginActivity.startLogin(getActivity());
			}
		}
	}

	private void start_Activity(Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops cache updates from reaching this fragment's views after it is destroyed.
		UserInfoController.getDefault().detachBasicUserinfoObserver(
				basicUserinfoObserver);
		WebSpUtil.getInstance().clearOrderStatus();
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean commentRed = false;
		// Repeats the comment-dot lookup so the dot is refreshed every time the page resumes, not
		// only when user info changes.
		INewsInterface commentImpl = (INewsInterface) ImplerControl
				.getInstance().getImpl(
						NewsConstants.NEWS_COMPONENT_NAME,
						"INewsInterface",
						null);
		if (null != commentImpl) {
			commentRed = commentImpl.getCommentsRedPoint(getActivity(),
					ContextDTO.getCurrentUserId());
		}
		if (commentRed) {
			hasMessage.setVisibility(View.VISIBLE);
		} else {
			hasMessage.setVisibility(View.GONE);

		}
		// Recorded in pairs with onPause under the same page code.
		DataCollectManager.collectDataEntrancePager(ENTRANCEPAGERCODE);

	}

	@Override
	public void onPause() {
		super.onPause();
		DataCollectManager.collectDataExitPager(ENTRANCEPAGERCODE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			((IActivityLayout) getActivity()).addActivityView(null);
		}
		super.onHiddenChanged(hidden);
	}

}
