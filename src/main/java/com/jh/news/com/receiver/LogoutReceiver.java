/*
 * Reacts to local login broadcasts according to the int extra "login_content": values 1 to 4 each
 * select one branch, and any other value, including the default 0 for a missing extra, does
 * nothing. After a login it refreshes the dialog timestamp, sends an online message, informs the
 * C6 component when one is present and publishes the user's profile. After a logout it resets the
 * organization state, cancels notifications, clears saved publish data and drops queued uploads.
 * The constructor's context is used for the online message and for profile storage, while
 * onReceive's context serves preferences and the C6 calls.
 */
package com.jh.news.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.jh.app.util.SpUtil;
import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.common.login.ILoginService;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.sendmsgtoappowner.DefaultILoginSendMsgToAppOwnerInfo;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.common.upload.UpLoadService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.net.JHHttpClient;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.usercenter.model.User;
import com.jh.news.v4.newui.CustomShared;
import com.jh.newspubliccomponent.plug_in.CommerciaPlug_in;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;
import com.jhc6.publicinterface.interfaces.IC6InfoManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogoutReceiver extends BroadcastReceiver {

	private SharedPreferences sp;
	private SharedPreferences.Editor editor;
	private User userInfo;

	private Context context;

	private JHHttpClient client;
	/**
	 * 线程数
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(3);
	private BasicUserInfo user;
	private CacheObjectObserver basicUserinfoObserver;

	private IC6InfoManager ic6InfoManager;

	public LogoutReceiver(Context context) {
		super();
		this.context = context;
		// Resolved once by component and interface name; every use in onReceive checks it for null
		// first.
		ic6InfoManager = (IC6InfoManager) ImplerControl.getInstance().getImpl(
				"c6publiccomponent",
				"IC6InfoManager", null);
		userInfo = new User();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The "publishcontent" preferences and their editor are created on the first broadcast and
		// then reused, so the logout branch always has an editor to write with.
		if (sp == null) {
			sp = context.getSharedPreferences("publishcontent", Context.MODE_PRIVATE);
			editor = sp.edit();
		}

		int num = intent.getIntExtra("login_content", 0);

		if (num == 1) {// 登陆成功
			try {
				SpUtil spUtil = new SpUtil(CustomShared.SPNAME);
				spUtil.putLong("toastnewsdialog", System.currentTimeMillis(), true);


				NewsContentActivity.loginFromNewsContent = 1;

				Log.d("jpc", "登录后的receiver");
				new DefaultILoginSendMsgToAppOwnerInfo().sendMsg(this.context,
						"我上线啦！");// 上线
				if (ic6InfoManager != null) {
					ic6InfoManager.C6LoginOn(context);
				}

				// 发布时的个人信息
				initUserInfo();
				// initUserInfo has just read the cached user, so the profile is published now if
				// one exists; if it is null, nothing is published until the observer reports a
				// change.
				setUserData(user);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (num == 2) {// 注销

			SharedPreferencesUtil.getInstance().setOrgApp(false);//登出后回到认证主体未切换状态
			SharedPreferencesUtil.getInstance().saveOrgId("00000000-0000-0000-0000-000000000000");//重置认证主体id为非法状态
			SharedPreferencesUtil.getInstance().saveUserIdentity(-1);//重置认证用户身份为未登录/非管理者
			if (ic6InfoManager != null) {
				ic6InfoManager.C6LoginOut(context);
			}
			SpUtil spUtil = new SpUtil(CustomShared.SPNAME);
			spUtil.putLong("toastnewsdialog", System.currentTimeMillis(), true);

			NotifyManager.getManager().cancelMessage(22131);
			NotifyManager.getManager().cancelMessage(33212);
			NotifyManager.getManager().cancelMessage(44131);
			NotifyManager.getManager().cancelMessage(55232);
			NotifyManager.getManager().cancelMessage(66131);
			NotifyManager.getManager().cancelMessage(77232);
			NotifyManager.getManager().cancelMessage(88191);
			NotifyManager.getManager().cancelMessage(99131);

			editor.putString("publishcontent", "");// 退出清除工作数据
			editor.putString("ownerid", "");
			editor.commit();

			try {
				// Only a non-empty upload queue is cancelled, and errors are printed, so the
				// broadcast still completes.
				if (UpLoadService.getInstance().getTaskSize() > 0) {// 如果工作队列有数据的话，一次性全部清除
					UpLoadService.getInstance().cancelAll();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (num == 3) {// 其他设备登陆成功
			// 作为其他设备登陆标志
			SharedPreferencesUtil.getInstance().saveLoginTag(false);
		}
		if (num == 4) {
			try {

				ILoginService.getIntance().reAnonymousLogin(context);

				// 进行游客登陆操作或退出到原来的主体
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initUserInfo() {

		// Each login broadcast builds a fresh observer and passes it with the lookup. On CHANGEED
		// it reloads the basic user info, and on CLEAR it keeps the last user. In every state it
		// republishes that user, and errors are ignored.
		basicUserinfoObserver = new CacheObjectObserver() {
			@Override
			public void update(CacheState state) {

				if (state == CacheState.CHANGEED) {
					user = UserInfoController.getDefault().getBasicUserInfo();
				} else if (state == CacheState.CLEAR) {
				}
				setUserData(user);
			}

			@Override
			public void error(String msg) {
			}

		};
		user = UserInfoController.getDefault().getBaseAndAttachObserver(
				basicUserinfoObserver);
	}

	/**
	 * Copies photo, id, name and description into a ReturnUserDTO and maps gender: "女" gives "1",
	 * and anything else, null included, gives "2". The DTO is saved through
	 * User.setUserPreferences and handed to CommerciaPlug_in as the string from GsonUtil.format. A
	 * null user does nothing.
	 */
	private void setUserData(BasicUserInfo user) {
		if (user != null) {
			ReturnUserDTO userInfo = new ReturnUserDTO();
			userInfo.setPhoto(user.getHeadIcon());
			userInfo.setUserId(user.getUserId());
			userInfo.setUserName(user.getName());
			String sex = user.getGender();
			String sexStr = "2";
			if ("女".equals(sex)) {
				sexStr = "1";
			}
			userInfo.setSex(sexStr);
			userInfo.setPersonalized(user.getDescription());

			this.userInfo.setUserPreferences(context, userInfo);

			CommerciaPlug_in.getInstance().setUserData(context,
					GsonUtil.format(userInfo));
		}
	}

}
