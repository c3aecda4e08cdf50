/*
 * Links the personal page's base fragment to PBaseModel. It passes the model's user-info results
 * on to the view. On a login broadcast it reloads user info and the QR-code request before telling
 * the view. It also takes QR-code events from the event bus to update the model's request DTO. The
 * constructor registers on the event bus and with LoginReceiver, and onDestory undoes both and
 * tears down the model. Two helpers shorten or mask the name and account for display.
 */
package com.jh.jhpersonal.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.login.ILoginService;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.eventControler.EventControler;
import com.jh.jhpersonal.base.interfaces.BasePresenter;
import com.jh.jhpersonal.ipersonal.IPBaseCallback;
import com.jh.jhpersonal.iview.IPBaseFragment;
import com.jh.jhpersonal.model.PBaseModel;
import com.jh.mypersonalpager.entity.ReqDto;
import com.jh.templateinterface.event.QRcodeUrlEvent;
import com.jh.userinfo.BasicUserInfo;
import com.jh.util.GsonUtil;

public class PBasePresenter extends BasePresenter implements IPBaseCallback {

	private IPBaseFragment mViewCallback;
	private PBaseModel mModel;
	private LoginCallback loginCallback;

	public PBasePresenter(Context context, IPBaseFragment baseViewCallback) {
		super(context, baseViewCallback);
		EventControler.getDefault().register(this);
		loginCallback = new LoginCallback() {
			
			@Override
			public void logout(String userId) {
				mViewCallback.logout(userId);
			}
			
			@Override
			public void login(String userId, boolean cancel) {
				// initUserInfo attaches only the first time for this model. initUserQRCode does
				// nothing unless the model already holds a user. The view is told last.
				mModel.initUserInfo();
				mModel.initUserQRCode();
				mViewCallback.login(userId, cancel);
			}
			
			@Override
			public void loginCancel() {
			}
		};
		LoginReceiver.getInstance(mContext);
		LoginReceiver.registerCallBack(mContext, loginCallback);
	}
	
	/**
	 * 服务号二维码接口回调
	 */
	public void onEventAsync(QRcodeUrlEvent event) {
		ReqDto reqDto = GsonUtil.parseMessage(event.getImgUrl(),ReqDto.class);
		// The local copy keeps the null check and the call on one reference even if onDestory
		// clears mModel in the meantime.
		PBaseModel model = mModel;
		if (reqDto != null && model != null) {
			model.setReqDto(reqDto);
		}
	}

	public void onDestory() {
		mViewCallback = null;
		mModel.onDestory();
		mModel = null;
		EventControler.getDefault().unregister(this);
		LoginReceiver.getInstance(mContext);
		LoginReceiver.unregisterCallBack(mContext, loginCallback);
		loginCallback = null;
	}

	public boolean isLogin() {
		return ILoginService.getIntance().isUserLogin();
	}

	public BasicUserInfo getUserInfo() {
		return mModel.getUserInfo();
	}
	
	@Override
	public void getViewCallback() {
		mViewCallback = (IPBaseFragment) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new PBaseModel(this);
	}
	
	public void initUserInfo() {
		mModel.initUserInfo();
	}
	
	public ReqDto getReqDto() {
		return mModel.getReqDto();
	}

	@Override
	public void initUserInfoSuccess() {
		mViewCallback.initUserInfoSuccess();
	}

	@Override
	public void initUserInfoError(String errorMessage) {
		mViewCallback.initUserInfoError(errorMessage);
	}

	/**
	 * 调用获取服务号二维码接口
	 */
	public void initUserQRCode() {
		mModel.initUserQRCode();
	}

	public String getUserName(String nickName) {
		// With no nickname and a logged-in user, the account is masked: the first four characters
		// are kept and the rest are starred. For example, "13812345678" becomes "1381*******".
		if (TextUtils.isEmpty(nickName) && ILoginService.getIntance().isUserLogin()) {
			String account = ILoginService.getIntance().getAccount();
			if (account != null) {
				int len = account.length();
				if (len > 4) {
					String head = account.substring(0, 4);
					// The regex "." matches each character, so stars has the account's length and
					// substring(4) leaves one star per hidden character.
					String stars = account.replaceAll(".", "*");
					String tail = stars.substring(4);
					account = head + tail;
				}
			}
			nickName = account;
		}
		// A null nickName reaches this line whenever the fallback above is skipped or the account
		// is null.
		if (nickName != null && nickName.length() > 4) {
			// Any name longer than four characters becomes its first four plus "...". The masked
			// "1381*******" therefore ends as "1381...".
			nickName = nickName.substring(0, 4) + "...";
		}
		return nickName;
	}

	public String getUserAccount() {
		String account = ILoginService.getIntance().getAccount();
		// Accounts longer than 11 characters are cut to their first 11 plus "...". For example, a
		// 14-character account becomes 11 characters followed by "...".
		if (account.length() > 11) {
			account = account.substring(0, 11) + "...";
		}
		return account;
	}

}
